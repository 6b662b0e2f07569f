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

/**
 * Data-binding base for fragment_my_tune_home. Subclasses hold the views and bind them from
 * mViewModel.
 */
public abstract class MyTuneHomeBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final FragmentContainerView fragmentTop;

  @NonNull
  public final FragmentContainerView fragmentBottom;

  @NonNull
  public final MaskedCardView cardBanner;

  @NonNull
  public final MaskedCardView cardPromo;

  /**
   * Each Group toggles the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupSearch;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final FragmentContainerView fragmentSearch;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvSubCategories;

  @NonNull
  public final MyTuneSearchView searchView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final MaterialButton btnSeeAll;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final MaterialButton btnRetry;

  protected MyTuneHomeViewModel mViewModel;

  /**
   * Many parameters share a type: three FragmentContainerView, five Group, six TextView, and pairs
   * of Barrier, MaskedCardView, ImageView, RecyclerView and MaterialButton. Swapping two of the
   * same type still compiles but wires the wrong view.
   */
  protected MyTuneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTop, Barrier barrierBottom, FragmentContainerView fragmentTop,
      FragmentContainerView fragmentBottom, MaskedCardView cardBanner, MaskedCardView cardPromo,
      Group groupEmpty, Group groupContent, Group groupLoading, Group groupError, Group groupSearch,
      ImageView imgBanner, ImageView imgIcon, FragmentContainerView fragmentSearch,
      NestedScrollView scrollView, RecyclerView rvCategories, RecyclerView rvSubCategories,
      MyTuneSearchView searchView, TextView tvTitle, TextView tvSubtitle, TextView tvDescription,
      TextView tvEmpty, MaterialButton btnSeeAll, TextView tvSection, TextView tvFooter,
      MaterialButton btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.fragmentTop = fragmentTop;
    this.fragmentBottom = fragmentBottom;
    this.cardBanner = cardBanner;
    this.cardPromo = cardPromo;
    this.groupEmpty = groupEmpty;
    this.groupContent = groupContent;
    this.groupLoading = groupLoading;
    this.groupError = groupError;
    this.groupSearch = groupSearch;
    this.imgBanner = imgBanner;
    this.imgIcon = imgIcon;
    this.fragmentSearch = fragmentSearch;
    this.scrollView = scrollView;
    this.rvCategories = rvCategories;
    this.rvSubCategories = rvSubCategories;
    this.searchView = searchView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvDescription = tvDescription;
    this.tvEmpty = tvEmpty;
    this.btnSeeAll = btnSeeAll;
    this.tvSection = tvSection;
    this.tvFooter = tvFooter;
    this.btnRetry = btnRetry;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable MyTuneHomeViewModel viewModel);

  @NonNull
  public static MyTuneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The root only supplies layout params unless
    // attachToRoot is true, and a true attachToRoot needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTuneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout's binding class extends this type.
    return (MyTuneHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_tune_home, root, attachToRoot, component);
  }
}
