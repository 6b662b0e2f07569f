/*
 * Binds item_transaction_history: bind finds a Barrier, a buy-again Button, an icon and five pack
 * TextViews (date, price, title, validity, volume) under a ConstraintLayout root. inflate builds
 * the item against a required parent first. Lookups run in declaration order, and the first
 * missing id ends binding with a NullPointerException naming that id. Once built, the instance
 * only hands out the views it found.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import mm.cws.telenor.app.R;

public final class ItemTransactionHistoryBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Button btBuyAgain;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvPackDate;

    @NonNull
    public final TextView tvPackPrice;

    @NonNull
    public final TextView tvPackTitle;

    @NonNull
    public final TextView tvPackValidity;

    @NonNull
    public final TextView tvPackVolume;

    /**
     * Private: instances come only from bind, which has verified all eight views are non-null.
     */
    private ItemTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull Button btBuyAgain, @NonNull ImageView ivIcon,
            @NonNull TextView tvPackDate, @NonNull TextView tvPackPrice,
            @NonNull TextView tvPackTitle, @NonNull TextView tvPackValidity,
            @NonNull TextView tvPackVolume) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btBuyAgain = btBuyAgain;
        this.ivIcon = ivIcon;
        this.tvPackDate = tvPackDate;
        this.tvPackPrice = tvPackPrice;
        this.tvPackTitle = tvPackTitle;
        this.tvPackValidity = tvPackValidity;
        this.tvPackVolume = tvPackVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // parent is non-null here, so its layout params apply; whether the item is also added is
        // left to attachToParent.
        View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the throw knows which one failed.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btBuyAgain;
            Button btBuyAgain = rootView.findViewById(id);
            if (btBuyAgain == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvPackDate;
            TextView tvPackDate = rootView.findViewById(id);
            if (tvPackDate == null) {
                break missingId;
            }

            id = R.id.tvPackPrice;
            TextView tvPackPrice = rootView.findViewById(id);
            if (tvPackPrice == null) {
                break missingId;
            }

            id = R.id.tvPackTitle;
            TextView tvPackTitle = rootView.findViewById(id);
            if (tvPackTitle == null) {
                break missingId;
            }

            id = R.id.tvPackValidity;
            TextView tvPackValidity = rootView.findViewById(id);
            if (tvPackValidity == null) {
                break missingId;
            }

            id = R.id.tvPackVolume;
            TextView tvPackVolume = rootView.findViewById(id);
            if (tvPackVolume == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null; the root cast requires a
            // ConstraintLayout.
            return new ItemTransactionHistoryBinding((ConstraintLayout) rootView, barrier, btBuyAgain,
                    ivIcon, tvPackDate, tvPackPrice, tvPackTitle, tvPackValidity, tvPackVolume);
        }
        // For example, if tvPackTitle is absent, the first five lookups passed, id is
        // R.id.tvPackTitle, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
