/*
 * Drives the pack purchase dialog from four variables: purchase data, a dialog listener, a
 * ShakeResultHandler and a hasBuyPack flag. Each setter stores its value, sets a bit in
 * mDirtyFlags, notifies its variable id and requests a rebind. executeBindings consumes the bits
 * and updates only the affected views. hasBuyPack picks which of two containers is shown, and the
 * purchase data fills the title, messages and pack image. Four click listeners send clicks through
 * onItemClick, either to dismiss the dialog or to pass the click to the handler, which is read
 * only when a click happens.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackPurchaseDialogBinding extends DialogShakeNWinSuccessBinding implements mm.cws.telenor.app.listener.IndexedClickListener.ClickHandler {

    /**
     * This dialog declares no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three views that are only referenced take slots 11 to 13 of the 14-slot array. Slots
        // 0 to 10 are found through the layout's tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(mm.cws.telenor.app.R.id.imgTelenorLogo, 11);
        sViewsWithIds.put(mm.cws.telenor.app.R.id.imgDismissDialog, 12);
        sViewsWithIds.put(mm.cws.telenor.app.R.id.layoutTopHolder, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container shown when hasBuyPack is false.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Container shown when hasBuyPack is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Listener indices: mCallback8 is 1 on imgClose, mCallback10 is 2 on tvOk, mCallback11 is 3 on
     * imgPackClose, and mCallback9 is 4 on tvPackOk.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

    // State
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public PackPurchaseDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 14-slot view array from the root and hands it to the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private PackPurchaseDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means none of the variables is observed, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.imgPackClose.setTag(null);
        this.imgClose.setTag(null);
        this.imgPack.setTag(null);
        // The root and the two visibility containers are not exposed by the superclass, so they
        // are kept in private fields here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvMessage.setTag(null);
        this.tvOk.setTag(null);
        this.tvPackOk.setTag(null);
        this.tvPackMessage.setTag(null);
        this.tvPackTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new mm.cws.telenor.app.listener.IndexedClickListener(this, 3);
        mCallback8 = new mm.cws.telenor.app.listener.IndexedClickListener(this, 1);
        mCallback9 = new mm.cws.telenor.app.listener.IndexedClickListener(this, 4);
        mCallback10 = new mm.cws.telenor.app.listener.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 purchase handler, 0x2 hasBuyPack, 0x4 purchase data, 0x8 dialog
                // listener and 0x10 full rebind. 0x10 alone is enough here: it is part of both
                // data masks (0x12, 0x14), and it is the only bit that installs the click
                // listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones each setter notifies.
        if (1 == variableId) {
            setBuyPackData((mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute) variable);
        } else if (4 == variableId) {
            setDialogListener((android.content.DialogInterface) variable);
        } else if (5 == variableId) {
            setPurchaseViewModel((mm.cws.telenor.app.pack_purchase.ShakeResultHandler) variable);
        } else if (8 == variableId) {
            // Id 8 must carry a non-null Boolean, since the value is unboxed for setHasBuyPack.
            setHasBuyPack((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBuyPackData(@Nullable mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute BuyPackData) {
        this.mBuyPackData = BuyPackData;
        synchronized(this) {
            // Bit 0x4 selects the title, message and pack image updates in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDialogListener(@Nullable android.content.DialogInterface DialogListener) {
        this.mDialogListener = DialogListener;
        synchronized(this) {
            // Bit 0x8 is in no executeBindings mask, because the listener is read only at click
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPurchaseViewModel(@Nullable mm.cws.telenor.app.pack_purchase.ShakeResultHandler PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            // Bit 0x1 likewise selects no view update, because onItemClick reads the handler when
            // a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHasBuyPack(boolean HasBuyPack) {
        this.mHasBuyPack = HasBuyPack;
        synchronized(this) {
            // Bit 0x2 selects the container visibility update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change ever asks for a rebind.
        return false;
    }

    // Indices 1 and 3 dismiss the dialog, 2 and 4 pass the click on to the purchase view model.
    @Override
    public final void onItemClick(int index, View v) {
        // Fields are copied once per click, so each case checks and calls the same instance. A
        // null listener or handler makes the click do nothing.
        android.content.DialogInterface dialogListener = mDialogListener;
        // dialogListener != null
        boolean dialogListenerJavaLangObjectNull = false;
        mm.cws.telenor.app.pack_purchase.ShakeResultHandler purchaseViewModel = mPurchaseViewModel;
        // dialogListener != null
        boolean callbackDismiss = false;
        // purchaseViewModel != null
        boolean purchaseViewModelJavaLangObjectNull = false;

        switch (index) {
            case 1: {
                dialogListenerJavaLangObjectNull = (dialogListener) != (null);
                if (dialogListenerJavaLangObjectNull) {
                    callbackDismiss = true;
                }
                if (callbackDismiss) {
                    dialogListener.dismiss();
                }
                break;
            }
            case 2: {
                purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
                if (purchaseViewModelJavaLangObjectNull) {
                    // For a tvOk click, the handler gets the clicked view and imgClose.
                    purchaseViewModel.hideAndDismiss(v, this.imgClose);
                }
                break;
            }
            case 3: {
                callbackDismiss = (dialogListener) != (null);
                if (callbackDismiss) {
                    dialogListener.dismiss();
                }
                break;
            }
            case 4: {
                purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
                if (purchaseViewModelJavaLangObjectNull) {
                    // For a tvPackOk click, the handler gets the same call but with imgPackClose.
                    purchaseViewModel.hideAndDismiss(v, this.imgPackClose);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setter call during binding
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasBuyPack = mHasBuyPack;
        mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute buyPackData = mBuyPackData;
        // hasBuyPack ? View.GONE : View.VISIBLE
        int noBuyPackVisibility = 0;
        // hasBuyPack ? View.VISIBLE : View.GONE
        int buyPackVisibility = 0;
        // buyPackData.title
        java.lang.String buyPackDataTitle = null;
        // buyPackData.message
        java.lang.String buyPackDataMessage = null;

        if ((dirtyFlags & 0x12L) != 0) {
            if (hasBuyPack) {
                dirtyFlags |= 0x40L | 0x100L;
            }
            else {
                dirtyFlags |= 0x20L | 0x80L;
            }
            // Example: hasBuyPack true gives mboundView1 GONE and mboundView5 VISIBLE. false does
            // the reverse.
            noBuyPackVisibility = ((hasBuyPack) ? (View.GONE) : (View.VISIBLE));
            buyPackVisibility = ((hasBuyPack) ? (View.VISIBLE) : (View.GONE));
        }
        // With null purchase data, the title and message stay null and are written to the views as
        // null.
        if ((dirtyFlags & 0x14L) != 0 && buyPackData != null) {
            buyPackDataTitle = buyPackData.getTitle();
            buyPackDataMessage = buyPackData.getMessage();
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are installed only on a full rebind.
            this.imgPackClose.setOnClickListener(mCallback11);
            this.imgClose.setOnClickListener(mCallback8);
            this.tvOk.setOnClickListener(mCallback10);
            this.tvPackOk.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // setDiamondImage receives the whole purchase data object, even when it is null.
            mm.cws.telenor.app.pack_purchase.PackViewUtils.setDiamondImage(this.imgPack, buyPackData);
            mm.cws.telenor.app.pack_purchase.PackViewUtils.setHtmlText(this.tvMessage, buyPackDataMessage);
            // Both message views receive the same message, one in each container.
            mm.cws.telenor.app.pack_purchase.PackViewUtils.setHtmlText(this.tvPackMessage, buyPackDataMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackTitle, buyPackDataTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setVisibility(noBuyPackVisibility);
            this.mboundView5.setVisibility(buyPackVisibility);
        }
    }
}
