/*
 * Holds references to the eleven named views of an account screen under a LinearLayout root. These
 * are a header with a thumbnail, a name and two value-and-validity text pairs, plus a status
 * Group, a tab strip and a ViewPager2. inflate creates the view unattached and adds it only on
 * request. bind then resolves each id in declaration order; the first lookup that returns null
 * stops the search and throws with that view's resource name. Every view is required, so removing
 * one from the layout makes bind fail.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public final class FragmentMytuneAccountBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once.
   */
  public final Group groupStatus;

  public final ImageView imageViewThumb;

  public final ConstraintLayout layoutHeader;

  public final TabLayout tlMyAccount;

  public final TextView tvAccountName;

  public final TextView tvCrbt;

  public final TextView tvCrbtValidity;

  public final TextView tvRrbt;

  public final TextView tvRrbtValidity;

  /**
   * Kept as a plain View, so any view type with this id passes the lookup.
   */
  public final View view4;

  public final ViewPager2 vpMyAccount;

  private FragmentMytuneAccountBinding(LinearLayout rootView, Group groupStatus,
      ImageView imageViewThumb, ConstraintLayout layoutHeader,
      TabLayout tlMyAccount, TextView tvAccountName, TextView tvCrbt,
      TextView tvCrbtValidity, TextView tvRrbt, TextView tvRrbtValidity,
      View view4, ViewPager2 vpMyAccount) {
    this.rootView = rootView;
    this.groupStatus = groupStatus;
    this.imageViewThumb = imageViewThumb;
    this.layoutHeader = layoutHeader;
    this.tlMyAccount = tlMyAccount;
    this.tvAccountName = tvAccountName;
    this.tvCrbt = tvCrbt;
    this.tvCrbtValidity = tvCrbtValidity;
    this.tvRrbt = tvRrbt;
    this.tvRrbtValidity = tvRrbtValidity;
    this.view4 = view4;
    this.vpMyAccount = vpMyAccount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMytuneAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mytune_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById's result is cast to each local's declared type, so an id bound to a different
   * widget type throws ClassCastException at that assignment rather than breaking out.
   */
  public static FragmentMytuneAccountBinding bind(View rootView) {
    int id;
    // Checks run in this order: groupStatus, imageViewThumb, layoutHeader, tlMyAccount,
    // tvAccountName, tvCrbt, tvCrbtValidity, tvRrbt, tvRrbtValidity, view4, vpMyAccount. id keeps
    // the last one tried.
    missingId: {
      id = R.id.groupStatus;
      Group groupStatus = rootView.findViewById(id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = rootView.findViewById(id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tlMyAccount;
      TabLayout tlMyAccount = rootView.findViewById(id);
      if (tlMyAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvCrbt;
      TextView tvCrbt = rootView.findViewById(id);
      if (tvCrbt == null) {
        break missingId;
      }

      id = R.id.tvCrbtValidity;
      TextView tvCrbtValidity = rootView.findViewById(id);
      if (tvCrbtValidity == null) {
        break missingId;
      }

      id = R.id.tvRrbt;
      TextView tvRrbt = rootView.findViewById(id);
      if (tvRrbt == null) {
        break missingId;
      }

      id = R.id.tvRrbtValidity;
      TextView tvRrbtValidity = rootView.findViewById(id);
      if (tvRrbtValidity == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.vpMyAccount;
      ViewPager2 vpMyAccount = rootView.findViewById(id);
      if (vpMyAccount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must itself be a LinearLayout.
      return new FragmentMytuneAccountBinding((LinearLayout) rootView, groupStatus, imageViewThumb,
          layoutHeader, tlMyAccount, tvAccountName, tvCrbt, tvCrbtValidity, tvRrbt, tvRrbtValidity,
          view4, vpMyAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
