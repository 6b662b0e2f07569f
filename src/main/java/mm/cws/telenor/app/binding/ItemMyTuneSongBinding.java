/*
 * Abstract base binding for a My Tune song row. It holds final references to a barrier, three
 * material buttons, two cards, a more button, the song image, a radio button and two texts. It
 * keeps the bound song and checked flag as bindable fields, but setting them and turning them into
 * view updates is left to a subclass. Both inflate overloads use item_my_tune_song through
 * ViewDataBinding.inflateInternal, and the three-argument form supplies the default component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;

public abstract class ItemMyTuneSongBinding extends ViewDataBinding {


    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MaterialButton buttonPrimary;
    @NonNull
    public final MaterialButton buttonSecondary;
    @NonNull
    public final MaterialButton buttonTertiary;
    @NonNull
    public final CardView cardOuter;
    @NonNull
    public final CardView cardInner;
    @NonNull
    public final ImageButton btnMore;
    @NonNull
    public final ImageView songImage;
    @NonNull
    public final RadioButton radioSelect;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;

    @Bindable
    protected MyTuneSong song;

    /**
     * Boxed, so null is a possible value alongside true and false.
     */
    @Bindable
    protected Boolean checked;

    /**
     * The views are assigned to the fields in parameter order, so a subclass must pass them in
     * exactly this order or the fields will point at the wrong views.
     */
    protected ItemMyTuneSongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, MaterialButton buttonPrimary, MaterialButton buttonSecondary
        , MaterialButton buttonTertiary, CardView cardOuter, CardView cardInner
        , ImageButton btnMore, ImageView songImage, RadioButton radioSelect, TextView textTitle
        , TextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.buttonTertiary = buttonTertiary;
        this.cardOuter = cardOuter;
        this.cardInner = cardInner;
        this.btnMore = btnMore;
        this.songImage = songImage;
        this.radioSelect = radioSelect;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    public abstract void setSong(@Nullable MyTuneSong song);
    @Nullable
    public MyTuneSong getSong() {
        return song;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    @NonNull
    public static ItemMyTuneSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyTuneSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the concrete subclass for this layout, typed as this base.
        return ViewDataBinding.<ItemMyTuneSongBinding>inflateInternal(inflater, R.layout.item_my_tune_song, root, attachToRoot, component);
    }
}
