package mm.cws.telenor.app.tpay;

/**
 * HiltTPayFragment casts the fragment component to this type and injects the fragment.
 */
public interface TPayFragmentInjector {
  void inject(TPayFragment fragment);
}
