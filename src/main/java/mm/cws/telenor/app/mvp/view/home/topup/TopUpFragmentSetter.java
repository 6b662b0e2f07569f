/*
 * Static helper that assigns a PaymentGateway to a TopUpFragment's tPayViewModel field.
 */
package mm.cws.telenor.app.mvp.view.home.topup;

import mm.cws.telenor.app.tpay.PaymentGateway;

public final class TopUpFragmentSetter {
  public static void setPayment(TopUpFragment fragment, PaymentGateway arg) {
    fragment.tPayViewModel = arg;
  }
}
