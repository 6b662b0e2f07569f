package mm.cws.telenor.app.mytune.account;

/**
 * Takes a CallerSettingsFragment. CallerSettingsFragmentBase casts the result of generatedComponent() to this interface
 * before calling it.
 */
public interface CallerSettingsFragmentComponent {
    void injectCallerSettingsFragment(CallerSettingsFragment myAccountCallerSettingsFragment) ;
}
