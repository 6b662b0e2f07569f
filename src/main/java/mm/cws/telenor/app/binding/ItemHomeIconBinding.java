/*
 * Binds item_home_icon, whose ConstraintLayout root also serves as the container field, plus an
 * icon ImageView and a name TextView found by id. inflate requires a parent, inflates against it
 * without attaching, and delegates to bind.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import mm.cws.telenor.app.R;

public final class ItemHomeIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvIconName;

    private ItemHomeIconBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imgIcon,
            @NonNull TextView tvIconName) {
        this.rootView = rootView;
        this.container = container;
        this.imgIcon = imgIcon;
        this.tvIconName = tvIconName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeIconBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // parent is required here, so its layout params shape the item; attachToParent only
        // decides whether it is also added.
        View root = inflater.inflate(R.layout.item_home_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the root is another type, this cast throws ClassCastException rather than the
            // missing-id NullPointerException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tvIconName;
            TextView tvIconName = rootView.findViewById(id);
            if (tvIconName == null) {
                break missingId;
            }

            return new ItemHomeIconBinding((ConstraintLayout) rootView, container, imgIcon,
                    tvIconName);
        }
        // Only the two child lookups can reach this; for example, a missing tvIconName names
        // R.id.tvIconName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
