package mm.cws.telenor.app.mytune.account;

/**
 * Takes a CallerSettingsFragment. MemberFragmentBase casts the result of generatedComponent() to this interface
 * before calling it.
 */
public interface MemberFragmentComponent {
    void injectMemberFragment(CallerSettingsFragment myAccountCallerSettingsFragment) ;
}
