/*
 * Connects a FragmentSimRegMyanmarNationals to the widgets in its inflated layout. It uses the
 * same pattern as the foreigner binding but covers more fields: an NRIC group of three spinners
 * plus an edit field, a student ID issuing-institution group and an edit-ID-number link. The
 * constructor resolves each id from the root view into the fragment's fields. Ten views also get a
 * debounced click listener that calls a fragment method, and those views are kept here so that
 * unbind can detach them. unbind clears the fragment's fields and then the listeners, and a second
 * unbind throws IllegalStateException.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentSimRegMyanmarNationals_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set to null by the first unbind, so any later unbind call fails
     * fast.
     */
    private FragmentSimRegMyanmarNationals target;

    /**
     * Each of these view fields holds a view that received a listener in the constructor. unbind
     * needs them because it nulls the fragment's copies before removing the listeners.
     */
    private View viewTvOptionalInfo;

    private View viewBtnSubmit;

    private View viewTvTakePhotoOne;

    private View viewTvTakePhotoTwo;

    private View viewTvCheckBoxText;

    private View viewBtnCheckReg;

    private View viewTvEditIdNumber;

    private View viewIvContactPick;

    private View viewBtnGetSimRegOtp;

    private View viewTvResendOtp;

    /**
     * Every lookup is required, so the layout must contain all listed ids. That includes both
     * etIdNumber and the NRIC group, and both the student group and the OTP group. A missing id or
     * a wrong view class throws IllegalStateException partway through, leaving the earlier fields
     * assigned.
     */
    public FragmentSimRegMyanmarNationals_ViewBinding(
            final FragmentSimRegMyanmarNationals target, View source) {
        this.target = target;

        View view;
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.etIdNumber, "field 'etIdNumber'", EditText.class);
        // llNricIdNumber and the plain etIdNumber field are bound together. Nothing here chooses
        // between them, so which one is visible is left to the fragment.
        target.llNricIdNumber = Utils.findRequiredViewAsType(source, R.id.llNricIdNumber, "field 'llNricIdNumber'", LinearLayout.class);
        target.llOptionalInformation = Utils.findRequiredViewAsType(source, R.id.llOptionalInformation, "field 'llOptionalInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvOptionalInfo, "field 'tvOptionalInfo' and method 'tvOptionalInfoClick'");
        target.tvOptionalInfo = Utils.castView(view, R.id.tvOptionalInfo, "field 'tvOptionalInfo'", TextView.class);
        viewTvOptionalInfo = view;
        // The debouncing listener ignores a click that lands before its re-enable task, posted to
        // the view, has run. Repeated fast taps call tvOptionalInfoClick once, and the final
        // target parameter is what the anonymous class captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvOptionalInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSubmitClick();
            }
        });
        // The text views, not imgCaptureOne or imgCaptureTwo, receive the taps. They call
        // imgCaptureOneClick and imgCaptureTwoClick respectively.
        view = Utils.findRequiredView(source, R.id.tvTakePhotoOne, "field 'tvTakePhotoOne' and method 'imgCaptureOneClick'");
        target.tvTakePhotoOne = Utils.castView(view, R.id.tvTakePhotoOne, "field 'tvTakePhotoOne'", TextView.class);
        viewTvTakePhotoOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgCaptureOneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTakePhotoTwo, "field 'tvTakePhotoTwo' and method 'imgCaptureTwoClick'");
        target.tvTakePhotoTwo = Utils.castView(view, R.id.tvTakePhotoTwo, "field 'tvTakePhotoTwo'", TextView.class);
        viewTvTakePhotoTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgCaptureTwoClick();
            }
        });
        // spinnerIdType and cbTermsAndCond are bound with no listener, so their values are read by
        // the fragment rather than pushed from here.
        target.spinnerIdType = Utils.findRequiredViewAsType(source, R.id.spinnerIdType, "field 'spinnerIdType'", Spinner.class);
        target.cbTermsAndCond = Utils.findRequiredViewAsType(source, R.id.cbTermsAndCond, "field 'cbTermsAndCond'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvCheckBoxText, "field 'tvCheckBoxText' and method 'tvCheckBoxTextClick'");
        target.tvCheckBoxText = Utils.castView(view, R.id.tvCheckBoxText, "field 'tvCheckBoxText'", TextView.class);
        viewTvCheckBoxText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvCheckBoxTextClick();
            }
        });
        // tvIDNumberText and the student issuing-institution container and field are bound
        // unconditionally and get no click handling in this class.
        target.tvIDNumberText = Utils.findRequiredViewAsType(source, R.id.tvIDNumberText, "field 'tvIDNumberText'", TextView.class);
        target.llStudentIDIssuingIns = Utils.findRequiredViewAsType(source, R.id.llStudentIDIssuingIns, "field 'llStudentIDIssuingIns'", LinearLayout.class);
        target.etStudentIDIssuingIns = Utils.findRequiredViewAsType(source, R.id.etStudentIDIssuingIns, "field 'etStudentIDIssuingIns'", EditText.class);
        // btnCheckReg calls btnCheckClick. The handler name does not match the field name, and
        // both are recorded in the description used in error messages.
        view = Utils.findRequiredView(source, R.id.btnCheckReg, "field 'btnCheckReg' and method 'btnCheckClick'");
        target.btnCheckReg = Utils.castView(view, R.id.btnCheckReg, "field 'btnCheckReg'", Button.class);
        viewBtnCheckReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCheckClick();
            }
        });
        // The three NRIC spinners and etIdNumberNric are bound as plain fields. No selection or
        // text listener is attached here.
        target.spinnerStateCode = Utils.findRequiredViewAsType(source, R.id.spinnerStateCode, "field 'spinnerStateCode'", Spinner.class);
        target.spinnerTownShipCode = Utils.findRequiredViewAsType(source, R.id.spinnerTownShipCode, "field 'spinnerTownShipCode'", Spinner.class);
        target.spinnerNumber = Utils.findRequiredViewAsType(source, R.id.spinnerNumber, "field 'spinnerNumber'", Spinner.class);
        target.etIdNumberNric = Utils.findRequiredViewAsType(source, R.id.etIdNumberNric, "field 'etIdNumberNric'", EditText.class);
        target.imgCaptureOne = Utils.findRequiredViewAsType(source, R.id.imgCaptureOne, "field 'imgCaptureOne'", ImageView.class);
        target.imgCaptureTwo = Utils.findRequiredViewAsType(source, R.id.imgCaptureTwo, "field 'imgCaptureTwo'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvEligibility = Utils.findRequiredViewAsType(source, R.id.tvEligibility, "field 'tvEligibility'", TextView.class);
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
        target.imgEligibility = Utils.findRequiredViewAsType(source, R.id.imgEligibility, "field 'imgEligibility'", ImageView.class);
        // tvEditIdNumber is the one clickable view in this class with no counterpart in the
        // foreigner binding. It forwards to tvEditIdNumberClick.
        view = Utils.findRequiredView(source, R.id.tvEditIdNumber, "field 'tvEditIdNumber' and method 'tvEditIdNumberClick'");
        target.tvEditIdNumber = Utils.castView(view, R.id.tvEditIdNumber, "field 'tvEditIdNumber'", TextView.class);
        viewTvEditIdNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvEditIdNumberClick();
            }
        });
        target.containerViewOtherRegNumber = Utils.findRequiredViewAsType(source, R.id.containerViewOtherRegNumber, "field 'containerViewOtherRegNumber'", RelativeLayout.class);
        target.containerViewOtpValidation = Utils.findRequiredViewAsType(source, R.id.containerViewOtpValidation, "field 'containerViewOtpValidation'", RelativeLayout.class);
        target.rgUserSimReg = Utils.findRequiredViewAsType(source, R.id.rgUserSimReg, "field 'rgUserSimReg'", RadioGroup.class);
        target.rbSelfRegistration = Utils.findRequiredViewAsType(source, R.id.rbSelfRegistration, "field 'rbSelfRegistration'", RadioButton.class);
        target.rbOtherRegistration = Utils.findRequiredViewAsType(source, R.id.rbOtherRegistration, "field 'rbOtherRegistration'", RadioButton.class);
        target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivContactPick, "field 'ivContactPick' and method 'ivContactClick'");
        target.ivContactPick = Utils.castView(view, R.id.ivContactPick, "field 'ivContactPick'", ImageView.class);
        viewIvContactPick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivContactClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetSimRegOtp, "field 'btnGetSimRegOtp' and method 'getSimRegOtpClick'");
        // btnGetSimRegOtp is a RelativeLayout acting as a button. The fragment field must be
        // declared with a type that accepts RelativeLayout, or castView throws.
        target.btnGetSimRegOtp = Utils.castView(view, R.id.btnGetSimRegOtp, "field 'btnGetSimRegOtp'", RelativeLayout.class);
        viewBtnGetSimRegOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSimRegOtpClick();
            }
        });
        // The four single-digit OTP fields are bound separately, in order, with no listeners.
        // tvOtpSent and tvDontGetOtp are likewise display-only here.
        target.etOtp1 = Utils.findRequiredViewAsType(source, R.id.etOtp1, "field 'etOtp1'", EditText.class);
        target.etOtp2 = Utils.findRequiredViewAsType(source, R.id.etOtp2, "field 'etOtp2'", EditText.class);
        target.etOtp3 = Utils.findRequiredViewAsType(source, R.id.etOtp3, "field 'etOtp3'", EditText.class);
        target.etOtp4 = Utils.findRequiredViewAsType(source, R.id.etOtp4, "field 'etOtp4'", EditText.class);
        target.tvOtpSent = Utils.findRequiredViewAsType(source, R.id.tvOtpSent, "field 'tvOtpSent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
        target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
        viewTvResendOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvResendOtpClick();
            }
        });
        target.tvDontGetOtp = Utils.findRequiredViewAsType(source, R.id.tvDontGetOtp, "field 'tvDontGetOtp'", TextView.class);
    }

    @Override
    public void unbind() {
        // The fragment is held in a local so this.target can be nulled first. The fields are
        // cleared through the local, and any repeated call hits the null check and throws.
        FragmentSimRegMyanmarNationals target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every widget field is nulled so the fragment stops referencing the view hierarchy once
        // its view is destroyed. Code that runs after unbind and reads these fields gets null.
        target.etFullName = null;
        target.etIdNumber = null;
        target.llNricIdNumber = null;
        target.llOptionalInformation = null;
        target.tvOptionalInfo = null;
        target.btnSubmit = null;
        target.tvTakePhotoOne = null;
        target.tvTakePhotoTwo = null;
        target.spinnerIdType = null;
        target.cbTermsAndCond = null;
        target.tvCheckBoxText = null;
        target.tvIDNumberText = null;
        target.llStudentIDIssuingIns = null;
        target.etStudentIDIssuingIns = null;
        target.btnCheckReg = null;
        target.spinnerStateCode = null;
        target.spinnerTownShipCode = null;
        target.spinnerNumber = null;
        target.etIdNumberNric = null;
        target.imgCaptureOne = null;
        target.imgCaptureTwo = null;
        target.nestedScrollView = null;
        target.tvEligibility = null;
        target.containerView = null;
        target.imgEligibility = null;
        target.tvEditIdNumber = null;
        target.containerViewOtherRegNumber = null;
        target.containerViewOtpValidation = null;
        target.rgUserSimReg = null;
        target.rbSelfRegistration = null;
        target.rbOtherRegistration = null;
        target.etContactNumber = null;
        target.ivContactPick = null;
        target.btnGetSimRegOtp = null;
        target.etOtp1 = null;
        target.etOtp2 = null;
        target.etOtp3 = null;
        target.etOtp4 = null;
        target.tvOtpSent = null;
        target.tvResendOtp = null;
        target.tvDontGetOtp = null;

        // Listeners are detached through the saved views because the fragment's own fields were
        // nulled above. Each removed listener held the fragment as its captured target.
        viewTvOptionalInfo.setOnClickListener(null);
        viewTvOptionalInfo = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvTakePhotoOne.setOnClickListener(null);
        viewTvTakePhotoOne = null;
        viewTvTakePhotoTwo.setOnClickListener(null);
        viewTvTakePhotoTwo = null;
        viewTvCheckBoxText.setOnClickListener(null);
        viewTvCheckBoxText = null;
        viewBtnCheckReg.setOnClickListener(null);
        viewBtnCheckReg = null;
        viewTvEditIdNumber.setOnClickListener(null);
        viewTvEditIdNumber = null;
        viewIvContactPick.setOnClickListener(null);
        viewIvContactPick = null;
        viewBtnGetSimRegOtp.setOnClickListener(null);
        viewBtnGetSimRegOtp = null;
        viewTvResendOtp.setOnClickListener(null);
        viewTvResendOtp = null;
    }
}
