package mm.cws.telenor.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch. setOn changes the state quietly; a toggle by the user reports the new state to
 * the OnToggledListener.
 */
class LabeledSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    fun interface OnToggledListener {
        fun onSwitched(toggleableView: LabeledSwitch, isOn: Boolean)
    }

    private var onToggledListener: OnToggledListener? = null
    private var quiet = false

    init {
        setOnCheckedChangeListener { _, checked ->
            if (!quiet) onToggledListener?.onSwitched(this, checked)
        }
    }

    fun isOn(): Boolean = isChecked

    fun setOn(on: Boolean) {
        quiet = true
        isChecked = on
        quiet = false
    }

    fun setOnToggledListener(listener: OnToggledListener?) {
        onToggledListener = listener
    }
}
