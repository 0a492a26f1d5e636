package z4

/** The worker thread (D's app.task.BackgroundTask): `BackgroundTask { ... }.start()`. */
typealias BackgroundTask = app.task.BackgroundTask
