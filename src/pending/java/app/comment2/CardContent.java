/*
 * Builds a card's column content for Compose. A clickable region runs a kind-1
 * ConditionalLaunchLambda over the pager, scope and onHeaderClick. Inside it, an image from
 * R.drawable.baseline_expand_more_24 is tinted with colors.f and given the float held in
 * expandedState. o receives the column scope, composer and changed flags in that order, and
 * returns ta.m_2.a when it completes.
 */
package app.comment2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.platform.i2_2;

import com.qualeren.telvino.five.R;

public final class CardContent extends fb.k_2 implements eb.f_2 {
    public final w.y_2 pager;
    public final ob.v_2 scope;
    public final eb.a_2 onHeaderClick;
    public final y6.a_2 colors;
    public final e0.e1_2 expandedState;

    public CardContent(w.y_2 pager, ob.v_2 scope, eb.a_2 onHeaderClick, y6.a_2 colors, e0.e1_2 expandedState) {
        super(3);
        this.pager = pager;
        this.scope = scope;
        this.onHeaderClick = onHeaderClick;
        this.colors = colors;
        this.expandedState = expandedState;
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3) {
        u.w_2 columnScope = (u.w_2) obj;
        e0.j_2 composer = (e0.j_2) obj2;
        int changed = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
        // When the flags masked with 0x51 equal 16 and D() on the composer is true, Z() is called
        // and the method returns before building anything. A matching mask with D() false falls
        // through and builds normally.
        if ((changed & 0x51) == 16) {
            e0.a0_2 loader = (e0.a0_2) composer;
            if (loader.D()) {
                loader.Z();
                return ta.m_2.a;
            }
        }
        p0.l_2 modifier = u.c1_2.c(p0.i_2.c, 1.0f);
        // Kind 1 makes a click hand LoadFirstPage to scope when pager.l() returns 1, and call
        // onHeaderClick otherwise. Kind 0 would use PagerLoadSuspend instead.
        eb.a_2 onClick = new ConditionalLaunchLambda(this.pager, this.scope, this.onHeaderClick, 1);
        p0.l_2 fillmaxWidth = dd.a_2.z(modifier, onClick);
        p0.d_2 alignment = jc.b_2.E;
        u.b_2 arrangement = u.i_2.e;
        e0.a0_2 loader2 = (e0.a0_2) composer;
        loader2.e0(-483455358);
        h1.b0_2 measurePolicy = u.v_2.a(arrangement, alignment, loader2);
        loader2.e0(-1323940314);
        z1.b_2 density = (z1.b_2) loader2.k(androidx.compose.ui.platform.g1_2.e);
        z1.i_2 layoutDirectionSystem = (z1.i_2) loader2.k(androidx.compose.ui.platform.g1_2.k);
        i2_2 viewConfig = (i2_2) loader2.k(androidx.compose.ui.platform.g1_2.p);
        j1.i_2.e.getClass();
        c.e_2 constructor = j1.h_2.b;
        l0.c_2 measureBlock = androidx.compose.ui.layout.a_2.h(fillmaxWidth);
        if (!(loader2.a instanceof e0.d_2)) {
            com.bumptech.glide.d_2.h0();
            throw null;
        }
        loader2.h0();
        if (loader2.L) {
            loader2.l(constructor);
        } else {
            loader2.u0();
        }
        loader2.x = false;
        com.bumptech.glide.d_2.E0(loader2, measurePolicy, j1.h_2.e);
        com.bumptech.glide.d_2.E0(loader2, density, j1.h_2.d);
        com.bumptech.glide.d_2.E0(loader2, layoutDirectionSystem, j1.h_2.f);
        o.i_2.h(0, measureBlock, com.google.common.base.a_2.p(loader2, viewConfig, j1.h_2.g, loader2), loader2, 2058660585);
        // The same 30 is passed to both modifier calls below, so changing it affects both sizes at
        // once.
        float padding = 30;
        p0.l_2 modifierPadding = u.c1_2.j(u.c1_2.g(p0.i_2.c, padding), padding);
        String description = CommentScreensKt.contentDescription;
        // expandedState is cast to e0.i2_2 and its value unboxed through Number, so it must hold a
        // numeric value. The float read on each call feeds the image's modifier chain.
        p0.l_2 modifierRotate = androidx.compose.ui.draw.a_2.f(modifierPadding, ((Number) ((e0.i2_2) this.expandedState).getValue()).floatValue());
        jc.i0_2 contentScale = a1.b_2.B;
        x0.c_2 painter = fb.j_2.H(R.drawable.baseline_expand_more_24, loader2);
        long j = this.colors.f;
        // Below API 29 the filter is a PorterDuffColorFilter built from the converted color and
        // mode. From API 29 up, a helper receives the same color and the same mode value 5.
        ColorFilter colorFilter = Build.VERSION.SDK_INT >= 29 ? u0.k_2.a.a(j, 5) : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.m(j), androidx.compose.ui.graphics.a_2.o(5));
        g9.b_2.c(painter, "dissm", modifierRotate, null, contentScale, 0.0f, new u0.r_2(colorFilter), loader2, 24632, 40);
        o.i_2.j(loader2, false, true, false, false);
        return ta.m_2.a;
    }
}
