/*
 * Runs a top-up screen for a phone number, paid either with a voucher code (typed or scanned from
 * a QR code) or with a chosen amount through a list of payment services. Text watchers on the
 * number and code fields and the two radio buttons decide when the top-up button is enabled and
 * what its label says. btnTopUpClick then either sends the normalized number and code to
 * TopUpPresenter or opens TPayFragment for the selected service and amount. onTopUpResult,
 * onKyoThone and onKyoThoneCall log analytics and show success, error or KyoThone dialogs, most of
 * which lead back to the dashboard. onActivityCreated must create the presenter and set isPrepaid
 * before initViews attaches the watchers and prefills fields, because the watchers call the
 * presenter and several branches read isPrepaid.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.card.CardRedesignFragment;
import mm.cws.telenor.app.mvp.model.MyTmSergeantCallBack;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.mvp.model.balance.HomeBalanceDataAttributeLastMonthBill;
import mm.cws.telenor.app.mvp.model.dashboard.HomeDashboard;
import mm.cws.telenor.app.mvp.model.home.cards.GetCardsReDesignGetCardsReDesign;
import mm.cws.telenor.app.mvp.model.home.kyoThone.KyoThone;
import mm.cws.telenor.app.mvp.model.home.kyoThoneCall.KyoThoneCall;
import mm.cws.telenor.app.mvp.model.home.top_up.TopUp;
import mm.cws.telenor.app.mvp.presenter.topup.TopUpPresenter;
import mm.cws.telenor.app.mvp.view.QrCodeScannerActivity;
import mm.cws.telenor.app.mvp.view.home.balance_transfer_view.BalanceTransferFragment;
import mm.cws.telenor.app.mvp.view.shop.packs.PackTabsFragment;
import mm.cws.telenor.app.tpay.PaymentGateway;
import mm.cws.telenor.app.tpay.ServiceAdapter;
import mm.cws.telenor.app.tpay.TPayFragment;
import mm.cws.telenor.app.tpay.data.TPayServiceParcelable;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.DigitalTracker;

public class TopUpFragment extends HiltTopUpFragment implements TopUpView {

    @BindView(R.id.etUserNumber)
    EditText etUserNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.llVoucher)
    LinearLayout llVoucher;
    @BindView(R.id.rbUseVoucher)
    RadioButton rbUseVoucher;
    @BindView(R.id.rbOther)
    RadioButton rbOther;
    @BindView(R.id.llOther)
    LinearLayout llOther;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnTopUp)
    Button btnTopUp;
    @BindView(R.id.llCardsView)
    FragmentContainerView llCardsView;
    @BindView(R.id.llOutstanding)
    RelativeLayout llOutstanding;
    @BindView(R.id.tvOustandingText)
    TextView tvOustandingText;
    @BindView(R.id.tvOustandingAmount)
    TextView tvOustandingAmount;
    @BindView(R.id.llAmountOptions)
    LinearLayout llAmountOptions;

    @BindView(R.id.llPayOptions)
    LinearLayout llPayOptions;


    @BindView(R.id.tvPhoneNumberText)
    TextView tvPhoneNumberText;

    @BindView(R.id.rlViewKyoThone)
    RelativeLayout rlViewKyoThone;
    @BindView(R.id.rvTpay)
    RecyclerView rvTPay;
    @BindView(R.id.llPayOptionsOther)
    LinearLayout llPayOptionsOther;
    @BindView(R.id.llBalanceTransfer)
    LinearLayout llBalanceTransfer;
    @BindView(R.id.llChooseContact)
    LinearLayout llChooseContact;

    /**
     * Created in onActivityCreated; the text watchers, the KyoThone dialog and btnTopUpClick all
     * call it, so none of them may run before that point.
     */
    private TopUpPresenter presenter;
    private LinearLayout.LayoutParams fullWidthParams;
    private LinearLayout.LayoutParams wrapParams;
    /**
     * Fallback text for the toast in showError and the title of the generic error dialogs in
     * onKyoThoneCall.
     */
    private final String failedMessage = "Failed";
    private final int retryLimit = 3;
    private boolean isPrepaid;
    /**
     * Set only when the user confirms in the KyoThone dialog, just before presenter.applyKyoThone
     * is called.
     */
    private KyoThone kyoThone;
    /**
     * Amounts offered as chips in the other-amount mode; loadDenominations either points this at
     * the list from app settings or appends four defaults to the empty list created here.
     */
    ArrayList<Integer> denominations = new ArrayList<>();
    PaymentGateway tPayViewModel;

    /**
     * True for the voucher mode and false for the other-amount mode; it starts true to match
     * rbUseVoucher, which initViews checks, and it picks the branch in btnTopUpClick and the
     * analytics event names.
     */
    private boolean useVoucher = true;
    /**
     * Holds the normalized number from the last valid top-up click and is what launchTPay receives
     * in the other-amount mode.
     */
    private String baseNumber = null;
    String pendingCode = "";
    int lastSelected = 0;

    public TopUpFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the voucher field grouped with spaces and re-checks the button after every edit of the
     * code.
     */
    private final TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher detaches itself first because updateCodeText calls setText, which would
            // otherwise fire this watcher again and recurse; it is re-attached right after
            // formatting.
            etCode.removeTextChangedListener(this);

            // Spaces from the grouping are removed before regrouping and before counting digits,
            // so "12 3456" is treated as the six digits "123456".
            String cleanString = s.toString().replaceAll(" ", "");
            updateCodeText(cleanString);
            etCode.addTextChangedListener(this);
            // The number counts as valid only when it has more than four characters and matches
            // isValidNumber; both it and the digit count judged by presenter.isDigitCountValid
            // must pass to enable the button.
            int isPhoneNumberValid = 0;
            if (etUserNumber.getText().length()>4){
                if (isValidNumber(etUserNumber.getText().toString())){
                    isPhoneNumberValid = 1;
                }
            }
            boolean isCodeValid = presenter.isDigitCountValid(cleanString.length());
            setTopUpEnabled(isPhoneNumberValid != 0 && isCodeValid);
        }



        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing.
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing.
        }
    };

    /**
     * Re-checks the button whenever the phone number changes, with two ways to enable it: a valid
     * number plus a code whose space-free digit count the presenter accepts, or a valid number
     * while the other-amount section llOther is visible.
     */
    private final TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence phoneNumber, int start, int before, int count) {
            // The early return keeps the voucher case from being overridden by the second check,
            // which would disable the button whenever llOther is hidden.
            if (phoneNumber.length() > 4 && isValidNumber(phoneNumber.toString())){
               if (presenter.isDigitCountValid(etCode.getText().toString().replaceAll(" ", "").length())){
                   setTopUpEnabled(true);
                   return;
               }
            }
            setTopUpEnabled(phoneNumber.length() > 4 && isValidNumber(phoneNumber.toString()) && llOther.getVisibility() == View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing.
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing.
        }
    };
    /**
     * Groups a digit string as two digits, then blocks of four split by single spaces; for example
     * "1234567890" becomes "12 3456 7890", and a string of two characters or fewer comes back
     * unchanged.
     */
    private String formatCode(String s) {
        StringBuilder stringBuilder = new StringBuilder();
        if (s.length() <= 2) {
            stringBuilder.append(s);
        } else {
            stringBuilder.append(s.substring(0, 2));
            for (int i = 2; i < s.length(); i += 4) {
                stringBuilder.append(" ").append(s.substring(i, Math.min(s.length(), i + 4)));
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Writes the grouped form into etCode and moves the cursor to the end; it does nothing once
     * the fragment is detached or has no view, and nothing for an empty string, so clearing the
     * field is left alone.
     */
    private void updateCodeText(String cleanString) {
        if (isAdded() && getView() != null) {
            if (!cleanString.isEmpty()){
                String formattedCode = formatCode(cleanString);
                // Skipping setText when the text is already grouped avoids a needless text change
                // event and keeps the cursor where the user left it.
                if (!formattedCode.equals(etCode.getText().toString())) {
                    etCode.setText(formattedCode);
                }
                etCode.setSelection(etCode.length());
            }
        }
    }

    /**
     * Called from initViews before the fields are prefilled, so setting the own number and an
     * argument code already runs the button checks.
     */
    private void addTextWatchers() {
        etCode.addTextChangedListener(codeWatcher);
        etUserNumber.addTextChangedListener(numberWatcher);
    }

    /**
     * Runs when rbOther becomes checked and switches to the other-amount mode: the code is cleared
     * and disabled, llOther is shown, and the voucher radio is unchecked by hand because the two
     * buttons are managed by their listeners.
     */
    private void disableOtherMode() {
        useVoucher = false;
        // Clearing the code fires codeWatcher, which re-checks the button with an empty code
        // before the delayed step below decides its final state.
        etCode.setText(null);
        etCode.setClickable(false);
        etCode.setEnabled(false);
        llVoucher.setVisibility(View.VISIBLE);
        llOther.setVisibility(View.VISIBLE);
        rbUseVoucher.setChecked(false);
        // After a 200 ms delay the chips are built and the button is enabled for a non-empty valid
        // number longer than five characters; the isAdded and view checks stop this from touching
        // views if the fragment left in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getView() != null) {
                    addAmountChips();
                    setTopUpEnabled(!TextUtils.isEmpty(etUserNumber.getText().toString()) && etUserNumber.getText().length() > 5 && isValidNumber(etUserNumber.getText().toString()));
                }
            }
        }, 200);
    }

    /**
     * Rebuilds one chip per entry of denominations inside llAmountOptions with an animated
     * transition; removeAllViews first keeps repeated calls from stacking duplicate chips.
     */
    private void addAmountChips() {
        AppLogger.logTagged("addAmountChips", "called");
        androidx.transition.TransitionManager.beginDelayedTransition(container);
        llAmountOptions.removeAllViews();
        ArrayList<TextView> chips = new ArrayList<>();

        for (int i = 0; i < denominations.size(); i++) {
            View chip = getLayoutInflater().inflate(R.layout.textview_amount, null, false);
            TextView tvChip = chip.findViewById(R.id.tvChip);
            tvChip.setId(i);
            tvChip.setText(AppUtils.formatAmount(denominations.get(i)));
            chips.add(tvChip);
            // The loop index is copied into a final local so each click listener selects its own
            // chip; every listener shares the same chips list, which is complete by the time any
            // click can happen.
            final int position = i;
            tvChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectChip(position, chips);
                }
            });
            llAmountOptions.addView(chip);
            // The first chip is selected as soon as it is added, so etAmount always holds an
            // amount once chips exist; with an empty denominations list no chip is made and
            // etAmount keeps its previous text.
            if (i == 0) {
                selectChip(i, chips);
            }

        }
    }

    /**
     * Marks the chip at index as selected and copies its displayed text into etAmount; all other
     * chips get the normal style, so only one chip looks selected. btnTopUpClick later removes
     * non-digits from that text.
     */
    private void selectChip(int index, ArrayList<TextView> chips) {
        for (int i = 0; i < chips.size(); i++) {
            if (i == index) {
                etAmount.setText(chips.get(i).getText().toString().trim());
                chips.get(i).setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_selected));
                chips.get(i).setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            } else {
                chips.get(i).setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips_voice_data_normal));
                chips.get(i).setTextColor(getActivity().getResources().getColor(R.color.colorText_Black));
            }
        }
    }

    /**
     * Uses the denomination list from the app settings when every level of the settings chain is
     * non-null and the list has entries; any missing level or an empty list falls back to the four
     * default amounts.
     */
    private void loadDenominations() {
        if (dataManager != null && dataManager.getAppSettings() != null && dataManager.getAppSettings().getData() != null) {
            if (dataManager.getAppSettings().getData().getAttributes() != null && dataManager.getAppSettings().getData().getAttributes().getTpayDenominators() != null) {
                if (!dataManager.getAppSettings().getData().getAttributes().getTpayDenominators().isEmpty() && dataManager.getAppSettings().getData().getAttributes().getTpayDenominators().size() > 0) {
                    denominations = dataManager.getAppSettings().getData().getAttributes().getTpayDenominators();
                } else {
                    addDefaultDenominations();
                }
            } else {
                addDefaultDenominations();
            }
        } else {
            addDefaultDenominations();
        }

    }

    /**
     * Appends to the current list instead of replacing it; the list is empty at this point because
     * loadDenominations is only called once, from onActivityCreated.
     */
    private void addDefaultDenominations() {
        denominations.add(1000);
        denominations.add(3000);
        denominations.add(5000);
        denominations.add(10000);
    }

    /**
     * Buckets a balance into a text range for analytics; each bound is exclusive, so 2500 gives
     * "Less than 3000", exactly 500 gives "Less than 1000", and 10000 or more gives "10000 and
     * above".
     */
    private String balanceRange(Double amount) {
        if (amount < 500D) {
            return "Less than 500";
        } else if (amount < 1000D) {
            return "Less than 1000";
        } else if (amount < 2000D) {
            return "Less than 2000";
        } else if (amount < 3000D) {
            return "Less than 3000";
        } else if (amount < 4000D) {
            return "Less than 4000";
        } else if (amount < 5000D) {
            return "Less than 5000";
        } else if (amount < 6000D) {
            return "Less than 6000";
        } else if (amount < 7000D) {
            return "Less than 7000";
        } else if (amount < 10000D) {
            return "Less than 10000";
        } else {
            return "10000 and above";
        }
    }

    /**
     * Checks the number after trimming and removing spaces; strings that are empty or shorter than
     * four characters fail without touching the field filters.
     */
    private boolean isValidNumber(String number) {

        if (!TextUtils.isEmpty(number) && number.length() >= 4) {
            // Accepts an optional prefix of "95", "+95", "0095", "0" or "00", then "97", one digit
            // from 4 to 9 and exactly seven more digits; for example "09791234567" matches through
            // the "0" prefix.
            Pattern mPhoneRegxService = Pattern.compile("^((?:(\\+?|00)?95)|0|00)?97[4-9]\\d{7}$");
            final Matcher matcherService = mPhoneRegxService.matcher(number.trim().replaceAll(" ", ""));
            if (matcherService.matches()) {
                // On a match the field's maximum length is locked to its current length, so
                // nothing more can be typed; deleting a character makes the next check fail and
                // restores the limit of 14. This runs on every call, also when btnTopUpClick
                // passes a digits-only copy.
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etUserNumber.getText().length())});
                return true;
            } else {
                etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            }
        }
        return false;
    }

    /**
     * Reduces a number to its form without prefix by removing, in order, a leading "00", then one
     * leading "0" or "+", then a leading "95". Example: "+959791234567" becomes "959791234567" and
     * then "9791234567"; "09791234567" becomes "9791234567". Inputs shorter than four characters
     * return null.
     */
    private String normalizeNumber(String number) {
        if (!TextUtils.isEmpty(number) && number.length() >= 4) {
            AppLogger.logTagged("baseNumber1", number);
            if (number.substring(0, 2).equals("00")) {
                number = number.substring(2);
            }

            String mNumkberPrevFormat = number.substring(0, 1);
            if (mNumkberPrevFormat.equals("0")) {
                number = number.substring(1);
            } else if (mNumkberPrevFormat.equals("+")) {
                number = number.substring(1);
            }
            AppLogger.logTagged("baseNumber2", number);

            // A leading "97" is kept as is; any other two-character start is also left unchanged
            // and returned.
            String mNumkberBaseFromat = number.substring(0, 2);
            AppLogger.logTagged("mNumkberBaseFromat", mNumkberBaseFromat);
            if (mNumkberBaseFromat.equals("95")) {
                number = number.substring(2);
                AppLogger.logTagged("baseNumber3", number);
            } else if (mNumkberBaseFromat.equals("97")) {
                number = number;
            }
            return number;
        }
        return null;
    }

    /**
     * Hands the card list to the CardRedesignFragment hosted in llCardsView; it returns early when
     * the view binding is gone, such as after the view was destroyed.
     */
    private void setCards(ArrayList<GetCardsReDesignGetCardsReDesign> cards) {

        if (llCardsView == null) {
            return;
        }

        CardRedesignFragment cardRedesignFragment = ((CardRedesignFragment) getChildFragmentManager().findFragmentById(llCardsView.getId()));
        cardRedesignFragment.setDataList(cards);
    }
    /**
     * Builds two layout params, full width and wrap content, both with the height of margin_40, a
     * top margin of margin_15 and right gravity. The density is divided out and multiplied back
     * in, so each size is the resource dimension in pixels cut to an int.
     */
    private void initLayoutParams(){
        // Layout margin and height
        final float marginTop15 = getActivity().getResources().getDimension(R.dimen.margin_15);
        final int scaledMarginTop = (int) (marginTop15 / getActivity().getResources().getDisplayMetrics().density * getActivity().getResources().getDisplayMetrics().density);

        final float height40 = getActivity().getResources().getDimension(R.dimen.margin_40);
        final int scaledHeight = (int) (height40 / getActivity().getResources().getDisplayMetrics().density * getActivity().getResources().getDisplayMetrics().density);

        fullWidthParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                scaledHeight
        );
        wrapParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                scaledHeight
        );

        fullWidthParams.setMargins(0, scaledMarginTop, 0, 0);
        wrapParams.setMargins(0, scaledMarginTop, 0, 0);

        fullWidthParams.gravity = Gravity.RIGHT;
        wrapParams.gravity = Gravity.RIGHT;
    }
    /**
     * Fills up to three pack offer rows in the success dialog from the top-up response; entries
     * past the third are ignored, and rows with no entry keep the visibility set in the dialog
     * layout.
     */
    private void bindPackOffers(View view, TopUp response) {
        LinearLayout llPackOne = view.findViewById(R.id.llPackOne);
        LinearLayout llPackTwo = view.findViewById(R.id.llPackTwo);
        LinearLayout llPackThree = view.findViewById(R.id.llPackThree);
        TextView tvPackOneTitle = view.findViewById(R.id.tvPackOneTitle);
        TextView tvPackTwoTitle = view.findViewById(R.id.tvPackTwoTitle);
        TextView tvPackThreeTitle = view.findViewById(R.id.tvPackThreeTitle);
        TextView tvPackOneOffer = view.findViewById(R.id.tvPackOneOffer);
        TextView tvPackTwoOffer = view.findViewById(R.id.tvPackTwoOffer);
        TextView tvPackThreeOffer = view.findViewById(R.id.tvPackThreeOffer);

        // Each row is shown and its offer text is built as "volume unit/price currency" when both
        // pairs are present, for example a volume of 1, unit "GB", price 500 and currency "Ks"
        // give "1 GB/500 Ks". With only one pair present that pair alone is shown, and with
        // neither the text is empty.
        if (response.getData().getAttribute().getData() != null && !response.getData().getAttribute().getData().isEmpty() && response.getData().getAttribute().getData().size() > 0) {
            for (int i = 0; i < response.getData().getAttribute().getData().size(); i++) {
                if (i == 0) {
                    llPackOne.setVisibility(View.VISIBLE);
                    if (response.getData().getAttribute().getData().get(i).getTitle() != null) {
                        tvPackOneTitle.setText(response.getData().getAttribute().getData().get(i).getTitle());
                    }
                    String volume = "";
                    if (response.getData().getAttribute().getData().get(i).getVolume() != null && response.getData().getAttribute().getData().get(i).getVoumeUnit() != null) {
                        volume = response.getData().getAttribute().getData().get(i).getVolume() + " " + response.getData().getAttribute().getData().get(i).getVoumeUnit();
                    }
                    if (response.getData().getAttribute().getData().get(i).getOfferPrice() != null && response.getData().getAttribute().getData().get(i).getOfferCurrency() != null) {
                        if (TextUtils.isEmpty(volume)) {
                            volume = response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        } else {
                            volume += "/" + response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        }
                    }
                    tvPackOneOffer.setText(volume);
                }
                if (i == 1) {
                    llPackTwo.setVisibility(View.VISIBLE);
                    if (response.getData().getAttribute().getData().get(i).getTitle() != null) {
                        tvPackTwoTitle.setText(response.getData().getAttribute().getData().get(i).getTitle());
                    }
                    String volume = "";
                    if (response.getData().getAttribute().getData().get(i).getVolume() != null && response.getData().getAttribute().getData().get(i).getVoumeUnit() != null) {
                        volume = response.getData().getAttribute().getData().get(i).getVolume() + " " + response.getData().getAttribute().getData().get(i).getVoumeUnit();
                    }
                    if (response.getData().getAttribute().getData().get(i).getOfferPrice() != null && response.getData().getAttribute().getData().get(i).getOfferCurrency() != null) {
                        if (TextUtils.isEmpty(volume)) {
                            volume = response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        } else {
                            volume += "/" + response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        }
                    }
                    tvPackTwoOffer.setText(volume);
                }
                if (i == 2) {
                    llPackThree.setVisibility(View.VISIBLE);
                    if (response.getData().getAttribute().getData().get(i).getTitle() != null) {
                        tvPackThreeTitle.setText(response.getData().getAttribute().getData().get(i).getTitle());
                    }
                    String volume = "";
                    if (response.getData().getAttribute().getData().get(i).getVolume() != null && response.getData().getAttribute().getData().get(i).getVoumeUnit() != null) {
                        volume = response.getData().getAttribute().getData().get(i).getVolume() + " " + response.getData().getAttribute().getData().get(i).getVoumeUnit();
                    }
                    if (response.getData().getAttribute().getData().get(i).getOfferPrice() != null && response.getData().getAttribute().getData().get(i).getOfferCurrency() != null) {
                        if (TextUtils.isEmpty(volume)) {
                            volume = response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        } else {
                            volume += "/" + response.getData().getAttribute().getData().get(i).getOfferPrice() + " " + response.getData().getAttribute().getData().get(i).getOfferCurrency();
                        }
                    }
                    tvPackThreeOffer.setText(volume);
                }
            }
        }
    }

    /**
     * Sets up the view state that depends on the cached balance and user type, attaches the
     * watchers and listeners, and prefills the code and the user's own number; it reads isPrepaid,
     * so it must run after onActivityCreated has set that flag.
     */
    private void initViews() {
        // The KyoThone section is shown only when the cached main balance explicitly has
        // isKyoThone set to true; a missing balance, a null flag or false hides it.
        if (dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsKyoThone() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsKyoThone()) {
            rlViewKyoThone.setVisibility(View.VISIBLE);
        } else {
            rlViewKyoThone.setVisibility(View.GONE);
        }

        // Non-prepaid users see last month's bill when the cached balance has one; the title is
        // replaced only when non-empty, and the amount gets the response currency or " Ks" when
        // that is empty, so a null amount is shown as " Ks".
        if (!isPrepaid) {
            if (dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getLastMonthBill() != null) {
                HomeBalanceDataAttributeLastMonthBill lastMonthBill = dataManager.getHomeBalance().getData().getAttribute().getLastMonthBill();
                llOutstanding.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lastMonthBill.getTitle())) {
                    tvOustandingText.setText(lastMonthBill.getTitle());
                }
                String amount = "";
                if (lastMonthBill.getAmount() != null) {
                    amount = lastMonthBill.getAmount().toString();
                }
                if (!TextUtils.isEmpty(lastMonthBill.getCurrency())) {
                    amount += " " + lastMonthBill.getCurrency();
                } else {
                    amount += " Ks";
                }
                tvOustandingAmount.setText(amount);
            }
        } else {
            llOutstanding.setVisibility(View.GONE);
        }

        // The watchers are attached before the fields are prefilled below, so the prefilled number
        // and code already update the button; the button starts disabled until those checks pass.
        addTextWatchers();
        btnTopUp.setClickable(false);
        btnTopUp.setEnabled(false);


        // A touch that ends over the right-hand compound drawable of etCode, that is within the
        // drawable's width of the field's right edge, opens the QR scanner with request code 3.
        // The touch is consumed there, while touches elsewhere fall through to normal editing.
        etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (etCode.getWidth() - etCode.getCompoundDrawables()[2].getBounds().width())) {
                        AppLogger.logTagged("etCode", "QR code clicked");
                        Intent intent = new Intent(getActivity(), QrCodeScannerActivity.class);
                        startActivityForResult(intent, 3);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        return true;
                    }
                }
                return false;
            }
        });
        // A "code" argument, from the caller's bundle or from an earlier QR scan, is prefilled in
        // grouped form; btnTopUpClick later compares the entered code with this same argument to
        // report the type "qrcode".
        if (getArguments() != null && getArguments().getString("code") != null) {
            updateCodeText(getArguments().getString("code").replaceAll(" ", ""));
        }

        // Prefilling the own number fires numberWatcher, so the button can turn on as soon as a
        // prefilled code is also accepted.
        if (dataManager != null && dataManager.getMsisdn() != null) {
            etUserNumber.setText(dataManager.getMsisdn());
        }
        AppLogger.logTagged("userType", dataManager.getUserType());

        // Checked before any listener is attached, so this initial state does not run the voucher
        // branch below.
        rbUseVoucher.setChecked(true);
        // The two radio buttons are not grouped by a shared parent behavior here; each listener
        // unchecks the other button, and only the checked event does any work.
        rbOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    disableOtherMode();
                }
            }
        });
        rbUseVoucher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Voucher mode: the button is disabled and the amount chips are removed, then
                    // the code field is enabled again so a new code, which codeWatcher checks, can
                    // turn the button back on.
                    useVoucher = true;
                    setTopUpEnabled(false);
                    llAmountOptions.removeAllViews();
                    androidx.transition.TransitionManager.beginDelayedTransition(container);
                    llVoucher.setVisibility(View.VISIBLE);
                    llOther.setVisibility(View.GONE);
                    rbOther.setChecked(false);
                    etCode.setClickable(true);
                    etCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * Listener for the payment service list: choosing any service switches the screen to the
     * other-amount mode by checking rbOther, which runs disableOtherMode; the position is not
     * read.
     */
    private void selectOtherOption(int pos) {
        if (!rbOther.isChecked()) {
            rbOther.setChecked(true);
        }
    }

    /**
     * The payment options section is made visible only for a non-empty list; an empty list leaves
     * the section as it is and the adapter keeps its previous items.
     */
    private void showServiceList(ServiceAdapter serviceAdapter, List serviceList) {
        AppLogger.logObject("ServiceList: %s", serviceList);
        if (!serviceList.isEmpty()) {
            llPayOptionsOther.setVisibility(View.VISIBLE);
            serviceAdapter.submitList(serviceList);
        }

    }

    public static TopUpFragment newInstance() {
        return new TopUpFragment();
    }

    /**
     * The bundle may carry "code", which initViews prefills and btnTopUpClick compares against to
     * choose the top-up type.
     */
    public static TopUpFragment newInstanceWithArgs(Bundle bundle) {
        TopUpFragment fragment = new TopUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Connects the payment service list to the adapter and asks tPayViewModel for services; the
     * observer is tied to the view lifecycle, so updates stop when the view is destroyed. It is
     * called from onActivityCreated only when the feature flag is 1.
     */
    private void setupTPay() {
        ServiceAdapter serviceAdapter = new ServiceAdapter();
        serviceAdapter.setListener(this::selectOtherOption);
        if (rvTPay != null) {
            rvTPay.setAdapter(serviceAdapter);
        }
        tPayViewModel.requestServices();
        tPayViewModel.getServices().observe(getViewLifecycleOwner(), list -> {
            showServiceList(serviceAdapter, list);
        });

    }

    /**
     * Opens TPayFragment with the number, amount and the adapter's selected service; when the list
     * is missing or has no items the click does nothing, with no message to the user.
     */
    private void launchTPay(String msisdn, int amount) {
        RecyclerView.Adapter recyclerViewAdapter = rvTPay != null ? rvTPay.getAdapter() : null;
        if (recyclerViewAdapter != null && recyclerViewAdapter.getItemCount() > 0) {
            ServiceAdapter adapter = (ServiceAdapter) recyclerViewAdapter;
            TPayFragment.showPayment(getParentFragmentManager(), msisdn, amount, TPayServiceParcelable.fromTPayService(adapter.getSelectedItem()));
        }

    }

    /**
     * The single place that turns the top-up button on or off, sets its colors and label, and
     * shows or hides the balance transfer row; all watchers and mode switches go through it.
     */
    private void setTopUpEnabled(boolean bool) {
        if (bool) {
            btnTopUp.setClickable(true);
            btnTopUp.setEnabled(true);
            btnTopUp.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            btnTopUp.setBackground(getActivity().getResources().getDrawable(R.drawable.button_clicl_ripple_v21));

            // Topping up the user's own number keeps the current label
            if (dataManager != null && !TextUtils.isEmpty(dataManager.getMsisdn()) && Objects.equals(normalizeNumber(dataManager.getMsisdn()), normalizeNumber(etUserNumber.getText().toString()))) {
                return;
            }
            // For a number other than the user's own, the label names that number, for example the
            // top_up_for string followed by " 09791234567".
            btnTopUp.setText(getActivity().getResources().getString(R.string.top_up_for) + " " + etUserNumber.getText().toString());

            // The balance transfer row appears only for prepaid users whose cached balance has
            // isKyoThone set to false and isBalanceLow set to false; a null in either flag keeps
            // it hidden.
            if (isPrepaid && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsKyoThone() != null) {
                if (!dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsKyoThone() && dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsBalanceLow() != null && !dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getIsBalanceLow()) {
                    if (llBalanceTransfer.getVisibility() != View.VISIBLE) {
                        llBalanceTransfer.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Disabling resets the label to the plain top_up string and hides the transfer row, so
            // it never stays visible while the number or code is invalid.
            btnTopUp.setClickable(false);
            btnTopUp.setEnabled(false);
            btnTopUp.setBackground(getActivity().getResources().getDrawable(R.drawable.button_bg_grey));
            btnTopUp.setTextColor(getActivity().getResources().getColor(R.color.colorButtonDisable));
            btnTopUp.setText(getActivity().getResources().getString(R.string.top_up));

            if (llBalanceTransfer.getVisibility() == View.VISIBLE) {
                llBalanceTransfer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs a failed top-up with the user id when cached, the current mode and the bucketed main
     * balance before the top-up, or an empty string when no balance is cached.
     */
    private void trackTopUpFailed() {

        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        Double mainBalance = null;
        if (dataManager != null && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null) {
            mainBalance = dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue();
        }
        bundle.putString("action", useVoucher ? "Voucher" : "Other");
        bundle.putString("Balance_before_top_up", mainBalance != null ? balanceRange(mainBalance) : "");

        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Top_Up_Failed");

    }

    /**
     * Logs two events per success, a simple one named by mode and "Top_Up_Success" with details;
     * the other-amount branch also records the amount from etAmount after removing non-digits, for
     * example "5,000" gives 5000.
     */
    private void trackTopUpSuccess() {
        if (useVoucher) {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "TopUp_Success_voucher");

            Double mainBalance = null;
            if (dataManager != null && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null) {
                mainBalance = dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue();
            }
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("Action", "Voucher");
            bundle.putString("Balance_before_top_up", mainBalance != null ? balanceRange(mainBalance) : "");

            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Top_Up_Success");
        } else {
            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "TopUp_Success_Tpay");

            Double mainBalance = null;
            if (dataManager != null && dataManager.getHomeBalance() != null && dataManager.getHomeBalance().getData() != null && dataManager.getHomeBalance().getData().getAttribute() != null && dataManager.getHomeBalance().getData().getAttribute().getMainBalance() != null) {
                mainBalance = dataManager.getHomeBalance().getData().getAttribute().getMainBalance().getValue();
            }
            String amount = etAmount.getText().toString().replaceAll("[^0-9]", "");
            Bundle bundle = new Bundle();
            if (dataManager != null && dataManager.getCachedUserId() != null) {
                bundle.putInt("user_id", dataManager.getCachedUserId());
            }
            bundle.putString("Action", "Other");
            bundle.putString("Balance_before_top_up", mainBalance != null ? balanceRange(mainBalance) : "");
            bundle.putLong("Top_Up_Denomination", Long.valueOf(amount));

            AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Top_Up_Success");
        }
    }
    /**
     * Hands the dashboard cards to the card fragment and then resizes the code field's limit to
     * the presenter's maximum voucher digits.
     */
    @Override
    public void onHomeDashboardLoaded(HomeDashboard homeDashboard) {
        setCards(homeDashboard.getData().getAttributes().getGetCardsReDesign());
        updateCodeLengthFilter();
    }

    /**
     * Converts the maximum digit count into a character limit that includes the spaces formatCode
     * inserts: for more than two digits it adds one space after the first two and one for each
     * further full group of four. For 14 digits that is 14 + 1 + 11/4 = 17, the length of "12 3456
     * 7890 1234".
     */
    private void updateCodeLengthFilter() {
        int inputLimit = presenter.getVoucherDigitLimit().getMax();
        if (inputLimit>2){
            inputLimit = inputLimit + 1 + ((inputLimit-3)/4);
        }
        if (isAdded() && getView()!=null){
            etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLimit)});
        }
    }

    public void showSuccessDialog(TopUp topUp) {
        // The cached balance is cleared as soon as the success dialog opens, so the next screen
        // that reads it does not show the balance from before the top-up.
        dataManager.setHomeBalance(null);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_top_up_success, null, false);
        ImageView imgDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        bindPackOffers(dialogView, topUp);
        tvTitle.setText(topUp.getData().getAttribute().getTitle());
        tvDescription.setText(topUp.getData().getAttribute().getMessage());
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogView).setCancelable(false).show();
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog clears all saved data before going back to the dashboard, so
                // the dashboard loads fresh data after a successful top-up.
                dataManager.resetAllSavedData();
                openDashboardMain();
            }
        });
        dialogView.findViewById(R.id.btnAllPacs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arriving before dataManager.isThrottleElapsed() allows them are ignored
                // here and in the other click handlers, which keeps a quick double tap from
                // opening the packs screen twice.
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                transaction.add(R.id.container, PackTabsFragment.newInstance(), "ShopPacksSubFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        dialogView.findViewById(R.id.btnDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dataManager.resetAllSavedData();
                openDashboardMain();
            }
        });
    }

    /**
     * Both the close icon and OK clear the cached balance and go back to the dashboard, so
     * dismissing an error always leaves this screen.
     */
    public void showErrorDialog(String title, String description) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_common_with_title, null, false);
        ImageView imgDismiss = dialogView.findViewById(R.id.imgDismissDialog);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvDescription = dialogView.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvDescription.setText(description);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogView).setCancelable(false).show();
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dataManager.setHomeBalance(null);
                openDashboardMain();
            }
        });
        dialogView.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dataManager.setHomeBalance(null);
                openDashboardMain();
            }
        });
    }

    /**
     * Shows the KyoThone offer and logs a "success" event; it returns without a dialog when the
     * credit or the service charge is missing. It reads getData() and getAttribute() without null
     * checks, which onKyoThone checks before calling it.
     */
    private void showKyoThoneDialog(KyoThone kyoThone) {
        if (kyoThone == null || kyoThone.getData().getAttribute().getKyoThoneServiceCharge() == null || kyoThone.getData().getAttribute().getKyoThoneCredit() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        bundle.putString("status", "success");
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Kyo_Thone");


        View dialogView = getLayoutInflater().inflate(R.layout.dialog_layout_kyo_thone_confirm, null, false);
        TextView tvCreditAmount = dialogView.findViewById(R.id.tvCreditAmount);
        TextView tvCreditAmountUnit = dialogView.findViewById(R.id.tvCreditAmountUnit);
        TextView tvServiceChargeAmount = dialogView.findViewById(R.id.tvServiceChargeAmount);
        TextView tvServiceChargeAmountUnit = dialogView.findViewById(R.id.tvServiceChargeAmountUnit);
        TextView tvTotalPayback = dialogView.findViewById(R.id.tvTotalPayback);
        TextView tvCreditText = dialogView.findViewById(R.id.tvCreditText);
        TextView tvServiceChargeText = dialogView.findViewById(R.id.tvServiceChargeText);
        TextView tvTotalPaybackText = dialogView.findViewById(R.id.tvTotalPaybackText);


        tvCreditText.setText(getActivity().getResources().getString(R.string.credit) + ":");
        tvServiceChargeText.setText(getActivity().getResources().getString(R.string.service_charge) + ":");
        tvTotalPaybackText.setText(getActivity().getResources().getString(R.string.total_payback) + ":");
        tvCreditAmount.setText(AppUtils.formatAmount(kyoThone.getData().getAttribute().getKyoThoneCredit()));
        tvCreditAmountUnit.setText(" Ks");
        tvServiceChargeAmount.setText(kyoThone.getData().getAttribute().getKyoThoneServiceCharge().toString());
        tvServiceChargeAmountUnit.setText(" Ks");
        // The total payback is the sum of credit and service charge, for example 1000 + 100 gives
        // formatAmount(1100) followed by " Ks"; the service charge itself is shown with toString,
        // not formatAmount.
        String totalPayback = AppUtils.formatAmount(kyoThone.getData().getAttribute().getKyoThoneCredit() + kyoThone.getData().getAttribute().getKyoThoneServiceCharge()) + " Ks";
        tvTotalPayback.setText(totalPayback);
        // This dialog can be cancelled, unlike the success and error dialogs, because cancelling
        // only drops the offer and changes nothing.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent).setView(dialogView).setCancelable(true).show();
        dialogView.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataManager != null && !dataManager.isThrottleElapsed()) {
                    return;
                }
                dialog.dismiss();
                // The confirmed offer is stored on the fragment before the presenter call, so it
                // stays available after the dialog is gone.
                TopUpFragment.this.kyoThone = kyoThone;
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "KyoThone_Confirm");
                presenter.applyKyoThone(callBack);
            }
        });
    }

    /**
     * Shows the message as a short toast, or "Failed" when it is null or empty; nothing is shown
     * once the fragment has no view.
     */
    @Override
    public void showError(String message) {
        if (isAdded() && getView() != null) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), failedMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The landing tap is tracked before the throttle check, so ignored taps are still counted.
     */
    @OnClick(R.id.btnTopUp)
    void btnTopUpClick() {
        DigitalTracker.INSTANCE.trackTopUpButtonClick();
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        // Only digits are kept, so "+95 979 1234567" becomes "959791234567", which still passes
        // isValidNumber through the "95" prefix and normalizes to "9791234567".
        String uNumber = etUserNumber.getText().toString().replaceAll("[^0-9]", "");
        if (!isValidNumber(uNumber)) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_valid_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored for the payment path; the voucher path below normalizes the same digits again and
        // passes that value directly.
        baseNumber = normalizeNumber(uNumber);
        if (useVoucher) {
            // The empty check runs on the raw field text; a code made only of spaces passes it and
            // reaches the presenter as an empty string.
            if (etCode.getText().toString().equals("")) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_insert_code), Toast.LENGTH_SHORT).show();
                return;
            }
            String uCode = etCode.getText().toString().trim().replaceAll(" ", "");
            AppLogger.logTagged("btnTopUpClick- nnumber", normalizeNumber(uNumber));
            String type = "vcode";
            // The type is "qrcode" only when the code still equals the "code" argument set from a
            // QR scan or the caller; a typed or edited code is sent as "vcode".
            if (getArguments() != null && getArguments().getString("code") != null && getArguments().getString("code").equals(uCode)) {
                type = "qrcode";
            }
            AppLogger.logTagged("type", type);
            presenter.topUp(normalizeNumber(uNumber), uCode, type, callBack);
        } else {
            // The amount is the selected chip's text with non-digits removed. Prepaid parses it as
            // an integer, while other users parse a double and round it up; since only digits
            // remain, rounding up leaves the value the same.
            String codeAmount = etAmount.getText().toString().replaceAll("[^0-9]", "");
            Integer uAmount;
            if (isPrepaid) {
                uAmount = Integer.valueOf(codeAmount);
            } else {
                Double d = Double.parseDouble(codeAmount);
                uAmount = (int) Math.ceil(d);
            }
            launchTPay(baseNumber, uAmount);
        }
    }

    @OnClick(R.id.btnTransfer)
    void btnTransferClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The raw text of the number field, not the normalized number, is passed to the balance
        // transfer screen.
        bundle.putString("msisdn", etUserNumber.getText().toString());

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, BalanceTransferFragment.newInstanceWithBundle(bundle), "BalanceTransferFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Logs the request and asks the presenter for the KyoThone offer; onKyoThone shows the dialog
     * for any returned data that has an attribute.
     */
    @OnClick(R.id.btnGetKyoThon)
    void onGetKyoThonButtonClick() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), null, "KyoThone_GetKyoThone");
        presenter.loadKyoThone(callBack);
    }

    /**
     * Starts the contact flow: permission results with request code 2 go to
     * onRequestPermissionsResult, which opens the contact picker when granted.
     */
    @OnClick(R.id.tvChooseContact)
    void tvChooseContact() {
        if (dataManager != null && !dataManager.isThrottleElapsed()) {
            return;
        }
        AppLogger.logTagged("BalanceTransferFragment", "tvChooseContact Clicked");
        requestContactPermission();
    }

    /**
     * Shows the offer dialog when the data and attribute are present and otherwise logs a "failed"
     * KyoThone event; both are skipped once the fragment has no view.
     */
    @Override
    public void onKyoThone(KyoThone kyoThone) {
        if (isAdded() && getView() != null) {
            if (kyoThone != null && kyoThone.getData() != null && kyoThone.getData().getAttribute() != null) {
                AppLogger.logTagged("showDialogKyoThone", "showKyoThoneDialog");
                showKyoThoneDialog(kyoThone);
            } else {
                Bundle bundle = new Bundle();
                if (dataManager != null && dataManager.getCachedUserId() != null) {
                    bundle.putInt("user_id", dataManager.getCachedUserId());
                }
                bundle.putString("status", "failed");
                AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Kyo_Thone");
            }
        }
    }

    /**
     * A null result shows the generic error; a result with data is only logged for its received
     * flag and then shows the server's response text, or returns to the dashboard when that text
     * is missing; a result with errors shows the error text, or the generic error when title or
     * message is empty.
     */
    @Override
    public void onKyoThoneCall(KyoThoneCall kyoThoneCall) {
        if (kyoThoneCall == null) {
            showErrorDialog(failedMessage, "Please try again");
        } else if (kyoThoneCall.getData() != null && kyoThoneCall.getData().getAttribute() != null) {

            if (kyoThoneCall.getData().getAttribute().getKyoThoneReceived()) {
                AppLogger.logTagged("kyoThone", "Success");
            } else {
                AppLogger.logTagged("kyoThone", "Failed");
            }
            // Showing a dialog needs both title and message; with either one empty the cached
            // balance is cleared and the dashboard opens without a message.
            if (kyoThoneCall.getData().getAttribute().getResponse() != null) {
                if (!TextUtils.isEmpty(kyoThoneCall.getData().getAttribute().getResponse().getTitle()) && !TextUtils.isEmpty(kyoThoneCall.getData().getAttribute().getResponse().getMessage())) {
                    showErrorDialog(kyoThoneCall.getData().getAttribute().getResponse().getTitle(), kyoThoneCall.getData().getAttribute().getResponse().getMessage());
                } else {
                    dataManager.setHomeBalance(null);
                    openDashboardMain();
                }
            } else {
                dataManager.setHomeBalance(null);
                openDashboardMain();
            }
        } else if (kyoThoneCall.getErrors() != null && kyoThoneCall.getErrors().getMessage() != null && kyoThoneCall.getErrors().getMessage().getResponse() != null) {
            if (!TextUtils.isEmpty(kyoThoneCall.getErrors().getMessage().getResponse().getTitle()) && !TextUtils.isEmpty(kyoThoneCall.getErrors().getMessage().getResponse().getMessage())) {
                showErrorDialog(kyoThoneCall.getErrors().getMessage().getResponse().getTitle(), kyoThoneCall.getErrors().getMessage().getResponse().getMessage());
            } else {
                showErrorDialog(failedMessage, "Please try again");
            }
        } else {
            showErrorDialog(failedMessage, "Please try again");
        }

    }

    /**
     * Counts a result as a success only when it carries a message; any other result, including
     * null, is logged as a failure without showing anything to the user.
     */
    @Override
    public void onTopUpResult(TopUp topUp) {
        if (isAdded() && getView() != null) {
            if (topUp != null && topUp.getData() != null && topUp.getData().getAttribute() != null && topUp.getData().getAttribute().getMessage() != null) {
                trackTopUpSuccess();
                showSuccessDialog(topUp);
            } else {
                trackTopUpFailed();
            }
        }
    }

    /**
     * Runs the setup in the order the rest of the screen depends on: analytics, presenter,
     * denominations, user type, payment services, layout params and finally initViews.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = new Bundle();
        // The value stored under "user_id" comes from getCachedUserId and is left out when that
        // value is null.
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "Top_Up_View");
        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), bundle, "TopUp_Page");

        // The presenter must exist before initViews attaches the watchers, because they call
        // presenter.isDigitCountValid on the first prefilled text.
        presenter = new TopUpPresenter<>(dataManager);
        presenter.attachView(this);
        loadDenominations();

        // Any user type other than the prepaid value, including null, is treated as postpaid: the
        // number field is locked and contact choosing is hidden, so only the prefilled own number
        // can be topped up.
        if (dataManager.getUserType() != null && dataManager.getUserType().equals(UserType.PREPAID.toString())) {
            isPrepaid = true;
        } else {
            isPrepaid = false;
            etUserNumber.setEnabled(false);
            etUserNumber.setClickable(false);
            llChooseContact.setVisibility(View.GONE);
        }
        // With app settings present, a feature flag of exactly 1 builds the payment service list
        // and any other value hides that section; without app settings neither branch runs and the
        // section keeps its layout visibility.
        if (dataManager.getAppSettings() != null && dataManager.getAppSettings().getData() != null && dataManager.getAppSettings().getData().getAppSettings() != null) {
            if (dataManager.getAppSettings().getData().getAppSettings().getTpayFeature() != null && dataManager.getAppSettings().getData().getAppSettings().getTpayFeature() == 1) {
                setupTPay();
            } else {
                llPayOptionsOther.setVisibility(View.GONE);
            }
        }
        // fetch tpay info
        presenter.fetchTpayInfo();
        // The layout params are built before initViews; they read resources through getActivity.
        initLayoutParams();
        initViews();
        // track top up landing
        DigitalTracker.INSTANCE.trackTopUpLanding();
    }

    /**
     * Handles two results: request code 1 carries a picked contact whose first phone number fills
     * the number field, and request code 3 carries a scanned QR code that fills the voucher field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logTagged("TopUpFragment", "onActivityResult");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null){
                String phoneNo = null;
                if (isAdded() && getView() != null) {
                    Uri uri = data.getData();
                    // The picked contact's Uri is queried for its id and HAS_PHONE_NUMBER flag;
                    // only a contact with the flag set to 1 is looked up in the phone table.
                    Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (Integer.valueOf(hasPhone) == 1) {
                            // The phone table is filtered by the contact id, and only the first
                            // row is used, so a contact with several numbers fills in its first
                            // returned number.
                            Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                                    " = ?", new String[]{contactId}, null);
                            if (phones != null) {
                                if (phones.moveToNext()) {
                                    phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    // All non-digits are removed, so "09-791-234567" becomes
                                    // "09791234567", which passes isValidNumber through the "0"
                                    // prefix.
                                    phoneNo = phoneNo.replaceAll("\\D+", "");
                                    phoneNo = phoneNo.replaceAll(" ", "");
                                    AppLogger.logTagged("PICK_CONTACT", phoneNo);
                                    // The limit is set back to 14 before setText, because a length
                                    // lock left by an earlier valid entry would cut the new number
                                    // short.
                                    etUserNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                    etUserNumber.setText(phoneNo);
                                    int min = Math.min(phoneNo.length(), 14);
                                    etUserNumber.setSelection(min);
                                    // The button is enabled when the number is valid and either
                                    // the code's digit count is accepted or the other-amount
                                    // section is visible, the same rule numberWatcher applies.
                                    boolean condition = !isValidNumber(phoneNo) || llOther.getVisibility() != View.VISIBLE ? false : true;
                                    int isCountReached = 0;
                                    if (isValidNumber(phoneNo)){
                                        // The digit count is checked on the space-free code, as
                                        // the watchers do.
                                        if (presenter.isDigitCountValid(etCode.getText().toString().replaceAll(" ", "").length())){
                                            isCountReached = 1;
                                        }
                                    }
                                    setTopUpEnabled(isCountReached != 0 ? true : condition);
                                }
                                phones.close();
                            }
                        }
                    }
                    if (cursor != null){
                        cursor.close();
                    }
                }
            }
            if (requestCode == 3) {
                if (data!=null &&  data.getStringExtra("QR_CODE") != null){
                    if (isAdded() && getView() != null){
                        AppLogger.logTagged("QR_CODE", data.getExtras().getString("QR_CODE"));
                        // Only digits of the scanned value are kept; they are saved as the "code"
                        // argument, replacing any earlier arguments, so btnTopUpClick later
                        // reports the type "qrcode" for this code.
                        String uCode = data.getExtras().getString("QR_CODE").replaceAll("[^0-9]", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("code", uCode);
                        setArguments(bundle);
                        updateCodeText(uCode);
                    }
                }
            }
        }

    }

    /**
     * The keyboard is hidden before the base class tears down, while getActivity can still be
     * read.
     */
    @Override
    public void onDestroy() {
        AppUtils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    /**
     * Passed to every presenter call in this screen; each of its four callbacks only writes a log
     * line and changes no state.
     */
    MyTmSergeantCallBack callBack = new MyTmSergeantCallBack() {
        @Override
        public void onMaintananceModeOn() {
            AppLogger.logTagged("TopUpFragment", "onMaintananceModeOn");
        }

        @Override
        public void onMaintananceModeOff() {
            AppLogger.logTagged("TopUpFragment", "onMaintananceModeOff");
        }

        @Override
        public void goForward() {
            AppLogger.logTagged("TopUpFragment", "goForward");
        }

        @Override
        public void onRemoteFailed() {
            AppLogger.logTagged("TopUpFragment", "onRemoteFailed");
        }
    };


    /**
     * Only request code 2 is handled: a granted first permission opens the contact picker and
     * anything else shows a toast; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.logTagged("onRequestPermissionsResult", "TopUP "+new Gson().toJson(grantResults));
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    Toast.makeText(getActivity(),"No permission for contacts",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Each resume resets the host toolbar: the top-up subtitle, refreshing on, the button enabled
     * and the floating button visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getActivity().getResources().getString(R.string.top_up_title));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        AppLogger.logTagged("TopupFragment", "onAttach");
    }

    /**
     * The base fragment inflates this layout, and the bound views above come from it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topup;
    }
}
