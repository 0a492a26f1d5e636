/*
 * Packs several unrelated three-argument callbacks into one function object, and its variant
 * number decides what invoke does with the captured first, second and third values. Variant 0
 * replays a list of recorded slot changes into a separate SlotTable, then moves an anchored group
 * into the caller's slot writer. Variant 2 sends a book-info result to the reading activity's UI
 * thread. The other variants are composable card bodies: invoke forwards them to drawCard, which
 * switches on the same variant to draw one of three things. These are a download button with a
 * state indicator, a clickable card around sort content, or a full-width row offering to expand a
 * comment's replies.
 */
package app.compose.remember;

import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotTable;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import app.seltenia.UpdateTask;
import app.comment2.SortIconCard;
import app.dispatch.BookTask;
import app.download.DownloadState;
import app.read.menu.BookDownloadAction;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;

import java.util.List;

import app.book.Comment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.theme.ReadTheme;
/* Imports used only by the R8-merged library variant 1 below, kept as decompiled but not compiled:
import pointer.PointerInputBlock;
import pointer.PointerInputFilter;
*/

public final class CardContentLambda extends Lambda implements Function3 {
    /**
     * Selects the behaviour. invoke handles 0 and 2 itself and sends every other value to
     * drawCard, which acts on 3 and 4 and treats anything else as the reply-row case.
     */
    public final int variant;
    /**
     * The captured values' types depend on variant. For 0 they are a SlotTable, an Anchor and a
     * List of changes; for 2 a ReadBookActivity and two Strings; for 3 a String, a Context and a
     * MutableState of DownloadState; for 4 three MutableStates; otherwise a ReadTheme, a Comment
     * and a Function2.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Takes the first captured value before the variant, then second and third; super(3) records
     * the function arity for Kotlin's Lambda.
     */
    public CardContentLambda(Object first, int variant, Object second, Object third) {
        super(3);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Composable body run with a card's column scope, where i carries the caller's change flags.
     * Each branch emits its UI into the composer passed in, so it must run inside an active
     * composition.
     */
    public final void drawCard(ColumnScope cardScope, Composer composer, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Skips only when the masked flags equal 16 and the composer reports skipping. For
        // example, i = 16 gives 16 & 81 = 16 and may skip, while i = 17 gives 17 and always
        // recomposes.
        if ((i & 81) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Sentinel that rememberedValue returns for a slot that has never been written; each
        // remember block below compares against it.
        Object empty = Composer.Companion.getEmpty();
        Alignment defaultAlignment = Alignment.Companion.getTopStart();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 3: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Caches one MutableInteractionSource in this group's slot on first composition
                // and reuses it on recomposition, so press state survives redraws.
                composerImpl.startReplaceableGroup(-492369756);
                Object slot = composerImpl.rememberedValue();
                if (slot == empty) {
                    slot = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(slot);
                }
                composerImpl.endReplaceableGroup();
                MutableInteractionSource interactionSource = (MutableInteractionSource) slot;
                Indication ripple = com.bumptech.glide.d_2.rememberRipple(0L, composerImpl, 384, 3);
                // The click runs a BookDownloadAction built from the captured Context and String.
                Modifier modifier = com.bumptech.glide.d_2.clickable(modifierCompanion, interactionSource, ripple, false, null, new BookDownloadAction((Context) second, (String) first), 28);
                MutableState state = (MutableState) third;
                // Box layout holding the download icon and the state indicator
                MeasurePolicy measurePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, defaultAlignment, false, composerImpl, -1323940314);
                Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
                androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                Function3 materializer = LayoutKt.materializerOf(modifier);
                // A node can only be emitted through an Applier; otherwise invalidApplier reports
                // the mismatch and no node is created.
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                // The first composition creates the layout node from the factory; later passes
                // reuse the existing node at this position.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                // Reusing is off while the measure policy, density, layout direction and view
                // configuration are written to the node, and it is turned back on before the
                // modifier is materialized.
                composerImpl.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl.enableReusing();
                // Materializes the modifier, including the clickable, onto this node through a
                // skippable updater.
                materializer.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // The icon is emitted before the indicator, so the indicator, centred with
                // BoxScope align, is drawn over it.
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_book_download, composerImpl, 0), "", SizeKt.wrapContentSize(g9.b_2.G(modifierCompanion, 10, 0, 10, 0, 10), Alignment.Companion.getCenter(), false), null, null, 0.0f, null, composerImpl, 440, 120);
                // Reading the state's value inside composition makes this body recompose whenever
                // the download state changes.
                int ordinal = ((DownloadState) ((SnapshotMutableState) state).getValue()).ordinal();
                Alignment alignment = Alignment.Companion.getCenter();
                // Ordinal 3 opens an empty group and draws no indicator; 5 uses the overload
                // taking 50.0f; any other ordinal uses the overload without it. Each branch has
                // its own group key, so Compose keeps their slots apart when the state switches.
                if (ordinal != 3) {
                    if (ordinal != 5) {
                        composerImpl.startReplaceableGroup(1421899185);
                        Modifier sized = com.bumptech.glide.d_2.size(modifierCompanion, 26);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sized, "<this>");
                        com.bumptech.glide.d_2.circularProgressIndicator(BoxScopeInstance.INSTANCE.align(sized, alignment), 0L, 2, composerImpl, 384, 2);
                    } else {
                        composerImpl.startReplaceableGroup(1421898949);
                        Modifier sized = com.bumptech.glide.d_2.size(modifierCompanion, 26);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sized, "<this>");
                        com.bumptech.glide.d_2.circularProgressIndicator(50.0f, BoxScopeInstance.INSTANCE.align(sized, alignment), 0L, 2, composerImpl, 3078, 4);
                    }
                } else {
                    composerImpl.startReplaceableGroup(1421898901);
                }
                o.i_2.j(composerImpl, false, false, true, false);
                composerImpl.endReplaceableGroup();
                return;
            }
            case 4: {
                // One colour value feeds both the background and the card colours, so the two
                // always match.
                long color = androidx.compose.ui.graphics.ColorKt.Color(0x00000000L);
                Modifier background = com.bumptech.glide.d_2.z(modifierCompanion, color, RectangleShapeKt.getRectangleShape());
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-492369756);
                Object slot = composerImpl.rememberedValue();
                if (slot == empty) {
                    slot = InteractionSourceKt.MutableInteractionSource();
                    composerImpl.updateRememberedValue(slot);
                }
                composerImpl.endReplaceableGroup();
                MutableInteractionSource interactionSource = (MutableInteractionSource) slot;
                Indication ripple = com.bumptech.glide.d_2.rememberRipple(0L, composerImpl, 384, 3);
                MutableState state = (MutableState) first;
                MutableState otherState = (MutableState) second;
                // Rebuilds the click handler when either state object is replaced. The
                // non-short-circuit | makes both changed() calls run every time, because each
                // consumes a slot and skipping one would misalign the reads that follow.
                composerImpl.startReplaceableGroup(511388516);
                boolean changed = composerImpl.changed(state) | composerImpl.changed(otherState);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new BookTask(13, state, otherState);
                    composerImpl.updateRememberedValue(onClick);
                }
                composerImpl.endReplaceableGroup();
                // The clickable wraps the background modifier, so the click area and ripple cover
                // the whole card.
                Modifier clickable = com.bumptech.glide.d_2.clickable(background, interactionSource, ripple, false, null, (Function0) onClick, 28);
                CardColors colors = com.bumptech.glide.d_2.E(color, composerImpl, 32774, 14);
                MutableState contentState = (MutableState) third;
                // The card content is a tracked composableLambda around a SortIconCard built from
                // the third and first states.
                CardKt.Card(clickable, null, colors, null, null, (Function3) ComposableLambdaKt.composableLambda(composerImpl, -1644079423, true, new SortIconCard(contentState, state, 0)), composerImpl, 196608, 26);
                return;
            }
            default: {
                ReadTheme style = (ReadTheme) first;
                Comment comment = (Comment) second;
                Function2 onExpand = (Function2) third;
                // The row takes full width and the theme background, and a BookTask built from the
                // comment and onExpand is passed to the outer modifier call.
                Modifier modifier = dd.a_2.z(com.bumptech.glide.d_2.A(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), style.getBackground()), new BookTask(14, comment, onExpand));
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Box layout holding the "expand replies" text
                MeasurePolicy measurePolicy = com.google.common.base.a_2.r(composerImpl, 733328855, defaultAlignment, false, composerImpl, -1323940314);
                Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
                androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                Function3 materializer = LayoutKt.materializerOf(modifier);
                if (!(composerImpl.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                composerImpl.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                com.bumptech.glide.d_2.E0(composerImpl, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                composerImpl.enableReusing();
                materializer.invoke(com.bumptech.glide.d_2.skippableUpdater(composerImpl), composerImpl, 0);
                composerImpl.startReplaceableGroup(2058660585);
                // The label puts the reply count between two fixed pieces; for example, replyCount
                // 7 gives "展开7回复 >".
                String text = "展开" + comment.replyCount + "回复 >";
                // Drawn in the theme's main text colour at 14 sp.
                c0.o0_2.c(text, g9.b_2.G(modifierCompanion, 10, 5, 0, 5, 4), style.getMainTextColor(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl, 3120, 0, 65520);
                o.i_2.j(composerImpl, false, true, false, false);
                return;
            }
        }
    }

    /**
     * Entry point for all variants: casts the three untyped arguments to what the chosen variant
     * expects and returns Unit. A mismatched variant and argument set fails with
     * ClassCastException at these casts.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (variant) {
            case 0: {
                Applier applier = (Applier) p1;
                SlotWriter slotWriter = (SlotWriter) p2;
                RememberManager applyContext = (RememberManager) p3;
                o.i_2.i(applier, "applier", slotWriter, "slots", applyContext, "rememberManager");
                // Applies each recorded change, in list order, to a fresh writer on the captured
                // SlotTable, then moves the group marked by the anchor into the caller's slots.
                List list = (List) third;
                SlotTable slotTable = (SlotTable) first;
                SlotWriter writer = slotTable.openWriter();
                // The finally block closes the writer even if a change throws, so the table is
                // never left with an open writer.
                try {
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ((Function3) list.get(index)).invoke(applier, writer, applyContext);
                    }
                } finally {
                    writer.close();
                }
                // The move runs between beginInsert and endInsert, which the writer needs in order
                // to accept groups from another table.
                slotWriter.beginInsert();
                Anchor anchor = (Anchor) second;
                // getClass throws NullPointerException for a null anchor before any slots are
                // moved.
                anchor.getClass();
                // anchorIndex resolves the anchor to the group's current index in the source
                // table, which may have shifted after the changes above.
                slotWriter.moveFrom(slotTable, slotTable.anchorIndex(anchor), false);
                slotWriter.endInsert();
                return unit;
            }
            /* R8-merged library variant 1 (the composed {} body of Compose's old pointerInput modifier), kept as decompiled, not compiled: nothing builds this variant and it builds SuspendingPointerInputFilter(viewConfiguration, density), which Compose 1.6 no longer has.
            case 1: {
                Modifier modifier = (Modifier) p1;
                ((Number) p3).intValue();
                androidx.core.view.m_2.z(modifier, "$this$composed");
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) p2);
                composerImpl.startReplaceableGroup(1175567217);
                Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.g1_2.e);
                androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.consume(androidx.compose.ui.platform.g1_2.p);
                composerImpl.startReplaceableGroup(1157296644);
                // Only density is checked. The filter is rebuilt on first use or when density
                // changes; a new view configuration alone keeps the old filter.
                boolean changed = composerImpl.changed(density);
                Object slot = composerImpl.nextSlot();
                Object empty = ComposerDefaults.empty;
                if (changed || slot == empty) {
                    slot = new PointerInputFilter(viewConfiguration, density);
                    composerImpl.updateValue(slot);
                }
                composerImpl.end(false);
                PointerInputFilter filter = (PointerInputFilter) slot;
                // first and second are passed as keys for the pointer block, and third is its
                // handler.
                com.bumptech.glide.e_2.j(filter, first, second, new PointerInputBlock(filter, (Function2) third, null), composerImpl);
                // Closes the outer group opened for this modifier; the inner group was closed
                // after the slot update.
                composerImpl.end(false);
                return filter;
            }
            */
            case 2: {
                int intValue = ((Number) p1).intValue();
                String desc = (String) p2;
                TBookInfo tBookInfo = (TBookInfo) p3;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desc, "desc");
                ReadBookActivity activity = (ReadBookActivity) first;
                // Result code 1 runs an UpdateTask with the two captured strings and the book
                // info; any other code runs a task built from desc and the activity.
                if (intValue != 1) {
                    // runOnUiThread lets this callback arrive on any thread: it runs at once when
                    // already on the UI thread and is posted there otherwise.
                    activity.runOnUiThread(new androidx.appcompat.app.s0_2(13, desc, activity));
                } else {
                    activity.runOnUiThread(new UpdateTask(activity, (String) second, (String) third, tBookInfo, 3));
                }
                return unit;
            }
            // Every composable variant delegates to drawCard, which reads variant again to choose
            // what to draw; p3 is the change-flags int.
            case 3:
                drawCard((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
            case 4:
                drawCard((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
            default:
                drawCard((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
        }
    }
}
