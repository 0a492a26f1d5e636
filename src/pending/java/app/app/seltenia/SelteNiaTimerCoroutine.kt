package app.seltenia

import com.qualeren.telvino.five.services.SelteNiaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import messaging.EventChannels
import app.book.ServiceActions

suspend fun CoroutineScope.runSleepTimer(service: SelteNiaService) {
    if (!isActive) return
    delay(1000L)
    while (true) {
        // Counts down one second per tick. From 3000 the values go 2000, 1000, 0, -1000, then it
        // stays at -1000.
        if (SelteNiaService.sleepTimerMillis >= 0L) {
            SelteNiaService.sleepTimerMillis -= 1000L
        }
        EventChannels.channel("SELTENIA_SERVICE_EVENT").post(
            SelteNiaEvent(
                service.chapterIndex,
                SelteNiaService.sleepTimerMillis.toInt(),
                "SELTENIA_SERVICE_STATE_TIMER",
                SelteNiaService.currentBookGuid
            )
        )
        // This holds on every later tick as well, so onSleepTimerEnd runs again each second until
        // the coroutine stops.
        if (SelteNiaService.sleepTimerMillis <= 0L) {
            ServiceActions.onSleepTimerEnd(service)
        }
        if (!isActive) return
        delay(1000L)
    }
}
