/*
 * Wraps fragment_mytune_search: bind finds a MyTuneSearchView, a TabLayout and a ViewPager2 in the
 * given tree and packages them with the ConstraintLayout root. inflate creates that tree first. A
 * missing view stops binding with a NullPointerException that names its id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView;

public final class FragmentMytuneSearchBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyTuneSearchView searchView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentMytuneSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyTuneSearchView searchView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMytuneSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches by hand only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mytune_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMytuneSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; the first null breaks out with id still naming it.
        missingId: {
            id = R.id.searchView;
            MyTuneSearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tabSearch;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vpSearch;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentMytuneSearchBinding((ConstraintLayout) rootView, searchView,
                    tabLayout, viewPager);
        }
        // For example, if vpSearch is absent, both earlier lookups succeeded and the message names
        // R.id.vpSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
