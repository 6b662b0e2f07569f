package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a single String to a layout whose root TextView is titleView. setText() stores the string,
 * sets a dirty bit under the instance lock and requests a rebind. executeBindings() later
 * snapshots and clears the bits and writes the text only if the text bit or the full-rebind bit
 * was set.
 */
public class TextLabelBinding extends TextBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, and the constructor's invalidateAll() then replaces this with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;
    public TextLabelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root TextView is the only bound view, and it lands in
        // slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Clears the root's tag before the binding becomes its owner through setRootTag().
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind flag. It makes the next executeBindings() apply the text even if
            // setText was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // No observable fields are tracked, so field-change callbacks never mark the binding
        // dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable ID 18 is the text. Any other ID returns false so the caller knows this binding
        // ignored it.
        if (18 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }


    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings() uses to take its snapshot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setText() racing with this pass sets its
            // bit again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String TextTextView = null;

        TextTextView = text;
        // 0x3 covers the text bit (0x1) and the full-rebind bit (0x2). The text field is always
        // read, but titleView is written only when one of those bits was set, for example flags
        // 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, TextTextView);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): Text
        flag 1 (0x2L): null
    flag mapping end*/
}
