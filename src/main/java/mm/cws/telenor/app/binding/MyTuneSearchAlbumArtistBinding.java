/*
 * Declares the typed views of one album or artist search result item: a card, an image and two
 * text lines, plus the SearchedArtistAlbum it shows. inflate builds the
 * item_my_tune_search_album_artist layout and returns its concrete binding as this type. A
 * subclass implements the setter that stores the item and updates the views.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum;

public abstract class MyTuneSearchAlbumArtistBinding extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView imageView;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    /**
     * Holds the last item passed to the setter; it stays null until the first call.
     */
    protected SearchedArtistAlbum searchedArtistAlbum;

    protected MyTuneSearchAlbumArtistBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CardView cardView, ImageView imageView, TextView tvTitle,
            TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * A subclass decides how the item's data maps onto the image and the two texts.
     */
    public abstract void setSearchedArtistAlbum(
            SearchedArtistAlbum searchedArtistAlbum);

    /**
     * Returns the stored field as is, so it reflects the last value set, or null.
     */
    public SearchedArtistAlbum getSearchedArtistAlbum() {
        return searchedArtistAlbum;
    }

    public static MyTuneSearchAlbumArtistBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // This uses DataBindingUtil.getDefaultComponent() as the component. The four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding with the given component through inflateInternal; the layout id fixes
     * which binding class is created.
     */
    @Deprecated
    public static MyTuneSearchAlbumArtistBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (MyTuneSearchAlbumArtistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_tune_search_album_artist, root, attachToRoot, component);
    }
}
