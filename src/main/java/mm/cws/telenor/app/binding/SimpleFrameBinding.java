/*
 * Wraps a FrameLayout root and holds no child references. bind only null-checks the argument and
 * casts it, so a view that is not a FrameLayout throws ClassCastException.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class SimpleFrameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  private SimpleFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleFrameBinding((FrameLayout) rootView);
  }
}
