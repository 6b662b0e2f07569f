/*
 * Declares the start and end containers and the value text of a pack details row, with a label
 * string and an int count set through abstract setters that a subclass implements.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PackDetailsBinding extends ViewDataBinding {

    public final LinearLayout layoutStart;

    public final LinearLayout layoutEnd;

    public final TextView tvValue;

    protected String label;

    /**
     * A primitive int, so it defaults to 0 until setCount is called.
     */
    protected int count;

    protected PackDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutStart, LinearLayout layoutEnd, TextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.tvValue = tvValue;
    }

    public abstract void setLabel(String label);

    public abstract void setCount(int count);
}
