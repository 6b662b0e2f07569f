/*
 * Wraps an inflated view and looks up its app bar layout and toolbar by id once, keeping them as
 * final fields so callers can skip repeated findViewById calls. bind is the only way to create an
 * instance, and it throws if either view is absent.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import mm.cws.telenor.app.R;

public final class AppBarBinding implements ViewBinding {
  private final View rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialToolbar toolbar;

  private AppBarBinding(View rootView, AppBarLayout appBarLayout,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AppBarBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the id that was being looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding(rootView, appBarLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
