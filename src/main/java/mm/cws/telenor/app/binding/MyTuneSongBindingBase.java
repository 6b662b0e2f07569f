package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;

/**
 * Data-binding base for dialog_my_tune_add_special_caller_id: a song's title, album, artist and id
 * in four included item_alert_buy_pack rows, the caller number input and the buy button.
 * MyTuneSongBinding is its implementation, found through DataBinderMapperImpl.
 */
public abstract class MyTuneSongBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btContact;
    @NonNull
    public final Button btnBuyNow;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView imgDismissDialog;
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

    protected String inputText;

    protected MyTuneSong song;

    protected MyTuneSongBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btContact, Button btnBuyNow, EditText inputField, ImageView imgDismissDialog,
            PackDetailBindingBase albumItem, PackDetailBindingBase idItem, PackDetailBindingBase titleItem,
            PackDetailBindingBase artistItem, FrameLayout llContact, ConstraintLayout llGiftTo,
            ProgressBar progressBar3, TextView customisedTextView, TextView tvTitle, TextView tvUserNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btContact = btContact;
        this.btnBuyNow = btnBuyNow;
        this.inputField = inputField;
        this.imgDismissDialog = imgDismissDialog;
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

    public abstract void setInputText(@Nullable String inputText);

    public abstract void setSong(@Nullable MyTuneSong song);

    @Nullable
    public MyTuneSong getSong() {
        return song;
    }
}
