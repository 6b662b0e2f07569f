/*
 * Declares the data-binding base for the reward history screen. It holds three view references
 * handed in by the subclass, the loading value that the subclass's setLoading stores, and static
 * inflate methods that create the concrete binding from the layout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

/**
 * Data-binding base for fragment_game_golden_farm_reward_history: the history list, the included
 * progress frame and the snackbar anchor. FragmentGameGoldenFarmRewardHistoryBindingImpl is its
 * implementation, found through DataBinderMapperImpl.
 */
public abstract class FragmentGoldenFarmRewardHistoryBinding extends ViewDataBinding {
  /**
   * A view binding of the included frame, so its root view is reached through getRoot().
   */
  @NonNull
  public final RootFrameBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View snackbarAnchor;

  /**
   * Only subclasses write it; getLoading returns it as is, which may be null.
   */
  protected Boolean mLoading;

  protected FragmentGoldenFarmRewardHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RootFrameBinding progressBar, RecyclerView recyclerView,
      View snackbarAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.snackbarAnchor = snackbarAnchor;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static FragmentGoldenFarmRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the shown implementation requires a component that supplies
    // ViewBindingAdapters, so one must be set before this is called.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoldenFarmRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns whichever binding the mapper makes for it, typed as this
    // base class.
    return ViewDataBinding.<FragmentGoldenFarmRewardHistoryBinding>inflateInternal(inflater, R.layout.fragment_game_golden_farm_reward_history, root, attachToRoot, component);
  }
}
