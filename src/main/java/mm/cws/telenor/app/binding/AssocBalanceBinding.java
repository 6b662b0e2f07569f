/*
 * Holds direct references to the views of the fragment_assoc_balance layout so a screen can reach
 * its top-up form without repeated lookups. A caller gets an instance either from inflate, which
 * builds the view tree and then binds it, or from bind, which takes an already built tree. bind
 * looks up every required view by id, in a fixed order, and builds the object only if all are
 * present. The first missing id is turned into its resource name and reported in a
 * NullPointerException. After construction the fields never change, so the object stays tied to
 * the one tree it was built from.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mm.cws.telenor.app.R;

public final class AssocBalanceBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The layout's own root, returned by getRoot(); bind casts the tree's top view to
     * RelativeLayout, so that view must be of that type.
     */
    private final RelativeLayout rootView;

    /**
     * A nested binding for the included app bar rather than a plain view, built by
     * AppBarBinding.bind from the view found under the appBarLayout id.
     */
    public final AppBarBinding appBarLayout;

    public final Button btnTopUp;

    public final LinearLayout containerViewDiscount;

    public final EditText etAmount;

    public final EditText etUserNumber;

    public final LinearLayout layoutChooseContact;

    public final LinearLayout layoutTotal;

    public final LinearLayout llAmountOptions;

    public final LinearLayout llChooseContact;

    public final TextView tvBalanceTitle;

    public final TextView tvChooseContact;

    public final TextView tvDiscount;

    public final TextView tvDiscountTitle;

    public final TextView tvFooter;

    public final TextView tvPhoneNumberText;

    public final TextView tvTotal;

    public final TextView tvTransferBalance;

    public final TextView tvUpto;

    /**
     * Private, so bind is the only way to build an instance, and it passes a non-null value for
     * every argument.
     */
    private AssocBalanceBinding(RelativeLayout rootView, AppBarBinding appBarLayout,
                               Button btnTopUp, LinearLayout containerViewDiscount,
                               EditText etAmount, EditText etUserNumber,
                               LinearLayout layoutChooseContact, LinearLayout layoutTotal,
                               LinearLayout llAmountOptions, LinearLayout llChooseContact,
                               TextView tvBalanceTitle, TextView tvChooseContact,
                               TextView tvDiscount, TextView tvDiscountTitle,
                               TextView tvFooter, TextView tvPhoneNumberText,
                               TextView tvTotal, TextView tvTransferBalance,
                               TextView tvUpto) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnTopUp = btnTopUp;
        this.containerViewDiscount = containerViewDiscount;
        this.etAmount = etAmount;
        this.etUserNumber = etUserNumber;
        this.layoutChooseContact = layoutChooseContact;
        this.layoutTotal = layoutTotal;
        this.llAmountOptions = llAmountOptions;
        this.llChooseContact = llChooseContact;
        this.tvBalanceTitle = tvBalanceTitle;
        this.tvChooseContact = tvChooseContact;
        this.tvDiscount = tvDiscount;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvFooter = tvFooter;
        this.tvPhoneNumberText = tvPhoneNumberText;
        this.tvTotal = tvTotal;
        this.tvTransferBalance = tvTransferBalance;
        this.tvUpto = tvUpto;
    }

    /**
     * Covariant return: callers get the RelativeLayout type directly instead of a plain View.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to inflate only so layout parameters can be resolved; with
     * attachToParent false the inflater returns the layout's own root rather than the parent, and
     * that root is what bind needs.
     */
    public static AssocBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assoc_balance, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before binding, and parent must be non-null
            // here when attachToParent is true, or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the whole tree under rootView, so a view nested at any depth is found; findViewById
     * returns the first match for an id.
     */
    public static AssocBalanceBinding bind(View rootView) {
        // Always holds the id of the last lookup, so when a lookup fails the error below reports
        // the id that was missing.
        int id;
        // Any break leaves this block and jumps straight to the error code after it, skipping the
        // constructor call.
        missingId:
        {
            id = R.id.appBarLayout;
            View appBarLayout = rootView.findViewById(id);
            // The app bar check is inverted compared with the rest: when it is null the if body is
            // skipped, the block ends, and control reaches the throw with id still set to the app
            // bar id.
            if (appBarLayout != null) {
                // Building the nested binding happens before the remaining lookups, so a problem
                // inside the app bar surfaces before any later view is checked.
                AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);
                id = R.id.btnTopUp;
                // Each cast throws ClassCastException if a view with this id exists but is of
                // another type; only a missing view leads to the named error below.
                Button btnTopUp = (Button) rootView.findViewById(id);
                if (btnTopUp == null) {
                    break missingId;
                }

                id = R.id.containerViewDiscount;
                LinearLayout containerViewDiscount = (LinearLayout) rootView.findViewById(id);
                if (containerViewDiscount == null) {
                    break missingId;
                }

                id = R.id.etAmount;
                EditText etAmount = (EditText) rootView.findViewById(id);
                if (etAmount == null) {
                    break missingId;
                }

                id = R.id.etUserNumber;
                EditText etUserNumber = (EditText) rootView.findViewById(id);
                if (etUserNumber == null) {
                    break missingId;
                }

                id = R.id.layoutChooseContact;
                LinearLayout layoutChooseContact = (LinearLayout) rootView.findViewById(id);
                if (layoutChooseContact == null) {
                    break missingId;
                }

                id = R.id.layoutTotal;
                LinearLayout layoutTotal = (LinearLayout) rootView.findViewById(id);
                if (layoutTotal == null) {
                    break missingId;
                }

                id = R.id.llAmountOptions;
                LinearLayout llAmountOptions = (LinearLayout) rootView.findViewById(id);
                if (llAmountOptions == null) {
                    break missingId;
                }

                id = R.id.llChooseContact;
                LinearLayout llChooseContact = (LinearLayout) rootView.findViewById(id);
                if (llChooseContact == null) {
                    break missingId;
                }

                id = R.id.tvBalanceTitle;
                TextView tvBalanceTitle = (TextView) rootView.findViewById(id);
                if (tvBalanceTitle == null) {
                    break missingId;
                }

                id = R.id.tvChooseContact;
                TextView tvChooseContact = (TextView) rootView.findViewById(id);
                if (tvChooseContact == null) {
                    break missingId;
                }

                id = R.id.tvDiscount;
                TextView tvDiscount = (TextView) rootView.findViewById(id);
                if (tvDiscount == null) {
                    break missingId;
                }

                id = R.id.tvDiscountTitle;
                TextView tvDiscountTitle = (TextView) rootView.findViewById(id);
                if (tvDiscountTitle == null) {
                    break missingId;
                }

                id = R.id.tvFooter;
                TextView tvFooter = (TextView) rootView.findViewById(id);
                if (tvFooter == null) {
                    break missingId;
                }

                id = R.id.tvPhoneNumberText;
                TextView tvPhoneNumberText = (TextView) rootView.findViewById(id);
                if (tvPhoneNumberText == null) {
                    break missingId;
                }

                id = R.id.tvTotal;
                TextView tvTotal = (TextView) rootView.findViewById(id);
                if (tvTotal == null) {
                    break missingId;
                }

                id = R.id.tvTransferBalance;
                TextView tvTransferBalance = (TextView) rootView.findViewById(id);
                if (tvTransferBalance == null) {
                    break missingId;
                }

                id = R.id.tvUpto;
                TextView tvUpto = (TextView) rootView.findViewById(id);
                if (tvUpto == null) {
                    break missingId;
                }

                // Reached only when every lookup above found a view; the cast of rootView runs
                // last, so a root of the wrong type fails only after all children were found.
                return new AssocBalanceBinding((RelativeLayout) rootView, binding_appBarLayout, btnTopUp,
                        containerViewDiscount, etAmount, etUserNumber, layoutChooseContact, layoutTotal,
                        llAmountOptions, llChooseContact, tvBalanceTitle, tvChooseContact, tvDiscount,
                        tvDiscountTitle, tvFooter, tvPhoneNumberText, tvTotal, tvTransferBalance,
                        tvUpto);
            }
        }
        // getResourceName turns the numeric id into a readable name that includes the package,
        // type and entry, so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though nothing was dereferenced; callers that catch
        // it by type must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
