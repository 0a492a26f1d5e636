/*
 * Replaces CustomActivityOnCrash's killCurrentProcess under Robolectric, so a crash the library
 * handles sets a flag instead of ending the JVM that runs the tests.
 */
package com.qualeren.telvino.five;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the end of the process that CustomActivityOnCrash's uncaught-exception handler
 * brings about once it has started the error screen (Process.killProcess and System.exit, which
 * here would end the test JVM): the test records it instead.
 */
@Implements(value = CustomActivityOnCrash.class, isInAndroidSdk = false)
public class CrashedProcess {
    /**
     * Volatile, so a write made on the crashing thread is seen by whichever thread reads the flag
     * afterwards.
     */
    static volatile boolean ended;

    @Implementation
    protected static void killCurrentProcess() {
        ended = true;
    }
}
