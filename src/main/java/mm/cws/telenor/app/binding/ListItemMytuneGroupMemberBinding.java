/*
 * Binds one list item of list_item_mytune_group_member: a ConstraintLayout root with a
 * MaterialButton, an image and a text view. inflate builds the tree and calls bind, which looks up
 * the three children by id in that order. bind returns a binding only when all three are present;
 * otherwise it throws a NullPointerException with the missing id's resource name.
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

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.R;

public final class ListItemMytuneGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCallerDelete;

  @NonNull
  public final ImageView ivContactImage;

  @NonNull
  public final TextView tvContact;

  private ListItemMytuneGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btCallerDelete, @NonNull ImageView ivContactImage,
      @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.btCallerDelete = btCallerDelete;
    this.ivContactImage = ivContactImage;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMytuneGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_mytune_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMytuneGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // Once a lookup yields null, the later lookups are skipped and id still holds the failing id
    // for the message below.
    missingId: {
      id = R.id.btCallerDelete;
      // A view with this id that is not a MaterialButton throws ClassCastException on assignment.
      MaterialButton btCallerDelete = rootView.findViewById(id);
      if (btCallerDelete == null) {
        break missingId;
      }

      id = R.id.ivContactImage;
      ImageView ivContactImage = rootView.findViewById(id);
      if (ivContactImage == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      return new ListItemMytuneGroupMemberBinding((ConstraintLayout) rootView, btCallerDelete,
          ivContactImage, tvContact);
    }
    // For example, if the layout lacks ivContactImage, id equals R.id.ivContactImage here and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
