/*
 * Declares the data-binding contract for the tune home layout: twenty-six view fields and a
 * MyTuneHomeViewModel variable that a concrete subclass binds into the layout. The fields cover
 * constraint helpers, fragment containers, cards, lists, a search view, labels and buttons. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with the home layout. The shorter
 * overload supplies DataBindingUtil's default component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mytune.customview.MyTuneSearchView;
import mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel;
import mm.cws.telenor.app.utils.MaskedCardView;

public abstract class MyTuneHomeBinding extends ViewDataBinding {
  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references. It
   * holds no content to set.
   */
  @NonNull
  public final Barrier barrierRecommendedSongs;

  @NonNull
  public final Barrier barrierTopSongs;

  /**
   * These containers host child fragments. The binding exposes only the container view, and
   * fragments are added through a fragment manager.
   */
  @NonNull
  public final FragmentContainerView containerRecommendedSongs;

  @NonNull
  public final FragmentContainerView containerTopSongs;

  @NonNull
  public final MaskedCardView cvMyAccount;

  @NonNull
  public final MaskedCardView cvMyFavorite;

  /**
   * Setting a Group's visibility applies to every view it references. Toggling one of these groups
   * therefore shows or hides a whole section as a unit.
   */
  @NonNull
  public final Group groupBanner;

  @NonNull
  public final Group groupCategories;

  @NonNull
  public final Group groupRecommendedSongs;

  @NonNull
  public final Group groupTopArtists;

  @NonNull
  public final Group groupTopSongs;

  @NonNull
  public final ImageView ivMyAccount;

  @NonNull
  public final ImageView ivMyFavorite;

  /**
   * Despite its ll prefix, this field is a FragmentContainerView, not a LinearLayout.
   */
  @NonNull
  public final FragmentContainerView llCards;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvTopArtists;

  @NonNull
  public final MyTuneSearchView searchView;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyFavorite;

  @NonNull
  public final TextView tvRecommendedSongs;

  /**
   * The ViewMore fields are MaterialButtons even though they carry a tv prefix.
   */
  @NonNull
  public final MaterialButton tvRecommendedSongsViewMore;

  @NonNull
  public final TextView tvTopArtists;

  @NonNull
  public final TextView tvTopSongs;

  @NonNull
  public final MaterialButton tvTopSongsViewMore;

  /**
   * Last view model passed to setViewModel. It may be null.
   */
  protected MyTuneHomeViewModel mViewModel;

  protected MyTuneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierRecommendedSongs, Barrier barrierTopSongs, FragmentContainerView containerRecommendedSongs,
      FragmentContainerView containerTopSongs, MaskedCardView cvMyAccount, MaskedCardView cvMyFavorite,
      Group groupBanner, Group groupCategories, Group groupRecommendedSongs, Group groupTopArtists, Group groupTopSongs,
      ImageView ivMyAccount, ImageView ivMyFavorite, FragmentContainerView llCards,
      NestedScrollView scrollView, RecyclerView rvCategories, RecyclerView rvTopArtists,
      MyTuneSearchView searchView, TextView tvCategories, TextView tvMyAccount, TextView tvMyFavorite,
      TextView tvRecommendedSongs, MaterialButton tvRecommendedSongsViewMore, TextView tvTopArtists, TextView tvTopSongs,
      MaterialButton tvTopSongsViewMore) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRecommendedSongs = barrierRecommendedSongs;
    this.barrierTopSongs = barrierTopSongs;
    this.containerRecommendedSongs = containerRecommendedSongs;
    this.containerTopSongs = containerTopSongs;
    this.cvMyAccount = cvMyAccount;
    this.cvMyFavorite = cvMyFavorite;
    this.groupBanner = groupBanner;
    this.groupCategories = groupCategories;
    this.groupRecommendedSongs = groupRecommendedSongs;
    this.groupTopArtists = groupTopArtists;
    this.groupTopSongs = groupTopSongs;
    this.ivMyAccount = ivMyAccount;
    this.ivMyFavorite = ivMyFavorite;
    this.llCards = llCards;
    this.scrollView = scrollView;
    this.rvCategories = rvCategories;
    this.rvTopArtists = rvTopArtists;
    this.searchView = searchView;
    this.tvCategories = tvCategories;
    this.tvMyAccount = tvMyAccount;
    this.tvMyFavorite = tvMyFavorite;
    this.tvRecommendedSongs = tvRecommendedSongs;
    this.tvRecommendedSongsViewMore = tvRecommendedSongsViewMore;
    this.tvTopArtists = tvTopArtists;
    this.tvTopSongs = tvTopSongs;
    this.tvTopSongsViewMore = tvTopSongsViewMore;
  }

  /**
   * Abstract setter for the view model. The subclass decides how the layout reacts to it.
   */
  public abstract void setViewModel(@Nullable MyTuneHomeViewModel viewModel);

  @NonNull
  public static MyTuneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTuneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the data-binding registry mapping this layout to a subclass of this type.
    return (MyTuneHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_tune_home, root, attachToRoot, component);
  }
}
