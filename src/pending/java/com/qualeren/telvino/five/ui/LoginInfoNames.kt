package com.qualeren.telvino.five.ui

/** The names SourceLoginActivity gives the login form's button and input values. */
typealias TButtonInfo = ButtonInfo

typealias TEditInfo = EditInfo
