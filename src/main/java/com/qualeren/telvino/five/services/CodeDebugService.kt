/*
 * Runs a LocalApiServer inside a foreground service and drives it by intent action. onStartCommand
 * handles three actions: "start" creates the server at most once, "copy" puts the device's IPv4
 * address on the clipboard, and "stop" stops and clears the server. The notification's buttons
 * send "copy" and "stop" back to this same service through foreground-service PendingIntents. The
 * companion's runState is 1 after "start" and -1 after "stop" or destruction. Because runState
 * lives in the companion, it is shared across instances.
 */
package com.qualeren.telvino.five.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat

import app.seltenia.BaseBookService
import app.server.LocalApiServer

import com.qualeren.telvino.five.R

import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

class CodeDebugService : BaseBookService() {

    /**
     * Null until a "start" action builds it; reset to null on "stop", on a failed start, and in
     * onDestroy.
     */
    var server: LocalApiServer? = null

    companion object {


        var runState: Int = -1

        fun getLocalIpAddress(): String {
            try {

                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            return address.hostAddress ?: "0.0.0.0"
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }
            return "0.0.0.0"
        }
    }


    override fun onBind(intent: Intent?): IBinder {
        throw NotImplementedError()
    }


    private fun createForegroundPendingIntent(intent: Intent): PendingIntent {
        // FLAG_MUTABLE exists only from Android S, so older versions OR in 0. All three
        // notification intents share request code 0 but differ by action, so they remain distinct
        // PendingIntents.
        val pendingFlag =
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_MUTABLE
                        else
                            0
        return PendingIntent.getForegroundService(
                this,
                0,
                intent, pendingFlag
        )
    }

    private fun showDebugNotification(msg: String?) {
        val builder = NotificationCompat.Builder(this, "FunHttpDebugChannel").apply {
            setAutoCancel(false)
            setOnlyAlertOnce(false)
            setOngoing(true)
            setContentTitle("Fun 远程调试服务")
            priority = NotificationCompat.PRIORITY_HIGH//用于显示
            setSmallIcon(R.drawable.ic_launcher_icon)
            val stopIntent = Intent(this@CodeDebugService, CodeDebugService::class.java).apply {
                action = ""
            }
            setContentIntent(createForegroundPendingIntent(stopIntent))
            val copyIntent = Intent(this@CodeDebugService, CodeDebugService::class.java).apply {
                action = "copy"
            }
            addAction(R.drawable.ic_play_play, "复制", createForegroundPendingIntent(copyIntent))
            val intent2 = Intent(this@CodeDebugService, CodeDebugService::class.java).apply {
                action = "stop"
            }
            addAction(R.drawable.ic_play_play, "关闭", createForegroundPendingIntent(intent2))
            setContentText(msg ?: (getLocalIpAddress()+":2244"))

        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Calling startForeground again with the same id 2014 replaces the notification; this is
        // how "start" swaps the initial text for the address.
        startForeground(2014, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("FRead", "onCreate~~~")
        showDebugNotification("看看看！看啥！")

    }

    override fun onDestroy() {
        Log.e("FRead", "播放服务被回收~~~")
        runState=-1

        server?.let {
            try {
                // Errors from stopping the server are ignored so that cleanup and
                // super.onDestroy() still run.
                it.stop()
            } catch (e: Exception) {

            }
            server = null
            runState=-1
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("FRead", "onStartCommand~~~")

        intent?.let {
            if (it.action == "copy") {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", getLocalIpAddress())
                clipboard.setPrimaryClip(clip)
                // The Toast is posted to the main looper so it is shown on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(this@CodeDebugService, R.string.copy_complete, Toast.LENGTH_SHORT).show()
                }
            } else if (it.action == "start") {
                // The null check keeps a repeated "start" from making a second server. If
                // construction or start() throws, server stays null, yet runState still becomes 1.
                if (server == null) {
                    try {
                        server = LocalApiServer(application).apply {
                            start()
                        }
                    } catch (e: Exception) {
                        server = null
                        e.printStackTrace()
                    }

                }

                runState = 1
                showDebugNotification(null)
            } else if (it.action == "stop") {
                server?.let {already->
                    already.stop()
                    server = null
                }

                runState = -1
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }


}
