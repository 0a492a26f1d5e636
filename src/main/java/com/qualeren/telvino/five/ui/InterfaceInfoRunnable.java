/*
 * Builds one InterfaceSaveRunnable at construction and runs it on every run call, so repeated runs
 * save the same five values again.
 */
package com.qualeren.telvino.five.ui;

/**
 * Saves a checked share or backup interface (name, url, type, code) on the UI thread: the same
 * work as InterfaceSaveRunnable, under the name InterfaceTestTask uses.
 */
public final class InterfaceInfoRunnable implements Runnable {
    public final InterfaceSaveRunnable save;

    public InterfaceInfoRunnable(InterfaceFragment fragment, String name, String url, String type, String code) {
        this.save = new InterfaceSaveRunnable(fragment, name, url, type, code);
    }

    @Override
    public void run() {
        save.run();
    }
}
