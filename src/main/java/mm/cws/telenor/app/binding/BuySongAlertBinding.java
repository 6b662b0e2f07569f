/*
 * Declares the typed view fields and the view-model slot for the buy-song alert layout. The
 * binding logic, including setViewModel, lives in a subclass. inflate passes the app's default
 * binding component to inflateInternal. inflateInternal inflates alert_my_tune_buy_song through
 * ViewDataBinding and returns the binding object the data binding runtime builds for that layout.
 * The constructor only stores the views it is handed; finding them in the inflated tree is done by
 * its caller.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.buy.BuySongViewModel;

public abstract class BuySongAlertBinding extends ViewDataBinding {

    public final MaterialButton btnBuy;

    public final Button btnClose;

    public final EditText etUserNumber;

    public final ImageView imgDismiss;

    /**
     * Each pack field is the binding of an included row layout rather than a plain view; the
     * subclass sets name, unit and label text on these five rows.
     */
    public final PackDetailBindingBase packItem1;

    public final PackDetailBindingBase packItem2;

    public final PackDetailBindingBase packItem3;

    public final PackDetailBindingBase packItem4;

    public final PackDetailBindingBase packItem5;

    public final FrameLayout llContact;

    public final ConstraintLayout containerLayout;

    public final TextView tvTitle;

    public final TextView tvUserNumber;

    public final TextView tvNote;

    /**
     * Null until setViewModel is called; subclasses read it each time they rebind.
     */
    protected BuySongViewModel mViewModel;

    /**
     * _localFieldCount is how many observed slots the subclass tracks; every view argument is
     * stored as given, with no null checks.
     */
    protected BuySongAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnBuy, Button btnClose, EditText etUserNumber, ImageView imgDismiss, PackDetailBindingBase packItem1, PackDetailBindingBase packItem2, PackDetailBindingBase packItem3, PackDetailBindingBase packItem4, PackDetailBindingBase packItem5, FrameLayout llContact, ConstraintLayout containerLayout, TextView tvTitle, TextView tvUserNumber, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.btnClose = btnClose;
        this.etUserNumber = etUserNumber;
        this.imgDismiss = imgDismiss;
        this.packItem1 = packItem1;
        this.packItem2 = packItem2;
        this.packItem3 = packItem3;
        this.packItem4 = packItem4;
        this.packItem5 = packItem5;
        this.llContact = llContact;
        this.containerLayout = containerLayout;
        this.tvTitle = tvTitle;
        this.tvUserNumber = tvUserNumber;
        this.tvNote = tvNote;
    }

    public abstract void setViewModel(BuySongViewModel viewModel);

    public static BuySongAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuySongAlertBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The concrete class of the result is chosen by the data binding runtime for this layout
        // and returned through the generic ViewDataBinding.inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.alert_my_tune_buy_song, root, attachToRoot, component);
    }
}
