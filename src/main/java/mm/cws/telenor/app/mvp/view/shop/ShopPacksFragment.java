/*
 * Shows the shop's mobile packs in a row of chip tabs (promo, exclusive, data, voice, other,
 * international), fetches them through ShopPacksPresenter and renders each response in a
 * RecyclerView through PacksListAdapter. onActivityCreated creates and attaches the presenter,
 * then picks the first tab from the user type, the "view" argument or a pending deep link. Each
 * tab method sets currentPackType, releases the presenter's type lock, resets paging and requests
 * that tab's packs. The presenter's callbacks (showPacks, showSubPacks, showOtherPacks) keep the
 * latest response in packs or packsOther, rebuild the adapter and then act on any pending deep
 * link. The private getters read those stored responses to open pack details or the buy dialog,
 * and a purchase result comes back through onPackPurchased.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.PacksListAdapter;
import mm.cws.telenor.app.mvp.flexiplan.ShopPacksPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.PackWrapper;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.model.shop.UsageInfo;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AnalyticsTracker;

/**
 * Lists shop packs by tab. currentPackType is the selected tab, and every presenter response is
 * checked against it before it touches the list. The URI from dataManager.getDeepLinkUri() is
 * treated as a pending deep link and cleared once it has been handled.
 */
public class ShopPacksFragment extends BaseDashboardFragment implements ShopPacksView {
    /**
     * Pack list. It is hidden while loading or when the selected tab has no packs, and each
     * response handler decides when it becomes visible again.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Empty-state box. setLoading(true) shows it and setLoading(false) hides it.
     */
    @BindView(R.id.appPacksEmpty)
    View appPacksEmpty;
    @BindView(R.id.shopProgressBar)
    ProgressBar shopProgressBar;
    @BindView(R.id.tvPromo)
    TextView tvPromo;
    @BindView(R.id.tvExclusive)
    TextView tvExclusive;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.tvInternational)
    TextView tvInternational;
    /**
     * Chip row container. Every accepted or rejected response makes it visible, and its
     * getBottom() value is the scroll target that the voice, other and international tabs animate
     * llChils to.
     */
    @BindView(R.id.llPacksType)
    LinearLayout llPacksType;
    /**
     * Horizontal scroller around the chips. The promo and exclusive tabs animate it back to
     * scrollX 0, the voice, other and international tabs animate it to llPacksType.getBottom(),
     * and the data tab leaves it where it is.
     */
    @BindView(R.id.llChils)
    HorizontalScrollView llChils;


    /**
     * Set by the tab methods, openTabFromDeepLink and onActivityCreated, always to one of the six
     * chip names. showPacks accepts a response only while this is "promo", and showSubPacks only
     * while it is "exclusive".
     */
    private String currentPackType = "promo";


    /**
     * A new adapter is built for every accepted response, so its click listener always carries the
     * detail type of the tab group that produced it: "special" for promo and exclusive, "other"
     * for the rest.
     */
    PacksListAdapter packsAdapter;
    ShopPacksPresenter packsPresenter;
    /**
     * Last accepted promo or exclusive response. Both tabs write this one field, so getPromoPacks
     * and the promo deep-link lookups read whichever of the two arrived last.
     */
    Packs packs;
    /**
     * Last accepted response for the data, voice, other or international tab. A single response
     * holds all four lists and the usage info, and the getters below pick from it.
     */
    PacksOther packsOther;
    /**
     * Passed to every presenter request in this class. Three of its methods only log, and
     * goForward starts a new promo request.
     */
    MyTmSergeantCallBack sergeantCallBack = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged("ShopPacksFragment", "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged("ShopPacksFragment", "onMaintananceModeOn");

        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged("ShopPacksFragment", "onRemoteFailed");
        }

        @Override
        public void goForward() {
            AppLogger.logTagged("goForward", "goForward");
            // Asks for promo packs whatever tab is selected. If another tab is current, showPacks
            // drops the result because currentPackType is not "promo".
            packsPresenter.getPacksWithType(ShopPacksFragment.this.sergeantCallBack, "promo");
        }
    };


    /**
     * Returns early when the fragment is detached or has no view, so a late presenter callback
     * cannot touch views that are gone. It only hides the spinner; showing rvList again is left to
     * the show* handlers.
     */
    @Override
    public void hidePacksLoading() {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (shopProgressBar != null && shopProgressBar.getVisibility() == View.VISIBLE) {
            shopProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the spinner visible and hides the list. Unlike hidePacksLoading, it assumes
     * shopProgressBar is bound.
     */
    @Override
    public void showPacksLoading() {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (shopProgressBar.getVisibility() != View.VISIBLE) {
            shopProgressBar.setVisibility(View.VISIBLE);
        }
        rvList.setVisibility(View.GONE);

    }

    /**
     * One handler for the data, voice, other and international tabs, keyed by packType. A null
     * packType skips the stale-tab check, but then none of the branches below matches, so no list
     * is given to the new adapter.
     */
    @Override
    public void showOtherPacks(PacksOther packs, String packType) {
        if (!isAdded() || getView() == null) {
            return;
        }
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentPackType);
        // ignore responses for a tab that is no longer selected
        if (packType != null && !currentPackType.equals(packType)) {
            AppLogger.logTagged("setUpPacksOther", packType);
            return;
        }
        AppLogger.logTagged("currentClick2", currentPackType);
        // A response without attributeObj counts as "no packs". setLoading(true) shows the empty
        // box and also drops any pending deep link, so that link is not retried.
        if (packs == null || packs.data.attributeObj == null) {
            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        // Stored before the adapter is built, because the branches below and the deep-link lookups
        // read the lists through getDataPacks, getVoicePacks and the other getters.
        packsOther = packs;
        // Both click paths are blocked when dataManager.isThrottleElapsed() is false. With a null
        // dataManager they go ahead.
        packsAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            // Left empty, so "view more" taps do nothing on these tabs.
            @Override
            public void onViewMoreClicked(Pack pack, String packType) {

            }

            @Override
            public void onPackClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                // Turns on the progress indicators just before the details fragment is pushed.
                setProgressVisible(true);
                setRefreshing(true);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The details fragment is added over this one in R.id.container with a back-stack
                // entry, so Back pops it and this list shows again. These tabs pass the detail
                // type "other".
                fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstance(pack, "other"), "PackDetailsFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void onBuyNowClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");

                // The dialog returns without showing when there is no cached balance, and calls
                // refresh() instead when the balance is below the price.
                showBuyPackDialog(pack, "other");
            }
        });
        rvList.setAdapter(packsAdapter);

        // The branch follows packType from the response. That equals currentPackType at this point
        // unless packType was null. For example, a "voice" response whose voice list is empty
        // gives getVoicePacks() == null, so the list stays hidden and the empty box shows.
        if ("data".equals(packType)) {
            if (getDataPacks() != null) {
                AppLogger.logTagged("getDatapacks", new Gson().toJson(getDataPacks()));
                // The adapter gets the whole response, the list for this tab and its usage info.
                // The "other" branch passes no usage info.
                packsAdapter.setOtherPacks(packs, getDataPacks(), packType, getDataUsageInfo());
                rvList.setVisibility(View.VISIBLE);

            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }
        } else if ("voice".equals(packType)) {
            if (getVoicePacks() != null) {
                AppLogger.logTagged("getVoicepacks", new Gson().toJson(getVoicePacks()));
                packsAdapter.setOtherPacks(packs, getVoicePacks(), packType, getVoiceUsageInfo());
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }
        } else if ("other".equals(packType)) {
            if (getOtherPacks() != null) {
                AppLogger.logTagged("getSmspacks", new Gson().toJson(getOtherPacks()));
                packsAdapter.setOtherPacks(packs, getOtherPacks(), packType, null);
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }
        } else if ("international".equals(packType)) {
            if (getInternationalPacks() != null) {
                AppLogger.logTagged("getInternationalpacks", new Gson().toJson(getInternationalPacks()));
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
                setLoading(true);
            }
        }


        // Runs after the lists are stored, so the lookup that processDeepLinkUri starts searches
        // this response. For example, a link shop?action=buypack&type=data&id=42 arriving with a
        // data response goes to handleBuyPackDeeplink, which reselects the data tab and looks for
        // id "42" in getDataPacks().
        if (dataManager != null && dataManager.getDeepLinkUri() != null) {
            processDeepLinkUri(this.dataManager.getDeepLinkUri());

        } else {
            AppLogger.logTagged("setUpPacksOther", "dataManager null");
        }
    }

    /**
     * Only the attach guard runs, so the flexiplan response requested in onActivityCreated changes
     * nothing on screen here.
     */
    @Override
    public void showFlexiplanDetails(int subscriptionType, Flexiplan flexiplan) {
        if (!isAdded() || getView() == null) {
            return;
        }

    }

    /**
     * Handles the promo response. The exclusive tab's data goes to showSubPacks instead, and a
     * response arriving after the user left the promo tab is dropped before any view other than
     * llPacksType changes.
     */
    @Override
    public void showPacks(Packs packs) {

        if (!isAdded() || getView() == null) {
            return;
        }
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentPackType);
        if (!currentPackType.equals("promo")) {
            return;
        }
        AppLogger.logTagged("currentClick2", currentPackType);
        // An empty attribute list counts as "no packs", the same rule showSubPacks applies with
        // size() < 1.
        if (packs == null || packs.data.attribute.isEmpty()) {
            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        this.packs = packs;
        packsAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onViewMoreClicked(Pack pack, String packType) {

            }

            @Override
            public void onPackClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                setProgressVisible(true);
                setRefreshing(true);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Promo packs open their details with type "special".
                fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstance(pack, "special"), "PackDetailsFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void onBuyNowClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");

                showBuyPackDialog(pack, "special");
            }
        });
        rvList.setAdapter(packsAdapter);
        // Shown here without checking the list, since the empty case already returned above.
        rvList.setVisibility(View.VISIBLE);

        if (getPromoPacks() != null) {
            AppLogger.logTagged("getAllPacksPromoOrExclusive", new Gson().toJson(getPromoPacks()));
        }
        // The list handed over is the attribute list of the response just stored, which is
        // non-empty at this point.
        packsAdapter.setPacks(packs, getPromoPacks());

        // A pending deep link is handled after a promo response. showSubPacks has no such step, so
        // an exclusive response leaves the link pending.
        if (dataManager != null && dataManager.getDeepLinkUri() != null) {
            processDeepLinkUri(this.dataManager.getDeepLinkUri());

        } else {
            AppLogger.logTagged("setUpPacksPromo", "dataManager null");
        }


    }

    /**
     * Handles the exclusive tab. It writes the same packs field as the promo tab, so after it runs
     * getPromoPacks returns the exclusive list.
     */
    @Override
    public void showSubPacks(Packs packs) {
        if (!isAdded() || getView() == null) {
            return;
        }
        llPacksType.setVisibility(View.VISIBLE);
        AppLogger.logTagged("currentClick", currentPackType);
        if (!currentPackType.equals("exclusive")) {
            return;
        }
        AppLogger.logTagged("currentClick2", currentPackType);
        if (packs == null || packs.data.attribute.size() < 1) {
            rvList.setVisibility(View.GONE);
            setLoading(true);
            return;
        }
        setLoading(false);
        this.packs = packs;
        packsAdapter = new PacksListAdapter(getActivity(), new PacksListAdapter.PackClickListener() {
            @Override
            public void onViewMoreClicked(Pack pack, String packType) {

            }

            @Override
            public void onPackClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                setProgressVisible(true);
                setRefreshing(true);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Exclusive packs also use detail type "special", like promo packs.
                fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstance(pack, "special"), "PackDetailsFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void onBuyNowClicked(Pack pack, String packType) {
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }
                AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");

                showBuyPackDialog(pack, "special");
            }
        });
        rvList.setAdapter(packsAdapter);
        rvList.setVisibility(View.VISIBLE);

        if (getPromoPacks() != null) {
            AppLogger.logTagged("getAllPacksPromoOrExclusive", new Gson().toJson(getPromoPacks()));
        }
        // getPromoPacks reads the packs field set just above, so it returns this exclusive list.
        packsAdapter.setPacks(packs, getPromoPacks());

    }

    /**
     * Checks getActivity() rather than the view because only a Toast is shown. A null or empty
     * message falls back to "Failed!".
     */
    @Override
    public void showError(String error) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), TextUtils.isEmpty(error) ? "Failed!" : error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPackPurchased(Pack pack, BuyPack buyPack, String message, Double offerPrice, String packId) {
        this.dataManager.setHomeBalance(null);
        // A missing response or attribute counts as a failed purchase. It logs a "failed" status
        // event and shows a "Failed!" toast.
        if (buyPack == null || buyPack.getData().getAttribute() == null) {
            Bundle params = new Bundle();
            params.putString("status", "failed");
            if (dataManager != null) {
                if (dataManager.getCachedUserId() != null) {
                    // "user_id" is added only when getCachedUserId() returns non-null, both
                    // here and in onActivityCreated.
                    params.putInt("user_id", dataManager.getCachedUserId());
                }
            }

            AnalyticsTracker.logFailure(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Buy_Pack");
            Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
        } else {
            Bundle params = new Bundle();
            params.putString("status", "success");
            if (dataManager != null) {
                if (dataManager.getCachedUserId() != null) {
                    params.putInt("user_id", dataManager.getCachedUserId());
                }
            }
            // The purchase event records the pack id as content id, "MMK" as currency and
            // offerPrice as the value.
            params.putString("fb_content_type", "Buy_Pack");
            params.putString("fb_currency", "MMK");
            params.putString("fb_content_id", packId);
            AnalyticsTracker.logPurchase(getFacebookEventLogger(), getFirebaseAnalytics(), params, "MMK", offerPrice, "Buy_Pack");

            // The switch-plan dialog opens only when both title and message are non-empty.
            // Otherwise a successful purchase shows nothing further here.
            if (!TextUtils.isEmpty(buyPack.getData().getAttribute().getTitle())
                    && !TextUtils.isEmpty(buyPack.getData().getAttribute().getMessage())) {
                showSwitchPlanDialog(buyPack.getData().getAttribute().getTitle(), buyPack.getData().getAttribute().getMessage());
            }
        }

    }

    @Override
    public void showMessage(String message, String description) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packs;
    }


    /**
     * Order matters here. The presenter must be created and attached before any request, and the
     * layout manager set before a response installs an adapter. The first tab request depends on
     * the user type. The "view" argument then overrides it, and only without that argument is a
     * pending deep link used to open a tab.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle params = new Bundle();
        if (dataManager != null) {
            if (dataManager.getCachedUserId() != null) {
                params.putInt("user_id", dataManager.getCachedUserId());
            }
        }

        // Logs the "Packs_View" event, adding user_id only when a cached id exists.
        AnalyticsTracker.logFailure(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Packs_View");

        AppLogger.logTagged("ShopPacksFragment", "onActivityCreated");
        packsPresenter = new ShopPacksPresenter(dataManager);
        packsPresenter.attachView(this);
        // A flexiplan request is started with the shared callback, and its answer reaches
        // showFlexiplanDetails.
        packsPresenter.getFlexiplan("flexiplan", sergeantCallBack);
        setSubtitle(getResources().getString(R.string.shop));
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // The comparison ignores case, so "Postpaid" and "POSTPAID" also take the data-tab path.
        // All three branches hide the exclusive chip.
        if (dataManager != null && dataManager.getUserType() != null) {
            if (dataManager.getUserType().equalsIgnoreCase("postpaid")) {
                tvExclusive.setVisibility(View.GONE);
                tvPromo.setVisibility(View.GONE);

                currentPackType = "data";
                highlightSelectedTab(tvData);
                // Same release, reset and request order as the tab methods, with currentPackType
                // set first so the "data" response passes the check in showOtherPacks.
                packsPresenter.releaseTypeLock();
                packsPresenter.resetPaging();
                packsPresenter.getOtherPacks("data", sergeantCallBack);
            } else {
                tvExclusive.setVisibility(View.GONE);
                highlightSelectedTab(tvPromo);
                // currentPackType keeps its default "promo" here, so showPacks accepts this
                // response. This path uses getPacksWithType, while the promo chip uses
                // getPromoOrExclusivePacks.
                packsPresenter.getPacksWithType(sergeantCallBack, "promo");
            }
        } else {
            tvExclusive.setVisibility(View.GONE);
            tvPromo.setVisibility(View.GONE);

            currentPackType = "data";
            highlightSelectedTab(tvData);
            packsPresenter.releaseTypeLock();
            packsPresenter.resetPaging();
            packsPresenter.getOtherPacks("data", sergeantCallBack);
        }


        // This starts a second request after the one above. For example, with view "voice"
        // currentPackType becomes "voice", so the earlier data or promo response is dropped by the
        // tab checks in the handlers. Only "voice" and "international" are matched, and any other
        // value falls back to data.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("view"))) {
            String view = getArguments().getString("view");

            switch (view) {
                case "voice":
                    currentPackType = "voice";
                    highlightSelectedTab(tvVoice);
                    packsPresenter.releaseTypeLock();
                    packsPresenter.resetPaging();
                    packsPresenter.getOtherPacks("voice", sergeantCallBack);
                    break;
                case "international":
                    currentPackType = "international";
                    highlightSelectedTab(tvInternational);
                    packsPresenter.releaseTypeLock();
                    packsPresenter.resetPaging();
                    packsPresenter.getOtherPacks("international", sergeantCallBack);
                    break;
                default:
                    currentPackType = "data";
                    highlightSelectedTab(tvData);
                    packsPresenter.releaseTypeLock();
                    packsPresenter.resetPaging();
                    packsPresenter.getOtherPacks("data", sergeantCallBack);
                    break;
            }
        } else {
            // Deep links are looked at only when no "view" argument was given.
            if (dataManager != null && dataManager.getDeepLinkUri() != null) {
                // postpaid users have no promo tab, so promo deep links are dropped
                if (dataManager != null && dataManager.getUserType() != null && dataManager.getUserType().equalsIgnoreCase("postpaid")) {
                    // A postpaid link that is not "shop" or has no type is left pending, to be
                    // cleared later by processDeepLinkUri.
                    if ("shop".equals(dataManager.getDeepLinkUri().getLastPathSegment()) && dataManager.getDeepLinkUri().getQueryParameter("type") != null) {

                        // The type parameter was checked for null on the line above, so equals
                        // cannot fail here.
                        if (!dataManager.getDeepLinkUri().getQueryParameter("type").equals("promo")) {
                            openTabFromDeepLink(dataManager.getDeepLinkUri());
                        } else {
                            dataManager.setDeepLinkUri(null);
                        }

                    }
                } else {
                    // Non-postpaid users may open any tab named by the link, promo included.
                    // openTabFromDeepLink itself checks for "shop" and the id and type parameters.
                    openTabFromDeepLink(dataManager.getDeepLinkUri());

                }

            }
        }
    }


    /**
     * Each select method already highlights its own chip, and the clicked view is highlighted once
     * more afterwards. An unknown id changes no tab but still highlights the clicked view.
     */
    @OnClick({R.id.tvPromo, R.id.tvExclusive, R.id.tvData, R.id.tvVoice, R.id.tvOther, R.id.tvInternational})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPromo:
                selectPromoTab();
                break;
            case R.id.tvExclusive:
                selectExclusiveTab();
                break;
            case R.id.tvData:
                selectDataTab();
                break;
            case R.id.tvVoice:
                selectVoiceTab();
                break;
            case R.id.tvOther:
                selectOtherTab();
                break;
            case R.id.tvInternational:
                selectInternationalTab();
                break;
            default:
                break;
        }
        highlightSelectedTab((TextView) view);
    }

    /**
     * Scrolls the chip row back to the start and the list to the top. currentPackType is set
     * before the request, so the response is checked against the new tab. The response is taken by
     * showPacks.
     */
    private void selectPromoTab() {
        ObjectAnimator anim = ObjectAnimator.ofInt(llChils, "scrollX", 0);
        anim.setDuration(300);
        anim.start();
        highlightSelectedTab(tvPromo);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        currentPackType = "promo";
        packsPresenter.getPromoOrExclusivePacks("promo", sergeantCallBack);
    }

    /**
     * Same steps as the promo tab, with "exclusive". showSubPacks accepts the response only while
     * currentPackType is "exclusive".
     */
    private void selectExclusiveTab() {
        ObjectAnimator anim = ObjectAnimator.ofInt(llChils, "scrollX", 0);
        anim.setDuration(300);
        anim.start();
        highlightSelectedTab(tvExclusive);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        currentPackType = "exclusive";
        packsPresenter.getPromoOrExclusivePacks("exclusive", sergeantCallBack);
    }

    /**
     * The only tab method without a chip-row animation.
     */
    private void selectDataTab() {
        highlightSelectedTab(tvData);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        currentPackType = "data";
        packsPresenter.getOtherPacks("data", sergeantCallBack);
    }

    private void selectVoiceTab() {
        // Animates the scroller's horizontal position to the chip row's bottom coordinate, as the
        // other and international tabs do.
        ObjectAnimator anim = ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom());
        anim.setDuration(300);
        anim.start();
        highlightSelectedTab(tvVoice);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        currentPackType = "voice";
        packsPresenter.getOtherPacks("voice", sergeantCallBack);
    }

    private void selectOtherTab() {
        ObjectAnimator anim = ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom());
        anim.setDuration(300);
        anim.start();
        highlightSelectedTab(tvOther);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        // The "other" response arrives in showOtherPacks with packType "other", which matches this
        // value.
        currentPackType = "other";
        packsPresenter.getOtherPacks("other", sergeantCallBack);

    }

    private void selectInternationalTab() {
        ObjectAnimator anim = ObjectAnimator.ofInt(llChils, "scrollX", llPacksType.getBottom());
        anim.setDuration(300);
        anim.start();
        highlightSelectedTab(tvInternational);
        rvList.scrollToPosition(0);
        packsPresenter.releaseTypeLock();
        packsPresenter.resetPaging();
        currentPackType = "international";
        packsPresenter.getOtherPacks("international", sergeantCallBack);
    }

    /**
     * Resets all six chips to the unselected background and black text, then marks the given chip.
     * The result does not depend on which chip was selected before. It needs getActivity(), so it
     * must run while the fragment is attached.
     */
    private void highlightSelectedTab(TextView tvPackType) {
        tvPromo.setBackgroundResource(R.drawable.bg_chips);
        tvPromo.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tvExclusive.setBackgroundResource(R.drawable.bg_chips);
        tvExclusive.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tvData.setBackgroundResource(R.drawable.bg_chips);
        tvData.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tvVoice.setBackgroundResource(R.drawable.bg_chips);
        tvVoice.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tvOther.setBackgroundResource(R.drawable.bg_chips);
        tvOther.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        tvInternational.setBackgroundResource(R.drawable.bg_chips);
        tvInternational.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));


        tvPackType.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        tvPackType.setBackgroundResource(R.drawable.bg_chips_selected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the stored deep link so that a later instance of this fragment, whose
        // onActivityCreated reads it, does not act on it again.
        dataManager.setDeepLinkUri(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts paging from the beginning. packsPresenter is set in
        // onActivityCreated, which runs before onResume.
        packsPresenter.resetPaging();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Needs a cached home balance with an available total. Without one it returns silently. The
     * type argument is not read in the body shown here.
     */
    private void showBuyPackDialog(Pack pack, String type) {
        if (dataManager.getHomeBalance() == null || dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() == null) {
            return;
        }
        // not enough balance for this pack
        if (dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue() < pack.getOfferPrice()) {
            refresh();
            return;
        }
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layout_buy_pack, null, false);
        TextView tvPackDescription = (TextView) dialogLayout.findViewById(R.id.tvPackDescription);
        TextView tvVolume = (TextView) dialogLayout.findViewById(R.id.tvVolume);
        TextView tvVolumeUnit = (TextView) dialogLayout.findViewById(R.id.tvVolumeUnit);
        TextView tvValidity = (TextView) dialogLayout.findViewById(R.id.tvValidity);
        TextView tvValidityUnit = (TextView) dialogLayout.findViewById(R.id.tvValidityUnit);

        TextView tvPackPrice = (TextView) dialogLayout.findViewById(R.id.tvPackPrice);

        TextView tvVolumeText = (TextView) dialogLayout.findViewById(R.id.tvVolumeText);
        TextView tvValidityText = (TextView) dialogLayout.findViewById(R.id.tvValidityText);
        TextView tvPriceText = (TextView) dialogLayout.findViewById(R.id.tvPriceText);


        // The labels come from string resources with " :" appended.
        tvVolumeText.setText(getActivity().getResources().getString(R.string.volume) + " :");
        tvValidityText.setText(getActivity().getResources().getString(R.string.validity) + " :");
        tvPriceText.setText(getActivity().getResources().getString(R.string.price) + " :");
        // Without an offer name the description keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(pack.getOfferName())) {
            tvPackDescription.setText(getActivity().getResources().getString(R.string.you_are_buying, pack.getOfferName()));
        }

        if (pack.getOfferVolume() != null) {
            // When AppUtils.toInteger gives a value, that integer text is shown. Otherwise the
            // volume's own toString() is used.
            Integer valueFormated = AppUtils.toInteger(pack.getOfferVolume());

            if (valueFormated != null) {
                tvVolume.setText(valueFormated.toString());
            } else {
                tvVolume.setText(pack.getOfferVolume().toString());
            }
            if (!TextUtils.isEmpty(pack.getOfferVolumeUnit())) {
                tvVolumeUnit.setText(" " + pack.getOfferVolumeUnit());
            }

        }
        // A non-empty pack-volume text wins over the numeric volume and clears its unit.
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

        // The price is shown only when both the price and the currency are present, as a bold
        // formatted amount followed by the currency. Android N and later use the fromHtml overload
        // that takes flags, and older versions use the single-argument form.
        if (pack.getOfferPrice() != null && !TextUtils.isEmpty(pack.getOfferCurrency())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPackPrice.setText(Html.fromHtml("<b>" + AppUtils.formatAmount(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPackPrice.setText(Html.fromHtml("<b>" + AppUtils.formatAmount(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency()));
            }
        }
        // show() returns the dialog, and the two listeners below dismiss that dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(true)
                .show();

        dialogLayout.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.btnBuyNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same throttle gate as the list clicks. When it blocks, the dialog stays open.
                if (dataManager != null) {
                    if (!dataManager.isThrottleElapsed()) {
                        return;
                    }
                }

                dialog.dismiss();
                // The dialog is dismissed before the request starts. The pack's offer id is passed
                // in both id slots, together with the subscriber number from dataManager, the
                // special flag and the price.
                packsPresenter.buyPack(pack, pack.getId(), pack.getOfferId(), dataManager.getMsisdn(), pack.isSpecial(), pack.getOfferPrice(), pack.getOfferId(),sergeantCallBack);

            }
        });
    }

    /**
     * Closing with the X and pressing the switch button both dismiss the dialog, reset all saved
     * data and hide the progress dialog. Cancelling with Back or a tap outside only dismisses it,
     * since no cancel listener is set.
     */
    private void showSwitchPlanDialog(String title, String description) {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout)
                .setCancelable(true)
                .show();

        // The texts are filled in after show(), which works because the views belong to the layout
        // being shown.
        TextView tvTitle = (TextView) dialogLayout.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView) dialogLayout.findViewById(R.id.tvDescription);

        tvTitle.setText(title);
        tvDescription.setText(description);

        dialogLayout.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dataManager.resetAllSavedData();
                ShopPacksFragment.this.hideProgressDialog();
            }
        });

        dialogLayout.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dataManager.resetAllSavedData();
                hideProgressDialog();

            }
        });
    }


    /**
     * The flag means "no pack available", not "loading". True clears the pending deep link, hides
     * the list and shows the empty box. False only hides the box and leaves rvList's visibility to
     * the caller.
     */
    @Override
    public void setLoading(boolean isNoPackAvailable) {
        if (!isAdded() || getView() == null) {
            return;
        }
        AppLogger.logTagged("shouldShowNoPackAvailableBox", isNoPackAvailable + "");

        if (isNoPackAvailable) {
            // A deep link aimed at a tab that turns out to be empty is therefore discarded rather
            // than retried on the next response.
            dataManager.setDeepLinkUri(null);
            rvList.setVisibility(View.GONE);
            appPacksEmpty.setVisibility(View.VISIBLE);
        } else {
            appPacksEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes the pending deep link. It expects a URI with a last path segment, since a switch on
     * a null String throws. Only "shop" links with non-empty action, id and type do anything. For
     * example, shop?action=packdetail&type=voice&id=17 calls handlePackDetailsDeeplink("17",
     * "voice", false).
     */
    public void processDeepLinkUri(Uri deepLinkUri) {

        AppLogger.logTagged("processDeepLinkUri", "processDeepLinkUri" + deepLinkUri.getLastPathSegment());
        AppLogger.logTagged("processDeepLinkUri", "processDeepLinkUri" + deepLinkUri.getEncodedPath());
        String pageName = deepLinkUri.getLastPathSegment();
        String pageId = "";
        String type = "";
        String action = "";
        switch (pageName) {
            case "shop":
                // Cleared before the tab switch below, so the response to the request that switch
                // starts does not process the same link again.
                dataManager.setDeepLinkUri(null);
                if (deepLinkUri.getQueryParameter("action") != null && deepLinkUri.getQueryParameter("id") != null && deepLinkUri.getQueryParameter("type") != null) {
                    pageId = deepLinkUri.getQueryParameter("id");
                    type = deepLinkUri.getQueryParameter("type");
                    action = deepLinkUri.getQueryParameter("action");
                    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(pageId) || TextUtils.isEmpty(type)) {
                        return;
                    }

                    AppLogger.logTagged("packDetail-id", pageId);
                    AppLogger.logTagged("packDetail-type", type);
                    AppLogger.logTagged("packDetail-action", action);

                    if (action.equals("buypack")) {
                        handleBuyPackDeeplink(pageId, type);
                    } else if (action.equals("packdetail")) {
                        handlePackDetailsDeeplink(pageId, type, false);
                    } else if (action.equals("packdetailbuy")) {
                        // "packdetailbuy" opens the same details screen with the buy flag set. Any
                        // other action ends here with the link already cleared.
                        handlePackDetailsDeeplink(pageId, type, true);
                    }

                }
                break;
            default:
                dataManager.setDeepLinkUri(null);
                break;
        }
    }

    /**
     * Only switches the tab and leaves a "shop" link pending, so the response handler for the new
     * tab then runs processDeepLinkUri on it. An id must be present even though only the type is
     * read here. An unknown type, "exclusive" included, changes nothing and the link stays
     * pending.
     */
    public void openTabFromDeepLink(Uri deepLinkUri) {
        String pageName = deepLinkUri.getLastPathSegment();
        String type = "";
        switch (pageName) {
            case "shop":
                if (deepLinkUri.getQueryParameter("id") != null && deepLinkUri.getQueryParameter("type") != null) {
                    type = deepLinkUri.getQueryParameter("type");

                    if (TextUtils.isEmpty(type)) {
                        return;
                    }

                    if (type.equals("other")) {
                        // The select method sets currentPackType again, so this line repeats that
                        // value.
                        currentPackType = "other";
                        selectOtherTab();
                    } else if (type.equals("promo")) {
                        currentPackType = "promo";
                        selectPromoTab();
                    } else if (type.equals("voice")) {
                        currentPackType = "voice";
                        selectVoiceTab();
                    } else if (type.equals("data")) {
                        currentPackType = "data";
                        selectDataTab();
                    } else if (type.equals("international")) {
                        currentPackType = "international";
                        selectInternationalTab();
                    }
                }
                break;
            default:
                dataManager.setDeepLinkUri(null);
                break;
        }
    }

    /**
     * The tab switch starts a new request, but the lookup right after it searches the lists
     * already stored, which come from the response that triggered the link. An unknown type only
     * clears the link again.
     */
    private void handlePackDetailsDeeplink(String pageId, String type, boolean isBuy) {
        if (type.equals("other")) {
            selectOtherTab();
            showDeeplinkPackDetailsOther(pageId, isBuy);
        } else if (type.equals("promo")) {
            selectPromoTab();
            showDeeplinkPackDetailsPromo(pageId, isBuy);
        } else if (type.equals("voice")) {
            selectVoiceTab();
            showDeeplinkPackDetailsVoice(pageId, isBuy);
        } else if (type.equals("data")) {
            selectDataTab();
            showDeeplinkPackDetailsData(pageId, isBuy);
        } else if (type.equals("international")) {
            selectInternationalTab();
            showDeeplinkPackDetailsInternational(pageId, isBuy);
        } else {
            dataManager.setDeepLinkUri(null);
        }
    }

    /**
     * Same routing as handlePackDetailsDeeplink, but it opens the buy dialog. An unknown type does
     * nothing here, and the link was already cleared by processDeepLinkUri.
     */
    private void handleBuyPackDeeplink(String pageId, String type) {
        if (type.equals("other")) {
            selectOtherTab();
            showDeeplinkBuyOtherPack(pageId);
        } else if (type.equals("promo")) {
            selectPromoTab();
            showDeeplinkBuyPromoPack(pageId);
        } else if (type.equals("voice")) {
            selectVoiceTab();
            showDeeplinkBuyVoicePack(pageId);
        } else if (type.equals("data")) {
            selectDataTab();
            showDeeplinkBuyDataPack(pageId);
        } else if (type.equals("international")) {
            selectInternationalTab();
            showDeeplinkBuyInternationalPack(pageId);
        }
    }

    /**
     * Compares getId().toString() with the link's id and acts on the first match only. For
     * example, an id 42 becomes "42" and matches "42" but not "042". The link is cleared whether
     * or not a pack matched.
     */
    private void showDeeplinkPackDetailsOther(String packId, boolean isBuy) {
        AppLogger.logTagged("showDeeplinkPackDetailsOther", packId);
        if (getOtherPacks() != null) {

            for (int i = 0; i < getOtherPacks().size(); i++) {
                Pack pack = getOtherPacks().get(i);
                if (pack != null && pack.getId() != null) {
                    if (pack.getId().toString().equals(packId)) {
                        setProgressVisible(true);
                        setRefreshing(true);
                        FragmentTransaction fragmentTransaction = ShopPacksFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        // newInstanceForBuy passes the isBuy flag from the link to the details
                        // screen, with detail type "other".
                        fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "other", isBuy), "PackDetailsFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Promo packs are matched on offer id with String.equals, not on numeric id, and open with
     * detail type "special".
     */
    private void showDeeplinkPackDetailsPromo(String packId, boolean isBuy) {
        AppLogger.logTagged("showDeeplinkPackDetailsPromo", packId);
        if (getPromoPacks() != null) {

            for (int i = 0; i < getPromoPacks().size(); i++) {
                Pack pack = getPromoPacks().get(i);
                if (pack != null && pack.getOfferId() != null) {
                    if (pack.getOfferId().equals(packId)) {
                        setProgressVisible(true);
                        setRefreshing(true);
                        FragmentTransaction fragmentTransaction = ShopPacksFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "special", isBuy), "PackDetailsFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Searches the voice list by numeric id as text, like the data and other lookups.
     */
    private void showDeeplinkPackDetailsVoice(String packId, boolean isBuy) {
        AppLogger.logTagged("showDeeplinkPackDetailsVoice", packId);
        if (getVoicePacks() != null) {

            for (int i = 0; i < getVoicePacks().size(); i++) {
                Pack pack = getVoicePacks().get(i);
                if (pack != null && pack.getId() != null) {
                    if (pack.getId().toString().equals(packId)) {
                        setProgressVisible(true);
                        setRefreshing(true);
                        FragmentTransaction fragmentTransaction = ShopPacksFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "other", isBuy), "PackDetailsFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Data lookup by id text. The first match opens details and ends the loop.
     */
    private void showDeeplinkPackDetailsData(String packId, boolean isBuy) {
        AppLogger.logTagged("showDeeplinkPackDetailsData", packId);
        if (getDataPacks() != null) {

            for (int i = 0; i < getDataPacks().size(); i++) {
                Pack pack = getDataPacks().get(i);
                if (pack != null && pack.getId() != null) {
                    if (pack.getId().toString().equals(packId)) {
                        setProgressVisible(true);
                        setRefreshing(true);
                        FragmentTransaction fragmentTransaction = ShopPacksFragment.this.getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container, PackDetailsFragment.newInstanceForBuy(pack, "other", isBuy), "PackDetailsFragment");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Searches the international wrappers by id text. The pending link is cleared afterwards in
     * any case.
     */
    private void showDeeplinkPackDetailsInternational(String packId, boolean isBuy) {
        AppLogger.logTagged("showDeeplinkPackDetailsInternational", packId);
        if (getInternationalPacks() != null) {

            for (int i = 0; i < getInternationalPacks().size(); i++) {
                PackWrapper pack = getInternationalPacks().get(i);
                if (pack != null && pack.getId() != null) {
                    if (pack.getId().toString().equals(packId)) {
                        setProgressVisible(true);
                        setRefreshing(true);
                        FragmentTransaction fragmentTransaction = ShopPacksFragment.this.getActivity().getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Promo buy links are matched on offer id. A match may still show nothing, because
     * showBuyPackDialog returns early without a balance.
     */
    private void showDeeplinkBuyPromoPack(String packId) {
        AppLogger.logTagged("showDeeplinkBuyPackDialogPromo", packId);
        if (getPromoPacks() != null) {
            AppLogger.logTagged("showDeeplinkBuyPackDialogPromo", new Gson().toJson(getPromoPacks()));
            for (int i = 0; i < getPromoPacks().size(); i++) {
                Pack pack = getPromoPacks().get(i);
                if (pack != null && pack.getOfferId() != null) {
                    if (pack.getOfferId().equals(packId)) {
                        showBuyPackDialog(pack, "special");
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Buy link for the "other" tab, matched on id text and opened with dialog type "other".
     */
    private void showDeeplinkBuyOtherPack(String packId) {
        AppLogger.logTagged("showDeeplinkBuyPackDialogOther", packId);
        if (getOtherPacks() != null) {
            AppLogger.logTagged("showDeeplinkBuyPackDialogOther", new Gson().toJson(getOtherPacks()));
            for (int i = 0; i < getOtherPacks().size(); i++) {
                Pack pack = getOtherPacks().get(i);
                if (pack != null && pack.getId() != null) {
                    AppLogger.logTagged("getOtherpacks", pack.getId().toString());
                    if (pack.getId().toString().equals(packId)) {
                        //---------open dialog-------//
                        showBuyPackDialog(pack, "other");
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Voice buy links use the same id-text match and dialog type as the other tab.
     */
    private void showDeeplinkBuyVoicePack(String packId) {
        AppLogger.logTagged("showDeeplinkBuyPackDialogVoice", packId);
        if (getVoicePacks() != null) {
            AppLogger.logTagged("showDeeplinkBuyPackDialogVoice", new Gson().toJson(getVoicePacks()));
            for (int i = 0; i < getVoicePacks().size(); i++) {
                Pack pack = getVoicePacks().get(i);
                if (pack != null && pack.getId() != null) {
                    AppLogger.logTagged("getVoicepacks", pack.getId().toString());
                    if (pack.getId().toString().equals(packId)) {
                        //---------open dialog-------//
                        showBuyPackDialog(pack, "other");
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    /**
     * Data buy links are matched on id text. The link is cleared whether or not a pack matched.
     */
    private void showDeeplinkBuyDataPack(String packId) {
        AppLogger.logTagged("showDeeplinkBuyPackDialogData", packId);
        if (getDataPacks() != null) {
            AppLogger.logTagged("showDeeplinkBuyPackDialogData", new Gson().toJson(getDataPacks()));
            for (int i = 0; i < getDataPacks().size(); i++) {
                Pack pack = getDataPacks().get(i);
                if (pack != null && pack.getId() != null) {
                    AppLogger.logTagged("getDatapacks", pack.getId().toString());
                    if (pack.getId().toString().equals(packId)) {
                        //---------open dialog-------//
                        showBuyPackDialog(pack, "other");
                        break;
                    }
                }
            }
        }
        dataManager.setDeepLinkUri(null);
    }

    private void showDeeplinkBuyInternationalPack(String packId) {

    }

    /**
     * Unlike the getters below, this returns an empty list as it is, not null. It yields null only
     * when a level of the response is missing.
     */
    private ArrayList<Pack> getPromoPacks() {
        if (packs == null || packs.data == null || packs.data.attribute == null) {
            return null;
        }
        return packs.data.attribute;
    }

    /**
     * Returns null when there is no stored response, no attributeObj, or a missing or empty data
     * list. Callers treat null as "no data packs". packsOther.data itself is read without a check.
     */
    private ArrayList<Pack> getDataPacks() {
        if (packsOther == null || packsOther.data.attributeObj == null || packsOther.data.attributeObj.data == null
                || packsOther.data.attributeObj.data.isEmpty()) {
            return null;
        }
        return packsOther.data.attributeObj.data;
    }

    /**
     * Usage info for the data list. It is null when any link from relationships down to usage.data
     * is missing.
     */
    private UsageInfo getDataUsageInfo() {
        if (packsOther == null || packsOther.data.relationships == null || packsOther.data.relationships.usage == null
                || packsOther.data.relationships.usage.data == null) {
            return null;
        }
        return packsOther.data.relationships.usage.data;
    }

    /**
     * Voice list, or null when it is missing or empty.
     */
    private ArrayList<Pack> getVoicePacks() {
        if (packsOther == null || packsOther.data.attributeObj == null || packsOther.data.attributeObj.voice == null
                || packsOther.data.attributeObj.voice.isEmpty()) {
            return null;
        }
        return packsOther.data.attributeObj.voice;
    }

    /**
     * Usage info for the voice tab, read from usage.voice. It is null when any level is missing.
     */
    private UsageInfo getVoiceUsageInfo() {
        if (packsOther == null || packsOther.data.relationships == null
                || packsOther.data.relationships.usage == null || packsOther.data.relationships.usage.voice == null) {
            return null;
        }
        return packsOther.data.relationships.usage.voice;
    }

    /**
     * List for the "other" tab, or null when it is missing or empty. This tab has no usage getter.
     */
    private ArrayList<Pack> getOtherPacks() {
        if (packsOther == null || packsOther.data.attributeObj == null || packsOther.data.attributeObj.other == null
                || packsOther.data.attributeObj.other.isEmpty()) {
            return null;
        }
        return packsOther.data.attributeObj.other;
    }

    /**
     * International entries are PackWrapper objects, not Pack. The null and empty rules match the
     * other getters.
     */
    private ArrayList<PackWrapper> getInternationalPacks() {
        if (packsOther == null || packsOther.data.attributeObj == null || packsOther.data.attributeObj.international == null
                || packsOther.data.attributeObj.international.isEmpty()) {
            return null;
        }
        return packsOther.data.attributeObj.international;
    }
}
