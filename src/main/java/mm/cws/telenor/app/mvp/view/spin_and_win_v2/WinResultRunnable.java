/*
 * Delayed task that shows the win dialog for its listener's fragment and attribute, only while
 * that fragment is still added and has a view.
 */
package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

class WinResultRunnable implements Runnable {

    final WinResultListener listener;

    WinResultRunnable(WinResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.isAdded() && listener.fragment.getView() != null) {
            listener.fragment.showWinDialog(listener.attribute);
        }
    }
}
