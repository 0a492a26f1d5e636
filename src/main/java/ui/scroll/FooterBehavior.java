/*
 * A RefreshWrapperLayout, built over a null view, usable as a refresh header.
 */
package ui.scroll;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import refresh.wrapper.RefreshWrapperLayout;

public final class FooterBehavior extends RefreshWrapperLayout implements RefreshHeader {
    protected FooterBehavior() {
        super(null);
    }
}
