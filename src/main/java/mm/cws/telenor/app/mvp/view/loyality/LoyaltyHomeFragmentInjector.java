package mm.cws.telenor.app.mvp.view.loyality;

public interface LoyaltyHomeFragmentInjector {
  /**
   * Called from HiltBaseFragment.injectOnce, only on the first attach.
   */
  void injectLoyaltyHomeFragment(LoyaltyHomeFragment fragment);
}
