/*
 * Binds the star-point activity fragment layout: a ConstraintLayout root with a RecyclerView and a
 * TabLayout. inflate() builds the tree and passes it to bind(). bind() checks both children in
 * order and either constructs the instance or throws. Every public field is therefore non-null on
 * any instance returned.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public final class FragmentStarPointActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStarPointActivity;

  @NonNull
  public final TabLayout tabLayoutStarPoint;

  private FragmentStarPointActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStarPointActivity, @NonNull TabLayout tabLayoutStarPoint) {
    this.rootView = rootView;
    this.rvStarPointActivity = rvStarPointActivity;
    this.tabLayoutStarPoint = tabLayoutStarPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStarPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams. Attaching is done by hand and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_star_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStarPointActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The list is checked before the tabs. If both are absent, the exception names the
    // RecyclerView's ID.
    missingId: {
      id = R.id.rvStarPointActivity;
      RecyclerView rvStarPointActivity = rootView.findViewById(id);
      if (rvStarPointActivity == null) {
        break missingId;
      }

      id = R.id.tabLayoutStarPoint;
      TabLayout tabLayoutStarPoint = rootView.findViewById(id);
      if (tabLayoutStarPoint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is a different
      // type.
      return new FragmentStarPointActivityBinding((ConstraintLayout) rootView, rvStarPointActivity,
          tabLayoutStarPoint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
