/*
 * Static helpers, callable from Java and binding code, that show HTML in a WebView or TextView and
 * choose a diamond image. The HTML helpers hide their view when there is nothing to show.
 */
package mm.cws.telenor.app.pack_purchase

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import mm.cws.telenor.app.R
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute

object PackViewUtils {
    @JvmStatic
    fun loadHtml(webView: WebView, html: String?) {
        // Only null hides the view (GONE); an empty string still shows it.
        webView.visibility = if (html == null) View.GONE else View.VISIBLE
        html?.let { webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) }
    }

    @JvmStatic
    fun loadHtmlWithBackground(webView: WebView, html: String?) {
        // Made transparent so the parent's background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        loadHtml(webView, html)
    }

    @JvmStatic
    fun setDiamondImage(imageView: ImageView, attribute: BuyPackDataAttribute?) {
        // Only offerType 1 shows the image; otherwise it is INVISIBLE, so it still takes up its
        // space.
        val isDiamond = attribute?.offerType == 1
        imageView.visibility = if (isDiamond) View.VISIBLE else View.INVISIBLE
        // diamondType 1, 2 and 3 pick a drawable; any other value leaves the current image in
        // place.
        val resourceId = when (attribute?.diamondType) {
            1 -> R.drawable.mobile_legend_5_diamond
            2 -> R.drawable.mobile_legend_10_diamond
            3 -> R.drawable.mobile_legend_500_diamond
            else -> null
        }
        resourceId?.let { imageView.setImageResource(it) }
    }

    @JvmStatic
    fun setHtmlText(textView: TextView, html: String?) {
        textView.visibility = if (html == null) View.GONE else View.VISIBLE
        html?.let { textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }
}
