/*
 * Gives a factory that returns a TransactionHistoryFragment rather than an instance of this class,
 * while this class's own layout lookup throws AbstractMethodError if called.
 */
package mm.cws.telenor.app.mvp.view.menu.usage_history;

import androidx.fragment.app.Fragment;

import mm.cws.telenor.app.history.TransactionHistoryFragment;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.BaseView;

public class UsageHistoryFragment extends BaseDashboardFragment implements BaseView {
    public static Fragment newInstance(){
        return new TransactionHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }
}
