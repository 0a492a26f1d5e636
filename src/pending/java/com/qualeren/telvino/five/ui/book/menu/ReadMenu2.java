package com.qualeren.telvino.five.ui.book.menu;

import a1.b_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.platform.p0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import com.bumptech.glide.d_2;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.comment2.CommentScreensKt;
import app.comment2.LoadCommentInfo;

import app.util.k_2;

import download.DownloadEvent;
import app.download.DownloadState;
import download.DownloadTask;

import app.compose.remember.a0_2;
import app.compose.remember.e1_2;
import app.compose.remember.i2_2;
import app.compose.remember.o2_2;
import app.compose.remember.t_2;

import e1.l0_2;

import app.seltenia.SelteNiaInfo;
import app.seltenia.BookUpdateEvent;

import fb.j_2;

import h1.b0_2;

import j1.g_2;
import j1.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import l0.c_2;

import o.x_2;

import app.bookshelf.w_2;

import app.lang.p1;
import app.lang.u_2;

import p0.i_2;
import p0.l_2;

import app.read.menu.MenuSettleCoroutine;
import readmenu.MenuSlideOffset;
import app.read.menu.ReadMenuAction;
import app.read.menu.ReadMenuContent;
import app.read.menu.ReadMenuContent2;
import app.read.menu.ReadMenuObserver;

import app.seltenia.BaseBookService;

import theme.ReadTheme;

import app.bridge.a1_2;
import app.bridge.c1_2;
import app.bridge.k0_2;
import app.bridge.o_2;
import app.bridge.q_2;
import app.bridge.y0_2;

public final class ReadMenu2 extends ConstraintLayout {

    /**
     * Initial value of the int states, and also observer code 0.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final ImageView backgroundImage;

    public final HashMap<String, ReadMenuObserver> listeners = new HashMap<>();

    public ArrayList<TChapter> chapters = new ArrayList<>();
    public String cover;
    public String host;
    public String bookId;

    public String chapterId;

    public String bookSource;
    public String basePath;
    public String fileName;

    /**
     * 翻页动画视图
     */

    public ReadAnimView animView;

    public e1_2 mBookDownloadState;

    public e1_2 mBookDownloadCount;

    public e1_2 mIsShowChapterList;
    public e1_2 mIsShowFontInterface;

    public e1_2 mIsShowSettings;
    public e1_2 mIsShowTopBar;
    public e1_2 mIsShowBottomBar;
    public e1_2 mIsShowFunLayout;
    public e1_2 mTabLayoutMode;

    public e1_2 showComment;

    public e1_2 mIsShowComment;

    public e1_2 selteNiaState;

    public int fuckerStatusHeight;

    public int fuckerNavigationHeight;

    public AlertDialog dialog;


    public boolean showing;


    /**
     * Unwraps a Boolean state. A null value throws NullPointerException on unboxing.
     */
    public static final boolean Content$lambda$23(e1_2 mutableState) {
        return (Boolean) mutableState.getValue();
    }


    /**
     * Unwraps an int state. The value must be a non-null Number.
     */
    public static final int Content$lambda$24(e1_2 mutableState) {
        return ((Number) ((i2_2) mutableState).getValue()).intValue();
    }

    public static final boolean Content$lambda$25(e1_2 mutableState) {
        return (Boolean) ((i2_2) mutableState).getValue();
    }


    public ReadMenu2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ComposeView composeView = new ComposeView(getContext(), null, 6);
        // Starts at ZERO and is overwritten with SelteNiaService.playState after the listeners are
        // registered.
        this.selteNiaState = d_2.p0(ZERO);

        Context context2 = getContext();
        backgroundImage = new ImageView(context2);

        addView(composeView, -1, -1);
        // Added after composeView and also filling the layout, so it is drawn above it.
        addView(backgroundImage, -1, -1);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);

        composeView.setViewCompositionStrategy(b_2.f);
        composeView.setContent(j_2.q(64722625, new ReadMenuContent(this, 1), true));
        // The second ReadMenuObserver argument selects its action. Codes 0 to 20 are each used
        // once, and code 20 is registered in onAttachedToWindow.
        registerListener("READ_FUCKER_ANIM_SWITCH",
                Integer.TYPE, new ReadMenuObserver(this, 12
        ));
        registerListener("6872493F9B7310BCCC745B594370A023",
                DownloadEvent.class, new ReadMenuObserver(this, 13
        ));

        registerListener("READ_FUCKER_UP_SPACE_LR", Float.TYPE, new ReadMenuObserver(this, 14));

        registerListener("READ_FUCKER_UP_SPACE_TOP", Float.TYPE, new ReadMenuObserver(this, 15));

        registerListener("READ_FUCKER_UP_INDENT_COUNT", Integer.TYPE, new ReadMenuObserver(this, 16));

        registerListener("READ_FUCKER_UP_LINE_SPACE", Float.TYPE, new ReadMenuObserver(this, 17));

        registerListener("READ_FUCKER_UP_SEGMENT_SPACE", Float.TYPE, new ReadMenuObserver(this, 18));

        registerListener("READ_FUCKER_UP_WORD_SPACE", Float.TYPE, new ReadMenuObserver(this, 19));

        /**字重*/
        registerListener("READ_FUCKER_FONT_UP_LIGHT", Float.TYPE, new ReadMenuObserver(this, ZERO));
        /**边距底部*/
        registerListener("READ_FUCKER_UP_SPACE_BOTTOM", Float.TYPE, new ReadMenuObserver(this, 1));

        registerListener("READ_FUCKER_CHAPTER_SPACE_TOP", Float.TYPE, new ReadMenuObserver(this, 2));

        registerListener("READ_FUCKER_CHAPTER_SPACE_BOTTOM", Float.TYPE, new ReadMenuObserver(this, 3));

        registerListener("READ_FUCKER_INFBAR_SPACE_HEIGHT", Float.TYPE, new ReadMenuObserver(this, 4));

        /**字号*/
        registerListener("READ_FUCKER_FONT_UP_SIZE", Float.TYPE, new ReadMenuObserver(this, 5));

        //跳转章节
        registerListener("READ_FUCKER_JUMP_CHAPTER", Integer.TYPE, new ReadMenuObserver(this, 6));
        //更改字体文件
        registerListener("READ_FUCKER_FONT_FILE", String.class, new ReadMenuObserver(this, 7));
        //切换阅读主题
        registerListener("READ_FUCKER_THEME_SWITCH", ReadTheme.class, new ReadMenuObserver(this, 8));
        //主题菜单
        registerListener("READ_FUCKER_THEME_MENU", Integer.TYPE, new ReadMenuObserver(this, 9));
        //更改翻页速度
        registerListener("READ_FUCKER_ANIM_SPEED", Integer.TYPE, new ReadMenuObserver(this, 10));
        registerListener("SELTENIA_SERVICE_EVENT", SelteNiaInfo.class, new ReadMenuObserver(this, 11));


        ((i2_2) selteNiaState).b(SelteNiaService.playState);
        // Empty strings rather than null until a setter runs. cover has no default and stays null
        // until setCover.
        host = "";
        bookId = "";
        chapterId = "";
        bookSource = "";
        basePath = "";
        fileName = "";

        // These states are assigned after setContent and after the listener registrations. Any
        // code run from those during construction still sees them as null.
        mBookDownloadState = d_2.p0(DownloadState.CANCEL);
        mBookDownloadCount = d_2.p0(ZERO);

        mIsShowChapterList = d_2.p0(false);

        mIsShowFontInterface = d_2.p0(false);

        mIsShowSettings = d_2.p0(false);

        mIsShowTopBar = d_2.p0(false);
        mIsShowBottomBar = d_2.p0(false);

        mIsShowFunLayout = d_2.p0(false);

        mTabLayoutMode = d_2.p0(ZERO);

        // Null until openComment supplies a LoadCommentInfo.
        showComment = d_2.p0(null);

        mIsShowComment = d_2.p0(false);
    }


    public static final String getFileName(ReadMenu2 menu) {
        return menu.fileName;
    }


    public static final ArrayList getChapters(ReadMenu2 menu) {
        return menu.chapters;
    }


    public static final ReadAnimView getAnimView(ReadMenu2 menu) {
        return menu.animView;
    }

    public final e1_2 getSelteNiaState() {
        return selteNiaState;
    }

    public final void setSelteNiaState(e1_2 mutableState) {
        selteNiaState = mutableState;
    }

    public final int getFuckerNavigationHeight() {
        return fuckerNavigationHeight;
    }

    public final int getFuckerStatusHeight() {
        return fuckerStatusHeight;
    }

    public final void setFuckerNavigationHeight(int height) {
        fuckerNavigationHeight = height;
    }

    public final void setFuckerStatusHeight(int height) {
        fuckerStatusHeight = height;
    }

    public final e1_2 getMBookDownloadCount() {
        return mBookDownloadCount;
    }

    public final e1_2 getMBookDownloadState() {
        return mBookDownloadState;
    }

    public final e1_2 getMIsShowBottomBar() {
        return mIsShowBottomBar;
    }

    public final e1_2 getMIsShowChapterList() {
        return mIsShowChapterList;
    }

    public final e1_2 getMIsShowComment() {
        return mIsShowComment;
    }

    public final e1_2 getMIsShowFontInterface() {
        return mIsShowFontInterface;
    }

    public final e1_2 getMIsShowFunLayout() {
        return mIsShowFunLayout;
    }

    public final e1_2 getMIsShowSettings() {
        return mIsShowSettings;
    }

    public final e1_2 getMIsShowTopBar() {
        return mIsShowTopBar;
    }

    public final e1_2 getMTabLayoutMode() {
        return mTabLayoutMode;
    }

    public final e1_2 getShowComment() {
        return showComment;
    }

    public final void setMBookDownloadCount(e1_2 mutableState) {

        this.mBookDownloadCount = mutableState;
    }

    public final void setMBookDownloadState(e1_2 mutableState) {

        this.mBookDownloadState = mutableState;
    }

    public final void setMIsShowBottomBar(e1_2 mutableState) {

        this.mIsShowBottomBar = mutableState;
    }

    public final void setMIsShowChapterList(e1_2 mutableState) {

        this.mIsShowChapterList = mutableState;
    }

    public final void setMIsShowComment(e1_2 mutableState) {

        this.mIsShowComment = mutableState;
    }

    public final void setMIsShowFontInterface(e1_2 mutableState) {

        this.mIsShowFontInterface = mutableState;
    }

    public final void setMIsShowFunLayout(e1_2 mutableState) {

        this.mIsShowFunLayout = mutableState;
    }

    public final void setMIsShowSettings(e1_2 mutableState) {

        this.mIsShowSettings = mutableState;
    }

    public final void setMIsShowTopBar(e1_2 mutableState) {

        this.mIsShowTopBar = mutableState;
    }

    public final void setMTabLayoutMode(e1_2 mutableState) {

        this.mTabLayoutMode = mutableState;
    }

    public final void setShowComment(e1_2 mutableState) {

        this.showComment = mutableState;
    }


    /**
     * 菜单界面的 Compose 内容：功能面板、顶部栏、评论区和底部栏
     */
    public final void Content(e0.j_2 composer, int changed) {
        a0_2 composerImpl = (a0_2) composer;
        composerImpl.f0(1271187364);
        ReadTheme theme = TelviNo.Companion.getTheme();
        composerImpl.e0(-492369756);
        Object G = composerImpl.G();
        a.a_2 empty = b_2.v;
        if (G == empty) {
            // Only the theme read on the first composition is stored in this state. Later values
            // of getTheme still go straight to CommentScreen through theme, but not into this
            // state.
            G = d_2.p0(theme);
            composerImpl.s0(G);
        }
        composerImpl.s(false);
        e1_2 mutableState = (e1_2) G;

        composerImpl.e0(-492369756);
        Object G2 = composerImpl.G();
        if (G2 == empty) {
            // Cached on the first composition, so this local keeps the field object held at that
            // time. Replacing mIsShowChapterList through its setter later does not reach this
            // composition. The same holds for the font, settings, top bar and bottom bar lookups
            // below.
            G2 = getMIsShowChapterList();
            composerImpl.s0(G2);
        }
        composerImpl.s(false);
        e1_2 mutableState2 = (e1_2) G2;

        composerImpl.e0(-492369756);
        Object G3 = composerImpl.G();
        if (G3 == empty) {
            G3 = getMIsShowFontInterface();
            composerImpl.s0(G3);
        }
        composerImpl.s(false);
        e1_2 mutableState3 = (e1_2) G3;

        composerImpl.e0(-492369756);
        Object G4 = composerImpl.G();
        if (G4 == empty) {
            G4 = getMIsShowSettings();
            composerImpl.s0(G4);
        }
        composerImpl.s(false);
        e1_2 mutableState4 = (e1_2) G4;

        composerImpl.e0(-492369756);
        Object G5 = composerImpl.G();
        if (G5 == empty) {
            G5 = getMIsShowTopBar();
            composerImpl.s0(G5);
        }
        composerImpl.s(false);
        e1_2 mutableState5 = (e1_2) G5;

        composerImpl.e0(-492369756);
        Object G6 = composerImpl.G();
        if (G6 == empty) {
            G6 = getMIsShowBottomBar();
            composerImpl.s0(G6);
        }
        composerImpl.s(false);
        e1_2 mutableState6 = (e1_2) G6;

        composerImpl.e0(-492369756);
        Object G7 = composerImpl.G();
        if (G7 == empty) {
            G7 = d_2.p0(false);
            composerImpl.s0(G7);
        }
        composerImpl.s(false);
        e1_2 mutableState7 = (e1_2) G7;

        composerImpl.e0(-492369756);
        Object G8 = composerImpl.G();
        if (G8 == empty) {
            G8 = d_2.p0(ZERO);
            composerImpl.s0(G8);
        }
        composerImpl.s(false);
        e1_2 mutableState8 = (e1_2) G8;

        o2_2 localDensity = g1_2.e;
        z1.b_2 density = (z1.b_2) composerImpl.k(localDensity);

        int screenHeightDp = ((Configuration) composerImpl.k(p0_2.a)).screenHeightDp;
        i_2 modifierCompanion = i_2.c;
        l_2 rootModifier = c1_2.d(g9.b_2.G(modifierCompanion, 0.0F, 0.0F, 0.0F, 0, 7));

        b0_2 rootPolicy = com.google.common.base.a_2.r(composerImpl, 733328855, jc.b_2.z, false, composerImpl, -1323940314);
        z1.b_2 rootDensity = (z1.b_2) composerImpl.k(localDensity);
        o2_2 localLayoutDirection = g1_2.k;
        z1.i_2 rootLayoutDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
        o2_2 localViewConfiguration = g1_2.p;
        androidx.compose.ui.platform.i2_2 rootViewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
        c.e_2 nodeConstructor = h_2.b;
        c_2 rootContent = androidx.compose.ui.layout.a_2.h(rootModifier);
        // Emitting a node needs the applier to be an e0.d_2. Otherwise d_2.h0 runs and throw null
        // ends the method. The same flag guards the three nested nodes below.
        boolean validApplier = composerImpl.a instanceof e0.d_2;
        if (!validApplier) {
            d_2.h0();
            throw null;
        }
        composerImpl.h0();

        if (composerImpl.L) {
            composerImpl.l(nodeConstructor);
        } else {
            composerImpl.u0();
        }

        composerImpl.x = false;

        k0_2 setMeasurePolicy = h_2.e;
        d_2.E0(composerImpl, rootPolicy, setMeasurePolicy);
        k0_2 setDensity = h_2.d;
        d_2.E0(composerImpl, rootDensity, setDensity);
        k0_2 setLayoutDirection = h_2.f;
        d_2.E0(composerImpl, rootLayoutDirection, setLayoutDirection);
        g_2 setViewConfiguration = h_2.g;
        o.i_2.h(0, rootContent, com.google.common.base.a_2.p(composerImpl, rootViewConfiguration, setViewConfiguration, composerImpl),
                composerImpl, 2058660585);

        q_2 boxScope = q_2.a;
        composerImpl.e0(-492369756);
        Object G9 = composerImpl.G();
        if (G9 == empty) {
            G9 = d_2.p0(ZERO);
            composerImpl.s0(G9);
        }
        composerImpl.s(false);
        e1_2 mutableState9 = (e1_2) G9;

        // Read from the field itself, not from a cached local, so a replaced mIsShowFunLayout is
        // seen here.
        boolean flag = Content$lambda$25(mIsShowFunLayout);


        u_2 easing = p.a0_2.b;
        p1 enterSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(511388516);
        // The offset is rebuilt only when density or mutableState9 changed; otherwise the stored
        // MenuSlideOffset is reused. Codes 0 and 1 are the fun layout's enter and exit, 2 and 3
        // the bottom bar's.
        boolean enterChanged = composerImpl.e(density) | composerImpl.e(mutableState9);
        Object enterOffset = composerImpl.G();
        if (enterChanged || enterOffset == empty) {
            enterOffset = new MenuSlideOffset(density, mutableState9, 0);
            composerImpl.s0(enterOffset);
        }
        composerImpl.s(false);
        x_2 enter = o.w_2.g(enterSpec, (eb.c_2) enterOffset).c(o.w_2.b(0.0F, w_2.w0(350, 0, null, 6)));
        p1 exitSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(511388516);
        boolean exitChanged = composerImpl.e(density) | composerImpl.e(mutableState9);
        Object exitOffset = composerImpl.G();
        if (exitChanged || exitOffset == empty) {
            exitOffset = new MenuSlideOffset(density, mutableState9, 1);
            composerImpl.s0(exitOffset);
        }
        composerImpl.s(false);
        w_2.e(flag, null, enter, o.w_2.h(exitSpec, (eb.c_2) exitOffset).c(o.w_2.d(0.0F, w_2.w0(350, 0, null, 6))), null,
                j_2.p(composerImpl, -1301929082, new t_2(boxScope, mutableState9, mutableState, this, 2)),
                composerImpl,
                196608,
                18);

        composerImpl.e0(733328855);
        p0.f_2 topStart = jc.b_2.o;
        b0_2 overlayPolicy = o_2.c(topStart, false, composerImpl);
        composerImpl.e0(-1323940314);
        z1.b_2 overlayDensity = (z1.b_2) composerImpl.k(localDensity);
        z1.i_2 overlayLayoutDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 overlayViewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
        c_2 overlayContent = androidx.compose.ui.layout.a_2.h(modifierCompanion);
        if (!validApplier) {
            d_2.h0();
            throw null;
        }
        composerImpl.h0();

        if (composerImpl.L) {
            composerImpl.l(nodeConstructor);
        } else {
            composerImpl.u0();
        }


        composerImpl.x = false;

        overlayContent.o(com.google.common.base.a_2.q(composerImpl, overlayPolicy, setMeasurePolicy, composerImpl, overlayDensity,
                setDensity, composerImpl, overlayLayoutDirection, setLayoutDirection, composerImpl, overlayViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 0);
        composerImpl.e0(2058660585);

        composerImpl.e0(-492369756);
        Object G10 = composerImpl.G();
        if (G10 == empty) {
            G10 = d_2.p0(ZERO);
            composerImpl.s0(G10);
        }
        composerImpl.s(false);
        e1_2 mutableState10 = (e1_2) G10;

        b0_2 topPolicy = com.google.common.base.a_2.r(composerImpl, 733328855, topStart, false, composerImpl, -1323940314);
        z1.b_2 topDensity = (z1.b_2) composerImpl.k(localDensity);
        z1.i_2 topLayoutDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 topViewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
        c_2 topContent = androidx.compose.ui.layout.a_2.h(modifierCompanion);
        if (!validApplier) {
            d_2.h0();
            throw null;
        }
        composerImpl.h0();

        if (composerImpl.L) {
            composerImpl.l(nodeConstructor);
        } else {
            composerImpl.u0();
        }


        composerImpl.x = false;

        o.i_2.h(0, topContent, com.google.common.base.a_2.q(composerImpl, topPolicy, setMeasurePolicy, composerImpl, topDensity,
                setDensity, composerImpl, topLayoutDirection, setLayoutDirection, composerImpl, topViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 2058660585);

        l_2 rowModifier = l0_2.a(c1_2.e(modifierCompanion, 1.0F), ta.m_2.a, new MenuSettleCoroutine(null));
        composerImpl.e0(693286680);
        b0_2 rowPolicy = y0_2.a(u.i_2.a, jc.b_2.A, composerImpl);
        composerImpl.e0(-1323940314);
        z1.b_2 rowDensity = (z1.b_2) composerImpl.k(localDensity);
        z1.i_2 rowLayoutDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
        androidx.compose.ui.platform.i2_2 rowViewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
        c_2 rowContent = androidx.compose.ui.layout.a_2.h(rowModifier);
        if (!validApplier) {
            d_2.h0();
            throw null;
        }
        composerImpl.h0();

        if (composerImpl.L) {
            composerImpl.l(nodeConstructor);
        } else {
            composerImpl.u0();
        }


        composerImpl.x = false;

        o.i_2.h(0, rowContent, com.google.common.base.a_2.q(composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity,
                setDensity, composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 2058660585);

        a1_2 rowScope = a1_2.a;
        boolean flag2 = Content$lambda$23(mutableState5);

        p1 topEnterSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(1157296644);
        // Keyed only on mutableState10, so the top bar offsets with codes 8 and 9 are not rebuilt
        // when density changes.
        boolean topEnterChanged = composerImpl.e(mutableState10);
        Object topEnterOffset = composerImpl.G();
        if (topEnterChanged || topEnterOffset == empty) {
            topEnterOffset = new n0_2(mutableState10, 8);
            composerImpl.s0(topEnterOffset);
        }
        composerImpl.s(false);
        x_2 topEnter = o.w_2.g(topEnterSpec, (eb.c_2) topEnterOffset).c(o.w_2.b(0.0F, w_2.w0(350, 0, null, 6)));
        p1 topExitSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(1157296644);
        boolean topExitChanged = composerImpl.e(mutableState10);
        Object topExitOffset = composerImpl.G();
        if (topExitChanged || topExitOffset == empty) {
            topExitOffset = new n0_2(mutableState10, 9);
            composerImpl.s0(topExitOffset);
        }
        composerImpl.s(false);

        /**顶部栏*/
        w_2.d(rowScope,
                flag2, null, topEnter,
                o.w_2.h(topExitSpec, (eb.c_2) topExitOffset).c(o.w_2.d(0.0F, w_2.w0(350, 0, null, 6))), null,
                j_2.p(composerImpl, 607971734, new t_2(mutableState10, this, mutableState, density, 3)),
                composerImpl,
                1572870,
                18);

        o.i_2.j(composerImpl, false, true, false, false);
        o.i_2.j(composerImpl, false, true, false, false);

        // Read on each composition, so what openComment writes is passed to CommentScreen.
        Boolean value = (Boolean) ((i2_2) mIsShowComment).getValue();
        LoadCommentInfo value2 = (LoadCommentInfo) ((i2_2) showComment).getValue();
        ReadMenuAction commentAction = new ReadMenuAction(this, 3);

        CommentScreensKt.CommentScreen(value, theme, value2, commentAction, composerImpl, 64);


        composerImpl.e0(-492369756);
        Object G11 = composerImpl.G();

        if (G11 == empty) {
            G11 = d_2.p0(ZERO);
            composerImpl.s0(G11);
        }
        composerImpl.s(false);
        e1_2 mutableState11 = (e1_2) G11;

        // Not cached like the other states, so every recomposition passes ReadMenuContent2 a new
        // state starting at 0.0F.
        ParcelableSnapshotMutableState readMenuState = d_2.p0(0.0F);

        // animView must be set through setView before the first composition. If it is null,
        // getFactory throws NullPointerException.
        ReadAnimView readAnimView = animView;
        Integer mode = readAnimView.getFactory().getMode();
        ((i2_2) mutableState8).b(mode);
        boolean flag3 = Content$lambda$25(mutableState6);

        p1 bottomEnterSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(511388516);
        boolean bottomEnterChanged = composerImpl.e(density) | composerImpl.e(mutableState11);
        Object bottomEnterOffset = composerImpl.G();
        if (bottomEnterChanged || bottomEnterOffset == empty) {
            bottomEnterOffset = new MenuSlideOffset(density, mutableState11, 2);
            composerImpl.s0(bottomEnterOffset);
        }
        composerImpl.s(false);
        x_2 bottomEnter = o.w_2.g(bottomEnterSpec, (eb.c_2) bottomEnterOffset).c(o.w_2.b(0.0F, w_2.w0(350, 0, null, 6)));
        p1 bottomExitSpec = w_2.w0(350, 0, easing, 2);
        composerImpl.e0(511388516);
        boolean bottomExitChanged = composerImpl.e(density) | composerImpl.e(mutableState11);
        Object bottomExitOffset = composerImpl.G();
        if (bottomExitChanged || bottomExitOffset == empty) {
            bottomExitOffset = new MenuSlideOffset(density, mutableState11, 3);
            composerImpl.s0(bottomExitOffset);
        }
        composerImpl.s(false);

        w_2.e(flag3, null, bottomEnter,
                o.w_2.h(bottomExitSpec, (eb.c_2) bottomExitOffset).c(o.w_2.d(0.0F, w_2.w0(350, 0, null, 6))), null,
                j_2.p(composerImpl, -611988544, new ReadMenuContent2(mutableState11, mutableState, this, density, mutableState7,
                        mutableState8, readMenuState, mutableState3, mutableState2, mutableState4, mutableState5)),
                composerImpl,
                196608,
                18);

        // These closing calls pair with the groups and nodes opened above. Adding or removing a
        // nested layout needs matching changes here.
        o.i_2.j(composerImpl, false, true, false, false);
        composerImpl.s(false);
        composerImpl.s(true);
        composerImpl.s(false);
        composerImpl.s(false);

        e0.p1 n = composerImpl.w();
        if (n != null) {
            n.d = new p.l0_2(changed, 6, this);
        }
    }

    public final void setView(ReadAnimView view) {
        animView = view;
    }

    /**
     * 所有面板均已隐藏
     */
    public final boolean isAllHidden() {
        // mIsShowComment is not part of this check, so an open comment panel still counts as all
        // hidden. Each value is unboxed, so a null in any of these states throws
        // NullPointerException.
        return !Content$lambda$25(mIsShowChapterList)
                && !Content$lambda$25(mIsShowFontInterface)
                && !Content$lambda$25(mIsShowTopBar)
                && !Content$lambda$25(mIsShowBottomBar)
                && !Content$lambda$25(mIsShowFunLayout)
                && !Content$lambda$25(mIsShowSettings);
    }

    /**
     * 依次关闭当前显示的面板
     */
    public final void switchPanel() {

        e1_2 bs;
        Boolean flag = false;
        // Closes one panel per call, in priority order: fun layout, chapter list, font interface,
        // settings. When none of these is shown, both bars are hidden.
        if ((Boolean) ((i2_2) mIsShowFunLayout).getValue()) {
            bs = this.mIsShowFunLayout;
        } else if ((Boolean) ((i2_2) mIsShowChapterList).getValue()) {
            ((i2_2) mIsShowChapterList).b(flag);
            // Closing the chapter list shows the top bar again rather than hiding something. flag
            // becomes true for that one write only.
            bs = this.mIsShowTopBar;
            flag = true;
        } else if ((Boolean) ((i2_2) mIsShowFontInterface).getValue()) {
            bs = this.mIsShowFontInterface;
        } else if ((Boolean) ((i2_2) mIsShowSettings).getValue()) {
            bs = this.mIsShowSettings;
        } else {
            ((i2_2) mIsShowTopBar).b(flag);
            // The top bar is hidden above; the bottom bar is hidden by the write after the
            // branches.
            bs = this.mIsShowBottomBar;
        }
        ((i2_2) bs).b(flag);


    }

    /**
     * Stores the comment info before raising mIsShowComment, so CommentScreen already has the
     * matching LoadCommentInfo when it becomes visible.
     */
    public final void openComment(String host, String bookId, String chapterId, String chapterName, int chapterIndex, int paragraphIndex) {
        ((i2_2) showComment).b(new LoadCommentInfo(host, bookId, chapterId, chapterName, chapterIndex, paragraphIndex));
        ((i2_2) mIsShowComment).b(true);
    }

    /**
     * 按名称注册事件监听，同名只注册一次
     */
    public final void registerListener(String s, Class type, ReadMenuObserver e_) {
        HashMap<String, ReadMenuObserver> map = listeners;
        // Only the first observer for a name is kept and attached. A later call with the same name
        // drops its observer without attaching it.
        if (!map.containsKey(s)) {
            map.put(s, e_);
            k_2.C(s).a(e_);
        }

    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (windowInsets != null) {
                windowInsets.getInsets(WindowInsets.Type.navigationBars());
                windowInsets.getInsets(WindowInsets.Type.statusBars());
            }
        } else {
            dd.a_2.V(getContext());
            dd.a_2.Y(getContext());
        }
        WindowInsets windowInsets2 = super.onApplyWindowInsets(windowInsets);
        return windowInsets2;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. After a detach has cleared the map, this name is registered again.
        // Repeated attaches without a detach are ignored by the name check.
        registerListener("book_update_check", BookUpdateEvent.class, new ReadMenuObserver(this, 20));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HashMap<String, ReadMenuObserver> map = listeners;
        // Iterates over a copy of the keys. The map is cleared afterwards, so a later
        // registerListener call with any of these names is accepted again.
        for (String next : new HashSet<>(map.keySet())) {
            e0_2 observer = (e0_2) map.get(next);
            if (observer != null) {
                // Each observer is removed from the same k_2.C(name) it was added to in
                // registerListener.
                k_2.C(next).e(observer);
            }
        }
        map.clear();
    }

    public final void setBasePath(String path) {
        basePath = path;
        // path must not be null. fileName is the part of path starting one past the index from
        // nb.l_2.d1. It is also the key passed to BaseBookService.getTask.
        String substring = path.substring(nb.l_2.d1(path, "/", 6) + 1);
        fileName = substring;
        DownloadTask task = BaseBookService.getTask(substring);
        DownloadState state;
        // A missing task, or a task without a state, falls back to CANCEL, the same value the
        // constructor starts with.
        if (task == null || (state = task.state) == null) {
            state = DownloadState.CANCEL;
        }
        ((i2_2) mBookDownloadState).b(state);
    }

    public final void setBookSource(String name) {
        bookSource = name;
    }

    public final void setChapterId(String name) {
        chapterId = name;
    }

    public final void setChapters(ArrayList<TChapter> list) {
        chapters = list;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

}
