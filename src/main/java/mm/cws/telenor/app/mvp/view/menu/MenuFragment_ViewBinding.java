/*
 * Connects MenuFragment's fields and bottom-nav click handlers to views in the inflated layout,
 * and undoes that in unbind. Eleven fields use findRequiredViewAsType, which fails when the view
 * is missing, while imgBottomNavCircle and the clickable bottom-nav views are optional and skipped
 * when absent. Each bottom-nav view that is found gets a debouncing listener that calls the
 * matching fragment method and is kept so unbind can detach it. unbind may run once per binding,
 * and a second call throws.
 */
package mm.cws.telenor.app.mvp.view.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mm.cws.telenor.app.R;

public class MenuFragment_ViewBinding implements Unbinder {
    private MenuFragment target;

    /**
     * The target reference is kept so unbind can later clear the same fragment's fields.
     */
    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        this.target = target;

        target.llMenuOutside = Utils.findRequiredViewAsType(source, R.id.llMenuOutside, "field 'llMenuOutside'", LinearLayout.class);
        target.llBills = Utils.findRequiredViewAsType(source, R.id.llBills, "field 'llBills'", LinearLayout.class);
        target.llStoreLocator = Utils.findRequiredViewAsType(source, R.id.llStoreLocator, "field 'llStoreLocator'", LinearLayout.class);
        target.llUsageHistory = Utils.findRequiredViewAsType(source, R.id.llUsageHistory, "field 'llUsageHistory'", LinearLayout.class);
        target.llCallMeBack = Utils.findRequiredViewAsType(source, R.id.llCallMeBack, "field 'llCallMeBack'", LinearLayout.class);
        target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
        target.llChangeAppLang = Utils.findRequiredViewAsType(source, R.id.llAppLanguage, "field 'llChangeAppLang'", LinearLayout.class);
        target.tvChangeAppLanguage = Utils.findRequiredViewAsType(source, R.id.tvChangeAppLanguage, "field 'tvChangeAppLanguage'", TextView.class);
        target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
        target.llManageTelenorID = Utils.findRequiredViewAsType(source, R.id.llManageTelenorID, "field 'llManageTelenorID'", LinearLayout.class);
        target.llSuperNumber = Utils.findRequiredViewAsType(source, R.id.llSuperNumber, "field 'llSuperNumber'", LinearLayout.class);
        target.imgBottomNavCircle = Utils.findOptionalViewAsType(source, R.id.imgBottomNavCircle, "field 'imgBottomNavCircle'", ImageView.class);
        View view;
        // imgBottomNavMenuCliek comes from findViewById and may therefore be null; castView only
        // checks its type, and the click listener is attached only when the view exists.
        view = source.findViewById(R.id.imgBottomNavMenuCliek);
        target.imgBottomNavMenuCliek = Utils.castView(view, R.id.imgBottomNavMenuCliek, "field 'imgBottomNavMenuCliek'", ImageView.class);
        if (view != null) {
            // Kept so unbind can remove this listener; the four bottom-nav views below follow the
            // same pattern.
            menuClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.bottomNavGoToMenu();
                }
            });
        }
        view = source.findViewById(R.id.llBottomNavHomeClick);
        if (view != null) {
            homeClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.bottomNavGoToHome();
                }
            });
        }
        view = source.findViewById(R.id.llBottomNavShopClick);
        if (view != null) {
            shopClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.bottomNavGoToShop();
                }
            });
        }
        view = source.findViewById(R.id.llBottomNavAccountClick);
        if (view != null) {
            accountClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.bottomNavGoToAccount();
                }
            });
        }
        view = source.findViewById(R.id.llBottomNavNewsClick);
        if (view != null) {
            newsClickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.bottomNavGoToNews();
                }
            });
        }
    }

    /**
     * Stays null when the layout lacks the view, so unbind skips it.
     */
    private View menuClickView;

    private View homeClickView;

    private View shopClickView;

    private View accountClickView;

    private View newsClickView;

    /**
     * Clears target first, so a second call throws IllegalStateException; it then nulls every
     * bound field on the fragment and removes each listener this binding attached, so the views no
     * longer call back into the fragment.
     */
    @Override
    public void unbind() {
        MenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMenuOutside = null;
        target.llBills = null;
        target.llStoreLocator = null;
        target.llUsageHistory = null;
        target.llCallMeBack = null;
        target.llHelp = null;
        target.llChangeAppLang = null;
        target.tvChangeAppLanguage = null;
        target.llLogout = null;
        target.llManageTelenorID = null;
        target.llSuperNumber = null;
        target.imgBottomNavCircle = null;
        target.imgBottomNavMenuCliek = null;

        if (menuClickView != null) {
            menuClickView.setOnClickListener(null);
            menuClickView = null;
        }

        if (homeClickView != null) {
            homeClickView.setOnClickListener(null);
            homeClickView = null;
        }
        if (shopClickView != null) {
            shopClickView.setOnClickListener(null);
            shopClickView = null;
        }
        if (accountClickView != null) {
            accountClickView.setOnClickListener(null);
            accountClickView = null;
        }
        if (newsClickView != null) {
            newsClickView.setOnClickListener(null);
            newsClickView = null;
        }
    }
}
