/*
 * Binding for a song list item that keeps two variables, a checked flag and a MyTuneSong, and
 * pushes them into views lazily. Each setter stores its value, sets a dirty bit, notifies
 * observers and requests a rebind. executeBindings later reads and clears the bits under the same
 * lock and updates only the views whose inputs changed. Button visibility follows the checked
 * flag, while the thumbnail and the two text views follow the song; all adapter calls go through
 * the ViewBindingAdapters taken from the binding component.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;
import mm.cws.telenor.app.binding2.ViewBindingAdapters;
import mm.cws.telenor.app.data.model.ImageUrl;

public class MyTuneSongItemBinding extends ItemMyTuneSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array read by the private constructor; slots 6 to
        // 10 come from these ids, and slots 0 to 5 are filled by mapBindings from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvThumb, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
        sViewsWithIds.put(R.id.barrierBuyDelete, 8);
        sViewsWithIds.put(R.id.btDetail, 9);
        sViewsWithIds.put(R.id.rb_selected, 10);
    }
    // variables
    private long mDirtyFlags = -1L;

    public MyTuneSongItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must cover every index the private constructor reads, 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyTuneSongItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // executeBindings calls mBindingComponent.getViewBindingAdapters(). Checking the component here makes a missing
        // one fail at construction rather than at the first rebind.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // After mapping, tags on the bound views are cleared and setRootTag marks the root;
        // invalidateAll then schedules the first full bind.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.cardOuter.setTag(null);
        this.songImage.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing is enough, because 0x4 falls inside both the
                // checked mask 0x5 and the song mask 0x6, so the next executeBindings refreshes
                // every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Each id matched here is the one the matching setter passes to notifyPropertyChanged; any
        // other id returns false as unhandled. A value of the wrong type throws ClassCastException
        // in the cast.
        if (14 == variableId) {
            setChecked((Boolean) variable);
            return true;
        }
        if (3 == variableId) {
            setSong((MyTuneSong) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction, since the constructor calls invalidateAll, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // Bit 0x1 marks only the checked flag. For example, 0x1 & 0x6 is 0, so a checked
            // change alone leaves the song views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable MyTuneSong Song) {
        this.song = Song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so a setter that runs during
        // the view updates sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedValue = false;
        java.lang.Boolean checked = this.checked;
        MyTuneSong song = this.song;
        long checkedDirty = dirtyFlags & 0x5L;
        if (checkedDirty != 0) {
            // safeUnbox maps a null Boolean to false, so a null checked flag drives both buttons
            // the same way as false.
            checkedValue = ViewDataBinding.safeUnbox(checked);
        }
        long songDirty = dirtyFlags & 0x6L;
        String artistName = null;
        String songTitle;
        ImageUrl image;
        // A null song whose bit is set still reaches the view block below. It clears both texts
        // and passes a null image along with the default_img_songs drawable.
        if (songDirty != 0 && song != null) {
            image = song.getImage();
            songTitle = song.getSongTitle();
            artistName = song.getArtistName();
        } else {
            songTitle = null;
            image = null;
        }
        if (checkedDirty != 0) {
            mBindingComponent.getViewBindingAdapters().setGoneIf(this.buttonPrimary, checkedValue);
            mBindingComponent.getViewBindingAdapters().setVisibleIf(this.buttonSecondary, checkedValue);
        }
        if (songDirty != 0) {
            ViewBindingAdapters adapters = mBindingComponent.getViewBindingAdapters();
            ImageView imageView = this.songImage;
            adapters.bindImageUrl(imageView, image,
                AppCompatResources.getDrawable(imageView.getContext(), R.drawable.default_img_songs),
                null, false, false, null);
            TextViewBindingAdapter.setText(this.textTitle, artistName);
            TextViewBindingAdapter.setText(this.textSubtitle, songTitle);
        }
    }
}
