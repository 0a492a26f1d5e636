/*
 * Card body that shows an image loaded from the title string, with crossfade and the launcher icon
 * as placeholder, 108 units tall and clickable. Both kinds draw the same thing after the usual
 * composer skip check; kind only changes the number handed to the ContextAction run on click,
 * together with the captured context and the title.
 */
package app.comment2;

import android.content.Context;

import androidx.compose.ui.platform.p0_2;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import actions.ContextAction;
import app.bridge.CardScope;
import app.bridge.SizeModifiers;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.CompositionLocal;
import app.util.AppUtils;
import app.util.CommonUtils;
import base.Unit;
import functions.Function3;
import image.ImageRequest;
import image.ImageRequestBuilder;
import lambdas.LambdaBase;
import lambdas.ToastUtils;
import modifier.ModifierCompanion;
import painter.Painter;

public final class IconCardContent extends LambdaBase implements Function3 {
    public final Context context;
    public final String title;
    /**
     * 0 passes 1 to ContextAction; any other value passes 2. Drawing does not depend on it.
     */
    public final int kind;

    /**
     * Argument order is context, kind, title, unlike the field declaration order.
     */
    public IconCardContent(Context context, int kind, String title) {
        super(3);
        this.kind = kind;
        this.title = title;
        this.context = context;
    }

    @Override // functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        // Both branches cast the arguments identically and call drawCard, where kind takes effect;
        // a wrong argument type fails with ClassCastException.
        switch (kind) {

            default:
                drawCard((CardScope) scope, (Composer) composer, ((Number) changed).intValue());
                return unit;
            case 0:
                drawCard((CardScope) scope, (Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }

    public final void drawCard(CardScope cardScope, Composer composer, int changed) {

        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        int kind = this.kind;
        Context context = this.context;
        Integer placeholder = R.mipmap.ic_launcher;
        String title = this.title;
        switch (kind) {

            default: {
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // When the change bits masked with 81 equal 16 and the composer may skip, the
                // earlier output is kept.
                if ((changed & 81) == 16) {

                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                CompositionLocal local = p0_2.b;
                // The image loader's Context comes from the composition local p0_2.b, while the
                // click action uses the captured context field; the two may be different objects.
                Context context3 = (Context) ((ComposerImpl) composer).consume(local);

                ImageRequestBuilder builder = new ImageRequestBuilder(context3);
                // The title string is the request data, so it serves both as image source and as
                // the click payload.
                builder.data = title;
                builder.crossfade();
                builder.placeholderRes = placeholder;
                builder.placeholderDrawable = null;
                ImageRequest request = builder.build();
                // The launcher icon is also loaded as a Painter and passed alongside the request
                // to renderItemWithTint.
                Painter painter = ToastUtils.painterResource(R.mipmap.ic_launcher, composer);
                // In this branch ContextAction receives 2, along with the captured context and the
                // title.
                CommonUtils.renderItemWithTint(request,
                        AppUtils.clickable(
                                SizeModifiers.height(modifierCompanion, 108),
                                new ContextAction(context, 2, title)
                        ),
                        painter, composer
                );
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                if ((changed & 81) == 16) {

                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                CompositionLocal local3 = p0_2.b;
                Context context2 = (Context) ((ComposerImpl) composer).consume(local3);

                ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context2);
                requestBuilder.data = title;
                requestBuilder.crossfade();
                requestBuilder.placeholderRes = placeholder;
                requestBuilder.placeholderDrawable = null;
                ImageRequest iconRequest = requestBuilder.build();
                Painter iconPainter = ToastUtils.painterResource(R.mipmap.ic_launcher, composer);
                // Same layout as the other branch, but ContextAction receives 1 here.
                CommonUtils.renderItemWithTint(iconRequest,
                        AppUtils.clickable(
                                SizeModifiers.height(modifierCompanion, 108),
                                new ContextAction(context, 1, title)
                        ),
                        iconPainter, composer
                );
                return;
            }
        }
    }
}
