package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarRewardHolderInjector {
    /**
     * Receives the StarMyFavoritesFragment instance whose fields are to be injected.
     */
    void injectRewardHolder(StarMyFavoritesFragment fragment);
}
