/*
 * Inflates activity_layout and turns it into a holder of typed references to four required child
 * views, with the loading include wrapped in its own binding. Both inflate overloads end in bind,
 * which looks up each id in a fixed order and returns a binding only when every view is found. The
 * first missing id instead raises NullPointerException naming that resource.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * View binding for activity_layout, the local-auth screen: toolbar with the messenger button, the
 * nav host, and the plain and pretty loaders.
 */
public final class ActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingViewBinding loadingLayout;

  @NonNull
  public final ImageView messengerButton;

  @NonNull
  public final FrameLayout prettyLoadingLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViewBinding loadingLayout, @NonNull ImageView messengerButton,
      @NonNull FrameLayout prettyLoadingLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.messengerButton = messengerButton;
    this.prettyLoadingLayout = prettyLoadingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added by hand only when attachToParent is
    // true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, and
    // the message after the block reports it.
    missingId: {
      id = R.id.loadingLayout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingLayout = LoadingViewBinding.bind(loadingLayout);

      id = R.id.messengerButton;
      ImageView messengerButton = rootView.findViewById(id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.prettyLoadingLayout;
      FrameLayout prettyLoadingLayout = rootView.findViewById(id);
      if (prettyLoadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLayoutBinding((RelativeLayout) rootView, binding_loadingLayout,
          messengerButton, prettyLoadingLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
