/*
 * It declares no methods; ReferralDialogHelper takes and keeps an instance.
 */
package mm.cws.telenor.app.mvp.view.home;

public interface ReferralListener {
}
