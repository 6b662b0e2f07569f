package mm.cws.telenor.app.mvp.model;

/**
 * Implemented by a fragment that hosts pages, so a page can move its host to the next or previous
 * page.
 */
public interface ViewPagerSergent {
    void goToNextPage();

    void goToPreviousPage();
}
