/*
 * Shows an insurance screen whose content is requested again on every resume and arrives through
 * showInsurance. The response's status picks one of two layouts: status 1 fills the title, policy,
 * coverage and validity rows from the active data, and status 0 hides those rows and shows an HTML
 * description from the inactive data. Both layouts can load a top image that opens a deeplink or
 * website, and a proceed button that asks for confirmation and then opens a web view fragment with
 * the redirect, success and failed URLs. Every tap first passes a throttle check on the shared
 * data manager, and the presenter must exist from onActivityCreated before onResume uses it.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import butterknife.BindView;
import dagger.hilt.android.AndroidEntryPoint;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.Active;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.CBInsurance;
import mm.cws.telenor.app.mvp.model.home.cb_insurance.InActive;
import mm.cws.telenor.app.mvp.presenter.home.cbinsurance.CBInsurancePresenter;
import mm.cws.telenor.app.mvp.view.in_app_browser.FragmentCBInsuranceWebView;
import mm.cws.telenor.app.utils.AnalyticsTracker;
import mm.cws.telenor.app.utils.AppLogger;

@AndroidEntryPoint
public class CBInsuranceFragment extends HiltCBInsuranceFragment implements CBInsuranceView {
    /**
     * Null until onActivityCreated creates it; onResume depends on that order.
     */
    CBInsurancePresenter presenter;
    @BindView(R.id.imgTop)
    ImageView imgTop;

    @BindView(R.id.tvTitleActive)
    TextView tvTitleActive;

    @BindView(R.id.tvInActiveDesc)
    TextView tvInActiveDesc;

    @BindView(R.id.tvPolicyName)
    TextView tvPolicyName;

    @BindView(R.id.tvCoverdLifeInsurance)
    TextView tvCoverdLifeInsurance;

    @BindView(R.id.tvValidity)
    TextView tvValidity;

    @BindView(R.id.btnProceed)
    Button btnProceed;

    public CBInsuranceFragment() {
        // Required empty public constructor
    }

    /**
     * Filled by Hilt field injection when HiltCBInsuranceFragment runs inject during attach;
     * CBInsuranceFragmentHelper can also assign it.
     */
    @Inject
    public DeeplinkNavigator navigator;

    /**
     * Links containing the host string are parsed into a Uri and opened as in-app deeplinks inside
     * R.id.container; every other link goes to openWebsite. The link must be non-null, because
     * contains is called on it; the callers check it with TextUtils.isEmpty first.
     */
    private void handleLinks(String link) {
        AppLogger.logTagged("handleLinks", link);
        if (link.contains("links.host.example")) {
            Uri uri = Uri.parse(link);

            navigator.openDeeplink(uri, R.id.container, null);

        } else {
            navigator.openWebsite(link, null, 1, null);
        }
    }

    public static CBInsuranceFragment newInstance() {
        return new CBInsuranceFragment();
    }

    /**
     * Only rows with non-empty data are set and made visible; a row whose data is empty keeps
     * whatever text and visibility it already had.
     */
    private void bindActive(final Active active) {

        tvInActiveDesc.setVisibility(View.GONE);
        // The image and its click listener are set only when the m3x URL is non-empty; otherwise
        // imgTop is left unchanged.
        if (active.getImage() != null && !TextUtils.isEmpty(active.getImage().getM3X())) {
            Glide.with(getActivity()).load(active.getImage().getM3X()).into(imgTop);
            imgTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored while the data manager reports the throttle has not
                    // elapsed; with no data manager the tap goes through.
                    if (dataManager != null && !dataManager.isThrottleElapsed())
                        return;
                    if (!TextUtils.isEmpty(active.getImage().getLink()))
                        handleLinks(active.getImage().getLink());
                }
            });
        }
        if (!TextUtils.isEmpty(active.getmTitle())) {
            tvTitleActive.setText(active.getmTitle());
            tvTitleActive.setVisibility(View.VISIBLE);
        }

        // Label and value are joined with ": ": label "Plan" with value "Gold" gives "Plan: Gold",
        // a label alone gives "Plan: ", a value alone gives "Gold", and when both are empty the
        // row is left untouched.
        String newPolicyNameValue = "";
        if (!TextUtils.isEmpty(active.getPolicyName()))
            newPolicyNameValue = active.getPolicyName() + ": ";

        if (!TextUtils.isEmpty(active.getmPolicyNameValue()))
            newPolicyNameValue = newPolicyNameValue + active.getmPolicyNameValue();
        if (!TextUtils.isEmpty(newPolicyNameValue)) {
            tvPolicyName.setText(newPolicyNameValue);
            tvPolicyName.setVisibility(View.VISIBLE);
        }

        // Built the same way as the policy row: an optional label plus ": ", then an optional
        // value.
        String newCoverdLifeInsuranceValue = "";
        if (!TextUtils.isEmpty(active.getConverdLifeInsurance()))
            newCoverdLifeInsuranceValue = active.getConverdLifeInsurance() + ": ";
        if (!TextUtils.isEmpty(active.getmCoverdLifeInsuranceValue()))
            newCoverdLifeInsuranceValue = newCoverdLifeInsuranceValue + active.getmCoverdLifeInsuranceValue();
        if (!TextUtils.isEmpty(newCoverdLifeInsuranceValue)) {
            tvCoverdLifeInsurance.setText(newCoverdLifeInsuranceValue);
            tvCoverdLifeInsurance.setVisibility(View.VISIBLE);
        }

        // Validity follows the same label-and-value pattern; an empty result leaves the row as it
        // was.
        String newValidity = "";
        if (!TextUtils.isEmpty(active.getValidity()))
            newValidity = active.getValidity() + ": ";
        if (!TextUtils.isEmpty(active.getmValidityValue()))
            newValidity = newValidity + active.getmValidityValue();
        if (!TextUtils.isEmpty(newValidity)) {
            tvValidity.setText(newValidity);
            tvValidity.setVisibility(View.VISIBLE);
        }


        // Without button text, btnProceed keeps its previous text, visibility and listener.
        if (!TextUtils.isEmpty(active.getButtonTxt())) {
            btnProceed.setText(active.getButtonTxt());
            btnProceed.setVisibility(View.VISIBLE);
            btnProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed())
                        return;
                    // The confirmation opens only when all five strings are non-empty; if any is
                    // missing, the tap does nothing.
                    if (!TextUtils.isEmpty(active.getConfirmPopupTitle()) &&
                            !TextUtils.isEmpty(active.getConfirmPopupDesc()) &&
                            !TextUtils.isEmpty(active.getmRedirectLink()) &&
                            !TextUtils.isEmpty(active.getmSuccessUrl()) &&
                            !TextUtils.isEmpty(active.getmFailedUrl())) {
                        showConfirmDialog(active.getConfirmPopupTitle(), active.getConfirmPopupDesc(),
                                active.getmRedirectLink(), active.getmSuccessUrl(), active.getmFailedUrl());
                    }

                }
            });
        }

    }

    /**
     * Mirrors bindActive, but shows the HTML description in place of the four detail rows.
     */
    private void bindInActive(final InActive inActive) {

        if (inActive.getImage() != null && !TextUtils.isEmpty(inActive.getImage().getM3X())) {
            Glide.with(getActivity()).load(inActive.getImage().getM3X()).into(imgTop);
            imgTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed())
                        return;
                    if (!TextUtils.isEmpty(inActive.getImage().getLink()))
                        handleLinks(inActive.getImage().getLink());
                }
            });
        }

        // The active-state rows are hidden explicitly, so data from an earlier active bind does
        // not stay on screen.
        tvValidity.setVisibility(View.GONE);
        tvCoverdLifeInsurance.setVisibility(View.GONE);
        tvPolicyName.setVisibility(View.GONE);
        tvTitleActive.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(inActive.getmDetails())) {
            // The details are rendered as HTML markup rather than plain text.
            tvInActiveDesc.setText(Html.fromHtml(inActive.getmDetails()));
            tvInActiveDesc.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(inActive.getButtonTxt())) {
            btnProceed.setText(inActive.getButtonTxt());
            btnProceed.setVisibility(View.VISIBLE);
            btnProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataManager != null && !dataManager.isThrottleElapsed())
                        return;
                    if (!TextUtils.isEmpty(inActive.getConfirmPopupTitle()) &&
                            !TextUtils.isEmpty(inActive.getConfirmPopupDesc()) &&
                            !TextUtils.isEmpty(inActive.getmRedirectLink()) &&
                            !TextUtils.isEmpty(inActive.getmSuccessUrl()) &&
                            !TextUtils.isEmpty(inActive.getmFailedUrl())) {
                        showConfirmDialog(inActive.getConfirmPopupTitle(), inActive.getConfirmPopupDesc(),
                                inActive.getmRedirectLink(), inActive.getmSuccessUrl(), inActive.getmFailedUrl());
                    }
                }
            });
        }


    }

    /**
     * Inflates the shared titled dialog layout and shows it cancelable with a transparent style.
     * The texts are set on the inflated view after show(), which still works because the dialog
     * holds that same view.
     */
    private void showConfirmDialog(String title, String description, final String redirectLink, final String successUrl, final String failedUrl) {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_common_with_title, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTransparent)
                .setView(view)
                .setCancelable(true)
                .show();

        // Same view as the btnOK lookup further down; this reference only sets its text and caps.
        Button button = view.findViewById(R.id.btnOK);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvDescription);
        tvTitle.setText(title);
        tvMessage.setText(description);
        button.setText(getString(R.string.proceed));
        button.setAllCaps(true);

        view.findViewById(R.id.imgDismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the web view fragment receives the three
                // URLs under the keys "url", "success_url" and "failed_url".
                dialog.dismiss();
                Bundle b = new Bundle();
                b.putString("url", redirectLink);
                b.putString("success_url", successUrl);
                b.putString("failed_url", failedUrl);
                FragmentTransaction ft =
                        getActivity().getSupportFragmentManager().beginTransaction();
                // add keeps this fragment underneath, and the back-stack entry lets Back return to
                // it.
                ft.add(R.id.container,
                        FragmentCBInsuranceWebView.newInstance(b),
                        "FragmentCBInsuranceWebView");
                ft.addToBackStack(null);
                ft.commit();

            }
        });
    }

    /**
     * Ignored when the fragment is detached, has no view, or the message is empty; otherwise a
     * short toast is shown.
     */
    @Override
    public void showError(String message) {
        if (!isAdded())
            return;
        if (getView() == null) return;

        if (TextUtils.isEmpty(message))
            return;

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showInsurance(CBInsurance data) {
        if (!isAdded())
            return;
        if (getView() == null) return;

        // Any missing level of the response ends the call without changing the screen.
        if (data == null || data.getData() == null || data.getData().getAttribute() == null)
            return;

        if (!TextUtils.isEmpty(data.getData().getAttribute().getPageTitle()))
            setSubtitle(data.getData().getAttribute().getPageTitle());
        // Only status 1 and 0 are handled; a null or any other status leaves the layout as it was.
        if (data.getData().getAttribute().getStatus() != null) {
            if (data.getData().getAttribute().getStatus() == 1) {
                if (data.getData().getAttribute().getActive() != null)
                    bindActive(data.getData().getAttribute().getActive());
            } else if (data.getData().getAttribute().getStatus() == 0) {
                if (data.getData().getAttribute().getInActive() != null)
                    bindInActive(data.getData().getAttribute().getInActive());
            }

        }


    }

    /**
     * The presenter is built with the inherited data manager and attached before any load. The
     * view event carries user_id only when a cached id exists; otherwise the bundle is empty.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CBInsurancePresenter<>(dataManager);
        presenter.attachView(this);

        Bundle b = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            b.putInt("user_id", dataManager.getCachedUserId());
        }

        AnalyticsTracker.logEvent(getFacebookEventLogger(), getFirebaseAnalytics(), b, "CBInsurance_View");
    }

    /**
     * Resets the base screen flags and reloads the insurance data on every resume, so coming back
     * from the web view refreshes the content.
     */
    @Override
    public void onResume() {
        super.onResume();
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        presenter.loadCBInsurance();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cb_insurance;
    }
}
