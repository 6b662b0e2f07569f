/*
 * Holds direct references to every view of the associate dashboard layout that screen code reads
 * or writes, so callers use typed fields instead of repeated id lookups. inflate() creates the
 * layout and hands its root to bind(). bind() looks up each view by id in a fixed order and builds
 * the holder through the private constructor. The app bar is wrapped in its own nested
 * AppBarBinding, so its inner views are reached through one field. If any required view is absent,
 * bind() stops at the first missing one and throws rather than returning a partly filled object.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class AssociateDashboardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot(); bind() requires it to be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw view: bind() finds the view under the appBarLayout id and passes
   * it to AppBarBinding.bind().
   */
  public final AppBarBinding appBarLayout;

  public final LinearLayout cardContainer;

  public final RelativeLayout balanceContainer;

  /**
   * Container found under the cvTnC id; the constructor receives it as tnCContainer.
   */
  public final LinearLayout cvTnC;

  public final ImageView informImage;

  public final CircleImageView profileImage;

  public final ImageView cardImage;

  public final ImageView minusImage;

  public final ImageView plusImage;

  public final LinearLayout loadBalanceLayout;

  public final LinearLayout loadBalanceHistoryLayout;

  public final LinearLayout rechargeHistoryLayout;

  public final LinearLayout rechargeLayout;

  public final LinearLayout cardsLayout;

  /**
   * Typed as FragmentContainerView, so bind() casts the view found under llCardsViewDashboard to
   * that class; it is distinct from cardsLayout, which comes from llCardsView.
   */
  public final FragmentContainerView cardsDashboardContainer;

  public final TextView balanceText;

  public final TextView changeMpinText;

  public final TextView eLoadBalanceText;

  public final TextView earningText;

  public final TextView profileMsisdnText;

  public final TextView profileNameText;

  public final TextView resetMpinText;

  /**
   * Text view found under the tvTnC id; the constructor receives it as tnCText.
   */
  public final TextView tvTnC;

  public final TextView transactionText;

  public final TextView updatedText;

  /**
   * Private, so instances come only from bind(), which has already checked that none of these
   * views is null.
   */
  private AssociateDashboardBinding(LinearLayout rootView,
      AppBarBinding appBarLayout, LinearLayout cardContainer,
      RelativeLayout balanceContainer, LinearLayout tnCContainer,
      ImageView informImage, CircleImageView profileImage,
      ImageView cardImage, ImageView minusImage, ImageView plusImage,
      LinearLayout loadBalanceLayout, LinearLayout loadBalanceHistoryLayout,
      LinearLayout rechargeHistoryLayout, LinearLayout rechargeLayout,
      LinearLayout cardsLayout, FragmentContainerView cardsDashboardContainer,
      TextView balanceText, TextView changeMpinText,
      TextView eLoadBalanceText, TextView earningText,
      TextView profileMsisdnText, TextView profileNameText,
      TextView resetMpinText, TextView tnCText, TextView transactionText,
      TextView updatedText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardContainer = cardContainer;
    this.balanceContainer = balanceContainer;
    this.cvTnC = tnCContainer;
    this.informImage = informImage;
    this.profileImage = profileImage;
    this.cardImage = cardImage;
    this.minusImage = minusImage;
    this.plusImage = plusImage;
    this.loadBalanceLayout = loadBalanceLayout;
    this.loadBalanceHistoryLayout = loadBalanceHistoryLayout;
    this.rechargeHistoryLayout = rechargeHistoryLayout;
    this.rechargeLayout = rechargeLayout;
    this.cardsLayout = cardsLayout;
    this.cardsDashboardContainer = cardsDashboardContainer;
    this.balanceText = balanceText;
    this.changeMpinText = changeMpinText;
    this.eLoadBalanceText = eLoadBalanceText;
    this.earningText = earningText;
    this.profileMsisdnText = profileMsisdnText;
    this.profileNameText = profileNameText;
    this.resetMpinText = resetMpinText;
    this.tvTnC = tnCText;
    this.transactionText = transactionText;
    this.updatedText = updatedText;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same root that bind() received, which is also the view added to the parent when
    // inflate() is called with attachToParent true.
    return rootView;
  }

  public static AssociateDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent, while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_associate_dashboard, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    // Any missing view makes bind() throw here, after the root may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required view beneath rootView in declaration order; the labeled block lets any
   * failed lookup jump straight to the error path with id still naming that view.
   */
  public static AssociateDashboardBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // AppBarBinding.bind() runs its own checks on the views inside the app bar before any later
      // lookup here.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.cardContainer;
      // Each cast assumes the view under that id has the declared type; a view of another type
      // throws ClassCastException instead of reaching the missing-view path.
      LinearLayout cardContainer = (LinearLayout) rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // Field and id names differ here: balanceContainer holds the view found under
      // containerViewBalance.
      id = R.id.containerViewBalance;
      RelativeLayout balanceContainer = (RelativeLayout) rootView.findViewById(id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.cvTnC;
      LinearLayout tnCContainer = (LinearLayout) rootView.findViewById(id);
      if (tnCContainer == null) {
        break missingId;
      }

      id = R.id.imgInform;
      ImageView informImage = (ImageView) rootView.findViewById(id);
      if (informImage == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      CircleImageView profileImage = (CircleImageView) rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView cardImage = (ImageView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView minusImage = (ImageView) rootView.findViewById(id);
      if (minusImage == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView plusImage = (ImageView) rootView.findViewById(id);
      if (plusImage == null) {
        break missingId;
      }

      id = R.id.layoutLoadBalance;
      LinearLayout loadBalanceLayout = (LinearLayout) rootView.findViewById(id);
      if (loadBalanceLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoadBalanceHistory;
      LinearLayout loadBalanceHistoryLayout = (LinearLayout) rootView.findViewById(id);
      if (loadBalanceHistoryLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoadRechargeHistory;
      LinearLayout rechargeHistoryLayout = (LinearLayout) rootView.findViewById(id);
      if (rechargeHistoryLayout == null) {
        break missingId;
      }

      id = R.id.layoutRecharge;
      LinearLayout rechargeLayout = (LinearLayout) rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.llCardsView;
      LinearLayout cardsLayout = (LinearLayout) rootView.findViewById(id);
      if (cardsLayout == null) {
        break missingId;
      }

      id = R.id.llCardsViewDashboard;
      FragmentContainerView cardsDashboardContainer = (FragmentContainerView) rootView.findViewById(id);
      if (cardsDashboardContainer == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tvChangeMpin;
      TextView changeMpinText = (TextView) rootView.findViewById(id);
      if (changeMpinText == null) {
        break missingId;
      }

      id = R.id.tvELoadBalance;
      TextView eLoadBalanceText = (TextView) rootView.findViewById(id);
      if (eLoadBalanceText == null) {
        break missingId;
      }

      id = R.id.tvEarning;
      TextView earningText = (TextView) rootView.findViewById(id);
      if (earningText == null) {
        break missingId;
      }

      id = R.id.tvProfileMsisdn;
      TextView profileMsisdnText = (TextView) rootView.findViewById(id);
      if (profileMsisdnText == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView profileNameText = (TextView) rootView.findViewById(id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.tvResetMpin;
      TextView resetMpinText = (TextView) rootView.findViewById(id);
      if (resetMpinText == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      TextView tnCText = (TextView) rootView.findViewById(id);
      if (tnCText == null) {
        break missingId;
      }

      id = R.id.tvTransaction;
      TextView transactionText = (TextView) rootView.findViewById(id);
      if (transactionText == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      TextView updatedText = (TextView) rootView.findViewById(id);
      if (updatedText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new AssociateDashboardBinding((LinearLayout) rootView, binding_appBarLayout,
          cardContainer, balanceContainer, tnCContainer, informImage, profileImage, cardImage,
          minusImage, plusImage, loadBalanceLayout, loadBalanceHistoryLayout,
          rechargeHistoryLayout, rechargeLayout, cardsLayout, cardsDashboardContainer, balanceText,
          changeMpinText, eLoadBalanceText, earningText, profileMsisdnText, profileNameText,
          resetMpinText, tnCText, transactionText, updatedText);
    }
    // Turns the numeric id of the first missing view into its full resource name in
    // package:type/entry form, so a missing tvBalance is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
