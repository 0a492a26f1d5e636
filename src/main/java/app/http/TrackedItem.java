/*
 * Holds a mutable index, -1 meaning unset, and a nullable three-argument listener.
 */
package app.http;

import kotlin.jvm.functions.Function3;

public final class TrackedItem {

    public int index = -1;
    public Function3 listener;
}
