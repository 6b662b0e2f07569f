/*
 * Abstract data-binding class for the dialog_shake_n_win_success layout. It keeps final references
 * to eleven of the layout's views and declares four layout variables: a dialog listener, buy-pack
 * data, a purchase handler and a has-buy-pack flag. A concrete subclass binds these variables
 * through the abstract setters. The static inflate methods create instances through
 * ViewDataBinding.inflateInternal, which lets the data-binding framework build the class
 * registered for this layout and hand the found views to this constructor.
 */
package mm.cws.telenor.app.binding;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.shop.BuyPackDataAttribute;
import mm.cws.telenor.app.pack_purchase.ShakeResultHandler;

/**
 * This class is abstract; a subclass implements the four setters. The views form five image and
 * text pairs, numbered One to Five, inside one layoutTopHolder.
 */
public abstract class DialogShakeNWinSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDismissDialog;

  @NonNull
  public final ImageView imgPack;

  @NonNull
  public final ImageView imgPackClose;

  @NonNull
  public final ImageView imgTelenorLogo;

  @NonNull
  public final LinearLayout layoutTopHolder;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPackMessage;

  @NonNull
  public final TextView tvPackOk;

  @NonNull
  public final TextView tvPackTitle;

  /**
   * Current values of the layout variables, kept for the subclass's bindings. The references start
   * as null and mHasBuyPack starts as false, the Java defaults, until something assigns them.
   */
  protected DialogInterface mDialogListener;

  protected BuyPackDataAttribute mBuyPackData;

  protected ShakeResultHandler mPurchaseViewModel;

  protected boolean mHasBuyPack;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * layout fields. The eleven view arguments are stored as given.
   */
  protected DialogShakeNWinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgDismissDialog, ImageView imgPack, ImageView imgPackClose,
      ImageView imgTelenorLogo, LinearLayout layoutTopHolder, TextView tvMessage, TextView tvOk,
      TextView tvPackMessage, TextView tvPackOk, TextView tvPackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgDismissDialog = imgDismissDialog;
    this.imgPack = imgPack;
    this.imgPackClose = imgPackClose;
    this.imgTelenorLogo = imgTelenorLogo;
    this.layoutTopHolder = layoutTopHolder;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvPackMessage = tvPackMessage;
    this.tvPackOk = tvPackOk;
    this.tvPackTitle = tvPackTitle;
  }

  public abstract void setDialogListener(@Nullable DialogInterface dialogListener);

  public abstract void setBuyPackData(@Nullable BuyPackDataAttribute buyPackData);

  public abstract void setPurchaseViewModel(@Nullable ShakeResultHandler purchaseViewModel);

  public abstract void setHasBuyPack(boolean hasBuyPack);

  @NonNull
  public static DialogShakeNWinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, passing the component from
    // androidx.databinding.DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShakeNWinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which creates the binding class registered
    // for this layout. The cast throws ClassCastException if that class is not a subclass of this
    // one.
    return (DialogShakeNWinSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_shake_n_win_success, root, attachToRoot, component);
  }
}
