/*
 * Declares the typed view fields of an icon dialog layout, plus the DialogData variable that the
 * layout binds. The work of binding is left to a subclass that implements setDialogData(). The
 * static inflate methods inflate that layout through the data binding library and return the
 * result as this type; the shorter overload supplies the library's default binding component.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.data.model.DialogData;

public abstract class DialogCommonIconBinding extends ViewDataBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public final ConstraintLayout containerLayout;

  public final ImageView iconImage;

  public final ImageView secondaryIconImage;

  public final ImageView thirdIconImage;

  public final ImageView fourthIconImage;

  public final ImageView fifthIconImage;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView footerText;

  /**
   * Holds the last value given to setDialogData(); protected so the implementing subclass can
   * store and read it while binding.
   */
  protected DialogData mDialogData;

  protected DialogCommonIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, ConstraintLayout containerLayout,
      ImageView iconImage, ImageView secondaryIconImage, ImageView thirdIconImage,
      ImageView fourthIconImage, ImageView fifthIconImage, TextView titleText, TextView bodyText,
      TextView footerText) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // views arrive already looked up.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.secondaryIconImage = secondaryIconImage;
    this.thirdIconImage = thirdIconImage;
    this.fourthIconImage = fourthIconImage;
    this.fifthIconImage = fifthIconImage;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  /**
   * Abstract: which views change and when depends on the subclass that implements it.
   */
  public abstract void setDialogData(DialogData dialogData);

  public static DialogCommonIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The default component is whatever was registered with DataBindingUtil; the call then behaves
    // like the overload below.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // inflateInternal handles attaching to parent itself based on attachToParent; the cast relies
    // on this layout's binding class extending DialogCommonIconBinding.
    return (DialogCommonIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_layout_common_with_icon_golden_farm_thygyaan, parent, attachToParent, component);
  }
}
