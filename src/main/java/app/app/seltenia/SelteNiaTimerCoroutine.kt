package app.seltenia

import com.qualeren.telvino.five.services.SelteNiaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.util.CommonUtils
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
        CommonUtils.eventChannel("SELTENIA_SERVICE_EVENT").post(
            SelteNiaInfo(
                service.chapterIndex,
                SelteNiaService.sleepTimerMillis.toInt(),
                "SELTENIA_SERVICE_STATE_TIMER",
                SelteNiaService.currentBookGuid
            )
        )
        // This holds on every later tick as well, so the close is sent again each second until
        // the coroutine stops (the service's close cancels it).
        if (SelteNiaService.sleepTimerMillis <= 0L) {
            ServiceActions.stopPlayService(service)
        }
        if (!isActive) return
        delay(1000L)
    }
}
