/*
 * Loads the stored title string into a web view through PackViewUtils.loadHtmlWithBackground
 * whenever the title changes or the binding is invalidated. Four slots are mapped: the root
 * coordinator and the web view come from the layout, and the app bar and toolbar are found by id.
 * setTitle stores the value, sets bit 0x1 and schedules a rebind. invalidateAll sets 0x2, and
 * executeBindings runs the load when either bit is present.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public class WebPageBinding extends GoldenFarmTermsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are filled by id and passed to the superclass as the app bar and toolbar.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    private long mDirtyFlags = -1L;

    public WebPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (android.webkit.WebView) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so an invalidate reloads the web view with the current
                // title.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 17 is the title property. The cast means a non-String value throws
        // ClassCastException.
        if (17 == variableId) {
            setTitle((java.lang.String) variable);
            return true;
        }
        return false;
    }


    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a title set during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        // read title
        java.lang.String Title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            // The stored title is the string handed to the helper; a null title is passed through
            // unchanged.
            mm.cws.telenor.app.pack_purchase.PackViewUtils.loadHtmlWithBackground(this.webView,
                Title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Title
        flag 1 (0x2L): null
    flag mapping end*/
}
