/*
 * Drives a dialog's views from one DialogData object: a title, two description texts, an optional
 * icon, and positive and negative buttons. setDialogData stores the object, marks it dirty and
 * schedules a rebind. executeBindings later takes and clears the dirty bits under the lock, reads
 * each field once, and pushes text and visibility into the views, partly through the
 * ViewBindingAdapters of the data binding component. invalidateAll forces the same full pass.
 */
package mm.cws.telenor.app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.DialogData;

public class DialogBindingImpl extends DialogCommonIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are located by id. The numbers are their slots in the
        // bindings array, after the tagged views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.constraintLayout4, 8);
        sViewsWithIds.put(R.id.imgDismissDialog, 9);
        sViewsWithIds.put(R.id.imageView4, 10);
        sViewsWithIds.put(R.id.imageView5, 11);
    }

    /**
     * Bit 0x1 marks a new DialogData and bit 0x2 a forced full rebind. Starting with all bits set
     * means pending bindings are reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a 12-slot array, one slot per tagged or id-listed view, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // executeBindings calls mBindingComponent.getViewBindingAdapters() for its adapters. This check makes a missing
        // component fail at construction instead of at the first bind.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clearing the tags used for the binding lookup leaves these views with null tags once
        // mapping is done.
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.fifthIconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every pending bit with the full-rebind bit, which the
                // 0x3 checks in executeBindings still cover.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 3 is the dialogData variable, and any other id is reported as unhandled. A
        // value that is not a DialogData throws ClassCastException at the cast.
        if (3 == variableId) {
            setDialogData((DialogData) variable);
            return true;
        }
        return false;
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
    protected boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        // The binding was built with zero local fields, so nothing observable is tracked and field
        // changes never mark anything dirty.
        return false;
    }

    @Override
    public void setDialogData(@Nullable DialogData Data) {
        this.mDialogData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setDialogData arriving
            // mid-pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCancelTitle = null;
        java.lang.String dataOkTitle = null;
        java.lang.String dataTitle = null;
        java.lang.String dataDescriptionTop = null;
        java.lang.String dataDescriptionBottom = null;
        boolean dataTitleCapsOn = false;
        java.lang.Integer dataIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataIcon = 0;
        boolean dataOkTitleNull = false;
        boolean fifthIconImageVisibility = false;
        boolean titleVisibility = false;
        boolean negativeButtonVisibility = false;
        boolean descriptionTopVisibility = false;
        boolean descriptionBottomVisibility = false;
        java.lang.String positiveButtonText = null;
        mm.cws.telenor.app.data.model.DialogData data = mDialogData;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null DialogData every value keeps its default: texts stay null, visibilities
            // false and the icon resource 0. Every text view, the negative button and the icon are
            // hidden, and the positive button falls back to the ok_caps caption.
            if (data != null) {
                // read data.title
                dataTitle = data.getTitle();
                // read data.cancelTitle
                dataCancelTitle = data.getCancelTitle();
                // read data.descriptionTop
                dataDescriptionTop = data.getDescriptionTop();
                // read data.titleCapsOn
                dataTitleCapsOn = data.getTitleCapsOn();
                // read data.descriptionBottom
                dataDescriptionBottom = data.getDescriptionBottom();
                // read data.okTitle
                dataOkTitle = data.getOkTitle();
                // read data.icon
                dataIcon = data.getIcon();
            }

            // read data.okTitle == null
            dataOkTitleNull = (dataOkTitle) == (null);
            // read androidx.databinding.ViewDataBinding.safeUnbox(data.icon)
            androidxDatabindingViewDataBindingSafeUnboxDataIcon = ViewDataBinding.safeUnbox(dataIcon);
            // read data.icon != null
            fifthIconImageVisibility = (dataIcon) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataOkTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read !TextUtils.isEmpty(data.title)
                titleVisibility = !TextUtils.isEmpty(dataTitle);
                // read !TextUtils.isEmpty(data.cancelTitle)
                negativeButtonVisibility = !TextUtils.isEmpty(dataCancelTitle);
                // read !TextUtils.isEmpty(data.descriptionTop)
                descriptionTopVisibility = !TextUtils.isEmpty(dataDescriptionTop);
                // read !TextUtils.isEmpty(data.descriptionBottom)
                descriptionBottomVisibility = !TextUtils.isEmpty(dataDescriptionBottom);
        }
        // Example: a null okTitle gives the ok_caps string from resources, while an okTitle of
        // "Buy" is used as is. An empty okTitle is also used as is, since it is not null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read data.okTitle == null ? @string/ok_caps : data.okTitle
                positiveButtonText = (dataOkTitleNull) ? (this.positiveButton.getResources().getString(R.string.ok_caps)) : (dataOkTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, dataCancelTitle);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.negativeButton, negativeButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, positiveButtonText);
            // A null icon arrives here as resource 0 via safeUnbox, while the separate null check
            // hides the view, so an unset icon shows nothing.
            this.mBindingComponent.getViewBindingAdapters().setImageResource(this.fifthIconImage, androidxDatabindingViewDataBindingSafeUnboxDataIcon);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.fifthIconImage, fifthIconImageVisibility);
            // Each of these text views takes its text and its visibility from the same DialogData
            // field, so a view is hidden exactly when the string it would show is null or empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataDescriptionBottom);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.titleText, descriptionBottomVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, dataDescriptionTop);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.bodyText, descriptionTopVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, dataTitle);
            this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.footerText, titleVisibility);
            // setAllCaps exists only from API level 14, so older builds skip it and the footer
            // keeps its layout casing.
            if(getBuildSdkInt() >= 14) {
                this.footerText.setAllCaps(dataTitleCapsOn);
            }
        }
    }
}
