/*
 * Abstract base for a list item binding that exposes its button, image, title and description
 * views as public fields. It keeps title and subtitle strings for subclasses to read when binding;
 * no setters are declared here.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBindingBase extends ViewDataBinding {
    public final Button button;
    public final ImageView image;
    public final TextView titleText;
    public final TextView descriptionText;

    protected String title;
    protected String subtitle;

    protected ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageView image, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.titleText = titleText;
        this.descriptionText = descriptionText;

    }

}
