package mm.cws.telenor.app.mvp.view.home.cb_insurance;

public interface CBInsuranceInjector {
    void inject(CBInsuranceFragment fragment);
}
