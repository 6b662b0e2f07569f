/*
 * Holds typed references to the views of the song-details alert layout, plus the
 * SongDetailsViewModel those views are bound to. The static inflate methods inflate that layout
 * through the data-binding runtime. The runtime returns an instance of a concrete subclass, whose
 * constructor passes each view into this one. Callers then hand a view model to setViewModel,
 * which subclasses implement, and can read it back with getViewModel.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModel;

public abstract class AlertSongDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final CardView cardSong;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSong;

  /**
   * Read by getViewModel. It stays null until a subclass assigns it.
   */
  protected SongDetailsViewModel mViewModel;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final ToggleButton toggleFavorite;

  // The dialog's click targets. The play, share, set-tune and favourite targets are the same
  // views as btnPlay, btnShare, btnBuy and toggleFavorite, so the clicked view shows the state.
  @NonNull
  public final View closeIv;

  @NonNull
  public final View playIv;

  @NonNull
  public final View detailsIv;

  @NonNull
  public final View shareIv;

  @NonNull
  public final View setTuneIv;

  @NonNull
  public final View giftIv;

  @NonNull
  public final View favoriteIv;

  /**
   * The base constructor takes the binding component, root view and local field count first. Every
   * view argument is then stored in the final field of the same name.
   */
  protected AlertSongDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBuy, MaterialButton btnDownload, MaterialButton btnFavorite,
      MaterialButton btnPlay, ToggleButton toggleFavorite, MaterialButton btnShare,
      CardView cardSong, ImageView imgIcon, ImageView imgSong, TextView tvArtist,
      TextView tvDuration, TextView tvPrice, TextView tvSongName,
      View closeIv, View playIv, View detailsIv, View shareIv, View setTuneIv, View giftIv,
      View favoriteIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.toggleFavorite = toggleFavorite;
    this.btnShare = btnShare;
    this.cardSong = cardSong;
    this.imgIcon = imgIcon;
    this.imgSong = imgSong;
    this.tvArtist = tvArtist;
    this.tvDuration = tvDuration;
    this.tvPrice = tvPrice;
    this.tvSongName = tvSongName;
    this.closeIv = closeIv;
    this.playIv = playIv;
    this.detailsIv = detailsIv;
    this.shareIv = shareIv;
    this.setTuneIv = setTuneIv;
    this.giftIv = giftIv;
    this.favoriteIv = favoriteIv;
  }

  /**
   * Implemented by the concrete binding. Per its annotation it accepts null.
   */
  public abstract void setViewModel(@Nullable SongDetailsViewModel viewModel);

  @Nullable
  public SongDetailsViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null while no view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static AlertSongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component. The four-argument form it delegates to is
    // deprecated, so this is the overload to call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates alert_my_tune_song_details and returns its binding. attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<AlertSongDetailsBinding>inflateInternal(inflater, R.layout.alert_my_tune_song_details, root, attachToRoot, component);
  }
}
