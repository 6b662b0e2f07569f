package mm.cws.telenor.app.mytune.account;

/**
 * MyAccountFragmentBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface MyAccountFragmentComponent {
    void injectMyAccountFragment(MyAccountFragment myAccountFragment);
}
