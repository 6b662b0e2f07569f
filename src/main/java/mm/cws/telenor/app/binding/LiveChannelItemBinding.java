/*
 * Binds a live channel list item. inflate builds item_live_channel, and bind finds the logo
 * ImageView and the name TextView by id and wraps them with the RelativeLayout root.
 */
package mm.cws.telenor.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import mm.cws.telenor.app.R;

public final class LiveChannelItemBinding implements ViewBinding {

    public final ImageView channelLogo;

    public final TextView channelName;

    private final RelativeLayout rootView;

    private LiveChannelItemBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.channelLogo = imageView;
        this.channelName = textView;
    }

    public static LiveChannelItemBinding bind(View view) {
        // i follows the current lookup so a missing view is reported by its own resource name, and
        // the logo is checked before the name. The fields channelLogo and channelName take the
        // views whose ids are imgChannelLogo and tvChannelName.
        int i = R.id.imgChannelLogo;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgChannelLogo);
        if (imageView != null) {
            i = R.id.tvChannelName;
            TextView textView = (TextView) view.findViewById(R.id.tvChannelName);
            if (textView != null) {
                // A root that is not a RelativeLayout fails this cast with ClassCastException.
                return new LiveChannelItemBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * attachToParent means attach. Inflation never attaches directly, and the view is added to viewGroup only
     * when attachToParent is true, in which case viewGroup must not be null.
     */
    public static LiveChannelItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_live_channel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
