/*
 * A vertical search box with a title above a text field, inflated from a layout. A search runs
 * when the keyboard's search or unspecified action fires or the field's end icon is tapped. Either
 * path reads the field's text and, if it is not blank, hands it to the registered
 * OnSearchListener.
 */
package mm.cws.telenor.app.mytune.customview

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import mm.cws.telenor.app.R
import mm.cws.telenor.app.utils.hideKeyboardFromView

class MyTuneSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    TextView.OnEditorActionListener {

    private lateinit var titleView: TextView
    private lateinit var tilSearch: TextInputLayout
    private var searchListener: OnSearchListener? = null

    init {
        setupViews(context)
        applyAttributes(attrs)
    }

    private fun setupViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.search_my_tune, this, true)
        this.orientation = VERTICAL

        // Children are taken by position, so the layout must put the TextView first and the
        // TextInputLayout second or these casts throw.
        this.titleView = this.getChildAt(0) as TextView
        this.tilSearch = this.getChildAt(1) as TextInputLayout
        this.tilSearch.setEndIconOnClickListener(::onClearClicked)
        this.tilSearch.editText?.setOnEditorActionListener(this)
    }

    private fun onClearClicked(view: View) = this.performSearch()

    private fun performSearch() {
        val query = this.tilSearch.editText?.text.toString()
        if (!query.isBlank()) {
            // An exception thrown by the listener is caught and printed, so it does not propagate
            // out of the click or editor callback.
            try {
                this@MyTuneSearchView.searchListener?.onSearch(query, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {}

    fun getText(): Editable? = this.tilSearch.editText?.text

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
            || actionId == EditorInfo.IME_ACTION_SEARCH
        ) {
            // Key events other than ACTION_DOWN are consumed without searching, so a hardware
            // Enter press searches once instead of on both down and up.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) return true
            this.tilSearch.editText?.apply {
                this.clearFocus()
                hideKeyboardFromView()
            }

            this.performSearch()
            return true
        }

        return false
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        this.searchListener = listener
    }

    fun setText(query: String) {
        // Blank text, or text equal to the current content, leaves the field untouched.
        if (query.isBlank() || query == this.getText().toString()) return
        this.tilSearch.editText?.setText(query)
    }
}
