/*
 * Binds the final-info fragment's views by id and wires its clicks, using ButterKnife's
 * generated-binding pattern. The constructor looks up each required view in the source view, casts
 * it and writes it into the target's fields. The optional-info toggle and the submit button get
 * debouncing listeners that call the fragment's tvOptionalInfoClick and btnSubmitClick. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class FragmentSimRegFinalInfo_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind call detects this and throws.
     */
    private FragmentSimRegFinalInfo target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View tvOptionalInfoView;
    private View btnSubmitView;

    public FragmentSimRegFinalInfo_ViewBinding(final FragmentSimRegFinalInfo target, View source) {
        this.target = target;

        target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.etIdNumber, "field 'etIdNumber'", EditText.class);
        target.etDateOfBirth = Utils.findRequiredViewAsType(source, R.id.etDateOfBirth, "field 'etDateOfBirth'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etSecondaryPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etSecondaryPhoneNumber, "field 'etSecondaryPhoneNumber'", EditText.class);
        target.llOptionalInformation = Utils.findRequiredViewAsType(source, R.id.llOptionalInformation, "field 'llOptionalInformation'", LinearLayout.class);
        // Found as a plain View first because the same view serves both a field and a click
        // method. It is then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tvOptionalInfo, "field 'tvOptionalInfo' and method 'tvOptionalInfoClick'");
        target.tvOptionalInfo = Utils.castView(view, R.id.tvOptionalInfo, "field 'tvOptionalInfo'", TextView.class);
        tvOptionalInfoView = view;
        // The debouncing listener drops clicks that follow too closely on one already handled,
        // before the fragment's own throttle check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvOptionalInfoClick();
            }
        });

        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);

        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local and clears the member first, so a repeat call fails fast
        // instead of clearing twice.
        FragmentSimRegFinalInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFullName = null;
        target.etIdNumber = null;
        target.etDateOfBirth = null;
        target.etAddress = null;
        target.etSecondaryPhoneNumber = null;
        target.llOptionalInformation = null;
        target.tvOptionalInfo = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.btnSubmit = null;

        // Removing the listeners stops the views from keeping a reference back to the fragment.
        tvOptionalInfoView.setOnClickListener(null);
        tvOptionalInfoView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
