/*
 * Abstract data binding base that holds one TextView reference and a text value, and leaves
 * setText for subclasses to implement.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding  {

    /**
     * Marked nullable, so code that reads titleView must handle its absence.
     */
    @androidx.annotation.Nullable
    public final android.widget.TextView titleView;
    protected String text;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView TextBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = TextBinding;
    }
    public abstract void setText(@androidx.annotation.Nullable String Text);
}
