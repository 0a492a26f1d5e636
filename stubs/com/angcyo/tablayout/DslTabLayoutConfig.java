/*
 * Stand-in for DslTabLayoutConfig of DslTabLayout (see DslTabLayout): the config of one layout.
 */
package com.angcyo.tablayout;

public class DslTabLayoutConfig extends DslSelectorConfig {

    private final DslTabLayout tabLayout;

    public DslTabLayoutConfig(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public DslTabLayout getTabLayout() {
        return tabLayout;
    }
}
