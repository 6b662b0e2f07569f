/*
 * Binds one searched artist album to a card row. The album image goes to imageView through the
 * app's ViewBindingAdapters, the description goes to tvTitle, and the name goes to tvSubtitle. The
 * constructor maps five view slots, captures them into fields and calls invalidateAll, so the
 * first pass writes every view. setSearchedArtistAlbum, reached directly or through setVariable,
 * stores the model, sets a dirty bit and schedules a rebind. executeBindings then copies and
 * clears the bits under the lock and rewrites all three views when any bit in 0x3 is set.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

public class AlbumItemBinding extends MyTuneSearchAlbumArtistBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cvThumb fills index 4 of the array that mapBindings returns, which matches the cast of
        // bindings[4] to the card passed to the superclass.
        sViewsWithIds.put(R.id.cvThumb, 4);
    }
    /**
     * The field starts with every bit set (-1), so a pass before any setter still refreshes
     * everything. Bit 0x1 marks a new album and 0x2 marks a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AlbumItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlbumItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction if the binding component lacks ViewBindingAdapters, which
        // executeBindings needs in order to load the image.
        ensureBindingComponentIsNotNull(mm.cws.telenor.app.binding2.ViewBindingAdapters.class);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to write all views even if no album is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x2 alone still passes the 0x3 mask in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 3 is the album property, the same id the setter passes to notifyPropertyChanged. Any
        // other id returns false to tell the caller it was not consumed.
        if (3 == variableId) {
            setSearchedArtistAlbum((mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSearchedArtistAlbum(@Nullable mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum SearchedArtistAlbum) {
        this.searchedArtistAlbum = SearchedArtistAlbum;
        synchronized(this) {
            // Sets only the album bit. requestRebind schedules the pass instead of running it
            // here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable local fields (count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after this point sets a
            // bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read searchedArtistAlbum
        mm.cws.telenor.app.api.model.responsemodel.mytune.SearchedArtistAlbum searchedArtistAlbum = this.searchedArtistAlbum;
        // read searchedArtistAlbum.description, searchedArtistAlbum.name, searchedArtistAlbum.image
        java.lang.String searchedArtistAlbumDescription = null;
        java.lang.String searchedArtistAlbumName = null;
        mm.cws.telenor.app.data.model.ImageUrl searchedArtistAlbumImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null album the three locals stay null, so the image adapter receives a
                // null URL with the placeholder and both text views receive null.
                if (searchedArtistAlbum != null) {
                    // read searchedArtistAlbum.description
                    searchedArtistAlbumDescription = searchedArtistAlbum.getDescription();
                    // read searchedArtistAlbum.name
                    searchedArtistAlbumName = searchedArtistAlbum.getName();
                    // read searchedArtistAlbum.image
                    searchedArtistAlbumImage = searchedArtistAlbum.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder is default_img_songs, resolved from the image view's own context.
            // The remaining adapter arguments are fixed null and false values.
            this.mBindingComponent.getViewBindingAdapters().bindImageUrl(this.imageView, searchedArtistAlbumImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.default_img_songs), null, false, false, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, searchedArtistAlbumDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, searchedArtistAlbumName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): searchedArtistAlbum
        flag 1 (0x2L): null
    flag mapping end*/
}
