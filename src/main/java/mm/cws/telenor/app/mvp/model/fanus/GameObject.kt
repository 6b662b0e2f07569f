/*
 * Carries a game's settings: name, sound and normal-mode switches, coupon balance, time, theme and
 * level list. Gson fills it from JSON, and it can be converted back to JSON or parcelled. from
 * parses a string and returns null on any exception. toJsonObj writes only the scalar fields.
 * writeToParcel and CREATOR.createFromParcel share one field order, with a 0/1 flag before each
 * nullable value.
 */
package mm.cws.telenor.app.mvp.model.fanus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import mm.cws.telenor.app.api.model.responsemodel.LevelData

import org.json.JSONException
import org.json.JSONObject

data class GameObject(
		@SerializedName("game")
		val game: String,
		@SerializedName("isSoundEnabled")
		var isSoundEnabled: Boolean,
		@SerializedName("isNormalModeEnabled")
		val isNormalModeEnabled: Boolean,
		@SerializedName("couponBalance")
		var couponBalance: Int? = null,
		@SerializedName("time")
		val time: Int? = null,
		@SerializedName("theme")
		val theme: Int = 0,
        @SerializedName("levelData")
        val levelData :List<LevelData>? =null
) : Parcelable {

	companion object {
		fun from(jsonStr: String): GameObject? {
			return try {
				Gson().fromJson(jsonStr, GameObject::class.java)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}

		@JvmField
		val CREATOR = object : Parcelable.Creator<GameObject> {
			override fun createFromParcel(parcel: Parcel): GameObject {
				// Arguments are read in exactly the order writeToParcel wrote them. The !! throws
				// if the game string comes back null.
				return GameObject(
						parcel.readString()!!,
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else parcel.readInt(),
						parcel.readInt(),
						if (parcel.readInt() == 0) null else {
			                // After the list flag comes the element count, then that many
			                // LevelData records; a count of 0 gives an empty list rather than
			                // null.
			                val temp = parcel.readInt();
			                ArrayList<LevelData>(temp).apply {
			                    for (x in 0..temp-1){
			                        add(LevelData.CREATOR.createFromParcel(parcel))
			                    }
			                }

			            }
				)
			}

			override fun newArray(size: Int): Array<GameObject?> {
				return arrayOfNulls(size)
			}
		}
	}

	@Throws(JSONException::class)
	fun toJsonObj(): JSONObject {
		// levelData is left out, and a null time or couponBalance passed to put removes that key
		// instead of storing a null value.
		return JSONObject().apply {
			put("game", game)
			put("theme", theme)
			put("time", time)
			put("couponBalance", couponBalance)
			put("isSoundEnabled", isSoundEnabled)
			put("isNormalModeEnabled", isNormalModeEnabled)
		}
	}

	override fun toString(): String {
		// Serialises every property with Gson, levelData included, so toString output is the same
		// JSON shape that from parses.
		return Gson().toJson(this)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeString(game)
			writeInt(if (isSoundEnabled) 1 else 0)
			writeInt(if (isNormalModeEnabled) 1 else 0)
			if (couponBalance==null){
				writeInt(0)
			}else{
				writeInt(1)
				writeInt(couponBalance!!)
			}

            if (time==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(time!!)
            }
			writeInt(theme)
            if (levelData==null){
                writeInt(0)
            }else{
                writeInt(1)
                // The size goes before the elements so createFromParcel knows how many LevelData
                // records to read.
                writeInt(levelData.size)
                levelData.forEach {
                    it.writeToParcel(this,flags)
                }
            }
		}
	}


}
