/*
 * Shows a terms-and-conditions text that arrives in the argument bundle under the key "tandc",
 * rendering it as HTML with clickable links in the bound TextView. newInstance attaches the
 * bundle, onActivityCreated reads it once the view is bound, and onResume sets the dashboard
 * subtitle and controls.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppUtilsKt;

public class FragmentSpinWinV2TandC extends BaseDashboardFragment {


    @BindView(R.id.tvTermsAndCondition)
    TextView tvTermsAndCondition;


    public static FragmentSpinWinV2TandC newInstance(Bundle bundle) {
        FragmentSpinWinV2TandC fragment = new FragmentSpinWinV2TandC();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spin_and_win_tandc;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When there are no arguments, or the "tandc" string is null or empty, the TextView keeps
        // whatever text the layout gives it.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("tandc"))) {

            AppUtilsKt.setHtmlWithLinks(tvTermsAndCondition, getArguments().getString("tandc"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setSubtitle(getResources().getString(R.string.terms_and_conditions));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
    }


}
