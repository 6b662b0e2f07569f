/*
 * Wraps the activity_cinema layout in typed fields: a RelativeLayout root, two included layouts
 * held as nested bindings, a fragment host, a tab layout and two parallel sets of bottom
 * navigation views. inflate builds the tree and hands it to bind, which finds each required id in
 * a fixed order and either returns the filled binding or throws a NullPointerException naming the
 * first id it could not find. The nested bindings are built during that walk, so their own checks
 * run in the middle of it.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public final class CinemaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of an included layout rather than the view itself; the included views are
   * reached through that binding.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ImageView imgBottomNavLiveTv;

  @NonNull
  public final ImageView imgBottomNavVod;

  @NonNull
  public final LinearLayout llBottomNavLiveTv;

  @NonNull
  public final LinearLayout llBottomNavVod;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Despite the name, this is a RootFrameBinding for an included layout, not a ProgressBar widget.
   */
  @NonNull
  public final RootFrameBinding progressBar;

  @NonNull
  public final RelativeLayout rlBottomNavLiveTv;

  @NonNull
  public final RelativeLayout rlBottomNavVod;

  @NonNull
  public final RelativeLayout rlCinemaBottomNav;

  @NonNull
  public final TabLayout tabLayoutCinemaVod;

  @NonNull
  public final TextView tvBottomNavLiveTv;

  @NonNull
  public final TextView tvBottomNavVod;

  private CinemaBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull ImageView imgBottomNavLiveTv, @NonNull ImageView imgBottomNavVod,
      @NonNull LinearLayout llBottomNavLiveTv, @NonNull LinearLayout llBottomNavVod,
      @NonNull FragmentContainerView navHostFragment, @NonNull RootFrameBinding progressBar,
      @NonNull RelativeLayout rlBottomNavLiveTv, @NonNull RelativeLayout rlBottomNavVod,
      @NonNull RelativeLayout rlCinemaBottomNav, @NonNull TabLayout tabLayoutCinemaVod,
      @NonNull TextView tvBottomNavLiveTv, @NonNull TextView tvBottomNavVod) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBottomNavLiveTv = imgBottomNavLiveTv;
    this.imgBottomNavVod = imgBottomNavVod;
    this.llBottomNavLiveTv = llBottomNavLiveTv;
    this.llBottomNavVod = llBottomNavVod;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.rlBottomNavLiveTv = rlBottomNavLiveTv;
    this.rlBottomNavVod = rlBottomNavVod;
    this.rlCinemaBottomNav = rlCinemaBottomNav;
    this.tabLayoutCinemaVod = tabLayoutCinemaVod;
    this.tvBottomNavLiveTv = tvBottomNavLiveTv;
    this.tvBottomNavVod = tvBottomNavVod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false and the view is added below by hand, so bind always
    // receives the layout root; passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id that failed; the
      // lookups run in field order, so the error names the first missing view in that order.
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found. A failure inside AppBarBinding.bind throws
      // from there, not with the message below.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.imgBottomNavLiveTv;
      ImageView imgBottomNavLiveTv = rootView.findViewById(id);
      if (imgBottomNavLiveTv == null) {
        break missingId;
      }

      id = R.id.imgBottomNavVod;
      ImageView imgBottomNavVod = rootView.findViewById(id);
      if (imgBottomNavVod == null) {
        break missingId;
      }

      id = R.id.llBottomNavLiveTv;
      LinearLayout llBottomNavLiveTv = rootView.findViewById(id);
      if (llBottomNavLiveTv == null) {
        break missingId;
      }

      id = R.id.llBottomNavVod;
      LinearLayout llBottomNavVod = rootView.findViewById(id);
      if (llBottomNavVod == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because it only needs to exist before being handed to
      // RootFrameBinding.bind.
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      RootFrameBinding binding_progressBar = RootFrameBinding.bind(progressBar);

      id = R.id.rlBottomNavLiveTv;
      RelativeLayout rlBottomNavLiveTv = rootView.findViewById(id);
      if (rlBottomNavLiveTv == null) {
        break missingId;
      }

      id = R.id.rlBottomNavVod;
      RelativeLayout rlBottomNavVod = rootView.findViewById(id);
      if (rlBottomNavVod == null) {
        break missingId;
      }

      id = R.id.rlCinemaBottomNav;
      RelativeLayout rlCinemaBottomNav = rootView.findViewById(id);
      if (rlCinemaBottomNav == null) {
        break missingId;
      }

      id = R.id.tabLayoutCinemaVod;
      // The found view is cast to TabLayout by the assignment; a view of another class under this
      // id throws ClassCastException, not the missing-id error.
      TabLayout tabLayoutCinemaVod = rootView.findViewById(id);
      if (tabLayoutCinemaVod == null) {
        break missingId;
      }

      id = R.id.tvBottomNavLiveTv;
      TextView tvBottomNavLiveTv = rootView.findViewById(id);
      if (tvBottomNavLiveTv == null) {
        break missingId;
      }

      id = R.id.tvBottomNavVod;
      TextView tvBottomNavVod = rootView.findViewById(id);
      if (tvBottomNavVod == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast needs the layout's top view
      // to be a RelativeLayout.
      return new CinemaBinding((RelativeLayout) rootView, binding_appBarLayout, imgBottomNavLiveTv,
          imgBottomNavVod, llBottomNavLiveTv, llBottomNavVod, navHostFragment, binding_progressBar,
          rlBottomNavLiveTv, rlBottomNavVod, rlCinemaBottomNav, tabLayoutCinemaVod, tvBottomNavLiveTv,
          tvBottomNavVod);
    }
    // Reached only through a break; getResourceName yields the name of the failed id, so a missing
    // tab layout is reported as tabLayoutCinemaVod rather than as its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
