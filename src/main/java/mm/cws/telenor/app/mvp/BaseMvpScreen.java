package mm.cws.telenor.app.mvp;

import mm.cws.telenor.app.card.CardRedesignInjector;
import mm.cws.telenor.app.game.goldenfarm.GoldenFarmTermsInjector;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingFragmentInjector;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardHistoryFragmentInjector;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsFragmentInjector;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsListFragmentInjector;
import mm.cws.telenor.app.home.HomeFragmentInjector;
import mm.cws.telenor.app.multigame.MultiGameFragmentInjector;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragmentInjector;
import mm.cws.telenor.app.mvp.view.account.AccountFragmentInjector;
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragmentInjector;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragmentInjector;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragmentInjector;
import mm.cws.telenor.app.mvp.view.menu.HelpFragmentInjector;
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragmentInjector;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksInjector;
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragmentInjector;
import mm.cws.telenor.app.mvp.view.telenorzay.ZayDetailsFragmentInjector;
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragmentInjector;
import mm.cws.telenor.app.mytune.account.AddSpecialCallerIDFragmentComponent;
import mm.cws.telenor.app.mytune.account.CallerGroupFragmentComponent;
import mm.cws.telenor.app.mytune.account.DefaultConfigFragmentComponent;
import mm.cws.telenor.app.mytune.account.CallerSettingsFragmentComponent;
import mm.cws.telenor.app.mytune.account.MyAccountFragmentComponent;
import mm.cws.telenor.app.mytune.account.MyAccountServiceFragmentComponent;
import mm.cws.telenor.app.mytune.buy.BuySongDialogFragmentInjector;
import mm.cws.telenor.app.mytune.category.CategoryFragmentInjector;
import mm.cws.telenor.app.mytune.details.SongDetailsInjector;
import mm.cws.telenor.app.mytune.favorite.FavoriteFragmentInjector;
import mm.cws.telenor.app.mytune.home.MyTuneHomeInjector;
import mm.cws.telenor.app.mytune.search.SearchFragmentInjector;
import mm.cws.telenor.app.mytune.search.albumdetails.AlbumDetailsInjector;
import mm.cws.telenor.app.mytune.tuneforyou.TuneForYouFragmentInjector;
import mm.cws.telenor.app.mytune.tunelist.TuneListFragmentInjector;
import mm.cws.telenor.app.mytune.viewall.ViewAllSongsInjector;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.StarPointFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.StarRewardCouponFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.StarRewardDetailsFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.StarStatusFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarNearMeFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarTelenorRewardsFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarAllRewardsFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarMyFavoritesFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarOnlyMeFragmentInjector;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsListInjector;
import mm.cws.telenor.app.hilt.TransHistoryFragmentInjector;
import mm.cws.telenor.app.tpay.TPayFragmentInjector;

/**
 * Groups the per-fragment injector interfaces so one implementing class covers them all.
 * HiltTransHistoryFragment.inject and BaseMultiGameFragment.inject cast generatedComponent()'s result
 * to TransHistoryFragmentInjector and MultiGameFragmentInjector, and both are listed here. A new fragment base that casts to its
 * own injector interface needs that interface added as well. The classroom and classroom2
 * TelenorClassroomFragmentInjector types are written fully qualified, as their simple names clash.
 */
public abstract class BaseMvpScreen implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, CardRedesignInjector,
        GoldenFarmTermsInjector, GoldenFarmLandingFragmentInjector,
        GoldenFarmRewardsListFragmentInjector, GoldenFarmRewardHistoryFragmentInjector, GoldenFarmRewardsFragmentInjector,
        HomeFragmentInjector, MultiGameFragmentInjector, BaseDashboardFragmentInjector, AccountFragmentInjector,
        CBInsuranceFragmentInjector, TopUpFragmentInjector, LoyaltyHomeFragmentInjector, HelpFragmentInjector, NotificationFragmentInjector,
        ShopPacksInjector, mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragmentInjector,
        mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragmentInjector, TelenorWellnessFragmentInjector,
        ZayDetailsFragmentInjector,
        TelenorZayFragmentInjector, AddSpecialCallerIDFragmentComponent,
        CallerSettingsFragmentComponent, CallerGroupFragmentComponent, DefaultConfigFragmentComponent, MyAccountFragmentComponent,
        MyAccountServiceFragmentComponent, BuySongDialogFragmentInjector, CategoryFragmentInjector, SongDetailsInjector, FavoriteFragmentInjector, MyTuneHomeInjector,
        SearchFragmentInjector, AlbumDetailsInjector, TuneForYouFragmentInjector, TuneListFragmentInjector, ViewAllSongsInjector, PackWithAddOnFragmentInjector,
        StarPointFragmentInjector, StarRewardCouponFragmentInjector, StarRewardDetailsFragmentInjector, StarStatusFragmentInjector,
        StarAllRewardsFragmentInjector, StarMyFavoritesFragmentInjector, StarOnlyMeFragmentInjector, StarNearMeFragmentInjector,StarRewardsFragmentInjector,
        StarRewardsListInjector, StarTelenorRewardsFragmentInjector, TPayFragmentInjector,
        TransHistoryFragmentInjector {
}
