/*
 * Wraps the inflated cinema subscription layout in an object holding typed references to its six
 * named views. inflate creates the view tree and hands it to bind. bind looks up every view by id
 * and builds the holder only if all of them are present; otherwise it throws, naming the first id
 * not found. The root view itself must be a LinearLayout.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mm.cws.telenor.app.R;

/**
 * View binding for the cinema subscription screen: the state's title and message, the
 * subscription button row and the subscribe button.
 */
public final class CinemaSubscriptionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final LinearLayout containerView;

    @NonNull
    public final LinearLayout layoutSubscriptionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so every instance comes from bind() after each view has been checked to be
     * non-null.
     */
    private CinemaSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
                                      @NonNull Button btnSubscribe, @NonNull LinearLayout containerView,
                                      @NonNull LinearLayout layoutSubscriptionButton,
                                      @NonNull TextView messageText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnSubscribe = btnSubscribe;
        this.containerView = containerView;
        this.layoutSubscriptionButton = layoutSubscriptionButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CinemaSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CinemaSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout's own root rather
        // than the parent, which is what bind() needs; attaching is done afterwards by hand.
        View root = inflater.inflate(R.layout.fragment_cinema_subscription, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CinemaSubscriptionBinding bind(@NonNull View rootView) {
        // Always holds the id looked up last, so after a break it names the missing view in the
        // exception message.
        int id;
        missingId:
        {
            // Views are checked in this order and the first missing one stops the search; if
            // btnAction exists but btnSubscribe does not, the message names btnSubscribe.
            id = R.id.btnAction;
            Button btnAction = (Button) rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnSubscribe;
            Button btnSubscribe = (Button) rootView.findViewById(id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.containerView;
            LinearLayout containerView = (LinearLayout) rootView.findViewById(id);
            if (containerView == null) {
                break missingId;
            }

            id = R.id.layoutSubscriptionButton;
            LinearLayout layoutSubscriptionButton = (LinearLayout) rootView.findViewById(id);
            if (layoutSubscriptionButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = (TextView) rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new CinemaSubscriptionBinding((LinearLayout) rootView, btnAction, btnSubscribe,
                    containerView, layoutSubscriptionButton, messageText, titleText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
