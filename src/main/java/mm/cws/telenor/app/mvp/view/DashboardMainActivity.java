/*
 * Main dashboard screen. onCreate builds a LoginPresenter on appDataManager, sends the Firebase
 * messaging token for parent sessions, then either routes a stored deep link or opens the home
 * tab. onActivityResult gives each result to the payment gateway before the superclass sees it.
 */
package mm.cws.telenor.app.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.login.LoginPresenter;
import mm.cws.telenor.app.mvp.view.home.ReferralDialogHelper;
import mm.cws.telenor.app.tpay.PaymentGateway;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtils;
import mm.cws.telenor.app.utils.UserSession;

public class DashboardMainActivity extends DashboardBaseActivity implements BaseView {

    /**
     * Created in onCreate after super.onCreate, by which point appDataManager must already be set.
     */
    LoginPresenter fcmTokenPresenter;

    PaymentGateway tpayHandler;

    public static Intent newIntent(Context context) {
        return new Intent(context, DashboardMainActivity.class);
    }

    private void sendFcmToken() {
        AppLogger.logTagged("sendFcmToken", "Called DashboardActivity");

        // getToken is asynchronous; the listener is tied to this activity, so it is not called
        // after the activity stops.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String instanceIdResult) {
                AppLogger.logTagged("newToken", instanceIdResult);
                // Sends the token together with this device's id through the presenter.
                fcmTokenPresenter.sendFcmToken(instanceIdResult, AppUtils.getDeviceId(DashboardMainActivity.this));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        tpayHandler.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fcmTokenPresenter = new LoginPresenter(appDataManager);
        // Only parent sessions register a token.
        if (UserSession.INSTANCE.isParent()) {
            sendFcmToken();
        }
        // A stored deep link replaces the default home tab on launch.
        if (appDataManager.getDeepLinkUri() != null) {
            processDeepLinkUri(appDataManager.getDeepLinkUri());
        } else {
            openHomeFragment();
        }
    }

    /**
     * Null until setHomeView is called.
     */
    private ReferralDialogHelper homeView;

    public ReferralDialogHelper getHomeView() {
        return homeView;
    }

    public void processDeepLinkUri(Uri deppLinkUri) {
        // A URI with no path gives a null last segment, which becomes "" so the switch does not
        // throw on null; "" then lands in default and opens home. For a URI ending in /account,
        // path is account.
        String path = deppLinkUri.getLastPathSegment() == null ? "" : deppLinkUri.getLastPathSegment();
        AppLogger.logTagged("deeplink", "processDeepLinkUri" + path);
        // Only voice-plan, account and home clear the stored URI. Every other path leaves it stored,
        // so it is processed again on the next onCreate.
        switch (path) {
            case "voice-plan": {
                // This opens the account screen like account does.
                appDataManager.setDeepLinkUri(null);
                openAccountFragment();
                break;
            }
            case "account": {
                appDataManager.setDeepLinkUri(null);
                openAccountFragment();
                break;
            }
            case "help":
                openHomeFragment();
                // falls through
            case "pretopost": {
                openHomeFragment();
                break;
            }
            case "home": {
                appDataManager.setDeepLinkUri(null);
                openHomeFragment();
                break;
            }
            case "shop": {
                openHomeFragment();
                break;
            }
            case "packs":
                openHomeFragment();
                // falls through
            default: {
                openHomeFragment();
                break;
            }
            // Matched by its own label even though it comes after default, since switch order does
            // not affect matching.
            case "all-balance": {
                openHomeFragment();
                break;
            }
        }
    }

    public void setHomeView(ReferralDialogHelper referralDialogHelper) {
        homeView = referralDialogHelper;
    }

}
