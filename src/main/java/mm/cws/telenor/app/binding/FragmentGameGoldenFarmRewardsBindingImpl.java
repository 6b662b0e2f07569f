/*
 * Binds the rewards layout to a GoldenFarmRewardsViewModel and keeps the ViewPager2 in step with
 * its pageIndex LiveData. Setting the view model sets one dirty bit and a LiveData value change
 * sets another. executeBindings reads the flags and re-registers the observer on the current
 * LiveData. It then moves the pager when the stored index differs from the current page. Toolbar
 * and tabs are only handed to the base class.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel;

/**
 * Binds fragment_game_golden_farm_rewards: the pager follows viewModel.pageIndex, so setting the
 * index (as the back press does) moves the pager to that page.
 */
public class FragmentGameGoldenFarmRewardsBindingImpl extends GoldenFarmRewardsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the other views are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  // Bits: 0x1 viewModel.pageIndex changed, 0x2 viewModel, 0x4 rebind everything.
  private long mDirtyFlags = -1L;

  public FragmentGameGoldenFarmRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots: the root at 0 and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentGameGoldenFarmRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the pageIndex LiveData.
    super(bindingComponent, root, 1
        , (TabLayout) bindings[2]
        , (Toolbar) bindings[1]
        , (ViewPager2) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // The first rebind runs with 0x4 set, so the pager is synced as soon as bindings first
    // execute.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // 23 is this class's id for viewModel, also sent with notifyPropertyChanged. A value of
    // another type throws ClassCastException.
    if (23 == variableId) {
      setViewModel((GoldenFarmRewardsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable GoldenFarmRewardsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field id 0 reported by local field 0, the registered pageIndex LiveData, sets bit 0x1;
    // anything else returns false.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoldenFarmRewardsViewModel viewModel = mViewModel;
    LiveData<Integer> viewModelPageIndex = null;
    Integer viewModelPageIndexValue = null;

    // Any of the three bits reruns this block; with a null view model, null is passed below and
    // the registration is cleared.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelPageIndex = viewModel.getPageIndex();
      }
      // Switching view models moves the observer from the old LiveData to the new one. Value
      // updates arrive only if a lifecycle owner was set on the binding.
      updateLiveDataRegistration(0, viewModelPageIndex);
      if (viewModelPageIndex != null) {
        viewModelPageIndexValue = viewModelPageIndex.getValue();
      }
      // No index set yet leaves the pager where it is.
      if (viewModelPageIndexValue != null && this.viewPager.getCurrentItem() != viewModelPageIndexValue) {
        // Reached only when the index differs from the page shown: an index of 2 with page 0
        // showing calls setCurrentItem(2), while an index of 2 on page 2 skips the call.
        this.viewPager.setCurrentItem(viewModelPageIndexValue);
      }
    }
  }
}
