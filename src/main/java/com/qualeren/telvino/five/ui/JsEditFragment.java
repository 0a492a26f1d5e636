/*
 * Holds only a copy of InterfaceFragment.DEFAULT_INDEX; the private constructor prevents
 * instances.
 */
package com.qualeren.telvino.five.ui;

/**
 * ScriptActionRunnable's name for the interface editor page's companion (InterfaceFragment):
 * only its constant is read through this name.
 */
public final class JsEditFragment {
    public static final int DEFAULT_INDEX = InterfaceFragment.DEFAULT_INDEX;

    private JsEditFragment() {
    }
}
