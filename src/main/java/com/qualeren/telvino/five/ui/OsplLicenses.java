/*
 * Renders the open-source license list with Jetpack Compose. OsplScreen lays out a full-size
 * column holding a LazyColumn whose item content comes from OsplListContent. OsplLicenseItem draws
 * one OsplInfo as a box around a column of its three strings, reading titleColor and bodyColor
 * each time it composes. Both composables follow the same sequence: open a restart group, skip
 * when nothing changed, otherwise emit layout nodes, then register a lambda so the runtime can
 * recompose them with the same arguments.
 */
package com.qualeren.telvino.five.ui;

import java.util.ArrayList;

/**
 * 开源协议展示
 */
public abstract class OsplLicenses {
    /**
     * Colors are packed ARGB longs: 0xFFFFFFFF is opaque white and 0xFF000000 is opaque black.
     * These three fields are public and mutable, so any code may change them before the list
     * composes.
     */
    public static long cardColor = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
    public static long titleColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
    public static long bodyColor = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);

    public static final ArrayList<OsplInfo> LICENSES = kotlin.collections.CollectionsKt.arrayListOf(new OsplInfo[]{
            new OsplInfo(
                    "Calligraphy",
                    "Copyright 2013 Alex Rowan",
                    "https://github.com/InflationX/Calligraphy"
            ),
            new OsplInfo(
                    "ViewPump",
                    "Copyright 2013 Alex Rowan",
                    "https://github.com/InflationX/ViewPump"
            ),
            new OsplInfo(
                    "DslTabLayout",
                    "Copyright (c) 2021 tabdev",
                    "https://github.com/tabdev/DslTabLayout"
            ),
            new OsplInfo(
                    "Glide",
                    "Copyright 2014 Google, Inc. All rights reserved.",
                    "https://github.com/bumptech/glide"
            ),
            new OsplInfo(
                    "Glide Transformations",
                    "Copyright (C) 2020 imagedev",
                    "https://github.com/imagedev/glide-transformations"
            ),
            new OsplInfo(
                    "Live Event Bus",
                    "1.8.0",
                    "https://github.com/busdev/LiveEventBus"
            ),
            new OsplInfo(
                    "Gson",
                    "Copyright 2008 Google Inc.",
                    "https://github.com/google/gson"
            ),
            new OsplInfo(
                    "Zip4j",
                    "2.11.3",
                    "https://github.com/zipdev/zip4j"
            ),
            new OsplInfo(
                    "HuTool",
                    "5.8.16",
                    "https://github.com/dromara/hutool"
            ),
            new OsplInfo(
                    "Jsoup",
                    "Copyright (c) 2009-2023 Sam Ellery <https://jsoup.org/>",
                    "https://github.com/htmldev/jsoup"
            ),
    });

    public static final void OsplScreen(androidx.compose.runtime.Composer composer, final int i) {
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        // The integer is this group's fixed key; it must stay the same across recompositions or
        // the runtime treats the group as new.
        composerImpl.startRestartGroup(266639483);
        // When no flags are passed and the composer is in skip mode, the previous output is kept
        // and nothing in the else branch runs.
        if (i == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Column setup: fill all available space, stack children from the top and align them
            // to the start edge.
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
            composerImpl.startReplaceableGroup(-483455358);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals so
            // the new layout node matches its surroundings.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            kotlin.jvm.functions.Function3 content = androidx.compose.ui.layout.LayoutKt.materializerOf(modifier);
            // invalidApplier throws, so throw null is never reached; it only keeps the branch from
            // falling through.
            if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused instead.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            // The measure policy, density and layout direction are each passed with their matching
            // ComposeUiNode setter, and the view configuration and content follow on the next
            // line.
            com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            com.bumptech.glide.d_2.E0(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            o.i_2.h(0, content, com.google.common.base.a_2.p(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration(), composerImpl), composerImpl, 2058660585);
            // Lazy list filling the column, with OsplListContent.INSTANCE as its content; the
            // other parameters are left null or false.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F), null, null, false, null, null, null, false, OsplListContent.INSTANCE, composerImpl, 100663302, 254);
            o.i_2.j(composerImpl, false, true, false, false);
        }
        // A null scope means no restart needs registering; otherwise a ComposeUpdateLambda
        // carrying the same i is registered so this screen can be recomposed on its own.
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeUpdateLambda(i));
        }
    }

    /**
     * Composes one entry as a full-width box combined with LicenseItemStyle.INSTANCE through
     * dd.a_2.z, holding an inner column. The column passes name with titleColor, 16 sp and bold
     * weight to c0.o0_2.c, then license and github each with bodyColor and 14 sp.
     */
    public static final void OsplLicenseItem(OsplInfo info, androidx.compose.runtime.Composer composer, int i) {
        int dirty;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.startRestartGroup(1130905864);
        // Works out whether info changed. When the caller left the bits of 14 clear, 4 is set if
        // the composer reports info changed and 2 if it does not; otherwise the caller's flags are
        // used as given. Example: i = 0 with info unchanged gives dirty 2, (2 & 11) == 2, so a
        // skipping composer skips the body. If info changed, dirty is 4, 4 & 11 = 0, so the body
        // runs.
        if ((i & 14) == 0) {
            dirty = (composerImpl.changed(info) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((dirty & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier modifier2 = dd.a_2.z(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), LicenseItemStyle.INSTANCE);
            composerImpl.startReplaceableGroup(733328855);
            // Box measure policy anchoring its content at the top start; this outer node only
            // wraps the column below.
            androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // The composition-local keys are kept in variables so the inner column can consume
            // them again further down.
            androidx.compose.runtime.ProvidableCompositionLocal densityLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composerImpl.consume(densityLocal);
            androidx.compose.runtime.ProvidableCompositionLocal layoutDirectionLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(layoutDirectionLocal);
            androidx.compose.runtime.ProvidableCompositionLocal viewConfigurationLocal = androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration();
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(viewConfigurationLocal);
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            kotlin.jvm.functions.Function3 boxContent = androidx.compose.ui.layout.LayoutKt.materializerOf(modifier2);
            // The applier check runs once, and its result is reused for the inner column node.
            boolean hasApplier = composerImpl.getApplier() instanceof androidx.compose.runtime.Applier;
            if (!hasApplier) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            com.bumptech.glide.d_2.E0(composerImpl, boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            com.bumptech.glide.d_2.E0(composerImpl, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            o.i_2.h(0, boxContent, com.google.common.base.a_2.p(composerImpl, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration(), composerImpl), composerImpl, 2058660585);
            // The inner column's modifier starts from the bare Modifier rather than the box's
            // modifier, and g9.b_2.F is given 15f four times.
            androidx.compose.ui.Modifier paddedModifier = g9.b_2.F(modifier, 15f, 15f, 15f, 15f);
            composerImpl.startReplaceableGroup(-483455358);
            androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density2 = (androidx.compose.ui.unit.Density) composerImpl.consume(densityLocal);
            androidx.compose.ui.unit.LayoutDirection layoutDirection2 = (androidx.compose.ui.unit.LayoutDirection) composerImpl.consume(layoutDirectionLocal);
            androidx.compose.ui.platform.ViewConfiguration viewConfiguration2 = (androidx.compose.ui.platform.ViewConfiguration) composerImpl.consume(viewConfigurationLocal);
            kotlin.jvm.functions.Function3 columnContent = androidx.compose.ui.layout.LayoutKt.materializerOf(paddedModifier);
            if (!hasApplier) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            // A single call here receives all four value and setter pairs for the inner column,
            // followed by its content.
            o.i_2.h(0, columnContent, com.google.common.base.a_2.q(composerImpl, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composerImpl, density2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity(), composerImpl, layoutDirection2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection(), composerImpl, viewConfiguration2, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration(), composerImpl), composerImpl, 2058660585);
            c0.o0_2.c(info.name, null, titleColor, androidx.compose.ui.unit.TextUnitKt.getSp(16), null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 199680, 3072, 57298);
            c0.o0_2.c(info.license, null, bodyColor, androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 3072, 3072, 57330);
            c0.o0_2.c(info.github, null, bodyColor, androidx.compose.ui.unit.TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 3072, 3072, 57330);
            o.i_2.j(composerImpl, false, true, false, false);
            o.i_2.j(composerImpl, false, true, false, false);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda is given the original i, 5 and info, so a recomposition redraws
            // the same entry.
            scope.updateScope(new p.l0_2(i, 5, info));
        }
    }

}
