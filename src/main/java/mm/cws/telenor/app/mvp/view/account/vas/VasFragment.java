/*
 * Hosts the subscription screen: a two-tab pager with the subscribed list at index 0 and the
 * available list at index 1, plus tab chips styled as selected or unselected. onActivityCreated
 * sets the header state and calls setupViews, which builds the pager adapter, links the tabs,
 * installs the styling listener and then replaces each tab's view. Child fragments reach this
 * fragment through the activity's R.id.container and call the ViewPagerSergent methods to switch
 * pages. The data manager's stored Vas is cleared when this fragment is destroyed.
 */
package mm.cws.telenor.app.mvp.view.account.vas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.ViewPagerSergent;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;

public class VasFragment extends BaseDashboardFragment implements ViewPagerSergent {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvbalance)
    TextView tvbalance;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription;
    }

    private void setupViews() {
        // One offscreen page on each side keeps both tabs' fragments alive across tab switches.
        viewPager.setOffscreenPageLimit(1);
        // Order matters: the adapter must be set before setupWithViewPager creates the tabs, and
        // the tabs must exist before setupTabViews calls getTabAt(0) and getTabAt(1).
        setupPagerAdapter();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabRippleColor(null);
        setupTabListener();
        setupTabViews();
    }

    private void setupTabListener() {
        if (isAdded() && getView() != null) {
            // Restyles the chip and moves the pager on selection changes; both callbacks assume
            // every tab has the custom view set by setupTabViews.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    TextView tvTabItem = ((TextView) tab.getCustomView().findViewById(R.id.tvTabItem));
                    tvTabItem.setBackground(getResources().getDrawable(R.drawable.bg_chips_selected));
                    tvTabItem.setTextColor(getResources().getColor(R.color.colorWhite));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tvTabItem = ((TextView) tab.getCustomView().findViewById(R.id.tvTabItem));
                    tvTabItem.setBackground(getResources().getDrawable(R.drawable.bg_chips));
                    tvTabItem.setTextColor(getResources().getColor(R.color.colorText_Black));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void setupTabViews() {
        if (isAdded() && getView() != null) {
            // Tab 0 starts in the selected style because the listener only reacts to later
            // changes.
            LinearLayout linearLayoutCompat = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.voice_plan_custom_tab, tabLayout, false);
            TextView temp = linearLayoutCompat.findViewById(R.id.tvTabItem);
            temp.setText(getString(R.string.my_subscription));
            temp.setBackground(getResources().getDrawable(R.drawable.bg_chips_selected));
            temp.setTextColor(getResources().getColor(R.color.colorWhite));
            tabLayout.getTabAt(0).setCustomView(linearLayoutCompat);
            linearLayoutCompat = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.voice_plan_custom_tab, tabLayout, false);
            temp = linearLayoutCompat.findViewById(R.id.tvTabItem);
            temp.setText(getString(R.string.available));
            temp.setBackground(getResources().getDrawable(R.drawable.bg_chips));
            temp.setTextColor(getResources().getColor(R.color.colorText_Black));
            tabLayout.getTabAt(1).setCustomView(linearLayoutCompat);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page; getItem hands back the
     * instances built up front rather than creating new ones.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new ArrayList();
            titles = new ArrayList();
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

    private void setupPagerAdapter() {
        if (isAdded() && getView() != null) {
            // Uses the child fragment manager so the pages belong to this fragment; the order of
            // addition fixes the page indexes that the children rely on for goToNextPage and
            // goToPreviousPage.
            TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragment(MySubscriptionFragment.newInstance(), getString(R.string.my_subscription));
            pagerAdapter.addFragment(AvailableFragment.newInstance(), getString(R.string.available));
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void goToNextPage() {
        if (viewPager != null) {
            // ViewPager clamps the index, so from the last page, 1 + 1 = 2 stays at 1.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void goToPreviousPage() {
        if (viewPager != null) {
            // From page 0, 0 - 1 = -1 is clamped to 0, so the pager does not move.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle(getActivity().getResources().getString(R.string.vas_caps));
        setRefreshing(true);
        setButtonEnabled(true);
        setFabVisible(true);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataManager.setVas(null);
    }
}
