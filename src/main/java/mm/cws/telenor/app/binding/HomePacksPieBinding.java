/*
 * Wraps an existing home packs view tree whose root is a LinearLayout, exposing a RecyclerView, a
 * PageIndicatorView and a title TextView. The class offers only bind(), so the caller must supply
 * an already-inflated root, for instance one found inside a parent layout. bind() checks each
 * child in order and builds the instance through the private constructor.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import mm.cws.telenor.app.R;

public final class HomePacksPieBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView horizontalScrollViewCapsule;

  @NonNull
  public final PageIndicatorView pageIndicatorHomeCapsule;

  @NonNull
  public final TextView tvHomePacksPie;

  private HomePacksPieBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView horizontalScrollViewCapsule,
      @NonNull PageIndicatorView pageIndicatorHomeCapsule, @NonNull TextView tvHomePacksPie) {
    this.rootView = rootView;
    this.horizontalScrollViewCapsule = horizontalScrollViewCapsule;
    this.pageIndicatorHomeCapsule = pageIndicatorHomeCapsule;
    this.tvHomePacksPie = tvHomePacksPie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a LinearLayout containing all three IDs. Any missing child ends in
   * NullPointerException naming its ID.
   */
  @NonNull
  public static HomePacksPieBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Children are looked up in field order, and the labeled break stops at the first null so id
    // names that view.
    missingId: {
      id = R.id.horizontalScrollViewCapsule;
      RecyclerView horizontalScrollViewCapsule = rootView.findViewById(id);
      if (horizontalScrollViewCapsule == null) {
        break missingId;
      }

      id = R.id.pageIndicatorHomeCapsule;
      PageIndicatorView pageIndicatorHomeCapsule = rootView.findViewById(id);
      if (pageIndicatorHomeCapsule == null) {
        break missingId;
      }

      id = R.id.tvHomePacksPie;
      TextView tvHomePacksPie = rootView.findViewById(id);
      if (tvHomePacksPie == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type fails here even when all three
      // children were found.
      return new HomePacksPieBinding((LinearLayout) rootView, horizontalScrollViewCapsule,
          pageIndicatorHomeCapsule, tvHomePacksPie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
