/*
 * Shows the details of one shop pack and lets the user buy it. Each factory method stores the pack
 * as Gson JSON in the fragment arguments, with a type string and optional vas and isBuy values.
 * onActivityCreated parses the pack, logs a view event, attaches a ShopPacksPresenter and then
 * calls bindPackDetails. bindPackDetails fills the title, buttons, terms and offer rows, and can
 * start a purchase at once. Purchases go through PackPurchaseFragment's launcher. Presenter
 * results come back through the ShopPacksView callbacks, where onPackPurchased and showMessage
 * open dialogs and the list-related callbacks do nothing.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.flexiplan.ShopPacksPresenter;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.model.shop.Pack;
import mm.cws.telenor.app.mvp.model.shop.PackOffers;
import mm.cws.telenor.app.mvp.model.shop.Packs;
import mm.cws.telenor.app.mvp.model.shop.PacksOther;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.DialogUtilsKt;

/**
 * Implements ShopPacksView so the presenter created in onActivityCreated can report purchase
 * results and messages back to this screen.
 */
public class PackDetailsFragment extends BaseDashboardFragment implements ShopPacksView {

    /**
     * Tag passed to AppLogger by the maintenance callback below.
     */
    private final String TAG = "PackDetailsFragment";
    @BindView(R.id.tvPackTitle)
    TextView tvPackTitle;
    @BindView(R.id.llOffers)
    LinearLayout llOffers;
    @BindView(R.id.tvPackDetails)
    TextView tvPackDetails;
    @BindView(R.id.btnBuyPack)
    Button btnBuyPack;
    @BindView(R.id.app_account_terms_and_condition)
    View appAccountTermsAndCondition;
    @BindView(R.id.tv_terms_and_condition)
    TextView tvTermsAndCondition;
    /**
     * Collapsible body of the terms section; the title click handler switches it between VISIBLE
     * and GONE.
     */
    @BindView(R.id.llTermsAndConditionItem)
    LinearLayout llTermsAndConditionItem;
    @BindView(R.id.tvTermsAndConditionTitle)
    TextView tvTermsAndConditionTitle;
    @BindView(R.id.btnGift)
    Button btnGift;
    /**
     * Stays null when the pack argument parses to null, because onActivityCreated returns before
     * creating it.
     */
    ShopPacksPresenter presenter;
    /**
     * Handed to the presenter's buyPack call; it only logs the maintenance and remote-failure
     * states, and goForward does nothing.
     */
    MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged(TAG, "onMaintananceModeOff");
        }

        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged(TAG, "onMaintananceModeOn");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged(TAG, "onRemoteFailed");
        }

        @Override
        public void goForward() {

        }
    };
    /**
     * Parsed from the "pack" argument in onActivityCreated; bindPackDetails, addOfferViews and the
     * click handlers all read it afterwards.
     */
    private Pack pack;

    public PackDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pack_details;
    }

    /**
     * Loading state is not shown on this screen, so this callback is left empty.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showPacks(Packs packs) {

    }

    /**
     * Maps an offer type to its icon. "voice", "international" and "superhtaw" all share the voice
     * icon. Any other type matches no case and leaves the ImageView as inflated. Callers check for
     * an empty type first, which also keeps a null string out of the switch.
     */
    private void loadTypeIcon(String type, ImageView imageView) {
        switch (type) {
            case "voice":
                Glide.with(getActivity()).load(R.drawable.icon_voice).into(imageView);
                break;
            case "international":
                Glide.with(getActivity()).load(R.drawable.icon_voice).into(imageView);
                break;
            case "superhtaw":
                Glide.with(getActivity()).load(R.drawable.icon_voice).into(imageView);
                break;
            case "data":
                Glide.with(getActivity()).load(R.drawable.icon_buy_data).into(imageView);
                break;
            case "sms":
                Glide.with(getActivity()).load(R.drawable.icon_sms).into(imageView);
                break;
            case "currency":
                Glide.with(getActivity()).load(R.drawable.icon_currency).into(imageView);
                break;
            case "validity":
                Glide.with(getActivity()).load(R.drawable.icon_validity).into(imageView);
                break;
        }
    }

    // Each inflated row shows two offers side by side.
    private void addOfferViews() {
        // The index steps by two, so five offers give rows at i = 0, 2 and 4, and the last row
        // fills only its first slot.
        for (int i = 0; i < pack.getOfferPackDetail().size(); i += 2) {
            AppLogger.logTagged("packOffers", "" + i);
            // Inflated with no parent and then added to llOffers at the end of each pass.
            View view = getLayoutInflater().inflate(R.layout.item_shop_pack_offers, null, false);
            ImageView imgOfferOne = view.findViewById(R.id.imgOfferItemOne);
            TextView tvVolumeOne = view.findViewById(R.id.tvVolumeItemOne);
            TextView tvLabelOne = view.findViewById(R.id.tvVolumeLabelOne);

            ImageView imgOfferTwo = view.findViewById(R.id.imgOfferItemTwo);
            TextView tvVolumeTwo = view.findViewById(R.id.tvVolumeItemTwo);
            TextView tvLabelTwo = view.findViewById(R.id.tvVolumeLabelTwo);

            if (!TextUtils.isEmpty(pack.getOfferPackDetail().get(i).getType())) {
                loadTypeIcon(pack.getOfferPackDetail().get(i).getType(), imgOfferOne);
            }

            // A non-null unit text wins only when the unit is also non-empty. In that branch the
            // label is never set, so labels appear only for offers built from the numeric volume.
            if (pack.getOfferPackDetail().get(i).getOfferVolumeUnitText() != null && !TextUtils.isEmpty(pack.getOfferPackDetail().get(i).getOfferVolumeUnit())) {
                tvVolumeOne.setText(pack.getOfferPackDetail().get(i).getOfferVolumeUnitText());
            } else {
                if (pack.getOfferPackDetail().get(i).getOfferVolume() != null && !TextUtils.isEmpty(pack.getOfferPackDetail().get(i).getOfferVolumeUnit())) {
                    // toWholeNumber returning null falls back to the raw volume value. For
                    // example, a volume of 1.0 with unit "GB" would read "1 GB" if it converts to
                    // 1.
                    Integer aInt = AppUtils.toWholeNumber(pack.getOfferPackDetail().get(i).getOfferVolume());
                    if (aInt != null) {
                        tvVolumeOne.setText(aInt + " " + pack.getOfferPackDetail().get(i).getOfferVolumeUnit());
                    } else {
                        tvVolumeOne.setText(pack.getOfferPackDetail().get(i).getOfferVolume() + " " + pack.getOfferPackDetail().get(i).getOfferVolumeUnit());
                    }
                }
                if (!TextUtils.isEmpty(pack.getOfferPackDetail().get(i).getLabel())) {
                    tvLabelOne.setText(pack.getOfferPackDetail().get(i).getLabel());
                }
            }
            // The second slot is filled only when an offer exists at i + 1 and is not null;
            // otherwise its views keep their layout defaults.
            if (pack.getOfferPackDetail().size() > i + 1) {
                if (pack.getOfferPackDetail().get(i + 1) != null) {

                    if (!TextUtils.isEmpty(pack.getOfferPackDetail().get(i + 1).getType())) {
                        loadTypeIcon(pack.getOfferPackDetail().get(i + 1).getType(), imgOfferTwo);
                    }

                    if (pack.getOfferPackDetail().get(i + 1).getOfferVolumeUnitText() != null && !TextUtils.isEmpty(pack.getOfferPackDetail().get(i + 1).getOfferVolumeUnit())) {
                        tvVolumeTwo.setText(pack.getOfferPackDetail().get(i + 1).getOfferVolumeUnitText());
                    } else {
                        if (pack.getOfferPackDetail().get(i + 1).getOfferVolume() != null && !TextUtils.isEmpty(pack.getOfferPackDetail().get(i + 1).getOfferVolumeUnit())) {
                            // Unlike the first slot, the second slot formats its volume with
                            // AppUtils.formatNumber instead of toWholeNumber.
                            tvVolumeTwo.setText(AppUtils.formatNumber(pack.getOfferPackDetail().get(i + 1).getOfferVolume()) + " " + pack.getOfferPackDetail().get(i + 1).getOfferVolumeUnit());
                        }
                        if (!TextUtils.isEmpty(pack.getOfferPackDetail().get(i + 1).getLabel())) {
                            tvLabelTwo.setText(pack.getOfferPackDetail().get(i + 1).getLabel());
                        }
                    }
                }
            }

            llOffers.addView(view);
        }
    }


    private void bindPackDetails() {
        if (!TextUtils.isEmpty(dataManager.getUserType()) && dataManager.getUserType().equals(UserType.POSTPAID.toString())) {
            btnGift.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pack.getOfferName())) {
            tvPackTitle.setText(pack.getOfferName());
        }

        // Defaults to 0 when no "vas" argument was given. A value of 1 labels the button Subscribe
        // instead of Buy.
        Integer vas = getArguments().getInt("vas", 0);

        // An isBuy value of 0 hides the buy button entirely; any other value shows it with the
        // chosen label.
        if (pack.isBuy() == 0) {
            btnBuyPack.setVisibility(View.GONE);
        } else {
            if (vas == 1) {
                btnBuyPack.setText(getString(R.string.subscribe));
            } else
                btnBuyPack.setText(getString(R.string.buy));
            btnBuyPack.setVisibility(View.VISIBLE);
        }

        // A null gift flag counts as not giftable; only the value 1 shows the gift button.
        if (pack.isGift() != null && pack.isGift() == 1) {
            btnGift.setVisibility(View.VISIBLE);
        } else {
            btnGift.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pack.getOfferDesc())) {
            tvPackDetails.setText(pack.getOfferDesc());
        }

        AppLogger.logTagged("packType", pack.getOfferType().toString());


        // The terms section is shown only when the pack has non-empty terms text. The section
        // title is set in both cases.
        if (pack.getOfferTermsCondition() != null && !TextUtils.isEmpty(pack.getOfferTermsCondition())) {
            appAccountTermsAndCondition.setVisibility(View.VISIBLE);
            tvTermsAndCondition.setText(pack.getOfferTermsCondition());
        } else {
            appAccountTermsAndCondition.setVisibility(View.GONE);
        }
        tvTermsAndConditionTitle.setText(getActivity().getResources().getString(R.string.all_terms_conditions));

        // Offer rows are appended to llOffers, so each call adds a new set of rows.
        addOfferViews();

        try {
            if (getArguments() != null) {
                // getBoolean defaults to false, so only fragments built with newInstanceForBuy or
                // newInstanceForBuyWithVas and isBuy true start the purchase as soon as the
                // details are bound. Any exception on this path is swallowed.
                boolean isBuy = getArguments().getBoolean("isBuy");
                if (isBuy) {
                    AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
                    buyPack(pack);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The pack travels as a JSON string so it can sit in the Bundle; onActivityCreated turns it
     * back into a Pack with Gson.
     */
    public static PackDetailsFragment newInstance(Pack pack, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("pack", new Gson().toJson(pack));
        // The type is later handed to the purchase launcher, which falls back to "other" when it
        // is missing.
        bundle.putString("type", type);
        PackDetailsFragment packDetailsFragment = new PackDetailsFragment();
        packDetailsFragment.setArguments(bundle);
        return packDetailsFragment;
    }

    /**
     * Same as newInstance, plus a vas flag that switches the button label to Subscribe when it is
     * 1.
     */
    public static PackDetailsFragment newInstanceWithVas(Pack pack, String type, Integer vas) {
        Bundle bundle = new Bundle();
        bundle.putString("pack", new Gson().toJson(pack));
        bundle.putString("type", type);
        bundle.putInt("vas", vas);
        PackDetailsFragment packDetailsFragment = new PackDetailsFragment();
        packDetailsFragment.setArguments(bundle);
        return packDetailsFragment;
    }

    /**
     * Same as newInstance, plus an isBuy flag that makes bindPackDetails launch the purchase right
     * after binding.
     */
    public static PackDetailsFragment newInstanceForBuy(Pack pack, String type, boolean isBuy) {
        Bundle bundle = new Bundle();
        bundle.putString("pack", new Gson().toJson(pack));
        bundle.putString("type", type);
        bundle.putBoolean("isBuy", isBuy);
        PackDetailsFragment packDetailsFragment = new PackDetailsFragment();
        packDetailsFragment.setArguments(bundle);
        return packDetailsFragment;
    }

    public static PackDetailsFragment newInstanceForBuyWithVas(Pack pack, String type, boolean isBuy, Integer vas) {
        Bundle bundle = new Bundle();
        bundle.putString("pack", new Gson().toJson(pack));
        bundle.putString("type", type);
        bundle.putBoolean("isBuy", isBuy);
        bundle.putInt("vas", vas);
        PackDetailsFragment packDetailsFragment = new PackDetailsFragment();
        packDetailsFragment.setArguments(bundle);
        return packDetailsFragment;
    }

    private void buyPack(Pack pack) {

        if (pack != null) {

            // With a non-null pack, the purchase runs through PackPurchaseFragment's launcher. It
            // receives the argument type, or "other" if absent, together with the pack and a
            // completion callback.
            PackPurchaseFragment.PackPurchaseLauncher.show(getParentFragmentManager(), getArguments().getString("type", "other"), false, 0, null, null, null, false, pack, null, new PackPurchaseFragment.PurchaseCallback() {
                @Override
                public void onFinished() {
                    // On finish, the dashboard is opened only if the fragment is still attached,
                    // since getActivity returns null after detachment.
                    super.onFinished();
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        DialogUtilsKt.goToDashboard(activity, true);
                    }
                }
            });

        } else {
            if (pack != null && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null) {
                if (dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue() < pack.getOfferPrice()) {
                    refresh();
                } else {
                    View buyPackDialogView = getLayoutInflater().inflate(R.layout.dialog_layout_buy_pack, null, false);
                    TextView tvPackDescription = buyPackDialogView.findViewById(R.id.tvPackDescription);
                    TextView tvVolume = buyPackDialogView.findViewById(R.id.tvVolume);
                    TextView tvVolumeUnit = buyPackDialogView.findViewById(R.id.tvVolumeUnit);
                    TextView tvValidity = buyPackDialogView.findViewById(R.id.tvValidity);
                    TextView tvValidityUnit = buyPackDialogView.findViewById(R.id.tvValidityUnit);
                    TextView tvPackPrice = buyPackDialogView.findViewById(R.id.tvPackPrice);

                    TextView tvVolumeText = buyPackDialogView.findViewById(R.id.tvVolumeText);
                    TextView tvValidityText = buyPackDialogView.findViewById(R.id.tvValidityText);
                    TextView tvPriceText = buyPackDialogView.findViewById(R.id.tvPriceText);

                    Button btnBuyNow = buyPackDialogView.findViewById(R.id.btnBuyNow);

                    tvVolumeText.setText(getActivity().getResources().getString(R.string.volume) + " :");
                    tvValidityText.setText(getActivity().getResources().getString(R.string.validity) + " :");
                    tvPriceText.setText(getActivity().getResources().getString(R.string.price) + " :");

                    Integer vas = getArguments().getInt("vas", 0);
                    if (vas == 1) {
                        btnBuyNow.setText(getString(R.string.subscribe));
                    }

                    if (!TextUtils.isEmpty(pack.getOfferName())) {
                        tvPackDescription.setText(getActivity().getResources().getString(R.string.you_are_buying, pack.getOfferName()));
                    }
                    String type = getArguments().getString("type");
                    if (pack.getOfferVolume() != null) {
                        Integer aInt = AppUtils.toWholeNumber(pack.getOfferVolume());
                        if (aInt != null)
                            tvVolume.setText(aInt.toString());
                        else
                            tvVolume.setText(pack.getOfferVolume().toString());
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

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            tvPackPrice.setText(Html.fromHtml("<b>" + AppUtils.formatNumber(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvPackPrice.setText(Html.fromHtml("<b>" + AppUtils.formatNumber(pack.getOfferPrice()) + "</b> " + pack.getOfferCurrency()));
                        }
                    }

                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(buyPackDialogView).setCancelable(true).show();

                    buyPackDialogView.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    buyPackDialogView.findViewById(R.id.btnBuyNow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataManager != null && !dataManager.isThrottleElapsed()) {
                                return;
                            }
                            alertDialog.dismiss();
                            presenter.buyPack(pack, pack.getId(), pack.getOfferId(), dataManager.getMsisdn(), pack.isSpecial(), pack.getOfferPrice(), pack.getOfferId(), callBack);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a server message from showMessage. Both the close icon and the switch-plan button only
     * dismiss the dialog.
     */
    private void showSwitchPlanDialog(String title, String message) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(view).setCancelable(true).show();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(message);
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reuses the switch-plan layout with the default dialog style. Either button dismisses it,
     * resets all saved data in dataManager and hides the progress dialog.
     */
    private void showPurchaseSuccessDialog(String title, String message) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_switch_plan, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true).show();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(message);
        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dataManager.resetAllSavedData();
                hideProgressDialog();
            }
        });
        view.findViewById(R.id.btnSwitchPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dataManager.resetAllSavedData();
                hideProgressDialog();
            }
        });
    }

    /**
     * Sub-pack lists are not shown on this screen, so this callback is left empty.
     */
    @Override
    public void showSubPacks(Packs packs) {

    }

    @OnClick
    @Optional
    void buttonClickBuyPack() {
        // Taps are ignored while dataManager reports that the throttle interval has not elapsed;
        // the same guard protects the terms toggle.
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AnalyticsTracker.logFacebookEvent(getFacebookEventLogger(), "Buy_Pack");
        buyPack(pack);
    }

    /**
     * Other-pack lists are not shown on this screen, so this callback is left empty.
     */
    @Override
    public void showOtherPacks(PacksOther packs, String type) {

    }

    @OnClick
    @Optional
    void buttonClickGift() {
        // The gift button only refreshes the dashboard header.
        refreshHeader();
    }

    /**
     * Flexiplan details are not shown on this screen, so this callback is left empty.
     */
    @Override
    public void showFlexiplanDetails(int parentPosition, Flexiplan flexiplan) {

    }

    @Override
    public void onPackPurchased(Pack pack, BuyPack buyPack, String type, Double price, String itemId) {
        // Clears the cached home balance so later reads fetch it again after the purchase.
        dataManager.setHomeBalance(null);
        // Success needs a non-null response with a non-null data attribute. Anything else is
        // logged as a failed Buy_Pack event.
        if (buyPack != null && buyPack.getData().getAttribute() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Status", "Success");

            AnalyticsTracker.logEventWithParams(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Buy_Pack");
            // The same bundle is reused, so the purchase event carries the Status entry as well as
            // the content fields, with the currency fixed to MMK.
            bundle.putString("fb_content_type", "Buy Pack");
            bundle.putString("fb_currency", "MMK");
            bundle.putString("fb_content_id", itemId);
            AnalyticsTracker.logPurchaseEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "MMK", price, "BuyPack_Purchase");
            // The success dialog appears only when both title and message are non-empty; otherwise
            // the purchase is just logged.
            if (!TextUtils.isEmpty(buyPack.getData().getAttribute().getTitle()) && !TextUtils.isEmpty(buyPack.getData().getAttribute().getMessage())) {
                showPurchaseSuccessDialog(buyPack.getData().getAttribute().getTitle(), buyPack.getData().getAttribute().getMessage());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("Status", "Failed");
            AnalyticsTracker.logEventWithParams(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Buy_Pack");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or missing "pack" argument makes Gson return null. The method then stops before
        // creating the presenter or binding any views.
        pack = new Gson().fromJson(getArguments().getString("pack", ""), Pack.class);
        if (pack == null) {
            return;
        }
        AppLogger.logTagged("packDetails-pack", getArguments().getString("pack", ""));

        // The view event includes pack_id and user_id only when each is available.
        Bundle bundle = new Bundle();
        if (pack != null && pack.getOfferId() != null) {
            bundle.putString("pack_id", pack.getOfferId());
        }
        if (dataManager != null && dataManager.getUserId() != null) {
            bundle.putString("user_id", dataManager.getUserId().toString());
        }
        AnalyticsTracker.logEventWithParams(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Pack_Details_View");

        // The presenter must be attached before bindPackDetails, because binding can start a
        // purchase at once.
        presenter = new ShopPacksPresenter(dataManager);
        presenter.attachView(this);
        setSubtitle(getActivity().getResources().getString(R.string.pack_details));
        setButtonEnabled(true);
        setRefreshing(true);
        setFabVisible(true);
        // Runs last, after the presenter and header controls are set up.
        bindPackDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against the early return in onActivityCreated, which leaves the presenter null.
        if (presenter != null) {
            presenter.resetPaging();
        }
    }

    /**
     * Errors are not shown on this screen, so this callback is left empty.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String title, String message) {
        // A dialog is shown only while the fragment is attached and has a view, and only when both
        // title and message are non-empty.
        if (isAdded() && getView() != null) {
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                showSwitchPlanDialog(title, message);
            }
        }
    }

    /**
     * Pack-list loading is not shown on this screen, so this callback is left empty.
     */
    @Override
    public void hidePacksLoading() {

    }

    @OnClick
    @Optional
    void tvTermsAndConditionTitle() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        // Does nothing when the pack has no terms text, which matches bindPackDetails hiding the
        // section in that case.
        if (pack.getOfferTermsCondition() != null && !TextUtils.isEmpty(pack.getOfferTermsCondition())) {
            // Expanding shows the minus icon and the body; collapsing shows the plus icon and
            // hides the body with GONE.
            if (llTermsAndConditionItem.getVisibility() != View.VISIBLE) {
                Drawable downArrow = getContext().getResources().getDrawable(R.drawable.icon_minus);
                tvTermsAndConditionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                llTermsAndConditionItem.setVisibility(View.VISIBLE);
            } else {
                Drawable downArrow = getContext().getResources().getDrawable(R.drawable.icon_plus);
                tvTermsAndConditionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                llTermsAndConditionItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pack-list loading is not shown on this screen, so this callback is left empty.
     */
    @Override
    public void showPacksLoading() {
    }
}
