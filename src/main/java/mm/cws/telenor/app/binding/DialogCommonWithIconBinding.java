/*
 * Declares the data-binding contract for the dialog-with-icon layout: seven view fields plus a
 * DialogData variable that a concrete subclass pushes into those views. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the dialog layout. The shorter overload supplies
 * DataBindingUtil's default component, and the four-argument one takes the component explicitly.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.data.model.DialogData;

public abstract class DialogCommonWithIconBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDescriptionBottom;

  @NonNull
  public final TextView tvDescriptionTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last value passed to setDialogData. It may be null, and the subclass reads it when bindings
   * execute.
   */
  protected DialogData mDialogData;

  protected DialogCommonWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnOk, ImageView imgDismiss, ImageView imgIcon,
      TextView tvDescriptionBottom, TextView tvDescriptionTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imgDismiss = imgDismiss;
    this.imgIcon = imgIcon;
    this.tvDescriptionBottom = tvDescriptionBottom;
    this.tvDescriptionTop = tvDescriptionTop;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract setter for the dialog variable. The subclass decides how the views pick up the new
   * value.
   */
  public abstract void setDialogData(@Nullable DialogData dialogData);

  @NonNull
  public static DialogCommonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the data-binding registry mapping this layout to a subclass of this type.
    return (DialogCommonWithIconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_common_with_icon, root, attachToRoot, component);
  }
}
