/*
 * Declares the typed view fields for the star rewards screen layout, including a nested binding
 * for the header, and leaves the binding logic to a subclass. Both inflate overloads go through
 * inflateInternal with the fragment_star_rewards layout. The three-argument overload supplies the
 * default component set on DataBindingUtil.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public abstract class StarRewardsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * A nested binding for the header's included layout, so the header's views are reached through
     * this object rather than as fields here.
     */
    @NonNull
    public final IncludedStarStatusBinding header;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     * The view arguments are the ones the subclass takes from its mapped bindings array.
     */
    protected StarRewardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layout, FragmentContainerView fragmentContainer,
            IncludedStarStatusBinding header, NestedScrollView scrollView,
            RecyclerView recyclerView, TabLayout tabLayout, TextView titleText,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.fragmentContainer = fragmentContainer;
        this.header = header;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static StarRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StarRewardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout with the given root and attach flag, and returns the
        // binding that the runtime maps to this layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_star_rewards, root, attachToRoot, component);
    }
}
