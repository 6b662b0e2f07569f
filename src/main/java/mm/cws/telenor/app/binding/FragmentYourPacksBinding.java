/*
 * Binds fragment_your_packs: the no-data view is wrapped in a RootFrameBinding, and a spinner, its
 * LinearLayout and a RecyclerView are looked up beside it under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind fails with a NullPointerException naming the first
 * id it cannot find.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class FragmentYourPacksBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RootFrameBinding noDataLayout;

    @NonNull
    public final LinearLayout spinnerLayout;

    @NonNull
    public final RecyclerView packHistoryList;

    @NonNull
    public final Spinner spinner;

    private FragmentYourPacksBinding(@NonNull ConstraintLayout rootView,
            @NonNull RootFrameBinding noDataLayout, @NonNull LinearLayout spinnerLayout,
            @NonNull RecyclerView packHistoryList, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.noDataLayout = noDataLayout;
        this.spinnerLayout = spinnerLayout;
        this.packHistoryList = packHistoryList;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentYourPacksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; added afterwards when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_your_packs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentYourPacksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutNoDataFound;
            View layoutNoDataFound = rootView.findViewById(id);
            // Only a non-null no-data view is wrapped; if it is null, the block ends without a
            // break and falls through to the throw with id still R.id.layoutNoDataFound.
            if (layoutNoDataFound != null) {
                RootFrameBinding noDataLayout = RootFrameBinding.bind(layoutNoDataFound);
                id = R.id.layoutSpinner;
                LinearLayout spinnerLayout = rootView.findViewById(id);
                if (spinnerLayout == null) {
                    break missingId;
                }

                id = R.id.rvYourPackHistory;
                RecyclerView packHistoryList = rootView.findViewById(id);
                if (packHistoryList == null) {
                    break missingId;
                }

                id = R.id.spinner;
                Spinner spinner = rootView.findViewById(id);
                if (spinner == null) {
                    break missingId;
                }

                // Reached only when all four lookups succeed; the root must be a ConstraintLayout
                // for the cast.
                return new FragmentYourPacksBinding((ConstraintLayout) rootView, noDataLayout,
                        spinnerLayout, packHistoryList, spinner);
            }
        }
        // For example, a missing spinner leaves id at R.id.spinner, whose resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
