/*
 * Wraps the fragment_cinema_details layout, a RelativeLayout holding a title, a description and a
 * TmVideoPlayerView, and exposes each as a final field. The two inflate methods create the views
 * and then delegate to bind. bind checks the three children in order and constructs the binding
 * only when all of them are present.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.common.TmVideoPlayerView;

public final class CinemaDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TmVideoPlayerView videoPlayerView;

    private CinemaDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDescription,
                                 @NonNull TextView tvTitle, @NonNull TmVideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CinemaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout params apply to the root; attaching happens
        // in the next step when it is requested.
        View root = inflater.inflate(R.layout.fragment_cinema_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CinemaDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the missing view. For example,
        // if tvTitle is absent the block exits with id equal to R.id.tvTitle, and the exception
        // message carries that resource name.
        missingId:
        {
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoPlayerView;
            TmVideoPlayerView videoPlayerView = (TmVideoPlayerView) rootView.findViewById(id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a view with another root type fails
            // here with ClassCastException.
            return new CinemaDetailsBinding((RelativeLayout) rootView, tvDescription, tvTitle,
                    videoPlayerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
