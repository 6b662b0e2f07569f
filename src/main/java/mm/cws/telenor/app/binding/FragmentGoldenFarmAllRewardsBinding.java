/*
 * Binds the fragment_game_golden_farm_all_rewards layout, a ConstraintLayout that holds a
 * ProgressBar and a rewards RecyclerView. The only inflate overload takes a parent and an attach
 * flag and passes the new tree to bind. bind checks both views, then returns the binding or throws
 * a NullPointerException that names the missing ID.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class FragmentGoldenFarmAllRewardsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAllRewards;

  private FragmentGoldenFarmAllRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAllRewards) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvAllRewards = rvAllRewards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldenFarmAllRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name. Inflating against parent without
    // attaching applies parent's layout params and returns the new root for bind.
    View root = inflater.inflate(R.layout.fragment_game_golden_farm_all_rewards, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldenFarmAllRewardsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAllRewards;
      RecyclerView rvAllRewards = rootView.findViewById(id);
      if (rvAllRewards == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentGoldenFarmAllRewardsBinding((ConstraintLayout) rootView, progressBar,
          rvAllRewards);
    }
    // If progressBar is found and rvAllRewards is not, id is R.id.rvAllRewards here, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
