/*
 * Background work that posts one local notification built from its input data: title, text, link,
 * an optional event extra, a channel name and an optional drawable resource. Tapping the
 * notification opens SplashActivity with the link as its data. A nonzero drawable is shown as a
 * big picture. The work reports success once the notification has been handed to the manager.
 */
package mm.cws.telenor.app.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.view.splash.SplashActivity

class LocalNotificationWorker(
  private val context: Context,
  workerParams: WorkerParameters
) :
  Worker(context, workerParams) {


  private fun createChannel(): String {
    // The name is also the channel id, so each distinct name gets its own channel, and a missing
    // name falls back to the default.
    val name = inputData.getString("name") ?: "Local Notification"

    // Channels exist only from Android O; older versions ignore the id passed to the builder.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      val channel = NotificationChannel(
        name,
        name,
        NotificationManager.IMPORTANCE_DEFAULT
      )

      notificationManager.createNotificationChannel(channel)
    }
    return name
  }

  override fun doWork(): Result {
    val intent = Intent(context, SplashActivity::class.java)
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(inputData.getString("link"))

    inputData.getString("event")?.let {
      intent.putExtra("event", it)
    }

    // Request code 0 with FLAG_UPDATE_CURRENT means a pending intent that matches an earlier one
    // has its extras replaced.
    val pendingIntent = PendingIntent.getActivity(
      context,
      0,
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT
    )

    val drawable = inputData.getInt("image", 0)

    val builder = NotificationCompat
      .Builder(applicationContext, createChannel())
      .setSmallIcon(R.drawable.icon_tm_white)
      .setAutoCancel(true)
      .setContentTitle(inputData.getString("title"))
      .setContentText(inputData.getString("text"))
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      .setContentIntent(pendingIntent)

    if (drawable != 0) {
      builder.setStyle(
        NotificationCompat.BigPictureStyle()
          .bigPicture(BitmapFactory.decodeResource(context.resources, drawable))
          .bigLargeIcon(null)
      )
    }

    // The drawable value is also the notification id, so a new notification with the same image,
    // such as 0 for none, replaces one still on screen.
    val notificationManager = NotificationManagerCompat.from(applicationContext)
    notificationManager.notify(drawable, builder.build())
    return Result.success()
  }
}
