package click

import android.view.View
import app.listener.ClickHandler

/** ClickHandler(owner, kind) under the name JSInterfaceEditActivity uses (kind 6: icon menu). */
class ContextClickHandler(owner: Any, kind: Int) : View.OnClickListener by ClickHandler(owner, kind)
