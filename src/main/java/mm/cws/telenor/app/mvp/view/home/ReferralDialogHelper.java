/*
 * Shows a referral number entry dialog, validates the typed number as it changes, and shows result
 * dialogs. Checks, number normalisation, sending and follow-up messages are handled by
 * HomeFragmentPresenter. The caller supplies inflated views: invalidDialog is the content of the
 * entry dialog and is reused by showResultDialog, while successPopupRoot backs the success dialog.
 * The refer button's enabled state and its tick icon are always changed together through
 * enableButton and disableButton.
 */
package mm.cws.telenor.app.mvp.view.home;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.presenter.home.HomeFragmentPresenter;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;

/**
 * Builds the referral entry dialog and its result dialogs. Every action goes through
 * HomeFragmentPresenter.
 */
public class ReferralDialogHelper {
    private Context context;
    private ReferralListener listener;
    private HomeFragmentPresenter presenter;

    public ReferralDialogHelper(Context context, HomeFragmentPresenter presenter, ReferralListener listener) {
        this.context = context;

        this.listener = listener;
        this.presenter = presenter;
    }

    /**
     * There are four outcomes. Empty input disables the button. Input the presenter rejects
     * disables it. Input matching the user's own msisdn, with both sides normalised, shows an
     * error and disables it. Anything else enables it. The self-check reads the field's current
     * text rather than phoneNumber.
     */
    private void validateReferralNumber(String phoneNumber, EditText etReferralNumber, Button btnRefferNow, TextView tvRefferError) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (presenter.validateAndFilterMsisdn(phoneNumber, etReferralNumber)) {
                if (presenter.model() != null && !TextUtils.isEmpty(presenter.model().getMsisdn())
                        && presenter.normalizeMsisdn(presenter.model().getMsisdn()).equals(presenter.normalizeMsisdn(etReferralNumber.getText().toString()))) {

                    tvRefferError.setText("You cannot refer your own number");
                    tvRefferError.setVisibility(View.VISIBLE);
                    disableButton(etReferralNumber, btnRefferNow);
                    return;
                }
                enableButton(etReferralNumber, btnRefferNow);
            } else {
                disableButton(etReferralNumber, btnRefferNow);
            }
        } else {
            disableButton(etReferralNumber, btnRefferNow);
        }
    }

    /**
     * Both clickable and enabled are cleared, and a grey background and an invalid tick at the end
     * of the field show that state.
     */
    private void disableButton(EditText etReferralNumber, Button btnRefferNow) {
        btnRefferNow.setClickable(false);
        btnRefferNow.setEnabled(false);
        btnRefferNow.setBackground(context.getResources().getDrawable(R.drawable.button_bg_grey));
        etReferralNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_tick_invalid), null);
    }

    /**
     * This is the mirror of disableButton: the ripple background and a valid tick mark the number
     * as ready to send.
     */
    private void enableButton(EditText etReferralNumber, Button btnRefferNow) {
        btnRefferNow.setClickable(true);
        btnRefferNow.setEnabled(true);
        btnRefferNow.setBackground(context.getResources().getDrawable(R.drawable.button_clicl_ripple_v21));
        etReferralNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_tick_valid), null);
    }

    /**
     * This dialog is not cancelable, so it closes only through its two controls. The dismiss icon
     * passes selectedMsisdn to presenter.showMessage, while OK saves a referral count of 0.
     */
    private void showReferralSuccess(String selectedMsisdn, View invalidDialog, View successPopupRoot) {
        AlertDialog successAD = new AlertDialog.Builder(context, R.style.AlertDialogTransparent)
                .setView(successPopupRoot)
                .setCancelable(false)
                .show();

        TextView tvCenterDescription = (TextView) successPopupRoot.findViewById(R.id.tvDescription);

        tvCenterDescription.setAllCaps(true);
        tvCenterDescription.setText(context.getString(R.string.reffer_close_text));

        successPopupRoot.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successAD.dismiss();

                presenter.showMessage(selectedMsisdn, null);
            }
        });

        successPopupRoot.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveReferralCount(0);
                successAD.dismiss();
            }
        });
    }

    /**
     * The dialog is not cancelable, so it closes only through its own controls, each of which
     * dismisses it before handing off to the presenter.
     */
    public void showReferralDialog(String selectedMsisdn, View invalidDialog, View successPopupRoot, String referralError) {
        final AlertDialog validAD = new AlertDialog.Builder(context, R.style.AlertDialogTransparent)
                .setView(invalidDialog)
                .setCancelable(false)
                .create();

        Button btnRefferNow = (Button) invalidDialog.findViewById(R.id.btnRefferNow);
        EditText etReferralNumber = (EditText) invalidDialog.findViewById(R.id.etReferralNumber);
        LinearLayout llChooseContact = (LinearLayout) invalidDialog.findViewById(R.id.llChooseContact);
        ImageView imgQr = (ImageView) invalidDialog.findViewById(R.id.imgQr);
        TextView tvRefferError = (TextView) invalidDialog.findViewById(R.id.tvRefferError);

        // An error passed in by the caller is shown only when it is non-empty. Otherwise the error
        // line is hidden.
        if (!TextUtils.isEmpty(referralError)) {
            tvRefferError.setText(referralError);
            tvRefferError.setVisibility(View.VISIBLE);
        } else {
            tvRefferError.setVisibility(View.GONE);
        }

        // The prefill is set before the text watcher is added, so it does not trigger the watcher.
        // That is why it is validated explicitly here to match the button to the prefilled number.
        if (!TextUtils.isEmpty(selectedMsisdn)) {
            etReferralNumber.setText(selectedMsisdn);
            validateReferralNumber(selectedMsisdn, etReferralNumber, btnRefferNow, tvRefferError);
        } else {
            validateReferralNumber(null, etReferralNumber, btnRefferNow, tvRefferError);
        }

        // Choosing a contact closes this dialog and asks the presenter to refresh the view.
        llChooseContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validAD.dismiss();
                presenter.refreshView();
            }
        });
        imgQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validAD.dismiss();
                presenter.showStatus(5);
            }
        });

        etReferralNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppLogger.logTagged("etReferralNumber", "onTextChanged called");
                // Any edit clears a visible error, whether it came from referralError or from the
                // self-referral check. For example, "0912" (4 characters) only disables the
                // button, while "09123" runs the full validation.
                if (tvRefferError.getVisibility() == View.VISIBLE) {
                    tvRefferError.setText("");
                    tvRefferError.setVisibility(View.GONE);
                }
                // Validation runs only past 4 characters. Text of 4 or fewer characters disables
                // the button.
                if (s.length() > 4) validateReferralNumber(s.toString(), etReferralNumber, btnRefferNow, tvRefferError);
                else disableButton(etReferralNumber, btnRefferNow);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The number is trimmed and normalised before sending, together with the device token. If
        // the text is empty after trimming, nothing is sent, yet the dialog is still dismissed.
        invalidDialog.findViewById(R.id.btnRefferNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validAD.dismiss();
                String referrerMsisdn = etReferralNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(referrerMsisdn)) {
                    String deviceToken = AppUtils.getDeviceToken(context);
                    presenter.sendReferral(presenter.normalizeMsisdn(referrerMsisdn), deviceToken);
                }
            }
        });

        // Closing the entry dialog does not simply end the flow: it opens the success dialog built
        // from successPopupRoot.
        invalidDialog.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validAD.dismiss();

                showReferralSuccess(selectedMsisdn, invalidDialog, successPopupRoot);


            }
        });


        validAD.show();
    }

    /**
     * Request code 201 shows no dialog and only passes the description to presenter.showMessage.
     * For any other code, the description is shown in a non-cancelable dialog whose dismiss icon
     * is hidden, so OK is the only way out.
     */
    public void showResultDialog(View invalidDialog, boolean isCrossed, String description, int requestCode) {

        if (requestCode == 201) {
            presenter.showMessage(null, description);
        } else {

            final AlertDialog validAD = new AlertDialog.Builder(context, R.style.AlertDialogTransparent)
                    .setView(invalidDialog)
                    .setCancelable(false)
                    .show();
            TextView tvCenterDescription = (TextView) invalidDialog.findViewById(R.id.tvDescription);
            ImageView imgDismissDialog = invalidDialog.findViewById(R.id.imgDismissDialog);
            imgDismissDialog.setVisibility(View.GONE);
            tvCenterDescription.setAllCaps(true);
            tvCenterDescription.setText(description);
            invalidDialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validAD.dismiss();
                    // When isCrossed is false, a referral count of 1 is saved and a follow-up
                    // message is triggered. When it is true, only a count of 0 is saved.
                    if (!isCrossed) {
                        presenter.saveReferralCount(1);
                        presenter.showMessage(null, null);
                    } else {
                        presenter.saveReferralCount(0);
                    }

                }
            });
        }

    }

}
