/*
 * Base type for the star favourites layout. It exposes the recycler view and a bindable
 * StarViewModel, and leaves setViewModel to a subclass. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with fragment_star_my_favorites; the three-argument form
 * supplies the default binding component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.star.viewModel.StarViewModel;

public abstract class FragmentStarMyFavoritesBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected StarViewModel mViewModel;
    protected FragmentStarMyFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable StarViewModel viewModel);

    @NonNull
    public static FragmentStarMyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentStarMyFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the concrete subclass for this layout id and returns it typed as
        // this base class.
        return ViewDataBinding.<FragmentStarMyFavoritesBinding>inflateInternal(inflater, mm.cws.telenor.app.R.layout.fragment_star_my_favorites, root, attachToRoot, component);
    }
}
