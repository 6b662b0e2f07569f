/*
 * Single-method listener that receives an integer status when it changes.
 */
package mm.cws.telenor.app.mvp.view.home.cb_insurance;

public interface StatusCallback {
     void onStatusChanged(int status);
}
