/*
 * HiltCBInsuranceFragment casts its component to this type and calls inject once.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

public interface CBInsuranceFragmentInjector {
    void inject(CBInsuranceFragment fragment);
}
