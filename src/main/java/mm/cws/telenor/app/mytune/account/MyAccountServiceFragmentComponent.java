package mm.cws.telenor.app.mytune.account;

/**
 * Takes a MyAccountServiceFragment. MyAccountServiceFragmentBase casts the result of generatedComponent() to this
 * interface.
 */
public interface MyAccountServiceFragmentComponent {
    void injectMyAccountServiceFragment(MyAccountServiceFragment myAccountServiceFragment);
}
