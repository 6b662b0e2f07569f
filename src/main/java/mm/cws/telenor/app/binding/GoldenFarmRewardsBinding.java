/*
 * Abstract data-binding class that exposes the tab bar, toolbar and pager of its layout and holds
 * one GoldenFarmRewardsViewModel variable. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which creates the concrete subclass for the layout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel;

/**
 * Data-binding base for fragment_game_golden_farm_rewards: the toolbar and the "all rewards" /
 * "reward history" tabs over a ViewPager2. FragmentGameGoldenFarmRewardsBindingImpl is its
 * implementation, found through DataBinderMapperImpl.
 */
public abstract class GoldenFarmRewardsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * getViewModel only returns this field. setViewModel is abstract here, so how the field gets
   * filled is up to the subclass, and it stays null until then.
   */
  protected GoldenFarmRewardsViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected GoldenFarmRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GoldenFarmRewardsViewModel viewModel);

  @Nullable
  public GoldenFarmRewardsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GoldenFarmRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoldenFarmRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_game_golden_farm_rewards and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<GoldenFarmRewardsBinding>inflateInternal(inflater, R.layout.fragment_game_golden_farm_rewards, root, attachToRoot, component);
  }
}
