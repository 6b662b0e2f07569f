/*
 * Binds a StarViewModel's categorized offers to a RecyclerView and an included empty-state layout.
 * Setting the view model sets a dirty bit and requests a rebind. executeBindings then reads the
 * offers LiveData and registers it, so later value changes set bit 0x1 through onFieldChange. It
 * passes whether the current list is empty to the visibility adapters for the two views. The
 * included TextBinding shares invalidation, pending-binding checks, lifecycle owner and execution
 * with this binding, so both update in one pass.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer;
import mm.cws.telenor.app.star.viewModel.StarViewModel;

public class StarRewardsBindingImpl extends StarRewardsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are three binding slots. Slot 0, the root, contains the layout_empty_view include,
    // which fills slot 2; slot 1 is the RecyclerView.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_empty_view"}, new int[] {2}, new int[] {R.layout.layout_empty_view});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextBinding emptyView;

  public StarRewardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StarRewardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1: only the offers LiveData is observed, in slot 0.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        );
    // Fails early without a binding component, because executeBindings calls its
    // getViewBindingAdapters().
    this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyView = (TextBinding) bindings[2];
    // Registers the include as a child binding of this one.
    this.setContainedBinding(emptyView);
    this.recyclerView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x4 is set, so the next pass sets the empty-view text and recomputes visibility.
      // The include is invalidated as well.
      mDirtyFlags = 0x4L;
    }
    this.emptyView.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work when only the included binding is dirty.
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding uses the same lifecycle owner as this one.
    this.emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the offers LiveData registered in executeBindings; no other slot is used.
        return onChangeOffers((LiveData<ArrayList<LoyaltyCategorizedOffer>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeOffers(LiveData<ArrayList<LoyaltyCategorizedOffer>> Offers, int fieldId) {
    // Only field id 0 marks the offers dirty; returning true tells the runtime a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Only variable id 23 is accepted; any other id returns false.
      if (23 == variableId) {
          setViewModel((mm.cws.telenor.app.star.viewModel.StarViewModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public void setViewModel(@Nullable StarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The bit is ORed in so pending bits remain; after construction, flags 0x4 become 0x6.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset happen under one lock, so a change that arrives during this pass sets a
      // new bit for the next pass.
      mDirtyFlags = 0;
    }
    mm.cws.telenor.app.star.viewModel.StarViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.ArrayList<mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer>> viewModelOffers = null;
    boolean viewModelOnNoDataRecyclerView = false;
    java.util.ArrayList<mm.cws.telenor.app.star.data.model.LoyaltyCategorizedOffer> viewModelOffersGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            // read viewModel.offers
            viewModelOffers = viewModel.getCategorizedOffers();
        }
        // Registration runs on every pass so observation follows the current LiveData. With no
        // view model, null is passed.
        updateLiveDataRegistration(0, viewModelOffers);


        if (viewModelOffers != null) {
            // read viewModel.offers.getValue()
            viewModelOffersGetValue = viewModelOffers.getValue();
        }

        // A null view model, a null LiveData or a null value leaves the flag false. Only a
        // non-null empty list sets it true: a list of size 0 gives true, a list of size 3 gives
        // false.
        if (viewModelOffersGetValue != null) {
            viewModelOnNoDataRecyclerView = viewModelOffersGetValue.isEmpty();
        }
    }
    // The empty-view text is a fixed string, so it is set only on a full invalidation, not on view
    // model or offers changes.
    if ((dirtyFlags & 0x4L) != 0) {

        this.emptyView.setText(getRoot().getResources().getString(R.string.no_data_found));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The empty flag goes to setInvisibleIf for the include's root and its negation to
        // setVisibleIf for the RecyclerView, so the two adapters always receive opposite values.
        this.mBindingComponent.getViewBindingAdapters().setInvisibleIf(this.emptyView.getRoot(), viewModelOnNoDataRecyclerView);
        this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.recyclerView, !(viewModelOnNoDataRecyclerView));
    }
    // Runs the included binding's pending work in this same pass, including the text just set.
    ViewDataBinding.executeBindingsOn(emptyView);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.offers
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
