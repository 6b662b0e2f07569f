/*
 * Wraps an already-inflated view whose RelativeLayout root holds a pack image, a LinearLayout
 * container and two text labels. There is no inflate method, so the caller must obtain the layout
 * elsewhere and pass its root to bind. bind checks the four children in order and throws with the
 * name of the first missing id.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mm.cws.telenor.app.R;

public final class OutstandingBalanceBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgPack;

    /**
     * rlOutstanding is typed LinearLayout. The cast in bind must match the type the layout
     * declares for this id, or it throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlOutstanding;

    @NonNull
    public final TextView tvOutStandingDueIN;

    @NonNull
    public final TextView tvOutstandingTitle;

    private OutstandingBalanceBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView imgPack, @NonNull LinearLayout rlOutstanding,
                                      @NonNull TextView tvOutStandingDueIN, @NonNull TextView tvOutstandingTitle) {
        this.rootView = rootView;
        this.imgPack = imgPack;
        this.rlOutstanding = rlOutstanding;
        this.tvOutStandingDueIN = tvOutStandingDueIN;
        this.tvOutstandingTitle = tvOutstandingTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutstandingBalanceBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id at the missing view: for
        // example, R.id.tvOutstandingTitle when only the last label is absent.
        missingId:
        {
            id = R.id.imgPack;
            ImageView imgPack = (ImageView) rootView.findViewById(id);
            if (imgPack == null) {
                break missingId;
            }

            id = R.id.rlOutstanding;
            LinearLayout rlOutstanding = (LinearLayout) rootView.findViewById(id);
            if (rlOutstanding == null) {
                break missingId;
            }

            id = R.id.tvOutStandingDueIN;
            TextView tvOutStandingDueIN = (TextView) rootView.findViewById(id);
            if (tvOutStandingDueIN == null) {
                break missingId;
            }

            id = R.id.tvOutstandingTitle;
            TextView tvOutstandingTitle = (TextView) rootView.findViewById(id);
            if (tvOutstandingTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. Passing a view with another root type fails with
            // ClassCastException even when all four children exist.
            return new OutstandingBalanceBinding((RelativeLayout) rootView, imgPack, rlOutstanding,
                    tvOutStandingDueIN, tvOutstandingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
