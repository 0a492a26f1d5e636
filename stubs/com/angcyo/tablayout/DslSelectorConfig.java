/*
 * Stand-in for DslSelectorConfig of DslTabLayout (see DslTabLayout): the selection callback.
 */
package com.angcyo.tablayout;

import java.util.List;

import kotlin.jvm.functions.Function4;

public class DslSelectorConfig {

    private Function4<? super Integer, ? super List<Integer>, ? super Boolean, ? super Boolean, ?> onSelectIndexChange;

    /**
     * Called with the index selected now, the list of selected indexes, whether that tab was
     * selected already (reselect), and whether a tap of the user selected it (fromUser).
     */
    public Function4<? super Integer, ? super List<Integer>, ? super Boolean, ? super Boolean, ?> getOnSelectIndexChange() {
        return onSelectIndexChange;
    }

    public void setOnSelectIndexChange(Function4<? super Integer, ? super List<Integer>, ? super Boolean, ? super Boolean, ?> onSelectIndexChange) {
        this.onSelectIndexChange = onSelectIndexChange;
    }
}
