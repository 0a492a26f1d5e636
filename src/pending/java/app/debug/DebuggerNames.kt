package app.debug

/** The names JsHttpBridge gives the debug pages whose logs it writes: the response body page and the headers page. */
typealias BodyDebugger = debug.ui.DebugHttpFragment

typealias HttpDebugger = debug.ui.DebugHeadersFragment
