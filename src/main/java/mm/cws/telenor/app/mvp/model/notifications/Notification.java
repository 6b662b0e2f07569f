/*
 * Room entity for one row of the Notification table, read and written through NotificationDao.
 * Each getter and setter pair carries one column, and NotificationDao_Impl binds and reads them by
 * position and by column name.
 */
package mm.cws.telenor.app.mvp.model.notifications;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A push message kept for the notification list. notification_id is the server's id (settings can
 * name ids to remove); created_at is in seconds. imageLoadedAndShown is view state only and is
 * not stored.
 */
@Entity(tableName = "Notification")
public class Notification {

    /**
     * Left at 0 on a new object, the insert turns 0 into NULL so SQLite assigns the next id;
     * updates find their row by this value.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Not unique in the schema, so deleteNotification removes every row carrying the same value.
     */
    @ColumnInfo(name = "notification_id")
    private String notification_id;

    private String title;

    private String description;

    private String link;

    private String banner;

    /**
     * Boxed so a missing time is stored as NULL; in the DESC ordering of fetchAllNotifications
     * such rows come last.
     */
    @ColumnInfo(name = "created_at")
    private Long created_at;

    /**
     * Primitive, so the column is NOT NULL and a new object starts at 0.
     */
    @ColumnInfo(name = "isSeen")
    private int isSeen;

    @Ignore
    private boolean imageLoadedAndShown;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    /**
     * 1 once the row has been opened in the list, 0 before.
     */
    public int isSeen() {
        return isSeen;
    }

    public void setIsSeen(int isSeen) {
        this.isSeen = isSeen;
    }

    public boolean isImageLoadedAndShown() {
        return imageLoadedAndShown;
    }

    public void setImageLoadedAndShown(boolean imageLoadedAndShown) {
        this.imageLoadedAndShown = imageLoadedAndShown;
    }
}
