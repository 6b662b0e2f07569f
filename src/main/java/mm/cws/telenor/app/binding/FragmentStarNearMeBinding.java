/*
 * Binds the star-near-me fragment layout: a ConstraintLayout root with a current-location floating
 * button and a RecyclerView. inflate() builds the tree and passes it to bind(). bind() requires
 * both children and constructs the instance through the private constructor. If either child is
 * absent it throws naming the missing ID.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mm.cws.telenor.app.R;

public final class FragmentStarNearMeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton ivCurrentLocation;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStarNearMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton ivCurrentLocation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivCurrentLocation = ivCurrentLocation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only contributes LayoutParams, then attaches when asked.
    // That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_star_near_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarNearMeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The floating button is checked first, then the list. A layout lacking both reports only the
    // floating button's ID.
    missingId: {
      id = R.id.ivCurrentLocation;
      FloatingActionButton ivCurrentLocation = rootView.findViewById(id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached when both lookups returned views. The cast requires a ConstraintLayout root.
      return new FragmentStarNearMeBinding((ConstraintLayout) rootView, ivCurrentLocation,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
