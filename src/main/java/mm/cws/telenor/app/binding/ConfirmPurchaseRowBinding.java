/*
 * Declares the typed view fields and bindable variables of one confirm-purchase row: a name text,
 * an amount text, a separator and a barrier. The row's values arrive through the four abstract
 * setters, which a concrete subclass implements to store the value and schedule a rebind. bind
 * attaches an existing view to the confirm_puchase_row layout and returns that concrete subclass
 * cast to this type.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import mm.cws.telenor.app.R;

public abstract class ConfirmPurchaseRowBinding extends ViewDataBinding {

    public final Barrier barrierNameValue;

    public final View viewSeparator;

    public final TextView tvNameValue;

    public final TextView tvAmountValue;

    /**
     * Written by the subclass setters and read by its binding pass; these fields are protected so
     * only this class and its subclasses can touch them.
     */
    protected String title;

    protected String amount;

    protected String unit;

    /**
     * A boxed Boolean, so it can be null; the subclass unboxes it during binding.
     */
    protected Boolean visible;

    protected ConfirmPurchaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrierNameValue, View viewSeparator, TextView tvNameValue, TextView tvAmountValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierNameValue = barrierNameValue;
        this.viewSeparator = viewSeparator;
        this.tvNameValue = tvNameValue;
        this.tvAmountValue = tvAmountValue;
    }

    /**
     * This uses the component from DataBindingUtil.getDefaultComponent(). The two-argument overload is deprecated.
     */
    public static ConfirmPurchaseRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmPurchaseRowBinding bind(View view, Object component) {
        // The layout id tells the data binding library which binding class to build for the view;
        // the result is cast back to this abstract type.
        return (ConfirmPurchaseRowBinding) ViewDataBinding.bind(component, view, R.layout.confirm_puchase_row);
    }

    public abstract void setTitle(String title);

    public abstract void setAmount(String amount);

    public abstract void setUnit(String unit);

    /**
     * Declared for all implementations; each one decides which views this flag affects.
     */
    public abstract void setVisible(Boolean visible);
}
