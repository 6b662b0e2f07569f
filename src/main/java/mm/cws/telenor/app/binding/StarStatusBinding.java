/*
 * Holds references to a star tier status screen under a RelativeLayout root: an action button, a
 * card image, five tier images, a RecyclerView and two status text views. It inflates the
 * fragment_star_status layout and binds all ten children in declaration order. The first missing
 * one stops the lookup and raises a NullPointerException carrying its resource name. Every child
 * is required, so a layout that lacks any of them cannot be bound.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class StarStatusBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnStarSuboo;

  public final ImageView imgNonStarCard;

  /**
   * Five tier images follow in alphabetical order: bronze, gold, non, platinum, silver. The
   * constructor and bind use the same order.
   */
  public final ImageView imgStarBronze;

  public final ImageView imgStarGold;

  public final ImageView imgStarNon;

  public final ImageView imgStarPlatinum;

  public final ImageView imgStarSilver;

  public final RecyclerView rvStarTier;

  public final TextView tvStarStatus;

  public final TextView tvStarStatusMsg;

  /**
   * Parameter order matches the fields and bind's lookup order, so a new view must be added in all
   * three places.
   */
  private StarStatusBinding(RelativeLayout rootView, Button btnStarSuboo,
      ImageView imgNonStarCard, ImageView imgStarBronze,
      ImageView imgStarGold, ImageView imgStarNon,
      ImageView imgStarPlatinum, ImageView imgStarSilver,
      RecyclerView rvStarTier, TextView tvStarStatus,
      TextView tvStarStatusMsg) {
    this.rootView = rootView;
    this.btnStarSuboo = btnStarSuboo;
    this.imgNonStarCard = imgNonStarCard;
    this.imgStarBronze = imgStarBronze;
    this.imgStarGold = imgStarGold;
    this.imgStarNon = imgStarNon;
    this.imgStarPlatinum = imgStarPlatinum;
    this.imgStarSilver = imgStarSilver;
    this.rvStarTier = rvStarTier;
    this.tvStarStatus = tvStarStatus;
    this.tvStarStatusMsg = tvStarStatusMsg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StarStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the binding always gets the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_star_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StarStatusBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so after a break it identifies the first null result among the
    // ten.
    missingId: {
      id = R.id.btnStarSuboo;
      Button btnStarSuboo = rootView.findViewById(id);
      if (btnStarSuboo == null) {
        break missingId;
      }

      id = R.id.imgNonStarCard;
      ImageView imgNonStarCard = rootView.findViewById(id);
      if (imgNonStarCard == null) {
        break missingId;
      }

      id = R.id.imgStarBronze;
      ImageView imgStarBronze = rootView.findViewById(id);
      if (imgStarBronze == null) {
        break missingId;
      }

      id = R.id.imgStarGold;
      ImageView imgStarGold = rootView.findViewById(id);
      if (imgStarGold == null) {
        break missingId;
      }

      id = R.id.imgStarNon;
      ImageView imgStarNon = rootView.findViewById(id);
      if (imgStarNon == null) {
        break missingId;
      }

      id = R.id.imgStarPlatinum;
      ImageView imgStarPlatinum = rootView.findViewById(id);
      if (imgStarPlatinum == null) {
        break missingId;
      }

      id = R.id.imgStarSilver;
      ImageView imgStarSilver = rootView.findViewById(id);
      if (imgStarSilver == null) {
        break missingId;
      }

      id = R.id.rvStarTier;
      // findViewById's result is cast to RecyclerView on assignment, so a different widget type
      // under this id throws ClassCastException instead of the missing-view error.
      RecyclerView rvStarTier = rootView.findViewById(id);
      if (rvStarTier == null) {
        break missingId;
      }

      id = R.id.tvStarStatus;
      TextView tvStarStatus = rootView.findViewById(id);
      if (tvStarStatus == null) {
        break missingId;
      }

      id = R.id.tvStarStatusMsg;
      TextView tvStarStatusMsg = rootView.findViewById(id);
      if (tvStarStatusMsg == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout.
      return new StarStatusBinding((RelativeLayout) rootView, btnStarSuboo, imgNonStarCard,
          imgStarBronze, imgStarGold, imgStarNon, imgStarPlatinum, imgStarSilver, rvStarTier,
          tvStarStatus, tvStarStatusMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
