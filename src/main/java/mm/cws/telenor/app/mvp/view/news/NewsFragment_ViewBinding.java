/*
 * Connects NewsFragment's two list-view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each required view by id and type, and unbind clears
 * both fields.
 */
package mm.cws.telenor.app.mvp.view.news;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.listViewNotificationNew = Utils.findRequiredViewAsType(source, R.id.listViewNotificationNew, "field 'listViewNotificationNew'", ListView.class);
        target.listViewNotificationSeen = Utils.findRequiredViewAsType(source, R.id.listViewNotificationSeen, "field 'listViewNotificationSeen'", ListView.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.listViewNotificationNew = null;
        target.listViewNotificationSeen = null;
    }
}
