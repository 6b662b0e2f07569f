/*
 * Declares the single hook that fills a GoldenFarmGameActivity's injected members.
 */
package mm.cws.telenor.app.game;

public interface GoldenFarmGameInjector {
  void inject(GoldenFarmGameActivity goldenFarmGameActivity);
}
