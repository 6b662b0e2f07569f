package mm.cws.telenor.app.mvp.view.spin_and_win_v2;

/**
 * Shows the win dialog only if the fragment still has a view.
 */
class WinResultRunnable implements Runnable {

    final WinResultListener l;

    WinResultRunnable(WinResultListener l) {
        this.l = l;
    }

    @Override
    public void run() {
        if (l.fragment.isAdded() && l.fragment.getView() != null) {
            l.fragment.showWinDialog(l.attribute);
        }
    }
}
