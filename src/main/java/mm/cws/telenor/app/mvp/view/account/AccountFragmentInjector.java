package mm.cws.telenor.app.mvp.view.account;

/**
 * Member injection for AccountFragment. HiltAccountFragment calls it at most once per instance.
 */
public interface AccountFragmentInjector {
  void injectFragment(AccountFragment fragment);
}
