/*
 * Binds the activity_confirm_purchase_with_add_on layout. Its CoordinatorLayout root holds an app
 * bar, a buy button, a card, a list of add-on packs, several text labels and five repeated
 * purchase rows. Plain views are stored directly, while included sub-layouts are wrapped in their
 * own binding objects by calling their bind methods on the container view that was found. Both
 * inflate paths end in bind, which walks every required child in a fixed order and throws on the
 * first one that is missing, so a partially filled object is never returned.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class ConfirmPurchaseAddOnBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Nested binding for the included app bar. It is built from the view found under
     * R.id.appBarLayout, so its own children are resolved by AppBarBinding.bind rather than here.
     */
    @NonNull
    public final AppBarBinding appBarLayout;

    @NonNull
    public final Button btBuyNow;

    @NonNull
    public final CardView cardView3;

    /**
     * Five fields share the ConfirmPurchaseRowBinding type: the data volume row, the two price
     * rows and the two validity rows. Each is bound from a different container view that is found
     * by its own id.
     */
    @NonNull
    public final ConfirmPurchaseRowBinding dataVolumeRow;

    @NonNull
    public final ConfirmPurchaseRowBinding priceRow;

    @NonNull
    public final ConfirmPurchaseRowBinding priceRow2;

    /**
     * Wraps the included view with id progress in a RootFrameBinding; the transaction history tab
     * uses the same type for its progress bar.
     */
    @NonNull
    public final RootFrameBinding progress;

    @NonNull
    public final RecyclerView rvAddOnPack;

    @NonNull
    public final TextView tvAddMoreService;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalValue;

    @NonNull
    public final TextView tvYouAreAdding;

    @NonNull
    public final TextView tvYouAreBuying;

    @NonNull
    public final ConfirmPurchaseRowBinding validityRow;

    @NonNull
    public final ConfirmPurchaseRowBinding validityRow2;

    /**
     * Private, so instances come only from bind, which checks each looked-up view for null before
     * it calls this.
     */
    private ConfirmPurchaseAddOnBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull AppBarBinding appBarLayout, @NonNull Button btBuyNow,
                                        @NonNull CardView cardView3, @NonNull ConfirmPurchaseRowBinding dataVolumeRow,
                                        @NonNull ConfirmPurchaseRowBinding priceRow,
                                        @NonNull ConfirmPurchaseRowBinding priceRow2, @NonNull RootFrameBinding progress,
                                        @NonNull RecyclerView rvAddOnPack, @NonNull TextView tvAddMoreService,
                                        @NonNull TextView tvTotal, @NonNull TextView tvTotalValue,
                                        @NonNull TextView tvYouAreAdding, @NonNull TextView tvYouAreBuying,
                                        @NonNull ConfirmPurchaseRowBinding validityRow,
                                        @NonNull ConfirmPurchaseRowBinding validityRow2) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btBuyNow = btBuyNow;
        this.cardView3 = cardView3;
        this.dataVolumeRow = dataVolumeRow;
        this.priceRow = priceRow;
        this.priceRow2 = priceRow2;
        this.progress = progress;
        this.rvAddOnPack = rvAddOnPack;
        this.tvAddMoreService = tvAddMoreService;
        this.tvTotal = tvTotal;
        this.tvTotalValue = tvTotalValue;
        this.tvYouAreAdding = tvYouAreAdding;
        this.tvYouAreBuying = tvYouAreBuying;
        this.validityRow = validityRow;
        this.validityRow2 = validityRow2;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmPurchaseAddOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmPurchaseAddOnBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from the class name. Whatever layout this inflates,
        // bind must still find every id listed below.
        View root = inflater.inflate(R.layout.activity_confirm_purchase_with_add_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmPurchaseAddOnBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Included layouts are found as plain View and passed to the nested binding's bind, so
            // no cast happens at this level.
            id = R.id.appBarLayout;
            View appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so anything it throws escapes
            // before the later ids here are checked.
            AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

            id = R.id.btBuyNow;
            Button btBuyNow = (Button) rootView.findViewById(id);
            if (btBuyNow == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardView3 = (CardView) rootView.findViewById(id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.dataVolumeRow;
            View dataVolumeRow = rootView.findViewById(id);
            if (dataVolumeRow == null) {
                break missingId;
            }
            ConfirmPurchaseRowBinding binding_dataVolumeRow = ConfirmPurchaseRowBinding.bind(dataVolumeRow);

            id = R.id.priceRow;
            View priceRow = rootView.findViewById(id);
            if (priceRow == null) {
                break missingId;
            }
            ConfirmPurchaseRowBinding binding_priceRow = ConfirmPurchaseRowBinding.bind(priceRow);

            id = R.id.priceRow2;
            View priceRow2 = rootView.findViewById(id);
            if (priceRow2 == null) {
                break missingId;
            }
            ConfirmPurchaseRowBinding binding_priceRow2 = ConfirmPurchaseRowBinding.bind(priceRow2);

            id = R.id.progress;
            View progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }
            RootFrameBinding binding_progress = RootFrameBinding.bind(progress);

            id = R.id.rvAddOnPack;
            RecyclerView rvAddOnPack = (RecyclerView) rootView.findViewById(id);
            if (rvAddOnPack == null) {
                break missingId;
            }

            id = R.id.tvAddMoreService;
            TextView tvAddMoreService = (TextView) rootView.findViewById(id);
            if (tvAddMoreService == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = (TextView) rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalValue;
            TextView tvTotalValue = (TextView) rootView.findViewById(id);
            if (tvTotalValue == null) {
                break missingId;
            }

            id = R.id.tvYouAreAdding;
            TextView tvYouAreAdding = (TextView) rootView.findViewById(id);
            if (tvYouAreAdding == null) {
                break missingId;
            }

            id = R.id.tvYouAreBuying;
            TextView tvYouAreBuying = (TextView) rootView.findViewById(id);
            if (tvYouAreBuying == null) {
                break missingId;
            }

            id = R.id.validityRow;
            View validityRow = rootView.findViewById(id);
            if (validityRow == null) {
                break missingId;
            }
            ConfirmPurchaseRowBinding binding_validityRow = ConfirmPurchaseRowBinding.bind(validityRow);

            id = R.id.validityRow2;
            View validityRow2 = rootView.findViewById(id);
            if (validityRow2 == null) {
                break missingId;
            }
            ConfirmPurchaseRowBinding binding_validityRow2 = ConfirmPurchaseRowBinding.bind(validityRow2);

            // Arguments follow the constructor order exactly. The nested bindings are stored, not
            // the raw row views, so callers reach row contents through the fields of each
            // ConfirmPurchaseRowBinding.
            return new ConfirmPurchaseAddOnBinding((CoordinatorLayout) rootView, binding_appBarLayout,
                    btBuyNow, cardView3, binding_dataVolumeRow, binding_priceRow, binding_priceRow2,
                    binding_progress, rvAddOnPack, tvAddMoreService, tvTotal, tvTotalValue, tvYouAreAdding,
                    tvYouAreBuying, binding_validityRow, binding_validityRow2);
        }
        // Reached only through a break. id holds the last id assigned, which is the one that
        // failed: for example, R.id.tvTotalValue if that label is missing. getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
