/*
 * Builds, for a given Context, an ImageView that shows bookshelf_inner_shader_bottom stretched to
 * the view's bounds. The shared instance serves wherever a Function1 from Context to a view is
 * expected.
 */
package app.read.menu;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BookshelfBottomShaderFactory extends Lambda implements Function1 {
    public static final BookshelfBottomShaderFactory instance = new BookshelfBottomShaderFactory();


    public BookshelfBottomShaderFactory() {
        super(1);
    }


    @Override
    public final Object invoke(Object context) {
        Context ctx = (Context) context;

        // A null context fails here with a NullPointerException, before any view is built.
        Intrinsics.checkNotNullParameter(ctx, "it");

        final ImageView shaderView = new ImageView(ctx);
        shaderView.setImageResource(R.drawable.bookshelf_inner_shader_bottom);
        // FIT_XY scales width and height independently, so the shader fills any size without
        // keeping its aspect ratio.
        shaderView.setScaleType(ImageView.ScaleType.FIT_XY);

        return shaderView;
    }
}
