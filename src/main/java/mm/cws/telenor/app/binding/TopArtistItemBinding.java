/*
 * Defines the data-binding base for the item_top_artists layout, exposing a MaskedCardView
 * thumbnail, an artist image and a name label along with the bound Artist. The static inflate
 * methods create the binding through ViewDataBinding.inflateInternal. TopArtistItemBindingImpl
 * supplies setArtist and fills the image and name from the artist.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.Artist;
import mm.cws.telenor.app.utils.MaskedCardView;

public abstract class TopArtistItemBinding extends ViewDataBinding {
    @NonNull
    public final MaskedCardView cvThumb;
    @NonNull
    public final ImageView imgArtist;
    @NonNull
    public final TextView tvArtistName;
    /**
     * Holds the last Artist passed to setArtist. getArtist returns it unchanged and may return
     * null.
     */
    protected Artist mArtist;

    protected TopArtistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaskedCardView cvThumb, ImageView imgArtist, TextView tvArtistName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvThumb = cvThumb;
        this.imgArtist = imgArtist;
        this.tvArtistName = tvArtistName;
    }

    public abstract void setArtist(@Nullable Artist artist);

    @Nullable
    public Artist getArtist() {
        return mArtist;
    }

    @NonNull
    public static TopArtistItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. The Impl checks that a binding
        // component is present, because it loads images through that component's
        // ViewBindingAdapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopArtistItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_top_artists, root, attachToRoot, component);
    }
}
