/*
 * Carries the category screen's navigation arguments and rebuilds them from a Bundle, where label
 * falls back to a default when absent but subCategories must be present and non-null. Equality,
 * hashing and the text form are overridden so the array is judged by its elements, not by its
 * identity.
 */
package mm.cws.telenor.app.mytune.category

import android.os.Bundle
import androidx.navigation.NavArgs
import mm.cws.telenor.app.api.model.responsemodel.mytune.SubCategory

data class CategoryFragmentArgs(
    val label: String = "Other Tunes",
    val subCategories: Array<SubCategory>
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class.java != CategoryFragmentArgs::class.java) return false

        other as CategoryFragmentArgs

        if (label != other.label) return false
        // The array is compared and hashed by content.
        if (!subCategories.contentEquals(other.subCategories)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + subCategories.contentHashCode()
        return result
    }

    override fun toString(): String =
        "CategoryFragmentArgs(label=$label, subCategories=${subCategories.contentToString()})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            // Set before reading so the SubCategory parcelables in the array unmarshal with this
            // app's class loader.
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
            val label: String
            if (bundle.containsKey("label")) {
                // A key that is present with a null value is an error, and only a missing key
                // takes the default.
                label = bundle.getString("label") ?: throw IllegalArgumentException(
                    "Argument \"label\" is marked as non-null but was passed a null value."
                )
            } else {
                label = "Other Tunes"
            }
            if (!bundle.containsKey("subCategories")) {
                throw IllegalArgumentException("Required argument \"subCategories\" is missing and does not have an android:defaultValue")
            }
            val subCategories: Array<SubCategory>? =
                bundle.getParcelableArray("subCategories")?.let {
                    // Copies the Parcelable array into a typed array, so an element of another
                    // type fails with ClassCastException. For example, a bundle holding only a
                    // two-item subCategories array yields label "Other Tunes" and two
                    // sub-categories.
                    Array(it.size) { idx: Int -> it[idx] as SubCategory }
                }
            if (subCategories == null) {
                throw IllegalArgumentException(
                    "Argument \"subCategories\" is marked as non-null but was passed a null value."
                )
            } else {
                return CategoryFragmentArgs(
                    label = label,
                    subCategories = subCategories
                )
            }
        }
    }
}
