/*
 * Connects the reward history layout to one variable, loading. Setting it marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the flags under the lock. If the
 * loading bit or the full-rebind bit was set, it passes loading to setVisibleIf for the included
 * progress frame, through the ViewBindingAdapters from the binding component.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

/**
 * Binds fragment_game_golden_farm_reward_history: while loading is true the progress frame shows.
 */
public class FragmentGameGoldenFarmRewardHistoryBindingImpl extends FragmentGoldenFarmRewardHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and slot 1 the snackbar anchor (tag binding_1); the list and the
    // included progress frame are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
  }

  // Bits: 0x1 loading, 0x2 rebind everything.
  private long mDirtyFlags = -1L;

  public FragmentGameGoldenFarmRewardHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the layout and fills an array of 4 slots using the id table above, with no
    // includes declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentGameGoldenFarmRewardHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , RootFrameBinding.bind((View) bindings[3])
        , (RecyclerView) bindings[2]
        , (View) bindings[1]
        );
    // Throws at construction when no DataBindingComponent was given, rather than failing later
    // when executeBindings asks it for ViewBindingAdapters.
    ensureBindingComponentIsNotNull(mm.cws.telenor.app.binding2.ViewBindingAdapters.class);
    ((View) bindings[0]).setTag(null);
    this.snackbarAnchor.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 13 is the id this class uses for loading, here and in notifyPropertyChanged; any other id
    // returns false so the caller knows it was not taken. A non-Boolean value throws
    // ClassCastException.
    if (13 == variableId) {
      setLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLoading(@Nullable Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a field change never marks
    // this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both bits: after setLoading the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
    // frame is updated.
    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox turns a null loading into false before it reaches setVisibleIf.
      boolean loading = ViewDataBinding.safeUnbox(mLoading);
      this.mBindingComponent.getViewBindingAdapters().setVisibleIf(this.progressBar.getRoot(), loading);
    }
  }
}
