/*
 * Gives typed, final references to the root, page indicator and cards RecyclerView of
 * home_cards_redesign. inflate creates the tree and passes its root to bind. bind finds both
 * children by id, indicator first, and throws a NullPointerException naming the first one that is
 * missing.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rd.PageIndicatorView;

import mm.cws.telenor.app.R;

/**
 * Binds the home swipe-cards section (layout home_cards_redesign): the cards list and its page
 * indicator. The root must be a LinearLayout.
 */
public final class HomeCardsRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final RecyclerView recyclerViewHomeCards;

  private HomeCardsRedesignBinding(@NonNull LinearLayout rootView, @NonNull PageIndicatorView indicator,
      @NonNull RecyclerView recyclerViewHomeCards) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerViewHomeCards = recyclerViewHomeCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardsRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.home_cards_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardsRedesignBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that was not found; if both views are missing, the message
    // names indicator.
    missingId: {
      id = R.id.indicator;
      PageIndicatorView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerViewHomeCards;
      RecyclerView recyclerViewHomeCards = rootView.findViewById(id);
      if (recyclerViewHomeCards == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after both
      // lookups have succeeded.
      return new HomeCardsRedesignBinding((LinearLayout) rootView, indicator, recyclerViewHomeCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
