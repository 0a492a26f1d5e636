package app.callback

/** An action run after an animation ends; Java sees kotlin Function0 (BookTask, j1_2 pass one). */
typealias VoidAction = () -> Unit
