/*
 * Models a song record that Gson parses from JSON, Room stores as a favorite row per msisdn,
 * Android passes between components as a Parcelable, and RecyclerView lists diff. The parcel
 * constructor and writeToParcel must keep one field order, with a 0/1 marker ahead of each
 * nullable nested object. The playback fields and uniqueId are UI state, so they stay out of the
 * table and the parcel. diffCallback compares only id and playbackRes, so a change of playback
 * icon produces a targeted payload instead of a full rebind.
 */
package mm.cws.telenor.app.api.model.responsemodel.mytune

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.util.UUID

import mm.cws.telenor.app.R
import mm.cws.telenor.app.data.model.ImageUrl

/**
 * The unique index on id plus msisdn stores a song id once per msisdn, and inserting a duplicate
 * pair violates the constraint; the msisdn index serves lookups by that column alone. dbId
 * defaults to 0 so Room generates the key on insert. The base_ and crbt_ prefixes keep the columns
 * of the two embedded Price objects apart.
 */
@Entity(
    tableName = "my_favorite",
    indices = [Index(value = ["id", "msisdn"], unique = true), Index(value = ["msisdn"])]
)
data class MyTuneSong(
    @SerializedName("id") val id: String,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "db_id") val dbId: Int = 0,
    @SerializedName("songTitle") val songTitle: String? = null,
    @SerializedName("artistName") val artistName: String? = null,
    @SerializedName("albumName") val albumName: String? = null,
    @SerializedName("image") @Embedded val image: ImageUrl? = null,
    @SerializedName("tuneUrl") val tuneUrl: String? = null,
    @SerializedName("price") @Embedded(prefix = "base_") val price: Price? = null,
    @SerializedName("crbtPrice") @Embedded(prefix = "crbt_") val crbtPrice: Price? = null,
    @SerializedName("validity") val validity: String? = null,
    @SerializedName("validityUnit") val validityUnit: String? = null,
    var msisdn: String? = null
) : Parcelable {

    /**
     * Neither playback field nor uniqueId is written to the parcel or the table, so an object read
     * from either starts not playing and shows the play icon.
     */
    @Ignore
    var isPlaying = false

    /**
     * Drawable for the row's playback button; diffCallback compares it to decide whether a row
     * changed.
     */
    @Ignore
    @DrawableRes
    var playbackRes = R.drawable.ic_play

    // The field can still be null when the object was created without running the constructor
    @Ignore
    var uniqueId: String = UUID.randomUUID().toString()
        get() = field ?: UUID.randomUUID().toString().apply { field = this }

    /**
     * Reads values in exactly the order writeToParcel writes them, and a 0 marker means the nested
     * object was null with none of its fields following. The !! on the first read throws if the id
     * string is absent; writeToParcel always writes one because id is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ImageUrl.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {

    }

    /**
     * Adding, removing or reordering a write here needs the same change in the parcel constructor,
     * or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(dbId)
        parcel.writeString(songTitle)
        parcel.writeString(artistName)
        parcel.writeString(albumName)
        // The marker comes before the nested data: a null image writes only 0, while a present one
        // writes 1 followed by the ImageUrl's own fields.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(tuneUrl)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (crbtPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            crbtPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(validity)
        parcel.writeString(validityUnit)
        parcel.writeString(msisdn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Payload handed to the adapter when only playbackRes differs, so a partial bind can swap
         * the icon without redrawing the whole row.
         */
        const val PLAYBACK_RES_CHANGED = 1

        @JvmField
        val CREATOR: Parcelable.Creator<MyTuneSong> = object : Parcelable.Creator<MyTuneSong> {
            override fun createFromParcel(parcel: Parcel): MyTuneSong {
                return MyTuneSong(parcel)
            }

            override fun newArray(size: Int): Array<MyTuneSong?> {
                return arrayOfNulls(size)
            }
        }

        val diffCallback = object : DiffUtil.ItemCallback<MyTuneSong>() {
            override fun areItemsTheSame(oldItem: MyTuneSong, newItem: MyTuneSong): Boolean {
                return oldItem.id == newItem.id
            }

            // Only id and playbackRes count, so a change to the title, price or any other field
            // alone does not rebind a row whose id stays the same.
            override fun areContentsTheSame(
                oldItem: MyTuneSong, newItem: MyTuneSong
            ): Boolean {
                return oldItem.id == newItem.id && oldItem.playbackRes == newItem.playbackRes
            }

            // Called for items that are the same but whose contents differ; returning
            // PLAYBACK_RES_CHANGED lets the bind update just the icon, and the default payload is
            // null, which asks for a full rebind.
            override fun getChangePayload(oldItem: MyTuneSong, newItem: MyTuneSong): Any? {
                return when {
                    oldItem.playbackRes != newItem.playbackRes -> PLAYBACK_RES_CHANGED
                    else -> super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}
