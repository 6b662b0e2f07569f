/*
 * Wraps the activity_my_tune layout in a typed holder: inflate builds the view tree, and bind
 * looks up each required child by id and fails fast if one is absent. The resulting object exposes
 * the views as final fields. The app bar and progress children are each wrapped in their own
 * binding objects, so callers reach their inner views through appBar and progress.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import mm.cws.telenor.app.R;

public final class ActivityMyTuneBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final RootFrameBinding progress;

    /**
     * Private: instances come only from bind, which has already checked every argument is
     * non-null.
     */
    private ActivityMyTuneBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding appBar,
            @NonNull FragmentContainerView navHostFragment, @NonNull RootFrameBinding progress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.navHostFragment = navHostFragment;
        this.progress = progress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyTuneBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so layout params come from the layout file alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyTuneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so a parent can still
        // supply layout params while attaching stays under the flag; attachToParent true needs a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_my_tune, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyTuneBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so any exit from this block leaves the missing
        // one in id for the message below.
        missingId: {
            id = R.id.appBarLayout;
            View appBarLayout = rootView.findViewById(id);
            // A null app bar ends the block without a break and reaches the same throw.
            if (appBarLayout != null) {
                AppBarBinding appBar = AppBarBinding.bind(appBarLayout);
                id = R.id.nav_host_fragment;
                FragmentContainerView navHostFragment = rootView.findViewById(id);
                if (navHostFragment == null) {
                    break missingId;
                }

                id = R.id.progress;
                View progress = rootView.findViewById(id);
                if (progress == null) {
                    break missingId;
                }
                RootFrameBinding binding = RootFrameBinding.bind(progress);

                return new ActivityMyTuneBinding((CoordinatorLayout) rootView, appBar,
                        navHostFragment, binding);
            }
        }
        // Reached only when a lookup returned null; for example, if nav_host_fragment is absent,
        // id equals R.id.nav_host_fragment and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
