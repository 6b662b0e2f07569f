/*
 * Abstract data-binding base for a reward list item with a guideline, an image, title and value
 * text views, and one bound AllRewardsAttribute. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, which returns the binding class generated for the layout. The
 * concrete class implements setRewardsAttribute.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.AllRewardsAttribute;

public abstract class ItemGoldenFarmAllRewardsBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ImageView rewardImage;

  public final TextView tvRewardTitle;

  public final TextView tvRewardValue;

  /**
   * Protected so the implementing subclass can store the value passed to setRewardsAttribute and
   * read it when binding.
   */
  protected AllRewardsAttribute mRewardsAttribute;

  protected ItemGoldenFarmAllRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView rewardImage, TextView tvRewardTitle, TextView tvRewardValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.rewardImage = rewardImage;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardValue = tvRewardValue;
  }

  public abstract void setRewardsAttribute(AllRewardsAttribute rewardsAttribute);

  public static ItemGoldenFarmAllRewardsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoldenFarmAllRewardsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemGoldenFarmAllRewardsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_golden_farm_all_rewards, root, attachToRoot, component);
  }
}
