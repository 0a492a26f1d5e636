package com.qualeren.telvino.five.ui;

import java.util.ArrayList;

/**
 * 开源协议展示
 */
public abstract class OsplLicenses {
    /**
     * Public and mutable. OsplLicenseItem reads titleColor and bodyColor each time it runs, so a
     * new value affects only items composed after the change. cardColor is not read in this file.
     */
    public static long cardColor = u0.q_2.c;
    public static long titleColor = u0.q_2.b;
    public static long bodyColor = u0.q_2.b;

    public static final ArrayList<OsplInfo> LICENSES = com.bumptech.glide.c_2.o(new OsplInfo[]{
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

    /**
     * i comes from the caller. When it is 0, composerImpl.D() decides whether the body is skipped
     * through Z(). The body is a full-size column holding fb.j_2.g with
     * ChapterListContent.INSTANCE, and LICENSES is not read here.
     */
    public static final void OsplScreen(e0.j_2 composer, final int i) {
        e0.a0_2 composerImpl = (e0.a0_2) composer;
        composerImpl.f0(266639483);
        if (i == 0 && composerImpl.D()) {
            composerImpl.Z();
        } else {
            p0.l_2 modifier = u.c1_2.c(p0.i_2.c, 1.0F);
            composerImpl.e0(-483455358);
            h1.b0_2 measurePolicy = u.v_2.a(u.i_2.c, jc.b_2.D, composerImpl);
            composerImpl.e0(-1323940314);
            z1.b_2 density = (z1.b_2) composerImpl.k(androidx.compose.ui.platform.g1_2.e);
            z1.i_2 layoutDirection = (z1.i_2) composerImpl.k(androidx.compose.ui.platform.g1_2.k);
            androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(androidx.compose.ui.platform.g1_2.p);
            c.e_2 nodeFactory = j1.h_2.b;
            l0.c_2 content = androidx.compose.ui.layout.a_2.h(modifier);
            // If h0() returns, throw null raises a NullPointerException. Nothing below runs unless
            // composerImpl.a is an e0.d_2.
            if (!(composerImpl.a instanceof e0.d_2)) {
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
            com.bumptech.glide.d_2.E0(composerImpl, measurePolicy, j1.h_2.e);
            com.bumptech.glide.d_2.E0(composerImpl, density, j1.h_2.d);
            com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, j1.h_2.f);
            o.i_2.h(0, content, com.google.common.base.a_2.p(composerImpl, viewConfiguration, j1.h_2.g, composerImpl), composerImpl, 2058660585);
            fb.j_2.g(u.c1_2.c(p0.i_2.c, 1.0F), null, null, false, null, null, null, false, ChapterListContent.INSTANCE, composerImpl, 100663302, 254);
            // This single j call matches the single column opened above.
            o.i_2.j(composerImpl, false, true, false, false);
        }
        e0.p1 scope = composerImpl.w();
        if (scope != null) {
            // The lambda receives the caller's original i.
            scope.d = new ComposeUpdateLambda(i);
        }
    }

    public static final void OsplLicenseItem(OsplInfo info, e0.j_2 composer, int i) {
        int dirty;
        e0.a0_2 composerImpl = (e0.a0_2) composer;
        composerImpl.f0(1130905864);
        // The bits of i under mask 14 (0b1110) describe info. When none of them is set, e(info)
        // chooses 4 or 2. For example, i = 0 with e false gives dirty 2.
        if ((i & 14) == 0) {
            dirty = (composerImpl.e(info) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // 11 is 0b1011, so only the 2 bit may be set for the skip path, and D() must also agree.
        // Dirty 2 qualifies, while 4 or 6 always runs the body.
        if ((dirty & 11) == 2 && composerImpl.D()) {
            composerImpl.Z();
        } else {
            p0.i_2 modifier = p0.i_2.c;
            p0.l_2 modifier2 = dd.a_2.z(u.c1_2.e(modifier, 1.0f), LicenseItemStyle.INSTANCE);
            composerImpl.e0(733328855);
            h1.b0_2 boxMeasurePolicy = u.o_2.c(jc.b_2.o, false, composerImpl);
            composerImpl.e0(-1323940314);
            e0.o2_2 densityLocal = androidx.compose.ui.platform.g1_2.e;
            z1.b_2 density = (z1.b_2) composerImpl.k(densityLocal);
            e0.o2_2 layoutDirectionLocal = androidx.compose.ui.platform.g1_2.k;
            z1.i_2 layoutDirection = (z1.i_2) composerImpl.k(layoutDirectionLocal);
            e0.o2_2 viewConfigurationLocal = androidx.compose.ui.platform.g1_2.p;
            androidx.compose.ui.platform.i2_2 viewConfiguration = (androidx.compose.ui.platform.i2_2) composerImpl.k(viewConfigurationLocal);
            c.e_2 nodeFactory = j1.h_2.b;
            l0.c_2 boxContent = androidx.compose.ui.layout.a_2.h(modifier2);
            // Computed once and reused by the inner column, which is created under the same check.
            boolean hasApplier = composerImpl.a instanceof e0.d_2;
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
            com.bumptech.glide.d_2.E0(composerImpl, boxMeasurePolicy, j1.h_2.e);
            com.bumptech.glide.d_2.E0(composerImpl, density, j1.h_2.d);
            com.bumptech.glide.d_2.E0(composerImpl, layoutDirection, j1.h_2.f);
            o.i_2.h(0, boxContent, com.google.common.base.a_2.p(composerImpl, viewConfiguration, j1.h_2.g, composerImpl), composerImpl, 2058660585);
            // Adds a margin of 15 on every side between the card edge and the three text lines.
            p0.l_2 paddedModifier = g9.b_2.F(modifier, 15f, 15f, 15f, 15f);
            composerImpl.e0(-483455358);
            h1.b0_2 columnMeasurePolicy = u.v_2.a(u.i_2.c, jc.b_2.D, composerImpl);
            composerImpl.e0(-1323940314);
            z1.b_2 density2 = (z1.b_2) composerImpl.k(densityLocal);
            z1.i_2 layoutDirection2 = (z1.i_2) composerImpl.k(layoutDirectionLocal);
            androidx.compose.ui.platform.i2_2 viewConfiguration2 = (androidx.compose.ui.platform.i2_2) composerImpl.k(viewConfigurationLocal);
            l0.c_2 columnContent = androidx.compose.ui.layout.a_2.h(paddedModifier);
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
            o.i_2.h(0, columnContent, com.google.common.base.a_2.q(composerImpl, columnMeasurePolicy, j1.h_2.e, composerImpl, density2, j1.h_2.d, composerImpl, layoutDirection2, j1.h_2.f, composerImpl, viewConfiguration2, j1.h_2.g, composerImpl), composerImpl, 2058660585);
            // The title uses size 16 and s1.m_2.j. The license and github lines below use 14 and
            // pass null in that slot.
            c0.o0_2.c(info.name, null, titleColor, g9.b_2.t(16), null, s1.m_2.j, null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 199680, 3072, 57298);
            c0.o0_2.c(info.license, null, bodyColor, g9.b_2.t(14), null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 3072, 3072, 57330);
            c0.o0_2.c(info.github, null, bodyColor, g9.b_2.t(14), null, null, null, 0L, null, null, 0L, 0, false, 1, null, null, composerImpl, 3072, 3072, 57330);
            // The first j closes the padded column and the second closes the outer box. Keep one j
            // per layout opened above, in reverse order.
            o.i_2.j(composerImpl, false, true, false, false);
            o.i_2.j(composerImpl, false, true, false, false);
        }
        e0.p1 scope = composerImpl.w();
        if (scope != null) {
            // Passes the caller's i, not dirty.
            scope.d = new p.l0_2(i, 5, info);
        }
    }

}
