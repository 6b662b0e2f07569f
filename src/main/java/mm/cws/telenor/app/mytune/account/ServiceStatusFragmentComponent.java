package mm.cws.telenor.app.mytune.account;

/**
 * Takes a MyAccountServiceFragment. ServiceStatusFragmentBase casts the result of generatedComponent() to this
 * interface.
 */
public interface ServiceStatusFragmentComponent {
    void injectServiceStatusFragment(MyAccountServiceFragment myAccountServiceFragment);
}
