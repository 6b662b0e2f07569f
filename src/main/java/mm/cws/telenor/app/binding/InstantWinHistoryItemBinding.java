/*
 * Data-binding class for an item layout with a CardView root: it holds a details String and an
 * InstantWinHistory, records which one changed as bits in mDirtyFlags, and executeBindings later
 * writes text derived from both into three TextViews. Setters only mark bits and request a rebind,
 * so several setter calls before the next rebind are applied in one pass.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory;

public class InstantWinHistoryItemBinding extends ItemGoldenFarmRewardHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;
    // Bits: 1 = details, 2 = history, 4 = rebind everything.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Only the divider is listed here; mapBindings stores it at index 4 of the five-slot array
        // the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
    }

    public InstantWinHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InstantWinHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root CardView; the divider and the three text views go to the
        // superclass constructor in the order it declares.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWinTitle.setTag(null);
        this.tvWinDate.setTag(null);
        this.tvWinPoints.setTag(null);
        // The tags are cleared after mapBindings has used them to locate the views.
        setRootTag(root);
        // Sets bit 4 so the first executeBindings writes all three views even before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids 9 and 3 match the ones passed to notifyPropertyChanged in setDetails and setHistory;
        // any other id returns false so the caller knows it was not handled.
        if (9 == variableId) {
            setDetails((String) variable);
            return true;
        }
        if (3 == variableId) {
            setHistory((InstantWinHistory) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setDetails(@Nullable String details) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mDetails = details;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setHistory(@Nullable InstantWinHistory history) {
        this.mHistory = history;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter running during the bind sets new
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String details = this.mDetails;
        InstantWinHistory history = this.mHistory;
        String title = null;
        String desc = null;
        String date = null;
        // 7 matches any bit and 6 matches a history change or a full rebind. Example: after only
        // setDetails, dirtyFlags is 1, so title and desc are recomputed from the current history
        // with the new details, date stays null and tvWinTitle is left as it was.
        if ((7 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0 && history != null) {
                date = history.getWinTime();
            }
            // With a null history all three strings stay null and the views it updates get null
            // text.
            if (history != null) {
                title = history.getTitle(details);
                desc = history.getDesc(details);
            }
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvWinTitle, date);
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvWinDate, desc);
            TextViewBindingAdapter.setText(this.tvWinPoints, title);
        }
    }
}
