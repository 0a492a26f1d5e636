package app.dispatch

import app.util3.UtilityHub

/** Something that is bound to the UtilityHub it works for; AppDataUtils' no-op instance ignores it. */
interface ReadSettingTask {
    fun bind(hub: UtilityHub?)
}
