/*
 * Declares a ViewHolder subclass that passes null as its item view; its constructor is protected.
 */
package mm.cws.telenor.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class NullViewHolder extends RecyclerView.ViewHolder {
    protected NullViewHolder() {
        super(null);
    }
}
