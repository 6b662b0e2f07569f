/*
 * Runs as a WorkManager Worker that posts one notification each time it executes. It ensures the
 * notification channel exists, builds an intent that opens SplashActivity with a view action and a
 * link, wraps it in a PendingIntent, and shows a big-picture notification under a fixed id. It
 * keeps no state between runs and returns success without checking delivery.
 */
package mm.cws.telenor.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import mm.cws.telenor.app.R

class TurboSpeedScheduleWork(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Returns the channel id from resources on every SDK level. Only API 26 and above need the
     * channel registered, and registering an existing id again keeps the user's settings for it.
     */
    private fun createChannel() :String {
        val channelId: String = appContext.getString(R.string.turbo_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //need to create NotificationChannel (API level 26 and above)
            val notificationManager: NotificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creates a NotificationChannel.
            val notificationChannel = NotificationChannel(
                channelId,
                "MyTM", NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager.createNotificationChannel(notificationChannel)

        }

        return channelId
    }


    override fun doWork(): Result {

        val url = "https://mobile-portal.example/turbo-speed"
        val intent = Intent(appContext, mm.cws.telenor.app.mvp.view.splash.SplashActivity::class.java)
        // The view action and data URI carry the link to SplashActivity in its launching intent.
        intent.action = Intent.ACTION_VIEW;
        intent.data = Uri.parse(url)

        // Request code 0 with FLAG_UPDATE_CURRENT makes later runs update the same pending intent
        // instead of adding another.
        val pendingIntent = PendingIntent.getActivity(
            appContext, 0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val bigPictureWithIcon = android.graphics.BitmapFactory.decodeResource(
            appContext.resources,
            R.drawable.turbo_notification_img
        )
        // bigLargeIcon(null) hides the large icon while the notification is expanded, leaving only
        // the picture.
        val builder = NotificationCompat.Builder(applicationContext,
            createChannel()
        )
            .setSmallIcon(R.drawable.icon_tm_white)
            .setAutoCancel(true)
            .setContentTitle("Speed+ service")
            .setContentText("Speed+ \u1014\u1032\u1037 50% \u1021\u1011\u102d \u1015\u102d\u102f\u1015\u102d\u102f\u1019\u103c\u1014\u103a\u1006\u1014\u103a\u1005\u103d\u102c video \u1014\u103e\u1004\u1037\u103a gaming \u1021\u1010\u103d\u1031\u1037\u1021\u1000\u103c\u102f\u1036\u1000\u102d\u102f \u1001\u1036\u1005\u102c\u1038\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u104b")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bigPictureWithIcon)
                    .bigLargeIcon(null)
            )

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // Posting under one fixed id replaces any earlier notification from this worker instead of
        // stacking new ones.
        val notification = builder.build()
        // Deliver the notification
        notificationManager.notify(12345, notification)

        return Result.success()

    }
}
