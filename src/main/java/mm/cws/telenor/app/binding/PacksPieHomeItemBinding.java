/*
 * Gives typed access to the views of one pack item on the packs home list: title, remaining amount
 * and unit, expiry text, a low-balance label, two action buttons, a barrier and a divider. bind
 * resolves each child by id in a fixed order and stops at the first one absent, throwing with that
 * resource name. inflate builds the item detached, adds it to the parent only when asked, and then
 * calls bind. The root LinearLayout is exposed twice, through getRoot and as itemContainer.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;
import androidx.viewbinding.ViewBinding;

public final class PacksPieHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final MaterialButton btnBuyAgain;

  @NonNull
  public final MaterialButton btnSubooShare;

  @NonNull
  public final TextView llIsLow;

  @NonNull
  public final ConstraintLayout llItem;

  /**
   * This is the same object as rootView. bind takes it from the root instead of searching by id,
   * so it can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView tvExpireAt;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvRemainingAmount;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View viewLine;

  private PacksPieHomeItemBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierBottom,
      @NonNull MaterialButton btnBuyAgain, @NonNull MaterialButton btnSubooShare,
      @NonNull TextView llIsLow, @NonNull ConstraintLayout llItem,
      @NonNull LinearLayout itemContainer, @NonNull TextView tvExpireAt,
      @NonNull TextView tvItemTitle, @NonNull TextView tvRemainingAmount, @NonNull TextView tvUnit,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.btnBuyAgain = btnBuyAgain;
    this.btnSubooShare = btnSubooShare;
    this.llIsLow = llIsLow;
    this.llItem = llItem;
    this.itemContainer = itemContainer;
    this.tvExpireAt = tvExpireAt;
    this.tvItemTitle = tvItemTitle;
    this.tvRemainingAmount = tvRemainingAmount;
    this.tvUnit = tvUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PacksPieHomeItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.barrierBottom;
      // findViewById also matches the root itself, so an id set on the root would satisfy the
      // lookup for that id.
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.btnBuyAgain;
      MaterialButton btnBuyAgain = rootView.findViewById(id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.btnSubooShare;
      MaterialButton btnSubooShare = rootView.findViewById(id);
      if (btnSubooShare == null) {
        break missingId;
      }

      id = R.id.llIsLow;
      TextView llIsLow = rootView.findViewById(id);
      if (llIsLow == null) {
        break missingId;
      }

      id = R.id.llItem;
      ConstraintLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root is already known to be non-null.
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.tvExpireAt;
      TextView tvExpireAt = rootView.findViewById(id);
      if (tvExpireAt == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmount;
      TextView tvRemainingAmount = rootView.findViewById(id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one above has succeeded.
      return new PacksPieHomeItemBinding((LinearLayout) rootView, barrierBottom, btnBuyAgain,
          btnSubooShare, llIsLow, llItem, itemContainer, tvExpireAt, tvItemTitle,
          tvRemainingAmount, tvUnit, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PacksPieHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand means a true attachToParent needs a non-null parent.
    // The returned binding's root is the item itself, not the parent.
    View root = inflater.inflate(R.layout.item_packs_pie_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
