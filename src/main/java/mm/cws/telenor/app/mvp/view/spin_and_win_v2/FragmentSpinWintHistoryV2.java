/*
 * Shows the user's spin-and-win instant-win history in a paged RecyclerView whose rows come from a
 * local repository observed as LiveData. Server pages requested through the presenter arrive in
 * onInstantHistoryLoaded, which tags each row with the msisdn and stores it with insertTask
 * instead of showing it directly; only the observer puts a list on screen. Requests use the epoch
 * bounds taken from the last cached list, and the shared isSpinWinV2InstantPlayed flag decides
 * whether another page is asked for. In onActivityCreated the cache-clear check has to run before
 * the history is observed, so that stale rows are deleted before they are read.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.SpinWinHistoryAdapter;
import mm.cws.telenor.app.mvp.model.spinwin_v2.InstantWinSpinWinV2;
import mm.cws.telenor.app.mvp.model.spinwin_v2.SpinWinV2HistoryRepository;
import mm.cws.telenor.app.mvp.model.spinwin_v2.SpinWinV2InstantHistory;
import mm.cws.telenor.app.mvp.presenter.spinandwin.SpinWinV2HistoryPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.pagination.PaginationScrollListener;
import mm.cws.telenor.app.utils.AppLogger;

public class FragmentSpinWintHistoryV2 extends BaseDashboardFragment implements SpinWinV2HistoryView, PaginationScrollListener.OnLoadMoreListener {


    boolean active = true;
    SpinWinV2HistoryPresenter presenter;
    PaginationScrollListener scrollListener;
    private final String tag = "FragmentDartHistoryV2";
    SpinWinV2HistoryRepository historyRepository;
    @BindView(R.id.recyclerViewDartHistory)
    RecyclerView recyclerViewDartHistory;

    /**
     * The latest non-empty list from the repository, used only to derive firstEpoch and lastEpoch.
     */
    List<InstantWinSpinWinV2> instantWinList;
    private SpinWinHistoryAdapter adapter;
    /**
     * Both bounds stay 0 until a non-empty list arrives, so a request made from an empty cache
     * sends 0 and 0.
     */
    private Long firstEpoch = 0L;
    private Long lastEpoch = 0L;
    /**
     * Size of the previously shown list, used as the scroll target the next time a list is shown.
     */
    int itemCount = 0;
    /**
     * Keeps the non-empty branch of the observer to a single server request for the life of this
     * fragment instance.
     */
    private boolean secondCallMade = false;
    /**
     * Set by onLoadMore and never cleared, so every list shown after the first load-more scrolls
     * to itemCount.
     */
    private boolean shouldRestoreScroll = false;

    public static FragmentSpinWintHistoryV2 newInstance() {
        return new FragmentSpinWintHistoryV2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spin_win_v2_history;
    }

    // Which end of the cached list is the first epoch depends on the configured data order
    private void setFirstAndLastId(int orderData) {

        if (instantWinList != null && !instantWinList.isEmpty()) {
            // Example: cached epochs [100, 200, 300] with order 0 give first 100 and last 300,
            // while any other order value gives first 300 and last 100.
            if (orderData == 0) {
                firstEpoch = instantWinList.get(0).getEpoch();
                lastEpoch = instantWinList.get(instantWinList.size() - 1).getEpoch();
            } else {
                lastEpoch = instantWinList.get(0).getEpoch();
                firstEpoch = instantWinList.get(instantWinList.size() - 1).getEpoch();
            }
            AppLogger.logTagged(tag + "- setFirstAndLastID", firstEpoch + " - " + lastEpoch);

        }
    }

    private void setInstantWinList(List<InstantWinSpinWinV2> instantWinList) {
        this.instantWinList = instantWinList;
    }

    /**
     * The adapter is created once but set on the RecyclerView on every call, and the scroll uses
     * itemCount before it is updated. Example: with 20 rows shown before and 40 now, it scrolls to
     * position 20, where the previous list ended.
     */
    private void showInstantWinHistory(List<InstantWinSpinWinV2> instantWinList) {
        AppLogger.logTagged("History", "showInstantWinHistory");
        if (!active)
            return;
        if (adapter == null) {
            adapter = new SpinWinHistoryAdapter(getActivity());
        }
        recyclerViewDartHistory.setAdapter(adapter);
        if (shouldRestoreScroll)
            recyclerViewDartHistory.scrollToPosition(itemCount);

        // An empty or null list leaves the adapter's current rows unchanged.
        if (instantWinList != null && !instantWinList.isEmpty()) {
            itemCount = instantWinList.size();
            adapter.setData(instantWinList, dataManager.getLanguage());
        }

    }

    @Override
    public void onLoadMore() {
        AppLogger.logTagged("getIsSpinWinV2InstantPlayed", dataManager.isSpinWinV2InstantPlayed() + "");
        // Further pages are requested only while isSpinWinV2InstantPlayed() is true; the loading item is
        // removed here and added back in onInstantHistoryLoaded.
        if (active && dataManager.isSpinWinV2InstantPlayed()) {
            if (adapter != null)
                adapter.removeLoadingItem();
            // Makes the next list delivered by the observer scroll to where the old list ended,
            // instead of jumping back to the top.
            shouldRestoreScroll = true;
            presenter.loadInstantWinHistory(firstEpoch, lastEpoch);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is attached before the scroll listener exists, so onLoadMore cannot run
        // against a null presenter.
        presenter = new SpinWinV2HistoryPresenter(dataManager);
        presenter.attachView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDartHistory.setLayoutManager(layoutManager);
        // Scrolling is left to the RecyclerView itself, and the PaginationScrollListener added
        // below calls onLoadMore on this fragment.
        recyclerViewDartHistory.setNestedScrollingEnabled(false);
        scrollListener = new PaginationScrollListener(layoutManager, this);
        recyclerViewDartHistory.addOnScrollListener(scrollListener);
        historyRepository = new SpinWinV2HistoryRepository(getActivity());
        // When the server's cache-clear value is greater than getSpinCacheClear(), all local
        // history is deleted before it is read below.
        if (dataManager.getCommonApiSettings() != null && dataManager.getCommonApiSettings().getSpinCacheClearV2() != null) {
            // Example: a server value of 3 against a stored 2 stores 3, wipes the cache and sets
            // the played flag to true, so the now empty cache triggers a fresh fetch in the
            // observer.
            if (dataManager.getCommonApiSettings().getSpinCacheClearV2() > dataManager.getSpinCacheClear()) {
                dataManager.setSpinCacheClear(dataManager.getCommonApiSettings().getSpinCacheClearV2());
                AppLogger.logTagged("getSpinCacheClearV2", "Delete All");
                historyRepository.deleteAll();
                dataManager.setSpinWinV2InstantPlayed(true);
            }
        }

        // When the settings or the data order are null, nothing is observed and the screen gets no
        // history at all.
        if (dataManager.getCommonApiSettings() != null && dataManager.getCommonApiSettings().getSpinDataOrderV2() != null)
            historyRepository.getAllHistory(dataManager.getCommonApiSettings().getSpinDataOrderV2(), dataManager.getMsisdn()).observe(
                    getViewLifecycleOwner(), new Observer<List<InstantWinSpinWinV2>>() {
                        @Override
                        public void onChanged(List<InstantWinSpinWinV2> instantWinSpinWinList) {
                            // LiveData can deliver after the view is gone, and showing the list
                            // then would touch an unbound RecyclerView.
                            if (!isAdded() || getView() == null)
                                return;
                            AppLogger.logTagged(tag + "-onChanged", new Gson().toJson(instantWinSpinWinList));
                            if (instantWinSpinWinList != null && !instantWinSpinWinList.isEmpty()) {
                                AppLogger.logTagged(tag + "- size", instantWinSpinWinList.size() + "");
                                AppLogger.logTagged(tag, "Call API 1");
                                setInstantWinList(instantWinSpinWinList);
                                setFirstAndLastId(dataManager.getCommonApiSettings().getSpinDataOrderV2());
                                showInstantWinHistory(instantWinSpinWinList);
                                // The first server request after the cache is shown uses the
                                // bounds just taken from that cache.
                                if (dataManager.isSpinWinV2InstantPlayed() && !secondCallMade) {
                                    AppLogger.logTagged(tag, "Call API 2");
                                    secondCallMade = true;
                                    presenter.loadInstantWinHistory(firstEpoch, lastEpoch);
                                }
                            } else {

                                // This branch does not check secondCallMade, so each empty
                                // callback sends another request while isSpinWinV2InstantPlayed() is true.
                                if (dataManager.isSpinWinV2InstantPlayed()) {
                                    secondCallMade = true;
                                    presenter.loadInstantWinHistory(firstEpoch, lastEpoch);
                                }
                            }

                        }


                    });
    }

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getResources().getString(R.string.history));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    /**
     * Runs when the presenter returns a page. It does not show the page itself; the stored rows
     * reach the screen through the repository observer.
     */
    @Override
    public void onInstantHistoryLoaded(SpinWinV2InstantHistory instantHistory) {
        if (!isAdded() || getView() == null)
            return;
        // Adds back the loading row that onLoadMore removed before the request.
        if (adapter != null)
            adapter.addLoadingItem();

        if (instantHistory != null && instantHistory.getData() != null) {
            if (instantHistory.getData().getAttribute().getInstantWin() != null && !instantHistory.getData().getAttribute().getInstantWin().isEmpty()) {
                // The instant-played flag becomes true for a non-empty page and false for a null response,
                // null data or an empty list.
                dataManager.setSpinWinV2InstantPlayed(true);
                // Each row gets the current msisdn, the same value that onActivityCreated passes
                // to getAllHistory.
                for (int i = 0; i < instantHistory.getData().getAttribute().getInstantWin().size(); i++) {
                    instantHistory.getData().getAttribute().getInstantWin().get(i).setMsisdn(dataManager.getMsisdn());
                }
                historyRepository.insertTask(instantHistory.getData().getAttribute().getInstantWin());
            } else
                dataManager.setSpinWinV2InstantPlayed(false);

        } else
            dataManager.setSpinWinV2InstantPlayed(false);


        // Runs for every outcome, including a null response, so the pagination listener is reset
        // after each load.
        scrollListener.reset();
    }
}
