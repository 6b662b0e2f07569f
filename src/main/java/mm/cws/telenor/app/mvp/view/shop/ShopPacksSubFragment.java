/*
 * Shows the shop's pack catalogue as a row of category chips (flexiplan, promo, exclusive, data,
 * voice, other, international, roaming) above pack lists, buy dialogs and a flexiplan builder. A
 * chip click, the fragment's "view" argument or a stored deep link sets currentTab and asks
 * ShopPacksPresenter for that category. The presenter answers through the ShopPacksView callbacks,
 * and each callback drops the answer unless currentTab still names that category. Accepted answers
 * are cached in packs, packsOther and flexiplan. Deep-link actions run only after an answer
 * arrives and look up their pack in those caches. Flexiplan data is merged with a JSON copy kept
 * in dataManager and drawn by FlexiplanChips, which reports price and discount back through
 * updateFlexiDetails.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.FlexiHistoryAdapter;
import mm.cws.telenor.app.adapter.PackAdapter;
import mm.cws.telenor.app.adapter.PacksListAdapter;
import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.flexiplan.ShopPacksPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistory;
import mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistoryRepository;
import mm.cws.telenor.app.mvp.model.flexiplan.DetailsData;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.Service;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.PackSort;
import mm.cws.telenor.app.mvp.model.shop.PackWrapper;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.model.shop.UsageInfo;
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView;
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.DialogUtilsKt;
import mm.cws.telenor.app.utils.DigitalTracker;
import mm.cws.telenor.app.utils.ModelListener;

/**
 * ShopPacksView is the set of callbacks the presenter drives. ModelListener is what the
 * sub-category heading adapter is given at construction; onModelUpdated turns the object it
 * reports into a list of sub-packs.
 */
public class ShopPacksSubFragment extends HiltShopPacksSubFragment implements ShopPacksView, ModelListener {
    @BindView(R.id.tvPrice)
    TextView tvFlexiPrice;
    @BindView(R.id.tvTax)
    TextView tvFlexiTax;
    @BindView(R.id.tvOfferSummary)
    TextView tvFlexiOfferSummary;
    @BindView(R.id.tvDiscount)
    TextView tvFlexiDiscount;
    /**
     * Shows saveAmount, or the animated discount percentage when the flexiplan shake-and-win flag
     * is 0; see updateFlexiDetails.
     */
    @BindView(R.id.tvBonous)
    TextView tvFlexiBonous;
    @BindView(R.id.tvUptoText)
    TextView tvUptoText;
    @BindView(R.id.tvDiscountText)
    TextView tvDiscountText;
    @BindView(R.id.tvBonousText)
    TextView tvBonousText;
    @BindView(R.id.btnFlexiBuyNow)
    Button btnFlexiBuyNow;
    @BindView(R.id.tvPurchaseHistory)
    TextView tvPurchaseHistory;
    @BindView(R.id.llFlexiHistoryMain)
    LinearLayout llFlexiHistoryMain;
    @BindView(R.id.rlFlexiHistory)
    RecyclerView rlFlexiHistory;
    @BindView(R.id.imgTopFlexi)
    ImageView imgTopFlexi;
    @BindView(R.id.llPacksType)
    LinearLayout llPacksType;
    @BindView(R.id.layoutSpinnerSort)
    View layoutSpinnerSort;
    @BindView(R.id.spinnerSort)
    Spinner spinnerSort;
    /**
     * Container of the flexiplan builder. FlexiplanChips draws into it, and
     * toggleFlexiplanVisibility shows either it or rvList, never both.
     */
    @BindView(R.id.appFlexiplan)
    View appFlexiplan;
    @BindView(R.id.appPacksEmpty)
    View appPacksEmpty;
    /**
     * Empty-state view for a selected roaming or international sub-category with no offers;
     * showSubPacks(PackWrapper) is the only code that changes it.
     */
    @BindView(R.id.appSubPacksEmpty)
    View appSubPacksEmpty;
    @BindView(R.id.layoutSortFilter)
    RelativeLayout layoutSort;
    /**
     * Horizontal scroller holding the category chips; tab switches animate its scrollX so the
     * chosen chip comes into view.
     */
    @BindView(R.id.llChils)
    HorizontalScrollView llChils;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Horizontal list of roaming or international sub-categories. updateSubPackVisibility shows it
     * only for those two tabs.
     */
    @BindView(R.id.rvSubPackHeading)
    RecyclerView rvSubPackHeading;
    @BindView(R.id.rvSubPackList)
    RecyclerView rvSubPackList;
    @BindView(R.id.shopProgressBar)
    ProgressBar shopProgressBar;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvExclusive)
    TextView tvExclusive;
    @BindView(R.id.tvFlexiplan)
    TextView tvFlexiplan;
    @BindView(R.id.tvInternational)
    TextView tvInternational;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.tvPromo)
    TextView tvPromo;
    @BindView(R.id.tvRoaming)
    TextView tvRoaming;
    @BindView(R.id.tvVoice)
    TextView tvVoice;

    /**
     * Created in onActivityCreated only when still null, then attached to this view. onResume
     * calls resetPaging on it, so onActivityCreated must already have run.
     */
    ShopPacksPresenter presenter;
    PacksListAdapter packsListAdapter;
    /**
     * Built once, on the first expansion of the purchase history, and then reused.
     */
    FlexiHistoryAdapter flexiHistoryAdapter;
    /**
     * Created once in setupFlexiHistory; its query is observed only from that first call.
     */
    FlexiHistoryRepository flexiHistoryRepo;
    /**
     * handleLink uses it to open app deep links or web pages. This class never assigns it, so it
     * must be set before a flexiplan image link is tapped.
     */
    public DeeplinkNavigator deeplinkRouter;
    /**
     * Last accepted answer for the data, voice, other, international and roaming tabs. Every
     * get*Packs and get*Usage helper except getPromoPacks reads from it.
     */
    PacksOther packsOther;
    /**
     * Last accepted promo or exclusive answer; getPromoPacks reads its attribute list.
     */
    Packs packs;
    /**
     * The category the user is looking at. Every show* callback compares against it so that a late
     * answer for a tab the user has left is discarded. It starts as "promo" until
     * onActivityCreated picks a tab.
     */
    private String currentTab = "promo";
    /**
     * Built as a field initializer, so the same heading adapter survives every tab switch; only
     * its items are replaced.
     */
    private PackAdapter subPackHeadingAdapter = new PackAdapter(this);

    /**
     * Created on the first flexiplan answer and reused afterwards. Buy Now, history restore and
     * the discount branch of updateFlexiDetails all need it to exist.
     */
    private FlexiplanChips flexiplanController;
    /**
     * Offer id taken from the "offerId" argument. It is applied to the chips after every flexiplan
     * render until Buy Now or onDestroyView sets it back to null.
     */
    private String pendingOfferId;
    /**
     * Result of mergeFlexiplanData. The image click handler and resolveServiceFront read it.
     */
    private Flexiplan flexiplan;

    private ArrayAdapter<String> spinnerAdapter;

    /**
     * Logs the landing event, then installs a fragment that opens on the flexiplan tab. offerId,
     * which may be null, preselects chips once the flexiplan data arrives.
     */
    public static ShopPacksSubFragment newFlexiplanInstance(String offerId, FragmentManager fragmentManager, int containerViewId) {
        DigitalTracker.logEvent("Digital_FlexiPlan_Landing", null);
        return addFragment(fragmentManager, containerViewId, "flexiplan", offerId);
    }

    /**
     * Installs a fragment that opens on the promo tab with no preselected offer.
     */
    public static ShopPacksSubFragment newPromoInstance(FragmentManager fragmentManager, int containerViewId) {
        return addFragment(fragmentManager, containerViewId, "promo", null);
    }

    private static ShopPacksSubFragment newInstance(Bundle args) {
        ShopPacksSubFragment fragment = new ShopPacksSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the target tab under "view" and, only when given, the offer id under "offerId", so a
     * missing id later reads back as null. It then replaces whatever fills containerViewId under
     * the tag "ShopPacksSubFragment". commit() is asynchronous, so the returned fragment is not
     * attached yet when this method returns.
     */
    public static ShopPacksSubFragment addFragment(FragmentManager supportFragmentManager, int containerViewId,
                                                   String subView, String offerId) {
        Bundle args = new Bundle();
        args.putString("view", subView);
        if (offerId != null) {
            args.putString("offerId", offerId);
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        ShopPacksSubFragment fragment = newInstance(args);
        transaction.replace(containerViewId, fragment, "ShopPacksSubFragment");
        transaction.commit();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sub-pack and heading lists are set up here; rvList gets its layout manager later, in
        // onActivityCreated.
        rvSubPackList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        rvSubPackHeading.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        rvSubPackHeading.setAdapter(subPackHeadingAdapter);

        // Options follow PackSort declaration order, so spinner position i stands for
        // PackSort.values()[i].
        final List<String> sortOptions = new ArrayList<>();
        for (PackSort packSort : PackSort.values()) {
            sortOptions.add(getString(packSort.getTitleId()));
        }

        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.pack_spinner_text, sortOptions) {
            // Returns the option's title resource id instead of its position, so onItemSelected
            // can turn the id back into a PackSort with packSortOf.
            @Override
            public long getItemId(int position) {
                return PackSort.values()[position].getTitleId();
            }
        };
        spinnerAdapter.setDropDownViewResource(R.layout.pack_spinner_dropdown);
        spinnerSort.setAdapter(spinnerAdapter);
        spinnerSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // the first selection comes from the spinner setup, not from the user
            private int selectionCount = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ++selectionCount;
                if (selectionCount > 1) {
                    logEvent("Pack_Sort_By");
                    // The item id is the title resource id set in getItemId above; for example,
                    // position 2 yields PackSort.values()[2].getTitleId().
                    int titleId = (int) parent.getItemIdAtPosition(position);
                    PackSort packSort = PackSort.Companion.packSortOf(titleId);
                    // Sorting is skipped before the first list exists, and when packSortOf finds
                    // no PackSort for the id.
                    if (packsListAdapter != null && packSort != null) {
                        packsListAdapter.sortPacks(packSort);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A tap anywhere on the sort bar opens the spinner's drop-down, not only a tap on the
        // spinner itself.
        layoutSpinnerSort.setOnClickListener(this::openSortSpinner);
    }

    /**
     * Builds a fresh adapter on rvSubPackList, finds the cached roaming or international wrapper
     * with the same subCategory as packWrapper, and hands its offers to the adapter. Only the
     * roaming and international tabs fill the list; on other tabs it just becomes visible with an
     * empty adapter. packWrapper.getSubCategory() must not be null, since equals is called on it.
     */
    public void showSubPacks(PackWrapper packWrapper) {
        rvSubPackList.setVisibility(View.VISIBLE);

        // Buy Now opens the purchase flow in subscribe mode when the row's view type is "other". A
        // row tap opens PackDetailsFragment, whose last argument is 1 for "other" and 0 otherwise.
        // "View more" opens the card link in the in-app browser.
        packsListAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onBuyNowClicked(Pack pack, String view) {
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
                showBuyPackDialog(pack, "other", view.equals("other"));
            }

            @Override
            public void onPackClicked(Pack pack, String view) {
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                AppLogger.logTagged("PacksListAdapter-type", view);
                setProgressVisible(true);
                setRefreshing(true);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (view.equals("other")) {
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceWithVas(pack, "other", 1), "PackDetailsFragment");
                } else {
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceWithVas(pack, "other", 0), "PackDetailsFragment");
                }
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onViewMoreClicked(Pack pack, String view) {
                // A "view more" tap does nothing unless the pack has card info that carries a
                // link.
                if (pack == null || pack.getCardInfo() == null || pack.getCardInfo().getLink() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", pack.getCardInfo().getLink());
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.container, FragmentCommonInAppWebView.newInstance(bundle), "FragmentCommonInAppWebView");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        rvSubPackList.setAdapter(packsListAdapter);

        // Each wrapper whose subCategory matches is shown. With several matches, the last one
        // decides the adapter content and the empty state.
        if (currentTab.equals("roaming")) {
            ArrayList<PackWrapper> wrapper = getRoamingPacks();
            if (wrapper != null) {
                for (int i = 0; i < wrapper.size(); i++) {
                    if (packWrapper.getSubCategory().equals(wrapper.get(i).getSubCategory())) {
                        PackWrapper pw = wrapper.get(i);
                        // When the wrapper has card info but none of its offers does, a
                        // placeholder Pack holding only that card info is appended to the
                        // wrapper's own list inside packsOther. For example, offers [A, B] become
                        // [A, B, card]. On the next selection the loop finds that card, so flag is
                        // true and nothing is appended again.
                        if (pw.getCardInfo() != null) {
                            ArrayList<Pack> packsList = pw.getOffers();
                            if (packsList != null && !packsList.isEmpty()) {
                                appSubPacksEmpty.setVisibility(View.GONE);
                                boolean flag = false;
                                for (int j = 0; j < packsList.size(); j++) {
                                    if (packsList.get(j).getCardInfo() != null) {
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    packsListAdapter.setOtherPacks(packsOther, packsList, "roaming", null);
                                } else {
                                    Pack pack = new Pack();
                                    pack.setCardInfo(pw.getCardInfo());
                                    packsList.add(pack);
                                    packsListAdapter.setOtherPacks(packsOther, packsList, "roaming", null);
                                }
                            } else {
                                // The roaming wrapper has card info but no offers, so the empty
                                // view shows and the adapter stays empty.
                                appSubPacksEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without card info the offers go to the adapter unchanged; a null or
                            // empty offer list shows the empty view.
                            if (pw.getOffers() != null && !pw.getOffers().isEmpty()) {
                                appSubPacksEmpty.setVisibility(View.GONE);
                                packsListAdapter.setOtherPacks(packsOther, pw.getOffers(), "roaming", null);
                            } else {
                                appSubPacksEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } else if (currentTab.equals("international")) {
            // Same lookup as roaming, but in the international list from packsOther.
            ArrayList<PackWrapper> wrapper = getInternationalPacks();
            if (wrapper != null) {
                for (int i = 0; i < wrapper.size(); i++) {
                    if (packWrapper.getSubCategory().equals(wrapper.get(i).getSubCategory())) {
                        PackWrapper pw = wrapper.get(i);
                        if (pw.getCardInfo() != null) {
                            ArrayList<Pack> packsList = pw.getOffers();
                            // Unlike roaming, an empty but non-null list is not treated as empty
                            // here. With card info it becomes a list holding only the placeholder
                            // card; only a null list shows the empty view.
                            if (packsList != null) {
                                appSubPacksEmpty.setVisibility(View.GONE);
                                boolean flag = false;
                                for (int j = 0; j < packsList.size(); j++) {
                                    if (packsList.get(j).getCardInfo() != null) {
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    // The adapter receives "roaming" as the view type for
                                    // international offers as well.
                                    packsListAdapter.setOtherPacks(packsOther, packsList, "roaming", null);
                                } else {
                                    Pack pack = new Pack();
                                    pack.setCardInfo(pw.getCardInfo());
                                    packsList.add(pack);
                                    packsListAdapter.setOtherPacks(packsOther, packsList, "roaming", null);
                                }
                            } else {
                                appSubPacksEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (pw.getOffers() != null && !pw.getOffers().isEmpty()) {
                                appSubPacksEmpty.setVisibility(View.GONE);
                                // Wrappers without card info pass their offers straight through,
                                // still under the "roaming" view type.
                                packsListAdapter.setOtherPacks(packsOther, pw.getOffers(), "roaming", null);
                            } else {
                                appSubPacksEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showError(String message) {
        // Answers can arrive after the fragment is detached or its view is gone; the Toast is
        // skipped then.
        if (!isAdded() || getView() == null) {
            return;
        }
        // A null or empty message falls back to a generic failure text.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here: attach the presenter, choose chips by user type, apply the "view"
        // argument a second time, and only then look at a stored deep link.
        super.onActivityCreated(savedInstanceState);

        AppLogger.logTagged("ShopPacksSubFragment", "onActivityCreated");

        if (presenter == null) {
            // An existing presenter is kept, so attachView rebinds it to this instance rather than
            // starting from a new one.
            presenter = new ShopPacksPresenter(dataManager);
        }

        presenter.attachView(this);

        AppLogger.logTagged("margin50", "" + AppUtils.getDimension(R.dimen.margin_50, getActivity()));

        setSubtitle(getResources().getString(R.string.shop));
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        layoutSort.setVisibility(View.GONE);
        // The user-type test ignores case, so "POSTPAID" and "postpaid" both take the postpaid
        // branch.
        if (dataManager != null && dataManager.getUserType() != null) {
            // Postpaid users lose the exclusive, promo and flexiplan chips and always start on
            // data via getPacksWithType, whatever the arguments say.
            if (dataManager.getUserType().toLowerCase().equals("postpaid")) {
                tvExclusive.setVisibility(View.GONE);
                tvPromo.setVisibility(View.GONE);
                tvFlexiplan.setVisibility(View.GONE);
                currentTab = "data";
                highlightTab(tvData);
                presenter.getPacksWithType(presenterCallback, currentTab);
            } else {
                // Prepaid users never see the exclusive chip. The starting tab comes from the
                // "view" argument, and nothing is requested here when the common API settings are
                // missing.
                tvExclusive.setVisibility(View.GONE);
                boolean isFlexiEnable = false;
                // Flexiplan counts as enabled only when the flag is exactly 1. With null or any
                // other value, a "flexiplan" view matches none of these branches and this block
                // makes no request.
                if (dataManager.getCommonApiSettings() != null) {
                    if (dataManager.getCommonApiSettings().getIsflexiFeatureEnable() != null &&
                            dataManager.getCommonApiSettings().getIsflexiFeatureEnable() == 1) {
                        isFlexiEnable = true;
                    }
                    if (isFlexiEnable && getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("flexiplan")) {

                        tvFlexiplan.setVisibility(View.VISIBLE);
                        highlightTab(tvFlexiplan);
                        currentTab = "flexiplan";
                        // The offer id is kept so showFlexiplanDetails can preselect its chips; it
                        // is null when the argument is absent.
                        pendingOfferId = getArguments().getString("offerId");
                        presenter.getFlexiplan(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("international")) {

                        tvInternational.setVisibility(View.VISIBLE);
                        highlightTab(tvInternational);
                        currentTab = "international";
                        presenter.getOtherPacks(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("other")) {

                        tvOther.setVisibility(View.VISIBLE);
                        highlightTab(tvOther);
                        currentTab = "other";
                        presenter.getOtherPacks(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("roaming")) {

                        tvRoaming.setVisibility(View.VISIBLE);
                        highlightTab(tvRoaming);
                        currentTab = "roaming";
                        presenter.getOtherPacks(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("voice")) {

                        tvVoice.setVisibility(View.VISIBLE);
                        highlightTab(tvVoice);
                        currentTab = "voice";
                        presenter.getOtherPacks(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("data")) {
                        tvData.setVisibility(View.VISIBLE);
                        highlightTab(tvData);
                        currentTab = "data";
                        presenter.getOtherPacks(currentTab, presenterCallback);
                    } else if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))
                            && getArguments().getString("view").equals("promo")) {
                        // The promo start also shows the flexiplan chip and the sort bar, then
                        // requests the promo/exclusive list.
                        tvFlexiplan.setVisibility(View.VISIBLE);
                        layoutSort.setVisibility(View.VISIBLE);
                        highlightTab(tvPromo);
                        currentTab = "promo";
                        presenter.getPromoOrExclusivePacks(currentTab, presenterCallback);
                    }
                }
            }
        } else {
            // Without a dataManager or a user type, the fragment behaves like the postpaid case
            // and starts on data.
            tvExclusive.setVisibility(View.GONE);
            tvPromo.setVisibility(View.GONE);
            tvFlexiplan.setVisibility(View.GONE);
            highlightTab(tvData);
            currentTab = "data";
            presenter.getPacksWithType(presenterCallback, currentTab);
        }

        // Second pass over the argument. For data, voice, sms, international and flexiplan it
        // releases the type lock, resets paging and requests again, so those views follow the
        // first block's request with another. Promo, other and roaming rely only on the first
        // block.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))) {

            String view = getArguments().getString("view");
            AppLogger.logTagged("view", view);

            if (view.equals("data")) {

                currentTab = "data";
                highlightTab(tvData);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                presenter.getOtherPacks(currentTab, presenterCallback);
            } else if (view.equals("voice")) {

                currentTab = "voice";
                highlightTab(tvVoice);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                presenter.getOtherPacks(currentTab, presenterCallback);
            } else if (view.equals("sms")) {

                // An "sms" view has no chip of its own and opens the data tab.
                currentTab = "data";
                highlightTab(tvData);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                presenter.getOtherPacks(currentTab, presenterCallback);
            } else if (view.equals("international")) {

                currentTab = "international";
                highlightTab(tvInternational);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                presenter.getOtherPacks(currentTab, presenterCallback);
            } else if (view.equals("flexiplan")) {

                currentTab = "flexiplan";
                highlightTab(tvFlexiplan);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                presenter.getFlexiplan(currentTab, presenterCallback);
            }
        } else {
            // Only when there is no "view" argument does a stored deep link choose the tab. The
            // link stays stored so showPacks or showOtherPacks can finish it through
            // processDeepLink once the packs arrive.
            if (dataManager != null && dataManager.getDeepLinkUri() != null) {
                if (dataManager != null && dataManager.getUserType() != null &&
                        dataManager.getUserType().toLowerCase().equals("postpaid")) {
                    // Postpaid handles only "shop" links that carry a type. A promo type is
                    // dropped because the promo chip is hidden; links with any other last segment
                    // are left stored.
                    if ("shop".equals(dataManager.getDeepLinkUri().getLastPathSegment())) {
                        if (dataManager.getDeepLinkUri().getQueryParameter("type") != null) {
                            if (!dataManager.getDeepLinkUri().getQueryParameter("type").equals("promo")) {
                                processShopUri(dataManager.getDeepLinkUri());
                            } else {
                                dataManager.setDeepLinkUri(null);
                            }
                        }
                    }

                } else {
                    processShopUri(dataManager.getDeepLinkUri());
                }
            }
        }
    }

    /**
     * Switches to the tab named by the "type" query of a "shop" link, but does not clear the
     * stored link, so processDeepLink can still act on its action and id later. For example, a
     * link ending in shop?type=voice opens the voice tab. A missing last segment or any other
     * segment clears the link; an unknown type changes nothing.
     */
    public void processShopUri(Uri uri) {
        if (uri.getLastPathSegment() == null) {
            dataManager.setDeepLinkUri(null);
            return;
        }
        String lastPathSegment = uri.getLastPathSegment();
        switch (lastPathSegment) {
            case "shop":
                if (uri.getQueryParameter("type") != null) {
                    String type = uri.getQueryParameter("type");
                    if (!TextUtils.isEmpty(type)) {
                        if (type.equals("other")) {
                            currentTab = "other";
                            showOtherTab();
                        } else if (type.equals("promo")) {
                            currentTab = "promo";
                            showPromoTab();
                        } else if (type.equals("voice")) {
                            currentTab = "voice";
                            showVoiceTab();
                        } else if (type.equals("data")) {
                            currentTab = "data";
                            showDataTab();
                        } else if (type.equals("international")) {
                            currentTab = "international";
                            showInternationalTab();
                        } else if (type.equals("flexiplan")) {
                            currentTab = "flexiplan";
                            showFlexiplanTab();
                        } else if (type.equals("roaming")) {
                            currentTab = "roaming";
                            showRoamingTab();
                        }
                    }
                }
                break;
            default:
                dataManager.setDeepLinkUri(null);
                break;
        }
    }

    @OnClick
    public void onButtonClicked(View view) {
        // A rapid second tap is ignored until dataManager reports the throttle interval as
        // elapsed.
        if (dataManager != null &&
                !dataManager.isThrottleElapsed()) {
            return;
        }
        // The sort bar is hidden for every tab; only the promo branch shows it again.
        layoutSort.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tvFlexiplan:
                // Each branch returns early when its tab is already current, which avoids a
                // duplicate request and leaves the sort bar hidden. Otherwise it sets currentTab
                // before calling the presenter, so the answer passes the callback's tab check.
                if (currentTab.equals("flexiplan")) {
                    return;
                }
                // Flexiplan, promo and exclusive scroll the chip row back to 0. Voice, other and
                // international scroll it to llPacksType's bottom value, while data and roaming
                // leave it where it is.
                ObjectAnimator.ofInt(llChils, "scrollX", 0).setDuration(300).start();
                highlightTab(tvFlexiplan);
                rvList.setVisibility(View.GONE);
                // Both the list and the builder stay hidden until showFlexiplanDetails brings the
                // builder back.
                appFlexiplan.setVisibility(View.GONE);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "flexiplan";
                presenter.getFlexiplan(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvPromo:
                if (currentTab.equals("promo")) {
                    return;
                }
                // Shows rvList and hides the builder before the new list arrives.
                toggleFlexiplanVisibility(true);
                ObjectAnimator.ofInt(llChils, "scrollX", 0).setDuration(300).start();
                highlightTab(tvPromo);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "promo";
                layoutSort.setVisibility(View.VISIBLE);
                presenter.getPromoOrExclusivePacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvExclusive:
                if (currentTab.equals("exclusive")) {
                    return;
                }
                toggleFlexiplanVisibility(true);
                ObjectAnimator.ofInt(llChils, "scrollX", 0).setDuration(300).start();
                highlightTab(tvExclusive);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "exclusive";
                presenter.getPromoOrExclusivePacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvData:
                if (currentTab.equals("data")) {
                    return;
                }
                toggleFlexiplanVisibility(true);
                highlightTab(tvData);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "data";
                presenter.getOtherPacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvVoice:
                if (currentTab.equals("voice")) {
                    return;
                }
                toggleFlexiplanVisibility(true);
                ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom()).setDuration(300).start();
                highlightTab(tvVoice);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "voice";
                presenter.getOtherPacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvOther:
                if (currentTab.equals("other")) {
                    return;
                }
                toggleFlexiplanVisibility(true);
                ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom()).setDuration(300).start();
                highlightTab(tvOther);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "other";
                presenter.getOtherPacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                break;
            case R.id.tvInternational:
                if (currentTab.equals("international")) {
                    return;
                }
                // Headings are filled from the previously cached packsOther before the refetch;
                // showOtherPacks sets them again when the new answer comes.
                subPackHeadingAdapter.setItems(getInternationalPacks());
                toggleFlexiplanVisibility(true);
                ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom()).setDuration(300).start();
                highlightTab(tvInternational);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "international";
                presenter.getOtherPacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                // After 100 ms, selects the first international sub-category from whatever
                // packsOther holds at that moment. Nothing happens if no international packs are
                // cached.
                new Handler().postDelayed(this::selectFirstInternationalCategory, 100);
                break;
            case R.id.tvRoaming:
                if (currentTab.equals("roaming")) {
                    return;
                }
                subPackHeadingAdapter.setItems(getRoamingPacks());
                toggleFlexiplanVisibility(true);
                highlightTab(tvRoaming);
                rvList.scrollToPosition(0);
                presenter.releaseTypeLock();
                presenter.resetPaging();
                currentTab = "roaming";
                presenter.getOtherPacks(currentTab, presenterCallback);
                updateSubPackVisibility();
                // Same delayed selection for roaming, using the first roaming wrapper.
                new Handler().postDelayed(this::selectFirstRoamingCategory, 100);
                break;
            default:
                break;
        }
        // The tapped view is highlighted again after the switch; each chip id above belongs to a
        // TextView, as the cast needs.
        highlightTab((TextView) view);
    }

    @Override
    public void setLoading(boolean isEmpty) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (isEmpty) {
            dataManager.setDeepLinkUri(null);
            rvList.setVisibility(View.GONE);
            appPacksEmpty.setVisibility(View.VISIBLE);
            layoutSort.setVisibility(View.GONE);
        } else {
            appPacksEmpty.setVisibility(View.GONE);
            layoutSort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPacks(Packs packs) {
        if (!isAdded() || getView() == null) {
            return;
        }
        // The chip row is shown even when the answer is then dropped for belonging to another tab.
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentTab);
        // Only an answer received while promo is current is drawn; exclusive answers go to
        // showSubPacks(Packs).
        if (!currentTab.equals("promo")) {
            return;
        }
        AppLogger.logTagged("currentClick2", currentTab);
        // A null answer or an empty attribute list shows the empty state instead of a list.
        if (packs == null || packs.data.attribute.isEmpty()) {
            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        this.packs = packs;

        // Promo rows always buy with type "special" and never in subscribe mode. A tap opens
        // "special" details, and "view more" does nothing.
        packsListAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onBuyNowClicked(Pack pack, String view) {
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
                showBuyPackDialog(pack, "special", false);
            }

            @Override
            public void onPackClicked(Pack pack, String view) {
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                setProgressVisible(true);
                setRefreshing(true);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, PackDetailsFragment.newInstance(pack, "special"), "PackDetailsFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onViewMoreClicked(Pack pack, String view) {

            }
        });
        rvList.setAdapter(packsListAdapter);
        rvList.setVisibility(View.VISIBLE);

        if (getPromoPacks() != null) {
            AppLogger.logTagged("getAllPacksPromoOrExclusive", new Gson().toJson(getPromoPacks()));
        }

        // The adapter receives the whole answer together with the promo list; that list is null
        // when empty.
        packsListAdapter.setPacks(packs, getPromoPacks());

        // A deep link is handled only after the list is in place. processDeepLink clears it, so it
        // runs once.
        if (dataManager != null && dataManager.getDeepLinkUri() != null) {
            processDeepLink(dataManager.getDeepLinkUri());
        } else {

            AppLogger.logTagged("setUpPacksPromo", "dataManager null");
        }
    }

    @Override
    public void showSubPacks(Packs packs) {
        if (!isAdded() || getView() == null) {
            return;
        }
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentTab);
        if (!currentTab.equals("exclusive")) {
            return;
        }
        AppLogger.logTagged("currentClick2", currentTab);
        if (packs == null || packs.data.attribute.size() < 1) {
            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        this.packs = packs;
        packsListAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onBuyNowClicked(Pack pack, String view) {
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
                showBuyPackDialog(pack, "special", false);
            }

            @Override
            public void onPackClicked(Pack pack, String view) {
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                setProgressVisible(true);
                setRefreshing(true);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, PackDetailsFragment.newInstance(pack, "special"), "PackDetailsFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onViewMoreClicked(Pack pack, String view) {

            }
        });
        rvList.setAdapter(packsListAdapter);
        rvList.setVisibility(View.VISIBLE);
        if (getPromoPacks() != null) {
            AppLogger.logTagged("getAllPacksPromoOrExclusive", new Gson().toJson(getPromoPacks()));
        }
        packsListAdapter.setPacks(packs, getPromoPacks());
    }

    /**
     * Resets all eight chips to the unselected look and then marks tv, so callers never have to
     * clear the previous chip themselves.
     */
    private void highlightTab(TextView tv) {
        tvFlexiplan.setBackgroundResource(R.drawable.bg_chips);
        tvFlexiplan.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvPromo.setBackgroundResource(R.drawable.bg_chips);
        tvPromo.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvExclusive.setBackgroundResource(R.drawable.bg_chips);
        tvExclusive.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvData.setBackgroundResource(R.drawable.bg_chips);
        tvData.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvVoice.setBackgroundResource(R.drawable.bg_chips);
        tvVoice.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvRoaming.setBackgroundResource(R.drawable.bg_chips);
        tvRoaming.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvOther.setBackgroundResource(R.drawable.bg_chips);
        tvOther.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
        tvInternational.setBackgroundResource(R.drawable.bg_chips);
        tvInternational.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tv.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        tv.setBackgroundResource(R.drawable.bg_chips_selected);
    }

    /**
     * Used by deep links, not by chip taps. Unlike the click path it does not toggle the builder
     * or the sub-pack views, and roaming does not scroll the chip row.
     */
    private void showRoamingTab() {
        highlightTab(tvRoaming);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "roaming";
        presenter.getOtherPacks(currentTab, presenterCallback);
    }

    private void showDataTab() {
        highlightTab(tvData);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "data";
        presenter.getOtherPacks(currentTab, presenterCallback);
    }

    private void showInternationalTab() {
        highlightTab(tvInternational);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "international";
        presenter.getOtherPacks(currentTab, presenterCallback);
    }

    /**
     * Also hides the list and the builder until details arrive, and logs the flexiplan landing
     * event.
     */
    private void showFlexiplanTab() {
        ObjectAnimator.ofInt(llChils, "scrollX", 0).setDuration(300).start();
        highlightTab(tvFlexiplan);
        rvList.setVisibility(View.GONE);
        appFlexiplan.setVisibility(View.GONE);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "flexiplan";
        presenter.getFlexiplan(currentTab, presenterCallback);
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FlexiPlan_Landing");
    }

    private void showPromoTab() {
        ObjectAnimator.ofInt(llChils, "scrollX", 0).setDuration(300).start();
        highlightTab(tvPromo);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "promo";
        presenter.getPromoOrExclusivePacks(currentTab, presenterCallback);
    }

    private void showOtherTab() {

        // Scrolls the chip row to llPacksType's bottom value, as the voice and international chip
        // taps do.
        ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom()).setDuration(300).start();
        highlightTab(tvOther);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "other";
        presenter.getOtherPacks(currentTab, presenterCallback);
    }

    private void showVoiceTab() {
        ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom()).setDuration(300).start();
        highlightTab(tvVoice);
        rvList.scrollToPosition(0);
        presenter.releaseTypeLock();
        presenter.resetPaging();
        currentTab = "voice";
        presenter.getOtherPacks(currentTab, presenterCallback);
    }

    @Override
    public void onModelUpdated(Object object) {
        // Turns a heading selection into its sub-pack list.
        showSubPacks((PackWrapper) object);
    }

    @Override
    public void showOtherPacks(PacksOther packsOther, String view) {

        if (!isAdded() || getView() == null) {
            return;
        }
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentTab);
        if (view != null && !currentTab.equals(view)) {
            AppLogger.logTagged("setUpPacksOther", view);
            return;
        }
        AppLogger.logTagged("currentClick2", currentTab);
        if (packsOther == null || packsOther.data.attributeObj == null) {

            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        // The answer is cached before the adapter is built because every get*Packs helper below
        // reads packsOther.
        this.packsOther = packsOther;

        // Same row actions as in showSubPacks(PackWrapper): subscribe mode for "other" rows,
        // details with 1 for "other" and 0 otherwise, and "view more" does nothing here.
        packsListAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onBuyNowClicked(Pack pack, final String view) {
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
                showBuyPackDialog(pack, "other", view.equals("other"));
            }

            @Override
            public void onPackClicked(Pack pack, String view) {
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                AppLogger.logTagged("PacksListAdapter-type", view);
                setProgressVisible(true);
                setRefreshing(true);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (view.equals("other")) {
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceWithVas(pack, "other", 1), "PackDetailsFragment");
                } else {
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceWithVas(pack, "other", 0), "PackDetailsFragment");
                }
                transaction.addToBackStack(null);
                transaction.commit();
            }

            @Override
            public void onViewMoreClicked(Pack pack, String view) {

            }
        });
        rvList.setAdapter(packsListAdapter);

        // Data and voice also pass their usage info to the adapter; "other" passes none. A
        // category whose helper returns null shows the empty state.
        if ("data".equals(view)) {
            if (getDataPacks() != null) {
                AppLogger.logTagged("getDatapacks", new Gson().toJson(getDataPacks()));
                packsListAdapter.setOtherPacks(packsOther, getDataPacks(), view, getDataUsage());
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }

        } else if ("voice".equals(view)) {
            if (getVoicePacks() != null) {
                AppLogger.logTagged("getVoicepacks", new Gson().toJson(getVoicePacks()));
                packsListAdapter.setOtherPacks(packsOther, getVoicePacks(), view, getVoiceUsage());
                rvList.setVisibility(View.VISIBLE);

            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }

        } else if ("other".equals(view)) {

            if (getOtherPacks() != null) {
                AppLogger.logTagged("getSmspacks", new Gson().toJson(getOtherPacks()));
                packsListAdapter.setOtherPacks(packsOther, getOtherPacks(), view, null);
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }
        } else if ("international".equals(view)) {
            // International and roaming show the heading row, fill it, and list the first
            // sub-category at once; a null list leaves the sub-pack list untouched.
            updateSubPackVisibility();

            subPackHeadingAdapter.setItems(getInternationalPacks());

            if (getInternationalPacks() != null) {
                showSubPacks(getInternationalPacks().get(0));
            }
        } else if ("roaming".equals(view)) {
            updateSubPackVisibility();

            subPackHeadingAdapter.setItems(getRoamingPacks());

            if (getRoamingPacks() != null) {
                showSubPacks(getRoamingPacks().get(0));
            }
        }
        // As in showPacks, a stored deep link is finished only now that packsOther holds fresh
        // data.
        if (dataManager != null && dataManager.getDeepLinkUri() != null) {
            processDeepLink(dataManager.getDeepLinkUri());
        } else {
            AppLogger.logTagged("setUpPacksOther", "dataManager null");
        }
    }

    @Override
    public void showMessage(String title, String description) {
        // The dialog appears only when both title and description are non-empty and the view still
        // exists.
        if (!isAdded() || getView() == null || TextUtils.isEmpty(title)
                || TextUtils.isEmpty(description)) {
            return;
        }
        showSwitchPlanDialog(title, description);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated on every resume, so the "packs" subtitle replaces the
        // "shop" subtitle set there. Paging restarts and the host's refresh, button and FAB states
        // are restored.
        presenter.resetPaging();
        setSubtitle(getResources().getString(R.string.packs));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick
    void btnFlexiBuyNowClick() {
        // Clearing the offer id first stops later flexiplan renders from reapplying a deep-link
        // selection over the user's choices.
        pendingOfferId = null;
        if (flexiplanController == null || flexiplanController.getCombination() == null) {
            return;
        }
        // The upsell check runs before the combination is serialized into the bundle.
        flexiplanController.checkUpsalingOffer();
        Bundle bundle = new Bundle();
        bundle.putString("detailsCombination", new Gson().toJson(flexiplanController.getCombination()));
        // Shake-and-win, gift and terms are put in the bundle only when non-null, so
        // FlexiplanFragment can tell a missing value from 0 or an empty one.
        if (flexiplanController.getFlexiplan().getData().getAttribute().getIsflexiShakeNwin() != null) {
            bundle.putInt("isflexiShakeNwin", flexiplanController.getFlexiplan().getData().getAttribute().getIsflexiShakeNwin());
        }
        if (flexiplanController.getFlexiplan().getData().getAttribute().getmIsflexiGiftEnable() != null) {
            bundle.putInt("isflexiGiftEnable", flexiplanController.getFlexiplan().getData().getAttribute().getmIsflexiGiftEnable());
        }
        if (flexiplanController.getFlexiplan().getData().getAttribute().getmTnc() != null) {
            bundle.putString("tnc", flexiplanController.getFlexiplan().getData().getAttribute().getmTnc());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FlexiPlan_Buynow");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, FlexiplanFragment.newInstance(bundle), "FlexiplanFragment");
        transaction.addToBackStack(null);
        transaction.commit();
        DigitalTracker.logEvent("Digital_FlexiPlan_Detail", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any stored deep link so it is not replayed the next time the shop opens.
        if (dataManager != null) {
            dataManager.setDeepLinkUri(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.releaseResources(getActivity());
        // A preselected offer does not outlive the view it was meant for.
        pendingOfferId = null;
    }

    @Override
    public void showPacksLoading() {
        if (!isAdded() || getView() == null) {
            return;
        }
        // Shows the progress bar and hides the list while a request runs.
        if (shopProgressBar.getVisibility() != View.VISIBLE) {
            shopProgressBar.setVisibility(View.VISIBLE);
        }
        rvList.setVisibility(View.GONE);
    }

    public void processDeepLink(Uri uri) {
        // A link without a last path segment is simply dropped.
        if (uri.getLastPathSegment() == null) {
            dataManager.setDeepLinkUri(null);
            return;
        }
        AppLogger.logTagged("processDeepLinkUri", "processDeepLinkUri" + uri.getLastPathSegment());
        AppLogger.logTagged("processDeepLinkUri", "processDeepLinkUri" + uri.getEncodedPath());

        switch (uri.getLastPathSegment()) {
            case "shop":
                // The link is cleared before anything else, so it is handled at most once, even
                // when a parameter is missing. action, id and type must all be present and
                // non-empty. For example, shop?action=packdetailbuy&id=42&type=data opens the data
                // tab and then the details of pack 42 with its purchase dialog. Any other action
                // is ignored.
                dataManager.setDeepLinkUri(null);
                if (uri.getQueryParameter("action") == null ||
                        uri.getQueryParameter("id") == null ||
                        uri.getQueryParameter("type") == null) {
                    return;
                }
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                String action = uri.getQueryParameter("action");

                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                    AppLogger.logTagged("packDetail-id", id);
                    AppLogger.logTagged("packDetail-type", type);
                    AppLogger.logTagged("packDetail-action", action);
                    if (action.equals("buypack")) {
                        handleBuyPackDeeplink(id, type);
                    } else if (action.equals("packdetail")) {
                        openPackDetailsByType(id, type, false);
                    } else if (action.equals("packdetailbuy")) {
                        openPackDetailsByType(id, type, true);
                    }

                }
                break;
            default:
                dataManager.setDeepLinkUri(null);
                break;
        }
    }

    @Override
    public void hidePacksLoading() {
        if (!isAdded() || getView() == null) {
            return;
        }
        // Hides the progress bar only when it is visible; the list's visibility is left to the
        // show* callbacks.
        if (shopProgressBar != null && shopProgressBar.getVisibility() == View.VISIBLE) {
            shopProgressBar.setVisibility(View.GONE);
        }
    }

    private ArrayList<Pack> getPromoPacks() {
        // Returns null for an empty list as well, so callers only need a null check.
        if (packs != null && packs.data != null) {
            if (packs.data.attribute != null && !packs.data.attribute.isEmpty()) {
                return packs.data.attribute;
            }
        }
        return null;
    }

    private UsageInfo getDataUsage() {
        // Any missing link in the chain throws inside the try and yields null instead.
        try {
            return packsOther.data.relationships.usage.data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private UsageInfo getVoiceUsage() {
        try {
            return packsOther.data.relationships.usage.voice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<Pack> getDataPacks() {
        // The category getters return null for an empty list or any missing intermediate object,
        // never an empty list.
        try {
            if (!packsOther.data.attributeObj.data.isEmpty()) {
                return packsOther.data.attributeObj.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<PackWrapper> getInternationalPacks() {
        try {
            if (!packsOther.data.attributeObj.international.isEmpty()) {
                return packsOther.data.attributeObj.international;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<PackWrapper> getRoamingPacks() {
        try {
            if (!packsOther.data.attributeObj.roaming.isEmpty()) {
                return packsOther.data.attributeObj.roaming;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<Pack> getOtherPacks() {
        try {
            if (!packsOther.data.attributeObj.other.isEmpty()) {
                return packsOther.data.attributeObj.other;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<Pack> getVoicePacks() {
        try {

            if (!packsOther.data.attributeObj.voice.isEmpty()) {
                return packsOther.data.attributeObj.voice;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void openPackDetailsByType(String id, String type, boolean openPurchaseDialog) {
        // First switches tab, which starts a new request, then searches the current cache. This
        // works because it runs from processDeepLink right after that category's answer was
        // cached. Roaming is not handled, and an unknown type clears the stored link.
        if (type.equals("other")) {

            showOtherTab();
            openOtherPackDetails(id, openPurchaseDialog);

        } else if (type.equals("promo")) {

            showPromoTab();
            openPromoPackDetails(id, openPurchaseDialog);

        } else if (type.equals("voice")) {

            showVoiceTab();
            openVoicePackDetails(id, openPurchaseDialog);

        } else if (type.equals("data")) {

            showDataTab();
            openDataPackDetails(id, openPurchaseDialog);

        } else if (type.equals("international")) {

            showInternationalTab();
            openInternationalPackDetails(id, openPurchaseDialog);

        } else {
            dataManager.setDeepLinkUri(null);
        }
    }

    private void handleBuyPackDeeplink(String id, String type) {

        if (type.equals("other")) {

            showOtherTab();
            handleOtherBuyDeeplink(id);

        } else if (type.equals("promo")) {

            showPromoTab();
            handlePromoBuyDeeplink(id);

        } else if (type.equals("voice")) {

            showVoiceTab();
            handleVoiceBuyDeeplink(id);

        } else if (type.equals("data")) {

            showDataTab();
            handleDataBuyDeeplink(id);

        } else if (type.equals("international")) {

            showInternationalTab();
            handleInternationalBuyDeeplink(id);

        }
    }

    // buypack deeplink
    private void handleOtherBuyDeeplink(String id) {
        // "Other" packs match on offerId rather than numeric id and open in subscribe mode. A pack
        // with a null id is skipped even though its id is not compared. The loop does not stop at
        // the first match.
        AppLogger.logTagged("showDeeplinkBuyPackDialogOther", id);
        if (getOtherPacks() == null) {
            return;
        }
        AppLogger.logTagged("showDeeplinkBuyPackDialogOther", new Gson().toJson(getOtherPacks()));
        for (int i = 0; i < getOtherPacks().size(); i++) {
            Pack pack = getOtherPacks().get(i);
            if (pack == null || pack.getId() == null) {
                continue;
            }
            AppLogger.logTagged("getOtherpacks", pack.getId().toString());
            if (pack.getOfferId() != null && pack.getOfferId().equals(id)) {
                showBuyPackDialog(pack, "other", true);
            }
        }
    }

    private void handlePromoBuyDeeplink(String id) {
        // Promo packs match on offerName, not an id, and buy with type "special".
        AppLogger.logTagged("showDeeplinkBuyPackDialogPromo", id);
        if (getPromoPacks() == null) {
            return;
        }
        AppLogger.logTagged("showDeeplinkBuyPackDialogPromo", new Gson().toJson(getPromoPacks()));
        for (int i = 0; i < getPromoPacks().size(); i++) {
            Pack pack = getPromoPacks().get(i);
            if (pack == null || pack.getOfferName() == null) {
                continue;
            }
            if (pack.getOfferName().equals(id)) {
                showBuyPackDialog(pack, "special", false);
            }
        }
    }

    private void handleVoiceBuyDeeplink(String id) {
        // Voice packs match when the id's string form equals the link id; for example, id 42
        // matches "42".
        AppLogger.logTagged("showDeeplinkBuyPackDialogVoice", id);
        if (getVoicePacks() == null) {
            return;
        }
        AppLogger.logTagged("showDeeplinkBuyPackDialogVoice", new Gson().toJson(getVoicePacks()));
        for (int i = 0; i < getVoicePacks().size(); i++) {
            Pack pack = getVoicePacks().get(i);
            if (pack == null || pack.getId() == null) {
                continue;
            }
            AppLogger.logTagged("getVoicepacks", pack.getId().toString());
            if (pack.getId().toString().equals(id)) {
                showBuyPackDialog(pack, "other", false);
            }
        }
    }

    private void handleDataBuyDeeplink(String id) {
        // Data packs match the same way as voice packs, by the string form of the id.
        AppLogger.logTagged("showDeeplinkBuyPackDialogData", id);
        if (getDataPacks() == null) {
            return;
        }
        AppLogger.logTagged("showDeeplinkBuyPackDialogData", new Gson().toJson(getDataPacks()));
        for (int i = 0; i < getDataPacks().size(); i++) {
            Pack pack = getDataPacks().get(i);
            if (pack == null || pack.getId() == null) {
                continue;
            }
            AppLogger.logTagged("getDatapacks", pack.getId().toString());
            if (pack.getId().toString().equals(id)) {
                showBuyPackDialog(pack, "other", false);
            }
        }
    }

    private void handleInternationalBuyDeeplink(String id) {
        // Searches the offers of every international wrapper for the link id.
        AppLogger.logTagged("showDeeplinkBuyPackDialogData", id);
        AppLogger.logTagged("showDeeplinkBuyPackDialogData", new Gson().toJson(getInternationalPacks()));
        List<PackWrapper> packWrappers = getInternationalPacks();
        if (packWrappers != null) {
            for (int i = 0; i < packWrappers.size(); i++) {
                List<Pack> packs = packWrappers.get(i).getOffers();
                if (packs != null) {
                    for (int j = 0; j < packs.size(); j++) {
                        Pack pack = packs.get(j);
                        if (pack == null || pack.getId() == null) {
                            continue;
                        }
                        if (pack.getId().toString().equals(id)) {
                            showBuyPackDialog(pack, "other", false);
                        }
                    }
                }
            }
        }
    }

    // Packdetails deeplink
    private void openOtherPackDetails(String id, boolean openPurchaseDialog) {
        // Opens details for the first "other" pack whose id matches, using the VAS variant with 1.
        // The link is cleared whether or not a pack was found.
        AppLogger.logTagged("showDeeplinkPackDetailsOther", id);
        if (getOtherPacks() != null) {
            for (int i = 0; i < getOtherPacks().size(); i++) {
                Pack pack = getOtherPacks().get(i);
                if (pack == null || pack.getId() == null) {
                    continue;
                }
                if (pack.getId().toString().equals(id)) {
                    setProgressVisible(true);
                    setRefreshing(true);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceForBuyWithVas(pack, "other", openPurchaseDialog, 1), "PackDetailsFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    private void openPromoPackDetails(String id, boolean openPurchaseDialog) {
        // Promo details match on offerId and use type "special"; only the first match opens.
        AppLogger.logTagged("showDeeplinkPackDetailsPromo", id);
        if (getPromoPacks() != null) {
            for (int i = 0; i < getPromoPacks().size(); i++) {
                Pack pack = getPromoPacks().get(i);
                if (pack == null || pack.getOfferId() == null) {
                    continue;
                }
                if (pack.getOfferId().equals(id)) {
                    setProgressVisible(true);
                    setRefreshing(true);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "special", openPurchaseDialog), "PackDetailsFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    private void openVoicePackDetails(String id, boolean openPurchaseDialog) {
        // Voice details match on the string form of the id and open with type "other".
        AppLogger.logTagged("showDeeplinkPackDetailsVoice", id);
        if (getVoicePacks() != null) {
            for (int i = 0; i < getVoicePacks().size(); i++) {
                Pack pack = getVoicePacks().get(i);
                if (pack == null || pack.getId() == null) {
                    continue;
                }
                if (pack.getId().toString().equals(id)) {
                    setProgressVisible(true);
                    setRefreshing(true);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "other", openPurchaseDialog), "PackDetailsFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    private void openDataPackDetails(String id, boolean openPurchaseDialog) {
        // Data details match on the string form of the id, like voice.
        AppLogger.logTagged("showDeeplinkPackDetailsData", id);
        if (getDataPacks() != null) {
            for (int i = 0; i < getDataPacks().size(); i++) {
                Pack pack = getDataPacks().get(i);
                if (pack == null || pack.getId() == null) {
                    continue;
                }
                if (pack.getId().toString().equals(id)) {
                    setProgressVisible(true);
                    setRefreshing(true);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "other", openPurchaseDialog), "PackDetailsFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    private void openInternationalPackDetails(String id, boolean openPurchaseDialog) {
        AppLogger.logTagged("showDeeplinkPackDetailsInternational", id);
        // Searches every international wrapper's offers for a matching id and opens details with
        // type "other".
        List<PackWrapper> packWrappers = getInternationalPacks();
        if (packWrappers != null) {
            for (int i = 0; i < packWrappers.size(); i++) {
                List<Pack> packs = packWrappers.get(i).getOffers();
                if (packs != null) {
                    for (int j = 0; j < packs.size(); j++) {
                        if (packs.get(j) == null || packs.get(j).getId() == null) {
                            continue;
                        }
                        if (packs.get(j).getId().toString().equals(id)) {
                            setProgressVisible(true);
                            setRefreshing(true);
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(packs.get(j), "other", openPurchaseDialog),
                                    "PackDetailsFragment");
                            transaction.addToBackStack(null);
                            transaction.commit();
                            break;
                        }
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Passed to every presenter request. goForward reloads promo packs through getPacksWithType;
     * the maintenance and failure hooks only log.
     */
    MyTmSergeantCallBack presenterCallback = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            AppLogger.logTagged("goForward", "goForward");
            presenter.getPacksWithType(presenterCallback, "promo");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged("ShopPacksSubFragment", "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged("ShopPacksSubFragment", "onMaintananceModeOn");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged("ShopPacksSubFragment", "onRemoteFailed");
        }
    };

    @Override
    public void showFlexiplanDetails(int count, Flexiplan flexiplan) {
        // Dropped when the view is gone or the user has left the flexiplan tab.
        if (!isAdded() || getView() == null) {
            return;
        }

        if (!currentTab.equals("flexiplan")) {
            return;
        }

        // mergeFlexiplanData returns null when neither this answer nor the cached JSON can be
        // used; nothing is drawn then.
        this.flexiplan = mergeFlexiplanData(flexiplan);
        if (this.flexiplan == null) {
            return;
        }


        // The top image is loaded only when shake-and-win is exactly 1 and an image object exists.
        if (this.flexiplan.getData().getAttribute().getIsflexiShakeNwin() != null &&
                this.flexiplan.getData().getAttribute().getIsflexiShakeNwin() == 1 &&
                this.flexiplan.getData().getAttribute().getmImage() != null) {
            // A screen width above 750 loads the 3x image; for example, 1080 picks M3X and 720
            // picks M2X. An empty URL leaves the current image.
            if (AppUtils.getScreenWidth(getActivity()) > 750) {
                if (!TextUtils.isEmpty(this.flexiplan.getData().getAttribute().getmImage().getM3X())) {
                    Glide.with(getActivity()).
                            load(this.flexiplan.getData().getAttribute().getmImage().getM3X()).into(imgTopFlexi);
                }
            } else {
                if (!TextUtils.isEmpty(this.flexiplan.getData().getAttribute().getmImage().getM2X())) {
                    Glide.with(getActivity()).
                            load(this.flexiplan.getData().getAttribute().getmImage().getM2X()).into(imgTopFlexi);
                }
            }
            imgTopFlexi.setOnClickListener(this::onFlexiImageClick);

        }

        // Shows the builder and hides the pack list.
        toggleFlexiplanVisibility(false);

        // The controller is created once, with updateFlexiDetails as its change callback; later
        // answers only re-render it.
        if (flexiplanController == null) {
            flexiplanController = new FlexiplanChips(
                    getActivity(), getActivity(), appFlexiplan, dataManager, this::updateFlexiDetails);
        }
        flexiplanController.renderFlexiplan(this.flexiplan);

        // The deep-linked offer is applied after every render until Buy Now or onDestroyView
        // clears it.
        if (pendingOfferId != null) {
            applyFlexiplanFromUri();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is off so the history list scrolls with its parent.
        rlFlexiHistory.setLayoutManager(layoutManager);
        rlFlexiHistory.setNestedScrollingEnabled(false);

        tvPurchaseHistory.setOnClickListener(this::togglePurchaseHistory);
    }

    private void onFlexiImageClick(View view) {
        // Throttled like the chip taps; the link is read from the current merged flexiplan.
        if (dataManager != null &&
                !dataManager.isThrottleElapsed()) {
            return;
        }
        if (!TextUtils.isEmpty(flexiplan.getData().getAttribute().getmImage().getLink())) {
            handleLink(flexiplan.getData().getAttribute().getmImage().getLink());
        }
    }

    private void handleLink(String url) {
        // Links containing the shop deep-link host go through deeplinkRouter into R.id.container;
        // all other links open as websites. The test is a substring match on the whole URL.
        if (url.contains("app.shop.example")) {
            AppLogger.logTagged("handleLinks1", url);
            Uri uri = Uri.parse(url);
            deeplinkRouter.openDeeplink(uri, R.id.container, null);
        } else {
            AppLogger.logTagged("handleLinks2", url);
            deeplinkRouter.openWebsite(url, null, 1, null);
        }
    }

    private void selectFirstInternationalCategory() {
        // Shows the first international wrapper, marks heading 0 as selected and scrolls the
        // heading row back to the start.
        if (getInternationalPacks() != null) {
            showSubPacks(getInternationalPacks().get(0));
            subPackHeadingAdapter.setSelectedPosition(0);
            rvSubPackHeading.scrollToPosition(0);
        }
    }

    private void selectFirstRoamingCategory() {
        // Roaming twin of selectFirstInternationalCategory.
        if (getRoamingPacks() != null) {
            showSubPacks(getRoamingPacks().get(0));
            subPackHeadingAdapter.setSelectedPosition(0);
            rvSubPackHeading.scrollToPosition(0);
        }
    }

    private void toggleFlexiplanVisibility(boolean showRecyclerView) {
        // true shows the list and hides the builder; false does the reverse. Visibility is changed
        // only when it differs.
        if (showRecyclerView) {
            if (appFlexiplan.getVisibility() == View.VISIBLE) {
                appFlexiplan.setVisibility(View.GONE);
            }
            if (rvList.getVisibility() != View.VISIBLE) {
                rvList.setVisibility(View.VISIBLE);
            }
        } else {
            if (appFlexiplan.getVisibility() != View.VISIBLE) {
                appFlexiplan.setVisibility(View.VISIBLE);
            }
            if (rvList.getVisibility() == View.VISIBLE) {
                rvList.setVisibility(View.GONE);
            }
        }
    }

    // A response without flexi details is merged into the cached flexiplan
    private Flexiplan mergeFlexiplanData(Flexiplan flexiplan) {
        // A full answer, one with flexiResponse, is stored as JSON and returned; its key is saved
        // when non-empty.
        if (flexiplan != null &&
                flexiplan.getData() != null &&
                flexiplan.getData().getAttribute() != null &&
                flexiplan.getData().getAttribute().getFlexiResponse() != null) {

            if (!TextUtils.isEmpty(flexiplan.getData().getAttribute().getmKey())) {
                dataManager.setFlexiplanKey(flexiplan.getData().getAttribute().getmKey());
            }

            // This cached copy is the base that later partial answers are merged into.
            dataManager.setFlexiplanJson(new Gson().toJson(flexiplan));
            return flexiplan;
        } else if (flexiplan != null &&
                flexiplan.getData() != null &&
                flexiplan.getData().getAttribute() != null &&
                flexiplan.getData().getAttribute().getFlexiResponse() == null) {

            // With no cached copy a partial answer cannot be used, so the method returns null.
            if (!TextUtils.isEmpty(dataManager.getFlexiplanJson())) {
                Flexiplan flexiplanOld = new Gson().fromJson(dataManager.getFlexiplanJson(), Flexiplan.class);
                // The services flag is copied even when null. The other fields replace cached ones
                // only when non-null, so an omitted value keeps the cached one.
                flexiplanOld.getData().getAttribute().setIsflexiServicesEnable(
                        flexiplan.getData().getAttribute().getIsflexiServicesEnable());

                if (flexiplan.getData().getAttribute().getSelected() != null) {
                    flexiplanOld.getData().getAttribute().setSelected(
                            flexiplan.getData().getAttribute().getSelected());
                }

                if (flexiplan.getData().getAttribute().getmTnc() != null) {
                    flexiplanOld.getData().getAttribute().setmTnc(
                            flexiplan.getData().getAttribute().getmTnc());
                }

                if (flexiplan.getData().getAttribute().getmImage() != null) {
                    flexiplanOld.getData().getAttribute().setmImage(
                            flexiplan.getData().getAttribute().getmImage());
                }

                if (flexiplan.getData().getAttribute().getmIsflexiGiftEnable() != null) {
                    flexiplanOld.getData().getAttribute().setmIsflexiGiftEnable(
                            flexiplan.getData().getAttribute().getmIsflexiGiftEnable());

                }

                if (flexiplan.getData().getAttribute().getIsflexiShakeNwin() != null) {
                    flexiplanOld.getData().getAttribute().setmIsflexiShakeNwin(
                            flexiplan.getData().getAttribute().getIsflexiShakeNwin());

                }
                if (flexiplan.getData().getAttribute().getmFlexiShakeBonus() != null) {
                    flexiplanOld.getData().getAttribute().setmFlexiShakeBonus(
                            flexiplan.getData().getAttribute().getmFlexiShakeBonus());

                }

                // A new key is saved both to dataManager and to the merged copy, which is then
                // cached again.
                if (!TextUtils.isEmpty(flexiplan.getData().getAttribute().getmKey())) {
                    dataManager.setFlexiplanKey(flexiplan.getData().getAttribute().getmKey());
                    flexiplanOld.getData().getAttribute().setmKey(
                            flexiplan.getData().getAttribute().getmKey());
                }
                dataManager.setFlexiplanJson(new Gson().toJson(flexiplanOld));
                return flexiplanOld;
            }
            return null;
        } else {
            // A null answer or one without data or attribute falls back to the cached copy,
            // unchanged and not saved again.
            if (!TextUtils.isEmpty(dataManager.getFlexiplanJson())) {
                return new Gson().fromJson(dataManager.getFlexiplanJson(), Flexiplan.class);
            }
            return null;
        }

    }

    private void updateFlexiDetails(DetailsData details, String saveAmount) {
        // Called by FlexiplanChips on each change; ignored once the view is gone.
        if (getView() == null) {
            return;
        }
        // A price the integer parser accepts is shown as an integer, otherwise as a decimal, after
        // the unit. A missing unit or price shows "0.0".
        if (!TextUtils.isEmpty(details.getUnit()) && details.getPrice() != null) {
            Integer ammount = AppUtils.toIntegerOrNull(details.getPrice());
            if (ammount != null) {
                tvFlexiPrice.setText(details.getUnit() + " " + AppUtils.formatInteger(ammount));
            } else {
                tvFlexiPrice.setText(details.getUnit() + " " + AppUtils.formatDecimal(details.getPrice()));
            }
        } else {
            tvFlexiPrice.setText("0.0");
        }

        // Tax is shown in parentheses; an empty tax leaves the previous text.
        if (!TextUtils.isEmpty(details.getTax())) {
            tvFlexiTax.setText("(" + details.getTax() + ")");
        }

        if (!TextUtils.isEmpty(details.getOfferSummary())) {
            String summary_combination = details.getOfferSummary();
            AppLogger.logTagged("summary_combination", summary_combination);
            // The summary is split on "|", escaped because split takes a regex. Three parts are
            // coloured internet, voice and SMS; with four or more, the fourth is coloured as
            // service and any later parts are not shown. The separators keep the default colour.
            String[] summaries = summary_combination.split("\\|");
            if (summaries != null) {
                if (summaries.length <= 3) {
                    // Worked example: "1GB|100Min|50SMS" gives internet 0..3, separator 3..4,
                    // voice 4..10, separator 10..11 and SMS 11..16, since the parts have lengths
                    // 3, 6 and 5 and each span is end-exclusive.
                    SpannableString spannableString = new SpannableString(
                            summaries[0] + "|" + summaries[1] + "|" + summaries[2]);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, summaries[0].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                    R.color.color_flexi_switch_default)),
                            summaries[0].length(), summaries[0].length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            summaries[0].length() + 1, summaries[0].length() + summaries[1].length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                    R.color.color_flexi_switch_default)),
                            summaries[0].length() + summaries[1].length() + 1,
                            summaries[0].length() + summaries[1].length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            summaries[0].length() + summaries[1].length() + 2,
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    tvFlexiOfferSummary.setText(spannableString);
                } else {
                    // Four parts add a separator at len0+len1+len2+2 and a service span after it.
                    // With "1GB|100Min|50SMS|Svc" the separator is 16..17 and the service span is
                    // 17..20.
                    SpannableString spannableString = new SpannableString(
                            summaries[0] + "|" + summaries[1] + "|" + summaries[2] + "|" + summaries[3]);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, summaries[0].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                    R.color.color_flexi_switch_default)),
                            summaries[0].length(), summaries[0].length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            summaries[0].length() + 1, summaries[0].length() + summaries[1].length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                    R.color.color_flexi_switch_default)),
                            summaries[0].length() + summaries[1].length() + 1,
                            summaries[0].length() + summaries[1].length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            summaries[0].length() + summaries[1].length() + 2,
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                                    R.color.color_flexi_switch_default)),
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + 2,
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_flexi_service)),
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + 3,
                            summaries[0].length() + summaries[1].length() + summaries[2].length() + summaries[3].length() + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    tvFlexiOfferSummary.setText(spannableString);
                }
            }
        }
        if (details.getDiscount() != null) {
            // When shake-and-win is exactly 0, the discount views and the "upto" label are hidden
            // and the bonus view animates the discount under a savings label. Otherwise the bonus
            // view shows saveAmount and the discount view animates.
            if (flexiplanController.getFlexiplan().getData().getAttribute().getIsflexiShakeNwin() != null &&
                    flexiplanController.getFlexiplan().getData().getAttribute().getIsflexiShakeNwin() == 0) {
                tvDiscountText.setVisibility(View.GONE);
                tvFlexiDiscount.setVisibility(View.GONE);
                tvUptoText.setVisibility(View.GONE);
                tvBonousText.setText(getString(R.string.savings));
                animateDiscount(0, details.getDiscount(), tvFlexiBonous);
            } else {
                tvFlexiBonous.setText(saveAmount);
                animateDiscount(0, details.getDiscount(), tvFlexiDiscount);
            }

            // A discount of 0 marks the combination as unavailable: Buy Now is greyed and disabled
            // and a Toast explains why. Any other value enables it again, and this check runs on
            // every update.
            if (details.getDiscount() == 0) {
                this.btnFlexiBuyNow.setClickable(false);
                this.btnFlexiBuyNow.setEnabled(false);
                this.btnFlexiBuyNow.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
                this.btnFlexiBuyNow.setTextColor(getActivity().getResources().getColor(R.color.colorButtonDisable));
                Toast.makeText(getActivity(),
                        getString(R.string.combination_not_available),
                        Toast.LENGTH_SHORT).show();
            } else {
                this.btnFlexiBuyNow.setClickable(true);
                this.btnFlexiBuyNow.setEnabled(true);
                this.btnFlexiBuyNow.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_flexiplan_buy_now));
                this.btnFlexiBuyNow.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            }
        }
    }

    private void animateDiscount(Integer oldValue, Integer newValue, TextView textView) {
        // Counts from oldValue to newValue in 300 ms at an even pace. Each frame shows the value
        // with localized digits and a "%"; for example, 0 to 25 ends on "25%".
        AppLogger.logTagged("displayDiscount", "old: " + oldValue + " , new:" + newValue);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(oldValue, newValue);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animator -> {
            textView.setText(AppUtils.localizeDigits(String.format("%1$d", animator.getAnimatedValue())) + "%");
        });
        valueAnimator.start();
    }

    private void togglePurchaseHistory(View view) {
        // Collapsing swaps the icon to plus. Expanding swaps it to minus, clears any highlighted
        // entry and makes sure the adapter and data source exist.
        if (llFlexiHistoryMain.getVisibility() == View.VISIBLE) {
            llFlexiHistoryMain.setVisibility(View.GONE);
            tvPurchaseHistory.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_plus), null);
        } else {
            tvPurchaseHistory.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_minus), null);
            llFlexiHistoryMain.setVisibility(View.VISIBLE);
            if (flexiHistoryAdapter != null) {
                flexiHistoryAdapter.clearSelection();
            }
            setupFlexiHistory();
        }

    }

    private void openSortSpinner(View view) {
        spinnerSort.performClick();
    }

    private void setupFlexiHistory() {
        if (flexiHistoryAdapter == null) {
            // Tapping a history entry restores its internet, voice, day, SMS, voice type and
            // service choices into the builder through the controller.
            flexiHistoryAdapter = new FlexiHistoryAdapter(getActivity(), dataManager.getLanguage(),
                    flexiHistory -> {
                        flexiplanController.restoreHistory(
                                flexiHistory.getSelectedInternet(),
                                flexiHistory.getSelectedVoice(),
                                flexiHistory.getSelectedDay(),
                                flexiHistory.getSelectedSMS(),
                                flexiHistory.getSelectedVoiceType(),
                                flexiHistory.getSelectedService());
                    });
            rlFlexiHistory.setAdapter(flexiHistoryAdapter);
        }
        if (flexiHistoryRepo == null) {
            flexiHistoryRepo = new FlexiHistoryRepository(getActivity());
            // The history is observed with this fragment as lifecycle owner, so the observer lasts
            // as long as the fragment, not its view.
            flexiHistoryRepo
                    .getAll(dataManager.getMsisdn())
                    .observe(this, this::onFlexiHistoryLoaded);
        }
    }

    private void onFlexiHistoryLoaded(List<FlexiHistory> flexiHistories) {
        AppLogger.logTagged("flexiHistoryRepository", new Gson().toJson(flexiHistories));
        // An empty result leaves the entries already shown. The adapter exists here because
        // setupFlexiHistory creates it before it starts observing.
        if (!flexiHistories.isEmpty()) {
            flexiHistoryAdapter.setFlexiHistories(flexiHistories);
        }
    }

    // Offer ids look like Flexi<voiceType>V<voice>D<data>S<sms>VL<validity>[P<service>]
    private void applyFlexiplanFromUri() {
        // Example: "FlexiXV100D2S50VL7" gives voice type "X", voice "100", data from "2" through
        // formatDataAmount, SMS "50", days "7", and group 6 null. Group 6 is the whole optional
        // suffix, including its leading P.
        Pattern pattern = Pattern.compile("^Flexi(.)V(\\d+)D(\\d+)S(\\d+)VL(\\d+)(P(\\w+))?$");
        Matcher matcher = pattern.matcher(pendingOfferId);
        // find() with the anchored pattern only succeeds on a whole match; any other id leaves the
        // chips as rendered.
        if (matcher.find()) {
            String voiceType = groupOrNull(matcher, 1);
            String selectedVoice = groupOrNull(matcher, 2);
            String selectedInternet = FlexiplanChips.formatDataAmount(groupOrNull(matcher, 3));
            String selectedSMS = groupOrNull(matcher, 4);
            String selectedDay = groupOrNull(matcher, 5);
            String service = groupOrNull(matcher, 6);
            // The raw suffix is replaced by the matching service's front value, or kept as is.
            service = resolveServiceFront(service);
            flexiplanController.restoreHistory(
                    selectedInternet, selectedVoice, selectedDay, selectedSMS, voiceType, service);
        }
    }

    private String groupOrNull(Matcher matcher, int group) {
        // Matcher.group returns null for an optional group that did not take part; an exception is
        // also turned into null.
        String value = null;
        try {
            value = matcher.group(group);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private String resolveServiceFront(String subscribeCode) {
        // Returns the front of the first service whose subscribe code equals subscribeCode. If
        // none matches, or the service chain is missing, the input is returned unchanged; null
        // never matches.
        List<Service> services = null;
        try {
            services = flexiplan.getData().getAttribute().getFlexiResponse().getmMap().getmService();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (services != null) {
            for (Service service : services) {
                if (service.getSubscribeCode() != null &&
                        service.getSubscribeCode().equals(subscribeCode)) {
                    return service.getFront();
                }
            }
        }
        return subscribeCode;
    }

    private void showSwitchPlanDialog(String title, String description) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        // Both the close icon and the switch button only dismiss; the dialog can also be cancelled
        // with back.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);

        dialogView.findViewById(R.id.imgDismissDialog)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

        dialogView.findViewById(R.id.btnSwitchPlan)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }

    private void showBuyPackDialog(Pack pack, final String type, boolean isSub) {
        // Any pack goes to PackPurchaseFragment's launcher on the parent fragment manager,
        // carrying the purchase type. When the flow finishes, the dashboard opens if the fragment
        // is still attached.
        if (pack != null) {
            PackPurchaseFragment.PackPurchaseLauncher.show(getParentFragmentManager(), type, false, 0,
                    null, null, null, false, pack, null,
                    new PackPurchaseFragment.PurchaseCallback() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            FragmentActivity activity = ShopPacksSubFragment.this.getActivity();
                            if (activity != null) {
                                DialogUtilsKt.goToDashboard(activity, true);
                            }

                        }
                    });
            return;
        }
        if (dataManager.getHomeBalance() != null
                && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null
                && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue()
                < pack.getOfferPrice()) {
            refresh();
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_buy_pack, null, false);
        TextView tvPackDescription = dialogView.findViewById(R.id.tvPackDescription);
        TextView tvVolume = dialogView.findViewById(R.id.tvVolume);
        TextView tvVolumeUnit = dialogView.findViewById(R.id.tvVolumeUnit);
        TextView tvValidity = dialogView.findViewById(R.id.tvValidity);
        TextView tvValidityUnit = dialogView.findViewById(R.id.tvValidityUnit);
        TextView tvPrice = dialogView.findViewById(R.id.tvPackPrice);
        TextView tvVolumeText = dialogView.findViewById(R.id.tvVolumeText);
        TextView tvValidityText = dialogView.findViewById(R.id.tvValidityText);
        TextView tvPriceText = dialogView.findViewById(R.id.tvPriceText);
        Button btnbuy = dialogView.findViewById(R.id.btnBuyNow);

        if (isSub) {
            btnbuy.setText(getString(R.string.subscribe));
        }

        tvVolumeText.setText(getActivity().getResources().getString(R.string.volume) + " :");
        tvValidityText.setText(getActivity().getResources().getString(R.string.validity) + " :");
        tvPriceText.setText(getActivity().getResources().getString(R.string.price) + " :");

        if (!TextUtils.isEmpty(pack.getOfferName())) {
            tvPackDescription.setText(getActivity().getResources()
                    .getString(R.string.you_are_buying, pack.getOfferName()));
        }

        if (pack.getOfferVolume() != null) {
            Integer volume = AppUtils.toIntegerOrNull(pack.getOfferVolume());
            if (volume != null) {
                tvVolume.setText(volume.toString());
            } else {
                tvVolume.setText(pack.getOfferVolume().toString());
            }
            if (!TextUtils.isEmpty(pack.getOfferVolumeUnit())) {
                tvVolumeUnit.setText(" " + pack.getOfferVolumeUnit());
            }
        }

        if (!TextUtils.isEmpty(pack.getOfferPackVolume())) {
            tvVolume.setText(pack.getOfferPackVolume());
            tvVolumeUnit.setText("");
        }

        if (pack.getOfferValidity() != null) {
            tvValidity.setText(pack.getOfferValidity().toString());
            if (!TextUtils.isEmpty(pack.getOfferValidityUnit())) {
                tvValidityUnit.setText(" " + pack.getOfferValidityUnit());
            }
        }

        if (pack.getOfferPrice() != null && !TextUtils.isEmpty(pack.getOfferCurrency())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPrice.setText(Html.fromHtml("<b>"
                        + AppUtils.formatPrice(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency(),
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPrice.setText(Html.fromHtml("<b>"
                        + AppUtils.formatPrice(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency()));
            }
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(true)
                .show();

        dialogView.findViewById(R.id.imgDismissDialog)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialogView.findViewById(R.id.btnBuyNow)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dataManager != null &&
                                !dataManager.isThrottleElapsed()) {
                            return;
                        }
                        dialog.dismiss();
                        presenter.buyPack(pack, pack.getId(), pack.getOfferId(), dataManager.getMsisdn(),
                                pack.isSpecial(), pack.getOfferPrice(), pack.getOfferId(), presenterCallback);
                    }
                });
    }

    private void updateSubPackVisibility() {
        // Roaming and international show the heading row and hide the main list, the builder and
        // the progress bar. Every other tab hides both sub-pack lists.
        if (currentTab.equals("roaming")) {
            rvSubPackHeading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            appFlexiplan.setVisibility(View.GONE);
            shopProgressBar.setVisibility(View.GONE);
        } else if (currentTab.equals("international")) {
            rvSubPackHeading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            appFlexiplan.setVisibility(View.GONE);
            shopProgressBar.setVisibility(View.GONE);
        } else {
            rvSubPackHeading.setVisibility(View.GONE);
            rvSubPackList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPackPurchased(Pack pack, BuyPack buyPackResponse, String contentType, Double contentPrice, String contentId) {
        // Skipped once detached. Otherwise the cached home balance is cleared after every purchase
        // attempt, failed or successful.
        if (!isAdded() || getView() == null) {
            return;
        }

        dataManager.setHomeBalance(null);
        // A null answer or one without attribute is logged as a failed purchase, and no dialog is
        // shown.
        if (buyPackResponse == null || buyPackResponse.getData().getAttribute() == null) {
            Bundle params = new Bundle();
            params.putString("Status", "Failed");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Buy_Pack");
            return;
        } else {
            Bundle params = new Bundle();
            params.putString("Status", "Success");
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Buy_Pack");
            params.putString("fb_content_type", "Buy Pack");
            params.putString("fb_currency", "MMK");
            params.putString("fb_content_id", contentId);
            // A successful purchase also logs a purchase event carrying contentId and
            // contentPrice.
            AnalyticsTracker.logPurchase(getFacebookEventLogger(), getFirebaseAnalytics(), params, "MMK", contentPrice,
                    "Buy_Pack_Purchase");
        }
        // The success dialog shows only when both title and message are non-empty.
        if (!TextUtils.isEmpty(buyPackResponse.getData().getAttribute().getTitle())
                && !TextUtils.isEmpty(buyPackResponse.getData().getAttribute().getMessage()))
            showPurchaseSuccessDialog(buyPackResponse.getData().getAttribute().getTitle(), buyPackResponse.getData().getAttribute().getMessage());
    }

    private void showPurchaseSuccessDialog(String title, String description) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        // Not cancelable, so the user must pick a button. Either one dismisses, resets all data
        // saved in dataManager and refreshes.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogView)
                .setCancelable(false)
                .show();

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);

        dialogView.findViewById(R.id.imgDismissDialog)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dataManager.resetAllSavedData();
                        refresh();
                    }
                });

        dialogView.findViewById(R.id.btnSwitchPlan)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dataManager.resetAllSavedData();
                        refresh();
                    }
                });
    }

}
