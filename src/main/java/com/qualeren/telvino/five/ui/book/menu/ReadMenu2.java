/*
 * A reading-screen overlay: a ConstraintLayout that hosts a Compose menu and a full-size
 * ImageView, and keeps the menu's panel flags, download state and book fields as public state. The
 * constructor registers named ReadMenuObserver instances, and the attach and detach callbacks move
 * them between listeners and detachedListeners so they can be re-registered after a detach.
 * Content builds the menu tree from the MutableState fields, so setters, switchPanel, openComment
 * and the observers change what is shown by writing those states. setView must be called before
 * the first composition runs, because Content reads animView's factory without a null check.
 */
package com.qualeren.telvino.five.ui.book.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.n0_2;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.d_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.comment2.CommentScreensKt;
import app.comment2.LoadCommentInfo;

import app.util.k_2;

import app.download.DownloadStatus;
import app.download.DownloadState;
import app.download.BookTask;

import app.compose.remember.MenuVisibilityLambda;

import app.seltenia.SelteNiaInfo;
import app.seltenia.BookUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.read.menu.MenuSettleCoroutine;
import app.read.menu.ReadMenuOffset;
import app.read.menu.ReadMenuAction;
import app.read.menu.ReadMenuContent;
import app.read.menu.ReadMenuContent2;
import app.read.menu.ReadMenuObserver;

import app.book.ServiceActions;

import app.theme.ReadTheme;

/**
 * The panel visibility states are ordinary public fields with setters, so any holder of the view
 * can flip them and Content recomposes on the next frame.
 */
public final class ReadMenu2 extends ConstraintLayout {

    /**
     * Shared int 0: the initial value of the int states, the selteNiaState start value, and the
     * ReadMenuObserver argument of the font weight listener.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Added after the ComposeView, so it is drawn above the menu, and stretched to fill the view
     * because its scale type is FIT_XY.
     */
    public final ImageView backgroundImage;

    /**
     * Names of the observers registered now; registerListener checks this map, so each name has at
     * most one observer here.
     */
    public final HashMap<String, ReadMenuObserver> listeners = new HashMap<>();

    /**
     * Holds the observers taken off by onDetachedFromWindow until onAttachedToWindow registers
     * them again and clears this map.
     */
    private final HashMap<String, ReadMenuObserver> detachedListeners = new HashMap<>();

    /**
     * Indexed by the chapter index from animView's factory in showComment; an index outside 0 to
     * size minus 1 yields an empty chapter name there.
     */
    public ArrayList<TChapter> chapters = new ArrayList<>();
    public String cover;
    public String host;
    public String bookId;

    /**
     * Set through setChapterId; starts as an empty string from the constructor.
     */
    public String chapterId;

    public String bookSource;
    public String basePath;
    public String fileName;

    /**
     * 翻页动画视图
     */

    public ReadAnimView animView;

    /**
     * Starts as DownloadState.CANCEL; setBasePath replaces it with the state of the download task
     * found for fileName.
     */
    public MutableState<DownloadState> mBookDownloadState;

    /**
     * Count held as Compose state; starts at ZERO.
     */
    public MutableState<Integer> mBookDownloadCount;

    /**
     * These panel flags all start false, so the menu opens with every panel hidden.
     */
    public MutableState<Boolean> mIsShowChapterList;
    public MutableState<Boolean> mIsShowFontInterface;

    public MutableState<Boolean> mIsShowSettings;
    public MutableState<Boolean> mIsShowTopBar;
    public MutableState<Boolean> mIsShowBottomBar;
    public MutableState<Boolean> mIsShowFunLayout;
    /**
     * Int mode held as Compose state; starts at ZERO.
     */
    public MutableState<Integer> mTabLayoutMode;

    /**
     * Stays null until openComment stores a LoadCommentInfo; Content passes it to CommentScreen.
     */
    public MutableState<LoadCommentInfo> showComment;

    /**
     * Set true by openComment after showComment is filled, so the info is already in place when
     * the panel is shown.
     */
    public MutableState<Boolean> mIsShowComment;

    /**
     * Starts at ZERO and gets SelteNiaService.playState at the end of the constructor.
     */
    public MutableState<Integer> selteNiaState;

    /**
     * Written and read only through the accessor pair further down; nothing else shown touches it.
     */
    public int fuckerStatusHeight;

    public int fuckerNavigationHeight;

    public AlertDialog dialog;


    public boolean showing;


    /**
     * Casts to Boolean and unboxes, so a state that holds null throws NullPointerException here
     * rather than reading as false.
     */
    public static final boolean Content$lambda$23(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }


    /**
     * Goes through Number, so the state may hold any boxed numeric type; the value is truncated to
     * int.
     */
    public static final int Content$lambda$24(MutableState mutableState) {
        return ((Number) mutableState.getValue()).intValue();
    }

    public static final boolean Content$lambda$25(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }

    /**
     * Aliases of the three lambda helpers: readBoolean matches lambda$23, readInt and
     * getChapterIndex matches lambda$24, readFlag and isShown matches lambda$25.
     */
    public static final boolean readBoolean(MutableState mutableState) { return Content$lambda$23(mutableState); }

    public static final int readInt(MutableState mutableState) { return Content$lambda$24(mutableState); }

    public static final boolean readFlag(MutableState mutableState) { return Content$lambda$25(mutableState); }

    public static final int getChapterIndex(MutableState mutableState) { return Content$lambda$24(mutableState); }

    public static final boolean isShown(MutableState mutableState) { return Content$lambda$25(mutableState); }

    /**
     * Static forwards to the getters below, which read the menu's fields directly.
     */
    public static final ArrayList getChapterList(ReadMenu2 menu) { return getChapters(menu); }

    public static final ReadAnimView getReadAnimView(ReadMenu2 menu) { return getAnimView(menu); }

    public static final String getBookKey(ReadMenu2 menu) { return getFileName(menu); }


    /**
     * Builds the views, registers the listeners and creates the states; the ComposeView content
     * only runs once the view is attached and laid out.
     */
    public ReadMenu2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ComposeView composeView = new ComposeView(getContext(), null, 6);
        // Starts at ZERO and is overwritten with SelteNiaService.playState after the listeners are
        // registered.
        this.selteNiaState = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());

        Context context2 = getContext();
        backgroundImage = new ImageView(context2);

        // Both children are added with -1, the MATCH_PARENT value of ViewGroup.LayoutParams, in
        // width and height.
        addView(composeView, -1, -1);
        addView(backgroundImage, -1, -1);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The composition is disposed when the view leaves the window, so values remembered inside
        // Content start over after a reattach, while the MutableState fields of this class keep
        // their values.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
        // The content lambda wraps this view in ReadMenuContent, which draws the menu from this
        // instance's state.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(64722625, true, new ReadMenuContent(this, 1)));
        // Each registration goes through registerListener, so a name that is already present keeps
        // its first observer and the new one is dropped.
        registerListener("READ_FUCKER_ANIM_SWITCH",
                Integer.TYPE, new ReadMenuObserver(this, 12
        ));
        // Unlike the other names here, this key is a hex string; it carries DownloadStatus values
        // to its observer.
        registerListener("6872493F9B7310BCCC745B594370A023",
                DownloadStatus.class, new ReadMenuObserver(this, 13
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

        // The Float.TYPE and Integer.TYPE arguments name the primitive value type carried by each
        // event.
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
        // Service events use the SelteNiaInfo class; selteNiaState below gets the service's
        // current playState once.
        registerListener("SELTENIA_SERVICE_EVENT", SelteNiaInfo.class, new ReadMenuObserver(this, 11));


        // Read once after the listeners exist; later changes are expected to reach the menu
        // through the SELTENIA_SERVICE_EVENT observer.
        selteNiaState.setValue(SelteNiaService.playState);
        // Empty strings rather than null, so string use before the setters run does not meet null.
        host = "";
        bookId = "";
        chapterId = "";
        bookSource = "";
        basePath = "";
        fileName = "";

        // These states are created after the listeners are registered.
        mBookDownloadState = SnapshotStateKt.mutableStateOf(DownloadState.CANCEL, SnapshotStateKt.structuralEqualityPolicy());
        mBookDownloadCount = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowChapterList = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowFontInterface = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowSettings = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowTopBar = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        mIsShowBottomBar = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowFunLayout = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

        mTabLayoutMode = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());

        showComment = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

        mIsShowComment = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    }


    /**
     * Static accessors on an instance passed in, used by the alias methods above.
     */
    public static final String getFileName(ReadMenu2 menu) {
        return menu.fileName;
    }


    public static final ArrayList getChapters(ReadMenu2 menu) {
        return menu.chapters;
    }


    public static final ReadAnimView getAnimView(ReadMenu2 menu) {
        return menu.animView;
    }

    /**
     * Returns the current state object; setSelteNiaState swaps the object itself, not its value.
     */
    public final MutableState getSelteNiaState() {
        return selteNiaState;
    }

    public final void setSelteNiaState(MutableState mutableState) {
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

    public final MutableState getMBookDownloadCount() {
        return mBookDownloadCount;
    }

    public final MutableState getMBookDownloadState() {
        return mBookDownloadState;
    }

    public final MutableState getMIsShowBottomBar() {
        return mIsShowBottomBar;
    }

    public final MutableState getMIsShowChapterList() {
        return mIsShowChapterList;
    }

    public final MutableState getMIsShowComment() {
        return mIsShowComment;
    }

    public final MutableState getMIsShowFontInterface() {
        return mIsShowFontInterface;
    }

    public final MutableState getMIsShowFunLayout() {
        return mIsShowFunLayout;
    }

    public final MutableState getMIsShowSettings() {
        return mIsShowSettings;
    }

    public final MutableState getMIsShowTopBar() {
        return mIsShowTopBar;
    }

    public final MutableState getMTabLayoutMode() {
        return mTabLayoutMode;
    }

    public final MutableState getShowComment() {
        return showComment;
    }

    /**
     * Setters replace the state object itself; Content has already remembered the first object it
     * read for several flags, so a replaced object does not reach those slots while the
     * composition lives.
     */
    public final void setMBookDownloadCount(MutableState mutableState) {

        this.mBookDownloadCount = mutableState;
    }

    public final void setMBookDownloadState(MutableState mutableState) {

        this.mBookDownloadState = mutableState;
    }

    public final void setMIsShowBottomBar(MutableState mutableState) {

        this.mIsShowBottomBar = mutableState;
    }

    public final void setMIsShowChapterList(MutableState mutableState) {

        this.mIsShowChapterList = mutableState;
    }

    public final void setMIsShowComment(MutableState mutableState) {

        this.mIsShowComment = mutableState;
    }

    public final void setMIsShowFontInterface(MutableState mutableState) {

        this.mIsShowFontInterface = mutableState;
    }

    public final void setMIsShowFunLayout(MutableState mutableState) {

        this.mIsShowFunLayout = mutableState;
    }

    public final void setMIsShowSettings(MutableState mutableState) {

        this.mIsShowSettings = mutableState;
    }

    public final void setMIsShowTopBar(MutableState mutableState) {

        this.mIsShowTopBar = mutableState;
    }

    public final void setMTabLayoutMode(MutableState mutableState) {

        this.mTabLayoutMode = mutableState;
    }

    public final void setShowComment(MutableState mutableState) {

        this.showComment = mutableState;
    }


    /**
     * 菜单界面的 Compose 内容：功能面板、顶部栏、评论区和底部栏
     */
    public final void Content(Composer composer, int changed) {
        // The cast lets Content call ComposerImpl members directly; it assumes the Composer passed
        // in is a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1271187364);
        // Theme is read on every pass; the remembered state below keeps only the theme of the
        // first pass, while CommentScreen gets the fresh value.
        ReadTheme theme = TelviNo.Companion.getTheme();
        composerImpl.startReplaceableGroup(-492369756);
        Object G = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (G == empty) {
            G = SnapshotStateKt.mutableStateOf(theme, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState = (MutableState) G;

        // Remembering the field's object means the panel flags given to the child lambdas are the
        // same objects this class flips in switchPanel and isAllHidden.
        composerImpl.startReplaceableGroup(-492369756);
        Object G2 = composerImpl.rememberedValue();
        if (G2 == empty) {
            G2 = getMIsShowChapterList();
            composerImpl.updateRememberedValue(G2);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState2 = (MutableState) G2;

        composerImpl.startReplaceableGroup(-492369756);
        Object G3 = composerImpl.rememberedValue();
        if (G3 == empty) {
            G3 = getMIsShowFontInterface();
            composerImpl.updateRememberedValue(G3);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState3 = (MutableState) G3;

        composerImpl.startReplaceableGroup(-492369756);
        Object G4 = composerImpl.rememberedValue();
        if (G4 == empty) {
            G4 = getMIsShowSettings();
            composerImpl.updateRememberedValue(G4);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState4 = (MutableState) G4;

        composerImpl.startReplaceableGroup(-492369756);
        Object G5 = composerImpl.rememberedValue();
        if (G5 == empty) {
            G5 = getMIsShowTopBar();
            composerImpl.updateRememberedValue(G5);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState5 = (MutableState) G5;

        composerImpl.startReplaceableGroup(-492369756);
        Object G6 = composerImpl.rememberedValue();
        if (G6 == empty) {
            G6 = getMIsShowBottomBar();
            composerImpl.updateRememberedValue(G6);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState6 = (MutableState) G6;

        // A local flag starting false, created once per composition and passed only to the bottom
        // bar content.
        composerImpl.startReplaceableGroup(-492369756);
        Object G7 = composerImpl.rememberedValue();
        if (G7 == empty) {
            G7 = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G7);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState7 = (MutableState) G7;

        // Written with the current chapter index further down on each pass, before the bottom bar
        // reads it.
        composerImpl.startReplaceableGroup(-492369756);
        Object G8 = composerImpl.rememberedValue();
        if (G8 == empty) {
            G8 = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G8);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState8 = (MutableState) G8;

        // Density is needed to build the offset functions that turn stored sizes into slide
        // distances.
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) composerImpl.consume(localDensity);

        int screenHeightDp = ((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier rootModifier = SizeKt.fillMaxSize(g9.b_2.G(modifierCompanion, 0.0F, 0.0F, 0.0F, 0, 7), 1.0F);

        // The root box centres its children and fills the screen.
        MeasurePolicy rootPolicy = com.google.common.base.a_2.r(composerImpl, 733328855, Alignment.Companion.getCenter(), false, composerImpl, -1323940314);
        Density rootDensity = (Density) composerImpl.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection rootLayoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration rootViewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        Function3 rootContent = LayoutKt.materializerOf(rootModifier);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();

        // On the first composition the layout node is created; on later passes the existing node
        // is reused, so the tree is not rebuilt.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }

        composerImpl.disableReusing();

        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        d_2.E0(composerImpl, rootPolicy, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        d_2.E0(composerImpl, rootDensity, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        d_2.E0(composerImpl, rootLayoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        o.i_2.h(0, rootContent, com.google.common.base.a_2.p(composerImpl, rootViewConfiguration, setViewConfiguration, composerImpl),
                composerImpl, 2058660585);

        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        composerImpl.startReplaceableGroup(-492369756);
        // Int state shared by the enter and exit offset functions of the function panel and by its
        // content lambda.
        Object G9 = composerImpl.rememberedValue();
        if (G9 == empty) {
            G9 = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G9);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState9 = (MutableState) G9;

        // Read straight from the field, not a remembered copy, so a later setMIsShowFunLayout
        // object is what this panel follows.
        boolean flag = Content$lambda$25(mIsShowFunLayout);


        Easing easing = EasingKt.getLinearOutSlowInEasing();
        // Slide uses 350 ms with linear-out-slow-in easing and the fade uses 350 ms with
        // fast-out-slow-in, so both parts of the transition end together.
        FiniteAnimationSpec enterSpec = AnimationSpecKt.tween(350, 0, easing);
        composerImpl.startReplaceableGroup(511388516);
        // A plain or is used so both changed calls run on every pass, which keeps the composer's
        // slots in step; the offset function is rebuilt only when density or the state object
        // changes.
        boolean enterChanged = composerImpl.changed(density) | composerImpl.changed(mutableState9);
        Object enterOffset = composerImpl.rememberedValue();
        if (enterChanged || enterOffset == empty) {
            enterOffset = new ReadMenuOffset(density, mutableState9, 0);
            composerImpl.updateRememberedValue(enterOffset);
        }
        composerImpl.endReplaceableGroup();
        EnterTransition enter = EnterExitTransitionKt.slideIn(enterSpec, (Function1) enterOffset).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        FiniteAnimationSpec exitSpec = AnimationSpecKt.tween(350, 0, easing);
        composerImpl.startReplaceableGroup(511388516);
        boolean exitChanged = composerImpl.changed(density) | composerImpl.changed(mutableState9);
        Object exitOffset = composerImpl.rememberedValue();
        if (exitChanged || exitOffset == empty) {
            exitOffset = new ReadMenuOffset(density, mutableState9, 1);
            composerImpl.updateRememberedValue(exitOffset);
        }
        composerImpl.endReplaceableGroup();
        // Shows the function panel while the flag is true, sliding and fading it in and out with
        // the transitions built above.
        AnimatedVisibilityKt.AnimatedVisibility(flag, null, enter, EnterExitTransitionKt.slideOut(exitSpec, (Function1) exitOffset).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)), null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1301929082, true, new MenuVisibilityLambda(boxScope, mutableState9, mutableState, this, 2)),
                composerImpl,
                196608,
                18);

        // A second box pinned to the top start holds the top bar row on top of the function panel.
        composerImpl.startReplaceableGroup(733328855);
        Alignment topStart = Alignment.Companion.getTopStart();
        MeasurePolicy overlayPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density overlayDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection overlayLayoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration overlayViewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 overlayContent = LayoutKt.materializerOf(modifierCompanion);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();

        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }


        composerImpl.disableReusing();

        overlayContent.invoke(com.google.common.base.a_2.q(composerImpl, overlayPolicy, setMeasurePolicy, composerImpl, overlayDensity,
                setDensity, composerImpl, overlayLayoutDirection, setLayoutDirection, composerImpl, overlayViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);

        // Int state shared by the top bar's offset functions and its content lambda.
        composerImpl.startReplaceableGroup(-492369756);
        Object G10 = composerImpl.rememberedValue();
        if (G10 == empty) {
            G10 = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G10);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState10 = (MutableState) G10;

        MeasurePolicy topPolicy = com.google.common.base.a_2.r(composerImpl, 733328855, topStart, false, composerImpl, -1323940314);
        Density topDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection topLayoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration topViewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 topContent = LayoutKt.materializerOf(modifierCompanion);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();

        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }


        composerImpl.disableReusing();

        o.i_2.h(0, topContent, com.google.common.base.a_2.q(composerImpl, topPolicy, setMeasurePolicy, composerImpl, topDensity,
                setDensity, composerImpl, topLayoutDirection, setLayoutDirection, composerImpl, topViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 2058660585);

        // The key is Unit.INSTANCE, so the MenuSettleCoroutine handler starts once and is not
        // restarted on recomposition.
        Modifier rowModifier = SuspendingPointerInputFilterKt.pointerInput(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), Unit.INSTANCE, new MenuSettleCoroutine(null));
        composerImpl.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        Density rowDensity = (Density) composerImpl.consume(localDensity);
        LayoutDirection rowLayoutDirection = (LayoutDirection) composerImpl.consume(localLayoutDirection);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) composerImpl.consume(localViewConfiguration);
        Function3 rowContent = LayoutKt.materializerOf(rowModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();

        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }


        composerImpl.disableReusing();

        o.i_2.h(0, rowContent, com.google.common.base.a_2.q(composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowDensity,
                setDensity, composerImpl, rowLayoutDirection, setLayoutDirection, composerImpl, rowViewConfiguration,
                setViewConfiguration, composerImpl), composerImpl, 2058660585);

        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        boolean flag2 = Content$lambda$23(mutableState5);

        FiniteAnimationSpec topEnterSpec = AnimationSpecKt.tween(350, 0, easing);
        // The top bar's offsets depend only on mutableState10, not on density, so they are rebuilt
        // only when that state object changes.
        composerImpl.startReplaceableGroup(1157296644);
        boolean topEnterChanged = composerImpl.changed(mutableState10);
        Object topEnterOffset = composerImpl.rememberedValue();
        if (topEnterChanged || topEnterOffset == empty) {
            topEnterOffset = new n0_2(mutableState10, 8);
            composerImpl.updateRememberedValue(topEnterOffset);
        }
        composerImpl.endReplaceableGroup();
        EnterTransition topEnter = EnterExitTransitionKt.slideIn(topEnterSpec, (Function1) topEnterOffset).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        FiniteAnimationSpec topExitSpec = AnimationSpecKt.tween(350, 0, easing);
        composerImpl.startReplaceableGroup(1157296644);
        boolean topExitChanged = composerImpl.changed(mutableState10);
        Object topExitOffset = composerImpl.rememberedValue();
        if (topExitChanged || topExitOffset == empty) {
            topExitOffset = new n0_2(mutableState10, 9);
            composerImpl.updateRememberedValue(topExitOffset);
        }
        composerImpl.endReplaceableGroup();

        /**顶部栏*/
        AnimatedVisibilityKt.AnimatedVisibility(rowScope,
                flag2, null, topEnter,
                EnterExitTransitionKt.slideOut(topExitSpec, (Function1) topExitOffset).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)), null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, 607971734, true, new MenuVisibilityLambda(mutableState10, this, mutableState, density, 3)),
                composerImpl,
                1572870,
                18);

        o.i_2.j(composerImpl, false, true, false, false);
        o.i_2.j(composerImpl, false, true, false, false);

        // Both comment values are read from the fields on every pass, so openComment's writes
        // recompose this call.
        Boolean value = (Boolean) mIsShowComment.getValue();
        LoadCommentInfo value2 = (LoadCommentInfo) showComment.getValue();
        // Action handed to the comment screen as its callback, built with this menu.
        ReadMenuAction commentAction = new ReadMenuAction(this, 3);

        CommentScreensKt.CommentScreen(value, theme, value2, commentAction, composerImpl, 64);


        composerImpl.startReplaceableGroup(-492369756);
        Object G11 = composerImpl.rememberedValue();

        if (G11 == empty) {
            G11 = SnapshotStateKt.mutableStateOf(ZERO, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(G11);
        }
        composerImpl.endReplaceableGroup();
        MutableState mutableState11 = (MutableState) G11;

        // Created on every pass rather than remembered, so it begins at 0.0F each time Content
        // runs; the bottom bar content gets it.
        ParcelableSnapshotMutableState readMenuState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(0.0F, SnapshotStateKt.structuralEqualityPolicy());

        // Requires setView to have been called; a null animView fails here on the first
        // composition.
        ReadAnimView readAnimView = animView;
        Integer mode = readAnimView.getFactory().getChapterIndex();
        // Copies the current chapter index into mutableState8 on each pass, for example index 4
        // makes the bottom bar read 4.
        mutableState8.setValue(mode);
        boolean flag3 = Content$lambda$25(mutableState6);

        FiniteAnimationSpec bottomEnterSpec = AnimationSpecKt.tween(350, 0, easing);
        composerImpl.startReplaceableGroup(511388516);
        // Same rule as the function panel: both changed calls run every pass, and the offsets are
        // rebuilt only when density or mutableState11 changes.
        boolean bottomEnterChanged = composerImpl.changed(density) | composerImpl.changed(mutableState11);
        Object bottomEnterOffset = composerImpl.rememberedValue();
        if (bottomEnterChanged || bottomEnterOffset == empty) {
            bottomEnterOffset = new ReadMenuOffset(density, mutableState11, 2);
            composerImpl.updateRememberedValue(bottomEnterOffset);
        }
        composerImpl.endReplaceableGroup();
        EnterTransition bottomEnter = EnterExitTransitionKt.slideIn(bottomEnterSpec, (Function1) bottomEnterOffset).plus(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F));
        FiniteAnimationSpec bottomExitSpec = AnimationSpecKt.tween(350, 0, easing);
        composerImpl.startReplaceableGroup(511388516);
        boolean bottomExitChanged = composerImpl.changed(density) | composerImpl.changed(mutableState11);
        Object bottomExitOffset = composerImpl.rememberedValue();
        if (bottomExitChanged || bottomExitOffset == empty) {
            bottomExitOffset = new ReadMenuOffset(density, mutableState11, 3);
            composerImpl.updateRememberedValue(bottomExitOffset);
        }
        composerImpl.endReplaceableGroup();

        // The bottom bar content gets the remembered panel flags, so it can open the chapter list,
        // font panel, settings or top bar itself.
        AnimatedVisibilityKt.AnimatedVisibility(flag3, null, bottomEnter,
                EnterExitTransitionKt.slideOut(bottomExitSpec, (Function1) bottomExitOffset).plus(EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(350, 0, EasingKt.getFastOutSlowInEasing()), 0.0F)), null,
                (Function3) ComposableLambdaKt.composableLambda(composerImpl, -611988544, true, new ReadMenuContent2(mutableState11, mutableState, this, density, mutableState7,
                        mutableState8, readMenuState, mutableState3, mutableState2, mutableState4, mutableState5)),
                composerImpl,
                196608,
                18);

        o.i_2.j(composerImpl, false, true, false, false);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();

        // If Compose returns a scope, the lambda given to updateScope lets it rerun Content with
        // the same changed flags when state read here changes.
        ScopeUpdateScope n = composerImpl.endRestartGroup();
        if (n != null) {
            n.updateScope(new p.l0_2(changed, 6, this));
        }
    }

    /**
     * Must be called before the first composition, since Content and showComment read from this
     * view.
     */
    public final void setView(ReadAnimView view) {
        animView = view;
    }

    /**
     * 所有面板均已隐藏
     */
    public final boolean isAllHidden() {
        // The comment flag is not part of this check, so an open comment panel still counts as all
        // hidden.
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

        // bs is the state to write and flag the value to write into it; only the chapter list
        // branch writes true.
        MutableState bs;
        Boolean flag = false;
        if ((Boolean) mIsShowFunLayout.getValue()) {
            bs = this.mIsShowFunLayout;
        } else if ((Boolean) mIsShowChapterList.getValue()) {
            // Closing the chapter list shows the top bar, so with the list and bottom bar open one
            // call leaves top and bottom bars showing.
            mIsShowChapterList.setValue(flag);
            bs = this.mIsShowTopBar;
            flag = true;
        } else if ((Boolean) mIsShowFontInterface.getValue()) {
            bs = this.mIsShowFontInterface;
        } else if ((Boolean) mIsShowSettings.getValue()) {
            bs = this.mIsShowSettings;
        } else {
            // Last case: hides the top bar here and the bottom bar through bs, so a call with
            // nothing open leaves everything false.
            mIsShowTopBar.setValue(flag);
            bs = this.mIsShowBottomBar;
        }
        bs.setValue(flag);


    }

    /**
     * chapterIndex and paragraphIndex are stored as given; only showComment below checks the index
     * against chapters.
     */
    public final void openComment(String host, String bookId, String chapterId, String chapterName, int chapterIndex, int paragraphIndex) {
        showComment.setValue(new LoadCommentInfo(host, bookId, chapterId, chapterName, chapterIndex, paragraphIndex));
        mIsShowComment.setValue(true);
    }

    /**
     * 按名称注册事件监听，同名只注册一次
     */
    public final void registerListener(String s, Class type, ReadMenuObserver e_) {
        HashMap<String, ReadMenuObserver> map = listeners;
        // A repeated name is ignored: the first observer stays in the map and stays registered,
        // and the new one is never passed on.
        if (!map.containsKey(s)) {
            map.put(s, e_);
            k_2.C(s).a(e_);
        }

    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // WindowInsets.Type exists from API 30, so older versions take the else branch.
        if (Build.VERSION.SDK_INT >= 30) {
            if (windowInsets != null) {
                windowInsets.getInsets(WindowInsets.Type.navigationBars());
                windowInsets.getInsets(WindowInsets.Type.statusBars());
            }
        } else {
            dd.a_2.V(getContext());
            dd.a_2.Y(getContext());
        }
        // The insets passed in go on to ConstraintLayout's own handling, and its result is
        // returned as is.
        WindowInsets windowInsets2 = super.onApplyWindowInsets(windowInsets);
        return windowInsets2;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaches again the observers that the last detach removed.
        for (String name : detachedListeners.keySet()) {
            ReadMenuObserver observer = detachedListeners.get(name);
            // A name registered again between detach and attach keeps its newer observer, and the
            // saved one is dropped.
            if (!listeners.containsKey(name)) {
                listeners.put(name, observer);
                k_2.C(name).a(observer);
            }
        }
        detachedListeners.clear();
        // Runs after the restore: on the first attach it registers this name, and after a reattach
        // the restored observer makes this call a no-op.
        registerListener("book_update_check", BookUpdateEvent.class, new ReadMenuObserver(this, 20));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HashMap<String, ReadMenuObserver> map = listeners;
        // Loops over a copy of the names, and each observer is passed to e for its name.
        for (String next : new HashSet<>(map.keySet())) {
            Observer observer = (Observer) map.get(next);
            if (observer != null) {
                k_2.C(next).e(observer);
            }
        }
        // putAll overwrites any saved observer with the same name, so only the latest one per name
        // is restored.
        detachedListeners.putAll(map);
        map.clear();
    }

    public final void setBasePath(String path) {
        basePath = path;
        // Keeps the text after the last slash: "/books/a.txt" gives "a.txt", and a path with no
        // slash gives lastIndexOf -1 plus 1, so the whole path.
        String substring = path.substring(path.lastIndexOf("/") + 1);
        fileName = substring;
        // The download task is looked up by fileName, not by the full path.
        BookTask task = ServiceActions.findDownloadTask(substring);
        DownloadState state;
        // A missing task or a task with no state both fall back to DownloadState.CANCEL.
        if (task == null || (state = task.state) == null) {
            state = DownloadState.CANCEL;
        }
        mBookDownloadState.setValue(state);
    }

    public final void setBookSource(String name) {
        bookSource = name;
    }

    public final void setChapterId(String name) {
        chapterId = name;
    }

    /**
     * Stores the list itself, not a copy, so later changes by the caller show in showComment.
     */
    public final void setChapters(ArrayList<TChapter> list) {
        chapters = list;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }


    // Book shown in the menu (the reading screen sets them through the accessors below).
    public String title = "";
    public String author = "";
    public boolean isLocal;

    public final String getBookName() { return title; }

    public final void setBookName(String name) { this.title = name; }

    public final String getBookAuthor() { return author; }

    public final void setBookAuthor(String name) { this.author = name; }

    public final boolean isLocalBook() { return isLocal; }

    public final void setLocalBook(boolean local) { this.isLocal = local; }

    // The reading screen's names for the panel states.

    public final MutableState<Boolean> getTopMenuVisible() { return mIsShowTopBar; }

    public final MutableState<Boolean> getBottomMenuVisible() { return mIsShowBottomBar; }

    public final MutableState<Boolean> getCatalogPanelVisible() { return mIsShowChapterList; }

    public final MutableState<Boolean> getSettingsPanelVisible() { return mIsShowSettings; }

    public final MutableState<Boolean> getSourcePanelVisible() { return mIsShowFunLayout; }

    public final MutableState<Boolean> getStylePanelVisible() { return mIsShowFontInterface; }

    /**
     * The reading screen's call for a comment bubble of the chapter now shown: opens the comment
     * panel at that paragraph (guid and count of the bubble are not needed by the panel).
     */
    public final void showComment(String host, String bookId, String chapterUrl, String guid, int paragraph, int count) {
        // With no animView the index is 0; otherwise it is the factory's current chapter index.
        int chapterIndex = animView != null ? animView.factory.getChapterIndex() : 0;
        // Out-of-range indices give an empty name: with 3 chapters, index 5 or -1 yields "", and a
        // null chapter name also becomes "" on the next line.
        String chapterName = chapterIndex >= 0 && chapterIndex < chapters.size() ? chapters.get(chapterIndex).getChapterName() : "";
        // The chapter URL is passed on as the chapterId of the LoadCommentInfo.
        openComment(host, bookId, chapterUrl, chapterName == null ? "" : chapterName, chapterIndex, paragraph);
    }
}
