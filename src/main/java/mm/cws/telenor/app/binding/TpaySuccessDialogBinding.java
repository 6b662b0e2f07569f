/*
 * Binds the payment success dialog layout to typed fields: four constraint barriers, a confirm
 * button, two images, ten text views, two plain views and the root ConstraintLayout itself.
 * inflate produces the view tree and delegates to bind. bind checks every required child in a
 * fixed order before calling the private constructor, so a created instance never holds a null
 * view field.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class TpaySuccessDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Barriers are helper objects of ConstraintLayout, yet bind still requires each one to be
   * present under its id.
   */
  public final Barrier barrier1;

  public final Barrier barrier2;

  public final Barrier barrier3;

  public final Barrier barrier4;

  public final Button btConfirm;

  public final ImageView imageView2;

  public final ImageView imgDismissDialog;

  /**
   * This holds the same object as rootView, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout constraintLayout;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView tvInvoiceNo;

  public final TextView tvMessage;

  public final TextView tvMsisdn;

  public final TextView tvPaymentMethod;

  public final TextView tvTitle;

  public final TextView tvTopUpAmount;

  public final View view0;

  public final View view3;

  private TpaySuccessDialogBinding(ConstraintLayout rootView,
      Barrier barrier1, Barrier barrier2, Barrier barrier3,
      Barrier barrier4, Button btConfirm, ImageView imageView2,
      ImageView imgDismissDialog, ConstraintLayout constraintLayout,
      TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView tvInvoiceNo, TextView tvMessage,
      TextView tvMsisdn, TextView tvPaymentMethod, TextView tvTitle,
      TextView tvTopUpAmount, View view0, View view3) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.btConfirm = btConfirm;
    this.imageView2 = imageView2;
    this.imgDismissDialog = imgDismissDialog;
    this.constraintLayout = constraintLayout;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvMessage = tvMessage;
    this.tvMsisdn = tvMsisdn;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvTitle = tvTitle;
    this.tvTopUpAmount = tvTopUpAmount;
    this.view0 = view0;
    this.view3 = view3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TpaySuccessDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only contributes layout params. It is added to
    // parent afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tpay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TpaySuccessDialogBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so the code after the labeled block knows which view
    // was missing. Lookups stop at the first null.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = rootView.findViewById(id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgDismissDialog;
      ImageView imgDismissDialog = rootView.findViewById(id);
      if (imgDismissDialog == null) {
        break missingId;
      }

      // The root itself serves as constraintLayout, so there is no id lookup or null check for it.
      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // text views are checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      TextView tvInvoiceNo = rootView.findViewById(id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMsisdn;
      TextView tvMsisdn = rootView.findViewById(id);
      if (tvMsisdn == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopUpAmount;
      TextView tvTopUpAmount = rootView.findViewById(id);
      if (tvTopUpAmount == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      // view3 is the last required child. If only it is missing, every earlier lookup has already
      // run and the message names view3.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Swapping two arguments of
      // the same type, such as two TextViews, would still compile but bind the wrong views.
      return new TpaySuccessDialogBinding((ConstraintLayout) rootView, barrier1, barrier2, barrier3,
          barrier4, btConfirm, imageView2, imgDismissDialog, constraintLayout, textView5, textView6,
          textView7, textView8, tvInvoiceNo, tvMessage, tvMsisdn, tvPaymentMethod, tvTitle,
          tvTopUpAmount, view0, view3);
    }
    // On the failure path, the numeric id of the first missing view becomes its resource name, and
    // a NullPointerException carrying that name is thrown instead of a binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
