package mm.cws.telenor.app.mytune.account;

/**
 * DefaultConfigFragmentBase casts the result of generatedComponent() to this type, so that object must implement
 * it.
 */
public interface DefaultConfigFragmentComponent {
    void injectDefaultConfigFragment(DefaultConfigFragment defaultConfigFragment) ;
}
