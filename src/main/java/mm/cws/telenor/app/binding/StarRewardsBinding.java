/*
 * Declares the RecyclerView field and the StarViewModel variable for the
 * fragment_star_telenor_rewards layout; StarRewardsBindingImpl implements setViewModel and the
 * binding. The inflate methods pass the layout to the data binding runtime, which returns that
 * subclass.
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
import mm.cws.telenor.app.star.viewModel.StarViewModel;

public abstract class StarRewardsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by setViewModel in the subclass and read during each binding pass.
   */
  protected StarViewModel mViewModel;

  protected StarRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable StarViewModel viewModel);

  @NonNull
  public static StarRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is passed through to inflateInternal for the inflated binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_star_telenor_rewards, root, attachToRoot, component);
  }
}
