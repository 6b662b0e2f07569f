/*
 * Gives typed access to the views of the activity_star layout: a CoordinatorLayout root that holds
 * an app bar include, a FragmentContainerView navigation host and a progress include. The inflate
 * methods build the view tree and pass it to bind. bind looks up each child by ID and wraps the
 * two included roots in their own binding classes. It returns a binding with every field set, or
 * throws a NullPointerException that names the first ID it could not find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import mm.cws.telenor.app.R;

public final class ActivityStarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar. This class only checks that the include's root exists;
   * AppBarBinding resolves the views inside it.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final RootFrameBinding progress;

  private ActivityStarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull RootFrameBinding progress) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navHostFragment = navHostFragment;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root itself, which bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_star, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      RootFrameBinding binding_progress = RootFrameBinding.bind(progress);

      // The cast throws ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityStarBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          navHostFragment, binding_progress);
    }
    // id still holds the lookup that returned null, so the message names that view. For example,
    // with appBarLayout found and nav_host_fragment absent, the message ends in
    // "id/nav_host_fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
