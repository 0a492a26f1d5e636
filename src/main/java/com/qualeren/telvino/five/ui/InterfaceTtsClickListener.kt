package com.qualeren.telvino.five.ui

import android.view.View

/**
 * The interface list's button listener under the name InterfaceTtsActivity uses: mode 0 create
 * menu, 1 delete, 2 export, 3 select all (the work is InterfaceTtsClickHandler's).
 */
class InterfaceTtsClickListener(activity: InterfaceTtsActivity, mode: Int) :
    View.OnClickListener by InterfaceTtsClickHandler(activity, mode)
