/*
 * Butter Knife style binding for the mega-draw item holder: the constructor looks up the required
 * layoutCount LinearLayout in the source view, and Utils raises an exception if that view is
 * missing or has another type. No instance is ever returned.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class GamificationMegaDrawAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GamificationMegaDrawAdapter$ItemViewHolder target;

    public GamificationMegaDrawAdapter$ItemViewHolder_ViewBinding(GamificationMegaDrawAdapter$ItemViewHolder target, View source) {
        LinearLayout layoutCount = Utils.findRequiredViewAsType(source, R.id.layoutCount, "field 'layoutCount'", LinearLayout.class);
        // Not bindable; always throws.
        throw null;
    }

    @Override
    public void unbind() {
        // Because target is never assigned here, unbind always stops at this check.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
