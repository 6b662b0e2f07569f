/*
 * Binds NotificationFragment's rvList to the required RecyclerView in its layout and clears it on
 * unbind. rvList must be bound before onActivityCreated sets its layout manager.
 */
package mm.cws.telenor.app.mvp.view.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // A repeated unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvList = null;
    }
}
