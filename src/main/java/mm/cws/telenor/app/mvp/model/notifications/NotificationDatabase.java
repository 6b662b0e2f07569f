/*
 * Version 1 Room database holding only the Notification table; daoAccess returns its DAO.
 */
package mm.cws.telenor.app.mvp.model.notifications;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Notification.class}, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    public abstract NotificationDao daoAccess();
}
