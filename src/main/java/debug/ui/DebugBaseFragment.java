package debug.ui;

import app.adapter.ObserverRegistryFragment;

/**
 * @tag DebugBaseFragment
 * 调试页面基类。
 */
public class DebugBaseFragment extends ObserverRegistryFragment {
}
