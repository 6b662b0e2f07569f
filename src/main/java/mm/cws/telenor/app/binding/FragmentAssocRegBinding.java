/*
 * Wraps the association-registration fragment layout, whose root is a CoordinatorLayout, and
 * exposes seven child views plus the root. inflate() builds the tree and passes it to bind().
 * bind() checks each required child in field order and constructs the instance through the private
 * constructor. The public rootLayout and the private rootView, returned by getRoot(), are the same
 * object.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import mm.cws.telenor.app.R;

public final class FragmentAssocRegBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNew;

  private FragmentAssocRegBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnRegister,
      @NonNull CoordinatorLayout rootLayout, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivIcon, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnRegister = btnRegister;
    this.rootLayout = rootLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssocRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is done by hand below. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assoc_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssocRegBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's ID. Falling
    // through to the return means every required child exists.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is cast rather than found by ID and needs no
      // missing-view check. A root that is not a CoordinatorLayout fails here with
      // ClassCastException, before the later lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Guidelines are required like any other view. Removing one from the layout makes bind()
      // throw, even though it draws nothing.
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      return new FragmentAssocRegBinding((CoordinatorLayout) rootView, appBarLayout, btnRegister,
          rootLayout, guidelineBottom, guidelineTop, ivIcon, toolbar, tvNew);
    }
    // getResourceName turns the integer ID into its full resource name (package, type and entry),
    // so the message identifies the absent view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
