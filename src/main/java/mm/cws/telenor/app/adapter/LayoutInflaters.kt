package mm.cws.telenor.app.adapter

import android.view.LayoutInflater
import android.view.View

/**
 * Inflates with this view's own context, so inflated rows use that context's theme.
 */
val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)
