/*
 * Declares the data-binding contract for a star status layout. It holds view fields (seek bar,
 * group, guidelines, images, texts, a button and a divider) plus two variables, an isLoading
 * Boolean and a StarStatusViewModel, that a concrete subclass binds. It declares no static inflate
 * or bind factory of its own, only the constructor and the two abstract setters.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import mm.cws.telenor.app.star.viewModel.StarStatusViewModel;

public abstract class StarStatusBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Setting this Group's visibility applies to every view it references, so the points section can
   * be shown or hidden as a unit.
   */
  @NonNull
  public final Group groupPoints;

  /**
   * Guidelines are invisible ConstraintLayout anchors. They are exposed as fields but hold no
   * content to set.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvDescription;

  /**
   * The divider is typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View divider;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  protected Boolean mIsLoading;

  /**
   * Last view model passed to setViewModel. It may be null.
   */
  protected StarStatusViewModel mViewModel;

  protected StarStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar seekBar, Group groupPoints, Guideline guidelineStart,
      Guideline guidelineEnd, ImageView imgIcon, ImageView imgBadge, ConstraintLayout rootLayout,
      TextView tvTitle, MaterialButton btnAction, TextView tvPoints, TextView tvStatus,
      TextView tvValidity, TextView tvDescription, View divider) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.groupPoints = groupPoints;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imgIcon = imgIcon;
    this.imgBadge = imgBadge;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.btnAction = btnAction;
    this.tvPoints = tvPoints;
    this.tvStatus = tvStatus;
    this.tvValidity = tvValidity;
    this.tvDescription = tvDescription;
    this.divider = divider;
  }

  /**
   * Abstract setter for the loading variable. Its effect on the views depends on the subclass.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  /**
   * Abstract setter for the view model. The subclass decides how the layout reacts to it.
   */
  public abstract void setViewModel(@Nullable StarStatusViewModel viewModel);
}
