package mm.cws.telenor.app.tpay;

/**
 * HiltTPayFragment casts the fragment component to this type and injects the fragment.
 */
public interface TpayFragmentInjector {
  void inject(TPayFragment fragment);
}
