/*
 * Declares the data-binding contract for a near-me map list item: two images, a root
 * ConstraintLayout, and name, distance and address labels. It also declares a LoyaltyOffer
 * variable that a concrete subclass binds into them. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item layout. The shorter overload supplies
 * DataBindingUtil's default component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.star.data.model.LoyaltyOffer;

public abstract class NearMeMapItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPrimary;

  @NonNull
  public final ImageView imgSecondary;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  /**
   * Last offer passed to setLoyaltyOffer. It may be null.
   */
  protected LoyaltyOffer mLoyaltyOffer;

  protected NearMeMapItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPrimary, ImageView imgSecondary, ConstraintLayout rootLayout, TextView tvName,
      TextView tvDistance, TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPrimary = imgPrimary;
    this.imgSecondary = imgSecondary;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
  }

  /**
   * Abstract setter for the offer variable. The subclass decides how the item's views pick up the
   * new value.
   */
  public abstract void setLoyaltyOffer(@Nullable LoyaltyOffer loyaltyOffer);

  @NonNull
  public static NearMeMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearMeMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the data-binding registry mapping this layout to a subclass of this type.
    return (NearMeMapItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_near_me_map, root, attachToRoot, component);
  }
}
