package action

import android.view.View
import app.adapter.OptionClickListener

/**
 * The script editor's button listener under the name JSInterfaceEditActivity uses: kind 3 (test
 * run) posts to "runCode", kind 4 (save) to "saveCode" (see OptionClickListener).
 */
class NexusByReflect(kind: Int) : View.OnClickListener by OptionClickListener(kind)
