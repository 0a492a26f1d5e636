package app.callback

/** A one-argument callback (an image load's result, a chosen item); Java sees kotlin Function1. */
typealias ActionCallback = (Any?) -> Unit
