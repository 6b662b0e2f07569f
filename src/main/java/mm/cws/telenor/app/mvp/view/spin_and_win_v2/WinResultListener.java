/*
 * Wheel-landing listener for a winning draw: once the wheel stops on a slot, it waits one second
 * and then, through WinResultRunnable, asks the fragment to show the win dialog for the stored
 * attribute.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

import android.os.Handler;

import mm.cws.telenor.app.mvp.model.spin_and_win.draw.Attribute;
import mm.cws.telenor.app.mvp.view.spin_and_win.LuckyWheelView;
import mm.cws.telenor.app.utils.AppLogger;

class WinResultListener implements LuckyWheelView.OnRoundItemSelectedListener {
    final SpinAndWinDashboardFragment fragment;
    final Attribute attribute;


    WinResultListener(SpinAndWinDashboardFragment fragment, Attribute attribute) {
        this.fragment = fragment;
        this.attribute = attribute;
    }


    @Override
    public void onItemSelected(int index) {
        if (fragment.isAdded() && fragment.getView() != null) {
            AppLogger.logTagged("drawSuccess-index", index + "");
            Handler handler = new Handler();
            // This check and the runnable's own check both skip the dialog once the fragment is
            // gone.
            handler.postDelayed(new WinResultRunnable(this), 1000L);
        }


    }

    @Override
    public void onSpinEnd() {
    }
}
