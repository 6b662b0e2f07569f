/*
 * Turns Firebase Cloud Messaging pushes into system notifications that open SplashActivity, with
 * the message's link as intent data when one is sent. onMessageReceived picks the visible text,
 * preferring the notification payload over the data fields, then hands the data map to
 * showNotification. showNotification either posts the notification at once or, when a banner image
 * URL is present, starts NotificationImageTask to download the picture and post it later. Messages
 * flagged shouldSave are also stored through NotificationRepository, and onNewToken forwards
 * refreshed tokens for parent sessions.
 */
package mm.cws.telenor.app.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.MvpApp;
import mm.cws.telenor.app.mvp.login.LoginPresenter;
import mm.cws.telenor.app.mvp.model.notifications.Notification;
import mm.cws.telenor.app.mvp.model.notifications.NotificationRepository;
import mm.cws.telenor.app.mvp.view.splash.SplashActivity;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Static, so ids stay distinct across service instances and image tasks; it starts at 0, so
     * the first id is 1. Ids are drawn on the message thread and in the task's main-thread
     * callback, hence the atomic increment.
     */
    private static final AtomicInteger notificationCounter = new AtomicInteger(0);

    // Each posted notification gets its own id so earlier ones are not replaced.
    public static int nextNotificationId() {
        return notificationCounter.incrementAndGet();
    }

    /**
     * Display and saving are separate steps: the notification is posted, or the image task
     * started, first; then the same data decides whether a record is stored.
     */
    private void showNotification(Map<String, String> data, NotificationCompat.Builder notificationBuilder, PendingIntent contentIntent, String body) {
        NotificationRepository notificationRepository = new NotificationRepository(this);
        Notification notification = new Notification();

        try {
            JSONObject jsonData = new JSONObject(data);
            // Gson.fromJson returns null for an empty banner string, so payload can be null even
            // when the key exists, as well as when it is missing.
            BannerPayload payload = jsonData.has("banner")
                    ? new Gson().fromJson(jsonData.getString("banner"), BannerPayload.class)
                    : null;
            // A banner with a non-empty img goes to the image task; a banner with an empty img, or
            // no banner at all, takes the plain path below.
            if (payload != null && !TextUtils.isEmpty(payload.getImageUrl())) {

                // getString throws JSONException when title or description is absent, which jumps
                // to the catch block, so that message is neither shown nor saved.
                new NotificationImageTask(getApplicationContext(),
                        jsonData.getString("title"),
                        jsonData.getString("description"),
                        payload.getImageUrl(),
                        contentIntent,
                        body
                ).execute();

            } else {
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSmallIcon(R.drawable.icon_tm_white);
                notificationBuilder.setContentText(body);
                notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
                notificationBuilder.setContentIntent(contentIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O; creating a channel whose id is already
                // registered does not add a second one, and it updates the description to this
                // body.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String appId = getApplicationContext().getString(R.string.default_notification_channel_id);
                    NotificationChannel nChannel =
                            new NotificationChannel(appId, "MyTM", NotificationManager.IMPORTANCE_DEFAULT);
                    nChannel.setDescription(body);
                    notificationManager.createNotificationChannel(nChannel);
                    notificationBuilder.setChannelId(appId);
                }
                notificationManager.notify(nextNotificationId(), notificationBuilder.build());
            }

            // Saving is opt-in: a missing shouldSave or a value of 0 stops here after display,
            // while 1 stores a record. The data values are strings, and getInt parses "1" to 1.
            if (!jsonData.has("shouldSave")) return;

            if (jsonData.getInt("shouldSave") == 0) return;

            if (jsonData.has("title") && jsonData.has("description")) {
                if (jsonData.has("notification_id")) {
                    notification.setNotification_id(jsonData.getString("notification_id"));
                }
                if (jsonData.has("link")) {
                    notification.setLink(jsonData.getString("link"));
                }
                // The created_at timestamp is preferred, with id as fallback; if neither key
                // exists, getLong throws and the record is dropped in the catch.
                if (jsonData.has("created_at")) {
                    notification.setCreated_at(jsonData.getLong("created_at"));
                } else {
                    notification.setCreated_at(jsonData.getLong("id"));
                }
                // Only the banner's image URL is stored; the null check covers a banner key whose
                // value parsed to null.
                if (jsonData.has("banner")) {
                    if (payload != null) {
                        notification.setBanner(payload.getImageUrl());
                    }
                }
                notification.setTitle(jsonData.getString("title"));
                notification.setDescription(jsonData.getString("description"));
                notification.setIsSeen(0);

                notificationRepository.insertTask(notification);
            }

        } catch (JSONException e) {
            // Malformed or missing fields are printed and logged, not rethrown, so the failure
            // ends only this message's handling.
            e.printStackTrace();
            AppLogger.logTagged("jsonError", e.getMessage());
        }
    }

    // A token issued or rotated after the dashboard's start is sent the same way, for parent sessions.
    @Override
    public void onNewToken(String token) {
        // getApplication() must be an MvpApp to reach the shared data manager; a new
        // LoginPresenter is built just to send the token with this device's id.
        super.onNewToken(token);
        if (UserSession.INSTANCE.isParent()) {
            new LoginPresenter(((MvpApp) getApplication()).getDataManager()).sendFcmToken(token, AppUtils.getDeviceId(this));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        if (remoteMessage.getData().containsKey("link")) {
            intent.setData(Uri.parse(remoteMessage.getData().get("link")));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and the same target are used every time, so messages with the same link,
        // or none, share one PendingIntent that FLAG_UPDATE_CURRENT refreshes. Intent data takes
        // part in the match, so a different link gives a distinct one.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This builder has no channel id; showNotification sets one on Android O and above, and
        // the image path builds its own builder.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        String body = "";
        // A notification payload wins: its body becomes the text and the title is fixed to MyTM,
        // even when the data also carries a title and body.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            notificationBuilder.setContentTitle("MyTM");
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            body = remoteMessage.getNotification().getBody();
            AppLogger.logTagged("firebase-getbody1", remoteMessage.getNotification().getBody());
            if (remoteMessage.getData() != null) {
                AppLogger.logTagged("firebase-getdata3", remoteMessage.getData().toString());
            }
        } else if (remoteMessage.getData() != null) {
            AppLogger.logTagged("firebase-getdata2", remoteMessage.getData().toString());
            JSONObject jsonData = new JSONObject(remoteMessage.getData());
            // Data-only messages need both keys. For example, data {title: Sale, body: Today only}
            // gives title Sale and text Today only, while a title without a body leaves body
            // empty.
            if (jsonData.has("title") && jsonData.has("body")) {
                try {
                    notificationBuilder.setContentTitle(jsonData.getString("title"));
                    notificationBuilder.setContentText(jsonData.getString("body"));
                    body = jsonData.getString("body");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both branches call showNotification the same way; an empty body only adds a log entry,
        // and the notification is still attempted with empty text.
        if (TextUtils.isEmpty(body)) {
            AppLogger.logTagged("Firebase", "Body Empty");
            showNotification(remoteMessage.getData(), notificationBuilder, contentIntent, body);
        } else {
            showNotification(remoteMessage.getData(), notificationBuilder, contentIntent, body);
        }
    }

    /**
     * Creates the default channel on Android O and above and returns its id in every case; below
     * O, NotificationCompat ignores the channel id.
     */
    public String createDefaultChannelId(Context context) {
        String channelId = getApplicationContext().getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel nChannel = new NotificationChannel(channelId, "MyTM", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(nChannel);
        }
        return channelId;
    }

    // JSON held in the "banner" data field.
    private static class BannerPayload {

        @SerializedName("img")
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

    }

    // Downloads the banner image and posts a notification showing it.
    public class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {
        private PendingIntent contentIntent;
        private String title;
        private String description;
        private String imageUrl;
        private Context context;
        private String body;

        public NotificationImageTask(Context context, String title, String description, String imageUrl, PendingIntent contentIntent, String body) {
            this.context = context;
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.contentIntent = contentIntent;
            this.body = body;
        }

        /**
         * Runs off the main thread; the varargs are ignored, since execute() passes none and the
         * URL comes from imageUrl.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(imageUrl);
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                conn.setDoInput(true);
                conn.connect();
                // try-with-resources closes the stream; decodeStream returns null for data that is
                // not an image, and onPostExecute treats that like a failed download.
                try (InputStream bitmap = conn.getInputStream()) {
                    Bitmap myBitmap = BitmapFactory.decodeStream(bitmap);
                    return myBitmap;
                }
            } catch (IOException e) {
                // Any IOException, including a malformed URL, yields null instead of failing the
                // task, and the finally block still disconnects.
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the main thread and, as an inner class, uses the service's context,
            // resources and system services. It builds a new builder, so the title and text from
            // onMessageReceived are replaced by the task's own fields.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
                    createDefaultChannelId(getApplicationContext()));

            notificationBuilder.setAutoCancel(true);
            // A null bitmap clears the large icon and skips the big-picture style, so a failed
            // download still posts a plain notification with the title and body.
            notificationBuilder.setLargeIcon(bitmap);

            if (bitmap != null) {
                // bigLargeIcon(null) hides the thumbnail when the notification is expanded, so
                // only the big picture shows.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon((Bitmap) null));
            }

            if (!TextUtils.isEmpty(this.title)) {
                notificationBuilder.setContentTitle(this.title);
            }
            notificationBuilder.setSmallIcon(R.drawable.icon_tm_white);
            notificationBuilder.setContentText(this.body);
            notificationBuilder.setColor(getResources().getColor(R.color.colorAccent));
            notificationBuilder.setContentIntent(contentIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String appId = getApplicationContext().getString(R.string.default_notification_channel_id);
                NotificationChannel nChannel =
                        new NotificationChannel(appId, "MyTM", NotificationManager.IMPORTANCE_DEFAULT);
                nChannel.setDescription(body);
                notificationManager.createNotificationChannel(nChannel);
                notificationBuilder.setChannelId(appId);
            }
            notificationManager.notify(nextNotificationId(), notificationBuilder.build());

        }
    }
}
