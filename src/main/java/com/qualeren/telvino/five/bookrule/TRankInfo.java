/*
 * Holds one rank group, a title with a list of category values, and prunes lists of such groups.
 * check walks a list of TRankInfo and marks a group for removal in two cases: its title or title
 * value is null or blank, or its categories become empty after filtering and its title key is
 * blank. Filtering is done by the method at the end, which drops blank category values. Both
 * methods collect indices in ascending order and delete them in reverse, so each removal leaves
 * the indices still to be removed unchanged.
 */
package com.qualeren.telvino.five.bookrule;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class TRankInfo {
    // ==========================fields=================================================

    private CateTitle title;

    public final CateTitle getTitle() {
        return this.title;
    }

    private ArrayList<CateValue> categories;

    public final ArrayList<CateValue> getCategories() {
        return this.categories;
    }

    /** categories under the name BookFilterView reads. */
    public final ArrayList<CateValue> getCate() {
        return this.categories;
    }

    // ==========================override=================================================

    @Override
    public String toString() {
        return "TRankInfo(title=" + this.title + ", values=" + this.categories + ')';
    }

    // ==========================public=================================================

    public final void check(ArrayList<TRankInfo> list) {
        // A group whose categories list is null is kept as long as its title value is usable. Any
        // other group with a usable title has its list filtered in place, even when the group
        // itself survives.
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList removes = new ArrayList();

        // for loop
        int size = list.size();
        int cur = 0;

        while (cur < size) {
            TRankInfo item = list.get(cur);
            // idx keeps the position from before cur advances, and that is the index recorded for
            // removal.
            int idx = cur++;
            CateTitle val = item.title;
            CharSequence text;
            if (val != null
                    && !((text = val.getValue()) == null
                            || text.length() == 0
                            || StringsKt.isBlank(text))) {
                ArrayList<CateValue> data = item.categories;
                if (data != null) {
                    this.看尼玛个打几把啊_搞你妈逆向_不学好(data);
                    if (data.isEmpty()) {
                        text = item.title.getKey();
                        if (text == null
                                || text.length() == 0
                                || StringsKt.isBlank(text)) {
                            removes.add(idx);
                        }
                    }
                }
            } else {
                removes.add(idx);
            }
        }

        // Example: if groups 1 and 3 are marked, reversing gives [3, 1]. Removing 3 first leaves
        // group 1 at index 1, while ascending order would shift the old group 3 down to index 2.
        Collections.reverse(removes);
        Iterator indexs = removes.iterator();
        while (indexs.hasNext()) {
            Object element = indexs.next();
            // intValue selects the remove(int) overload, which removes by position; passing the
            // boxed Integer would instead search for an equal element.
            list.remove(((Number) element).intValue());
        }

    }

    /**
     * Removes, in place, every CateValue whose value is null, empty or only whitespace. The
     * caller's list is changed and nothing is returned.
     */
    public final void 看尼玛个打几把啊_搞你妈逆向_不学好(ArrayList<CateValue> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ArrayList removes = new ArrayList();
        int until = data.size();

        // An empty list skips the loop because until is 0. Otherwise idx runs from 0 to until - 1,
        // and the break ends the loop after the last element.
        if (0 < until) {
            int idx = 0;

            while (true) {
                CateValue onlyOneV = (CateValue) data.get(idx);
                Intrinsics.checkNotNullExpressionValue(onlyOneV, "list[idx]");
                CharSequence value = onlyOneV.getValue();

                if (value == null || value.length() == 0 || StringsKt.isBlank(value)) {
                    removes.add(idx);
                } else {
                    value = onlyOneV.getValue();
                    if (value == null || value.length() == 0 || StringsKt.isBlank(value)) {
                        removes.add(idx);
                    }
                }

                if (idx == until - 1) {
                    break;
                }

                ++idx;
            }
        }

        Collections.reverse(removes);
        Iterator indexs = removes.iterator();
        while (indexs.hasNext()) {
            Object element = indexs.next();
            data.remove(((Number) element).intValue());
        }

    }

    /////************************* static ************************************************************/////

    public static final int $stable = 8;
}
