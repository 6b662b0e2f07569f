/*
 * Shows one flexi plan combination passed in the arguments as JSON, lets the user buy it for their
 * own number or as a gift, and handles the results. onActivityCreated reads the arguments and
 * calls bindDetails, which fills the price, offer summary, savings and balance views from either
 * the base plan or its upsell variant, chosen by the upsell checkbox. Buy and Get OTP clicks call
 * FlexiplanPresenter, which answers through the ShopBuyView callbacks. A gift under the OTP flag
 * first needs a four-digit code, typed into four boxes or filled from an SMS caught by
 * SmsRetrievedReceiver, with a resend countdown driven by a Handler. A purchase answered with
 * status 200 and a request id opens a shake dialog; a shake, or an auto-shake timer, asks for the
 * shake-and-win result, which arrives in onPackBought.
 */
package mm.cws.telenor.app.mvp.view.shop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import com.google.gson.Gson;
import com.squareup.seismic.ShakeDetector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.balance.BalancePrepaidDataAttributeMainBalance;
import mm.cws.telenor.app.mvp.model.balance_transfer.BalanceTransfer;
import mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistory;
import mm.cws.telenor.app.mvp.model.flexiHistory.FlexiHistoryRepository;
import mm.cws.telenor.app.mvp.model.flexiplan.DetailsCombination;
import mm.cws.telenor.app.mvp.model.flexiplan.Flexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.BuyFlexiplan;
import mm.cws.telenor.app.mvp.model.flexiplan.buy_flexiplan.RequestOtpResponse;
import mm.cws.telenor.app.mvp.model.shop.BuyPack;
import mm.cws.telenor.app.mvp.flexiplan.FlexiplanPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.AppUtilsKt;
import mm.cws.telenor.app.utils.DigitalTracker;

/**
 * Serves as the presenter's ShopBuyView and as the ShakeDetector listener. Presenter replies and
 * posted runnables can arrive after the user has left the screen, so several callbacks first
 * return when the fragment is not added or has no view.
 */
public class FlexiplanFragment extends BaseDashboardFragment implements ShopBuyView, ShakeDetector.Listener {
    /**
     * Holds the recipient number field. It is visible only while cbGift is ticked, and unticking
     * also clears the typed number.
     */
    @BindView(R.id.rlGiftBox)
    RelativeLayout rlGiftBox;
    /**
     * Gift option. bindDetails hides it and its label when the isflexiGiftEnable argument is 0, so
     * the purchase can then only go to the user's own number.
     */
    @BindView(R.id.cbGift)
    CheckBox cbGift;
    @BindView(R.id.etGiftNumber)
    EditText etGiftNumber;
    @BindView(R.id.tvUserNumber)
    TextView tvUserNumber;
    @BindView(R.id.tvGiftText)
    TextView tvGiftText;
    @BindView(R.id.tvPrice)
    TextView tvFlexiPrice;
    @BindView(R.id.tvTax)
    TextView tvFlexiTax;
    @BindView(R.id.tvDiscount)
    TextView tvFlexiDiscount;
    @BindView(R.id.tvBonous)
    TextView tvFlexiBonous;
    @BindView(R.id.tvDiscountText)
    TextView tvDiscountText;
    @BindView(R.id.tvBonousText)
    TextView tvBonousText;
    @BindView(R.id.tvUptoText)
    TextView tvUptoText;
    /**
     * Main purchase button. Click handlers disable it before each presenter call so a second tap
     * cannot send a second request, and the purchase and error callbacks enable it again. The
     * low-balance check also disables it.
     */
    @BindView(R.id.btnFlexiBuyNow)
    Button btnFlexiBuyNow;
    @BindView(R.id.tvOfferSummary)
    TextView tvFlexiOfferSummary;
    @BindView(R.id.tvSelectedItemInternet)
    TextView tvSelectedItemInternet;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvSelectedItemVoice)
    TextView tvSelectedItemVoice;
    @BindView(R.id.tvSelectedItemValidity)
    TextView tvSelectedItemValidity;
    @BindView(R.id.tvSelectedItemSMS)
    TextView tvSelectedItemSMS;
    @BindView(R.id.tvSelectedItemService)
    TextView tvSelectedItemService;
    @BindView(R.id.tvSelectedItemSavings)
    TextView tvSelectedItemSavings;
    @BindView(R.id.tvSelectedItemTotalPrice)
    TextView tvSelectedItemTotalPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.imgViewTermsAndCOn)
    ImageView imgViewTermsAndCOn;
    @BindView(R.id.tvTermsAndCondition)
    TextView tvTermsAndCondition;
    /**
     * Requests the gift OTP. giftNumberWatcher enables it only for a number that passes
     * isValidMyanmarNumber, and a press disables it until the gift number is edited again.
     */
    @BindView(R.id.btnGetOtp)
    Button btnGetOtp;
    @BindView(R.id.rlTermsAndCon)
    RelativeLayout rlTermsAndCon;
    @BindView(R.id.llCheckBoxUpsaling)
    LinearLayout llCheckBoxUpsaling;
    /**
     * Switches every shown value between the base plan and its upsell variant. Its checked state
     * also decides which combination, price, history values and shake bonus a purchase uses.
     */
    @BindView(R.id.checkBoxUpsaling)
    CheckBox checkBoxUpsaling;
    /**
     * Row of OTP boxes and resend controls, shown only for a gift when dataManager.isFlexiGiftOtp
     * is true.
     */
    @BindView(R.id.viewOtpValidation)
    LinearLayout viewOtpValidation;

    /**
     * Four single-character OTP boxes. getOtpCode joins whatever they hold, and their watchers
     * move focus forward and enable Buy Now once four characters are present.
     */
    @BindView(R.id.etOtp1)
    EditText etOtp1;
    @BindView(R.id.etOtp2)
    EditText etOtp2;
    @BindView(R.id.etOtp3)
    EditText etOtp3;
    @BindView(R.id.etOtp4)
    EditText etOtp4;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tvOtpSent)
    TextView tvOtpSent;

    @BindView(R.id.tvDontGetOtp)
    TextView tvDontGetOtp;

    /**
     * Resend link. It is hidden and not clickable while the countdown runs and shown when the
     * countdown reaches zero. It is also made unclickable while a resend request is pending.
     */
    @BindView(R.id.tvResendOtp)
    TextView tvResendOtp;

    /**
     * Service row of the summary. onViewCreated shows it and its separator only when the stored
     * flexiplan settings have isflexiServicesEnable equal to 1.
     */
    @BindView(R.id.containerViewService)
    RelativeLayout containerViewService;

    @BindView(R.id.containerViewServiceSeparator)
    View containerViewServiceSeparator;

    /**
     * OTP request id and type, stored by showOtpRequested. Until they are set, Buy Now on the OTP
     * gift path only shows the empty-gift toast and the resend link does nothing.
     */
    private Integer requestId;
    private String requestType;

    /**
     * Plan chosen on the previous screen, parsed from the detailsCombination argument in
     * bindDetails. It carries both the base and the upsell values. Most methods here read it
     * without a null check, so they rely on bindDetails having run.
     */
    DetailsCombination combination;
    /**
     * Text of the current selection, written by bindPlanSelection or bindUpsalingSelection,
     * whichever ran last. A field keeps its previous value when the new source text is empty.
     */
    private String selectedInternet;
    private String selectedVoice;
    private String selectedValidity;
    private String selectedSms;
    private String selectedService;

    /**
     * Fallback title for the failure dialog, and fallback toast text when the server gives no
     * message.
     */
    private final String failureMessage = "Failed";

    /**
     * Whether the terms text is currently expanded. It flips on each tap of the plus/minus icon.
     */
    boolean termsExpanded = false;
    /**
     * Copy of the isflexiShakeNwin argument, 0 when absent. At 0 the summary shows only savings
     * and the upsell text quotes a discount percentage. Otherwise discount and bonus are both
     * shown and the upsell text quotes the upsell bonus.
     */
    int shakeMode = 0;
    /**
     * Copy of the isflexiGiftEnable argument, 0 when absent. The value 0 hides the gift option.
     */
    int giftEnabled = 0;


    FlexiplanPresenter purchasePresenter;

    /**
     * Taken from the activity in onActivityCreated. shakeDetector is started on it only while the
     * shake dialog is open, and stopped when the dialog closes or the view is destroyed.
     */
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;

    /**
     * Dialog asking the user to shake. hearShake and autoShakeRunnable dismiss it, and its dismiss
     * listener stops the detector and removes the pending auto-shake.
     */
    AlertDialog shakeDialog;

    // Receive SMS Retriever Message
    SmsRetrievedReceiver smsReceiver;

    /**
     * Seconds left before the resend link appears. showOtpRequested overwrites it with the
     * server's resend interval and onBalanceTransferred resets it to 30. tickResendCountdown
     * lowers it by one per second.
     */
    private Integer resendCountdown = 30; // seconds
    /**
     * Runnable created by startOtpCountdown that calls tickResendCountdown. It reposts itself
     * through countdownHandler.
     */
    private Runnable countdownRunnable = null;
    /**
     * Non-null while a countdown loop exists: startOtpCountdown creates it only when null, and
     * tickResendCountdown clears it when the loop ends. showError and onBalanceTransferred test it
     * to decide whether the resend link may be made clickable.
     */
    private Handler countdownHandler = null;


    public FlexiplanFragment() {
    }

    /**
     * The arguments read later are the detailsCombination JSON, the tnc HTML, and the
     * isflexiShakeNwin and isflexiGiftEnable ints.
     */
    public static FlexiplanFragment newInstance(final Bundle args) {
        final FlexiplanFragment flexiplanFragment = new FlexiplanFragment();
        flexiplanFragment.setArguments(args);
        return flexiplanFragment;
    }


    /**
     * Re-checks the gift number on every edit. Get OTP is enabled only when the text is non-empty
     * and isValidMyanmarNumber accepts it. Clearing the box or typing an invalid number disables
     * it again.
     */
    private final TextWatcher giftNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start,
                                  int before, int count) {
            String phoneNumber = text.toString();

            if (!TextUtils.isEmpty(phoneNumber)) {
                if (isValidMyanmarNumber(phoneNumber)) {
                    btnGetOtp.setEnabled(true);
                } else {
                    btnGetOtp.setEnabled(false);
                }
            } else {
                btnGetOtp.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Moves focus to the second box once this box holds one character, then enables Buy Now if the
     * four boxes together give four characters. getOtpCode skips empty boxes, so 1, empty, 3, 4
     * gives 134 and leaves the button off. Filling the second box later completes 1234, and its
     * watcher enables the button.
     */
    private final TextWatcher otp1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //auto forward
            if (s.length() == 1) {
                etOtp2.requestFocus();

                String otpText = getOtpCode();

                if (!TextUtils.isEmpty(otpText)) {
                    if (otpText.length() == 4) {
                        AppUtils.hideKeyboard(requireActivity());
                        btnFlexiBuyNow.setEnabled(true);
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern as the first box, forwarding focus to the third box.
     */
    private final TextWatcher otp2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //auto forward
            if (s.length() == 1) {
                etOtp3.requestFocus();

                String otpText = getOtpCode();
                if (!TextUtils.isEmpty(otpText)) {
                    if (otpText.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        btnFlexiBuyNow.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same pattern, forwarding focus to the last box.
     */
    private final TextWatcher otp3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //auto forward
            if (s.length() == 1) {
                etOtp4.requestFocus();

                String otpText = getOtpCode();

                if (!TextUtils.isEmpty(otpText)) {
                    if (otpText.length() == 4) {
                        AppUtils.hideKeyboard(getActivity());
                        btnFlexiBuyNow.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The last box has no next field. On its first character it hides the keyboard at once, before
     * the four-character check that enables Buy Now.
     */
    private final TextWatcher otp4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //auto forward
            if (s.length() == 1) {
                AppUtils.hideKeyboard(getActivity());

                String otpText = getOtpCode();

                if (!TextUtils.isEmpty(otpText)) {
                    if (otpText.length() == 4) {
                        btnFlexiBuyNow.setEnabled(true);
                    }

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Parses the combination, fills the number, gift, plan and upsell views, and wires the gift
     * and upsell checkboxes. It must run after shakeMode and giftEnabled are read, because both
     * decide what is shown here.
     */
    public void bindDetails() {
        // Throws if the arguments are missing; onActivityCreated calls this only when the
        // detailsCombination string is present. The parsed object is logged back as JSON.
        combination = new Gson().fromJson(getArguments().getString("detailsCombination"), DetailsCombination.class);
        AppLogger.logTagged("detailsCombination", new Gson().toJson(combination));

        if (!TextUtils.isEmpty(dataManager.getMsisdn())) {
            // Shown in local form: 959123456789 becomes 09123456789 through normalizeMsisdn.
            tvUserNumber.setText(normalizeMsisdn(dataManager.getMsisdn()));
        }

        if (giftEnabled == 0) {
            tvGiftText.setVisibility(View.GONE);
            cbGift.setVisibility(View.GONE);
        }

        // Ticking shows the recipient box and picks the buy mode from the OTP flag. Unticking
        // clears and hides the box and returns to a purchase for the user's own number.
        cbGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rlGiftBox.setVisibility(View.VISIBLE);
                    etGiftNumber.requestFocus();

                    // With the flexi gift OTP flag on, buying waits for Get OTP and a four-digit code.
                    // With it off, a gift is bought directly for the typed number.
                    if (dataManager.isFlexiGiftOtp()) {

                        btnFlexiBuyNow.setEnabled(false);
                        btnGetOtp.setVisibility(View.VISIBLE);
                        viewOtpValidation.setVisibility(View.VISIBLE);

                    } else {
                        btnFlexiBuyNow.setEnabled(true);
                        btnGetOtp.setVisibility(View.GONE);
                        viewOtpValidation.setVisibility(View.GONE);


                    }

                } else {
                    // Setting null text runs giftNumberWatcher with an empty number, which
                    // disables Get OTP.
                    etGiftNumber.setText(null);
                    rlGiftBox.setVisibility(View.GONE);
                    // Enabled whatever its earlier state, since with the gift off Buy Now sends
                    // the purchase straight to the user's own number.
                    btnFlexiBuyNow.setEnabled(true);

                }
            }
        });

        // Rebinds both the selection rows and the price block from the upsell or the base data.
        // Nothing changes when the combination lacks upsell details or an upsell combination id,
        // so ticking then has no visible effect on the values.
        checkBoxUpsaling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (combination.getUpSalingDetailsData() != null &&
                        !TextUtils.isEmpty(combination.getUpsalingCombination())) {

                    if (isChecked) {

                        bindUpsalingSelection();
                        bindUpsalingDetails();

                    } else {

                        bindPlanSelection();
                        bindPlanDetails();

                    }

                }

            }
        });

        //Bind Details
        bindPlanSelection();
        // The base plan is bound first in every case. Upsell values appear only when the upsell
        // checkbox listener fires.
        bindPlanDetails();


        // The upsell offer is shown only when the combination flags it as available and has upsell
        // data text.
        if (combination.isUpsalingAvailable() && !TextUtils.isEmpty(combination.getTvDataUpsaling())) {

            llCheckBoxUpsaling.setVisibility(View.VISIBLE);

            String checkBoxText = "";

            if (shakeMode == 0) {
                // Example: upsell data 2GB with an upsell discount of 10 gives the buy string
                // followed by 2GB and get chance to win up to 10%.
                checkBoxText = getString(R.string.buy) + " " + combination.getTvDataUpsaling() + " and get chance to win up to " + combination.getUpSalingDetailsData().getDiscount() + "%";
            } else {
                // With shake-and-win on, the upsell bonus text is appended as it comes, without a
                // percent sign.
                checkBoxText = getString(R.string.buy) + " " + combination.getTvDataUpsaling() + " and get chance to win up to " + combination.getBonousUpsaling();
            }

            checkBoxUpsaling.setText(checkBoxText);

        } else {
            llCheckBoxUpsaling.setVisibility(View.GONE);
        }

    }


    /**
     * Writes a history record of the purchased selection through FlexiHistoryRepository. Amount,
     * savings and voice type come from the upsell data when the upsell box is ticked, and from the
     * base data otherwise. The other fields are read back from the displayed selection rows.
     */
    private void addToHistory() {

        try {
            FlexiHistory flexiHistory = new FlexiHistory();

            if (checkBoxUpsaling.isChecked()) {

                flexiHistory.setSavings(combination.getUpSalingDetailsData().getDiscount());

                flexiHistory.setAmount(combination.getUpSalingDetailsData().getPrice());

                flexiHistory.setSelectedVoiceType(combination.getTypeUpsaling());

            } else {

                flexiHistory.setSavings(combination.getDetailsData().getDiscount());

                flexiHistory.setAmount(combination.getDetailsData().getPrice());

                flexiHistory.setSelectedVoiceType(combination.getType());

            }

            flexiHistory.setMsisdn(dataManager.getMsisdn());

            flexiHistory.setDate(getCurrentDate());

            // Validity, voice and SMS keep only their digits: 30 Days becomes 30 and 500 Mins
            // becomes 500. Internet and service keep their full text.
            flexiHistory.setSelectedDay(tvSelectedItemValidity.getText().toString().replaceAll("[^0-9]", ""));
            flexiHistory.setSelectedInternet(tvSelectedItemInternet.getText().toString());
            flexiHistory.setSelectedVoice(tvSelectedItemVoice.getText().toString().replaceAll("[^0-9]", ""));
            flexiHistory.setSelectedSMS(tvSelectedItemSMS.getText().toString().replaceAll("[^0-9]", ""));

            flexiHistory.setSelectedService(tvSelectedItemService.getText().toString());

            AppLogger.logTagged("addToHistory", new Gson().toJson(flexiHistory));

            // A new repository is built for each record from the current activity.
            FlexiHistoryRepository flexiHistoryRepository = new FlexiHistoryRepository(getActivity());
            flexiHistoryRepository.insertTask(flexiHistory);
        } catch (Exception e) {
            // Any failure while building or saving is only printed and logged, so
            // onFlexiplanBought still goes on to its dialogs.
            e.printStackTrace();
            AppLogger.logTagged("addToHistory", e.getMessage());
        }
    }

    /**
     * Fills the price, tax, coloured offer summary, savings or discount and bonus, total label and
     * balance from the base plan data. It blocks buying when the balance is too low.
     */
    private void bindPlanDetails() {

        // The price is shown only when both unit and price are present, and the headline price and
        // the summary total get the same text.
        if (!TextUtils.isEmpty(combination.getDetailsData().getUnit()) && combination.getDetailsData().getPrice() != null) {

            Integer priceInt = AppUtils.toInteger(combination.getDetailsData().getPrice());

            // When AppUtils.toInteger returns a value, the whole-number formatter is used. A null
            // result falls back to AppUtils.formatDecimal on the raw price.
            if (priceInt != null) {

                tvFlexiPrice.setText(combination.getDetailsData().getUnit() + " " + AppUtils.formatAmount(priceInt));
                tvSelectedItemTotalPrice.setText(combination.getDetailsData().getUnit() + " " + AppUtils.formatAmount(priceInt));

            } else {


                tvFlexiPrice.setText(combination.getDetailsData().getUnit() + " " + AppUtils.formatDecimal(combination.getDetailsData().getPrice()));
                tvSelectedItemTotalPrice.setText(combination.getDetailsData().getUnit() + " " + AppUtils.formatDecimal(combination.getDetailsData().getPrice()));

            }

        }

        if (!TextUtils.isEmpty(combination.getDetailsData().getTax())) {
            // The tax text is shown in parentheses next to the price.
            tvFlexiTax.setText("(" + combination.getDetailsData().getTax() + ")");
        }

        if (!TextUtils.isEmpty(combination.getDetailsData().getOfferSummary())) {

            // The summary is pipe-separated: internet, voice, SMS and an optional service part.
            // Each part gets its own colour, and each pipe gets the default switch colour.
            String[] offerSummaryText = combination.getDetailsData().getOfferSummary().split("\\|");
            SpannableString commaSpan;

            if (offerSummaryText != null) {

                // Up to three parts are joined back with pipes and coloured as internet, voice and
                // SMS. This branch reads indexes 0 to 2, so the summary must hold at least three
                // parts. Example: 1GB|100 Mins|50 SMS has part lengths 3, 8 and 6, giving internet
                // 0 to 3, pipe 3 to 4, voice 4 to 12, pipe 12 to 13 and SMS 13 to 19.
                if (offerSummaryText.length <= 3) {

                    commaSpan = new SpannableString(offerSummaryText[0] + "|" + offerSummaryText[1] + "|" + offerSummaryText[2]);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, offerSummaryText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length(), offerSummaryText[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            offerSummaryText[0].length() + 1, offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, offerSummaryText[0].length() + offerSummaryText[1].length() +
                                    offerSummaryText[2].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {

                    // With four or more parts, only the first four are joined. The fourth gets the
                    // service colour, starting after the third pipe, and any fifth part is
                    // dropped.
                    commaSpan = new SpannableString(offerSummaryText[0] + "|" + offerSummaryText[1] + "|" + offerSummaryText[2] + "|" + offerSummaryText[3]);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, offerSummaryText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length(), offerSummaryText[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            offerSummaryText[0].length() + 1, offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, offerSummaryText[0].length() + offerSummaryText[1].length() +
                                    offerSummaryText[2].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 2,
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Service colour span. Continuing the example with a fourth part 2 Apps of
                    // length 6, it starts at 3+8+6+3 = 20 and ends at 26.
                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_flexi_service)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 3, offerSummaryText[0].length() +
                                    offerSummaryText[1].length() + offerSummaryText[2].length() + offerSummaryText[3].length() + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                tvFlexiOfferSummary.setText(commaSpan);

            }
        }

        if (shakeMode == 0) {
            // Without shake-and-win only the savings are shown

            tvDiscountText.setVisibility(View.GONE);
            tvFlexiDiscount.setVisibility(View.GONE);
            tvUptoText.setVisibility(View.GONE);
            // The bonus row is relabelled as savings and carries the discount percentage, so a
            // discount of 15 shows 15%.
            tvBonousText.setText(getString(R.string.savings));

            if (combination.getDetailsData().getDiscount() != null) {
                tvFlexiBonous.setText(combination.getDetailsData().getDiscount() + "%");
            }

        } else {

            // With shake-and-win on, the bonus row shows the combination's bonus text and the
            // discount row shows the discount percentage.
            if (!TextUtils.isEmpty(combination.getBonous())) {
                tvFlexiBonous.setText(combination.getBonous());
            }

            if (combination.getDetailsData().getDiscount() != null) {
                tvFlexiDiscount.setText(combination.getDetailsData().getDiscount() + "%");
            }
        }

        // The total label gets the tax text in parentheses after the total string.
        if (combination.getDetailsData().getTax() != null) {
            tvTotalPrice.setText(getString(R.string.total) + " (" + combination.getDetailsData().getTax() + ")");
        }


        //Bind Balance
        if (dataManager.getHomeBalance() != null) {
            // The balance comes from the cached home balance. Each level is null-checked, so a
            // missing part leaves the balance row unset and skips the low-balance check.
            if (dataManager.getHomeBalance() != null &&
                    dataManager.getHomeBalance().getData() != null &&
                    dataManager.getHomeBalance().getData().getAttribute() != null &&
                    dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null) {
                BalancePrepaidDataAttributeMainBalance mainBalance = dataManager.getHomeBalance().getData().getAttribute().getMainBalance();

                if (mainBalance.getCurrency() != null && mainBalance.getAvailableTotalBalance() != null) {

                    String currency = mainBalance.getCurrency() + " " + AppUtils.formatAmount(mainBalance.getAvailableTotalBalance());
                    tvBalance.setText(currency);

                    //Check Balance
                    if (combination.getDetailsData().getPrice() > mainBalance.getAvailableTotalBalance().intValue()) {//Low balance
                        // Reached when the price exceeds the balance truncated to whole units. A
                        // price of 1500 against a balance of 1200.75 compares with 1200, so Buy
                        // Now is disabled and made unclickable and the low-balance dialog opens; a
                        // price of 1200 would pass.
                        btnFlexiBuyNow.setClickable(false);
                        btnFlexiBuyNow.setEnabled(false);
                        showBalanceLowDialog();

                    }

                }


            }
        }

    }

    /**
     * Upsell counterpart of bindPlanDetails: same steps, reading getUpSalingDetailsData and the
     * upsell bonus. Its only caller reaches it after checking that the upsell details are not
     * null.
     */
    private void bindUpsalingDetails() {

        if (!TextUtils.isEmpty(combination.getUpSalingDetailsData().getUnit()) && combination.getUpSalingDetailsData().getPrice() != null) {

            Integer priceInt = AppUtils.toInteger(combination.getUpSalingDetailsData().getPrice());

            if (priceInt != null) {
                tvFlexiPrice.setText(combination.getUpSalingDetailsData().getUnit() + " " + AppUtils.formatAmount(priceInt));
                tvSelectedItemTotalPrice.setText(combination.getUpSalingDetailsData().getUnit() + " " + AppUtils.formatAmount(priceInt));
            } else {
                tvFlexiPrice.setText(combination.getUpSalingDetailsData().getUnit() + " " + AppUtils.formatDecimal(combination.getUpSalingDetailsData().getPrice()));
                tvSelectedItemTotalPrice.setText(combination.getUpSalingDetailsData().getUnit() + " " + AppUtils.formatDecimal(combination.getUpSalingDetailsData().getPrice()));
            }

        }

        if (!TextUtils.isEmpty(combination.getUpSalingDetailsData().getTax())) {
            tvFlexiTax.setText("(" + combination.getUpSalingDetailsData().getTax() + ")");
        }

        if (!TextUtils.isEmpty(combination.getUpSalingDetailsData().getOfferSummary())) {

            // Split and coloured exactly as the base summary, with the same three-part minimum.
            String[] offerSummaryText = combination.getUpSalingDetailsData().getOfferSummary().split("\\|");
            SpannableString commaSpan;

            if (offerSummaryText != null) {

                if (offerSummaryText.length <= 3) {

                    commaSpan = new SpannableString(offerSummaryText[0] + "|" + offerSummaryText[1] + "|" + offerSummaryText[2]);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, offerSummaryText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length(), offerSummaryText[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            offerSummaryText[0].length() + 1, offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, offerSummaryText[0].length() + offerSummaryText[1].length() +
                                    offerSummaryText[2].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {

                    commaSpan = new SpannableString(offerSummaryText[0] + "|" + offerSummaryText[1] + "|" + offerSummaryText[2] + "|" + offerSummaryText[3]);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_internet)),
                            0, offerSummaryText[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length(), offerSummaryText[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_voice)),
                            offerSummaryText[0].length() + 1, offerSummaryText[0].length() + offerSummaryText[1].length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 1, offerSummaryText[0].length() + offerSummaryText[1].length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_sms)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + 2, offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 2,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_flexi_switch_default)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 2,
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    commaSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_flexi_service)),
                            offerSummaryText[0].length() + offerSummaryText[1].length() + offerSummaryText[2].length() + 3, offerSummaryText[0].length() +
                                    offerSummaryText[1].length() + offerSummaryText[2].length() + offerSummaryText[3].length() + 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                tvFlexiOfferSummary.setText(commaSpan);

            }
        }

        if (shakeMode == 0) {

            // Without shake-and-win only the savings are shown

            tvDiscountText.setVisibility(View.GONE);
            tvFlexiDiscount.setVisibility(View.GONE);
            tvUptoText.setVisibility(View.GONE);
            tvBonousText.setText(getString(R.string.savings));

            if (combination.getUpSalingDetailsData().getDiscount() != null) {

                tvFlexiBonous.setText(combination.getUpSalingDetailsData().getDiscount() + "%");
            }

        } else {

            // In shake mode the upsell's own bonus text replaces the base bonus.
            if (!TextUtils.isEmpty(combination.getBonousUpsaling())) {
                tvFlexiBonous.setText(combination.getBonousUpsaling());
            }

            if (combination.getUpSalingDetailsData().getDiscount() != null) {

                tvFlexiDiscount.setText(combination.getUpSalingDetailsData().getDiscount() + "%");
            }


        }

        if (combination.getUpSalingDetailsData().getTax() != null) {

            tvTotalPrice.setText(getString(R.string.total) + " (" + combination.getUpSalingDetailsData().getTax() + ")");
        }


        //Bind Available Balance
        if (dataManager.getHomeBalance() != null) {
            // Same cached balance as in bindPlanDetails, checked here against the upsell price.
            if (dataManager.getHomeBalance() != null &&
                    dataManager.getHomeBalance().getData() != null &&
                    dataManager.getHomeBalance().getData().getAttribute() != null &&
                    dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null) {
                BalancePrepaidDataAttributeMainBalance mainBalance = dataManager.getHomeBalance().getData().getAttribute().getMainBalance();

                if (mainBalance.getCurrency() != null && mainBalance.getAvailableTotalBalance() != null) {

                    String currency = mainBalance.getCurrency() + " " + AppUtils.formatAmount(mainBalance.getAvailableTotalBalance());
                    tvBalance.setText(currency);

                    //Check Balance
                    if (combination.getUpSalingDetailsData().getPrice() > mainBalance.getAvailableTotalBalance().intValue()) {//Low balance
                        // Ticking the upsell can disable buying and open the low-balance dialog
                        // even when the base plan fits the balance: a base price of 1000 and an
                        // upsell price of 1500 against a balance of 1200 reach this line only
                        // after ticking.
                        btnFlexiBuyNow.setClickable(false);
                        btnFlexiBuyNow.setEnabled(false);
                        showBalanceLowDialog();

                    }

                }


            }
        }

    }

    /**
     * Copies the base plan's internet, voice, validity, SMS and service texts into the selection
     * rows and the selected fields. Empty texts leave the previous row content in place.
     */
    private void bindPlanSelection() {

        if (!TextUtils.isEmpty(combination.getTvData())) {
            tvSelectedItemInternet.setText(combination.getTvData());
            selectedInternet = combination.getTvData();
        }

        if (!TextUtils.isEmpty(combination.getTvVoice())) {

            if (!TextUtils.isEmpty(combination.getType())) {

                // Type O labels voice as same-network, and any other non-empty type labels it as
                // any network. An empty type leaves the voice label as it was.
                if (combination.getType().equals("O")) {
                    //same-network voice label
                    tvVoice.setText(getString(R.string.voice) + "(" + getString(R.string.telenor_dash_telenor) + ")");


                } else {
                    //any networks msg append
                    tvVoice.setText(getString(R.string.voice) + "(" + getString(R.string.any_nnumber_single_line) + ")");
                }
            }

            tvSelectedItemVoice.setText(combination.getTvVoice());
            selectedVoice = combination.getTvVoice();

        }

        if (!TextUtils.isEmpty(combination.getTvValidity())) {
            tvSelectedItemValidity.setText(combination.getTvValidity());
            selectedValidity = combination.getTvValidity();

        }

        if (!TextUtils.isEmpty(combination.getTvSms())) {
            tvSelectedItemSMS.setText(combination.getTvSms());
            selectedSms = combination.getTvSms();

        }

        if (!TextUtils.isEmpty(combination.getTvService())) {
            tvSelectedItemService.setText(combination.getTvService());
            selectedService = combination.getTvService();

        }

        // The savings row shows the base discount as a percentage, so 20 gives 20%.
        if (combination.getDetailsData().getDiscount() != null) {
            tvSelectedItemSavings.setText(combination.getDetailsData().getDiscount() + "%");
        }
    }

    /**
     * Upsell counterpart of bindPlanSelection, using the upsell texts and upsell type.
     */
    private void bindUpsalingSelection() {

        AppLogger.logTagged("setPlanDetailsUpsaling", "Called");

        if (!TextUtils.isEmpty(combination.getTvDataUpsaling())) {
            tvSelectedItemInternet.setText(combination.getTvDataUpsaling());
            selectedInternet = combination.getTvDataUpsaling();
        }

        if (!TextUtils.isEmpty(combination.getTvVoiceUpsaling())) {

            if (!TextUtils.isEmpty(combination.getTypeUpsaling())) {

                if (combination.getTypeUpsaling().equals("O")) {
                    //same-network voice label
                    tvVoice.setText(getString(R.string.voice) + "(" + getString(R.string.telenor_dash_telenor) + ")");

                } else {
                    //any networks msg append
                    tvVoice.setText(getString(R.string.voice) + "(" + getString(R.string.any_nnumber_single_line) + ")");
                }

            }

            tvSelectedItemVoice.setText(combination.getTvVoiceUpsaling());
            selectedVoice = combination.getTvVoiceUpsaling();

        }

        if (!TextUtils.isEmpty(combination.getTvValidityUpsaling())) {
            tvSelectedItemValidity.setText(combination.getTvValidityUpsaling());
            selectedValidity = combination.getTvValidityUpsaling();

        }

        if (!TextUtils.isEmpty(combination.getTvSmsUpsaling())) {
            tvSelectedItemSMS.setText(combination.getTvSmsUpsaling());
            selectedSms = combination.getTvSmsUpsaling();

        }

        if (!TextUtils.isEmpty(combination.getTvServiceUpsaling())) {
            tvSelectedItemService.setText(combination.getTvServiceUpsaling());
            selectedService = combination.getTvServiceUpsaling();

        }

        if (combination.getUpSalingDetailsData().getDiscount() != null) {
            tvSelectedItemSavings.setText(combination.getUpSalingDetailsData().getDiscount() + "%");
        }
    }

    // Turns a number with the 95 country prefix into the local 0 form
    private String normalizeMsisdn(String msisdn) {
        // Example: 959123456789 has length 12 and starts with 95, so it becomes 09123456789. A
        // number of 10 characters or fewer, or one not starting with 95, is returned unchanged.
        return msisdn.length() > 10 && msisdn.substring(0, 2).equals("95") ? "0" + msisdn.substring(2) : msisdn;
    }

    /**
     * Buys the plan for the user's own number, for a gift number directly, or for a gift through
     * OTP verification, depending on cbGift and the OTP flag. The upsell combination and price are
     * used only when the box is ticked and the upsell id and details both exist.
     */
    @OnClick
    void btnFlexiBuyNowClick() {
        // A tap is dropped when dataManager.isThrottleElapsed returns false, and the analytics
        // event is logged only for taps that pass.
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;

        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FlexiPlan_Confirm_purchase");

        if (cbGift.isChecked()) {

            if (dataManager.isFlexiGiftOtp()) {//Otp
                String otpText = getOtpCode();
                String phoneNumber = etGiftNumber.getText().toString();

                // Verification needs the request id from showOtpRequested, exactly four OTP
                // characters and a non-empty gift number. Otherwise only a toast is shown and the
                // button stays enabled.
                if (requestId != null && otpText.length() == 4 && !phoneNumber.isEmpty()) {
                    btnFlexiBuyNow.setEnabled(false);
                    // The OTP is sent with the saved request id, and the outcome comes back
                    // through one of the view callbacks.
                    purchasePresenter.verifyOtp(requestId, otpText);

                } else {
                    Toast.makeText(requireContext(), R.string.msg_empty_gift_number, Toast.LENGTH_SHORT).show();
                }


            } else {//Normal - Immediate

                String recipientMsisdn = etGiftNumber.getText().toString();
                if (!TextUtils.isEmpty(recipientMsisdn)) {

                    // Empty and invalid numbers both end in the same toast and send nothing.
                    if (isValidMyanmarNumber(recipientMsisdn)) {

                        if (checkBoxUpsaling.isChecked() && !TextUtils.isEmpty(combination.getUpsalingCombination()) && combination.getUpSalingDetailsData() != null) {

                            btnFlexiBuyNow.setEnabled(false);
                            // The last argument is 1 on the gift paths here and 0 on the
                            // own-number paths below.
                            purchasePresenter.buyFlexiplan(combination.getUpsalingCombination(), recipientMsisdn, combination.getUpSalingDetailsData().getPrice(), 1);

                        } else {

                            //Original Plan
                            btnFlexiBuyNow.setEnabled(false);
                            purchasePresenter.buyFlexiplan(combination.getCombination(), recipientMsisdn, combination.getDetailsData().getPrice(), 1);

                        }

                    } else {

                        Toast.makeText(getActivity(), getString(R.string.please_insert_valid_gift_number), Toast.LENGTH_SHORT).show();

                    }


                } else {

                    Toast.makeText(getActivity(), getString(R.string.please_insert_valid_gift_number), Toast.LENGTH_SHORT).show();

                }
            }

        } else {

            if (checkBoxUpsaling.isChecked() && !TextUtils.isEmpty(combination.getUpsalingCombination()) && combination.getUpSalingDetailsData() != null) {

                btnFlexiBuyNow.setEnabled(false);
                // An own-number purchase sends dataManager.getMsisdn as the recipient in its
                // stored form, not the normalised form shown on screen.
                purchasePresenter.buyFlexiplan(combination.getUpsalingCombination(), dataManager.getMsisdn(), combination.getUpSalingDetailsData().getPrice(), 0);

            } else {

                //Original Package
                btnFlexiBuyNow.setEnabled(false);
                purchasePresenter.buyFlexiplan(combination.getCombination(), dataManager.getMsisdn(), combination.getDetailsData().getPrice(), 0);
            }
        }
    }

    /**
     * Sends the gift request that leads to the OTP, using the same upsell-or-base choice as Buy
     * Now. An invalid number does nothing; a valid one also starts the SMS retriever and locks the
     * choices.
     */
    @OnClick
    void btnGetOtpClick() {

        String recipientMsisdn = etGiftNumber.getText().toString();
        if (isValidMyanmarNumber(recipientMsisdn)) {

            if (checkBoxUpsaling.isChecked() && !TextUtils.isEmpty(combination.getUpsalingCombination()) && combination.getUpSalingDetailsData() != null) {
                purchasePresenter.giftFlexiplan(combination.getUpsalingCombination(), recipientMsisdn, combination.getUpSalingDetailsData().getPrice(), 1);

            } else {
                purchasePresenter.giftFlexiplan(combination.getCombination(), recipientMsisdn, combination.getDetailsData().getPrice(), 1);
            }

            // The SMS retriever is started only when AppUtils.getPlayServicesVersion reports at
            // least 10200000. Otherwise the code has to be typed by hand.
            if (AppUtils.getPlayServicesVersion(requireActivity()) >= 10200000) {
                startSmsRetriever();
            }

            // Get OTP, the gift box and the upsell box are disabled, so the plan and gift mode
            // stay as they were when the OTP was requested.
            btnGetOtp.setEnabled(false);
            cbGift.setEnabled(false);
            checkBoxUpsaling.setEnabled(false);

        }


    }

    /**
     * Toggles the terms text under the icon. Nothing happens when the arguments hold no tnc
     * string, and the tap is throttled like Buy Now.
     */
    @OnClick
    void imgViewTermsAndCOnClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;

        if (getArguments() != null && getArguments().getString("tnc") != null) {

            if (termsExpanded) {

                termsExpanded = false;

                tvTermsAndCondition.setVisibility(View.GONE);
                imgViewTermsAndCOn.setImageResource(R.drawable.icon_plus);

            } else {

                termsExpanded = true;

                tvTermsAndCondition.setVisibility(View.VISIBLE);
                // The terms are HTML and are set again on every expand. Web addresses in them
                // become links, and the HTML's own links stay.
                AppUtilsKt.setHtmlWithLinks(tvTermsAndCondition, getArguments().getString("tnc"));
                imgViewTermsAndCOn.setImageResource(R.drawable.icon_minus);
            }
        }
    }

    /**
     * Entry to the contact picker: it asks for the contacts permission first, and pickContact runs
     * only once that permission is granted.
     */
    @OnClick
    void ivContactClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) return;
        requestContactPermission();
    }

    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult respectively.
     */
    protected final int contactsPermissionCode = 2;
    protected final int pickContactCode = 1;

    /**
     * For the contacts request, it opens the picker when the first result is granted and shows a
     * toast otherwise. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.logTagged("onRequestPermissionsResult", "TopUP " + new Gson().toJson(grantResults));
        switch (requestCode) {
            case contactsPermissionCode:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    pickContact();
                } else {
                    Toast.makeText(getActivity(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Below Android 6.0 the permission comes with the install, so the picker opens at once. From
     * 6.0 on, the runtime READ_CONTACTS check decides between opening the picker and asking for
     * permission.
     */
    @Override
    protected void requestContactPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, contactsPermissionCode);
            } else {
                pickContact();
            }

        } else {
            pickContact();
        }
    }

    /**
     * Creates and attaches the presenter, copies the two flags from the arguments, binds the plan
     * if its JSON is present, and hides the terms row when there is no tnc text. The shake
     * detector is created here but not started.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click handlers call purchasePresenter directly, so it must exist and be attached
        // before any tap arrives.
        purchasePresenter = new FlexiplanPresenter(dataManager);
        purchasePresenter.attachView(this);


        if (getArguments() != null) {

            // The flags are read before bindDetails because both decide which views it shows.
            shakeMode = getArguments().getInt("isflexiShakeNwin", 0);
            giftEnabled = getArguments().getInt("isflexiGiftEnable", 0);

            AppLogger.logTagged("checkDisabled", "shalshake - " + shakeMode + ", GiftEnable - " + giftEnabled);

            if (getArguments().getString("detailsCombination") != null) {
                bindDetails();
            }

            // Without tnc text the whole terms row is hidden, and the terms icon handler also
            // returns early.
            if (getArguments().getString("tnc") == null) {
                rlTermsAndCon.setVisibility(View.GONE);
            }

        }

        // The detector is created once here; showShakeDialog starts it on this sensor manager.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flexiplan_details;
    }

    /**
     * Sets the subtitle and the dashboard state through the base class each time the screen
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getResources().getString(R.string.flexiplan));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }

    /**
     * Watchers are attached after the views are bound. The service row is shown or hidden from the
     * stored flexiplan JSON.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etGiftNumber.addTextChangedListener(giftNumberWatcher);
        etOtp1.addTextChangedListener(otp1Watcher);
        etOtp2.addTextChangedListener(otp2Watcher);
        etOtp3.addTextChangedListener(otp3Watcher);
        etOtp4.addTextChangedListener(otp4Watcher);

        // The stored flexiplan JSON must parse to an object with data and attribute. Only its
        // isflexiServicesEnable value matters here: 1 shows the service row, and null or any other
        // value hides it.
        Flexiplan flexiplan = new Gson().fromJson(dataManager.getFlexiplanJson(), Flexiplan.class);

        if (flexiplan.getData().getAttribute().getIsflexiServicesEnable() != null &&
                flexiplan.getData().getAttribute().getIsflexiServicesEnable() == 1) {

            containerViewService.setVisibility(View.VISIBLE);
            containerViewServiceSeparator.setVisibility(View.VISIBLE);

        } else {

            containerViewService.setVisibility(View.GONE);
            containerViewServiceSeparator.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for a new OTP with the saved request type and id. It does nothing before
     * showOtpRequested has stored them.
     */
    @OnClick
    void tvResendOtpClick() {

        if (requestType != null && requestId != null) {
            // The link stays unclickable until a callback makes it clickable again: a success
            // restarts the countdown, and a failure restores it if no countdown is running.
            tvResendOtp.setClickable(false);
            purchasePresenter.resendOtp(requestType, requestId);
        }

    }

    /**
     * Stores the OTP request details from the server and starts the resend countdown. A response
     * without data or attribute changes nothing, and purchaseStatus is not used.
     */
    @Override
    public void showOtpRequested(RequestOtpResponse response, int purchaseStatus) {
        if (response != null && response.getData() != null && response.getData().getAttribute() != null) {

            if (dataManager.getMsisdn() != null && !TextUtils.isEmpty(dataManager.getMsisdn())) {
                // The notice names the number stored in dataManager, the same one used for
                // own-number purchases.
                String otpSent = "We have sent an OTP to\n" + dataManager.getMsisdn();
                tvOtpSent.setText(otpSent);
            }

            // The countdown length comes from the server: an interval of 45 shows 00:45 on the
            // first tick.
            resendCountdown = response.getData().getAttribute().getResendInterval();
            requestId = response.getData().getAttribute().getRequestId();
            requestType = response.getData().getAttribute().getRequestType();

            // If a countdown is already running, only its remaining seconds are replaced.
            startOtpCountdown();

        }
    }

    /**
     * For a response carrying data, it shows any message as a long toast and restarts the
     * 30-second countdown. A null or partial response makes the resend link clickable again unless
     * a countdown is still running.
     */
    @Override
    public void onBalanceTransferred(BalanceTransfer response) {
        if (!isAdded() || getView() == null) return;
        if (response != null && response.getData() != null &&
                response.getData().getAttribute() != null) {

            if (response.getData().getAttribute().getResponse() != null &&
                    !TextUtils.isEmpty(response.getData().getAttribute().getResponse().getMessage())) {

                Toast.makeText(getActivity(), response.getData().getAttribute().getResponse().getMessage(),
                        Toast.LENGTH_LONG).show();
            }

            //start 30 sec again
            resendCountdown = 30;
            // startOtpCountdown starts nothing while countdownHandler is set, so a running loop
            // simply continues from the reset value.
            startOtpCountdown();

        } else if (countdownHandler == null) {
            tvResendOtp.setClickable(true);
        }
    }


    /**
     * Routes the purchase result. A null reply only refreshes and a server mStatus of 0 shows the
     * failure dialog. purchaseStatus 202 shows success, 200 with a request id opens the shake
     * flow, and any other value shows success.
     */
    @Override
    public void onFlexiplanBought(BuyFlexiplan buyFlexiplan, int purchaseStatus) {
        if (!isAdded() || getView() == null) return;
        // A null reply only refreshes the data, and no dialog is shown.
        if (buyFlexiplan == null) {

            refreshData();
            return;

        }

        // The history record is written before the status check, so one is saved for every
        // non-null reply.
        addToHistory();

        // An mStatus of 0 in the reply means failure regardless of purchaseStatus. Title and
        // message fall back to failureMessage and a fixed text when absent.
        if (buyFlexiplan.getData() != null && buyFlexiplan.getData().getAttribute() != null &&
                buyFlexiplan.getData().getAttribute().getmStatus() != null &&
                buyFlexiplan.getData().getAttribute().getmStatus() == 0) {

            refreshData();

            if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getTitle()) && !TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {

                showPurchaseFailedDialog(buyFlexiplan.getData().getAttribute().getTitle(),
                        buyFlexiplan.getData().getAttribute().getMessage());

            } else if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {
                showPurchaseFailedDialog(failureMessage, buyFlexiplan.getData().getAttribute().getMessage());

            } else {
                showPurchaseFailedDialog(failureMessage, "Your purchase failed. Please try again");

            }

            return;

        }
        // On 202 the success dialog uses the server title and message when present, and Success
        // with a fixed text otherwise.
        if (purchaseStatus == 202) {//Success
            //Normal Purchased flexiplan

            refreshData();

            if (buyFlexiplan.getData() != null && buyFlexiplan.getData().getAttribute() != null) {

                if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getTitle()) && !TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {
                    showPurchaseSuccessDialog(buyFlexiplan.getData().getAttribute().getTitle(), buyFlexiplan.getData().getAttribute().getMessage());

                } else if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {
                    showPurchaseSuccessDialog("Success", buyFlexiplan.getData().getAttribute().getMessage());

                } else {
                    showPurchaseSuccessDialog("Success", "You are successfully purchase\nyour flexi plan. Enjoy!");

                }

            } else {

                showPurchaseSuccessDialog("Success", "You are successfully purchase\nyour flexi plan. Enjoy!");
            }


        } else if (purchaseStatus == 200) {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "FlexiPlan_Shake");

            // With a request id the purchase continues to shake-and-win; without one it is treated
            // as a plain success.
            if (buyFlexiplan.getData() != null && buyFlexiplan.getData().getAttribute() != null &&
                    buyFlexiplan.getData().getAttribute().getRequestId() != null) {

                // The request id is kept in dataManager (flexiplanRequestId). hearShake and
                // autoShakeRunnable read it back to ask for the shake-and-win result.
                dataManager.setFlexiplanRequestId(buyFlexiplan.getData().getAttribute().getRequestId());


                // The server's delay is in seconds: 3 waits 3000 ms before refreshing and opening
                // the shake dialog.
                if (buyFlexiplan.getData().getAttribute().getDelay() != null) {

                    Handler openHandler = new Handler();
                    openHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed run checks the fragment again, since the user may have
                            // left during the delay.
                            if (isAdded() && getView() != null) {
                                refreshData();
                                showShakeDialog();
                            }
                        }
                    }, buyFlexiplan.getData().getAttribute().getDelay() * 1000);

                } else {

                    refreshData();
                    showShakeDialog();
                }


            } else {
                //Plan success

                refreshData();

                showPurchaseSuccessDialog("Success", "You are successfully purchase\nyour flexi plan. Enjoy!");

                btnFlexiBuyNow.setEnabled(true);
            }

        } else {

            refreshData();

            if (buyFlexiplan.getData() != null && buyFlexiplan.getData().getAttribute() != null) {

                if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getTitle()) && !TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {
                    showPurchaseSuccessDialog(buyFlexiplan.getData().getAttribute().getTitle(), buyFlexiplan.getData().getAttribute().getMessage());

                } else if (!TextUtils.isEmpty(buyFlexiplan.getData().getAttribute().getMessage())) {
                    showPurchaseSuccessDialog("Success", buyFlexiplan.getData().getAttribute().getMessage());

                } else {
                    showPurchaseSuccessDialog("Success", "You are successfully purchase\nyour flexi plan. Enjoy!");

                }

            } else {

                showPurchaseSuccessDialog("Success", "You are successfully purchase\nyour flexi plan. Enjoy!");
            }

            btnFlexiBuyNow.setEnabled(true);

        }

    }

    /**
     * Failure dialog that reuses the low-balance layout with its OK button hidden. The title and
     * HTML description come from the caller.
     */
    private void showPurchaseFailedDialog(String message, String description) {

        final View purchaseFailedDialog = getLayoutInflater().inflate(R.layout.dialog_layout_flexiplan_balance_low, null, false);
        final AlertDialog flexiplanFailedAlertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(purchaseFailedDialog).setCancelable(false).show();

        final Button btnOk = purchaseFailedDialog.findViewById(R.id.btnOK);
        btnOk.setVisibility(View.GONE);

        final TextView tvTitleMessage = purchaseFailedDialog.findViewById(R.id.tvTitle);
        final TextView tvDescription = purchaseFailedDialog.findViewById(R.id.tvPackDescription);

        tvTitleMessage.setText(message);
        // Html.fromHtml renders tags in the server message, so a br tag becomes a line break.
        tvDescription.setText(Html.fromHtml(description));

        final View imgDismissDialog = purchaseFailedDialog.findViewById(R.id.imgDismissDialog);

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross also pops the activity's back stack immediately. Close only
                // dismisses and keeps this screen.
                flexiplanFailedAlertDialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });

        final View btnCloseDialog = purchaseFailedDialog.findViewById(R.id.btnClose);

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexiplanFailedAlertDialog.dismiss();
            }
        });
    }

    /**
     * Success dialog; both of its buttons dismiss it and go to the dashboard through
     * openDashboardMain. DigitalTracker.trackFlexiPlanPurchase is called each time it is shown.
     */
    private void showPurchaseSuccessDialog(String message, String description) {
        DigitalTracker.INSTANCE.trackFlexiPlanPurchase();

        final View purchaseSuccessDialog = getLayoutInflater().inflate(R.layout.dialog_layout_flexiplan_buy_success, null, false);

        final AlertDialog flexiplanAlertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(purchaseSuccessDialog).setCancelable(false).show();

        final ImageView imgQuestion = purchaseSuccessDialog.findViewById(R.id.imgQuestionMark);
        imgQuestion.setVisibility(View.GONE);

        final TextView tvTitleMessage = purchaseSuccessDialog.findViewById(R.id.tvTitle);
        final TextView tvDescription = purchaseSuccessDialog.findViewById(R.id.tvPackDescription);

        tvTitleMessage.setText(message);
        tvDescription.setText(Html.fromHtml(description));

        final View imgDismissDialog = purchaseSuccessDialog.findViewById(R.id.imgDismissDialog);

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexiplanAlertDialog.dismiss();
                openDashboardMain();
            }
        });

        final View btnCloseDialog = purchaseSuccessDialog.findViewById(R.id.btnOK);

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexiplanAlertDialog.dismiss();
                openDashboardMain();
            }
        });
    }

    /**
     * Result of flexiShakeAndWin. A successful reply with a message opens the win dialog, and
     * every other case goes straight to the dashboard.
     */
    @Override
    public void onPackBought(BuyPack buyPackResponse, boolean isSuccess) {
        if (!isAdded() || getView() == null) return;
        if (isSuccess && buyPackResponse != null) {

            if (buyPackResponse.getData() != null && buyPackResponse.getData().getAttribute() != null) {

                if (!TextUtils.isEmpty(buyPackResponse.getData().getAttribute().getMessage())) {
                    showShakeWinDialog(buyPackResponse.getData().getAttribute().getMessage());
                } else {

                    openDashboardMain();
                }

            } else {
                openDashboardMain();
            }

        } else {

            openDashboardMain();

        }
    }


    /**
     * Plays the win sound once and shows the win message as HTML, with a cross that leads to the
     * dashboard and a share action.
     */
    private void showShakeWinDialog(String message) {

        playSoundOnce(R.raw.win_sound);

        final View dialogShakeWin = getLayoutInflater().inflate(R.layout.dialog_layout_shake_win_success, null, false);
        final AlertDialog shakeWinAlertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogShakeWin).setCancelable(false).show();
        final TextView tvTitleMessage = dialogShakeWin.findViewById(R.id.tvDescription);
        final TextView txtFacebookShare = dialogShakeWin.findViewById(R.id.tvFacebookShare);
        final ImageView imgDismissDialogCross = dialogShakeWin.findViewById(R.id.imgDismissDialogCross);
        tvTitleMessage.setText(Html.fromHtml(message));

        final View imgDismissDialog = dialogShakeWin.findViewById(R.id.imgDismissDialogCross);

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shakeWinAlertDialog.dismiss();
                openDashboardMain();
            }
        });

        final View btnFacebookShare = dialogShakeWin.findViewById(R.id.tvFacebookShare);

        btnFacebookShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cross and the share text are hidden before the dialog is captured, so the
                // shared bitmap shows only the message. Any capture or share error is logged, and
                // the dialog still closes.
                imgDismissDialogCross.setVisibility(View.GONE);
                txtFacebookShare.setVisibility(View.GONE);
                try {

                    Bitmap sharedBitmap = AppUtils.getBitmapFromView(dialogShakeWin);
                    shareToFacebook(sharedBitmap);

                } catch (Exception e) {
                    AppLogger.logTagged("shalshakeFacebookShare", e.getMessage());
                    e.printStackTrace();
                }

                // Closing after sharing does not call openDashboardMain, unlike the cross.
                shakeWinAlertDialog.dismiss();
            }
        });
    }

    /**
     * Builds a single-photo share with the FlexiPlan hashtag and lets the Facebook ShareDialog
     * pick its mode.
     */
    private void shareToFacebook(Bitmap bitmapImage) {
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(bitmapImage)
                .build();

        ShareHashtag sharePhotoContent = new ShareHashtag.Builder().setHashtag("#FlexiPlan").build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .setShareHashtag(sharePhotoContent)
                .addPhoto(sharePhoto)
                .build();

        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    // Closes the shake dialog and requests the shake-and-win result
    @Override
    public void hearShake() {

        // Dismissing also runs the dialog's dismiss listener, which stops the detector and removes
        // the auto-shake too.
        if (shakeDialog != null && shakeDialog.isShowing()) {
            shakeDialog.dismiss();
        }

        // Removing the pending auto-shake keeps the result from being requested a second time by
        // the timer.
        if (shakeHandler != null) {
            shakeHandler.removeCallbacks(autoShakeRunnable);
        }

        if (shakeDetector != null) {
            shakeDetector.stop();
        }

        // The request id saved in onFlexiplanBought identifies the shake-and-win request, and its
        // reply reaches onPackBought.
        if (dataManager.getFlexiplanRequestId() != null) {
            purchasePresenter.flexiShakeAndWin(dataManager.getFlexiplanRequestId());

        }
    }

    /**
     * Lets the user try again: Buy Now is enabled and the OTP boxes are emptied.
     */
    @Override
    public void onPurchaseCancelled() {
        if (getView() == null) return;

        btnFlexiBuyNow.setEnabled(true);

        //Flexiplan Cancelled
        clearOtpFields();

    }

    /**
     * After any presenter error it resets the OTP boxes and Buy Now, then shows the server message
     * or failureMessage.
     */
    @Override
    public void showError(String message) {
        if (!isAdded() || getView() == null) return;

        clearOtpFields();

        btnFlexiBuyNow.setEnabled(true);
        // A failed resend makes the link clickable again unless a countdown will.
        if (countdownHandler == null) tvResendOtp.setClickable(true);

        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), failureMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handler bound to the thread that creates the fragment; it holds the pending auto-shake.
     */
    private Handler shakeHandler = new Handler();

    /**
     * Fallback when the user does not shake within the configured time. It closes the dialog,
     * stops the detector and requests the result in the same way as hearShake.
     */
    private Runnable autoShakeRunnable = new Runnable() {
        @Override
        public void run() {

            if (shakeDialog != null && shakeDialog.isShowing()) {
                shakeDialog.dismiss();
            }

            if (shakeDetector != null) {
                shakeDetector.stop();
            }

            // As in hearShake: whichever runs first closes the dialog and leaves no auto-shake run
            // pending.
            shakeHandler.removeCallbacks(autoShakeRunnable);

            if ((dataManager.getFlexiplanRequestId() != null)) {

                purchasePresenter.flexiShakeAndWin(dataManager.getFlexiplanRequestId());
            }
        }
    };


    /**
     * One tick of the resend countdown. While seconds remain, it hides the resend link, shows the
     * remaining time and reposts itself after a second. At zero it shows the link and ends the
     * loop.
     */
    private void tickResendCountdown() {
        // Returning without reposting ends the loop once the fragment is detached or its view is
        // gone; the handler is cleared so a later startOtpCountdown begins a new loop.
        if (!isAdded() || getView() == null) {
            countdownHandler = null;
            return;
        }
        if (resendCountdown > 0) {
            // fetch OTP button is disabled
            tvResendOtp.setClickable(false);
            tvResendOtp.setEnabled(false);
            tvResendOtp.setVisibility(View.GONE);

            // Two-digit values print directly and single digits get a leading zero: 30 shows 00:30
            // and 5 shows 00:05. The prefix is 00: for every value, so 90 would show 00:90.
            if (resendCountdown > 9) {
                tvDontGetOtp.setText("Don’t get OTP? 00:" + resendCountdown);
            } else {
                tvDontGetOtp.setText("Don’t get OTP? 00:0" + resendCountdown);
            }


            // The value is lowered after display. A start of 30 shows 30 down to 1, and the link
            // appears on the next tick, about 30 seconds after the first.
            resendCountdown -= 1;
            countdownHandler.postDelayed(countdownRunnable, 1000);
        } else {
            // fetch OTP button is enabled
            tvResendOtp.setClickable(true);
            tvResendOtp.setEnabled(true);
            tvResendOtp.setVisibility(View.VISIBLE);
            tvDontGetOtp.setText("Don’t get OTP?");

            // stop countdown
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;

        }
    }

    /**
     * Opens the shake dialog: it plays the start sound, starts the detector, schedules the
     * auto-shake and fills the bonus labels. Its dismiss listener stops both the detector and the
     * auto-shake.
     */
    private void showShakeDialog() {

        DigitalTracker.INSTANCE.trackFlexiPlanPurchase();

        playSoundOnce(R.raw.shake_and_win_start_sound);

        final View dialogShakeWin = getLayoutInflater().inflate(R.layout.dialog_layout_shake_win_flexiplan, null, false);

        final RelativeLayout rlShalShakeData = dialogShakeWin.findViewById(R.id.rlShalShakeData);
        final RelativeLayout rlShalShakeVoice = dialogShakeWin.findViewById(R.id.rlShalShakeVoice);

        // Both panels are hidden here; setupShakeViews shows the voice panel afterwards.
        rlShalShakeData.setVisibility(View.GONE);
        rlShalShakeVoice.setVisibility(View.GONE);

        // Detection starts before the dialog is shown, so a shake right away already reaches
        // hearShake.
        if (shakeDetector != null) {
            shakeDetector.start(sensorManager);
        }

        shakeDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogShakeWin).
                setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        if (shakeDetector != null) {
                            shakeDetector.stop();
                        }

                        if (shakeHandler != null) {
                            shakeHandler.removeCallbacks(autoShakeRunnable);
                        }

                    }
                }).setCancelable(false).show();

        if (shakeHandler != null) {

            // Any earlier pending auto-shake is removed first, so only one is scheduled.
            shakeHandler.removeCallbacks(autoShakeRunnable);

            if (dataManager != null &&
                    dataManager.getCommonApiSettings() != null &&
                    dataManager.getCommonApiSettings().getAutoShakeNwinSec() != null) {

                // The wait comes from the common API settings in seconds: 5 schedules the
                // auto-shake after 5000 ms. Without the setting the wait is 4000 ms.
                shakeHandler.postDelayed(autoShakeRunnable, (dataManager.getCommonApiSettings().getAutoShakeNwinSec() * 1000));

            } else {

                shakeHandler.postDelayed(autoShakeRunnable, 4000);
            }

        }

        setupShakeViews(dialogShakeWin);

    }

    /**
     * Shows the animated image and the voice panel and fills its four corner labels. The upsell
     * shake bonus is used when the upsell box is ticked and that bonus exists; otherwise the base
     * shake bonus is used. Empty texts keep the layout's own text.
     */
    private void setupShakeViews(View dialogShakeWin) {

        RelativeLayout rlShakeData = dialogShakeWin.findViewById(R.id.rlShalShakeData);
        RelativeLayout rlShakeVoice = dialogShakeWin.findViewById(R.id.rlShalShakeVoice);

        final ImageView imgDismissDialog = dialogShakeWin.findViewById(R.id.imgDismissDialog);

        // The GIF is loaded into the view with id imgDismissDialog, with disk caching off.
        Glide.with(getActivity()).load(R.raw.gif_shal_shake_flexiplan).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imgDismissDialog);

        rlShakeData.setVisibility(View.GONE);
        rlShakeVoice.setVisibility(View.VISIBLE);

        //Default will be voice

        final TextView tvVoiceLeftTop = dialogShakeWin.findViewById(R.id.tvVoiceLeftTop);
        final TextView tvVoiceLeftBottom = dialogShakeWin.findViewById(R.id.tvVoiceLeftBottom);
        final TextView tvVoiceRightTop = dialogShakeWin.findViewById(R.id.tvVoiceRightTop);
        final TextView tvVoiceRightBottom = dialogShakeWin.findViewById(R.id.tvVoiceRightBottom);

        if (checkBoxUpsaling.isChecked() && combination.getFlexiShakeBonusUpsaling() != null) {

            if (!TextUtils.isEmpty(combination.getFlexiShakeBonusUpsaling().getLeftDown())) {
                tvVoiceLeftBottom.setText(combination.getFlexiShakeBonusUpsaling().getLeftDown());
            }

            if (!TextUtils.isEmpty(combination.getFlexiShakeBonusUpsaling().getLeftUp())) {
                tvVoiceLeftTop.setText(combination.getFlexiShakeBonusUpsaling().getLeftUp());
            }

            if (!TextUtils.isEmpty(combination.getFlexiShakeBonusUpsaling().getRightDown())) {
                tvVoiceRightBottom.setText(combination.getFlexiShakeBonusUpsaling().getRightDown());
            }

            if (!TextUtils.isEmpty(combination.getFlexiShakeBonusUpsaling().getRightUp())) {
                tvVoiceRightTop.setText(combination.getFlexiShakeBonusUpsaling().getRightUp());
            }

        } else {

            if (combination.getFlexiShakeBonus() != null) {

                if (!TextUtils.isEmpty(combination.getFlexiShakeBonus().getLeftDown())) {
                    tvVoiceLeftBottom.setText(combination.getFlexiShakeBonus().getLeftDown());
                }

                if (!TextUtils.isEmpty(combination.getFlexiShakeBonus().getLeftUp())) {
                    tvVoiceLeftTop.setText(combination.getFlexiShakeBonus().getLeftUp());
                }

                if (!TextUtils.isEmpty(combination.getFlexiShakeBonus().getRightDown())) {
                    tvVoiceRightBottom.setText(combination.getFlexiShakeBonus().getRightDown());
                }

                if (!TextUtils.isEmpty(combination.getFlexiShakeBonus().getRightUp())) {
                    tvVoiceRightTop.setText(combination.getFlexiShakeBonus().getRightUp());
                }
            }

        }


    }

    /**
     * Blocks the purchase. The cross and Close leave this screen by popping the back stack. OK
     * pops it and then opens TopUpFragment in the container with its own back-stack entry.
     */
    private void showBalanceLowDialog() {
        if (getView() == null) return;

        final View dialogFlexiplanLowBalance = getLayoutInflater().inflate(R.layout.dialog_layout_flexiplan_balance_low, null, false);
        final AlertDialog flexiPlanAlertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogFlexiplanLowBalance).setCancelable(false).show();

        final View imgDismissDialog = dialogFlexiplanLowBalance.findViewById(R.id.imgDismissDialog);

        imgDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexiPlanAlertDialog.dismiss();
                // The dialog can outlive the fragment, so the back stack is touched only while the
                // fragment is still added.
                if (!isAdded()) return;
                getParentFragmentManager().popBackStackImmediate();
            }
        });

        final View btnCloseDialog = dialogFlexiplanLowBalance.findViewById(R.id.btnClose);

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flexiPlanAlertDialog.dismiss();
                if (!isAdded()) return;
                getParentFragmentManager().popBackStackImmediate();
            }
        });

        final View btnOkDialog = dialogFlexiplanLowBalance.findViewById(R.id.btnOK);

        btnOkDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flexiPlanAlertDialog.dismiss();
                if (!isAdded()) return;

                // The manager is kept in a local before popping, so the same manager adds
                // TopUpFragment even after this fragment has been removed.
                final FragmentManager fm = getParentFragmentManager();
                fm.popBackStackImmediate();

                final FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.container, TopUpFragment.newInstance(), "TopUpFragment");
                ft.addToBackStack(null);
                ft.commit();


            }
        });
    }

    /**
     * Starts the countdown loop only when none is running, and posts the first tick with no delay.
     * A second call during a loop does nothing, so callers change resendCountdown to restart from
     * a new value.
     */
    private void startOtpCountdown() {

        if (countdownHandler == null) {
            countdownHandler = new Handler();
            countdownHandler.postDelayed(countdownRunnable = () -> {
                tickResendCountdown();
            }, 0);
        }
    }


    /**
     * Concatenates the four boxes in order and skips empty ones, so the length shows how many
     * boxes hold text: 4, empty, 2, 9 gives 429.
     */
    private String getOtpCode() {

        String otp = "";

        if (!TextUtils.isEmpty(etOtp1.getText().toString())) {
            otp += etOtp1.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp2.getText().toString())) {
            otp += etOtp2.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp3.getText().toString())) {
            otp += etOtp3.getText().toString();
        }

        if (!TextUtils.isEmpty(etOtp4.getText().toString())) {
            otp += etOtp4.getText().toString();
        }

        return otp;
    }

    /**
     * Starts listening for one matching SMS, and registers the receiver only if the start
     * succeeds. A failed start adds nothing, so the code is then typed by hand.
     */
    private void startSmsRetriever() {

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());

        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(result -> {
            // Successfully started retriever, expect broadcast intent
            onSmsRetrieved(result);

        });
    }


    /**
     * Registers the receiver once the retriever has started; the Void result carries nothing.
     */
    private void onSmsRetrieved(Void result) {

        registerSmsReceiver();

    }

    /**
     * Fills the gift number from the picked contact. It looks up the contact's id and phone flag,
     * reads its first phone number, strips everything but digits, and accepts the number only if
     * isValidMyanmarNumber passes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagged("TopUpFragment", "onActivityResult");
        // A dismissed picker is ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case pickContactCode:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null && isAdded() && getView() != null) {
                            Uri contactUri = data.getData();

                            Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);

                            if (cursor != null && cursor.getCount() > 0) {
                                if (cursor.moveToFirst()) {
                                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                                    String has_phone_number = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                                    // HAS_PHONE_NUMBER is read as a string and parsed; 1 means the
                                    // contact has at least one number.
                                    if (Integer.valueOf(has_phone_number) == 1) {

                                        // Create query to get phone number by contact id
                                        Cursor phoneCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                                null,
                                                null);
                                        if (phoneCursor != null) {
                                            // Only the first phone row is used; the break after it
                                            // skips any others, whether or not that first number
                                            // was valid.
                                            while (phoneCursor.moveToNext()) {
                                                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                // For example, +95 9 123 456 789 becomes
                                                // 959123456789, and the space removal that follows
                                                // finds nothing left to remove.
                                                phoneNumber = phoneNumber.replaceAll("\\D+", "");
                                                phoneNumber = phoneNumber.replaceAll(" ", "");
                                                AppLogger.logTagged("PICK_CONTACT", phoneNumber);

                                                if (isValidMyanmarNumber(phoneNumber)) {
                                                    // From here on the field is limited to 14
                                                    // characters, and the cursor is placed after the
                                                    // number. Setting the text runs giftNumberWatcher,
                                                    // which enables Get OTP.
                                                    final InputFilter[] FilterArray = new InputFilter[1];
                                                    FilterArray[0] = new InputFilter.LengthFilter(14);

                                                    etGiftNumber.setFilters(FilterArray);
                                                    etGiftNumber.setText(phoneNumber);
                                                    etGiftNumber.setSelection(phoneNumber.length());

                                                } else {
                                                    Toast.makeText(getActivity(), "Invalid Number", Toast.LENGTH_SHORT).show();
                                                }

                                                break;
                                            }
                                            phoneCursor.close();
                                        }
                                    }
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    break;
            }
        }

    }

    /**
     * When the fragment itself is destroyed, it stops any pending countdown tick and unregisters
     * the SMS receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        unregisterSmsReceiver();

    }

    /**
     * Stops shake detection and any pending auto-shake when the view goes, so neither fires
     * against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        AppLogger.logTagged("HomeLife", "onDestroyView");
        if (shakeDetector != null) {
            shakeDetector.stop();
        }

        if (shakeHandler != null) {
            shakeHandler.removeCallbacks(autoShakeRunnable);
        }

        super.onDestroyView();
    }


    /**
     * Any error from unregistering is ignored, such as for a receiver that was never registered or
     * is no longer registered.
     */
    private void unregisterSmsReceiver() {
        try {
            if (smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers a new receiver for retrieved SMS after removing the previous one, so only the
     * latest instance listens. SmsRetriever.SEND_PERMISSION limits which senders can deliver to
     * it.
     */
    private void registerSmsReceiver() {
        if (!isAdded() || getView() == null) return;
        IntentFilter intentFilter = new IntentFilter();
        unregisterSmsReceiver();
        smsReceiver = new SmsRetrievedReceiver();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Returns the first four consecutive digits in the message, or null when the message is null
     * or has no such run.
     */
    private String extractOtp(String message) {
        // The empty-or-start group lets the pattern match anywhere, so it finds the first run of
        // four digits: Your code is 4821 gives 4821, and 123456 gives 1234.
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        String code = null;
        if (message != null) {
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                if (matcher.group().length() > 0 && matcher.group(0) != null) {
                    code = matcher.group(0);
                }
            }
        }

        return code;
    }

    /**
     * Fills the four boxes from a four-character code. A null code, a code of another length, or a
     * code arriving when there is no view is ignored.
     */
    private void fillOtpFields(String message) {
        if (!isAdded() || getView() == null) return;
        if (message == null) return;
        if (message.length() != 4) return;
        char otp1 = message.charAt(0);
        char otp2 = message.charAt(1);
        char otp3 = message.charAt(2);
        char otp4 = message.charAt(3);
        // Each setText runs that box's watcher, so once the last box is set the code has four
        // characters and Buy Now is enabled as if the code had been typed.
        etOtp1.setText(String.valueOf(otp1));
        etOtp2.setText(String.valueOf(otp2));
        etOtp3.setText(String.valueOf(otp3));
        etOtp4.setText(String.valueOf(otp4));

    }

    /**
     * Empties the boxes. The watchers see length 0 and do nothing, so Buy Now keeps whatever state
     * the caller sets.
     */
    private void clearOtpFields() {
        etOtp1.setText("");
        etOtp2.setText("");
        etOtp3.setText("");
        etOtp4.setText("");
    }

    /**
     * Receives SMS Retriever broadcasts. For a success or timeout status that carries a message,
     * it fills the OTP boxes with the first four-digit run found.
     */
    public class SmsRetrievedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts with any other action are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

                // Extract the SMS message from the Intent
                if (intent.getExtras() == null) {
                    return;
                }
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (smsRetrieverStatus == null) {
                    return;
                }

                int statusCode = smsRetrieverStatus.getStatusCode();
                // A TIMEOUT status carries no message, so the hasExtra check ends handling there.
                if (statusCode == CommonStatusCodes.SUCCESS || statusCode == CommonStatusCodes.TIMEOUT) {
                    if (intent.hasExtra(SmsRetriever.EXTRA_SMS_MESSAGE)) {
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                        // Extract the OTP code using regex
                        String optCode = extractOtp(message);

                        if (!TextUtils.isEmpty(optCode)) {
                            fillOtpFields(optCode);
                        }

                    }
                }
            }
        }
    }
}
