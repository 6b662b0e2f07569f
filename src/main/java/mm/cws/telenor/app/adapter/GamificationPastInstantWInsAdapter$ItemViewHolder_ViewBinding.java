/*
 * Butter Knife style binding for the past instant-wins item holder: the constructor asks Utils for
 * the required ivImage ImageView in the source view, which fails when the id is missing or the
 * view is not an ImageView. Construction never returns an object.
 */
package mm.cws.telenor.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class GamificationPastInstantWInsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private GamificationPastInstantWInsAdapter$ItemViewHolder target;

    public GamificationPastInstantWInsAdapter$ItemViewHolder_ViewBinding(GamificationPastInstantWInsAdapter$ItemViewHolder target, View source) {
        ImageView ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // Not bindable; always throws.
        throw null;
    }

    @Override
    public void unbind() {
        // The target field is never set anywhere in this class, so this condition always holds.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
