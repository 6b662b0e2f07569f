package mm.cws.telenor.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Protected: only subclasses or code in this package can construct it.
 */
public class GamificationPastMegaDrawAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    protected GamificationPastMegaDrawAdapter$ItemViewHolder() {
        super(null);
    }
}
