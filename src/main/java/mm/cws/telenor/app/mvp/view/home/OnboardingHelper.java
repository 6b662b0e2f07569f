package mm.cws.telenor.app.mvp.view.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtilsKt;

/**
 * Shows the home onboarding tour at most once per cached user. It sets the shared mutable flag to
 * true when onboarding is finished or skipped.
 */
public class OnboardingHelper {
    private Context context;
    private AppDataManager userSession;

    public OnboardingHelper(Context context, AppDataManager appDataManager) {
        this.context = context;
        this.userSession = appDataManager;
    }

    private void showOnboardingTour(View view,View btnTopUp, View buyPack,View outstanding,View account,View home,View alert) {

        // If the settings report onboarding as 0, the tour is skipped and a false or null flag
        // becomes true. Both branches return.
        if (userSession.getCommonApiSettings() != null &&
                userSession.getCommonApiSettings().getAppOnboardEnable() != null &&
                userSession.getCommonApiSettings().getAppOnboardEnable() == 0) {
            if (AppUtilsKt.getMutableFlag().f() != null && AppUtilsKt.getMutableFlag().f()) {
                //onboarding is complete, no need to do anything
                return;
            } else {
                AppUtilsKt.getMutableFlag().n(true);
            }
            return;
        }

        // A user with cached settings has already had the tour. Only the flag is brought to true.
        if(userSession.hasCachedSettingsForUser()) {
            if (AppUtilsKt.getMutableFlag().f() != null && AppUtilsKt.getMutableFlag().f()) {
                //onboarding is complete, no need to do anything
                return;
            } else {
                AppUtilsKt.getMutableFlag().n(true);
            }
            return;
        } else {
            // The user is marked cached before the tour starts, so it will not run again even if
            // interrupted. The flag stays false until onComplete.
            userSession.setSpinning(true);
            userSession.setCachedFlagForUser(true);
            AppUtilsKt.getMutableFlag().n(false);
        }

        // context must be an Activity. The cast throws ClassCastException otherwise.
        g.a.a.b_2 onb_balance = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_balance, null)
                .a();

        g.a.a.b_2 onb_shal = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_shal_shake, null)
                .a();

        g.a.a.b_2 onb_changes_balance = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_balance_postpaid, null)
                .a();

        g.a.a.b_2 onb_btnTopUp = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_topup, null)
                .a();

        g.a.a.b_2 onb_btnBuyPacks = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_buypack, null)
                .a();

        g.a.a.b_2 onb_btnOustanding = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_outstanding, null)
                .a();

        // Only the account and menu steps are built with d(...) on a passed view.
        g.a.a.b_2 onb_btnAccount = new g.a.a.b_2.a((Activity) context)
                .d(account)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_account, null)
                .a();

        g.a.a.b_2 onb_homeMenu = new g.a.a.b_2.a((Activity) context)
                .d(home)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_menu, null)
                .a();

        g.a.a.b_2 onb_homeStar = new g.a.a.b_2.a((Activity) context)
                .c()
                .e(g.a.a.c_2.ROUNDED_RECTANGLE)
                .b(R.layout.onbording_home_star, null)
                .a();

        g.a.a.a sequence = new g.a.a.a();
        // Postpaid users get one balance step. Everyone else, including a null user type, gets
        // two.
        if(userSession.getCachedCurrentUser()!=null && userSession.getCachedCurrentUser().equals(UserType.POSTPAID.toString())) {
            sequence.b(onb_changes_balance);
        } else {
            sequence.b(onb_balance);
            sequence.b(onb_shal);
        }
        // For postpaid users the buy-pack, outstanding and top-up steps are added only for visible
        // buttons, in that order. Other users can only get the top-up step.
        if(userSession.getCachedCurrentUser()!=null && userSession.getCachedCurrentUser().equals(UserType.POSTPAID.toString())) {
            if(buyPack.getVisibility()==View.VISIBLE) {
                sequence.b(onb_btnBuyPacks);
            }
            if(outstanding.getVisibility()==View.VISIBLE) {
                sequence.b(onb_btnOustanding);
            }
            if(btnTopUp.getVisibility()==View.VISIBLE) {
                sequence.b(onb_btnTopUp);
            }
        } else {
            if(btnTopUp.getVisibility()==View.VISIBLE) {
                sequence.b(onb_btnTopUp);
            }
        }

        // Account and menu steps are shown only to prepaid users. A null user type skips them.
        if(userSession.getCachedCurrentUser()!=null && userSession.getCachedCurrentUser().equals(UserType.PREPAID.toString())) {
            sequence.b(onb_btnAccount);
            sequence.b(onb_homeMenu);
        }
        sequence.b(onb_homeStar);

        // On completion spinning is turned off and a false flag becomes true. A null flag is left
        // as it is.
        sequence.d(new g.a.a.j.c_2() {
            @Override
            public void onComplete() {
                AppLogger.logTagged("DismissListener","onComplete");
                userSession.setSpinning(false);
                if(AppUtilsKt.getMutableFlag().f() != null && !AppUtilsKt.getMutableFlag().f()) {
                    AppUtilsKt.getMutableFlag().n(true);
                }
            }
        });
        sequence.e();
    }

    public void showOnboarding(View view,View btnTopUp,View buyPack,View outstanding,View account, View home,View alert) {
        showOnboardingTour(view,btnTopUp,buyPack,outstanding,account,home,alert);
    }
}
