/*
 * Represents a shop response payload that Gson parses, and makes it Parcelable with a hand-written
 * format. writeToParcel emits relationships, appSettings, responseLanguage, attribute, type,
 * offers and filter in that order, each by its own mechanism, and createFromParcel reads them back
 * in the same order. The attribute field uses AttributePacksRevamp's own layout behind a 0/1
 * presence flag, so that nested layout is part of this one.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import mm.cws.telenor.app.data.model.Relationships
import mm.cws.telenor.app.mvp.model.CommonApiSettings

data class Data(

	@SerializedName("relationships")
	val relationships: Relationships? = null,

	@SerializedName("appSettings")
	val appSettings: CommonApiSettings? = null,

	@SerializedName("responseLanguage")
	val responseLanguage: String? = null,

	@SerializedName("attribute")
	val attribute: AttributePacksRevamp? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("offers")
	val offers: List<OffersItem?>? = null,

	@SerializedName("filter")
	val filter: List<FilterItem?>? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeParcelable records the class name ahead of the content, so the read side must use
		// readParcelable with a class loader that can resolve Relationships.
		parcel.writeParcelable(relationships, flags)
		// Uses Java serialization rather than Parcelable, matched on the read side by
		// readSerializable and a cast.
		parcel.writeSerializable(appSettings)
		parcel.writeString(responseLanguage)
		if (attribute == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			attribute.writeToParcel(parcel, flags)
		}
		parcel.writeString(type)
		// Uses the same list layout as AttributePacksRevamp: a presence flag, a count, then a 0/1
		// flag before each element's inline fields.
		if (offers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			val size = offers.count()
			parcel.writeInt(size)
			offers.forEach {
				it.run {
					if (it == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						it.writeToParcel(parcel, flags)
					}
				}
			}
		}
		if (filter == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			val size = filter.count()
			parcel.writeInt(size)
			filter.forEach {
				it.run {
					if (it == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						it.writeToParcel(parcel, flags)
					}
				}
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<Data> {
		override fun createFromParcel(parcel: Parcel): Data {
			// This class's class loader resolves the class name that writeParcelable stored.
			val relationships: Relationships? = parcel.readParcelable<Relationships>(Data::class.java.classLoader)
			// The cast to a nullable type lets a null written by writeSerializable come back as
			// null instead of throwing.
			val appSettings = parcel.readSerializable() as CommonApiSettings?
			val responseLanguage = parcel.readString()
			val attribute:AttributePacksRevamp? = if (parcel.readInt() == 0){
				null
			}else{
				AttributePacksRevamp.CREATOR.createFromParcel(parcel)
			}
			val type = parcel.readString()
			// For offers = [x, null, y], this reads flag 1, size 3, then element flags 1, 0, 1,
			// and rebuilds [x, null, y].
			val offersItem: ArrayList<OffersItem?>? = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = arrayListOf<OffersItem?>()
				for (index in 0 until size) {
					list += if (parcel.readInt() == 0){
						null
					}else{
						OffersItem.createFromParcel(parcel)
					}
				}
				list
			}
			val filterItem: ArrayList<FilterItem?>? = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = arrayListOf<FilterItem?>()
				for (index in 0 until size) {
					list += if (parcel.readInt() == 0){
						null
					}else{
						FilterItem.CREATOR.createFromParcel(parcel)
					}
				}
				list
			}
			return Data(
					relationships,
					appSettings,
					responseLanguage,
					attribute,
					type,
					offersItem,
					filterItem
			)
		}

		override fun newArray(size: Int): Array<Data?> {
			return arrayOfNulls(size)
		}
	}
}
