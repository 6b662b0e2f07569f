package mm.cws.telenor.app.mytune.account;

/**
 * CallerGroupFragmentBase casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface CallerGroupFragmentComponent {
    void injectCallerGroupFragment(CallerGroupFragment callerGroupFragment);
}
