/*
 * Keeps the song-details views in step with a SongDetailsViewModel through bit flags. Setting the
 * view model, or a change in any of its four observed LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under a lock, reads and
 * re-registers only the LiveData groups that are dirty, and writes their views afterwards. A new
 * view model or invalidateAll dirties every group, while a single LiveData change refreshes only
 * its own views.
 */
package mm.cws.telenor.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.api.model.responsemodel.mytune.MyTuneSong;
import mm.cws.telenor.app.data.model.ImageUrl;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModel;

/**
 * Binds alert_my_tune_song_details from SongDetailsViewModel: the song's title, artist, validity
 * and image, the price summary, the play/pause icon and the favourite toggle.
 */
public class AlertMyTuneSongDetailsBindingImpl extends AlertSongDetailsBinding {

  /**
   * There are no included layouts, so mapBindings collects only the tagged views and the ids
   * listed below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; slots 1 to 7 carry expressions and slots 8 to 11 are the download,
    // favourite and share buttons and the song card (tags binding_1 to binding_11); the buy
    // button, the icon and the close, details and gift icons are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBuy, 12);
    sViewsWithIds.put(R.id.imgIcon, 13);
    sViewsWithIds.put(R.id.closeIv, 14);
    sViewsWithIds.put(R.id.detailsIv, 15);
    sViewsWithIds.put(R.id.giftIv, 16);
  }

  // Bits: 0x1 song, 0x2 playing, 0x4 favorite, 0x8 summary (the view model's LiveData),
  // 0x10 viewModel, 0x20 rebind everything.
  private long mDirtyFlags = -1L;

  /**
   * 17 is the size of the bindings array: slot 0 plus slots 1 to 16.
   */
  public AlertMyTuneSongDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 1, 2, 10 and 12 each go to the superclass twice, once cast to a button type and once as
   * a plain View.
   */
  private AlertMyTuneSongDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields: song, playing, favorite and summary.
    super(bindingComponent, root, 4
        , (MaterialButton) bindings[12]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (MaterialButton) bindings[1]
        , (ToggleButton) bindings[2]
        , (MaterialButton) bindings[10]
        , (CardView) bindings[11]
        , (ImageView) bindings[13]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[14]
        , (View) bindings[1]
        , (View) bindings[15]
        , (View) bindings[10]
        , (View) bindings[12]
        , (View) bindings[16]
        , (View) bindings[2]
        );
    // Binding needs a non-null DataBindingComponent, because executeBindings reaches the image and
    // icon adapters through it.
    ensureBindingComponentIsNotNull(mm.cws.telenor.app.binding2.ViewBindingAdapters.class);
    ((View) bindings[0]).setTag(null);
    this.btnDownload.setTag(null);
    this.btnFavorite.setTag(null);
    this.btnShare.setTag(null);
    this.cardSong.setTag(null);
    this.btnPlay.setTag(null);
    this.toggleFavorite.setTag(null);
    this.imgSong.setTag(null);
    this.tvArtist.setTag(null);
    this.tvDuration.setTag(null);
    this.tvPrice.setTag(null);
    this.tvSongName.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass reads all four LiveData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough, since 0x20 falls inside every group mask and so
      // dirties all views.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 23, the one setViewModel notifies, is accepted. Any other id returns false
    // and changes nothing.
    if (23 == variableId) {
      setViewModel((SongDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable SongDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in all four group masks, so a new view model, or null, re-reads and re-registers
      // every LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes (fieldId 0) from local fields 0 to 3 count. For example, the
    // favorite LiveData is field 2, so it sets 1 << 2 = 0x4 and only the 0x34 group runs.
    if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together means a change that arrives while views are being
      // written sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SongDetailsViewModel viewModel = mViewModel;
    LiveData<MyTuneSong> viewModelSong = null;
    LiveData<Boolean> viewModelPlaying = null;
    LiveData<Boolean> viewModelFavorite = null;
    LiveData<String> viewModelSummary = null;
    MyTuneSong song = null;
    String songTitle = null;
    String artistName = null;
    String validity = null;
    ImageUrl image = null;
    boolean playing = false;
    boolean favorite = false;
    String summary = null;

    if ((dirtyFlags & 0x31L) != 0) {
      if (viewModel != null) {
        viewModelSong = viewModel.getSong();
      }
      // Points local field 0 at the current song LiveData, so after a view model swap the old one
      // no longer sets bit 0x1.
      updateLiveDataRegistration(0, viewModelSong);
      if (viewModelSong != null) {
        song = viewModelSong.getValue();
      }
      if (song != null) {
        songTitle = song.getSongTitle();
        artistName = song.getArtistName();
        image = song.getImage();
        if (song.getValidity() != null) {
          // With validity "30" and unit "days" this gives "30 days". A null unit gives "30", and a
          // null validity leaves the text null.
          validity = song.getValidityUnit() == null ? song.getValidity() : song.getValidity() + " " + song.getValidityUnit();
        }
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      if (viewModel != null) {
        viewModelPlaying = viewModel.getPlaying();
      }
      updateLiveDataRegistration(1, viewModelPlaying);
      // safeUnbox turns a null LiveData or a null value into false, so the play icon shows until
      // playing is true.
      playing = ViewDataBinding.safeUnbox(viewModelPlaying != null ? viewModelPlaying.getValue() : null);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      if (viewModel != null) {
        viewModelFavorite = viewModel.getFavorite();
      }
      updateLiveDataRegistration(2, viewModelFavorite);
      favorite = ViewDataBinding.safeUnbox(viewModelFavorite != null ? viewModelFavorite.getValue() : null);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      if (viewModel != null) {
        viewModelSummary = viewModel.getSummary();
      }
      updateLiveDataRegistration(3, viewModelSummary);
      if (viewModelSummary != null) {
        summary = viewModelSummary.getValue();
      }
    }

    // Views are written only after all reads, each group under the same mask as its read above.
    if ((dirtyFlags & 0x31L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, artistName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, validity);
      this.mBindingComponent.getViewBindingAdapters().bindImageUrl(this.imgSong, image, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgSong.getContext(), R.drawable.default_img_songs), null, false, false, null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // When playing is true the button shows ic_pause, otherwise ic_play.
      this.mBindingComponent.getViewBindingAdapters().setIconResource(this.btnPlay, playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.toggleFavorite.setChecked(favorite);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, summary);
    }
  }
}
