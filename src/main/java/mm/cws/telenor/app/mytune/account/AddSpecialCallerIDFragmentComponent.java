package mm.cws.telenor.app.mytune.account;

/**
 * AddSpecialCallerIDFragmentBase casts the result of generatedComponent() to this type, so that object must
 * implement it.
 */
public interface AddSpecialCallerIDFragmentComponent {
    void injectAddSpecialCallerIDFragment(AddSpecialCallerIDFragment addSpecialCallerIDFragment);
}
