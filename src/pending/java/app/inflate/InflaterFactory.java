/*
 * Creates views for the app's pipeline through a ComposeScope, in one of two ways fixed by kind.
 * Kind 0 builds a view by name, trying each registered class prefix and then a name-only fallback.
 * Any other kind passes the parent, name and attributes to ComposeScope.inflateFallback. The
 * context is only null-checked and is not passed on by either path.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.inflate.pipeline.ViewCreator;

import java.util.Iterator;
import java.util.Set;

public final class InflaterFactory implements ViewCreator {
    public final int kind;
    public final ComposeScope inflater;

    public InflaterFactory(ComposeScope inflater, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                this.inflater = inflater;
                break;
            default:
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                this.inflater = inflater;
                break;
        }
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        ComposeScope fragment;
        View objInflateByName = null;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "name");
                Intrinsics.checkNotNullParameter(context, "context");
                ComposeScope fragment2 = this.inflater;
                // Try each known class prefix until one of them creates the view
                Iterator it = ((Set<String>) ComposeScope.classPrefixes).iterator();
                while (true) {
                    if (it.hasNext()) {
                        String str2 = (String) it.next();
                        // A ClassNotFoundException only means the class does not exist under this
                        // prefix, so it is swallowed and the next prefix is tried. A null result
                        // also moves on to the next prefix. Other exceptions propagate.
                        try {
                            objInflateByName = fragment2.createView(str, str2, attributeSet);
                        } catch (ClassNotFoundException unused) {
                        }
                        if (objInflateByName != null) {
                            break;
                        }
                    } else {
                        // The loop ends with a null result when the prefixes run out, which sends
                        // control to inflateByName below.
                        objInflateByName = null;
                        break;
                    }
                }
                // For example, if the first prefix throws and the second returns a view, that view
                // is returned. If every prefix fails, inflateByName gets the bare name. Prefixes
                // are tried in the set's iteration order.
                if (objInflateByName == null) {
                    return ComposeScope.inflateByName(fragment2, str, attributeSet);
                }
                return objInflateByName;
            default:
                Intrinsics.checkNotNullParameter(str, "name");
                Intrinsics.checkNotNullParameter(context, "context");
                fragment = this.inflater;
                return ComposeScope.inflateFallback(fragment, view, str, attributeSet);
        }
    }
}
