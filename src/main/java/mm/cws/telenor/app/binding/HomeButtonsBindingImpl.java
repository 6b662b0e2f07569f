/*
 * Data-binding implementation for a card that holds ten included balance-button layouts and four
 * divider lines. The constructor maps the view tree into sixteen slots, passes them to the
 * superclass, attaches each button as a contained binding and then calls invalidateAll. A long bit
 * mask tracks pending work: onFieldChange sets bits 0x1 to 0x200 for local fields 0 to 9, and
 * invalidateAll sets 0x400. executeBindings consumes the mask. When 0x400 is present it fills
 * every button's icon, title and color, and on every pass it flushes each button's own pending
 * bindings.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HomeButtonsBindingImpl extends HomeButtonsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Sized to 16, the same slot count that the constructor passes to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // All ten includes live under slot 1, occupy slots 2 to 11 and use the same button layout. The
    // three arrays are read position by position, so their orders must stay aligned.
    sIncludes.setIncludes(1, new String[]{"item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button", "item_home_balance_button"},
                          new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                          new int[]{mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button, mm.cws.telenor.app.R.layout.item_home_balance_button});
    // These views are found by id rather than by binding tag. The four divider lines go to slots
    // 12 to 15, which are the last four arguments passed to the superclass constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(mm.cws.telenor.app.R.id.viewLineSuperNo, 12);
    sViewsWithIds.put(mm.cws.telenor.app.R.id.viewLineTopUp, 13);
    sViewsWithIds.put(mm.cws.telenor.app.R.id.viewLineBuyPacks, 14);
    sViewsWithIds.put(mm.cws.telenor.app.R.id.viewLineTransfer, 15);
  }
  // views
  private final androidx.cardview.widget.CardView balanceCard;
  /**
   * Slots 0 and 1 hold the root card and the container of the includes. Both are private and kept
   * only so their tags can be cleared.
   */
  private final android.widget.LinearLayout balanceContainer;

  /**
   * mapBindings walks root and fills an Object[16] whose slot numbers follow sIncludes and
   * sViewsWithIds. The private constructor then casts each slot to its expected type.
   */
  public HomeButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private HomeButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 10 is the number of local fields this binding watches, matching cases 0 to 9 in
    // onFieldChange. The slots are passed in the superclass constructor's parameter order rather
    // than by slot number, which is why slot 11 comes first. Reordering these arguments would hand
    // the wrong binding to a parameter of the same type.
    super(bindingComponent, root, 10
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[11]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[7]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[8]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[9]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[5]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[4]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[2]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[3]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[6]
          , (mm.cws.telenor.app.binding.IconTitleBinding) bindings[10]
          , (android.view.View) bindings[14]
          , (android.view.View) bindings[12]
          , (android.view.View) bindings[13]
          , (android.view.View) bindings[15]
        );
    // Each included button binding is marked as contained in this one, so a rebind requested by a
    // button is routed through this parent binding.
    setContainedBinding(this.btnBills);
    setContainedBinding(this.btnBuyPacks);
    setContainedBinding(this.btnFlexiplan);
    setContainedBinding(this.btnKyoThone);
    setContainedBinding(this.btnMyFavourites);
    setContainedBinding(this.btnSpecial);
    setContainedBinding(this.btnQr);
    setContainedBinding(this.btnReserve);
    setContainedBinding(this.btnTopUp);
    setContainedBinding(this.btnTransfer);
    this.balanceCard = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the tag removes the binding marker that mapBindings used to find this view.
    this.balanceCard.setTag(null);
    this.balanceContainer = (android.widget.LinearLayout) bindings[1];
    this.balanceContainer.setTag(null);
    // Links the root view back to this binding instance.
    setRootTag(root);
    // The all-ones starting flag value is replaced by the single bit 0x400, so the first pass runs
    // the fixed setup branch in executeBindings().
    invalidateAll();
  }

  /**
   * This assigns 0x400 outright rather than OR-ing it, so any button bits still pending are
   * dropped. It then calls invalidateAll() on every included button and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x400L;
    }
    // The buttons are invalidated before requestRebind. When the rebind runs, each child therefore
    // already has pending work, and the executeBindingsOn calls in executeBindings process it.
    btnQr.invalidateAll();
    btnReserve.invalidateAll();
    btnSpecial.invalidateAll();
    btnMyFavourites.invalidateAll();
    btnTopUp.invalidateAll();
    btnBuyPacks.invalidateAll();
    btnFlexiplan.invalidateAll();
    btnKyoThone.invalidateAll();
    btnTransfer.invalidateAll();
    btnBills.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own mask is checked under the lock. The children are asked afterwards,
    // outside the lock, and the first child with pending work ends the scan, so the result is true
    // even when the own mask is zero.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (btnQr.hasPendingBindings()) {
        return true;
    }
    if (btnReserve.hasPendingBindings()) {
        return true;
    }
    if (btnSpecial.hasPendingBindings()) {
        return true;
    }
    if (btnMyFavourites.hasPendingBindings()) {
        return true;
    }
    if (btnTopUp.hasPendingBindings()) {
        return true;
    }
    if (btnBuyPacks.hasPendingBindings()) {
        return true;
    }
    if (btnFlexiplan.hasPendingBindings()) {
        return true;
    }
    if (btnKyoThone.hasPendingBindings()) {
        return true;
    }
    if (btnTransfer.hasPendingBindings()) {
        return true;
    }
    if (btnBills.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Local field ids 0 to 9 each map to one handler that sets one bit, from 0x1 through 0x200.
    // Any other id falls through and marks nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeButtonBinding1((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 1 :
            return onChangeButtonBinding2((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 2 :
            return onChangeButtonBinding3((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 3 :
            return onChangeButtonBinding4((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 4 :
            return onChangeButtonBinding5((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 5 :
            return onChangeButtonBinding6((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 6 :
            return onChangeButtonBinding7((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 7 :
            return onChangeButtonBinding8((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 8 :
            return onChangeButtonBinding9((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
        case 9 :
            return onChangeButtonBinding10((mm.cws.telenor.app.binding.IconTitleBinding) variable, fieldId);
    }
    // Returning false reports that the change was not handled, so no rebind follows from it.
    return false;
  }
  private boolean onChangeButtonBinding1(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding1, int fieldId) {
    // Only fieldId 0 marks the button dirty, and any other field id of the child returns false.
    // The ten handlers differ only in their bit: handler n sets 1 shifted left by n minus 1, so
    // handler 5 sets 0x10.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding2(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding2, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding3(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding3, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding4(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding4, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding5(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding5, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding6(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding6, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding7(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding7, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding8(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding8, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding9(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding9, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeButtonBinding10(mm.cws.telenor.app.binding.IconTitleBinding ButtonBinding10, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one locked step. A change that arrives while the views
    // are being set therefore lands in the fresh mask for a later pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // 0x400 is set by invalidateAll() to bind the fixed icons, titles and colors once
    if ((dirtyFlags & 0x400L) != 0) {
            // Icons are loaded through AppCompatResources so vector drawables resolve on older
            // platform versions. Titles come from string resources, and setValue receives an
            // already resolved color int.
            this.btnBills.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.btn_bill));
            this.btnBills.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.bills));
            this.btnBills.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnBuyPacks.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.bt_buy_pack));
            this.btnBuyPacks.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.buy_packs_full));
            this.btnBuyPacks.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnFlexiplan.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.btn_flexiplan));
            this.btnFlexiplan.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.flexiplan));
            this.btnFlexiplan.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnKyoThone.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.icon_kyo_thone_home));
            this.btnKyoThone.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.kyo_thone));
            // btnKyoThone is the only button given colorText_Red. Every other button in this block
            // gets colorText_Blue.
            this.btnKyoThone.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Red));
            this.btnMyFavourites.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.my_favourites_home));
            this.btnMyFavourites.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.icon_my_fav));
            this.btnMyFavourites.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnSpecial.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.btn_special));
            this.btnSpecial.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.special));
            this.btnSpecial.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnQr.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.icon_qr_balance));
            this.btnQr.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.qr));
            this.btnQr.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnReserve.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.sim_32));
            this.btnReserve.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.reserve_dash));
            this.btnReserve.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnTopUp.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.btn_topup));
            this.btnTopUp.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.top_up));
            this.btnTopUp.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
            this.btnTransfer.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), mm.cws.telenor.app.R.drawable.btn_transfer));
            this.btnTransfer.setTitle(getRoot().getResources().getString(mm.cws.telenor.app.R.string.transfer));
            this.btnTransfer.setValue(androidx.databinding.ViewDataBinding.getColorFromResource(getRoot(),mm.cws.telenor.app.R.color.colorText_Blue));
    }
    // These flushes run on every pass, not only when 0x400 is set. Bits 0x1 to 0x200 are copied
    // into dirtyFlags but not tested anywhere, so every pass runs all ten buttons' pending
    // bindings after any values above have been handed to them.
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnQr);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnReserve);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnSpecial);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnMyFavourites);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnTopUp);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnBuyPacks);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnFlexiplan);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnKyoThone);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnTransfer);
    androidx.databinding.ViewDataBinding.executeBindingsOn(btnBills);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

}
