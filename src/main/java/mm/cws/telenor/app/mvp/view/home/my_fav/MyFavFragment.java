/*
 * Shows the user's favourite packs in a vertical list and lets them buy one through a confirmation
 * dialog. Once the activity exists, the fragment builds a MyFavPresenter over the shared
 * dataManager, attaches itself as the presenter's MyFavView and asks it to load favourites. The
 * presenter answers through showPacks, showInfo, showError and onBuyPackResult. A buy tap on a
 * list row opens the pack dialog, whose Buy Now button hands the pack back to the presenter. A
 * purchase result clears the cached home balance, logs analytics and may show a success dialog.
 * Each of those four callbacks first checks that the fragment is still added and still has a view.
 */
package mm.cws.telenor.app.mvp.view.home.my_fav;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.adapter.MyFavListAdapter;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.presenter.home.myfav.MyFavPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

public class MyFavFragment extends BaseDashboardFragment implements MyFavView{


    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created in onActivityCreated. The list callbacks and the dialog's Buy Now button call it, so
     * they rely on that method having run first.
     */
    MyFavPresenter presenter;
    /**
     * Built by the first showPacks call and reused afterwards; it stays null until packs first
     * arrive.
     */
    MyFavListAdapter adapter;

    public static MyFavFragment newInstance() {

        return new MyFavFragment();
    }

    /**
     * Fills and shows the purchase dialog for one pack, or refreshes instead when the cached main
     * balance can't cover the price. isSubscribe only relabels the Buy Now button.
     */
    private void showBuyPackDialog(Pack pack ,String source,boolean isSubscribe) {

        // not enough main balance for this pack
        if (dataManager.getHomeBalance() != null) {
            // With no cached home balance the check is skipped and the dialog opens. Otherwise the
            // available total is converted with intValue() and compared with the offer price. For
            // example, a balance of 400 against a price of 500 calls refresh() and returns without
            // any dialog.
            if (dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null &&
                    dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue() <  pack.getOfferPrice()) {
               refresh();
               return;
            }
        }

        // Inflated with a null parent because the view becomes the content of the AlertDialog
        // built below.
        View sheet = getLayoutInflater().inflate(R.layout.dialog_layout_buy_pack, null);
        TextView tvPackDescription = (TextView) sheet.findViewById(R.id.tvPackDescription);
        TextView tvVolume = (TextView) sheet.findViewById(R.id.tvVolume);
        TextView tvVolumeUnit = (TextView) sheet.findViewById(R.id.tvVolumeUnit);
        TextView tvValidity = (TextView) sheet.findViewById(R.id.tvValidity);
        TextView tvValidityUnit = (TextView) sheet.findViewById(R.id.tvValidityUnit);
        TextView tvPackPrice = (TextView) sheet.findViewById(R.id.tvPackPrice);
        TextView tvVolumeText = (TextView) sheet.findViewById(R.id.tvVolumeText);
        TextView tvValidityText = (TextView) sheet.findViewById(R.id.tvValidityText);
        TextView tvPriceText = (TextView) sheet.findViewById(R.id.tvPriceText);

        Button btnBuyNow = (Button) sheet.findViewById(R.id.btnBuyNow);
        if (isSubscribe) {
            btnBuyNow.setText(getString(R.string.subscribe));
        }

        tvVolumeText.setText(getActivity().getResources().getString(R.string.volume)+" :");
        tvValidityText.setText(getActivity().getResources().getString(R.string.validity)+" :");
        tvPriceText.setText(getActivity().getResources().getString(R.string.price)+" :");

        if (!TextUtils.isEmpty(pack.getOfferName())) {
            tvPackDescription.setText(getActivity().getResources().getString(R.string.you_are_buying,
                    pack.getOfferName()));
        }

        // The volume text is chosen in layers. It is the Integer from AppUtils.toIntegerOrNull
        // when that yields one, otherwise the raw value's text. A non-empty offerPackVolume then
        // replaces it. The unit gets a leading space so it sits apart from the number.
        if (pack.getOfferVolume() != null) {
            Integer outPut = AppUtils.toIntegerOrNull(pack.getOfferVolume());
            if (outPut != null) {
                tvVolume.setText(outPut.toString());
            } else {
                tvVolume.setText(pack.getOfferVolume().toString());
            }

            if (!TextUtils.isEmpty(pack.getOfferPackVolume())) {
                tvVolume.setText(pack.getOfferPackVolume());
            }

            if (!TextUtils.isEmpty(pack.getOfferVolumeUnit())) {
                tvVolumeUnit.setText(" "+pack.getOfferVolumeUnit());
            }
        }

        // This runs after the block above, so any non-empty offerPackVolume wins and the unit
        // label is cleared.
        if (!TextUtils.isEmpty(pack.getOfferPackVolume())) {
            tvVolume.setText(pack.getOfferPackVolume());
            tvVolumeUnit.setText("");
        }

        // Validity and its unit are filled only when offerValidity is set; otherwise the layout's
        // own text stays.
        if (pack.getOfferValidity() != null) {
            tvValidity.setText(pack.getOfferValidity().toString());

            if (!TextUtils.isEmpty(pack.getOfferValidityUnit())) {
                tvValidityUnit.setText(" "+pack.getOfferValidityUnit());
            }
        }

        // The price is set only when both a price and a currency exist. The formatted amount is
        // bolded and the currency follows after a space.
        if (pack.getOfferPrice() != null && !TextUtils.isEmpty(pack.getOfferCurrency())) {

            // From API 24 the flags overload of Html.fromHtml is used, since the one-argument form
            // is deprecated there. Older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPackPrice.setText(Html.fromHtml("<b>" +
                        AppUtils.formatAmount(pack.getOfferPrice())+"</b> "+pack.getOfferCurrency()
                        , Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV |
                                Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            } else {
                tvPackPrice.setText
                        (Html.fromHtml("<b>" + AppUtils.formatAmount(pack.getOfferPrice()) + "</b> " +
                                pack.getOfferCurrency()));
            }
        }

        // show() returns the dialog, and the click listeners below capture it so they can dismiss
        // it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogTransparent)
                .setView(sheet)
                .setCancelable(true)
                .show();

        sheet.findViewById(R.id.imgDismissDialog).
                setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }
                );


        sheet.findViewById(R.id.btnBuyNow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // While the throttle window has not elapsed, the tap is ignored and the
                        // dialog stays open.
                        if (dataManager != null && !dataManager.isThrottleElapsed()) {
                            return;
                        }

                        // The dialog is closed before the pack, its ids, price, special flag and
                        // the user's number from dataManager are handed to the presenter.
                        dialog.dismiss();
                        presenter.buyPack(pack, pack.getId(), pack.getOfferId(),
                                dataManager.getMsisdn(), pack.isSpecial(), pack.getOfferPrice(),pack.getOfferId());
                    }
                }
        );
    }

    /**
     * Shows a title and description in the switch-plan layout. Both the close icon and the
     * switch-plan button only dismiss it.
     */
    private void showSwitchPlanDialog(String title, String description) {
        View sheet = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogTransparent)
                .setView(sheet)
                .setCancelable(true)
                .show();
        TextView tvTitle = (TextView)sheet.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView)sheet.findViewById(R.id.tvDescription);

        tvTitle.setText(title);
        tvDescription.setText(description);

        sheet.findViewById(R.id.imgDismissDialog).
                setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }
                );


        sheet.findViewById(R.id.btnSwitchPlan).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            dialog.dismiss();

                    }
                }
        );

    }

    /**
     * Reuses the switch-plan layout to report a purchase. Either button dismisses the dialog,
     * resets the data saved in dataManager and hides any progress dialog.
     */
    private void showSuccessDialog(String title, String description) {
        View sheet = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.AlertDialogTransparent)
                .setView(sheet)
                .setCancelable(true)
                .show();
        TextView tvTitle = (TextView)sheet.findViewById(R.id.tvTitle);
        TextView tvDescription = (TextView)sheet.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);

        sheet.findViewById(R.id.imgDismissDialog).
                setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                dataManager.resetAllSavedData();
                                hideProgressDialog();
                            }
                        }
                );


        sheet.findViewById(R.id.btnSwitchPlan).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                        dataManager.resetAllSavedData();
                        hideProgressDialog();
                    }
                }
        );
    }

    /**
     * Order matters here: the presenter must exist and have this view attached before
     * loadMyFavourites runs, because that load answers through this view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        presenter = new MyFavPresenter(dataManager);
        presenter.attachView(this);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        presenter.loadMyFavourites();
    }

    /**
     * Reapplies the dashboard header each time the fragment resumes: subtitle, refresh state,
     * button state and floating button, all through base-class setters.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getResources().getString(R.string.my_favourites));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    /**
     * The adapter and its click listener are created only on the first call; later calls just
     * replace the pack list. A buy tap opens the pack dialog as a plain purchase with source
     * "other", and a tap on the row itself only logs.
     */
    @Override
    public void showPacks(ArrayList<Pack> packs) {

        if (isAdded() && getView() != null) {

            if (adapter == null) {
                adapter =
                        new MyFavListAdapter(getActivity(), new MyFavListAdapter.OnPackClickListener() {
                            @Override
                            public void onBuyClick(Pack pack) {
                                showBuyPackDialog(pack, "other", false);
                            }

                            @Override
                            public void onPackClick(Pack pack) {
                                AppLogger.logTagged("PacksListAdapter", "onRecyclerViewActionClick");
                            }
                        });
                rvList.setAdapter(adapter);
                rvList.setVisibility(View.VISIBLE);
            }

            adapter.setPacks(packs);
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_my_fav;
    }

    /**
     * Ignores the message unless both title and description are non-empty, then shows them in the
     * switch-plan dialog.
     */
    @Override
    public void showInfo(String title, String description) {

        if (isAdded() && getView() != null) {
            if (!TextUtils.isEmpty(title)
                    && !TextUtils.isEmpty(description)) {

                showSwitchPlanDialog(title, description);
            }
        }
    }

    /**
     * An empty or null message is replaced by a generic "Failed!" toast.
     */
    @Override
    public void showError(String message) {

        if (isAdded() && getView() != null) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

            } else Toast.makeText(getActivity(), "Failed!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBuyPackResult(Pack pack, BuyPack buyPackResult, String source,
                                Double amount, String contentId) {

        if (isAdded() && getView() != null) {


            // The cached home balance is cleared whatever the outcome. As a result, the balance
            // check in showBuyPackDialog is skipped until a new balance is stored.
            dataManager.setHomeBalance(null);

            // Only a non-null result whose data has attributes counts as success; anything else is
            // logged as a failed purchase.
            if (buyPackResult != null
                    && buyPackResult.getData().getAttribute() != null) {



                // The same Bundle is reused, so the purchase event also carries Status=Success
                // alongside the content fields.
                Bundle params = new Bundle();
                params.putString("Status", "Success");
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Buy_Pack");
                ////log content purchase
                params.putString("fb_content_type", "Buy Pack");
                params.putString("fb_currency", "MMK");
                params.putString("fb_content_id", contentId);
                AnalyticsTracker.logPurchase(getFacebookEventLogger(),getFirebaseAnalytics(),
                        params, "MMK",amount, "Buy_Pack_ViewBuy_Pack_Purchase");
                // The success dialog appears only when the result has both a title and a message;
                // otherwise the purchase is logged without any dialog.
                if (!TextUtils.isEmpty(buyPackResult.getData().getAttribute().getTitle())
                        && !TextUtils.isEmpty(buyPackResult.getData().getAttribute().getMessage())) {
                    showSuccessDialog(buyPackResult.getData().getAttribute().getTitle()
                            , buyPackResult.getData().getAttribute().getMessage());
                }
            } else {


                Bundle params = new Bundle();
                params.putString("Status", "Failed");
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), params, "Buy_Pack");
            }

        }
    }
}
