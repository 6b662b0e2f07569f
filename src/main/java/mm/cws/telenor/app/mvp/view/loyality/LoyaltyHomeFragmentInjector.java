package mm.cws.telenor.app.mvp.view.loyality;

public interface LoyaltyHomeFragmentInjector {
  /**
   * Called from HiltLoyaltyHomeFragment.inject, only on the first attach.
   */
  void injectLoyaltyHomeFragment(LoyaltyHomeFragment fragment);
}
