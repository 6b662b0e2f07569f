/*
 * Connects a FragmentSimRegForeigner to the widgets in its inflated layout. The constructor looks
 * up each required view by resource id and stores it in the fragment's field. For nine of those
 * views it also installs a click listener that forwards to a fragment method. Those nine views are
 * kept in this object's own fields as well, so that unbind can still reach them after it has
 * cleared the fragment's fields. The constructor runs once with the layout's root view; unbind
 * must then be called only once, since a second call finds target already null and throws.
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

public class FragmentSimRegForeigner_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. unbind sets it to null, and that null is how a repeated unbind
     * is detected.
     */
    private FragmentSimRegForeigner target;

    /**
     * Each of these view fields holds a view that got a listener in the constructor. They let
     * unbind detach the listeners even though the matching fragment fields are nulled before that
     * step.
     */
    private View viewTvOptionalInfo;

    private View viewBtnSubmit;

    private View viewTvCheckBoxText;

    private View viewTvTakePhotoOne;

    private View viewTvTakePhotoTwo;

    private View viewBtnCheckReg;

    private View viewIvContactPick;

    private View viewBtnGetSimRegOtp;

    private View viewTvResendOtp;

    /**
     * Throws IllegalStateException if an id is missing from source or its view is not the expected
     * class. The quoted description names the field, and the handler where there is one, in that
     * message. Fields assigned before the failing lookup stay set on the fragment.
     */
    public FragmentSimRegForeigner_ViewBinding(final FragmentSimRegForeigner target, View source) {
        this.target = target;

        View view;
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.etIdNumber, "field 'etIdNumber'", EditText.class);
        target.llOptionalInformation = Utils.findRequiredViewAsType(source, R.id.llOptionalInformation, "field 'llOptionalInformation'", LinearLayout.class);
        // For clickable views the lookup and the cast are split. The same untyped View is cast
        // into the fragment field and is also saved for removing its listener later.
        view = Utils.findRequiredView(source, R.id.tvOptionalInfo, "field 'tvOptionalInfo' and method 'tvOptionalInfoClick'");
        target.tvOptionalInfo = Utils.castView(view, R.id.tvOptionalInfo, "field 'tvOptionalInfo'", TextView.class);
        viewTvOptionalInfo = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable task, posted
        // to the view, has run. A fast double tap therefore calls tvOptionalInfoClick once. target
        // is final so this anonymous class can capture it.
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
        // Spinner and checkbox are bound without listeners, so the fragment reads their state
        // itself rather than being called back from here.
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
        target.imgCaptureOne = Utils.findRequiredViewAsType(source, R.id.imgCaptureOne, "field 'imgCaptureOne'", ImageView.class);
        target.imgCaptureTwo = Utils.findRequiredViewAsType(source, R.id.imgCaptureTwo, "field 'imgCaptureTwo'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // Taps are taken by the "take photo" text views and routed to the imgCapture handlers.
        // imgCaptureOne and imgCaptureTwo themselves get no listener in this class.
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
        target.imgEligibility = Utils.findRequiredViewAsType(source, R.id.imgEligibility, "field 'imgEligibility'", ImageView.class);
        target.tvEligibility = Utils.findRequiredViewAsType(source, R.id.tvEligibility, "field 'tvEligibility'", TextView.class);
        // btnCheckReg routes to btnCheckClick, a handler name that differs from the field name.
        // The description string records both names for error messages.
        view = Utils.findRequiredView(source, R.id.btnCheckReg, "field 'btnCheckReg' and method 'btnCheckClick'");
        target.btnCheckReg = Utils.castView(view, R.id.btnCheckReg, "field 'btnCheckReg'", Button.class);
        viewBtnCheckReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCheckClick();
            }
        });
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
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
        // btnGetSimRegOtp is cast to RelativeLayout, not Button. The fragment's field type must
        // accept a RelativeLayout, or castView throws.
        target.btnGetSimRegOtp = Utils.castView(view, R.id.btnGetSimRegOtp, "field 'btnGetSimRegOtp'", RelativeLayout.class);
        viewBtnGetSimRegOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getSimRegOtpClick();
            }
        });
        // The four OTP digit fields are bound one by one with no listeners. Any focus moves or
        // input handling between them lives outside this class.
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
        // The fragment is copied to a local before this.target is nulled. Its widget fields can
        // still be cleared, while a later unbind sees null and throws instead of clearing twice.
        FragmentSimRegForeigner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every widget field drops the fragment's references into the view tree, so a
        // fragment that outlives its view does not keep that view alive. Fragment code that
        // touches these fields after unbind gets null.
        target.etFullName = null;
        target.etIdNumber = null;
        target.llOptionalInformation = null;
        target.tvOptionalInfo = null;
        target.btnSubmit = null;
        target.spinnerIdType = null;
        target.cbTermsAndCond = null;
        target.tvCheckBoxText = null;
        target.imgCaptureOne = null;
        target.imgCaptureTwo = null;
        target.nestedScrollView = null;
        target.tvTakePhotoOne = null;
        target.tvTakePhotoTwo = null;
        target.imgEligibility = null;
        target.tvEligibility = null;
        target.btnCheckReg = null;
        target.containerView = null;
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

        // Listeners are removed through the saved views because the fragment fields above are
        // already null. Removing each anonymous listener also releases its captured reference to
        // the fragment.
        viewTvOptionalInfo.setOnClickListener(null);
        viewTvOptionalInfo = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewTvCheckBoxText.setOnClickListener(null);
        viewTvCheckBoxText = null;
        viewTvTakePhotoOne.setOnClickListener(null);
        viewTvTakePhotoOne = null;
        viewTvTakePhotoTwo.setOnClickListener(null);
        viewTvTakePhotoTwo = null;
        viewBtnCheckReg.setOnClickListener(null);
        viewBtnCheckReg = null;
        viewIvContactPick.setOnClickListener(null);
        viewIvContactPick = null;
        viewBtnGetSimRegOtp.setOnClickListener(null);
        viewBtnGetSimRegOtp = null;
        viewTvResendOtp.setOnClickListener(null);
        viewTvResendOtp = null;
    }
}
