/*
 * Declares the single hook that fills a GoldenFarmTermsFragment's injected members.
 */
package mm.cws.telenor.app.game.goldenfarm;

public interface GoldenFarmTermsInjector {
  void inject(GoldenFarmTermsFragment goldenFarmTermsFragment);
}
