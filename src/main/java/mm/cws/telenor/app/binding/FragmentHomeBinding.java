/*
 * Collects every view the home screen code touches from an already inflated RelativeLayout root:
 * eleven included sections, each wrapped in its own binding object, plus fifteen plain views such
 * as image buttons, fragment containers, the scroll view and the swipe-refresh layout. Only bind
 * creates instances. It walks the ids in a fixed order and hands each included section to that
 * section's own bind, which checks the section's children in turn. The result is all-or-nothing:
 * the first missing id aborts with a NullPointerException naming it, and a successful bind yields
 * final references that stay fixed for the object's lifetime.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Included sections are held as their own binding objects, so their children are reached through
   * a second field access, for example outstanding.payButton.
   */
  @NonNull
  public final HomeAllBalanceBinding allBalance;

  @NonNull
  public final HomeBalanceBinding balance;

  @NonNull
  public final HomeCardsRedesignBinding cards;

  @NonNull
  public final CurrentPlanBinding currentPlan;

  @NonNull
  public final HomeDiscoverFeaturesBinding discoverFavourites;

  @NonNull
  public final ImageView faqFloatingButton;

  @NonNull
  public final RelativeLayout floatPackButton;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final LastMonthBillBinding lastMonthBill;

  @NonNull
  public final MyFavouritesBinding myFavourites;

  @NonNull
  public final NoPacksBuyPackBinding noPacks;

  @NonNull
  public final OutstandingBillBinding outstanding;

  @NonNull
  public final HomePlanBenefitsBinding planBenefits;

  @NonNull
  public final UsageDataItemBinding usagePerMonth;

  @NonNull
  public final ImageView churnOfferImage;

  @NonNull
  public final ImageView packButtonImage;

  @NonNull
  public final ImageView specialOfferImage;

  @NonNull
  public final LinearLayout profileImage;

  /**
   * The three FragmentContainerView fields are bound only as views; this class adds nothing to
   * them.
   */
  @NonNull
  public final FragmentContainerView cardsView;

  @NonNull
  public final FragmentContainerView footerCardsView;

  @NonNull
  public final LinearLayout homeMain;

  @NonNull
  public final FragmentContainerView topCardsView;

  @NonNull
  public final RelativeLayout homeTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final TextView userName;

  /**
   * Parameter order differs from field declaration order: included-section bindings come first,
   * then plain views. bind passes arguments in this same order, so reordering one side without the
   * other would silently swap views of the same type, such as cardsView and footerCardsView,
   * without any compile error.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeAllBalanceBinding allBalance, @NonNull HomeBalanceBinding balance,
      @NonNull HomeCardsRedesignBinding cards, @NonNull CurrentPlanBinding currentPlan,
      @NonNull HomeDiscoverFeaturesBinding discoverFavourites,
      @NonNull LastMonthBillBinding lastMonthBill, @NonNull MyFavouritesBinding myFavourites,
      @NonNull NoPacksBuyPackBinding noPacks, @NonNull OutstandingBillBinding outstanding,
      @NonNull HomePlanBenefitsBinding planBenefits, @NonNull UsageDataItemBinding usagePerMonth,
      @NonNull ImageView faqFloatingButton, @NonNull RelativeLayout floatPackButton,
      @NonNull NestedScrollView homeScrollView, @NonNull ImageView churnOfferImage,
      @NonNull ImageView packButtonImage, @NonNull ImageView specialOfferImage,
      @NonNull LinearLayout profileImage, @NonNull FragmentContainerView cardsView,
      @NonNull FragmentContainerView footerCardsView, @NonNull LinearLayout homeMain,
      @NonNull FragmentContainerView topCardsView, @NonNull RelativeLayout homeTop,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView userMessage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.allBalance = allBalance;
    this.balance = balance;
    this.cards = cards;
    this.currentPlan = currentPlan;
    this.discoverFavourites = discoverFavourites;
    this.lastMonthBill = lastMonthBill;
    this.myFavourites = myFavourites;
    this.noPacks = noPacks;
    this.outstanding = outstanding;
    this.planBenefits = planBenefits;
    this.usagePerMonth = usagePerMonth;
    this.faqFloatingButton = faqFloatingButton;
    this.floatPackButton = floatPackButton;
    this.homeScrollView = homeScrollView;
    this.churnOfferImage = churnOfferImage;
    this.packButtonImage = packButtonImage;
    this.specialOfferImage = specialOfferImage;
    this.profileImage = profileImage;
    this.cardsView = cardsView;
    this.footerCardsView = footerCardsView;
    this.homeMain = homeMain;
    this.topCardsView = topCardsView;
    this.homeTop = homeTop;
    this.swipeRefresh = swipeRefresh;
    this.userMessage = userMessage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very view bind received, so the root and every bound child belong to one tree.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the failed lookup. For
    // example, if appHomeCards is absent, allBalance and balance have already been bound but are
    // dropped, and the message names appHomeCards.
    missingId: {
      id = R.id.appHomeAllBalance;
      View appHomeAllBalance = rootView.findViewById(id);
      HomeAllBalanceBinding allBalance;
      // A found include is handed to that section's bind. That bind can throw for one of its own
      // missing children, in which case the message names the child id rather than the include id.
      if (appHomeAllBalance != null) {
        allBalance = HomeAllBalanceBinding.bind(appHomeAllBalance);
      } else {
        break missingId;
      }

      id = R.id.appHomeBalance;
      View appHomeBalance = rootView.findViewById(id);
      HomeBalanceBinding balance;
      if (appHomeBalance != null) {
        balance = HomeBalanceBinding.bind(appHomeBalance);
      } else {
        break missingId;
      }

      id = R.id.appHomeCards;
      View appHomeCards = rootView.findViewById(id);
      HomeCardsRedesignBinding cards;
      if (appHomeCards != null) {
        cards = HomeCardsRedesignBinding.bind(appHomeCards);
      } else {
        break missingId;
      }

      id = R.id.appHomeCurrentPlan;
      View appHomeCurrentPlan = rootView.findViewById(id);
      CurrentPlanBinding currentPlan;
      if (appHomeCurrentPlan != null) {
        currentPlan = CurrentPlanBinding.bind(appHomeCurrentPlan);
      } else {
        break missingId;
      }

      id = R.id.appHomeDiscoverFevourites;
      View appHomeDiscoverFevourites = rootView.findViewById(id);
      HomeDiscoverFeaturesBinding discoverFavourites;
      if (appHomeDiscoverFevourites != null) {
        discoverFavourites = HomeDiscoverFeaturesBinding.bind(appHomeDiscoverFevourites);
      } else {
        break missingId;
      }

      id = R.id.appHomeLastMonthBill;
      View appHomeLastMonthBill = rootView.findViewById(id);
      LastMonthBillBinding lastMonthBill;
      if (appHomeLastMonthBill != null) {
        lastMonthBill = LastMonthBillBinding.bind(appHomeLastMonthBill);
      } else {
        break missingId;
      }

      id = R.id.appHomeMyFavourites;
      View appHomeMyFavourites = rootView.findViewById(id);
      MyFavouritesBinding myFavourites;
      if (appHomeMyFavourites != null) {
        myFavourites = MyFavouritesBinding.bind(appHomeMyFavourites);
      } else {
        break missingId;
      }

      id = R.id.appHomeNoPacks;
      View appHomeNoPacks = rootView.findViewById(id);
      NoPacksBuyPackBinding noPacks;
      if (appHomeNoPacks != null) {
        noPacks = NoPacksBuyPackBinding.bind(appHomeNoPacks);
      } else {
        break missingId;
      }

      id = R.id.appHomeOutstanding;
      View appHomeOutstanding = rootView.findViewById(id);
      OutstandingBillBinding outstanding;
      if (appHomeOutstanding != null) {
        outstanding = OutstandingBillBinding.bind(appHomeOutstanding);
      } else {
        break missingId;
      }

      id = R.id.appHomePlanBenifits;
      View appHomePlanBenifits = rootView.findViewById(id);
      HomePlanBenefitsBinding planBenefits;
      if (appHomePlanBenifits != null) {
        planBenefits = HomePlanBenefitsBinding.bind(appHomePlanBenifits);
      } else {
        break missingId;
      }

      id = R.id.appHomeUsagePerMonth;
      View appHomeUsagePerMonth = rootView.findViewById(id);
      UsageDataItemBinding usagePerMonth;
      if (appHomeUsagePerMonth != null) {
        usagePerMonth = UsageDataItemBinding.bind(appHomeUsagePerMonth);
      } else {
        break missingId;
      }

      // From here on, plain views take their type from the receiving variable. A view of a
      // different class under the same id therefore fails with ClassCastException instead of being
      // reported as missing.
      id = R.id.btFaqFloating;
      ImageView faqFloatingButton = rootView.findViewById(id);
      if (faqFloatingButton == null) {
        break missingId;
      }

      id = R.id.btnFloatPack;
      RelativeLayout floatPackButton = rootView.findViewById(id);
      if (floatPackButton == null) {
        break missingId;
      }

      id = R.id.homeNestedScrollView;
      NestedScrollView homeScrollView = rootView.findViewById(id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.imgAppChurnOffer;
      ImageView churnOfferImage = rootView.findViewById(id);
      if (churnOfferImage == null) {
        break missingId;
      }

      id = R.id.imgPackButton;
      ImageView packButtonImage = rootView.findViewById(id);
      if (packButtonImage == null) {
        break missingId;
      }

      id = R.id.imgSpecialOffer;
      ImageView specialOfferImage = rootView.findViewById(id);
      if (specialOfferImage == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      LinearLayout profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.llCardsView;
      FragmentContainerView cardsView = rootView.findViewById(id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.llFooterCardsView;
      FragmentContainerView footerCardsView = rootView.findViewById(id);
      if (footerCardsView == null) {
        break missingId;
      }

      id = R.id.llHomeMain;
      LinearLayout homeMain = rootView.findViewById(id);
      if (homeMain == null) {
        break missingId;
      }

      id = R.id.llTopCardsView;
      FragmentContainerView topCardsView = rootView.findViewById(id);
      if (topCardsView == null) {
        break missingId;
      }

      id = R.id.rlHomeTop;
      RelativeLayout homeTop = rootView.findViewById(id);
      if (homeTop == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvUserMsg;
      TextView userMessage = rootView.findViewById(id);
      if (userMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast requires the bound view to be a
      // RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, allBalance, balance, cards,
          currentPlan, discoverFavourites, lastMonthBill, myFavourites, noPacks, outstanding,
          planBenefits, usagePerMonth, faqFloatingButton, floatPackButton, homeScrollView,
          churnOfferImage, packButtonImage, specialOfferImage, profileImage, cardsView,
          footerCardsView, homeMain, topCardsView, homeTop, swipeRefresh, userMessage, userName);
    }
    // getResourceName turns the failing numeric id into its resource name. The thrown type is
    // NullPointerException, so callers that want to handle a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
