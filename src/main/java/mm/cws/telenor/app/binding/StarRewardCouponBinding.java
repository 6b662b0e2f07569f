/*
 * Holds typed references to the reward coupon layout: a LinearLayout root with an ok button, two
 * images and six text views. inflate builds the tree and passes its root to bind, or a caller can
 * bind an already inflated root directly. bind checks the ids one after another in a fixed order.
 * The first missing one ends the search and is reported by resource name in a
 * NullPointerException, so a built instance always has all nine views.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class StarRewardCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgPartner;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvOfferPartner;

  @NonNull
  public final TextView tvOfferValidity;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTAndC;

  private StarRewardCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgLike, @NonNull ImageView imgPartner, @NonNull TextView tvCopyCode,
      @NonNull TextView tvCouponCode, @NonNull TextView tvOfferPartner,
      @NonNull TextView tvOfferValidity, @NonNull TextView tvReward, @NonNull TextView tvTAndC) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgLike = imgLike;
    this.imgPartner = imgPartner;
    this.tvCopyCode = tvCopyCode;
    this.tvCouponCode = tvCouponCode;
    this.tvOfferPartner = tvOfferPartner;
    this.tvOfferValidity = tvOfferValidity;
    this.tvReward = tvReward;
    this.tvTAndC = tvTAndC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarRewardCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true it is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_star_reward_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarRewardCouponBinding bind(@NonNull View rootView) {
    // The id of the current lookup names the view in the exception if it is missing.
    int id;
    // Each null lookup breaks out of this block, and only a full run reaches the constructor.
    missingId: {
      // The btnOk field maps to the id btnOK, which differs in case. Ids are case-sensitive, so
      // the layout must declare exactly btnOK.
      id = R.id.btnOK;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      ImageView imgPartner = rootView.findViewById(id);
      if (imgPartner == null) {
        break missingId;
      }

      id = R.id.tvCopyCode;
      TextView tvCopyCode = rootView.findViewById(id);
      if (tvCopyCode == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      TextView tvCouponCode = rootView.findViewById(id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvOfferPartner;
      TextView tvOfferPartner = rootView.findViewById(id);
      if (tvOfferPartner == null) {
        break missingId;
      }

      id = R.id.tvOfferValidity;
      TextView tvOfferValidity = rootView.findViewById(id);
      if (tvOfferValidity == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTAndC;
      TextView tvTAndC = rootView.findViewById(id);
      if (tvTAndC == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout. A view of another type throws
      // ClassCastException.
      return new StarRewardCouponBinding((LinearLayout) rootView, btnOk, imgLike, imgPartner,
          tvCopyCode, tvCouponCode, tvOfferPartner, tvOfferValidity, tvReward, tvTAndC);
    }
    // id holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
