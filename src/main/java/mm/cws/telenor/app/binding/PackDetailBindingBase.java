/*
 * Abstract base for the pack detail row binding. It holds the barrier, divider, label and value
 * views as fields, plus the name, unit, amount and visible inputs. Its setters are left to the
 * generated subclass, which uses them to mark each input dirty.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class PackDetailBindingBase extends ViewDataBinding {


    public final Barrier barrier;
    public final View divider;
    public final TextView labelView;
    public final TextView valueView;

    protected String amount;
    protected String name;
    protected String unit;
    protected Boolean visible;

    /**
     * valueView comes before labelView in the parameters, though the fields are declared the other
     * way round.
     */
    protected PackDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, View divider, TextView valueView,
                                    TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setName(String name);
    public abstract void setUnit(String unit);
    public abstract void setAmount(String amount);
    public abstract void setVisible(Boolean visible);

}
