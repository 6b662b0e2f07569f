/*
 * Gson-mapped popup text for charging consent, convertible to the data-layer class of the same
 * name.
 */
package mm.cws.telenor.app.mvp.model

import com.google.gson.annotations.SerializedName

data class ConsentPopUpForCharging(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null
) {
  /**
   * Copies both fields unchanged, nulls included.
   */
  fun toGlobalConsentPopup(): mm.cws.telenor.app.data.model.ConsentPopUpForCharging {
    return mm.cws.telenor.app.data.model.ConsentPopUpForCharging(description = this.description,
        title = this.title)
  }
}
