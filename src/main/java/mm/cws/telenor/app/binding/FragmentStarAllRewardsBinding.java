/*
 * Declares the data-binding base for the all-rewards screen: six view references passed in by the
 * subclass constructor, plus a StarViewModel variable. The Impl fills them from its bindings
 * array. It reads the offers from the view model to set the visibility of the offers list and the
 * empty view.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.star.viewModel.StarViewModel;

/**
 * Data-binding base for fragment_star_all_rewards: the category strip with its page indicator,
 * the search view and the categorized offers list. FragmentStarAllRewardsBindingImpl implements it.
 */
public abstract class FragmentStarAllRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Written by the subclass's setViewModel, which also sets bit 0x2 so the offers are read again
   * from the new model.
   */
  protected StarViewModel viewModel;

  /**
   * The Impl passes these views from fixed slots of its bindings array: 1, 7, 4, 6, 2 and 5, in
   * parameter order.
   */
  protected FragmentStarAllRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, SearchView searchView, LinearLayout llHeader,
      PageIndicatorView indicator, RecyclerView rvOffers, RecyclerView rvCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.searchView = searchView;
    this.llHeader = llHeader;
    this.indicator = indicator;
    this.rvOffers = rvOffers;
    this.rvCategories = rvCategories;
  }

  public abstract void setViewModel(@Nullable StarViewModel viewModel);

  @Nullable
  public StarViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentStarAllRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only this form exists, with the default component; the Impl constructor checks that the
    // component supplies ViewBindingAdapters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_star_all_rewards, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
