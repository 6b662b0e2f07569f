/*
 * Typed holder for fragment_game_multi, a CoordinatorLayout holding a fragment container and a
 * progress bar. inflate creates the layout and passes it to bind. bind looks up both ids in order
 * and throws with the name of the first one missing.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class FragmentGameMultiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView cardsViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentGameMultiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView cardsViewContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardsViewContainer = cardsViewContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method returns the layout root. Attachment follows only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_game_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field cardsViewContainer is bound to the id llCardsViewDashboard, so renaming that id
      // breaks this lookup.
      id = R.id.llCardsViewDashboard;
      FragmentContainerView cardsViewContainer = rootView.findViewById(id);
      if (cardsViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout without a check.
      return new FragmentGameMultiBinding((CoordinatorLayout) rootView, cardsViewContainer,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
