/*
 * Wraps an existing view tree whose root is a RelativeLayout, exposing two CardViews, two
 * RecyclerViews, a FragmentContainerView and a terms TextView. Only bind is offered, so the tree
 * must already be inflated and passed in. bind checks the six ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent; otherwise every field is non-null.
 */
package mm.cws.telenor.app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import mm.cws.telenor.app.R;

public final class GameVoucherBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardGame;

    @NonNull
    public final CardView cardVoucher;

    /**
     * Typed as FragmentContainerView, so the view under R.id.llCardsView must be that type or the
     * assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final FragmentContainerView llCardsView;

    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final RecyclerView rvVoucher;

    @NonNull
    public final TextView tvTermsAndCondition;

    /**
     * Private: bind is the only caller and passes only non-null views.
     */
    private GameVoucherBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardGame,
            @NonNull CardView cardVoucher, @NonNull FragmentContainerView llCardsView,
            @NonNull RecyclerView rvGame, @NonNull RecyclerView rvVoucher,
            @NonNull TextView tvTermsAndCondition) {
        this.rootView = rootView;
        this.cardGame = cardGame;
        this.cardVoucher = cardVoucher;
        this.llCardsView = llCardsView;
        this.rvGame = rvGame;
        this.rvVoucher = rvVoucher;
        this.tvTermsAndCondition = tvTermsAndCondition;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameVoucherBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the failure message can name it.
        int id;
        missingId: {
            id = R.id.cardGame;
            CardView cardGame = rootView.findViewById(id);
            if (cardGame == null) {
                break missingId;
            }

            id = R.id.cardVoucher;
            CardView cardVoucher = rootView.findViewById(id);
            if (cardVoucher == null) {
                break missingId;
            }

            id = R.id.llCardsView;
            FragmentContainerView llCardsView = rootView.findViewById(id);
            if (llCardsView == null) {
                break missingId;
            }

            id = R.id.rvGame;
            RecyclerView rvGame = rootView.findViewById(id);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.rvVoucher;
            RecyclerView rvVoucher = rootView.findViewById(id);
            if (rvVoucher == null) {
                break missingId;
            }

            id = R.id.tvTermsAndCondition;
            TextView tvTermsAndCondition = rootView.findViewById(id);
            if (tvTermsAndCondition == null) {
                break missingId;
            }

            // Reached only after all six views were found; the root cast requires a
            // RelativeLayout.
            return new GameVoucherBinding((RelativeLayout) rootView, cardGame, cardVoucher,
                    llCardsView, rvGame, rvVoucher, tvTermsAndCondition);
        }
        // For example, if rvVoucher is missing, cardGame, cardVoucher, llCardsView and rvGame were
        // found, id is R.id.rvVoucher, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
