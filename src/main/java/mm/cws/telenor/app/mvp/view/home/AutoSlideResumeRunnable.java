/*
 * Posted by AutoSlideScrollListener after a scroll settles. When it runs, it schedules the
 * manager's slide runnable for the listener's key on the same handler, after intervalMillis.
 */
package mm.cws.telenor.app.mvp.view.home;

class AutoSlideResumeRunnable implements Runnable {

    final AutoSlideScrollListener scrollListener;

    AutoSlideResumeRunnable(AutoSlideScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.handler.postDelayed(scrollListener.manager.runnables.get(scrollListener.position), scrollListener.manager.intervalMillis);
    }
}
