/*
 * A custom switch that inflates its own layout and shows an "off" or "on" label beside the inner
 * switch to match its state. A user flip of the inner switch updates the labels and then forwards
 * to the registered listener, while setChecked changes the state without notifying it. onDestroy
 * drops the binding and the listener, after which any call that touches the binding fails.
 */
package mm.cws.telenor.app.mytune.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import mm.cws.telenor.app.binding.ViewMytuneCustomSwitchBinding
import mm.cws.telenor.app.common.LifecycleAware

class SwitchMyTune(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    CompoundButton.OnCheckedChangeListener, LifecycleAware {

    private var binding: ViewMytuneCustomSwitchBinding? = null
    private var checkedListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        initBinding(context)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {}

    private fun updateLabels(isChecked: Boolean) {
        // Exactly one of the two labels is visible: checked shows textViewOn and unchecked shows
        // textViewOff.
        this.getBinding().textViewOff.visibility = if (isChecked) GONE else VISIBLE
        this.getBinding().textViewOn.visibility = if (isChecked) VISIBLE else GONE
    }

    private fun initBinding(context: Context) {
        this.binding =
            ViewMytuneCustomSwitchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Non-null only between construction and onDestroy.
     */
    private fun getBinding(): ViewMytuneCustomSwitchBinding = this.binding!!

    fun toggle() {
        // Goes through setChecked, so toggling does not reach checkedListener.
        this.setChecked(!this.getBinding().switchMt.isChecked)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        this.updateLabels(isChecked)
        this.checkedListener?.onCheckedChanged(buttonView, isChecked)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
        this.checkedListener = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    fun setChecked(checked: Boolean) {
        // Within this class the inner switch's listener is attached only here, and detaching it
        // first keeps this programmatic change from calling onCheckedChanged. For example,
        // setChecked(true) shows textViewOn, hides textViewOff and notifies nobody.
        this.getBinding().switchMt.setOnCheckedChangeListener(null)
        this.getBinding().switchMt.isChecked = checked
        this.updateLabels(checked)
        this.getBinding().switchMt.setOnCheckedChangeListener(this)
    }

    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        this.checkedListener = listener
    }
}
