/*
 * Holds typed references to the redeem button, two images and six text views of the star reward
 * details layout. inflate() creates the layout, optionally adds it to the parent, and passes the
 * root to bind(). bind() finds each view by id in a fixed order and constructs the holder only
 * when all of them are present. A missing view ends the lookup at that point and raises an
 * exception naming it.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class StarRewardDetailsBinding implements ViewBinding {
  /**
   * The root returned by getRoot(); bind() casts it to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button redeemButton;

  public final ImageView likeImage;

  public final ImageView partnerImage;

  public final TextView offerDetail;

  public final TextView offerDetailPrice;

  public final TextView offerValue;

  public final TextView eligibleMessage;

  public final TextView notStarMemberText;

  public final TextView offerPartnerText;

  /**
   * Private; bind() is the only caller and passes only views that were found.
   */
  private StarRewardDetailsBinding(LinearLayout rootView, Button redeemButton,
      ImageView likeImage, ImageView partnerImage, TextView offerDetail,
      TextView offerDetailPrice, TextView offerValue,
      TextView eligibleMessage, TextView notStarMemberText,
      TextView offerPartnerText) {
    this.rootView = rootView;
    this.redeemButton = redeemButton;
    this.likeImage = likeImage;
    this.partnerImage = partnerImage;
    this.offerDetail = offerDetail;
    this.offerDetailPrice = offerDetailPrice;
    this.offerValue = offerValue;
    this.eligibleMessage = eligibleMessage;
    this.notStarMemberText = notStarMemberText;
    this.offerPartnerText = offerPartnerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StarRewardDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root comes back rather than the parent, while
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_star_reward_details, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind() may still throw after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so after a break the error path knows which view
   * failed; views are searched in field declaration order.
   */
  public static StarRewardDetailsBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnRedeemOffer;
      Button redeemButton = (Button) rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView likeImage = (ImageView) rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.imgPartner;
      ImageView partnerImage = (ImageView) rootView.findViewById(id);
      if (partnerImage == null) {
        break missingId;
      }

      id = R.id.offerDetail;
      TextView offerDetail = (TextView) rootView.findViewById(id);
      if (offerDetail == null) {
        break missingId;
      }

      id = R.id.offerDetailPrice;
      TextView offerDetailPrice = (TextView) rootView.findViewById(id);
      if (offerDetailPrice == null) {
        break missingId;
      }

      id = R.id.offerValue;
      TextView offerValue = (TextView) rootView.findViewById(id);
      if (offerValue == null) {
        break missingId;
      }

      id = R.id.tvEligibleMessage;
      TextView eligibleMessage = (TextView) rootView.findViewById(id);
      if (eligibleMessage == null) {
        break missingId;
      }

      id = R.id.tvNotStarMember;
      TextView notStarMemberText = (TextView) rootView.findViewById(id);
      if (notStarMemberText == null) {
        break missingId;
      }

      id = R.id.tvOfferPartner;
      TextView offerPartnerText = (TextView) rootView.findViewById(id);
      if (offerPartnerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StarRewardDetailsBinding((LinearLayout) rootView, redeemButton, likeImage,
          partnerImage, offerDetail, offerDetailPrice, offerValue, eligibleMessage,
          notStarMemberText, offerPartnerText);
    }
    // If tvNotStarMember is absent, the lookups stop there and that name is reported, even when
    // tvOfferPartner is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
