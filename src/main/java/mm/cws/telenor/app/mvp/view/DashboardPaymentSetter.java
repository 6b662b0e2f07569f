/*
 * Static helper that writes a PaymentGateway into the activity's tpayHandler field.
 */
package mm.cws.telenor.app.mvp.view;

import mm.cws.telenor.app.tpay.PaymentGateway;

public final class DashboardPaymentSetter {
    public static void setPayment(DashboardMainActivity activity, PaymentGateway gateway) {
        activity.tpayHandler = gateway;
    }
}
