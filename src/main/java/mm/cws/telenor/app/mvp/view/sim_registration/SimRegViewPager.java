/*
 * Hosts two SIM registration tabs, for Myanmar nationals and for foreigners, in a ViewPager with
 * custom tab views. onActivityCreated starts NrcDataPresenter with this fragment as its
 * NavigationView and logs the screen. The pager, tabs and listeners are built only when
 * refreshView runs. Selecting a page posts TRUE to the matching flag from AppUtilsKt. A flag read
 * from the arguments in onCreate decides whether onDestroy adds LoyaltyHomeFragment when this
 * screen is removed.
 */
package mm.cws.telenor.app.mvp.view.sim_registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.presenter.nrc.NavigationView;
import mm.cws.telenor.app.mvp.presenter.nrc.NrcDataPresenter;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment;
import mm.cws.telenor.app.utils.AppUtilsKt;
import mm.cws.telenor.app.utils.AnalyticsTracker;

/**
 * A simple {@link Fragment} subclass.
 */
public class SimRegViewPager extends BaseDashboardFragment implements NavigationView {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the arguments in onCreate. When true, onDestroy sets up LoyaltyHomeFragment in
     * R.id.container once this screen is removed.
     */
    private boolean fromLoyalty;

    public static SimRegViewPager newInstance() {
        return newInstanceWithArgs(false);
    }

    /**
     * The boolean is stored under "666", the same key onCreate reads, so the two must stay in
     * step.
     */
    public static SimRegViewPager newInstanceWithArgs(boolean fromLoyalty) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("666", fromLoyalty);
        SimRegViewPager simRegViewPager = new SimRegViewPager();
        simRegViewPager.setArguments(bundle);
        return simRegViewPager;
    }

    public SimRegViewPager() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sim_reg_view_pager;
    }


    /**
     * The selected tab's label turns black and the deselected one grey, and selection moves the
     * pager. The custom view must already be set on a tab before these callbacks run, because
     * getCustomView is dereferenced.
     */
    private void setupTabListener() {
        if(isAdded() && getView() != null) {
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    TextView textView = tab.getCustomView().findViewById(R.id.tvTabItem);
                    textView.setTextColor(getActivity()
                        .getResources()
                        .getColor(R.color.colorText_Black));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tvTabItem);

                    textView.setTextColor(getActivity()
                        .getResources()
                        .getColor(R.color.colorText_Grey));

                }
            });
        }
    }


    /**
     * Replaces the text of the first two tabs with inflated custom views. It needs the tabs to
     * exist, so it must run after setupWithViewPager. Tab 0 starts black and tab 1 grey, matching
     * the first page being selected at start.
     */
    private void setupCustomTabs() {
        if(isAdded() && getView() != null) {
            LinearLayout myanmarNationalsTab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.sim_reg_view_pager_custom_tab, tabLayout, false);

            TextView tvMyanmarNationals = myanmarNationalsTab.findViewById(R.id.tvTabItem);
            tvMyanmarNationals.setText(getString(R.string.myanmar_nationals));
            tvMyanmarNationals.setTextColor(getActivity()
                .getResources()
                .getColor(R.color.colorText_Black));

            tabLayout.getTabAt(0).setCustomView(myanmarNationalsTab);


            LinearLayout foreignerTab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                    R.layout.sim_reg_view_pager_custom_tab, tabLayout, false);

            TextView tvForeigner = foreignerTab.findViewById(R.id.tvTabItem);
            tvForeigner.setText(getString(R.string.foreigner));
            tvForeigner.setTextColor(getActivity()
                .getResources()
                .getColor(R.color.colorText_Grey));


            tabLayout.getTabAt(1).setCustomView(foreignerTab);


        }

    }

    /**
     * Pages are added in order: Myanmar nationals at 0, foreigner at 1. onPageSelected maps those
     * indices to the two AppUtilsKt flags; any other index posts nothing.
     */
    private void setupViewPager() {
        if(isAdded() && getView() != null) {
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(
                getChildFragmentManager());

            tabPagerAdapter
                    .addFragment(FragmentSimRegMyanmarNationals.newInstance(),
                            getString(R.string.voice_plan));
            tabPagerAdapter
                    .addFragment(FragmentSimRegForeigner.newInstance(),
                            getString(R.string.data_option));

            viewPager.setAdapter(tabPagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (i == 0) {
                        // Do myanmar nationals thing
                        AppUtilsKt.getMyanmarNationalsTabSelected().postValue(Boolean.TRUE);
                    } else if (i == 1) {
                        // foreigner thing
                        AppUtilsKt.getForeignerTabSelected().postValue(Boolean.TRUE);
                    }
                }
            });


        }
    }


    /**
     * The order matters: the adapter must be set before setupWithViewPager creates tabs from it,
     * and the custom tabs need those tabs to exist. With two pages, an offscreen limit of 1 keeps
     * both page fragments alive.
     */
    @Override
    public void refreshView() {
        if(isAdded() && getView() != null) {
            viewPager.setOffscreenPageLimit(1);
            //add tabs


            setupViewPager();

            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabRippleColor(null);

            setupTabListener();
            setupCustomTabs();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter receives this fragment as its NavigationView right before loadNrcData is
        // called.
        NrcDataPresenter nrcDataPresenter = new NrcDataPresenter(dataManager);
        nrcDataPresenter.attachView(this);
        nrcDataPresenter.loadNrcData();

        Bundle bundle = new Bundle();
        if (dataManager != null && dataManager.getCachedUserId() != null) {
            bundle.putInt("user_id", dataManager.getCachedUserId());
        }
        AnalyticsTracker
                .logScreen(getFacebookEventLogger(), getFirebaseAnalytics(),
                        bundle, "Sim_Registration");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false when the key is absent, so newInstance() and a missing bundle both
            // mean not from loyalty.
            fromLoyalty = bundle.getBoolean("666", false);
        }

    }

    @Override
    public void onDestroy() {
        // When this screen was opened from loyalty, LoyaltyHomeFragment is set up in
        // R.id.container while this screen is removed; not when it is destroyed to be recreated.
        if(fromLoyalty && isRemoving()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(
                R.id.container, LoyaltyHomeFragment.newInstance(), "LoyaltyHomeFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
        // popBackStack enqueues a pop rather than running it at once, so the count stays fixed
        // during the loop. The loop therefore enqueues one pop per child back-stack entry.
        FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setProgressVisible(true);
        setButtonEnabled(true);
        setRefreshing(true);
        setFabVisible(true);
        setSubtitle(getString(R.string.sim_registration));
    }

    /**
     * Holds page fragments and titles in two lists that share the same index. addFragment appends
     * to both, so they stay in step. getItem returns the stored instance rather than a new one.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
