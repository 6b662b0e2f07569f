/*
 * Implements the top-artist item binding. The constructor maps the layout's four views into the
 * base fields, and a bit mask records when the artist changes or everything is invalidated.
 * setArtist and invalidateAll set bits and request a rebind. executeBindings snapshots and clears
 * the mask under the lock, then loads the artist image through the binding component's
 * ViewBindingAdapters and sets the name text.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.Artist;
import mm.cws.telenor.app.data.model.ImageUrl;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.utils.MaskedCardView;

public class TopArtistItemBindingImpl extends TopArtistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the card gets a fixed slot (3) from its id. Slots 0 to 2 hold the root, the image
        // and the name, in the order the constructor casts them.
        sViewsWithIds.put(R.id.cvThumb, 3);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public TopArtistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TopArtistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaskedCardView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Checks that a binding component was supplied, since executeBindings calls
        // mBindingComponent.getViewBindingAdapters() and would otherwise have no component to call
        // it on.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.imgArtist.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvArtistName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 3 is the only one handled, matching notifyPropertyChanged(3) in setArtist.
        if (3 == variableId) {
            setArtist((Artist) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setArtist(@Nullable Artist artist) {
        this.mArtist = artist;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Artist artist = mArtist;
        String title = null;
        ImageUrl image = null;
        // Either bit (0x1 from setArtist, 0x2 from invalidateAll) triggers a refresh; a null
        // artist leaves both image and title null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (artist != null) {
                image = artist.getImage();
                title = artist.getLabel();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters viewBindingAdapters = this.mBindingComponent.getViewBindingAdapters();
            // default_img_artist is resolved from the image view's context and passed along with
            // the image, which may be null. The remaining arguments are fixed null and false
            // values.
            viewBindingAdapters.bindImageUrl(this.imgArtist, image, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgArtist.getContext(), R.drawable.default_img_artist), null, false, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtistName, title);
        }
    }

}
