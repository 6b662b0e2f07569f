/*
 * Typed access to a row made of a page indicator, a horizontal RecyclerView and a title. inflate
 * builds the view tree without attaching it, adds it to the parent only if asked, and then hands
 * it to bind. bind looks up each required child by id and fails with a NullPointerException that
 * names the first id it could not find. The root must be a LinearLayout, or the cast in bind
 * throws.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rd.PageIndicatorView;

import mm.cws.telenor.app.R;

/**
 * One row of CardRedesignAdapter (layout item_card_redesign_row): title, horizontal cards list and
 * its page indicator.
 */
public final class ItemCardRedesignRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final RecyclerView recyclerViewHomeCards;

  @NonNull
  public final TextView tvTitle;

  private ItemCardRedesignRowBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView indicator, @NonNull RecyclerView recyclerViewHomeCards,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerViewHomeCards = recyclerViewHomeCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardRedesignRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the view. When attachToParent is true, the parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_card_redesign_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardRedesignRowBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break the error message names the
    // view that was missing.
    int id;
    // Each null result breaks out of this block. The lookups run in the order indicator,
    // recyclerViewHomeCards, tvTitle, so only the first missing id is reported.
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCardRedesignRowBinding((LinearLayout) rootView, indicator,
          recyclerViewHomeCards, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
