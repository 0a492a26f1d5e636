/*
 * Suspends until the activity is destroyed, running an empty block each time it reaches STARTED.
 */
package com.qualeren.telvino.five.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun BookInfoActivity.lifecycleStartedCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
    }
}
