/*
 * Declares the data-binding base for a layout with an icon ImageView and a title TextView. The
 * three setters are abstract, and the protected fields mTitle, mIcon and mValue are available to
 * subclasses to hold the values those setters receive.
 */
package mm.cws.telenor.app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    protected String mTitle;
    protected Drawable mIcon;
    protected int mValue;

    protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                               TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setTitle(@Nullable String title);

    public abstract void setValue(int value);
}
