/*
 * Binds the views of fragment_assoc_join: an included app bar, a banner card, a continue button, a
 * banner image and a terms text. inflate builds the layout and calls bind, which checks each id in
 * order. The app bar view is wrapped in its own AppBarBinding before the remaining ids are
 * checked. A missing view ends the lookup with a NullPointerException naming its id.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class FragmentAssocJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CardView banner;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvTerms;

  private FragmentAssocJoinBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull CardView banner, @NonNull Button btnContinue,
      @NonNull ImageView ivBanner, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.btnContinue = btnContinue;
    this.ivBanner = ivBanner;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssocJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; it is attached manually below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assoc_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssocJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The included app bar is fetched as a plain View and then handed to AppBarBinding.bind,
      // which resolves its children. Any exception from that call propagates before banner is even
      // checked.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.banner;
      CardView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. The app bar is stored as its binding,
      // not as the raw view.
      return new FragmentAssocJoinBinding((LinearLayout) rootView, binding_appBarLayout, banner,
          btnContinue, ivBanner, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
