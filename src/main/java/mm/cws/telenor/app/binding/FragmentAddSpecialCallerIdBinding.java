/*
 * Declares the data-binding base for a dialog about one song. It holds fourteen typed view
 * references, four of them bindings of included rows, plus two variables: the caller number and
 * the song. Subclasses fill the fields through the constructor and implement the setters. inflate
 * creates the concrete binding from the layout with the default binding component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;

/**
 * Data-binding base for dialog_my_tune_add_special_caller_id: a song's title, album, artist and id
 * in four included item_alert_buy_pack rows, the caller number input and the buy button.
 * (the binding of AddSpecialCallerIDFragment). MyTuneSongBinding is its implementation, found through DataBinderMapperImpl.
 */
public abstract class FragmentAddSpecialCallerIdBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton imgContacts;
    @NonNull
    public final Button btnBuyNow;
    @NonNull
    public final EditText etUserNumber;
    @NonNull
    public final ImageView cancel;
    /**
     * The four item rows are child bindings rather than views, so their own views are reached
     * through each row's fields.
     */
    @NonNull
    public final PackDetailBindingBase albumItem;
    @NonNull
    public final PackDetailBindingBase idItem;
    @NonNull
    public final PackDetailBindingBase titleItem;
    @NonNull
    public final PackDetailBindingBase artistItem;
    @NonNull
    public final FrameLayout llContact;
    @NonNull
    public final ConstraintLayout llGiftTo;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final TextView customisedTextView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserNumber;

    /**
     * Written only through the abstract setMsisdn; this class exposes no getter for it.
     */
    protected String msisdn;

    /**
     * Read back by getService(); like msisdn, only a subclass assigns it.
     */
    protected MyTuneSong service;

    /**
     * Views are taken in this fixed parameter order, so a subclass must pass them the same way.
     * Two views of the same type swapped in the call would still compile but fill the wrong
     * fields.
     */
    protected FragmentAddSpecialCallerIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton imgContacts, Button btnBuyNow, EditText etUserNumber, ImageView cancel,
            PackDetailBindingBase albumItem, PackDetailBindingBase idItem, PackDetailBindingBase titleItem,
            PackDetailBindingBase artistItem, FrameLayout llContact, ConstraintLayout llGiftTo,
            ProgressBar progressBar3, TextView customisedTextView, TextView tvTitle, TextView tvUserNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgContacts = imgContacts;
        this.btnBuyNow = btnBuyNow;
        this.etUserNumber = etUserNumber;
        this.cancel = cancel;
        this.albumItem = albumItem;
        this.idItem = idItem;
        this.titleItem = titleItem;
        this.artistItem = artistItem;
        this.llContact = llContact;
        this.llGiftTo = llGiftTo;
        this.progressBar3 = progressBar3;
        this.customisedTextView = customisedTextView;
        this.tvTitle = tvTitle;
        this.tvUserNumber = tvUserNumber;
    }

    public abstract void setMsisdn(@Nullable String msisdn);

    public abstract void setService(@Nullable MyTuneSong service);

    @Nullable
    public MyTuneSong getService() {
        return service;
    }

    @NonNull
    public static FragmentAddSpecialCallerIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Only this three-argument form is offered, always with DataBindingUtil's default
        // component. The concrete type of the result comes from the data-binding mapper for this
        // layout.
        return ViewDataBinding.<FragmentAddSpecialCallerIdBinding>inflateInternal(inflater,
                R.layout.dialog_my_tune_add_special_caller_id, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
