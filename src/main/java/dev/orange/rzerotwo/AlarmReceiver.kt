/*
 * Turns a fired alarm into a notification. onReceive makes sure the "bux" channel exists, builds
 * an auto-cancelling notification from the intent's extras and posts it under the id the intent
 * carries. BuxTest fires the scheduled alarm's PendingIntent and finds the result under id 1.
 */
package dev.orange.rzerotwo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.skinsblox.jailbreak.R

/**
 * Posts the bux reminder when its alarm fires, with the id, title, text and icon that the alarm's
 * intent carries.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists leaves the existing one in place rather than
        // adding a second, so repeating this on every alarm creates no duplicates.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(intent.getStringExtra("notificationTitle"))
            .setContentText(intent.getStringExtra("notificationText"))
            .setSmallIcon(intent.getIntExtra("notificationIcon", R.mipmap.ic_launcher))
            .setAutoCancel(true)
            .build()
        // A missing id falls back to 0, so alarms without an id replace each other's notification.
        manager.notify(intent.getIntExtra("notificationId", 0), notification)
    }

    companion object {
        private const val CHANNEL_ID = "bux"
    }
}
