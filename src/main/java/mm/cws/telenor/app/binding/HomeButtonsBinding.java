/*
 * Abstract data-binding class that holds each home shortcut button as an IconTitleBinding from an
 * included layout, plus four divider views. It declares no variables: the icons, titles and colors
 * are applied by the subclass during its first binding pass. Instances come from bind, which
 * resolves the concrete class from the layout id.
 */
package mm.cws.telenor.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mm.cws.telenor.app.R;

/**
 * Base binding of home_balance_buttons (the ten home shortcut buttons); HomeButtonsBindingImpl is its
 * implementation, found through DataBinderMapperImpl.
 */
public abstract class HomeButtonsBinding extends ViewDataBinding {

    /**
     * Each button field is a nested binding. Its views and setters such as setIcon and setTitle
     * belong to IconTitleBinding, not to this class.
     */
    @NonNull
    public final IconTitleBinding btnBills;

    @NonNull
    public final IconTitleBinding btnBuyPacks;

    @NonNull
    public final IconTitleBinding btnFlexiplan;

    @NonNull
    public final IconTitleBinding btnKyoThone;

    @NonNull
    public final IconTitleBinding btnMyFavourites;

    @NonNull
    public final IconTitleBinding btnQr;

    @NonNull
    public final IconTitleBinding btnReserve;

    @NonNull
    public final IconTitleBinding btnSpecial;

    @NonNull
    public final IconTitleBinding btnTopUp;

    @NonNull
    public final IconTitleBinding btnTransfer;

    /**
     * Plain divider views with no binding expressions; they are found by id only.
     */
    @NonNull
    public final View viewLineBuyPacks;

    @NonNull
    public final View viewLineSuperNo;

    @NonNull
    public final View viewLineTopUp;

    @NonNull
    public final View viewLineTransfer;

    /**
     * Parameters come in alphabetical field order, not layout order. HomeButtonsBindingImpl maps
     * its binding slots onto them and passes 10 as _localFieldCount, one observed field per
     * button.
     */
    protected HomeButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IconTitleBinding btnBills, IconTitleBinding btnBuyPacks, IconTitleBinding btnFlexiplan,
            IconTitleBinding btnKyoThone, IconTitleBinding btnMyFavourites, IconTitleBinding btnQr,
            IconTitleBinding btnReserve, IconTitleBinding btnSpecial, IconTitleBinding btnTopUp,
            IconTitleBinding btnTransfer, View viewLineBuyPacks, View viewLineSuperNo,
            View viewLineTopUp, View viewLineTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBills = btnBills;
        this.btnBuyPacks = btnBuyPacks;
        this.btnFlexiplan = btnFlexiplan;
        this.btnKyoThone = btnKyoThone;
        this.btnMyFavourites = btnMyFavourites;
        this.btnQr = btnQr;
        this.btnReserve = btnReserve;
        this.btnSpecial = btnSpecial;
        this.btnTopUp = btnTopUp;
        this.btnTransfer = btnTransfer;
        this.viewLineBuyPacks = viewLineBuyPacks;
        this.viewLineSuperNo = viewLineSuperNo;
        this.viewLineTopUp = viewLineTopUp;
        this.viewLineTransfer = viewLineTransfer;
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable was accepted, whatever the id.
        return false;
    }

    @NonNull
    public static HomeButtonsBinding bind(@NonNull View view) {
        // Binds an existing home_balance_buttons view; the cast narrows whatever binding was
        // created for that layout.
        return (HomeButtonsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_balance_buttons);
    }
}
