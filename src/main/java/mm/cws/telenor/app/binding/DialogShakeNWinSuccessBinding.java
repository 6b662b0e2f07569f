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
 * text pairs, numbered One to Five, inside one container.
 */
public abstract class DialogShakeNWinSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  protected DialogInterface mDialogListener;

  protected BuyPackDataAttribute mBuyPackData;

  protected ShakeResultHandler mPurchaseViewModel;

  /**
   * mHasBuyPack is a primitive, so it has no unset state and reads false until setHasBuyPack is
   * called.
   */
  protected boolean mHasBuyPack;

  protected DialogShakeNWinSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFive, ImageView imageFour, ImageView imageOne, ImageView imageThree,
      ImageView imageTwo, LinearLayout container, TextView textFive, TextView textFour,
      TextView textOne, TextView textThree, TextView textTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.container = container;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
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
    // attachToRoot is passed straight through, unlike the view binding classes here, which inflate
    // detached first. The cast requires dialog_shake_n_win_success to produce this binding type.
    return (DialogShakeNWinSuccessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_shake_n_win_success, root, attachToRoot, component);
  }
}
