/*
 * A single-method contract: implementations receive their hub untyped through bind.
 */
package app.dispatch

/** Something that is bound to the hub (an app.util3.UtilityHub) it works for; AppDataUtils' no-op instance ignores it. */
interface ReadSettingTask {
    fun bind(hub: Any?)
}
