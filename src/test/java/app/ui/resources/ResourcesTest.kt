/*
 * Robolectric tests that compare DisplayInfo and StyledAttributes with the framework values they
 * read: the screen height, the system navigation-bar dimen and resource ids from an attribute set.
 */
package app.ui.resources

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun displayInfoReadsHeightsInPixels() {
        val info = DisplayInfo(context)
        val res = context.resources
        assertEquals(res.displayMetrics.heightPixels, info.getHeight())
        // Looks up the same system dimen by name, so the expected value follows the emulated
        // device's resources.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        assertEquals(res.getDimensionPixelSize(id), info.getNavigationBarHeight())
    }

    @Test
    fun styledAttributesGiveResourceIdsAndZeroWhenUnset() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.background, "@android:color/black")
            .build()
        // The attributes are requested in this order, so index 0 is background and index 1 is src.
        val reader = StyledAttributes(context, attrs, intArrayOf(android.R.attr.background, android.R.attr.src))
        assertEquals(android.R.color.black, reader.getResourceId(0))
        // src is not set in attrs, so its id is expected to be 0.
        assertEquals(0, reader.getResourceId(1))
        reader.recycle()
    }
}
