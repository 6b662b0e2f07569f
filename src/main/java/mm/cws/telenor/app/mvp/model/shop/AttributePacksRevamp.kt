/*
 * Models a set of shop pack groups that Gson fills from JSON, and lets the whole set be passed as
 * an Android Parcelable. writeToParcel flattens each field in declaration order and puts a 0/1
 * presence flag before every nullable value. The CREATOR companion reads the same sequence back,
 * in the same order, to rebuild an instance. Nested PackRevamp and InternationalItem values are
 * written inline by their own writeToParcel, so the reader has to call their creators directly.
 */
package mm.cws.telenor.app.mvp.model.shop

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable and defaults to null, so the parcel format must record that null
 * explicitly, which writeToParcel does with its flags.
 */
data class AttributePacksRevamp(

        @SerializedName("voice")
		val voice: PackRevamp? = null,

        @SerializedName("sms")
		val sms: PackRevamp? = null,

        @SerializedName("other")
		val other: PackRevamp? = null,

        @SerializedName("game")
		val game: PackRevamp? = null,

        @SerializedName("superhtaw")
		val superhtaw: PackRevamp? = null,

        @SerializedName("roaming")
		val roaming: List<InternationalItem?>? = null,

        @SerializedName("data")
		val data: PackRevamp? = null,

        @SerializedName("international")
		val international: List<InternationalItem?>? = null
	) : Parcelable {

	/**
	 * Zero means no special objects, such as file descriptors, are flagged in this parcel content.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * This write order is the wire format: voice, sms, other, game, superhtaw, roaming, data,
	 * international. createFromParcel reads in exactly this order, so adding, removing or
	 * reordering a field must change both methods together, or every later read is misaligned.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0 flag stands alone, while a 1 flag is followed by the pack's own fields, written
		// without a class name.
		if (voice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			voice.writeToParcel(parcel, flags)
		}
		if (sms == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			sms.writeToParcel(parcel, flags)
		}
		if (other == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			other.writeToParcel(parcel, flags)
		}
		if (game == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			game.writeToParcel(parcel, flags)
		}
		if (superhtaw == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			superhtaw.writeToParcel(parcel, flags)
		}
		// A list takes three levels: a presence flag, the element count, then a 0/1 flag before
		// each element. For example, roaming = [a, null] writes 1, 2, 1, a's fields, 0. A null
		// list writes only 0, and an empty list writes 1, 0.
		if (roaming == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			val size = roaming.count()
			parcel.writeInt(size)
			roaming.forEach {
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
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		if (international == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			val size = international.count()
			parcel.writeInt(size)
			international.forEach {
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

	companion object CREATOR : Parcelable.Creator<AttributePacksRevamp> {
		/**
		 * Consumes values strictly in writeToParcel's order, and any flag value other than 0 is
		 * treated as present.
		 */
		override fun createFromParcel(parcel: Parcel): AttributePacksRevamp {
			val voice: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			val sms: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			val other: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			val game: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			val superHtaw: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			// Rebuilds the roaming list; its position in the constructor call below, not its local
			// name, puts it into roaming.
			val  itemList: ArrayList<InternationalItem?>? = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = arrayListOf<InternationalItem?>()
				for (index in 0 until size) {
					list += if (parcel.readInt() == 0){
						null
					}else{
						InternationalItem.CREATOR.createFromParcel(parcel)
					}
				}
				list
			}
			val data: PackRevamp? = if (parcel.readInt() == 0) {
				null
			} else {
				parcelableCreator<PackRevamp>().createFromParcel(parcel)
			}
			// Rebuilds the international list, which is passed as the last constructor argument.
			val  internationalItem: ArrayList<InternationalItem?>? = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = arrayListOf<InternationalItem?>()
				for (index in 0 until size) {
					list += if (parcel.readInt() == 0){
						null
					}else{
						InternationalItem.CREATOR.createFromParcel(parcel)
					}
				}
				list
			}
			return AttributePacksRevamp(
					voice,
					sms,
					other,
					game,
					superHtaw,
					itemList,
					data,
					internationalItem
			)
		}

		/**
		 * Returns an array of the requested size filled with nulls, for parcelling typed arrays of
		 * this class.
		 */
		override fun newArray(size: Int): Array<AttributePacksRevamp?> {
			return arrayOfNulls(size)
		}
	}
}
