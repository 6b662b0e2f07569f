/*
 * Defines the data-binding base for the dialog_layout_switch_plan layout: a switch button, a
 * dismiss image, title and message labels, and the BuyPackDataAttribute variable that supplies the
 * label text. Callers inflate through the static methods, which go through
 * ViewDataBinding.inflateInternal, and then call setAttribute. SwitchPlanDialogBindingImpl
 * supplies setAttribute and writes the attribute's title and message into the views.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute;

public abstract class SwitchPlanDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSwitchPlan;
    @NonNull
    public final ImageView imgDismissDialog;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;
    /**
     * Last value passed to setAttribute. It may be null, in which case the Impl writes null into
     * both labels.
     */
    protected BuyPackDataAttribute mAttribute;

    protected SwitchPlanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Button btnSwitchPlan, ImageView imgDismissDialog, TextView tvMessage, 
                                      TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSwitchPlan = btnSwitchPlan;
        this.imgDismissDialog = imgDismissDialog;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public abstract void setAttribute(@Nullable BuyPackDataAttribute attribute);

    @NonNull
    public static SwitchPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_switch_plan, root, attachToRoot, component);
    }
}
