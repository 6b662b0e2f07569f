/*
 * Butter Knife style binding for the instant-win item holder: the constructor fetches the required
 * tvCount TextView from the source view through Utils, which raises an exception if that id is
 * absent or not a TextView. The constructor never completes normally.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class GamificationInstantWinAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GamificationInstantWinAdapter$ItemViewHolder target;

    public GamificationInstantWinAdapter$ItemViewHolder_ViewBinding(GamificationInstantWinAdapter$ItemViewHolder target, View source) {
        TextView tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        // Not bindable; always throws.
        throw null;
    }

    @Override
    public void unbind() {
        // The target field is never assigned in this class, so this check always fails.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
