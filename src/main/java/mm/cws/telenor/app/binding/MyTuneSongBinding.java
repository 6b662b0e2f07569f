/*
 * Binds a layout of a ScrollView holding a ConstraintLayout with four included item_alert_buy_pack
 * items, filling them from a MyTuneSong and a phone-number string. setMsisdn and setService store
 * a value, set a dirty bit and request a rebind; executeBindings later reads and clears the bits,
 * updates only the views whose inputs changed, then runs the included bindings. The four included
 * bindings are observed as local fields 0 to 3, so a change inside one marks its own bit through
 * onFieldChange. Every access to mDirtyFlags sits inside synchronized (this), so a setter call and
 * a binding pass never see a half-updated mask.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;

public class MyTuneSongBinding extends FragmentAddSpecialCallerIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ScrollView scrollView;

    /**
     * Dirty bits: 0x1 title include, 0x2 artist include, 0x4 album include, 0x8 id include, 0x10
     * inputText, 0x20 song, 0x40 full rebind. The constructor's call to invalidateAll() replaces the initial
     * all-ones value with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // 16 is the total slot count: root and container (0, 1), the tagged text views (2, 3),
        // four includes (4 to 7) and eight id-only views (8 to 15).
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                1,
                new String[]{"item_alert_buy_pack", "item_alert_buy_pack",
                        "item_alert_buy_pack", "item_alert_buy_pack"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.item_alert_buy_pack, R.layout.item_alert_buy_pack,
                        R.layout.item_alert_buy_pack, R.layout.item_alert_buy_pack});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.llGiftTo, 10);
        sViewsWithIds.put(R.id.tvUserNumber, 11);
        sViewsWithIds.put(R.id.llContact, 12);
        sViewsWithIds.put(R.id.imgContacts, 13);
        sViewsWithIds.put(R.id.btnBuyNow, 14);
        sViewsWithIds.put(R.id.progressBar3, 15);
    }

    public MyTuneSongBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // mapBindings walks the tree once and fills a 16-element array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    private MyTuneSongBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
        // 4 is the local field count, matching the four included bindings that onFieldChange
        // handles.
        super(bindingComponent, root, 4
                , (MaterialButton) bindings[13]
                , (Button) bindings[14]
                , (EditText) bindings[3]
                , (ImageView) bindings[8]
                , (PackDetailBindingBase) bindings[5]
                , (PackDetailBindingBase) bindings[7]
                , (PackDetailBindingBase) bindings[4]
                , (PackDetailBindingBase) bindings[6]
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[10]
                , (ProgressBar) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
        );
        // Clears the tags that marked these views for mapBindings.
        this.etUserNumber.setTag(null);
        // Links each include so its changes and pending state are tracked under this binding.
        setContainedBinding(titleItem);
        setContainedBinding(albumItem);
        setContainedBinding(artistItem);
        setContainedBinding(idItem);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.customisedTextView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so labels and values are set on the first pass.
        invalidateAll();
    }

    private boolean onChangeIdItem(final PackDetailBindingBase IdItem, final int fieldId) {
        // fieldId 0 is the whole-object notification; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArtistItem(final PackDetailBindingBase ArtistItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleItem(final PackDetailBindingBase TitleItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAlbumItem(final PackDetailBindingBase AlbumItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone drives every branch in executeBindings, since
            // both masks 0x50 and 0x60 contain it.
            mDirtyFlags = 0x40L;
        }
        // Also resets each include, so their own views refresh in the same pass.
        artistItem.invalidateAll();
        titleItem.invalidateAll();
        idItem.invalidateAll();
        albumItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId order is title 0, artist 1, album 2, id 3; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleItem((PackDetailBindingBase) object, fieldId);
            case 1:
                return onChangeArtistItem((PackDetailBindingBase) object, fieldId);
            case 2:
                return onChangeAlbumItem((PackDetailBindingBase) object, fieldId);
            case 3:
                return onChangeIdItem((PackDetailBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 and 15 are the same variable ids the two setters pass to notifyPropertyChanged; any
        // other id is rejected with false.
        if (12 == variableId) {
            setMsisdn((String) variable);
            return true;
        }
        if (15 == variableId) {
            setService((MyTuneSong) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMsisdn(@Nullable final String InputText) {
        // Stored on the inherited msisdn field; the EditText is updated only later, in
        // executeBindings.
        this.msisdn = InputText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        // Schedules a binding pass rather than running one now, so several setter calls can share
        // a single pass.
        super.requestRebind();
    }

    @Override
    public void setService(@Nullable final MyTuneSong Song) {
        this.service = Song;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock, so a setter that runs during binding sets a fresh bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputText = this.msisdn;
        mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong song = this.service;
        java.lang.String songArtistName = null;
        java.lang.String songId = null;
        java.lang.String songSongTitle = null;
        java.lang.String songAlbumName = null;

        // 0x50 means full rebind or input text; 0x60 means full rebind or song. For example, after
        // setService alone the flags are 0x20: the first mask gives 0, so the EditText keeps what
        // was typed; the second is non-zero, so the names and summary text refresh; and the 0x40
        // labels are not reset.
        long dirtyFlagsAndLong1 = dirtyFlags & 0x50L;
        long dirtyFlagsAndLong2 = dirtyFlags & 0x60L;

        boolean dirtyFlagsAndLong1Long0 = dirtyFlagsAndLong1 != 0;
        java.lang.String customisedTextViewAndroidStringYouAreAddingJustTheWayYouAreAsCustomised1 = null;
        java.lang.String inputTextParam = null;

        boolean dirtyFlagsAndLong2Long0 = dirtyFlagsAndLong2 != 0;
        boolean songAlbumNameTextNonNullSong = false;

        if (dirtyFlagsAndLong1Long0) {
            inputTextParam = inputText;
        }
        if (dirtyFlagsAndLong2Long0) {
            // song != null
            songAlbumNameTextNonNullSong = (song) != (null);
            // A null song leaves all four values null, so the includes receive null names.
            if (songAlbumNameTextNonNullSong) {
                // song.albumName
                songAlbumName = song.getAlbumName();
                // song.artistName
                songArtistName = song.getArtistName();
                // song.id
                songId = song.getId();
                // song.songTitle
                songSongTitle = song.getSongTitle();
            }

            // Formatted from the song title, which is null when no song is set.
            customisedTextViewAndroidStringYouAreAddingJustTheWayYouAreAsCustomised1 = customisedTextView
                    .getResources()
                    .getString(R.string.you_are_adding_just_the_way_you_are_as_customised_tune,
                            songSongTitle);
        }
        if (dirtyFlagsAndLong1Long0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserNumber, inputTextParam);
        }
        // The label texts never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            titleItem.setAmount(getRoot().getResources().getString(R.string.title));
            albumItem.setAmount(getRoot().getResources().getString(R.string.album_));
            artistItem.setAmount(getRoot().getResources().getString(R.string.artist));
            idItem.setAmount(getRoot().getResources().getString(R.string.tune_id));
        }
        if (dirtyFlagsAndLong2Long0) {
            titleItem.setName(songSongTitle);
            albumItem.setName(songAlbumName);
            artistItem.setName(songArtistName);
            idItem.setName(songId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customisedTextView,
                    customisedTextViewAndroidStringYouAreAddingJustTheWayYouAreAsCustomised1);
        }
        // Runs each include's pending bindings after its names and labels were set above, even
        // when this pass changed nothing in it.
        executeBindingsOn(this.artistItem);
        executeBindingsOn(this.titleItem);
        executeBindingsOn(this.idItem);
        executeBindingsOn(this.albumItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits first, then each include; pending work anywhere counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (artistItem.hasPendingBindings()) {
            return true;
        }
        if (titleItem.hasPendingBindings()) {
            return true;
        }
        if (idItem.hasPendingBindings()) {
            return true;
        }
        if (albumItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
