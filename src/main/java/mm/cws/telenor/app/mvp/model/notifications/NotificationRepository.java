package mm.cws.telenor.app.mvp.model.notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The saved push notifications, in a Room database file shared by the push service, the list and
 * its adapter; each repository opens its own instance, so a write through one (the adapter marking
 * a row seen) does not re-emit another's (the list's) LiveData. Writes and queries run in order on
 * one background executor (Room rejects writes on the main thread), so a list opened after a write
 * through another instance reads it.
 */
public class NotificationRepository {

    private static final String DB_NAME = "notifications_db";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final NotificationDatabase notificationDatabase;

    public NotificationRepository(Context context) {
        notificationDatabase = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, DB_NAME)
                .setQueryExecutor(executor).fallbackToDestructiveMigration().build();
    }

    public LiveData<List<Notification>> getAll() {
        return notificationDatabase.daoAccess().fetchAllNotifications();
    }

    public void insertTask(final Notification notification) {
        executor.execute(() -> notificationDatabase.daoAccess().insertNotification(notification));
    }

    public void update(final Notification notification) {
        executor.execute(() -> notificationDatabase.daoAccess().updateNotification(notification));
    }

    public void deleteTask(final String notificationId) {
        executor.execute(() -> notificationDatabase.daoAccess().deleteNotification(notificationId));
    }
}
