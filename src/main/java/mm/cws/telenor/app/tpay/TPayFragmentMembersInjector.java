package mm.cws.telenor.app.tpay;

/**
 * Static setter for TPayFragment's injected gateway field.
 */
public final class TPayFragmentMembersInjector {
  public static void injectPaymentGateway(TPayFragment instance, PaymentGateway tPayGateway) {
    instance.tPayGateway = tPayGateway;
  }
}
