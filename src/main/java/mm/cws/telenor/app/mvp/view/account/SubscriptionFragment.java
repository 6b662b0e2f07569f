/*
 * Shows the remaining main balance and a two-tab pager of voice plans and data options for the
 * msisdn passed in the arguments. onActivityCreated sets the dashboard header state, renders the
 * balance, builds one PlanRepository through PlanRepositoryHolder and hands it to setupPlans.
 * setupPlans builds the pager only when both "planType" and "msisdn" arguments are non-empty; it
 * then creates the two child pages, links the tabs, installs chip-style custom tab views and picks
 * the starting page. Page 0 holds the voice plans and page 1 the data options, and the tab
 * listener swaps chip styling as the selection moves.
 */
package mm.cws.telenor.app.mvp.view.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.PlanRepository;
import mm.cws.telenor.app.mvp.model.balance.HomeBalance;
import mm.cws.telenor.app.mvp.presenter.BasePresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.utils.AppLogger;

public class SubscriptionFragment extends BaseDashboardFragment {

    @BindView(R.id.tvbalance)
    TextView tvbalance;


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private void setupPlans(PlanRepository repository) {
        // Both arguments must be non-empty; otherwise nothing is set up and the pager has no
        // adapter or tabs.
        if (getArguments() != null && getArguments().getString("planType") != null && !TextUtils.isEmpty(getArguments().getString("planType")) && getArguments().getString("msisdn") != null
                && !TextUtils.isEmpty(getArguments().getString("msisdn"))) {
            // With two pages, a limit of one keeps the other page alive while either is shown.
            viewPager.setOffscreenPageLimit(1);
            setupViewPager(repository);
            // Must follow setupViewPager, since the tabs are created from the adapter's page count
            // and titles, and must precede addCustomTabs, which reads tabs 0 and 1.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabRippleColor(null);
            setupTabListener();
            addCustomTabs();
            // Case-insensitive match: "Voice" or "VOICE" selects page 0, "Data" page 1, and any
            // other value leaves the pager on its first page. Choosing page 1 happens after
            // addCustomTabs, so the linked tab selection finds custom views to restyle.
            if (getArguments().getString("planType").toLowerCase().equals("voice")) {
                viewPager.setCurrentItem(0);
            }
            if (getArguments().getString("planType").toLowerCase().equals("data")) {
                viewPager.setCurrentItem(1);
            }
        }

    }

    public static SubscriptionFragment newInstance(Bundle bundle) {
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        subscriptionFragment.setArguments(bundle);
        return subscriptionFragment;
    }

    private void showBalance() {
        // The account's main balance as cached by the home screen; 0 until one has been loaded.
        HomeBalance balance = dataManager.getHomeBalance();
        // intValue drops any fraction, so an available total of 1500.75 is shown as "1500"; a null
        // anywhere in the chain gives "0".
        String mBalance = String.valueOf(balance != null && balance.getData() != null && balance.getData().getAttribute() != null
                && balance.getData().getAttribute().getMainBalance() != null && balance.getData().getAttribute().getMainBalance().getAvailableTotalBalance() != null
                ? balance.getData().getAttribute().getMainBalance().getAvailableTotalBalance().intValue() : 0);
        String mRemaingText = getString(R.string.remaining_balance) + " ";
        String mKyatsText = " Kyats";
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(mRemaingText + mBalance + mKyatsText);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold span starts right after the label and its space and ends one character past the
        // number, so the space before "Kyats" is bold too: with a 10-character label and "1500" it
        // covers indexes 10 through 14.
        mSpannableStringBuilder.setSpan(boldSpan, mRemaingText.length(), mRemaingText.length() + mBalance.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvbalance.setText(mSpannableStringBuilder);
    }


    private void setupTabListener() {
        // Skipped when the fragment is detached or has no view; the callbacks read colors and
        // drawables through getActivity().
        if (isAdded() && getView() != null) {
            this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Tab reselected
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                // Tab unselected
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View temp = tab.getCustomView();
                    TextView tvTabItem = temp.findViewById(R.id.tvTabItem);
                    tvTabItem.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips));
                    int selectedColor = getActivity().getResources().getColor(R.color.colorText_Black);
                    tvTabItem.setTextColor(selectedColor);
                }

                // Tab selected
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Keeps the pager in step when the user taps a tab; the selected chip gets the
                    // selected background and white text, while onTabUnselected restores the plain
                    // chip and black text.
                    int position = tab.getPosition();
                    viewPager.setCurrentItem(position);
                    View temp = tab.getCustomView();
                    TextView tvTabItem = temp.findViewById(R.id.tvTabItem);
                    tvTabItem.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_chips_selected));
                    int selectedColor = getActivity().getResources().getColor(R.color.colorWhite);
                    tvTabItem.setTextColor(selectedColor);
                }
            });
        }
    }

    private void addCustomTabs() {
        if (isAdded() && getView() != null) {
            // Both tabs use the same layout; tab 0 starts with selected styling and tab 1 with
            // plain styling, matching the pager's default first page.
            LinearLayout custom = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.voice_plan_custom_tab, tabLayout, false);
            TextView tvTabItem = custom.findViewById(R.id.tvTabItem);
            tvTabItem.setText(getString(R.string.voice_plan));
            tvTabItem.setBackground(getResources().getDrawable(R.drawable.bg_chips_selected));
            int selectedColor = getResources().getColor(R.color.colorWhite);
            tvTabItem.setTextColor(selectedColor);
            // getTabAt(0) and getTabAt(1) exist only after setupWithViewPager has created tabs
            // from the two-page adapter.
            tabLayout.getTabAt(0).setCustomView(custom);

            LinearLayout custom1 = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.voice_plan_custom_tab, tabLayout, false);
            TextView tvTabItem1 = custom1.findViewById(R.id.tvTabItem);
            tvTabItem1.setText(getString(R.string.data_option));
            tvTabItem1.setBackground(getResources().getDrawable(R.drawable.bg_chips));
            int dataSelectedColor = getResources().getColor(R.color.colorText_Black);
            tvTabItem1.setTextColor(dataSelectedColor);
            tabLayout.getTabAt(1).setCustomView(custom1);

        }
    }

    private void setupViewPager(PlanRepository repository) {
        if (isAdded() && getView() != null) {
            // One Bundle holding only the msisdn is shared by both child pages, and both receive
            // the same repository.
            Bundle bundle = new Bundle();
            bundle.putString("msisdn", getArguments().getString("msisdn"));
            AppLogger.logTagged("subscription-msisdn", getArguments().getString("msisdn"));
            PlanPagerAdapter viewPagerAdapter = new PlanPagerAdapter(getChildFragmentManager());
            VoicePlaneFragment voicePlanFragment = VoicePlaneFragment.newInstance(bundle, repository);
            viewPagerAdapter.addFragment(voicePlanFragment, getString(R.string.voice_plan));
            DataOptionsFragment dataOptionsFragment = DataOptionsFragment.newInstance(bundle, repository);
            viewPagerAdapter.addFragment(dataOptionsFragment, getString(R.string.data_option));
            viewPager.setAdapter(viewPagerAdapter);

        }
    }


    /**
     * Serves a fixed list of pre-built page fragments; fragments and titles are appended together,
     * so one index picks a matching page and title.
     */
    class PlanPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public PlanPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Page count
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Page title
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        // Page fragment
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle(getActivity().getResources().getString(R.string.voice_and_data_options));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        showBalance();
        // A new holder, and with it a new PlanRepository, is made each time this runs.
        setupPlans(new PlanRepositoryHolder(dataManager).getRepository());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription;
    }

    /**
     * Used only to build a PlanRepository from the account API service that BasePresenter
     * provides.
     */
    private static class PlanRepositoryHolder extends BasePresenter {
        private final PlanRepository repository;

        public PlanRepositoryHolder(AppDataManager dataManager) {
            super(dataManager);
            repository = new PlanRepository(getAccountApiService());
        }

        public PlanRepository getRepository() {
            return repository;
        }
    }

}
