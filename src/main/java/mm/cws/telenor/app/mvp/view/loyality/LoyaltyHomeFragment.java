/*
 * Runs the loyalty home screen: it shows the user's star status and tier, optional cards, a
 * horizontal hot-deals list, and a three-tab pager (all rewards, offers for the user only,
 * favourites) with a paged favourites carousel. In onActivityCreated a presenter loads star status
 * and offers, and the results come back through onStatusLoaded and onOfferLoaded; onOfferLoaded
 * builds the tabs through setupTabs. While the fragment is resumed, a Handler reloads favourites
 * from a repository every second, filtered to the current msisdn, to show or hide the favourites
 * tab and rebuild the carousel pages. onPause stops that loop. onStart and onStop register and
 * unregister with EventBus, and a static LiveData lets other code request a scroll position.
 */
package mm.cws.telenor.app.mvp.view.loyality;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.LoyaltyHomeHotDealsAdapter;
import mm.cws.telenor.app.adapter.LoyaltyPartnerAdapter;
import mm.cws.telenor.app.card.CardRedesignFragment;
import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.loyalty.LoyaltyOffersPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign;
import mm.cws.telenor.app.mvp.model.loyalty.Attribute;
import mm.cws.telenor.app.mvp.model.loyalty.HotDeal;
import mm.cws.telenor.app.mvp.model.loyalty.LoyaltyOfferV2;
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetail;
import mm.cws.telenor.app.mvp.model.loyalty.StarStutusDetailDataAttribute;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouriteItem;
import mm.cws.telenor.app.mvp.model.loyalty.myfavourites.MyFavouritesRepository;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffers;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartner;
import mm.cws.telenor.app.mvp.model.loyalty.offers.LoyaltyOffersDataAttributePartnerOffers;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.ModelListener;
import mm.cws.telenor.app.utils.OfferEvent;
import mm.cws.telenor.app.widgets.WrappingViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ModelListener so the hot-deals adapter, which is built with this fragment, can report
 * a tapped deal through onModelUpdated.
 */
public class LoyaltyHomeFragment extends HiltLoyaltyHomeFragment implements LoyaltyHomeView, ModelListener {

    @BindView(R.id.viewPager)
    WrappingViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.rvHotDeals)
    RecyclerView rvHotDeals;
    @BindView(R.id.containerViewHotDeals)
    LinearLayout containerViewHotDeals;
    /**
     * Holds the last accepted star status, with non-null data and attribute; the click handlers
     * read the subscription link and benefits text from it.
     */
    StarStutusDetail starStatusDetail;
    @BindView(R.id.rlBenifitsOfTelenorStar)
    RelativeLayout rlBenifitsOfTelenorStar;
    @BindView(R.id.btnStarSuboo)
    Button btnStarSuboo;
    @BindView(R.id.tvStarStatusMsg)
    TextView tvStarStatusMsg;
    @BindView(R.id.tvStarStatus)
    TextView tvStarStatus;
    @BindView(R.id.imgStarSilver)
    ImageView imgStarSilver;
    @BindView(R.id.imgStarGold)
    ImageView imgStarGold;
    @BindView(R.id.imgStarNon)
    ImageView imgStarNon;
    @BindView(R.id.imgStarPlatinum)
    ImageView imgStarPlatinum;
    @BindView(R.id.tvHotDeals)
    TextView tvHotDeals;
    @BindView(R.id.llCardsView)
    FragmentContainerView llCardsView;
    @BindView(R.id.viewLineDetails)
    View viewLineDetails, appStarStatusDetails;
    @BindView(R.id.homeNestedScrollView)
    NestedScrollView homeNestedScrollView;
    /**
     * Static and shared by every instance, so any code that posts an Integer here scrolls
     * whichever fragment is currently observing it; observation is tied to the view lifecycle in
     * onActivityCreated.
     */
    public static MutableLiveData<Integer> scrollPositionData = new MutableLiveData<>();

    /**
     * Opens the star subscription link from btnStarSubooClick into R.id.container.
     */
    public DeeplinkNavigator deepLinkHandler;


    private LoyaltyStarStatusViewModel viewModel;
    private LoyaltyOffers loyaltyOffers;
    private LoyaltyOffersPresenter presenter;
    private Double pendingAmount = 0.00;
    /**
     * Holds the earliest time, in AppUtils.currentTimeMillis units, at which onResume will redo
     * its favourites setup; it starts at zero so the first resume always proceeds.
     */
    private Long lastResumeTime = 0l;
    /**
     * Created at field init with this fragment as its ModelListener, so it exists before
     * onViewCreated attaches it to rvHotDeals and before onOfferLoaded fills it.
     */
    private LoyaltyHomeHotDealsAdapter hotDealsAdapter = new LoyaltyHomeHotDealsAdapter(this);

    /**
     * Turns a posted position into a scroll target below the tab bar, cards and hot-deals blocks,
     * pulled up by 24dp and the margin_10 dimension.
     */
    private Observer<Integer> scrollPositionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            AppLogger.logTagged("scrollToPosition", integer.toString());

            int h = AppUtils.dpToPx(requireContext(), 24.0F);
            // With integer 300, tab height 120, cards 400, hot deals 500, h 72 (24dp at density 3)
            // and a margin of 30px, the target y is 300+120+400+500-72-30 = 1218.
            homeNestedScrollView.smoothScrollTo(homeNestedScrollView.getScrollX(), integer + tabLayout.getHeight() + llCardsView.getHeight() + containerViewHotDeals.getHeight() - h - getResources().getDimensionPixelSize(R.dimen.margin_10));
        }
    };

    @BindView(R.id.recyclerViewLoyaltyFav)
    DiscreteScrollView recyclerViewLoyaltyFav;

    @BindView(R.id.pageIndicatorViewFav)
    PageIndicatorView pageIndicatorViewFav;

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logTagged("LoyaltyLide", "onDestroy");
    }

    TabPagerAdapter tabPagerAdapter = null;
    List<MyFavouriteItem> favouriteItems = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; refreshRunnable runs on it.
     */
    Handler handler = new Handler();
    /**
     * Interval of the favourites reload loop: the first run comes 1000 ms after onResume, and each
     * run reschedules itself with the same delay.
     */
    int delayMillis = 1000;
    /**
     * Replaced on each accepted onResume; onPause removes it by reference, so only the latest
     * instance is cancelled.
     */
    Runnable refreshRunnable;

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.logTagged("LoyaltyLide", "onPause");

        // Stops the one-second reload loop and drops the list observer added in onResume, so
        // favourites are neither reloaded nor applied while paused.
        handler.removeCallbacks(refreshRunnable);
        favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logTagged("LoyaltyLide", "onResume");

        // Sets the host toolbar subtitle, refresh state, button and FAB on every resume, including
        // the resumes that the time check below skips.
        setSubtitle(getActivity().getResources().getString(R.string.telenor_star));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);

        // Skip resumes that follow each other within 500 ms
        if (AppUtils.currentTimeMillis() > lastResumeTime) {
            // If a resume at t=1000 sets this to 1500, a resume at t=1300 skips the block and one
            // at t=1600 runs it again.
            lastResumeTime = AppUtils.currentTimeMillis() + 500;

            // Clears earlier observers owned by this fragment before adding a new one, so repeated
            // resumes do not stack list observers that each call onFavouritesLoaded.
            favouritesRepository.getAll(dataManager.getMsisdn()).removeObservers(this);
            favouritesRepository.getAll(dataManager.getMsisdn()).observe(this, list -> {
                onFavouritesLoaded(list);
            });

            // Starts the reload loop; refreshFavourites posts this same runnable again, so it
            // repeats until onPause removes it.
            refreshRunnable = (() -> {
                refreshFavourites();
            });
            handler.postDelayed(refreshRunnable, delayMillis);

            // Forwards the resume to the child fragment on the current page, found by index in
            // tabPagerAdapter.
            if (tabPagerAdapter != null && viewPager != null)
                tabPagerAdapter.getItem(viewPager.getCurrentItem()).onResume();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with EventBus while started; this requires at least one @Subscribe method,
        // which onOfferEvent provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass stop so that no events are delivered after the
        // fragment has stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so showStarStatus publishes status into a model that other
        // fragments in the same activity can read.
        viewModel = new ViewModelProvider(requireActivity()).get(LoyaltyStarStatusViewModel.class);

        LinearLayoutManager l = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

        // Lays the hot deals out horizontally; the adapter is the field instance that
        // onOfferLoaded later fills.
        rvHotDeals.setLayoutManager(l);
        rvHotDeals.setAdapter(hotDealsAdapter);
    }

    public static LoyaltyHomeFragment newInstance() {
        return new LoyaltyHomeFragment();
    }

    /**
     * Moves the pager to the tab's index and colours the tab's custom label; it relies on
     * setupCustomTabs having given every tab a view that contains tvTabItem.
     */
    private void selectTab(TabLayout.Tab tab) {
        if (viewPager != null)
            viewPager.setCurrentItem(tab.getPosition());

        ((TextView) tab.getCustomView().findViewById(R.id.tvTabItem)).setTextColor(getActivity().getResources().getColor(R.color.mega_offer_left));
    }

    /**
     * Replaced by each loadFavourites call with the repository result for the current msisdn;
     * observeFavourites subscribes to it.
     */
    private LiveData<List<MyFavouriteItem>> favouritesLiveData = null;

    /**
     * Feeds each emitted favourites list into updateFavouriteTab, which only shows or hides tab 2.
     */
    private Observer<List<MyFavouriteItem>> favouritesObserver = new Observer<List<MyFavouriteItem>>() {
        @Override
        public void onChanged(List<MyFavouriteItem> items) {
            updateFavouriteTab(items);
        }
    };

    /**
     * Keeps only non-null items whose msisdn equals the current user's msisdn, then uses whether
     * any remain to show or hide the favourites tab at index 2.
     */
    private void updateFavouriteTab(List<MyFavouriteItem> myFavouriteItems) {

        List<MyFavouriteItem> myFavouriteItemList = new ArrayList<>();
        for (int i = 0; i < myFavouriteItems.size(); i++) {
            if (myFavouriteItems.get(i) != null && myFavouriteItems.get(i).getMsisdn() != null && myFavouriteItems.get(i).getMsisdn().equals(dataManager.getMsisdn()))
                myFavouriteItemList.add(myFavouriteItems.get(i));
        }


        // When the tab is visible and no favourites remain, it is hidden and tab 0 is selected so
        // the pager does not stay on a hidden tab; a tab that is already hidden is left as is.
        if (myFavouriteItemList.isEmpty()) {
            if (tabLayout != null && tabLayout.getTabAt(2) != null && tabLayout.getTabAt(2).view.getVisibility() == View.VISIBLE) {
                tabLayout.getTabAt(2).view.setVisibility(View.GONE);
                tabLayout.getTabAt(0).select();
            }
        } else {
            if (tabLayout != null && tabLayout.getTabAt(2) != null)
                tabLayout.getTabAt(2).view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters the list to the current msisdn, then caches it in dataManager and in favouriteItems
     * before the carousel is updated.
     */
    private void onFavouritesLoaded(List<MyFavouriteItem> myFavouriteItems) {

        List<MyFavouriteItem> myFavouriteItemList = new ArrayList<>();
        for (int i = 0; i < myFavouriteItems.size(); i++) {
            if (myFavouriteItems.get(i) != null && myFavouriteItems.get(i).getMsisdn() != null && myFavouriteItems.get(i).getMsisdn().equals(dataManager.getMsisdn()))
                myFavouriteItemList.add(myFavouriteItems.get(i));
        }
        // An empty filtered list changes nothing, so the previously cached favourites and carousel
        // pages stay in place.
        if (!myFavouriteItemList.isEmpty()) {
            dataManager.setFavourites(myFavouriteItemList);
            favouriteItems.clear();
            favouriteItems.addAll(myFavouriteItemList);
            if (loyaltyOffers != null)
                removeFavouritesFromPartners(myFavouriteItemList, 11);
        }
    }

    /**
     * Reloads favourites, then schedules itself again after delayMillis, which gives the repeating
     * one-second loop.
     */
    private void refreshFavourites() {
        loadFavourites();
        handler.postDelayed(refreshRunnable, delayMillis);
    }

    /**
     * Uses the view lifecycle owner, so the observer stops with the view; the callers check
     * isAdded and getView before this runs.
     */
    private void observeFavourites() {
        favouritesLiveData.observe(getViewLifecycleOwner(), favouritesObserver);
    }

    /**
     * For each partner offer in loyaltyOffers, it removes from favouriteItems any entry with the
     * same offer id, so only favourites without a matching partner offer remain. addNewFavourites
     * then compares against that reduced list.
     */
    private void removeFavouritesFromPartners(List<MyFavouriteItem> myFavouriteItems, int from) {
        if (loyaltyOffers != null) {
            for (int i = 0; i < loyaltyOffers.getData().getAttribute().size(); i++) {

                ArrayList<LoyaltyOffersDataAttributePartner> partner = loyaltyOffers.getData().getAttribute().get(i).getPartner();

                if (favouriteItems != null && !favouriteItems.isEmpty()) {
                    for (int j = 0; j < partner.size(); j++) {
                        if (partner.get(j).getOffers() != null && !partner.get(j).getOffers().isEmpty())
                            for (int k = 0; k < partner.get(j).getOffers().size(); k++) {
                                for (int l = 0; l < favouriteItems.size(); l++) {
                                    // Offer ids are compared with ==, so this depends on the
                                    // getter types; for int values it is a plain numeric
                                    // comparison.
                                    if (favouriteItems.get(l).getOffer_id() == partner.get(j).getOffers().get(k).getId()) {
                                        favouriteItems.remove(l);
                                    }
                                }
                            }

                    }
                } else {
                    AppLogger.logTagged("myFavouriteItemList", "null");
                }
            }
            // Runs once after all categories are scanned, with the full filtered list and not the
            // reduced one.
            addNewFavourites(myFavouriteItems, 3);

        }
    }

    /**
     * If favouriteItems is null or empty, pages are built from the whole list. Otherwise only
     * items whose offer id is absent from favouriteItems become pages, and nothing is rebuilt when
     * every item is already present.
     */
    private void addNewFavourites(List<MyFavouriteItem> myFavouriteItems, int from) {
        if (favouriteItems == null || favouriteItems.isEmpty()) {
            buildFavouritePages(myFavouriteItems);
        } else {
            boolean foundOffer = false;
            List<MyFavouriteItem> myFavouriteItemList = new ArrayList<>();

            // With favouriteItems holding ids 5 and 7 and the incoming list holding 5, 7 and 9,
            // only the item with id 9 is passed on.
            for (int i = 0; i < myFavouriteItems.size(); i++) {
                foundOffer = false;
                for (int j = 0; j < favouriteItems.size(); j++) {
                    if (favouriteItems.get(j).getOffer_id() == myFavouriteItems.get(i).getOffer_id()) {
                        foundOffer = true;
                    }
                }
                if (!foundOffer) {
                    myFavouriteItemList.add(myFavouriteItems.get(i));
                }
            }

            if (!myFavouriteItemList.isEmpty()) {
                buildFavouritePages(myFavouriteItemList);
            }
        }
    }

    // Groups the favourites into pages of up to four items
    private void buildFavouritePages(List<MyFavouriteItem> myFavouriteItemList) {
        // Each page is a single-entry map; with 9 items the loop runs at i = 0, 4 and 8 and gives
        // pages of 4, 4 and 1 items. Null items are skipped, so a page may hold fewer than four.
        ArrayList<HashMap<String, ArrayList<MyFavouriteItem>>> favGroups = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < myFavouriteItemList.size(); i = i + 4) {
            HashMap<String, ArrayList<MyFavouriteItem>> group = new HashMap<>();
            ArrayList<MyFavouriteItem> items = new ArrayList<>();
            if (myFavouriteItemList.get(i) != null)
                items.add(myFavouriteItemList.get(i));
            if (myFavouriteItemList.size() > i + 1 && myFavouriteItemList.get(i + 1) != null)
                items.add(myFavouriteItemList.get(i + 1));
            if (myFavouriteItemList.size() > i + 2 && myFavouriteItemList.get(i + 2) != null)
                items.add(myFavouriteItemList.get(i + 2));
            if (myFavouriteItemList.size() > i + 3 && myFavouriteItemList.get(i + 3) != null)
                items.add(myFavouriteItemList.get(i + 3));
            // Keys run favourites0, favourites1 and so on, in page order.
            group.put("favourites" + count, items);
            count++;
            favGroups.add(group);
        }

        AppLogger.logTagged("hashconfigureMyFavroutesItems", (new com.google.gson.Gson()).toJson(favGroups));
        // Passes the item count, not the page count; setupFavouritesPager works out the indicator
        // pages from it.
        if (!favGroups.isEmpty()) {
            setupFavouritesPager(favGroups, myFavouriteItemList.size());
        }

    }


    /**
     * The order matters: the adapter must exist before setupWithViewPager creates tabs from its
     * titles, and custom views must be set after that call because it rebuilds the tabs.
     */
    private void setupTabs() {

        if (viewPager != null)
            viewPager.setOffscreenPageLimit(0);

        // Creates a new adapter with three pages in a fixed order; indices 0, 1 and 2 are the tab
        // positions used across this class.
        setupTabAdapter();

        if (tabLayout != null) {
            // Creates one tab for each adapter page, titled from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);

            tabLayout.setTabRippleColor(null);

            // The favourites tab starts hidden until updateFavouriteTab finds favourites for the
            // current msisdn.
            if (tabLayout != null && tabLayout.getTabAt(2) != null)
                tabLayout.getTabAt(2).view.setVisibility(View.GONE);
        }

        setupTabListeners();
        // Replaces the default tab views with inflated labels; selectTab and onTabUnselected later
        // look up tvTabItem inside these views.
        setupCustomTabs();
        if (tabLayout != null && tabLayout.getTabAt(0) != null)
            tabLayout.getTabAt(0).select();

        // Runs after the tabs exist so that hideForMeTab and the favourites observer can find tabs
        // 1 and 2.
        refreshTabsAndFavourites();
    }

    /**
     * Hides the for-me tab when the loaded offers have no for-me entries, then starts observing
     * favourites to set the favourites tab.
     */
    private void refreshTabsAndFavourites() {
        /**
         * Refresh data
         */
        hideForMeTab();
        loadFavourites();
    }

    /**
     * Does nothing unless the fragment is added and has a view, since observeFavourites needs the
     * view lifecycle owner.
     */
    private void loadFavourites() {

        if (isAdded() && getView() != null) {
            if (favouritesRepository == null)
                favouritesRepository = new MyFavouritesRepository(getActivity());

            // Fetches the list for the current msisdn and stores it for observeFavourites.
            favouritesLiveData = favouritesRepository.getAll(dataManager.getMsisdn());

            // Observing LiveData must happen on the main thread, so the subscription is posted
            // through runOnUiThread.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> observeFavourites());
        }

    }

    @BindView(R.id.tvFavName)
    TextView tvFavName;

    /**
     * Sets the page indicator from the item count, creates the carousel adapter and its listeners
     * on the first call only, and then swaps in the new page groups on every call.
     */
    private void setupFavouritesPager(ArrayList<HashMap<String, ArrayList<MyFavouriteItem>>> groups, int size) {
        // With size 8, smallCount is 2 and floatCount is 2.0, so the indicator count is set to 2.
        // With size 9 they are 2 and 2.25, so the count is set to 3. A size of 4 or fewer
        // hides the indicator.
        int smallCount = size / 4;
        float floatCount = (float) size / 4;
        if (size > 4 && smallCount > 0) {
            if (!(floatCount > smallCount)) {
                pageIndicatorViewFav.setCount(smallCount);
            } else {
                pageIndicatorViewFav.setCount(smallCount + 1);
            }
            pageIndicatorViewFav.setRadius(4);
            pageIndicatorViewFav.setVisibility(View.VISIBLE);
        } else {
            pageIndicatorViewFav.setVisibility(View.GONE);
        }

        // The adapter, its click listener and the item-changed listener are set up once; later
        // calls reuse them.
        if (favouritesAdapter == null) {
            recyclerViewLoyaltyFav.setNestedScrollingEnabled(false);
            favouritesAdapter = new LoyaltyPartnerAdapter(getActivity(),
                    new LoyaltyPartnerAdapter.FavouriteItemListener() {
                        @Override
                        public void onFavouriteClicked(MyFavouriteItem myFavouriteItem) {

                            // A tap is ignored when the throttle has not elapsed, which prevents
                            // double navigation.
                            if (dataManager != null && !dataManager.isThrottleElapsed())
                                return;

                            // Rebuilds a single offer from the favourite so the offer list screen
                            // receives the same JSON offer list shape as a partner offer.
                            LoyaltyOffersDataAttributePartnerOffers offers = new LoyaltyOffersDataAttributePartnerOffers();
                            offers.setId(myFavouriteItem.getOffer_id());
                            offers.setAmount(myFavouriteItem.getAmount());
                            offers.setAmountUnit(myFavouriteItem.getAmountUnit());
                            offers.setDetails(myFavouriteItem.getDetails());
                            offers.setTnc(myFavouriteItem.getTnc());
                            offers.setValidity(myFavouriteItem.getValidity());
                            offers.setValidityUnit(myFavouriteItem.getValidityUnit());

                            ArrayList<LoyaltyOffersDataAttributePartnerOffers> myoffers = new ArrayList<>();
                            myoffers.add(offers);

                            Bundle bundle = new Bundle();
                            bundle.putString("category_type", "My Favourites");
                            bundle.putString("offers", (new com.google.gson.Gson()).toJson(myoffers));
                            bundle.putInt("offerId", myFavouriteItem.getOffer_id());
                            bundle.putString("partname", myFavouriteItem.getName());
                            bundle.putString("partImg", myFavouriteItem.getImage());
                            // With status code 1 updateStarStatusUi shows the benefits panel, so
                            // this is false; with codes 2 to 4 the panel is hidden and this is
                            // true.
                            bundle.putBoolean("isEligible", rlBenifitsOfTelenorStar.getVisibility() != View.VISIBLE);
                            bundle.putString("shortCode", myFavouriteItem.getShortCode());


                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Added over the current content in R.id.container and put on the back
                            // stack, so back returns to this screen.
                            transaction.add(R.id.container, LoyaltyPartnerOfferListFragment.newInstance(bundle), "LoyaltyPartnerOfferListFragment");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }


                    });

            // Keeps the indicator dot in step with the carousel's centred page.
            recyclerViewLoyaltyFav.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                @Override
                public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                    AppLogger.logTagged("scrollItem", position + "");

                    pageIndicatorViewFav.setSelected(position);
                }


            });

            recyclerViewLoyaltyFav.setAdapter(favouritesAdapter);
            recyclerViewLoyaltyFav.setFocusable(false);
        }


        // Clears the old pages before setting the new groups, so each call replaces the carousel
        // content rather than appending to it.
        favouritesAdapter.clearFavourites();
        favouritesAdapter.setFavouriteGroups(groups);
    }

    LoyaltyPartnerAdapter favouritesAdapter;

    /**
     * Needs the three tabs made by setupWithViewPager. Tab 0 starts black and tabs 1 and 2 grey;
     * selection colours are then set by selectTab and onTabUnselected.
     */
    private void setupCustomTabs() {
        if (!isAdded() || getView() == null)
            return;
        LinearLayout customTabFirst = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.loyalty_rewards_custom_tab, tabLayout, false);
        TextView tvTabItem = customTabFirst.findViewById(R.id.tvTabItem);
        tvTabItem.setText(getString(R.string.label_all_rewards));
        tvTabItem.setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));

        if (tabLayout != null)
            tabLayout.getTabAt(0).setCustomView(customTabFirst);
        LinearLayout customTabSecond = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.loyalty_rewards_custom_tab, tabLayout, false);
        TextView tvTabItem1 = customTabSecond.findViewById(R.id.tvTabItem);
        tvTabItem1.setText(getString(R.string.label_my_favourites));
        tvTabItem1.setTextColor(getActivity().getResources().getColor(R.color.colorText_Grey));
        // Index 2 is the favourites page and index 1 the for-me page, matching the order of
        // addFragment in setupTabAdapter.
        tabLayout.getTabAt(2).setCustomView(customTabSecond);

        LinearLayout customTabThird = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.loyalty_rewards_custom_tab, tabLayout, false);
        TextView tvTabItem2 = customTabThird.findViewById(R.id.tvTabItem);
        tvTabItem2.setText(getString(R.string.label_only_me));
        tvTabItem2.setTextColor(getActivity().getResources().getColor(R.color.colorText_Grey));
        tabLayout.getTabAt(1).setCustomView(customTabThird);
    }

    /**
     * Selecting a tab moves the pager and highlights its label; unselecting returns the label to
     * black.
     */
    private void setupTabListeners() {
        if (!isAdded() || getView() == null)
            return;

        if (tabLayout != null)
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting tab 0 runs selectTab again and also registers another listener
                    // through setOnTabSelectedListener whose only action is selectTab on
                    // selection.
                    if (tab.getPosition() == 0) {
                        selectTab(tab);

                        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                selectTab(tab);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                            }

                        });
                    }


                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Moves the pager and highlights the label; the page change listener added in
                    // setupTabAdapter also keeps the tabs in step with swipes.
                    selectTab(tab);

                }

                // Uses black, while setupCustomTabs gives tabs 1 and 2 grey at first, so a tab
                // that has been left shows a different colour from one never selected.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tvTabItem)).setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
                }

            });

    }

    /**
     * Set in onOfferLoaded before setupTabs runs, so hideForMeTab sees the current offers.
     */
    private Attribute attribute = null;
    ArrayList<View> views = new ArrayList<>();

    /**
     * Hides tab 1 only when attributes are loaded and their for-me list is null or empty; it never
     * makes the tab visible again.
     */
    private void hideForMeTab() {
        if (attribute != null && (attribute.getForMe() == null || (attribute.getForMe() != null && attribute.getForMe().isEmpty()))) {
            if (tabLayout != null && tabLayout.getTabAt(1) != null)
                tabLayout.getTabAt(1).view.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded so the child fragment manager and getString are used only while the fragment is
     * attached with a view.
     */
    private void setupTabAdapter() {
        if (!isAdded() || getView() == null) return;
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.addFragment(AllRewardsFragment.Companion.create(), getString(R.string.label_all_rewards));
        tabPagerAdapter.addFragment(MyOffersFragment.Companion.newInstance(), getString(R.string.label_only_me));
        tabPagerAdapter.addFragment(MyFavouritesFragment.Factory.newInstance(), getString(R.string.label_my_favourites));

        if (viewPager != null) {
            // Keeps the tab indicator in step with pager swipes.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPager.setAdapter(tabPagerAdapter);
        }
    }

    @Override
    public void onOffersLoaded(LoyaltyOffers offers) {
        if (!isAdded() || getView() == null) return;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loyalty_home;
    }

    @OnClick
    void btnStarSubooClick() {
        if (starStatusDetail != null && starStatusDetail.getData() != null && starStatusDetail.getData().getAttribute() != null && !TextUtils.isEmpty(starStatusDetail.getData().getAttribute().getStarSuboLink())) {
            Uri uri = Uri.parse(starStatusDetail.getData().getAttribute().getStarSuboLink());
            deepLinkHandler.openDeeplink(uri, R.id.container, null);
        }
    }

    /**
     * Opens the benefits screen with the star benefits text; it is throttled like the other
     * navigation taps.
     */
    @OnClick
    void rlBenifitsOfTelenorStarClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;

        Bundle bundle = new Bundle();
        // Reads from starStatusDetail, which is set only by a successful onStatusLoaded.
        bundle.putString("details", starStatusDetail.getData().getAttribute().getStarBenifits());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, LoyaltyBenifitsFragment.newInstance(bundle), "LoyaltyBenifitsFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Shows the presenter's message, or "Failed" when the message is null or empty; the call is
     * dropped when the fragment has no view.
     */
    @Override
    public void onError(String message) {
        if (!isAdded() || getView() == null) return;

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null status, or one without data or attribute, is ignored, so the last shown status stays
     * on screen.
     */
    @Override
    public void onStatusLoaded(StarStutusDetail starDetail) {
        if (!isAdded() || getView() == null) return;

        if (starDetail != null && starDetail.getData() != null && starDetail.getData().getAttribute() != null) {
            this.starStatusDetail = starDetail;
            showStarStatus(starStatusDetail);
            // The cards container is shown only for a non-empty card list; it is hidden otherwise.
            if (starDetail.getData().getAttribute().getCards() != null && !starDetail.getData().getAttribute().getCards().isEmpty()) {
                llCardsView.setVisibility(View.VISIBLE);
                updateCards(starDetail.getData().getAttribute().getCards());
            } else {
                llCardsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes cards to the CardRedesignFragment hosted in llCardsView; if no such child exists yet,
     * the cards are dropped.
     */
    private void updateCards(ArrayList<GetCardsReDesignGetCardsReDesign> cards) {
        if (llCardsView == null)
            return;
        CardRedesignFragment child = (CardRedesignFragment) getChildFragmentManager().findFragmentById(llCardsView.getId());
        if (child != null) {
            child.setDataList(cards);
        }
    }

    /**
     * Publishes the status to the shared view model, reveals the status block and sets the tier
     * icons and texts.
     */
    private void showStarStatus(StarStutusDetail starDetail) {
        viewModel.postStatus(starDetail);
        appStarStatusDetails.setVisibility(View.VISIBLE);
        StarStutusDetailDataAttribute m = starDetail.getData().getAttribute();
        updateStarStatusUi(m.getStarStatusCode(), starDetail);
        // The message is set only when non-empty, so an empty message leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(m.getStarMessage()))
            tvStarStatusMsg.setText(m.getStarMessage());
    }

    /**
     * Codes 1 to 4 map to non-member, silver, gold and platinum icons and texts; any other code
     * leaves every view unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void updateStarStatusUi(int starStatusCode, StarStutusDetail item) {

        switch (starStatusCode) {
            case 1:

                tvStarStatus.setText(getString(R.string.not_telenor_member));
                imgStarNon.setImageResource(R.mipmap.telenor_star_gray);
                imgStarSilver.setImageResource(R.mipmap.star_non_active);
                imgStarGold.setImageResource(R.mipmap.star_non_active);
                imgStarPlatinum.setImageResource(R.mipmap.star_non_active);

                // Only the non-member case shows the benefits panel and the details divider, and
                // that visibility is what the favourites tap reads as not eligible.
                rlBenifitsOfTelenorStar.setVisibility(View.VISIBLE);

                // The subscription button appears only when a link is present in the stored
                // status.
                if (starStatusDetail != null && starStatusDetail.getData() != null && starStatusDetail.getData().getAttribute() != null) {
                    if (!TextUtils.isEmpty(starStatusDetail.getData().getAttribute().getStarSuboLink())) {
                        btnStarSuboo.setVisibility(View.VISIBLE);
                    } else {
                        btnStarSuboo.setVisibility(View.GONE);
                    }
                } else {
                    btnStarSuboo.setVisibility(View.GONE);
                }

                viewLineDetails.setVisibility(View.VISIBLE);

                break;

            case 2:

                tvStarStatus.setText(getString(R.string.you_are_silver_member));
                imgStarNon.setImageResource(R.mipmap.telenor_star_gray);
                imgStarSilver.setImageResource(R.mipmap.telenor_star_silver);
                imgStarGold.setImageResource(R.mipmap.star_non_active);
                imgStarPlatinum.setImageResource(R.mipmap.star_non_active);

                // Member tiers hide the benefits panel, the subscription button and the divider.
                rlBenifitsOfTelenorStar.setVisibility(View.GONE);
                btnStarSuboo.setVisibility(View.GONE);
                viewLineDetails.setVisibility(View.GONE);
                break;

            case 3:

                tvStarStatus.setText(getString(R.string.you_are_gold_member));
                imgStarNon.setImageResource(R.mipmap.telenor_star_gray);
                imgStarSilver.setImageResource(R.mipmap.star_non_active);
                imgStarGold.setImageResource(R.mipmap.telenor_star_gold);
                imgStarPlatinum.setImageResource(R.mipmap.star_non_active);

                rlBenifitsOfTelenorStar.setVisibility(View.GONE);
                btnStarSuboo.setVisibility(View.GONE);
                viewLineDetails.setVisibility(View.GONE);
                break;

            case 4:

                tvStarStatus.setText(getString(R.string.you_are_platinum_member));
                imgStarNon.setImageResource(R.mipmap.telenor_star_gray);
                imgStarSilver.setImageResource(R.mipmap.star_non_active);
                imgStarGold.setImageResource(R.mipmap.star_non_active);
                imgStarPlatinum.setImageResource(R.mipmap.telenor_star_platinum);

                rlBenifitsOfTelenorStar.setVisibility(View.GONE);
                btnStarSuboo.setVisibility(View.GONE);
                viewLineDetails.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Offers without data, attribute or a hot-deals list are ignored completely, so the tabs are
     * set up only after a valid response.
     */
    @Override
    public void onOfferLoaded(LoyaltyOfferV2 offers) {


        // Stores the attribute first, so hideForMeTab inside setupTabs reads this response.
        if (offers != null && offers.getData() != null && offers.getData().getAttribute() != null && offers.getData().getAttribute().getHotDeals() != null) {
            attribute = offers.getData().getAttribute();
            hotDealsAdapter.setDeals(offers.getData().getAttribute().getHotDeals());

            // The heading is hidden when the list is empty, judged by the adapter's count after
            // setDeals.
            if (hotDealsAdapter.getItemCount() == 0) {
                if (tvHotDeals != null)
                    tvHotDeals.setVisibility(View.GONE);
            } else {
                if (tvHotDeals != null)
                    tvHotDeals.setVisibility(View.VISIBLE);
            }

            // Sizes the pager to 1.5 times the current top view height; with a height of 400px it
            // becomes 600px. A top view not yet laid out has height 0, which gives a pager of 0
            // height.
            if (viewPager != null && topView != null) {
                double d = topView.getHeight();
                viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Math.round(d * 1.5)));
            }

            // Runs on every valid offers load, including reloads from goForward, and builds a new
            // adapter each time.
            setupTabs();

            // Posts the attribute to all registered subscribers; this fragment's own onOfferEvent
            // does nothing with it.
            EventBus.getDefault().post(new OfferEvent(offers.getData().getAttribute()));
        }
    }

    /**
     * The cast assumes the hot-deals adapter passes only HotDeal objects; any other type throws
     * ClassCastException.
     */
    @Override
    public void onModelUpdated(Object deal) {
        openHotDeal((HotDeal) deal);
    }

    @Subscribe
    public void onOfferEvent(OfferEvent event) {
    }

    /**
     * Opens the offer list screen for the deal's first offer; the deal must have at least one
     * offer, or get(0) throws.
     */
    public void openHotDeal(HotDeal deal) {

        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;

        LoyaltyOffersDataAttributePartnerOffers offers = new LoyaltyOffersDataAttributePartnerOffers();
        // Copies the first offer's fields and the deal's details into a new offer object so the
        // list screen receives a one-element offer list.
        offers.setId(deal.getOffers().get(0).getId());
        offers.setAmount(deal.getOffers().get(0).getAmount());
        offers.setAmountUnit(deal.getOffers().get(0).getAmountUnit());
        offers.setDetails(deal.getOffers().get(0).getDetails());
        offers.setEligibility(deal.getOffers().get(0).getEligibility());
        offers.setGold(deal.getOffers().get(0).getGold());
        offers.setTnc(deal.getOffers().get(0).getTnc());
        offers.setValidity(deal.getOffers().get(0).getValidity());
        offers.setValidityUnit(deal.getOffers().get(0).getValidityUnit());
        offers.setDetails2(deal.getDetails());
        offers.setImages((deal.getOffers().get(0).getOfferImage()));

        ArrayList<LoyaltyOffersDataAttributePartnerOffers> myoffers = new ArrayList<>();
        myoffers.add(offers);

        Bundle bundle = new Bundle();
        bundle.putString("category_type", deal.getName());
        bundle.putString("offers", (new com.google.gson.Gson()).toJson(myoffers));
        bundle.putInt("offerId", deal.getOffers().get(0).getId());
        bundle.putString("partname", deal.getName());
        // The partner image is added only when a 3x image path is present; otherwise the bundle
        // has no partImg entry.
        if (deal.getPartnerImage() != null && !TextUtils.isEmpty(deal.getPartnerImage().getImage3x()))
            bundle.putString("partImg", deal.getPartnerImage().getImage3x());
        // Eligibility is taken from the offer itself, where a value of 1 means eligible.
        bundle.putBoolean("isEligible", deal.getOffers().get(0).getEligibility() == 1);
        bundle.putString("shortCode", deal.getShortCode());


        // Uses requireActivity, so a call while detached throws instead of returning null.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, LoyaltyPartnerOfferListFragment.newInstance(bundle), "LoyaltyPartnerOfferListFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Logs the view event, attaches the presenter and starts both loads, then subscribes to the
     * shared scroll position.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // user_id is added only when a cached id exists; otherwise the event is logged with an
        // empty bundle.
        Bundle params = (new Bundle());
        if (dataManager != null && dataManager.getCachedUserId() != null)
            params.putInt("user_id", dataManager.getCachedUserId());

        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Loyalty_View");

        // Attached before the loads start so the results can reach this view.
        presenter = new LoyaltyOffersPresenter<>(dataManager);
        presenter.attachView(this);
        presenter.loadStarStatusDetails(sergeantCallback);
        // Both loads share sergeantCallback, whose goForward repeats them.
        presenter.loadOffersV2(sergeantCallback);

        if (favouritesRepository == null)
            favouritesRepository = new MyFavouritesRepository(getActivity());

        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed.
        scrollPositionData.observe(getViewLifecycleOwner(), scrollPositionObserver);
    }

    /**
     * The maintenance and remote-failure callbacks are empty, so in those cases the screen keeps
     * whatever it already shows.
     */
    MyTmSergeantCallBack sergeantCallback = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {

        }

        @Override
        public void onMaintananceModeOff() {

        }

        @Override
        public void onRemoteFailed() {

        }

        // Reloads the status and offers; offers go through loadOffersV2, as in onActivityCreated.
        @Override
        public void goForward() {
            presenter.loadStarStatusDetails(sergeantCallback);
            presenter.loadOffersV2(sergeantCallback);
        }
    };

    /**
     * Keeps pages and titles in two parallel lists, where index i is both the page fragment and
     * its tab title.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Adds to both lists together so indices stay aligned; the order of calls fixes the tab
         * positions.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
