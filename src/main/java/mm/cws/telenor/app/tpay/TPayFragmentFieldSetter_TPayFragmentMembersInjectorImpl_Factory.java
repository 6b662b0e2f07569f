package mm.cws.telenor.app.tpay;

/**
 * Static setter for TPayFragment's injected gateway field.
 */
public final class TPayFragmentFieldSetter_TPayFragmentMembersInjectorImpl_Factory {
  public static void injectPaymentGateway(TPayFragment instance, PaymentGateway tPayGateway) {
    instance.tPayGateway = tPayGateway;
  }
}
