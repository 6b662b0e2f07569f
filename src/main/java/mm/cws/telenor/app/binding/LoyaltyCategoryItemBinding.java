/*
 * Binds the loyalty category item layout. inflate creates the item, and bind finds its title text
 * and image under the root. The root ConstraintLayout is exposed twice, through getRoot and as
 * layoutCategoryItem. A missing child throws a NullPointerException that names it.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class LoyaltyCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTitle1;

  @NonNull
  public final ImageView imgCategory1;

  @NonNull
  public final ConstraintLayout layoutCategoryItem;

  private LoyaltyCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryTitle1, @NonNull ImageView imgCategory1,
      @NonNull ConstraintLayout layoutCategoryItem) {
    this.rootView = rootView;
    this.categoryTitle1 = categoryTitle1;
    this.imgCategory1 = imgCategory1;
    this.layoutCategoryItem = layoutCategoryItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. attachToParent adds the item to parent afterwards, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_loyalty_catagory_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The first absent child leaves the block with id set to that child's id, for the error
    // message below.
    missingId: {
      id = R.id.categoryTitle1;
      TextView categoryTitle1 = rootView.findViewById(id);
      if (categoryTitle1 == null) {
        break missingId;
      }

      id = R.id.imgCategory1;
      ImageView imgCategory1 = rootView.findViewById(id);
      if (imgCategory1 == null) {
        break missingId;
      }

      // The root is itself the category item layout, so no lookup is made and it cannot be
      // missing. It must be a ConstraintLayout or the cast fails.
      ConstraintLayout layoutCategoryItem = (ConstraintLayout) rootView;

      return new LoyaltyCategoryItemBinding((ConstraintLayout) rootView, categoryTitle1,
          imgCategory1, layoutCategoryItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
