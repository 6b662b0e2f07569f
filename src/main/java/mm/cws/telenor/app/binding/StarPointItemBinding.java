/*
 * Binds the star-point list item layout, rooted at a FrameLayout, to typed fields for a divider,
 * an action row container and three text views. inflate builds the layout without attaching it,
 * adds it to parent if asked, and passes it to bind. bind resolves every child by id and refuses
 * to create the object when any of them is missing.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class StarPointItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View divider;

  public final RelativeLayout layoutPointAction;

  public final TextView tvIconPointAction;

  public final TextView tvPointActionSubTitle;

  public final TextView tvPointActionTitle;

  private StarPointItemBinding(FrameLayout rootView, View divider,
      RelativeLayout layoutPointAction, TextView tvIconPointAction,
      TextView tvPointActionSubTitle, TextView tvPointActionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutPointAction = layoutPointAction;
    this.tvIconPointAction = tvIconPointAction;
    this.tvPointActionSubTitle = tvPointActionSubTitle;
    this.tvPointActionTitle = tvPointActionTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StarPointItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent's layout params on the new root.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_view_star_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StarPointItemBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id set to that view's id. For
    // example, if divider is present and layoutPointAction is absent, the message names
    // layoutPointAction.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutPointAction;
      RelativeLayout layoutPointAction = rootView.findViewById(id);
      if (layoutPointAction == null) {
        break missingId;
      }

      id = R.id.tvIconPointAction;
      TextView tvIconPointAction = rootView.findViewById(id);
      if (tvIconPointAction == null) {
        break missingId;
      }

      id = R.id.tvPointActionSubTitle;
      TextView tvPointActionSubTitle = rootView.findViewById(id);
      if (tvPointActionSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPointActionTitle;
      TextView tvPointActionTitle = rootView.findViewById(id);
      if (tvPointActionTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups pass, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new StarPointItemBinding((FrameLayout) rootView, divider, layoutPointAction,
          tvIconPointAction, tvPointActionSubTitle, tvPointActionTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
