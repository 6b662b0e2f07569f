/*
 * Runs the home screen's guided tour as a FancyShowCaseQueue of overlays, chosen by user type and
 * by which of the passed buttons are visible. It shares state with the rest of the app through
 * AppDataManager's onboarding-shown and spinning flags and through AppUtilsKt's mutable flag. The
 * tour is skipped when the common API setting is exactly 0 or the onboarding was already shown,
 * and in both cases the mutable flag is left true. Otherwise the tour is marked shown before it
 * starts, the flag is set false, and onComplete sets it back to true. showOnboarding is the public
 * entry point.
 */
package mm.cws.telenor.app.mvp.view.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnCompleteListener;
import mm.cws.telenor.app.R;
import mm.cws.telenor.app.mvp.model.AppDataManager;
import mm.cws.telenor.app.mvp.model.UserType;
import mm.cws.telenor.app.utils.AppLogger;
import mm.cws.telenor.app.utils.AppUtilsKt;

public class OnboardingHelper {
    private Context context;
    private AppDataManager userSession;

    public OnboardingHelper(Context context, AppDataManager appDataManager) {
        this.context = context;
        this.userSession = appDataManager;
    }

    private void showOnboardingTour(View view,View btnTopUp, View buyPack,View outstanding,View account,View home,View alert) {

        // Only a non-null setting equal to 0 disables the tour. Null settings or a null value let
        // it run. Both inner branches leave the flag true; the check only avoids setting a value
        // it already holds.
        if (userSession.getCommonApiSettings() != null &&
                userSession.getCommonApiSettings().getAppOnboardEnable() != null &&
                userSession.getCommonApiSettings().getAppOnboardEnable() == 0) {
            if (AppUtilsKt.getMutableFlag().getValue() != null && AppUtilsKt.getMutableFlag().getValue()) {
                //onboarding is complete, no need to do anything
                return;
            } else {
                AppUtilsKt.getMutableFlag().setValue(true);
            }
            return;
        }

        // A user whose home onboarding was shown has already had the tour. Only the flag is brought to true.
        if(userSession.isHomeOnboardingShown()) {
            if (AppUtilsKt.getMutableFlag().getValue() != null && AppUtilsKt.getMutableFlag().getValue()) {
                //onboarding is complete, no need to do anything
                return;
            } else {
                AppUtilsKt.getMutableFlag().setValue(true);
            }
            return;
        } else {
            // The onboarding is marked shown before the tour starts, so it will not run again even if
            // interrupted. The flag stays false until onComplete.
            userSession.setSpinning(true);
            userSession.setHomeOnboardingShown(true);
            // A false value tells observers of the flag that a tour is in progress.
            AppUtilsKt.getMutableFlag().setValue(false);
        }

        // Only the account and home overlays use focusOn to highlight a view. The others show just
        // their custom layout over the screen.
        FancyShowCaseView onb_balance = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_balance, null)
                .build();

        FancyShowCaseView onb_shal = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_shal_shake, null)
                .build();

        FancyShowCaseView onb_changes_balance = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_balance_postpaid, null)
                .build();

        FancyShowCaseView onb_btnTopUp = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_topup, null)
                .build();

        FancyShowCaseView onb_btnBuyPacks = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_buypack, null)
                .build();

        FancyShowCaseView onb_btnOustanding = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_outstanding, null)
                .build();

        FancyShowCaseView onb_btnAccount = new FancyShowCaseView.Builder((Activity) context)
                .focusOn(account)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_account, null)
                .build();

        FancyShowCaseView onb_homeMenu = new FancyShowCaseView.Builder((Activity) context)
                .focusOn(home)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_menu, null)
                .build();

        FancyShowCaseView onb_homeStar = new FancyShowCaseView.Builder((Activity) context)
                .disableFocusAnimation()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.onbording_home_star, null)
                .build();

        FancyShowCaseQueue sequence = new FancyShowCaseQueue();
        // POSTPAID users get one balance overlay. Every other user type, including null, gets the
        // balance and onb_shal overlays.
        if(userSession.getUserType()!=null && userSession.getUserType().equals(UserType.POSTPAID.toString())) {
            sequence.add(onb_changes_balance);
        } else {
            sequence.add(onb_balance);
            sequence.add(onb_shal);
        }
        // POSTPAID users get buy packs, outstanding and top-up overlays in that order, each only
        // if that view is visible. Others get only top-up. For example, a PREPAID user with top-up
        // visible gets balance, onb_shal, top-up, account, menu and star: six steps.
        if(userSession.getUserType()!=null && userSession.getUserType().equals(UserType.POSTPAID.toString())) {
            if(buyPack.getVisibility()==View.VISIBLE) {
                sequence.add(onb_btnBuyPacks);
            }
            if(outstanding.getVisibility()==View.VISIBLE) {
                sequence.add(onb_btnOustanding);
            }
            if(btnTopUp.getVisibility()==View.VISIBLE) {
                sequence.add(onb_btnTopUp);
            }
        } else {
            if(btnTopUp.getVisibility()==View.VISIBLE) {
                sequence.add(onb_btnTopUp);
            }
        }

        // The account and menu steps require the user type to equal PREPAID. A null or other type
        // gets neither.
        if(userSession.getUserType()!=null && userSession.getUserType().equals(UserType.PREPAID.toString())) {
            sequence.add(onb_btnAccount);
            sequence.add(onb_homeMenu);
        }
        // Star is added unconditionally, so the queue is never empty when shown.
        sequence.add(onb_homeStar);

        // The flag was set false just before the tour, so completion normally flips it to true. A
        // null value is left untouched.
        sequence.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                AppLogger.logTagged("DismissListener","onComplete");
                userSession.setSpinning(false);
                if(AppUtilsKt.getMutableFlag().getValue() != null && !AppUtilsKt.getMutableFlag().getValue()) {
                    AppUtilsKt.getMutableFlag().setValue(true);
                }
            }
        });
        sequence.show();
    }

    /**
     * The context given to the constructor must be an Activity, because every builder casts it and
     * a plain Context would throw ClassCastException.
     */
    public void showOnboarding(View view,View btnTopUp,View buyPack,View outstanding,View account, View home,View alert) {
        showOnboardingTour(view,btnTopUp,buyPack,outstanding,account,home,alert);
    }
}
