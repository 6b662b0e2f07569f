/*
 * Contract for injecting dependencies into a HomeFragment.
 */
package mm.cws.telenor.app.home;

public interface HomeFragmentInjector {
  void inject(HomeFragment homeFragment);
}
