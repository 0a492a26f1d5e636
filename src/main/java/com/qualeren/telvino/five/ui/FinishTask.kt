package com.qualeren.telvino.five.ui

/**
 * DialogActionTask under the name the WebDAV account screen uses (type 2: log in to the WebDAV
 * url and create its Fun5Dev folder).
 */
class FinishTask(activity: BaseActivity, argument: Any?, type: Int) :
    kotlin.jvm.functions.Function0<Any?> by (DialogActionTask(activity, argument, type) as kotlin.jvm.functions.Function0<Any?>)
