/*
 * Declares the typed view fields and two bindable variables for the
 * item_golden_farm_reward_history layout: a details string and an InstantWinHistory. A subclass
 * implements the setters and the binding logic. The static inflate methods hand the layout to the
 * data binding runtime, which creates that subclass instance.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.InstantWinHistory;

public abstract class ItemGoldenFarmRewardHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvWinTitle;

  @NonNull
  public final TextView tvWinDate;

  @NonNull
  public final TextView tvWinPoints;

  /**
   * Holds the last value given to setDetails, which the subclass reads when it binds.
   */
  protected String mDetails;

  protected InstantWinHistory mHistory;

  /**
   * The local field count tells the base class how many observable values the subclass may
   * register.
   */
  protected ItemGoldenFarmRewardHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView tvWinTitle, TextView tvWinDate,
      TextView tvWinPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.tvWinTitle = tvWinTitle;
    this.tvWinDate = tvWinDate;
    this.tvWinPoints = tvWinPoints;
  }

  public abstract void setDetails(@Nullable String details);

  public abstract void setHistory(@Nullable InstantWinHistory history);

  @NonNull
  public static ItemGoldenFarmRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoldenFarmRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_golden_farm_reward_history, root, attachToRoot, component);
  }
}
