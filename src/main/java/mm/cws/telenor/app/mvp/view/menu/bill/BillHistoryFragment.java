/*
 * Lists the user's past bills and opens each one as a PDF from the external cache, downloading it
 * first when no cached copy exists. onActivityCreated creates the presenter and the layout
 * manager. Each onResume resets the presenter's attempts and requests the history with
 * retryCallBack, whose goForward repeats the request. The presenter answers through the
 * BillHistoryView methods: showHistory and showEmpty switch between the list and the empty view,
 * showMessage shows a toast, and saveAndOpenBill writes a downloaded body to a file and opens it.
 * Each callback returns early when the fragment is detached or has no view.
 */
package mm.cws.telenor.app.mvp.view.menu.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.BillHistoryAdapter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.bill.bill_history.BillHistory;
import mm.cws.telenor.app.mvp.menu.bill.BillHistoryPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

import retrofit2.Response;

public class BillHistoryFragment extends BaseDashboardFragment implements BillHistoryView {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.appPacksEmpty)
    View appPacksEmpty;

    @Override protected int getLayoutId() {
        return R.layout.fragment_bill_history;
    }

    /**
     * Created in onActivityCreated, which runs before onResume first uses it.
     */
    BillHistoryPresenter presenter;
    BillHistoryAdapter adapter;

    public static BillHistoryFragment newInstance() {
        BillHistoryFragment fragment = new BillHistoryFragment();
        return fragment;
    }

    @Override public void showMessage(String message) {
        // A null or empty message falls back to a generic text, so every call that passes the
        // guard shows a toast.
        if(!isAdded() || getView() == null)return;
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(getActivity(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHistory(BillHistory billHistory) {
        if(!isAdded() || getView() == null) return;
        // Data and attribute are used without null checks; only an empty attribute list counts as
        // having no bills.
        if(!billHistory.getData().getAttribute().isEmpty()){
            appPacksEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            renderHistory(billHistory);
        }
        else {
            rvList.setVisibility(View.GONE);
            appPacksEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveAndOpenBill(String month,String year, String billPeriod, Response<ResponseBody> response) {
        if(!isAdded() || getView() == null)return;
        File destinationFile = null;
        BufferedSink sink = null;
        try {
            // The name is built as <userId>_<year><month>_<billPeriod>.pdf inside the app's
            // external cache directory.
            destinationFile = new File(getActivity()
                .getExternalCacheDir(), dataManager.getUserId() + "_"+ year  + month +"_" + billPeriod +".pdf");
            sink = Okio.buffer(Okio.sink(destinationFile));
            // A write failure is printed and the partial file is removed, so the file may be absent.
            sink.writeAll(response.body().source());
            // Closing here flushes the buffer. Clearing the reference keeps finally from closing
            // it a second time.
            sink.close();
            sink = null;
        } catch (Exception e){
            e.printStackTrace();
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception ignored) {
                }
                sink = null;
            }
            if (destinationFile != null) {
                destinationFile.delete();
            }
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (Exception ignored) {
                }
            }
            // The body is closed on success and on failure alike, which releases the response.
            response.body().close();
        }

        try {

            // Rebuilds the same path. After a failed write the file was deleted, so nothing is
            // opened.
            File pdfFile = new File(getActivity().getExternalCacheDir(), dataManager.getUserId() + "_"+ year  + month +"_" + billPeriod +".pdf");

            if (pdfFile.exists()) {
                AppUtils.openFile(getActivity(), pdfFile);
            }
        } catch (Exception e) {
            AppLogger.error("onDownloadClick", e.getMessage());
            e.printStackTrace();
        }
    }

    private void renderHistory(BillHistory billHistory){
        // A new adapter is built for each history result; its listener is the only way into a
        // download.
        adapter = new BillHistoryAdapter(getActivity(), new BillHistoryAdapter.BillHistoryListener(){
            @Override public void onBillDownloadRequested(String amount, String period, String month) {
                try {

                    File pdfFile = new File(getActivity().getExternalCacheDir(), dataManager.getUserId() + "_"+ period  + amount +"_" + month +".pdf");

                    // A cached copy is opened directly; otherwise the bill is downloaded.
                    if (pdfFile.exists()) {
                        AppUtils.openFile(getActivity(), pdfFile);
                        return;
                    }
                } catch (Exception e) {
                    AppLogger.error("onDownloadClick", e.getMessage());
                    e.printStackTrace();
                }
                // Reached on a cache miss, or when the cache check threw.
                presenter.downloadBillHistory(amount, period, month);
            }
        });
        rvList.setAdapter(adapter);
        adapter.setBills(billHistory.getData().getAttribute());
    }

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list scrolls with its parent rather than on its own.
        rvList.setNestedScrollingEnabled(false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new BillHistoryPresenter<>(dataManager);
        presenter.attachView(this);
        setupRecyclerView();
    }

    /**
     * Handed to the presenter. goForward requests again with this same callback; the other hooks
     * do nothing.
     */
    MyTmSergeantCallBack retryCallBack = new MyTmSergeantCallBack() {
        @Override
        public void goForward() {
            if(!isAdded() || getView() == null)return;
            presenter.getBillHistory(this);
        }

        @Override
        public void onRemoteFailed() {

        }

        @Override
        public void onMaintananceModeOn() {

        }

        @Override
        public void onMaintananceModeOff() {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.bills));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        // The attempt count is reset before every request, so each visit starts a fresh count.
        presenter.resetAttempts();
        presenter.getBillHistory(retryCallBack);
    }

    @Override
    public void showEmpty() {
        if(!isAdded() || getView() == null)return;
        rvList.setVisibility(View.GONE);
        appPacksEmpty.setVisibility(View.VISIBLE);
    }
}
