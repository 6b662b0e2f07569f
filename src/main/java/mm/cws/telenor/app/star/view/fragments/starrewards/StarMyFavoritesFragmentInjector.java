/*
 * Component side of injection for StarMyFavoritesFragment: one method receiving the fragment.
 */
package mm.cws.telenor.app.star.view.fragments.starrewards;

public interface StarMyFavoritesFragmentInjector {
    void injectStarMyFavoritesFragment(StarMyFavoritesFragment fragment);
}
