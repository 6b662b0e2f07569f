/*
 * Binds the fragment_transaction_history_tab layout: a ConstraintLayout root with a TabLayout, a
 * FrameLayout container and an included progress layout wrapped in RootFrameBinding. inflate
 * creates the views without attaching them, optionally adds them to the parent, and passes the
 * root to bind. bind resolves the three children in order and throws on the first missing one.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import mm.cws.telenor.app.R;

public final class TransactionHistoryTabBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a nested binding over the included view, not the view itself.
     */
    @NonNull
    public final RootFrameBinding progressBar;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TabLayout tabLayout;

    private TransactionHistoryTabBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RootFrameBinding progressBar, @NonNull FrameLayout tabContainer,
                                         @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction_history_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionHistoryTabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.progressBar;
            // Looked up as a plain View because only RootFrameBinding.bind receives it. If that
            // call throws, the tab container and tab layout are never checked.
            View progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            RootFrameBinding binding_progressBar = RootFrameBinding.bind(progressBar);

            id = R.id.tabContainer;
            FrameLayout tabContainer = (FrameLayout) rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            return new TransactionHistoryTabBinding((ConstraintLayout) rootView, binding_progressBar,
                    tabContainer, tabLayout);
        }
        // id names whichever lookup failed, for example R.id.tabLayout if only the tabs are
        // missing, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
