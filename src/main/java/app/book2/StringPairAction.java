/*
 * A two-argument function that writes each string pair it receives into the JsonObject2 it was
 * built with, storing the first string as the key and the second as the value. Its Function2 form
 * is what BiConsumerAdapter forwards to.
 */
package app.book2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import json.JsonObject2;
import kotlin.jvm.internal.Lambda;

public final class StringPairAction extends Lambda implements Function2 {
    public final int kind;
    public final JsonObject2 target;

    public StringPairAction(JsonObject2 target, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit;
        // Both branches cast the arguments to String, so a non-String argument fails with
        // ClassCastException before anything is stored. The result is always Unit.
        switch (this.kind) {
            case 0:
                invoke((String) p0, (String) p1);
                unit = Unit.INSTANCE;
                break;
            default:
                invoke((String) p0, (String) p1);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void invoke(String t, String u) {
        switch (this.kind) {
            case 0:
                // A null key or value throws here, before anything is written to the target.
                Intrinsics.checkNotNullParameter(t, "t");
                Intrinsics.checkNotNullParameter(u, "u");
                // The first argument is the key and the second the value, as Map.forEach passes
                // them. For example, ("k", "v") stores k -> v.
                String key = t;
                String value = u;
                JsonObject2 jsonObject2 = this.target;
                jsonObject2.put(key, value);
                return;
            // The default branch stores the pair exactly as kind 0 does.
            default:
                Intrinsics.checkNotNullParameter(t, "t");
                Intrinsics.checkNotNullParameter(u, "u");
                String n = t;
                String v = u;
                JsonObject2 json = this.target;
                json.put(n, v);
                return;
        }
    }
}
