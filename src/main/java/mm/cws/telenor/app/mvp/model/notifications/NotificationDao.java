/*
 * Room access for the Notification table: insert with replace returning the row id, a LiveData
 * list that re-queries when the table changes, update by primary key, and delete by
 * notification_id returning the row count.
 */
package mm.cws.telenor.app.mvp.model.notifications;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertNotification(Notification notification);

    /**
     * Newest first by created_at.
     */
    @Query("SELECT * FROM Notification ORDER BY created_at DESC, id DESC")
    LiveData<List<Notification>> fetchAllNotifications();

    @Update
    int updateNotification(Notification notification);

    @Query("DELETE FROM Notification WHERE notification_id = :notificationId")
    int deleteNotification(String notificationId);
}
