/*
 * Wraps the dialog_layout_shake_win layout, whose root is a FrameLayout, in sixteen typed child
 * fields: a dismiss image, a progress bar, three RelativeLayout containers and eleven text views,
 * eight of them in a data set and a voice set of four each. inflate always goes through bind,
 * which checks the ids in a fixed order and throws naming the first missing one, so a returned
 * binding has every field non-null.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class DialogShakeWinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDismissDialog;

  @NonNull
  public final RelativeLayout layoutShakeAndWin;

  /**
   * A real ProgressBar widget here, found directly rather than through an include binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlShalShakeData;

  @NonNull
  public final RelativeLayout rlShalShakeVoice;

  @NonNull
  public final TextView tvBottomText;

  /**
   * The tvData and tvVoice sets each hold four text views, and bind checks both sets in the same
   * order: LeftBottom, LeftTop, RightBottom, RightTop.
   */
  @NonNull
  public final TextView tvDataLeftBottom;

  @NonNull
  public final TextView tvDataLeftTop;

  @NonNull
  public final TextView tvDataRightBottom;

  @NonNull
  public final TextView tvDataRightTop;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceLeftBottom;

  @NonNull
  public final TextView tvVoiceLeftTop;

  @NonNull
  public final TextView tvVoiceRightBottom;

  @NonNull
  public final TextView tvVoiceRightTop;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private DialogShakeWinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDismissDialog, @NonNull RelativeLayout layoutShakeAndWin,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlShalShakeData,
      @NonNull RelativeLayout rlShalShakeVoice, @NonNull TextView tvBottomText,
      @NonNull TextView tvDataLeftBottom, @NonNull TextView tvDataLeftTop,
      @NonNull TextView tvDataRightBottom, @NonNull TextView tvDataRightTop,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceLeftBottom, @NonNull TextView tvVoiceLeftTop,
      @NonNull TextView tvVoiceRightBottom, @NonNull TextView tvVoiceRightTop) {
    this.rootView = rootView;
    this.imgDismissDialog = imgDismissDialog;
    this.layoutShakeAndWin = layoutShakeAndWin;
    this.progressBar = progressBar;
    this.rlShalShakeData = rlShalShakeData;
    this.rlShalShakeVoice = rlShalShakeVoice;
    this.tvBottomText = tvBottomText;
    this.tvDataLeftBottom = tvDataLeftBottom;
    this.tvDataLeftTop = tvDataLeftTop;
    this.tvDataRightBottom = tvDataRightBottom;
    this.tvDataRightTop = tvDataRightTop;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvVoiceLeftBottom = tvVoiceLeftBottom;
    this.tvVoiceLeftTop = tvVoiceLeftTop;
    this.tvVoiceRightBottom = tvVoiceRightBottom;
    this.tvVoiceRightTop = tvVoiceRightTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShakeWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, because inflating with attach true would
    // return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_layout_shake_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShakeWinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id holds the current lookup's id at every break, which is what the message below reports.
      id = R.id.imgDismissDialog;
      ImageView imgDismissDialog = rootView.findViewById(id);
      if (imgDismissDialog == null) {
        break missingId;
      }

      id = R.id.layoutShakeAndWin;
      RelativeLayout layoutShakeAndWin = rootView.findViewById(id);
      if (layoutShakeAndWin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The assignment casts the found view to ProgressBar; a different widget under this id
      // throws ClassCastException rather than reaching the missing-id message.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlShalShakeData;
      RelativeLayout rlShalShakeData = rootView.findViewById(id);
      if (rlShalShakeData == null) {
        break missingId;
      }

      id = R.id.rlShalShakeVoice;
      RelativeLayout rlShalShakeVoice = rootView.findViewById(id);
      if (rlShalShakeVoice == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      TextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvDataLeftBottom;
      TextView tvDataLeftBottom = rootView.findViewById(id);
      if (tvDataLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvDataLeftTop;
      TextView tvDataLeftTop = rootView.findViewById(id);
      if (tvDataLeftTop == null) {
        break missingId;
      }

      id = R.id.tvDataRightBottom;
      TextView tvDataRightBottom = rootView.findViewById(id);
      if (tvDataRightBottom == null) {
        break missingId;
      }

      id = R.id.tvDataRightTop;
      TextView tvDataRightTop = rootView.findViewById(id);
      if (tvDataRightTop == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceLeftBottom;
      TextView tvVoiceLeftBottom = rootView.findViewById(id);
      if (tvVoiceLeftBottom == null) {
        break missingId;
      }

      id = R.id.tvVoiceLeftTop;
      TextView tvVoiceLeftTop = rootView.findViewById(id);
      if (tvVoiceLeftTop == null) {
        break missingId;
      }

      id = R.id.tvVoiceRightBottom;
      TextView tvVoiceRightBottom = rootView.findViewById(id);
      if (tvVoiceRightBottom == null) {
        break missingId;
      }

      id = R.id.tvVoiceRightTop;
      TextView tvVoiceRightTop = rootView.findViewById(id);
      if (tvVoiceRightTop == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a FrameLayout; any other root throws
      // ClassCastException here after all sixteen lookups succeed.
      return new DialogShakeWinBinding((FrameLayout) rootView, imgDismissDialog, layoutShakeAndWin,
          progressBar, rlShalShakeData, rlShalShakeVoice, tvBottomText, tvDataLeftBottom,
          tvDataLeftTop, tvDataRightBottom, tvDataRightTop, tvDescription, tvTitle,
          tvVoiceLeftBottom, tvVoiceLeftTop, tvVoiceRightBottom, tvVoiceRightTop);
    }
    // Example: if tvTitle is absent, the walk passes the first eleven ids, breaks with id set to
    // R.id.tvTitle, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
