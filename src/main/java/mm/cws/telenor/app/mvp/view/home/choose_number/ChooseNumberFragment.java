/*
 * Lets the user search for reservable numbers by a 2 to 4 character pattern and see past
 * reservations. onActivityCreated creates a presenter and attaches this fragment as its view.
 * Before each request, onResume and a search tap call the presenter's resetHistoryPage; onResume
 * then loads history and the tap sends a search. Results return through the view callbacks.
 * History decides whether the search box, the max-reached notice and the history list are shown. A
 * non-empty search result opens a confirmation dialog, and agreeing stacks a result fragment on
 * top, passing the result as JSON.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import mm.cws.telenor.app.adapter.CynHistoryAdapter;
import mm.cws.telenor.app.mvp.presenter.home.choosenumber.ChooseNumberPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.Datum;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;

public class ChooseNumberFragment extends BaseDashboardFragment implements ChooseNumberView {

    @BindView(R.id.llSearchView)
    LinearLayout llSearchView;
    @BindView(R.id.etSearchDigit)
    EditText etSearchDigit;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.tvTextReserveNumber)
    TextView tvTextReserveNumber; //visible search mode

    @BindView(R.id.llReserveHistory)
    LinearLayout llReserveHistory;
    @BindView(R.id.recyclerViewReserveHistory)
    RecyclerView recyclerViewReserveHistory;
    @BindView(R.id.tvReachedMaxed)
    TextView tvReachedMaxed; //visible if max reached

    @BindView(R.id.tvSearchError)
    TextView tvSearchError;

    private CynHistoryAdapter reserveHistoryAdapter;
    private ChooseNumberPresenter presenter;
    /**
     * Trimmed text of the latest valid search, set only in tvSearchClick; navigateToSearchResult
     * reads the edit text again rather than this field.
     */
    String lastSearchedDigits;

    public ChooseNumberFragment() { }

    /**
     * Passed with both history and search requests; only goForward does anything, reloading
     * history, while the maintenance and remote-failure hooks are left empty.
     */
    private MyTmSergeantCallBack searchCallback = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
        }

        @Override
        public void onMaintananceModeOff() {
        }

        @Override
        public void onRemoteFailed() {
        }

        @Override
        public void goForward() {
            // A reply can arrive after the fragment is detached or its view destroyed, so the
            // reload is skipped then.
            if (!isAdded() || getView() == null)
                return;

            presenter.loadCYNHistory(searchCallback);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_number;
    }

    /**
     * onHistoryResult has already checked response.getData() for null. Search stays available
     * unless isSearchEnabled is exactly 0: a value of 0 hides the search box and its label and
     * shows the max-reached notice, while 1 or null shows search and hides the notice. If the
     * attribute or chooseYourNumber block is missing, search is shown and history hidden. The
     * history list appears only for a non-null, non-empty data list.
     */
    private void showReserveHistory(CYNHistory reserveHistory) {
        if (reserveHistory.getData().getAttribute() != null && reserveHistory.getData().getAttribute().getChooseYourNumber() != null)
        {

            if (reserveHistory.getData().getAttribute().getChooseYourNumber().getIsSearchEnabled() != null)
            {
                if (reserveHistory.getData().getAttribute().getChooseYourNumber().getIsSearchEnabled() == 0) {
                    llSearchView.setVisibility(View.GONE);
                    tvTextReserveNumber.setVisibility(View.GONE);
                    tvReachedMaxed.setVisibility(View.VISIBLE);
                } else {
                    llSearchView.setVisibility(View.VISIBLE);
                    tvTextReserveNumber.setVisibility(View.VISIBLE);
                    tvReachedMaxed.setVisibility(View.GONE);
                }
            }
            else
            {
                llSearchView.setVisibility(View.VISIBLE);
                tvTextReserveNumber.setVisibility(View.VISIBLE);
                tvReachedMaxed.setVisibility(View.GONE);
            }

            if (reserveHistory.getData().getAttribute().getChooseYourNumber().getData() != null && reserveHistory.getData().getAttribute().getChooseYourNumber().getData().size() > 0) {
                showReserveList(reserveHistory.getData().getAttribute().getChooseYourNumber().getData());
            } else {
                llReserveHistory.setVisibility(View.GONE);
            }
        }
        else
        {
            llSearchView.setVisibility(View.VISIBLE);
            tvTextReserveNumber.setVisibility(View.VISIBLE);
            tvReachedMaxed.setVisibility(View.GONE);
            llReserveHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from onActivityCreated. With nested scrolling and focus turned off, the history
     * list does not scroll on its own or take focus.
     */
    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewReserveHistory.setLayoutManager(linearLayoutManager);
        recyclerViewReserveHistory.setNestedScrollingEnabled(false);
        recyclerViewReserveHistory.setFocusable(false);

        etSearchDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides an earlier server error so it does not stay beside new input; the
                // null check guards edits after the views are unbound.
                if (tvSearchError != null && tvSearchError.getVisibility() == View.VISIBLE)
                    tvSearchError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only the trimmed length is checked: "  12 " passes as length 2, while "1" and "12345" fail.
     */
    private boolean isSearchDigitsValid() {
        String digits = etSearchDigit.getText().toString().trim();
        if (digits.length() >= 2 && digits.length() <= 4)
            return true;
        else
            return false;
    }

    public static ChooseNumberFragment newInstance() {
        return new ChooseNumberFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dataManager comes from the base class; the presenter must exist before onResume and the
        // click handlers use it.
        presenter = new ChooseNumberPresenter(dataManager);
        presenter.attachView(this);

        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every return to the screen, so history is requested again each time, after the page
     * reset.
     */
    @Override
    public void onResume() {
        super.onResume();

        setSubtitle(getActivity().getResources().getString(R.string.choose_your_number));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);

        // Clears any search error left over from before the screen was last shown.
        if (tvSearchError != null && tvSearchError.getVisibility() == View.VISIBLE)
            tvSearchError.setVisibility(View.GONE);

        presenter.resetHistoryPage();
        presenter.loadCYNHistory(searchCallback);
    }

    @OnClick(R.id.tvSearch)
    public void tvSearchClick() {
        // Taps are ignored until dataManager reports that its throttle interval has elapsed;
        // without a dataManager the check is skipped.
        if (dataManager != null && !dataManager.isThrottleElapsed())
            return;

        if (isSearchDigitsValid()) {
            if (tvSearchError.getVisibility() == View.VISIBLE)
                tvSearchError.setVisibility(View.GONE);

            // Digits are trimmed before being stored and sent, and the history page is reset
            // first, as in onResume.
            lastSearchedDigits = etSearchDigit.getText().toString().trim();
            presenter.resetHistoryPage();
            presenter.searchNumber(lastSearchedDigits, searchCallback);
        } else {
            // An invalid length sends no request and only shows a toast.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.choose_number_validation_title), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHistoryResult(CYNHistory response) {
        if (!isAdded() || getView() == null)
            return;

        // A null response or data block leaves the current views unchanged.
        if (response != null && response.getData() != null) {
            showReserveHistory(response);
        }
    }

    @Override
    public void onReserveResponse(CYNReserve response) {
        // Reserve results are handled by ChooseNumberViewDefaults with this fragment passed as the
        // view.
        ChooseNumberViewDefaults.onReserveResult(this, response);
    }

    @Override
    public void onSearchResult(CYNSearch response) {
        if (!isAdded() || getView() == null || response == null)
            return;

        // A non-empty attribute list means numbers were found. Otherwise only a non-empty nested
        // error message is shown under the search box, and a response with neither changes
        // nothing.
        if (response.getData() != null && response.getData().getAttribute() != null && response.getData().getAttribute().size() > 0) {
            //Open Dialog for CYN confirm
            showConfirmDialog(response);
        } else if (response.getErrors() != null && response.getErrors().getMessage() != null && !TextUtils.isEmpty(response.getErrors().getMessage().getMessage())) {
            //Show Error
            tvSearchError.setText(response.getErrors().getMessage().getMessage());
            tvSearchError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String status) {
        if (!isAdded() || getView() == null)
            return;

        // An empty or null status falls back to a generic retry message.
        if (!TextUtils.isEmpty(status)) {
            Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter is created and attached on the first non-empty history and reused after that.
     * Each call passes the new list and dataManager's current language to setItems.
     */
    private void showReserveList(ArrayList<Datum> reserveHistory) {
        llReserveHistory.setVisibility(View.VISIBLE);

        if (reserveHistoryAdapter == null) {
            reserveHistoryAdapter = new CynHistoryAdapter(getActivity(), new CynHistoryAdapter.CynHistoryListener() {
            });
            recyclerViewReserveHistory.setAdapter(reserveHistoryAdapter);
        }
        reserveHistoryAdapter.setItems(reserveHistory,dataManager.getLanguage());
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the dismiss icon or the agree
     * button. Both are subject to the same throttle as search, and agreeing dismisses the dialog
     * before navigating.
     */
    private void showConfirmDialog(CYNSearch list) {
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_layout_cyn_confirm, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(dialogLayout).setCancelable(false).show();

        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.reserve_confirmation));
        TextView tvDescription = ((TextView)dialogLayout.findViewById(R.id.tvDescription));
        tvDescription.setText(getString(R.string.cyn_reserve_confirmation_msg));

        // Inter-word justification needs API 26; older versions keep the default alignment.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            tvDescription.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        Button btnOk = dialogLayout.findViewById(R.id.btnOK);
        btnOk.setText(getString(R.string.agree));
        btnOk.setAllCaps(true);

        dialogLayout.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed())
                    return;
                dialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed())
                    return;
                dialog.dismiss();
                navigateToSearchResult(list);
            }
        });
    }

    /**
     * The whole search result goes into the arguments as JSON under "cynSearch", and the trimmed
     * edit-text digits go under "digits". The transaction uses add rather than replace, so this
     * fragment stays underneath, and the back-stack entry lets Back return here.
     */
    private void navigateToSearchResult(CYNSearch list) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        String gsonString = gson.toJson(list);
        bundle.putString("cynSearch", gsonString);
        bundle.putString("digits", etSearchDigit.getText().toString().trim());

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, ChooseNumberSearchResultFragment.newInstance(bundle), ChooseNumberSearchResultFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

}
