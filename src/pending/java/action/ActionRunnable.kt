package action

/** The name DebugLoginFragment gives app.dispatch.BookTask (kind 19: the login button's action). */
typealias ActionRunnable = app.dispatch.BookTask
