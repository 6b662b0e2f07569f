/*
 * Copies the fields of a DialogData onto the dialog's views. Pending work is tracked in a dirty
 * bit mask guarded by the object's lock. setDialogData and invalidateAll set bits and request a
 * rebind. executeBindings later copies and clears the mask, derives texts and visibility from the
 * current data, and pushes them through TextViewBindingAdapter and the component's
 * ViewBindingAdapters. The constructor checks that the binding component provides
 * ViewBindingAdapters before any binding runs.
 */
package mm.cws.telenor.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.DialogData;

public class DialogCommonWithIconBindingImpl extends DialogCommonWithIconBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that the mapping step finds by id rather than by tag to their slot in the
     * mapped array. The dismiss image goes to slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgDismissDialog, 7);
    }
    
    public DialogCommonWithIconBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Maps the layout's eight views into an array indexed by slot. Slot 0 is the root, and
        // slots 1 to 7 are the other views, which the private constructor unpacks by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, DialogCommonWithIconBindingImpl.sIncludes, DialogCommonWithIconBindingImpl.sViewsWithIds));
    }
    
    private DialogCommonWithIconBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot order differs from parameter order: for example, slot 5 is the cancel button and
        // slot 1 is the title. If the layout changes and slots shift, these indices must be
        // updated together.
        super(bindingComponent, view, 0, (Button)array[5], (Button)array[6], (ImageView)array[7], (ImageView)array[3], (TextView)array[4], (TextView)array[2], (TextView)array[1]);
        // The mask starts at all ones, but invalidateAll below replaces it with 2. The value after
        // construction is therefore 2.
        this.mDirtyFlags = -1L;
        // Fails early if the component lacks ViewBindingAdapters, which executeBindings calls for
        // every visibility and icon update.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Tags are cleared on each view that receives a bound value. The dismiss image, found by
        // id instead of tag, is left alone.
        this.btnCancel.setTag((Object)null);
        this.btnOk.setTag((Object)null);
        this.imgIcon.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.tvDescriptionBottom.setTag((Object)null);
        this.tvDescriptionTop.setTag((Object)null);
        this.tvTitle.setTag((Object)null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means invalidate-all. Because executeBindings tests the mask against 0x3, this
            // bit alone makes every view rebind, even when no dialog data was ever set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 3 is routed to setDialogData. Any other id returns false, which tells the
        // caller the variable is unknown to this binding.
        if (3 == variableId) {
            setDialogData((DialogData) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always returns false, and no local fields are registered. Changes made inside an
        // existing DialogData are therefore not seen until setDialogData is called again.
        return false;
    }
    
    @Override
    public void setDialogData(@Nullable final DialogData mDialogData) {
        // The field is written before the lock is taken. Only the mask update is synchronized.
        this.mDialogData = mDialogData;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id 3 that setVariable accepts, then schedules
        // a binding pass.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared in one locked step. A setter that runs during binding
            // therefore marks a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DialogData dialogData = this.mDialogData;
        // Bit 1 (new data) and bit 2 (invalidate-all) both lead to recomputing every value from
        // the current data.
        final long dialogDataDirty = dirtyFlags & 0x3L;
        boolean okTitleMissing = false;
        String descriptionTop;
        String title;
        String descriptionBottom;
        String okTitle;
        boolean descriptionTopVisible;
        boolean titleCapsOn;
        boolean cancelVisible;
        boolean iconVisible;
        String cancelTitle;
        boolean descriptionBottomVisible;
        boolean titleVisible;
        int iconRes;
        if (dialogDataDirty != 0L) {
            Integer icon;
            // A null DialogData leaves every text null and the caps flag false. Every optional
            // view below is then hidden and the icon is not shown.
            if (dialogData != null) {
                title = dialogData.getTitle();
                cancelTitle = dialogData.getCancelTitle();
                descriptionTop = dialogData.getDescriptionTop();
                titleCapsOn = dialogData.getTitleCapsOn();
                descriptionBottom = dialogData.getDescriptionBottom();
                okTitle = dialogData.getOkTitle();
                icon = dialogData.getIcon();
            }
            else {
                icon = null;
                title = null;
                cancelTitle = null;
                descriptionTop = null;
                titleCapsOn = false;
                descriptionBottom = null;
                okTitle = null;
            }
            final boolean titleEmpty = TextUtils.isEmpty((CharSequence)title);
            final boolean cancelTitleEmpty = TextUtils.isEmpty((CharSequence)cancelTitle);
            final boolean descriptionTopEmpty = TextUtils.isEmpty((CharSequence)descriptionTop);
            final boolean descriptionBottomEmpty = TextUtils.isEmpty((CharSequence)descriptionBottom);
            // Unlike the other texts, the ok title is tested only for null. An empty string yields
            // a blank ok button rather than the default caption.
            final boolean okTitleNull = okTitle == null;
            // safeUnbox turns a null icon into 0. iconVisible keeps the null case separate, so the
            // image is hidden rather than shown with resource 0.
            iconRes = ViewDataBinding.safeUnbox(icon);
            iconVisible = icon != null;
            if (dialogDataDirty != 0L) {
                dirtyFlags |= okTitleNull ? 8L : 4L;
            }
            // Each optional view is visible only when its text is non-empty. For example, a
            // descriptionTop of "" hides that text view just as null does.
            descriptionTopVisible = !descriptionTopEmpty;
            cancelVisible = !cancelTitleEmpty;
            descriptionBottomVisible = !descriptionBottomEmpty;
            okTitleMissing = okTitleNull;
            titleVisible = !titleEmpty;
        }
        else {
            // When no relevant bit is set, nothing is pushed below. These defaults only satisfy
            // definite assignment.
            iconRes = 0;
            iconVisible = false;
            cancelVisible = false;
            descriptionBottom = null;
            descriptionTopVisible = false;
            descriptionBottomVisible = false;
            descriptionTop = null;
            cancelTitle = null;
            titleCapsOn = false;
            titleVisible = false;
            title = null;
            okTitle = null;
        }
        final long bindDirty = dirtyFlags & 0x3L;
        // Without an ok title the button falls back to the default caption.
        final String okText = bindDirty != 0L ? okTitleMissing ? this.btnOk.getResources().getString(R.string.ok_caps) : okTitle : null;
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(this.btnCancel, cancelTitle);
            // Visibility goes through the component's ViewBindingAdapters, which is why the
            // constructor insists the component provides them.
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.btnCancel, cancelVisible);
            TextViewBindingAdapter.setText(this.btnOk, okText);
            this.mBindingComponent.getViewBindingAdapters().setImageResource(this.imgIcon, iconRes);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.imgIcon, iconVisible);
            TextViewBindingAdapter.setText(this.tvDescriptionBottom, descriptionBottom);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.tvDescriptionBottom, descriptionBottomVisible);
            TextViewBindingAdapter.setText(this.tvDescriptionTop, descriptionTop);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.tvDescriptionTop, descriptionTopVisible);
            TextViewBindingAdapter.setText(this.tvTitle, title);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.tvTitle, titleVisible);
            // setAllCaps needs API 14, so builds below it keep whatever caps setting the layout
            // has.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.tvTitle.setAllCaps(titleCapsOn);
            }
        }
    }
}
