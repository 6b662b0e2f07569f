/*
 * Declares the single hook that fills a GoldenFarmLandingFragment's injected members.
 */
package mm.cws.telenor.app.game.goldenfarm.landing;

public interface GoldenFarmLandingFragmentInjector {
  void inject(GoldenFarmLandingFragment goldenFarmLandingFragment);
}
