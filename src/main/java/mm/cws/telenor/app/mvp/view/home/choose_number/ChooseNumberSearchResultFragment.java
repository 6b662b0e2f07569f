/*
 * Shows the numbers returned by a choose-your-number search and lets the user reserve one of them.
 * onActivityCreated parses the search JSON from the arguments. showFoundNumbers then adds one
 * inflated row per result, and bindCynInfo fills in the reservation, store and terms texts.
 * Tapping a row's radio button stores that number in selectedPrice, selectedCategory and the two
 * summary text views. The reserve button opens a confirm dialog that passes those values to
 * presenter.reserveNumber, and onReserveResponse logs an analytics event and shows the server's
 * title and message in a result dialog.
 */
package mm.cws.telenor.app.mvp.view.home.choose_number;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_history.CYNHistory;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_reserve.CYNReserve;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.Attribute;
import mm.cws.telenor.app.mvp.model.choose_number.cyn_serach.CYNSearch;
import mm.cws.telenor.app.mvp.presenter.home.choosenumber.ChooseNumberPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCommonInAppWebView;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class ChooseNumberSearchResultFragment extends BaseDashboardFragment implements ChooseNumberView {

    /**
     * Price of the current selection. It stays null until a row with a msisdn, a price and a price
     * unit is chosen. showReserveConfirm uses it to pick the message and passes it on to
     * reserveNumber.
     */
    private Double selectedPrice;
    /**
     * Category of the current selection. It is kept in a field because the confirm dialog reads
     * the category here rather than from a view.
     */
    private String selectedCategory = null;

    @BindView(R.id.llNumberFoundList)
    LinearLayout llNumberFoundList;

    @BindView(R.id.tvSelectedNumber)
    TextView tvSelectedNumber;
    @BindView(R.id.tvSelectedNumberPrice)
    TextView tvSelectedNumberPrice;

    @BindView(R.id.tvReservationMsg)
    TextView tvReservationMsg;

    @BindView(R.id.tvStoreLocationTxt)
    TextView tvStoreLocationTxt;

    @BindView(R.id.tvTermsAndConditionTxt)
    TextView tvTermsAndConditionTxt;

    @BindView(R.id.tvReserve)
    TextView tvReserve;
    @BindView(R.id.tvFoundNumberCount)
    TextView tvFoundNumberCount;

    private String reserveStatus = "NO";

    /**
     * Radio buttons of the rows that have a msisdn, in list order. The rows sit in a LinearLayout
     * rather than a RadioGroup, so onNumberSelected walks this list to uncheck every button except
     * the tapped one.
     */
    ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Parsed search response, set in onActivityCreated. The render methods run only when it and
     * its data are non-null.
     */
    CYNSearch searchResult;

    ChooseNumberPresenter presenter;
    /**
     * Digits the user searched for, shown in the found-count headline.
     */
    String digits;

    /**
     * Writes the chosen number and its preformatted price text into the summary views.
     * showReserveConfirm later reads both back from these views, so their text becomes the confirm
     * message.
     */
    private void showSelectedNumber(String msisdn, String price, String category) {

        tvSelectedNumber.setText(msisdn);
        tvSelectedNumberPrice.setText(price);
        selectedCategory = category;

    }

    /**
     * A link flag of 0 sets LinkMovementMethod, so the anchor is followed by the system when
     * tapped. A flag of 1 leaves the text unlinked, and the click handlers open the in-app web
     * view instead.
     */
    private void bindCynInfo() {
        if (searchResult.getData().getCynInfo().isStorLinkShowInApp() == 0) {
            tvStoreLocationTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (searchResult.getData().getCynInfo().getIstncLinkShowInApp() == 0) {
            tvTermsAndConditionTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvReservationMsg.setText(searchResult.getData().getCynInfo().getReserveInfo());
        // Built as HTML from the label, a space, then an anchor whose href and visible text are
        // both the link. For example, label "Stores" and link L give "Stores <a href=L>L</a>".
        tvStoreLocationTxt.setText(Html.fromHtml(searchResult.getData().getCynInfo().getStoreText
                () + " " + "<a href=" + searchResult.getData().getCynInfo().getSotreLink() + ">" +
                searchResult.getData().getCynInfo().getSotreLink() + "</a>"));

        tvTermsAndConditionTxt.setText(Html.fromHtml(searchResult.getData().getCynInfo
                ().getTncText() + " " + "<a href=" + searchResult.getData().getCynInfo().getTncLink() + ">" +
                searchResult.getData().getCynInfo
                        ().getTncLink() + "</a>"));
    }

    /**
     * Returns early without adding any rows when the attribute list is null.
     */
    private void showFoundNumbers() {
        if (searchResult.getData().getAttribute() == null)
            return;

        if (!TextUtils.isEmpty(digits)) {
            // For language "en" the count is the first format argument and the digits the second.
            // For any other language the order is reversed, so the placeholders in the localized
            // string must follow that order.
            if (dataManager.getLanguage().equals("en")) {
                tvFoundNumberCount.setText(getString(R.string.we_found_suggested_number_for, String.valueOf(searchResult.getData().getAttribute().size()), digits));

            } else {
                tvFoundNumberCount.setText(getString(R.string.we_found_suggested_number_for, digits, String.valueOf(searchResult.getData().getAttribute().size())));
            }
        }

        View view;
        TextView tvNumber, tvPrice, tvCategory;

        // Each result gets its own inflated row, appended to llNumberFoundList in list order. A
        // row whose msisdn is empty is still added, but it gets no text, id or click listener and
        // is not put in radioButtons.
        for (int i = 0; i < searchResult.getData().getAttribute().size(); i++) {
            AppLogger.logTagged("packOffers", i + "");
            view = getLayoutInflater().inflate(R.layout.item_cyn_search_number, null, false);

            RadioButton radioButton = view.findViewById(R.id.radio1);

            tvNumber = view.findViewById(R.id.tvNumber);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvCategory = view.findViewById(R.id.tvSimCategory);

            Attribute attribute = searchResult.getData().getAttribute().get(i);
            if (!TextUtils.isEmpty(attribute.getMsisdn())) {
                // The list index becomes the button id, which onNumberSelected compares to tell
                // the tapped button apart from the rest.
                radioButton.setId(i);
                radioButtons.add(radioButton);
                tvNumber.setText(attribute.getMsisdn());
                // When toWholeNumber yields a value, the price is formatted with
                // formatWholeNumber; a null result falls back to formatPrice on the raw price. The
                // unit follows after a space.
                Integer wholePrice = AppUtils.toWholeNumber(attribute.getPrice());
                if (wholePrice != null) {
                    tvPrice.setText(AppUtils.formatWholeNumber(wholePrice) +
                            " " + attribute.getPriceUnit());
                } else {
                    tvPrice.setText(AppUtils.formatPrice(attribute.getPrice()) +
                            " " + attribute.getPriceUnit());
                }
                tvCategory.setText(attribute.getCategory());

                radioButton.setOnClickListener(v -> {
                    onNumberSelected(radioButton, attribute, v);
                });
            }

            // The first row starts checked and, if it has a msisdn, price and unit, becomes the
            // initial selection. Its summary price is the raw Double plus the unit, so 5000.0 with
            // unit U gives "5000.0 U", unlike the formatted row text.
            if (i == 0) {

                radioButton.setChecked(true);
                if (!TextUtils.isEmpty(attribute.getMsisdn()) && attribute.getPrice() != null && !TextUtils.isEmpty(attribute.getPriceUnit())) {
                    selectedPrice = attribute.getPrice();

                    showSelectedNumber(attribute.getMsisdn(), attribute.getPrice() + " " +
                            attribute.getPriceUnit(), attribute.getCategory());
                }
            }

            // A price of 0 or less hides the row's price view, while a null price leaves that
            // view's visibility as inflated.
            if (attribute.getPrice() != null) {
                if (attribute.getPrice() > 0) {
                    tvPrice.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setVisibility(View.GONE);
                }
            }

            llNumberFoundList.addView(view);
        }
    }

    /**
     * The selection changes only when msisdn, price and unit are all present. Otherwise the button
     * is still checked, but the summary and fields keep the previous selection.
     */
    private void onNumberSelected(RadioButton radioButton, Attribute attribute, View view) {
        radioButton.setChecked(true);
        if (!TextUtils.isEmpty(attribute.getMsisdn()) && attribute.getPrice() != null && !TextUtils.isEmpty(attribute.getPriceUnit())) {
            selectedPrice = attribute.getPrice();

            showSelectedNumber(attribute.getMsisdn(), attribute.getPrice() + " " + attribute.getPriceUnit(), attribute.getCategory());
        }

        // Uncheck every other number in the list
        for (int i1 = 0; i1 < radioButtons.size(); i1++) {
            if (radioButtons.get(i1).getId() != radioButton.getId()) {
                radioButtons.get(i1).setChecked(false);
            }
        }
    }

    /**
     * The bundle must hold "cynSearch" as JSON and also "digits"; onActivityCreated parses nothing
     * unless both are present.
     */
    public static ChooseNumberSearchResultFragment newInstance(Bundle bundle) {
        ChooseNumberSearchResultFragment fragment = new ChooseNumberSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a non-cancelable confirm dialog built from the summary views and selectedCategory. The
     * msisdn is captured once, when the dialog opens.
     */
    private void showReserveConfirm() {
        AlertDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_cyn_confirm, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.show();

        String msisdn, price, category;
        msisdn = tvSelectedNumber.getText().toString().trim();
        category = selectedCategory;
        price = tvSelectedNumberPrice.getText().toString();

        TextView tvTitle, tvMessage;
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.reserve_confirmation));

        tvMessage = view.findViewById(R.id.tvDescription);
        tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        // A positive price gives the message with number, category and price. A null or zero price
        // gives the number-only message.
        if (selectedPrice != null && selectedPrice > 0) {
            tvMessage.setText(getString(R.string.cyn_confirmation_desc, msisdn, category, price));
        } else {
            tvMessage.setText(getString(R.string.cyn_confirmation_desc_number_only, msisdn));
        }

        // Both dialog buttons act only when dataManager is null or isThrottleElapsed() returns
        // true, so taps that fail that check are ignored.
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (
                        dataManager == null ||
                                dataManager.isThrottleElapsed()) {
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (
                        dataManager == null ||
                                dataManager.isThrottleElapsed()) {

                    // The dialog is dismissed first, then the reservation is requested with the
                    // captured msisdn and the current selectedPrice and selectedCategory.
                    dialog.dismiss();
                    presenter.reserveNumber(msisdn, selectedPrice, selectedCategory);
                }
            }
        });
    }

    /**
     * Uses the same layout as the confirm dialog to show the given title and message. Either
     * button, once the throttle check passes, dismisses it and calls clearCache().
     */
    private void showResultDialog(String title, String message) {
        AlertDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_cyn_confirm, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.show();

        TextView tvTitle, tvMessage;
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMessage = view.findViewById(R.id.tvDescription);
        tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        tvTitle.setText(title);
        tvMessage.setText(message);

        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (
                        dataManager == null ||
                                dataManager.isThrottleElapsed()) {

                    dialog.dismiss();
                    clearCache();
                }
            }
        });

        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (
                        dataManager == null ||
                                dataManager.isThrottleElapsed()) {

                    dialog.dismiss();
                    clearCache();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_number_search_result;
    }

    @Override
    public void showMessage(String message) {
        // Does nothing once the fragment is detached or has no view. An empty or null message
        // falls back to a generic retry toast.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast
                    .LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onReserveResponse(CYNReserve result) {
        // A null result, or a fragment that is detached or has no view, ends the call here.
        if (!isAdded() || getView() == null || result == null) {
            return;
        }

        // Success is decided only by data.attribute being non-null; no status field is checked.
        if (result.getData() != null &&
                result.getData().getAttribute() != null) {


            Bundle bundle = new Bundle();
            // "user_id" is filled from getCachedUserId() and left out when that is null.
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("Action", "Reserve");
            bundle.putString("Status", "Success");
            AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "CYN_Reserve");

            // Marked "YES" on every success, even when the dialog below is skipped because the
            // title or message is empty.
            reserveStatus = "YES";
            if (!TextUtils.isEmpty(result.getData().getAttribute().getTitle()) && !TextUtils
                    .isEmpty(result.getData().getAttribute().getMessage()))
                showResultDialog(result.getData().getAttribute().getTitle(), result.getData().getAttribute().getMessage());
        } else {
            // A failure is logged and shown only when errors.message is present. A response with
            // neither data.attribute nor an error message does nothing.
            if (result.getErrors() != null && result.getErrors().getMessage() != null) {

                Bundle bundle = new Bundle();
                if (dataManager != null && dataManager.getCachedUserId() != null) {
                    bundle.putInt("user_id", dataManager.getCachedUserId());
                }
                bundle.putString("Action", "Reserve");
                bundle.putString("Status", "Failed");
                AnalyticsTracker.trackEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "CYN_Reserve");



                if (!TextUtils.isEmpty(result.getErrors().getMessage().getMessage()) && !TextUtils
                        .isEmpty(result.getErrors().getMessage().getTitle()))
                    showResultDialog(result.getErrors().getMessage().getTitle(), result.getErrors()
                            .getMessage().getMessage());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created here with the base fragment's dataManager and attached before
        // any user action can reach reserveNumber.
        presenter = new ChooseNumberPresenter(dataManager);
        presenter.attachView(this);

        if (getArguments() != null && getArguments().getString("cynSearch") != null && getArguments
                ().getString("digits") != null) {
            searchResult = new Gson().fromJson(getArguments().getString("cynSearch"), CYNSearch.class);
            digits = getArguments().getString("digits");
        }

        // Rendering is skipped when the arguments were missing or parsing gave no data.
        if (searchResult != null && searchResult.getData() != null) {
            showFoundNumbers();
            bindCynInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, it resets the shared dashboard state: subtitle,
        // refreshing, button enabled and fab visible.
        setSubtitle(getActivity().getResources().getString(R.string.choose_your_number));

        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    @OnClick(R.id.tvReserve)
    public void tvReserveClick() {
        showReserveConfirm();
    }

    /**
     * With flag 1 the store link opens in an in-app web view, added over R.id.container and put on
     * the back stack so Back returns here. Any other flag value does nothing in this handler.
     */
    @OnClick(R.id.tvStoreLocationTxt)
    public void tvStoreLocationTxtClick() {
        if (searchResult.getData().getCynInfo().isStorLinkShowInApp() == 1) {
            Bundle b = new Bundle();
            b.putString("url", searchResult.getData().getCynInfo().getSotreLink());
            b.putString("title", getString(R.string.store_location));
            FragmentTransaction transaction;

            transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, FragmentCommonInAppWebView.newInstance(b), "FragmentCommonInAppWebView");
            transaction.addToBackStack(null);
            transaction.commit();

        }
    }

    @OnClick(R.id.tvTermsAndConditionTxt)
    public void tvTermsAndConditionTxtClick() {
        // Works the same way as the store handler, but for the terms link and its own flag.
        if (searchResult.getData().getCynInfo().getIstncLinkShowInApp() == 1) {
            Bundle b = new Bundle();
            b.putString("url", searchResult.getData().getCynInfo().getTncLink());
            b.putString("title", getString(R.string.terms_and_condition));
            FragmentTransaction transaction;

            transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, FragmentCommonInAppWebView.newInstance(b), "FragmentCommonInAppWebView");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Search and history callbacks are passed to ChooseNumberViewDefaults, whose methods have
     * empty bodies, so this screen takes no action on them.
     */
    @Override
    public void onSearchResult(CYNSearch result) {
        ChooseNumberViewDefaults.onSearchResult(this, result);
    }

    @Override
    public void onHistoryResult(CYNHistory result) {
        ChooseNumberViewDefaults.onHistoryResult(this, result);
    }
}
