/*
 * A RefreshWrapperLayout, built over a null view, usable as a refresh footer.
 */
package ui.scroll;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import refresh.wrapper.RefreshWrapperLayout;

public final class HeaderBehavior extends RefreshWrapperLayout implements RefreshFooter {
    protected HeaderBehavior() {
        super(null);
    }
}
