/*
 * Binds the video player layout. Its RelativeLayout root holds a StyledPlayerView, thumbnail,
 * play, close and logo images, a next-video text and a user id text. inflate creates the layout
 * unattached, optionally adds it to the parent, then calls bind. bind finds the seven views in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import mm.cws.telenor.app.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btNextVideo;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  @NonNull
  public final TextView tvUserId;

  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btNextVideo,
      @NonNull ImageView ivCross, @NonNull ImageView ivLogo, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumb, @NonNull StyledPlayerView styledPlayerView,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btNextVideo = btNextVideo;
    this.ivCross = ivCross;
    this.ivLogo = ivLogo;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.styledPlayerView = styledPlayerView;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it. bind
    // runs only after the view is attached.
    View root = inflater.inflate(R.layout.view_tm_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup records its id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.btNextVideo;
      TextView btNextVideo = rootView.findViewById(id);
      if (btNextVideo == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.styledPlayerView;
      // The found view must be a StyledPlayerView, or the assignment's cast throws
      // ClassCastException.
      StyledPlayerView styledPlayerView = rootView.findViewById(id);
      if (styledPlayerView == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException.
      return new VideoPlayerBinding((RelativeLayout) rootView, btNextVideo, ivCross, ivLogo, ivPlay,
          ivThumb, styledPlayerView, tvUserId);
    }
    // Reached only after a break. getResourceName turns the id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
