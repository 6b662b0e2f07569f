/*
 * Abstract data binding base for a caller tune list row, exposing the play and share buttons, the
 * thumbnail, the title and the description as fields. It leaves setSelected to the generated
 * subclass. The inflate methods create list_item_mytune_caller through the data binding library.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;

public abstract class ListItemMytuneCallerBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton playButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    protected Boolean selected;

    protected ListItemMytuneCallerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton playButton,
                                          MaterialButton shareButton, ImageView thumbnail, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setSelected(@Nullable Boolean isSelected);

    @NonNull
    public static ListItemMytuneCallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMytuneCallerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the view is attached to root follows attachToRoot, and the returned binding is
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_mytune_caller, root, attachToRoot, component);
    }

}
