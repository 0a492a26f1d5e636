package app.compose.remember;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentState;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import download.BookDownloadButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import readbook.UpdateResultsTask;
import readmenu.MenuAction;
import readmenu.MenuComposables;
import readmenu.MenuIconContent;
import readmenu.StateIconContent;
import theme.MenuColors;
import widget.Widgets;

import java.util.ArrayList;

/**
 * One Function3 whose behaviour is chosen by kind. The meaning of first to fourth depends on kind.
 * Kind 0 takes a MovableContentState and a ComposerImpl. Kind 1 takes an activity and three
 * strings. Kind 2 takes a box scope, a position state, a tab state and a menu. Any other kind
 * takes a position state, a menu, a colors state and a density.
 */
public final class MenuVisibilityLambda extends Lambda implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MenuVisibilityLambda(Object first, Object second, Object third, Object fourth, int kind) {
        super(3);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Draws the content for kind 2 or for any other kind. invoke never sends kind 0 or 1 here, so
     * every kind except 2 draws the top bar.
     */
    public final void animatedContent(o.p_2 scope, Composer composer) {
        a.a_2 empty = a1.b_2.v;
        p0.i_2 modifierCompanion = p0.i_2.c;
        switch (kind) {
            case 2:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    u.p_2 boxScope = (u.p_2) first;
                    p0.l_2 padded = g9.b_2.G(modifierCompanion, 0.0F, 0.0F, 0.0F, 0, 7);
                    p0.f_2 center = jc.b_2.z;
                    p0.l_2 aligned = boxScope.a(padded, center);
                    e0.e1_2 positionState = (e0.e1_2) second;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Remembered callback. It is rebuilt only when positionState differs from the
                    // last composition or the slot still holds the empty value. Otherwise the
                    // cached instance is reused, so the modifier stays equal between
                    // recompositions.
                    composerImpl.e0(1157296644);
                    boolean changed = composerImpl.e(positionState);
                    Object onPositioned = composerImpl.G();
                    if (changed || onPositioned == empty) {
                        onPositioned = new androidx.compose.ui.platform.n0_2(positionState, 7);
                        composerImpl.s0(onPositioned);
                    }
                    composerImpl.s(false);
                    p0.l_2 boxModifier = androidx.compose.ui.layout.a_2.j(aligned, (eb.c_2) onPositioned);
                    e0.e1_2 tabState = (e0.e1_2) third;
                    ReadMenu2 menu = (ReadMenu2) fourth;
                    h1.b0_2 measurePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, center, false, composerImpl, -1323940314);
                    z1.b_2 density = (z1.b_2) composerImpl.k(androidx.compose.ui.platform.g1_2.e);
                    z1.i_2 layoutDirection = (z1.i_2) composerImpl.k(androidx.compose.ui.platform.g1_2.k);
                    androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(androidx.compose.ui.platform.g1_2.p);
                    j1.i_2.e.getClass();
                    c.e_2 nodeFactory = j1.h_2.b;
                    l0.c_2 boxContent = androidx.compose.ui.layout.a_2.h(boxModifier);
                    // A layout node can only be emitted through an Applier. Any other composer
                    // state stops here with an exception.
                    if (!(composerImpl.a instanceof Applier)) {
                        com.bumptech.glide.d_2.h0();
                        throw null;
                    }
                    // Create or reuse the layout node, then apply its measure policy and locals.
                    composerImpl.h0();
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.u0();
                    }
                    composerImpl.x = false;
                    com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, j1.h_2.e);
                    com.bumptech.glide.d_2.E0(composerImpl, density, j1.h_2.d);
                    com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, j1.h_2.f);
                    com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, j1.h_2.g);
                    composerImpl.r();
                    boxContent.o(new e0.b2_2(composerImpl), composerImpl, 0);
                    composerImpl.e0(2058660585);
                    // The third argument is 4 for any mode below 4 and mode + 1 otherwise. For
                    // example, mode 2 gives 4 and mode 5 gives 6.
                    Widgets.tabLayout(tabState, ((Number) ((e0.i2_2) menu.getMTabLayoutMode()).getValue()).intValue(),
                            ((Number) ((e0.i2_2) menu.getMTabLayoutMode()).getValue()).intValue() < 4 ? 4
                            : ((Number) ((e0.i2_2) menu.getMTabLayoutMode()).getValue()).intValue() + 1, composerImpl, 6, 0);
                    o.i_2.j(composerImpl, false, true, false, false);
                    return;
                }
            default:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    p0.l_2 fullWidth = u.c1_2.e(modifierCompanion, 1.0F);
                    e0.e1_2 positionState = (e0.e1_2) first;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Same remembering rule as the box branch. Only a changed positionState or an
                    // empty slot builds a new callback.
                    composerImpl.e0(1157296644);
                    boolean changed = composerImpl.e(positionState);
                    Object onPositioned = composerImpl.G();
                    if (changed || onPositioned == empty) {
                        onPositioned = new androidx.compose.ui.platform.n0_2(positionState, 10);
                        composerImpl.s0(onPositioned);
                    }
                    composerImpl.s(false);
                    p0.l_2 columnModifier = androidx.compose.ui.layout.a_2.j(fullWidth, (eb.c_2) onPositioned);
                    ReadMenu2 menu = (ReadMenu2) second;
                    e0.e1_2 colorsState = (e0.e1_2) third;
                    z1.b_2 density = (z1.b_2) fourth;
                    composerImpl.e0(-483455358);
                    u.a_2 verticalArrangement = u.i_2.c;
                    p0.d_2 horizontalAlignment = jc.b_2.D;
                    h1.b0_2 columnPolicy = u.v_2.a(verticalArrangement, horizontalAlignment, composerImpl);
                    composerImpl.e0(-1323940314);
                    e0.o2_2 localDensity = androidx.compose.ui.platform.g1_2.e;
                    z1.b_2 columnDensity = (z1.b_2) composerImpl.k(localDensity);
                    e0.o2_2 localLayoutDirection = androidx.compose.ui.platform.g1_2.k;
                    z1.i_2 columnDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
                    e0.o2_2 localViewConfiguration = androidx.compose.ui.platform.g1_2.p;
                    androidx.compose.ui.platform.i2_2 columnConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
                    j1.i_2.e.getClass();
                    c.e_2 nodeFactory = j1.h_2.b;
                    l0.c_2 columnContent = androidx.compose.ui.layout.a_2.h(columnModifier);
                    // Checked once here and reused for every nested node emitted below.
                    boolean hasApplier = composerImpl.a instanceof Applier;
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.h0();
                        throw null;
                    }
                    composerImpl.h0();
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.u0();
                    }
                    composerImpl.x = false;
                    u.k0_2 setMeasurePolicy = j1.h_2.e;
                    com.bumptech.glide.d_2.E0(composerImpl, columnPolicy, setMeasurePolicy);
                    u.k0_2 setDensity = j1.h_2.d;
                    com.bumptech.glide.d_2.E0(composerImpl, columnDensity, setDensity);
                    u.k0_2 setLayoutDirection = j1.h_2.f;
                    com.bumptech.glide.d_2.E0(composerImpl, columnDirection, setLayoutDirection);
                    j1.g_2 setViewConfiguration = j1.h_2.g;
                    com.bumptech.glide.d_2.E0(composerImpl, columnConfiguration, setViewConfiguration);
                    composerImpl.r();
                    columnContent.o(new e0.b2_2(composerImpl), composerImpl, 0);
                    composerImpl.e0(2058660585);
                    // Store the status bar height before the spacer below reads it back through
                    // getFuckerStatusHeight. If this line moves after the spacer, the spacer is
                    // sized from the previous value.
                    menu.setFuckerStatusHeight(Widgets.statusBarHeight(menu.getContext()));
                    e0.i2_2 colors = (e0.i2_2) colorsState;
                    long background = ((MenuColors) colors.getValue()).background;
                    q.k0_2 shape = w7.l_2.e;
                    // Reading the colors state here means the bar recomposes when MenuColors
                    // change.
                    p0.l_2 barModifier = com.bumptech.glide.d_2.z(modifierCompanion, background, shape);
                    composerImpl.e0(-483455358);
                    h1.b0_2 barPolicy = u.v_2.a(verticalArrangement, horizontalAlignment, composerImpl);
                    composerImpl.e0(-1323940314);
                    z1.b_2 barDensity = (z1.b_2) composerImpl.k(localDensity);
                    z1.i_2 barDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
                    androidx.compose.ui.platform.i2_2 barConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
                    l0.c_2 barContent = androidx.compose.ui.layout.a_2.h(barModifier);
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.h0();
                        throw null;
                    }
                    composerImpl.h0();
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.u0();
                    }
                    composerImpl.x = false;
                    com.bumptech.glide.d_2.E0(composerImpl, barPolicy, setMeasurePolicy);
                    com.bumptech.glide.d_2.E0(composerImpl, barDensity, setDensity);
                    com.bumptech.glide.d_2.E0(composerImpl, barDirection, setLayoutDirection);
                    com.bumptech.glide.d_2.E0(composerImpl, barConfiguration, setViewConfiguration);
                    composerImpl.r();
                    barContent.o(new e0.b2_2(composerImpl), composerImpl, 0);
                    composerImpl.e0(2058660585);
                    // Space for the status bar above the top row.
                    g9.b_2.f(u.c1_2.f(u.c1_2.g(modifierCompanion, density.x(menu.getFuckerStatusHeight()))), composerImpl, 0);
                    // Top row is 56 high with padding 5. Spacing 5 and end padding 10 are reused
                    // by the items that follow.
                    p0.l_2 rowHeight = u.c1_2.g(modifierCompanion, 56);
                    float spacing = 5;
                    p0.l_2 rowModifier = g9.b_2.E(rowHeight, spacing);
                    composerImpl.e0(693286680);
                    u.c_2 horizontalArrangement = u.i_2.a;
                    p0.e_2 verticalAlignment = jc.b_2.A;
                    h1.b0_2 rowPolicy = u.y0_2.a(horizontalArrangement, verticalAlignment, composerImpl);
                    composerImpl.e0(-1323940314);
                    z1.b_2 rowDensity = (z1.b_2) composerImpl.k(localDensity);
                    z1.i_2 rowDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
                    androidx.compose.ui.platform.i2_2 rowConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
                    l0.c_2 rowContent = androidx.compose.ui.layout.a_2.h(rowModifier);
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.h0();
                        throw null;
                    }
                    composerImpl.h0();
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.u0();
                    }
                    composerImpl.x = false;
                    com.bumptech.glide.d_2.E0(composerImpl, rowPolicy, setMeasurePolicy);
                    com.bumptech.glide.d_2.E0(composerImpl, rowDensity, setDensity);
                    com.bumptech.glide.d_2.E0(composerImpl, rowDirection, setLayoutDirection);
                    com.bumptech.glide.d_2.E0(composerImpl, rowConfiguration, setViewConfiguration);
                    composerImpl.r();
                    rowContent.o(new e0.b2_2(composerImpl), composerImpl, 0);
                    composerImpl.e0(2058660585);
                    u.a1_2 rowScope = u.a1_2.a;
                    float corner = 360;
                    y.e_2 iconShape = y.f_2.b(corner);
                    long transparent = u0.q_2.f;
                    // This leading icon is shown for local and remote books alike.
                    com.bumptech.glide.e_2.c(null, iconShape, com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null, null,
                            fb.j_2.p(composerImpl, -926812012, new MenuIconContent(menu, colors, 0)), composerImpl, 196608, 25);
                    String title = menu.title;
                    long titleSize = g9.b_2.t(18);
                    s1.m_2 fontWeight = s1.m_2.j;
                    float endPadding = 10;
                    c0.o0_2.c(title, rowScope.c(rowScope.b(g9.b_2.G(modifierCompanion, spacing, 0.0F, endPadding, 0.0F, 10)), true), ((MenuColors) colors.getValue()).content,
                            titleSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 199680, 3120, 55248);
                    // The group is opened whether or not the branch runs. When isLocal changes,
                    // only this group's content is swapped and the slots after it stay in place.
                    composerImpl.e0(1970061043);
                    // Local books show only the leading icon and title. Remote books add the
                    // download button and two more icons, each preceded by a 5 by 10 spacer.
                    if (!menu.isLocal) {
                        BookDownloadButton.show(menu.book, menu.getMBookDownloadState(), menu.getMBookDownloadCount(), composerImpl, 0);
                        g9.b_2.f(u.c1_2.j(u.c1_2.g(modifierCompanion, spacing), endPadding), composerImpl, 6);
                        com.bumptech.glide.e_2.c(null, y.f_2.b(corner), com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null,
                                null, fb.j_2.p(composerImpl, 1796646745, new MenuIconContent(menu, colors, 1)), composerImpl, 196608, 25);
                        g9.b_2.f(u.c1_2.j(u.c1_2.g(modifierCompanion, spacing), endPadding), composerImpl, 6);
                        com.bumptech.glide.e_2.c(null, y.f_2.b(corner), com.bumptech.glide.d_2.E(transparent, composerImpl, 32774, 14), null,
                                null, fb.j_2.p(composerImpl, -2056019582, new StateIconContent(colors, 0)), composerImpl, 196608, 25);
                    }
                    o.i_2.j(composerImpl, false, false, true, false);
                    composerImpl.s(false);
                    // Divider 1 high across the full width, in the theme's divider colour.
                    u.o_2.a(com.bumptech.glide.d_2.A(u.c1_2.g(u.c1_2.e(modifierCompanion, 1.0F), 1), ((MenuColors) colors.getValue()).divider),
                            composerImpl, 0);
                    // Opened unconditionally for the same reason as the group above the action
                    // icons.
                    composerImpl.e0(1084496951);
                    if (!menu.isLocal) {
                        String sourceUrl = menu.sourceUrl;
                        // The source row appears only for remote books whose sourceUrl is non-null
                        // and non-empty and for which nb.l_2.b1 returns false.
                        if (!(sourceUrl == null || sourceUrl.length() == 0 || nb.l_2.b1(sourceUrl))) {
                            p0.l_2 sourceModifier = Widgets.clickable(g9.b_2.G(com.bumptech.glide.d_2.z(modifierCompanion, transparent, shape), 0.0F, 0.0F, 0.0F, 0, 7),
                                    new MenuAction(menu, 2));
                            composerImpl.e0(693286680);
                            h1.b0_2 sourcePolicy = u.y0_2.a(horizontalArrangement, verticalAlignment, composerImpl);
                            composerImpl.e0(-1323940314);
                            z1.b_2 sourceDensity = (z1.b_2) composerImpl.k(localDensity);
                            z1.i_2 sourceDirection = (z1.i_2) composerImpl.k(localLayoutDirection);
                            androidx.compose.ui.platform.i2_2 sourceConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(localViewConfiguration);
                            l0.c_2 sourceContent = androidx.compose.ui.layout.a_2.h(sourceModifier);
                            if (!hasApplier) {
                                com.bumptech.glide.d_2.h0();
                                throw null;
                            }
                            composerImpl.h0();
                            if (composerImpl.L) {
                                composerImpl.l(nodeFactory);
                            } else {
                                composerImpl.u0();
                            }
                            composerImpl.x = false;
                            com.bumptech.glide.d_2.E0(composerImpl, sourcePolicy, setMeasurePolicy);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceDensity, setDensity);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceDirection, setLayoutDirection);
                            com.bumptech.glide.d_2.E0(composerImpl, sourceConfiguration, setViewConfiguration);
                            composerImpl.r();
                            sourceContent.o(new e0.b2_2(composerImpl), composerImpl, 0);
                            composerImpl.e0(2058660585);
                            // Label is the localised book_source string followed by ": ".
                            String label = menu.getContext().getString(R.string.book_source) + ": ";
                            long labelColor = ((MenuColors) colors.getValue()).content;
                            c0.o0_2.c(label, g9.b_2.G(g9.b_2.E(modifierCompanion, 7), 8, 0.0F, 0.0F, 0.0F, 14), labelColor, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, null, null, composerImpl, 48, 0, 65528);
                            String sourceText;
                            long sourceColor;
                            // Show the address only when it is a web link, otherwise the source name.
                            if (!nb.l_2.q1(false, menu.sourceUrl, "https://") && !nb.l_2.q1(false, menu.sourceUrl, "http://")) {
                                // Each branch opens its own keyed group, so the composer can tell
                                // which branch was composed last time.
                                composerImpl.e0(1850682863);
                                sourceText = menu.sourceName;
                                sourceColor = ((MenuColors) colors.getValue()).content;
                            } else {
                                composerImpl.e0(1850682330);
                                sourceText = menu.sourceUrl;
                                sourceColor = ((MenuColors) colors.getValue()).content;
                            }
                            c0.o0_2.c(sourceText, rowScope.b(rowScope.c(u.c1_2.f(g9.b_2.G(modifierCompanion, 0.0F, 0.0F, endPadding, 0.0F, 11)), false)), sourceColor, 0L,
                                    null, null, null, 0L, null, null, 0L, 2, false, 1, null, null, composerImpl, 0, 3120, 55288);
                            o.i_2.j(composerImpl, false, false, true, false);
                            composerImpl.s(false);
                        }
                    }
                    o.i_2.j(composerImpl, false, false, true, false);
                    composerImpl.s(false);
                    androidx.core.view.m_2.a(MenuComposables.bottomShadow, u.c1_2.f(androidx.compose.ui.draw.a_2.a(u.c1_2.g(modifierCompanion, 6), 0.4F)),
                            null, composerImpl, 54, 4);
                    // These closing calls must match, in reverse order, the groups and nodes
                    // opened above. Dropping or reordering one leaves the composer's groups
                    // unbalanced.
                    composerImpl.s(false);
                    composerImpl.s(true);
                    composerImpl.s(false);
                    composerImpl.s(false);
                    return;
                }
        }
    }

    /**
     * Kind 0 applies a slot change. Kind 1 posts an UpdateResultsTask. Kind 2 and every other kind
     * draw composable content.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                {
                    Applier applier = (Applier) p1;
                    SlotWriter slots = (SlotWriter) p2;
                    o.i_2.i(applier, "<anonymous parameter 0>", slots, "slots", (RememberManager) p3, "<anonymous parameter 2>");
                    MovableContentState state = (MovableContentState) first;
                    // When no state was captured, it is taken from the parent composition context
                    // of the captured ComposerImpl. If that also yields null, the change aborts
                    // with an exception.
                    if (state == null) {
                        e0.c0_2 parentContext = ((ComposerImpl) second).b;
                        a8.a_2.A(third);
                        state = parentContext.h();
                        if (state == null) {
                            com.bumptech.glide.c_2.A("Could not resolve state for movable content");
                            throw null;
                        }
                    }
                    state.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "table");
                    com.bumptech.glide.c_2.s0(slots.m <= 0 && slots.o(slots.r + 1) == 1);
                    int groupIndex = slots.r;
                    int slotIndex = slots.h;
                    int slotEnd = slots.i;
                    slots.a(1);
                    slots.J();
                    slots.e();
                    throw null;
                }
            case 1:
                {
                    int index = ((Number) p1).intValue();
                    String desc = (String) p2;
                    ArrayList list = (ArrayList) p3;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desc, "desc");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
                    ReadBookActivity activity = (ReadBookActivity) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    String fourthText = (String) fourth;
                    // runOnUiThread runs the task at once on the UI thread and posts it from any
                    // other thread, so this callback may arrive on any thread.
                    activity.runOnUiThread(new UpdateResultsTask(index, list, secondText, activity, thirdText, desc, fourthText));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    o.p_2 scope = (o.p_2) p1;
                    Composer composer = (Composer) p2;
                    ((Number) p3).intValue();
                    animatedContent(scope, composer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    o.p_2 scope = (o.p_2) p1;
                    Composer composer = (Composer) p2;
                    ((Number) p3).intValue();
                    animatedContent(scope, composer);
                    return Unit.INSTANCE;
                }
        }
    }
}
