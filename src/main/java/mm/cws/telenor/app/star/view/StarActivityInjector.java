package mm.cws.telenor.app.star.view;

/**
 * Injects the dependencies of {@link StarActivity}.
 **/
public interface StarActivityInjector {
    /**
     * Called once per activity, from StarBaseActivity.inject.
     */
    void injectStarActivity(StarActivity activity);

}
