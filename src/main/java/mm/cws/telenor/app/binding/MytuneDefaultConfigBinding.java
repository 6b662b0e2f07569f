/*
 * Binds the fragment_mytune_default_config layout: two buttons, a FragmentContainerView and two
 * guidelines inside a ConstraintLayout root. Its inflate method creates the layout and passes it
 * to bind. bind resolves each child by id in turn and throws, naming the first id it cannot find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import mm.cws.telenor.app.R;

public final class MytuneDefaultConfigBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btAddTune;

    @NonNull
    public final Button btSave;

    @NonNull
    public final FragmentContainerView containerTopSongs;

    /**
     * contentLayout is not a separate child: bind sets it to the root itself, so it and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    private MytuneDefaultConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddTune,
                                       @NonNull Button btSave, @NonNull FragmentContainerView containerTopSongs,
                                       @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline5,
                                       @NonNull Guideline guideline6) {
        this.rootView = rootView;
        this.btAddTune = btAddTune;
        this.btSave = btSave;
        this.containerTopSongs = containerTopSongs;
        this.contentLayout = contentLayout;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MytuneDefaultConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without being attached. When attachToParent is true it is added to
        // parent afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_mytune_default_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MytuneDefaultConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id resource here is bt_add_tune while the field is btAddTune, so the layout must
            // keep exactly this id for the lookup to succeed.
            id = R.id.bt_add_tune;
            Button btAddTune = (Button) rootView.findViewById(id);
            if (btAddTune == null) {
                break missingId;
            }

            id = R.id.btSave;
            Button btSave = (Button) rootView.findViewById(id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.containerTopSongs;
            FragmentContainerView containerTopSongs = (FragmentContainerView) rootView.findViewById(id);
            if (containerTopSongs == null) {
                break missingId;
            }

            // No lookup happens for contentLayout; the root is reused, so this step cannot break
            // and id is left unchanged.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Guidelines only position other views in a ConstraintLayout, but they are still
            // required here, so removing one from the layout makes bind throw.
            id = R.id.guideline5;
            Guideline guideline5 = (Guideline) rootView.findViewById(id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = (Guideline) rootView.findViewById(id);
            if (guideline6 == null) {
                break missingId;
            }

            return new MytuneDefaultConfigBinding((ConstraintLayout) rootView, btAddTune, btSave,
                    containerTopSongs, contentLayout, guideline5, guideline6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
