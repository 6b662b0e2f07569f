/*
 * Gives typed, final references to the root and seven child views of the fragment_t_pay layout.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id in a
 * fixed order and creates the binding only when all seven are found; otherwise it throws, naming
 * the first id it could not find. Callers then use the public fields instead of calling
 * findViewById themselves.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

/**
 * Binds fragment_t_pay, the TPay confirm dialog: number, amount and service, a pay and a close button, and a progress bar over the content.
 */
public final class FragmentTPayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). bind casts the passed view to ConstraintLayout, so
   * a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvService;

  private FragmentTPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnPay, @NonNull LinearLayout layoutContent, @NonNull ProgressBar progressBar, @NonNull TextView tvAmount, @NonNull TextView tvMsisdn, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.tvAmount = tvAmount;
    this.tvMsisdn = tvMsisdn;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself rather than the parent, which
    // is the view bind needs. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_t_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTPayBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMsisdn;
      TextView tvMsisdn = rootView.findViewById(id);
      if (tvMsisdn == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      return new FragmentTPayBinding((ConstraintLayout) rootView, btnClose, btnPay, layoutContent, progressBar, tvAmount, tvMsisdn, tvService);
    }
    // For example, if tvAmount is missing, id is R.id.tvAmount here and getResourceName returns
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
