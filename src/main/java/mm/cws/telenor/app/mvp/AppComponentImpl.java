package mm.cws.telenor.app.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.m0;
import androidx.lifecycle.r0;

import com.google.firebase.analytics.FirebaseAnalytics;

import h.u;

import java.util.Map;
import java.util.Set;

import mm.cws.telenor.app.BaseActivity;
import mm.cws.telenor.app.api.apiservice.GoldenFarmApiService;
import mm.cws.telenor.app.api.apiservice.HomeBalanceApiService;
import mm.cws.telenor.app.api.apiservice.MyTuneApiService;
import mm.cws.telenor.app.card.CardRedesignFieldInjector;
import mm.cws.telenor.app.card.CardRedesignFragment;
import mm.cws.telenor.app.card.data.CardApiService;
import mm.cws.telenor.app.db.AppDatabase;
import mm.cws.telenor.app.db.GoldenFarmHistoryDao;
import mm.cws.telenor.app.deeplink.DeeplinkActivity;
import mm.cws.telenor.app.deeplink.DeeplinkActivity_MembersInjector;
import mm.cws.telenor.app.deeplink.DeeplinkMapper;
import mm.cws.telenor.app.deeplink.DeeplinkNavigator;
import mm.cws.telenor.app.deeplink.DeeplinkRepository;
import mm.cws.telenor.app.deeplink.DeeplinkTracker;
import mm.cws.telenor.app.di.AccountRepositoryProvider;
import mm.cws.telenor.app.di.AnalyticsProvider;
import mm.cws.telenor.app.di.AppDaoProvider;
import mm.cws.telenor.app.di.AppDatabaseProvider;
import mm.cws.telenor.app.di.AppModule;
import mm.cws.telenor.app.di.CardApiServiceProvider;
import mm.cws.telenor.app.di.CertifiedHttpClientProvider;
import mm.cws.telenor.app.di.FacebookAnalyticsProvider;
import mm.cws.telenor.app.di.FirebaseAnalyticsProvider;
import mm.cws.telenor.app.di.GoldenFarmApiServiceProvider;
import mm.cws.telenor.app.di.GsonConverterFactoryProvider;
import mm.cws.telenor.app.di.GsonRetrofitProvider;
import mm.cws.telenor.app.di.HomeBalanceApiServiceProvider;
import mm.cws.telenor.app.di.HttpClientProvider;
import mm.cws.telenor.app.di.InterceptorProvider;
import mm.cws.telenor.app.di.MyTuneApiServiceProvider;
import mm.cws.telenor.app.di.MyTuneDaoProvider;
import mm.cws.telenor.app.di.MyTuneDatabaseProvider;
import mm.cws.telenor.app.di.NetworkModule;
import mm.cws.telenor.app.di.NotificationRepositoryProvider;
import mm.cws.telenor.app.di.RetrofitProvider;
import mm.cws.telenor.app.di.StarApiServiceProvider;
import mm.cws.telenor.app.di.StarPointDaoProvider;
import mm.cws.telenor.app.di.StarPointDatabaseProvider;
import mm.cws.telenor.app.di.TPayApiServiceProvider;
import mm.cws.telenor.app.di.TPayClientProvider;
import mm.cws.telenor.app.di.UserRepositoryProvider;
import mm.cws.telenor.app.game.GoldenFarmGameActivity;
import mm.cws.telenor.app.game.goldenfarm.GoldenFarmTermsFragment;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingFragment;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingFragmentMembersInjector;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel;
import mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModelKey;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardHistoryFragment;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsBaseMembersInjector;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsFragment;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsListFragment;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel;
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModelKey;
import mm.cws.telenor.app.home.HomeViewModel;
import mm.cws.telenor.app.home.HomeFragment;
import mm.cws.telenor.app.home.HomeFragmentFields;
import mm.cws.telenor.app.home.HomeViewModelKey;
import mm.cws.telenor.app.multigame.MultiGameFragment;
import mm.cws.telenor.app.multigame.MultiGameViewModel;
import mm.cws.telenor.app.multigame.MultiGameViewModelKey;
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity;
import mm.cws.telenor.app.mvp.view.DashboardMainActivity;
import mm.cws.telenor.app.mvp.view.account.AccountFragment;
import mm.cws.telenor.app.mvp.view.account.DeepLinkBinder_DeepLinkBinderImpl_Factory;
import mm.cws.telenor.app.mvp.view.classroom.DeepLinkInjector_InjectDeepLinkClassImpl_Factory;
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragment;
import mm.cws.telenor.app.mvp.view.classroom2.DeepLinkInjectorTwo_InjectFragmentDeeplinkImpl_Factory;
import mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment2;
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment;
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragmentHelper_CBInsuranceFragmentHelperImpl_Factory;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragmentFieldSetter_TopUpFragmentFieldsImpl_Factory;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeMembersInjector;
import mm.cws.telenor.app.mvp.view.menu.HelpFragment;
import mm.cws.telenor.app.mvp.view.menu.HelpFragmentFieldSetter_HelpFragmentImpl_Factory;
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment;
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragmentDeepLinks_NotificationDeeplinkImpl_Factory;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksDeepLinkBinder_DeepLinkBinderImpl_Factory;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment;
import mm.cws.telenor.app.mvp.view.InAppUpdateSetter;
import mm.cws.telenor.app.mvp.view.BaseFragment2;
import mm.cws.telenor.app.mvp.view.DashboardPaymentSetter;
import mm.cws.telenor.app.mvp.view.wellness.DeepLinkInjectorThree_InjectWellnessDeeplinkImpl_Factory;
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragment;
import mm.cws.telenor.app.mvp.view.zay.FragmentDeepLinkSetter_InjectZayDeepLinkImpl_Factory;
import mm.cws.telenor.app.mvp.view.zay.SecondFragmentDeepLinkSetter_InjectZaySecondDeepLinkImpl_Factory;
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragment;
import mm.cws.telenor.app.mvp.view.telenorzay.ZayDetailsFragment;
import mm.cws.telenor.app.mytune.MyTuneViewModel;
import mm.cws.telenor.app.mytune.MyTuneViewModelKey;
import mm.cws.telenor.app.mytune.ServiceStatusViewModel;
import mm.cws.telenor.app.mytune.ServiceStatusViewModelKey;
import mm.cws.telenor.app.mytune.account.AddSpecialCallerIDFragment;
import mm.cws.telenor.app.mytune.account.CallerGroupFragment;
import mm.cws.telenor.app.mytune.account.DefaultConfigFragment;
import mm.cws.telenor.app.mytune.account.DefaultConfigViewModel;
import mm.cws.telenor.app.mytune.account.MyAccountFragment;
import mm.cws.telenor.app.mytune.account.MyAccountViewModel;
import mm.cws.telenor.app.mytune.account.MyAccountViewModelKey;
import mm.cws.telenor.app.mytune.account.MyAccountServiceFragment;
import mm.cws.telenor.app.mytune.account.CallerSettingsFragment;
import mm.cws.telenor.app.mytune.account.DefaultConfigViewModelKey;
import mm.cws.telenor.app.mytune.buy.BuySongDialogFragment;
import mm.cws.telenor.app.mytune.buy.BuySongDialogFragment_MembersInjector;
import mm.cws.telenor.app.mytune.buy.BuySongViewModel;
import mm.cws.telenor.app.mytune.buy.BuySongViewModelKey;
import mm.cws.telenor.app.mytune.category.CategoryFragment;
import mm.cws.telenor.app.mytune.category.CategoryViewModel;
import mm.cws.telenor.app.mytune.category.CategoryViewModelKey;
import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;
import mm.cws.telenor.app.mytune.details.SongDetailsDialogFragment;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModel;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModelKey;
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteFragment;
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel;
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModelKey;
import mm.cws.telenor.app.mytune.home.MyTuneHomeFieldSetter_MyTuneHomeFragmentFieldsImpl_Factory;
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragment;
import mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel;
import mm.cws.telenor.app.mytune.home.MyTuneHomeViewModelKey;
import mm.cws.telenor.app.mytune.paging.SearchRepository;
import mm.cws.telenor.app.mytune.search.SearchFragment;
import mm.cws.telenor.app.mytune.search.SearchViewModel;
import mm.cws.telenor.app.mytune.search.SearchViewModelKey;
import mm.cws.telenor.app.mytune.search.albumdetails.AlbumDetailsFragment;
import mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModel;
import mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModelKey;
import mm.cws.telenor.app.mytune.tuneforyou.TunesForYouFragment;
import mm.cws.telenor.app.mytune.tunelist.TuneListFragment;
import mm.cws.telenor.app.mytune.viewall.ViewAllSongsFragment;
import mm.cws.telenor.app.pack_purchase.PackPurchaseFragment;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivity;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivityFieldInjector;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnFragmentFieldInjector;
import mm.cws.telenor.app.repository.GoldenFarmRepository;
import mm.cws.telenor.app.repository.HomeBalanceRepository;
import mm.cws.telenor.app.repository.MyTuneRepository;
import mm.cws.telenor.app.star.data.StarApiService;
import mm.cws.telenor.app.star.data.StarPointDatabase;
import mm.cws.telenor.app.star.data.StarPointFavoriteDao;
import mm.cws.telenor.app.star.view.StarActivity;
import mm.cws.telenor.app.star.view.fragments.StarPointActivityFragment;
import mm.cws.telenor.app.star.view.fragments.StarRewardCouponFragment;
import mm.cws.telenor.app.star.view.fragments.StarRewardDetailsFragment;
import mm.cws.telenor.app.star.view.fragments.StarStatusFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsListFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarAllRewardsFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarMyFavoritesFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarOnlyMeFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarNearMeFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarRewardsFragment;
import mm.cws.telenor.app.star.view.fragments.starrewards.StarTelenorRewardsFragment;
import mm.cws.telenor.app.star.viewModel.StarStatusViewModel;
import mm.cws.telenor.app.star.viewModel.StarStatusViewModelKey;
import mm.cws.telenor.app.star.viewModel.StarViewModel;
import mm.cws.telenor.app.star.viewModel.StarViewModelKey;
import mm.cws.telenor.app.tpay.TPayFragment;
import mm.cws.telenor.app.tpay.TPayFragmentFieldSetter_TPayFragmentMembersInjectorImpl_Factory;
import mm.cws.telenor.app.tpay.TPayViewModel;
import mm.cws.telenor.app.tpay.TPayViewModelKey;
import mm.cws.telenor.app.tpay.data.TPayApiService;
import mm.cws.telenor.app.hilt.TransHistoryFragment;
import mm.cws.telenor.app.transaction.history.ViewModelSetter_InjectModelImpl_Factory;
import mm.cws.telenor.app.utils.InAppUpdateManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Component holding the app-wide objects. Each cached object is built on first use and then reused
 * for the life of this instance. Activity, view model and fragment components are nested below and
 * reach these objects through their appComponentImpl reference.
 */
public final class AppComponentImpl extends BaseMvpSupport {
  private final AppComponentImpl appComponentImpl = this;

  private final AnalyticsProvider analyticsProvider;

  private final e.a.b.c.d.a contextModule;

  private final AppModule appModule;

  private final NetworkModule networkModule;

  /**
   * Each cache field is volatile, so the unlocked read at the top of its getter sees a value
   * another thread stored under the lock. Without it a thread could keep seeing the initial object
   * and build a second instance.
   */
  private volatile Object loginModel = new e.b.b_2();

  private volatile Object dataModel = new e.b.b_2();

  private volatile Object appDataManager = new e.b.b_2();

  private volatile Object firebaseAnalytics = new e.b.b_2();

  private volatile Object facebookLogger = new e.b.b_2();

  private volatile Object deeplinkHandler = new e.b.b_2();

  private volatile Object httpClientWithLogging = new e.b.b_2();

  private volatile Object gsonConverterFactory = new e.b.b_2();

  private volatile Object retrofitDefault = new e.b.b_2();

  private volatile Object httpClientAuthed = new e.b.b_2();

  private volatile Object retrofitAuthed = new e.b.b_2();

  private volatile Object cardApiService = new e.b.b_2();

  private volatile Object deeplinkRouter = new e.b.b_2();

  private volatile Object deeplinkFactory = new e.b.b_2();

  private volatile Object myTuneApiService = new e.b.b_2();

  private volatile Object myTuneDatabase = new e.b.b_2();

  private volatile Object myTuneDao = new e.b.b_2();

  private volatile Object myTuneRepository = new e.b.b_2();

  private volatile Object goldenFarmApiService = new e.b.b_2();

  private volatile Object appDatabase = new e.b.b_2();

  private volatile Object cacheDao = new e.b.b_2();

  private volatile Object goldenFarmRepository = new e.b.b_2();

  private volatile Object homeBalanceApiService = new e.b.b_2();

  private volatile Object homeBalanceRepository = new e.b.b_2();

  private volatile Object starApiService = new e.b.b_2();

  private volatile Object starPointDatabase = new e.b.b_2();

  private volatile Object starRepository = new e.b.b_2();

  private volatile Object tpayApiService = new e.b.b_2();

  private volatile Object tpayRepository = new e.b.b_2();

  /**
   * Private; instances come only from AppComponentBuilder.build(), which ensures all four modules
   * are present.
   */
  private AppComponentImpl(AnalyticsProvider analyticsProviderParam, e.a.b.c.d.a contextModuleParam, AppModule appModuleParam, NetworkModule networkModuleParam) {
    this.analyticsProvider = analyticsProviderParam;
    this.contextModule = contextModuleParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
  }

  /**
   * Returns a fresh builder; contextModule must be set on it before build().
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @Override
  public void inject(MvpApp mvpApp) {
    injectMvpApp(mvpApp);
  }

  /**
   * A new retained-component builder on every call, all sharing this app component.
   */
  @Override
  public e.a.b.c.b.b_2 b() {
    return new ActivityRetainedComponentBuilder(appComponentImpl);
  }

  /**
   * Built by NotificationRepositoryProvider from appModule and the context. appDataManager() reads
   * it during its own build.
   */
  private mm.cws.telenor.app.mvp.model.LoginModel loginModel() {
    Object localInstance = loginModel;
    if (localInstance instanceof e.b.b_2) {
      // The lock is the object the field held at first, so every thread that finds the field unset
      // locks the same object. The second read inside the lock picks up a value another thread
      // stored while this one waited, so the provider runs once per component.
      synchronized (localInstance) {
        localInstance = loginModel;
        if (localInstance instanceof e.b.b_2) {
          localInstance = NotificationRepositoryProvider.provideNotificationRepository(appModule, e.a.b.c.d.c_2.a(contextModule));
          loginModel = e.b.a.a(loginModel, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mvp.model.LoginModel) localInstance;
  }

  /**
   * Built by UserRepositoryProvider; appDataManager() is its reader in this component.
   */
  private mm.cws.telenor.app.mvp.model.DataModel dataModel() {
    Object localInstance = dataModel;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = dataModel;
        if (localInstance instanceof e.b.b_2) {
          localInstance = UserRepositoryProvider.provideUserRepository(appModule, e.a.b.c.d.c_2.a(contextModule));
          dataModel = e.b.a.a(dataModel, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mvp.model.DataModel) localInstance;
  }

  /**
   * Shared by nearly every repository, view model and injected screen. Building it first builds
   * loginModel and dataModel.
   */
  private mm.cws.telenor.app.mvp.model.AppDataManager appDataManager() {
    Object localInstance = appDataManager;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = appDataManager;
        if (localInstance instanceof e.b.b_2) {
          // This runs while holding appDataManager's lock and then takes the loginModel and
          // dataModel locks in turn. Those getters, and anything they call, must never call back
          // into appDataManager(), or the build recurses into the lock it already holds.
          localInstance = AccountRepositoryProvider.provideAccountRepository(appModule, loginModel(), dataModel());
          appDataManager = e.b.a.a(appDataManager, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mvp.model.AppDataManager) localInstance;
  }

  private FirebaseAnalytics firebaseAnalytics() {
    Object localInstance = firebaseAnalytics;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = firebaseAnalytics;
        if (localInstance instanceof e.b.b_2) {
          localInstance = FirebaseAnalyticsProvider.provideFirebaseAnalytics(analyticsProvider, e.a.b.c.d.c_2.a(contextModule));
          firebaseAnalytics = e.b.a.a(firebaseAnalytics, localInstance);
        }
      }
    }
    return (FirebaseAnalytics) localInstance;
  }

  private com.facebook.e0.g_2 facebookLogger() {
    Object localInstance = facebookLogger;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = facebookLogger;
        if (localInstance instanceof e.b.b_2) {
          localInstance = FacebookAnalyticsProvider.provideFacebookAnalytics(analyticsProvider, e.a.b.c.d.c_2.a(contextModule));
          facebookLogger = e.b.a.a(facebookLogger, localInstance);
        }
      }
    }
    return (com.facebook.e0.g_2) localInstance;
  }

  /**
   * The first call also builds appDataManager if it does not exist yet.
   */
  private DeeplinkMapper deeplinkHandler() {
    Object localInstance = deeplinkHandler;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = deeplinkHandler;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new DeeplinkMapper(appDataManager());
          deeplinkHandler = e.b.a.a(deeplinkHandler, localInstance);
        }
      }
    }
    return (DeeplinkMapper) localInstance;
  }

  private u okHttpClientAuthed() {
    Object localInstance = httpClientAuthed;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = httpClientAuthed;
        if (localInstance instanceof e.b.b_2) {
          // Holds this field's lock while taking appDataManager's lock. appDataManager must not
          // depend on this client, so the locks are always taken in the same order.
          localInstance = InterceptorProvider.provideInterceptor(networkModule, appDataManager());
          httpClientAuthed = e.b.a.a(httpClientAuthed, localInstance);
        }
      }
    }
    return (u) localInstance;
  }

  private h.x okHttpClientWithLogging() {
    Object localInstance = httpClientWithLogging;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = httpClientWithLogging;
        if (localInstance instanceof e.b.b_2) {
          localInstance = HttpClientProvider.provideHttpClient(networkModule);
          httpClientWithLogging = e.b.a.a(httpClientWithLogging, localInstance);
        }
      }
    }
    return (h.x) localInstance;
  }

  private GsonConverterFactory gsonConverterFactory() {
    Object localInstance = gsonConverterFactory;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = gsonConverterFactory;
        if (localInstance instanceof e.b.b_2) {
          localInstance = GsonConverterFactoryProvider.provideGsonConverterFactory(networkModule);
          gsonConverterFactory = e.b.a.a(gsonConverterFactory, localInstance);
        }
      }
    }
    return (GsonConverterFactory) localInstance;
  }

  private Retrofit retrofitDefault() {
    Object localInstance = retrofitDefault;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = retrofitDefault;
        if (localInstance instanceof e.b.b_2) {
          localInstance = GsonRetrofitProvider.provideGsonRetrofit(networkModule, okHttpClientWithLogging(), gsonConverterFactory());
          retrofitDefault = e.b.a.a(retrofitDefault, localInstance);
        }
      }
    }
    return (Retrofit) localInstance;
  }

  /**
   * Not cached. A new client is built on every call, but the only caller is retrofitAuthed's
   * one-time build, so in practice it runs once per component. A second caller would get a
   * separate client.
   */
  private h.x okHttpClientAuthedProvider() {
    // Combines the client from HttpClientProvider with the one from InterceptorProvider, which is
    // built from appDataManager.
    return CertifiedHttpClientProvider.provideCertifiedHttpClient(networkModule, okHttpClientWithLogging(), okHttpClientAuthed());
  }

  private Retrofit retrofitAuthed() {
    Object localInstance = retrofitAuthed;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = retrofitAuthed;
        if (localInstance instanceof e.b.b_2) {
          // The authed Retrofit is built from retrofitDefault plus the client from
          // CertifiedHttpClientProvider. Building it first forces retrofitDefault, the
          // HttpClientProvider client and appDataManager into existence.
          localInstance = RetrofitProvider.provideRetrofit(networkModule, retrofitDefault(), okHttpClientAuthedProvider());
          retrofitAuthed = e.b.a.a(retrofitAuthed, localInstance);
        }
      }
    }
    return (Retrofit) localInstance;
  }

  private CardApiService cardApiService() {
    Object localInstance = cardApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = cardApiService;
        if (localInstance instanceof e.b.b_2) {
          // Shares the authed Retrofit with the MyTune, GoldenFarm, HomeBalance and TPay services.
          localInstance = CardApiServiceProvider.provideCardApiService(networkModule, retrofitAuthed());
          cardApiService = e.b.a.a(cardApiService, localInstance);
        }
      }
    }
    return (CardApiService) localInstance;
  }

  /**
   * Building this pulls in the whole authed network chain through cardApiService(), plus
   * appDataManager.
   */
  private DeeplinkRepository deeplinkRouter() {
    Object localInstance = deeplinkRouter;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = deeplinkRouter;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new DeeplinkRepository(cardApiService(), appDataManager());
          deeplinkRouter = e.b.a.a(deeplinkRouter, localInstance);
        }
      }
    }
    return (DeeplinkRepository) localInstance;
  }

  private DeeplinkTracker deeplinkFactory() {
    Object localInstance = deeplinkFactory;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = deeplinkFactory;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new DeeplinkTracker(appDataManager());
          deeplinkFactory = e.b.a.a(deeplinkFactory, localInstance);
        }
      }
    }
    return (DeeplinkTracker) localInstance;
  }

  private MyTuneApiService myTuneApiService() {
    Object localInstance = myTuneApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = myTuneApiService;
        if (localInstance instanceof e.b.b_2) {
          localInstance = MyTuneApiServiceProvider.provideMyTuneApiService(networkModule, retrofitAuthed());
          myTuneApiService = e.b.a.a(myTuneApiService, localInstance);
        }
      }
    }
    return (MyTuneApiService) localInstance;
  }

  private MyTuneDatabase myTuneDatabase() {
    Object localInstance = myTuneDatabase;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = myTuneDatabase;
        if (localInstance instanceof e.b.b_2) {
          localInstance = MyTuneDatabaseProvider.provideMyTuneDatabase(appModule, e.a.b.c.d.c_2.a(contextModule));
          myTuneDatabase = e.b.a.a(myTuneDatabase, localInstance);
        }
      }
    }
    return (MyTuneDatabase) localInstance;
  }

  /**
   * Depends on myTuneDatabase(), so the database is opened on first DAO use.
   * MyTuneFavoriteViewModel reads the DAO directly, and MyTuneRepository reads it too.
   */
  private mm.cws.telenor.app.mytune.data.db.MyTuneSongDao myTuneDao() {
    Object localInstance = myTuneDao;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = myTuneDao;
        if (localInstance instanceof e.b.b_2) {
          localInstance = MyTuneDaoProvider.provideMyTuneDao(appModule, myTuneDatabase());
          myTuneDao = e.b.a.a(myTuneDao, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mytune.data.db.MyTuneSongDao) localInstance;
  }

  /**
   * One repository per app component, shared by the MyAccount, MyTuneHome, ServiceStatus,
   * SongDetails, TuneForYou, BuySong and DefaultConfig view models.
   */
  private MyTuneRepository myTuneRepository() {
    Object localInstance = myTuneRepository;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = myTuneRepository;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new MyTuneRepository(myTuneApiService(), myTuneDao());
          myTuneRepository = e.b.a.a(myTuneRepository, localInstance);
        }
      }
    }
    return (MyTuneRepository) localInstance;
  }

  private GoldenFarmApiService goldenFarmApiService() {
    Object localInstance = goldenFarmApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = goldenFarmApiService;
        if (localInstance instanceof e.b.b_2) {
          localInstance = GoldenFarmApiServiceProvider.provideGoldenFarmApiService(networkModule, retrofitAuthed());
          goldenFarmApiService = e.b.a.a(goldenFarmApiService, localInstance);
        }
      }
    }
    return (GoldenFarmApiService) localInstance;
  }

  private AppDatabase appDatabase() {
    Object localInstance = appDatabase;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = appDatabase;
        if (localInstance instanceof e.b.b_2) {
          localInstance = AppDatabaseProvider.provideAppDatabase(appModule, e.a.b.c.d.c_2.a(contextModule));
          appDatabase = e.b.a.a(appDatabase, localInstance);
        }
      }
    }
    return (AppDatabase) localInstance;
  }

  /**
   * Opens appDatabase on first use; GoldenFarmRepository is its only reader here.
   */
  private GoldenFarmHistoryDao cacheDao() {
    Object localInstance = cacheDao;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = cacheDao;
        if (localInstance instanceof e.b.b_2) {
          localInstance = AppDaoProvider.provideAppDao(appModule, appDatabase());
          cacheDao = e.b.a.a(cacheDao, localInstance);
        }
      }
    }
    return (GoldenFarmHistoryDao) localInstance;
  }

  /**
   * Shared by the GoldenFarm landing and rewards view models, so both see the same repository
   * state.
   */
  private GoldenFarmRepository goldenFarmRepository() {
    Object localInstance = goldenFarmRepository;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = goldenFarmRepository;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new GoldenFarmRepository(goldenFarmApiService(), cacheDao(), appDataManager());
          goldenFarmRepository = e.b.a.a(goldenFarmRepository, localInstance);
        }
      }
    }
    return (GoldenFarmRepository) localInstance;
  }

  private HomeBalanceApiService homeBalanceApiService() {
    Object localInstance = homeBalanceApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = homeBalanceApiService;
        if (localInstance instanceof e.b.b_2) {
          localInstance = HomeBalanceApiServiceProvider.provideHomeBalanceApiService(networkModule, retrofitAuthed());
          homeBalanceApiService = e.b.a.a(homeBalanceApiService, localInstance);
        }
      }
    }
    return (HomeBalanceApiService) localInstance;
  }

  /**
   * HomeBalanceRepository takes only the API service; HomeViewModel pairs it with appDataManager.
   */
  private HomeBalanceRepository homeBalanceRepository() {
    Object localInstance = homeBalanceRepository;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = homeBalanceRepository;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new HomeBalanceRepository(homeBalanceApiService());
          homeBalanceRepository = e.b.a.a(homeBalanceRepository, localInstance);
        }
      }
    }
    return (HomeBalanceRepository) localInstance;
  }

  private StarApiService starApiService() {
    Object localInstance = starApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = starApiService;
        if (localInstance instanceof e.b.b_2) {
          // Built on retrofitDefault, not retrofitAuthed, so StarApiService calls skip the
          // CertifiedHttpClientProvider client. Every other API service here uses retrofitAuthed.
          localInstance = StarApiServiceProvider.provideStarApiService(networkModule, retrofitDefault());
          starApiService = e.b.a.a(starApiService, localInstance);
        }
      }
    }
    return (StarApiService) localInstance;
  }

  private StarPointDatabase starPointDatabase() {
    Object localInstance = starPointDatabase;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = starPointDatabase;
        if (localInstance instanceof e.b.b_2) {
          localInstance = StarPointDatabaseProvider.provideStarPointDatabase(appModule, e.a.b.c.d.c_2.a(contextModule));
          starPointDatabase = e.b.a.a(starPointDatabase, localInstance);
        }
      }
    }
    return (StarPointDatabase) localInstance;
  }

  /**
   * Returns the favorite DAO built on starPointDatabase, not a repository type. StarViewModel is
   * its reader.
   */
  private StarPointFavoriteDao starRepository() {
    Object localInstance = starRepository;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = starRepository;
        if (localInstance instanceof e.b.b_2) {
          localInstance = StarPointDaoProvider.provideStarPointDao(appModule, starPointDatabase());
          starRepository = e.b.a.a(starRepository, localInstance);
        }
      }
    }
    return (StarPointFavoriteDao) localInstance;
  }

  private TPayApiService tpayApiService() {
    Object localInstance = tpayApiService;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = tpayApiService;
        if (localInstance instanceof e.b.b_2) {
          localInstance = TPayApiServiceProvider.provideTPayApiService(networkModule, retrofitAuthed());
          tpayApiService = e.b.a.a(tpayApiService, localInstance);
        }
      }
    }
    return (TPayApiService) localInstance;
  }

  /**
   * Built on the authed TPay API service and shared by every TPayViewModel.
   */
  private mm.cws.telenor.app.tpay.data.TPayRepository tpayRepository() {
    Object localInstance = tpayRepository;
    if (localInstance instanceof e.b.b_2) {
      synchronized (localInstance) {
        localInstance = tpayRepository;
        if (localInstance instanceof e.b.b_2) {
          localInstance = new mm.cws.telenor.app.tpay.data.TPayRepository(tpayApiService());
          tpayRepository = e.b.a.a(tpayRepository, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.tpay.data.TPayRepository) localInstance;
  }

  /**
   * appDataManager() is requested first, which also builds loginModel and dataModel. The analytics
   * objects follow and do not depend on it.
   */
  private MvpApp injectMvpApp(MvpApp instance) {
    MvpApp_MembersInjector.injectAppModel(instance, appDataManager());
    MvpApp_MembersInjector.injectFirebaseAnalytics(instance, firebaseAnalytics());
    MvpApp_MembersInjector.injectFacebookSdk(instance, facebookLogger());
    return instance;
  }

  public static final class AppComponentBuilder {
    private AnalyticsProvider analyticsProvider;

    private e.a.b.c.d.a contextModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    /**
     * The only module that can be set through this builder. The other three are always created
     * with their no-argument constructors in build().
     */
    public AppComponentBuilder contextModule(e.a.b.c.d.a contextModule) {
      this.contextModule = e.b.c_2.b(contextModule);
      return this;
    }

    /**
     * Creates defaults only for modules still null. contextModule gets no default, because the
     * databases, analytics and the StarViewModel and DefaultConfigViewModel constructors all read
     * it.
     */
    public BaseMvpSupport build() {
      if (analyticsProvider == null) {
        analyticsProvider = new AnalyticsProvider();
      }
      // Checked rather than defaulted; build() needs contextModule() to have been called first.
      e.b.c_2.a(contextModule, e.a.b.c.d.a.class);
      if (appModule == null) {
        appModule = new AppModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      return new AppComponentImpl(analyticsProvider, contextModule, appModule, networkModule);
    }
  }

  /**
   * Each a() call makes a new retained component tied to the same app component.
   */
  private static final class ActivityRetainedComponentBuilder implements e.a.b.c.b.b_2 {
    private final AppComponentImpl appComponentImpl;

    @Override
    public BaseMvpDelegate a() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Holds one lazily built value in singletonHolder, shared by every activity component created
   * from this instance.
   */
  private static final class ActivityRetainedComponentImpl extends BaseMvpDelegate {
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private volatile Object singletonHolder = new e.b.b_2();

    private final AppComponentImpl appComponentImpl;

    /**
     * Same locked, checked-twice build as the app-level getters, but scoped to this retained
     * component.
     */
    private Object singletonHolder() {
      Object localInstance = singletonHolder;
      if (localInstance instanceof e.b.b_2) {
        synchronized (localInstance) {
          localInstance = singletonHolder;
          if (localInstance instanceof e.b.b_2) {
            localInstance = dagger.hilt.android.internal.managers.c_2.a();
            singletonHolder = e.b.a.a(singletonHolder, localInstance);
          }
        }
      }
      return localInstance;
    }

    @Override
    public e.a.b.a a() {
      return (e.a.b.a) singletonHolder();
    }

    @Override
    public e.a.b.c.b.a b() {
      // A new activity builder each call; the builder carries no activity until b() is called.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    private static final class ActivityComponentBuilder implements e.a.b.c.b.a {
      private Activity activity;

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Stores the activity for the next a() call. Calling b() again replaces it before the
       * component is built.
       */
      @Override
      public ActivityComponentBuilder b(Activity activity) {
        this.activity = e.b.c_2.b(activity);
        return this;
      }

      /**
       * Call b() first: the activity field starts null, and a() hands that field to the new
       * component.
       */
      @Override
      public mm.cws.telenor.app.mvp.BaseMvpView a() {
        e.b.c_2.a(activity, Activity.class);
        return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
      }

      private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }
    }

    /**
     * One per activity. Its three caches hold objects built with the activity, so they are dropped
     * with this component instead of living in the app-level caches.
     */
    private static final class ActivityComponentImpl extends BaseMvpView {
      private final ActivityComponentImpl activityComponentImpl = this;

      private volatile Object dashboardNavigatorCache = new e.b.b_2();

      private volatile Object deeplinkHandlerCache = new e.b.b_2();

      private volatile Object tpayServiceCache = new e.b.b_2();

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final Activity activity;

      /**
       * Cached per activity component, not app-wide, because it holds the activity. One activity's
       * navigator is shared by that activity and every fragment injected through its
       * FragmentComponentImpl.
       */
      private DeeplinkNavigator deeplinkHandlerHolder() {
        Object localInstance = deeplinkHandlerCache;
        if (localInstance instanceof e.b.b_2) {
          synchronized (localInstance) {
            localInstance = deeplinkHandlerCache;
            if (localInstance instanceof e.b.b_2) {
              // The mapper, repository and tracker come from the app-level caches, so navigators
              // of different activities share them.
              localInstance = new DeeplinkNavigator(activity, appComponentImpl.deeplinkHandler(), appComponentImpl.deeplinkRouter(), appComponentImpl.deeplinkFactory());
              deeplinkHandlerCache = e.b.a.a(deeplinkHandlerCache, localInstance);
            }
          }
        }
        return (DeeplinkNavigator) localInstance;
      }

      /**
       * Also per activity, because it is built with the activity. BaseDashboardActivity,
       * DashboardMainActivity, DeeplinkActivity and HelpFragment all receive this one instance.
       */
      private InAppUpdateManager dashboardNavigator() {
        Object localInstance = dashboardNavigatorCache;
        if (localInstance instanceof e.b.b_2) {
          synchronized (localInstance) {
            localInstance = dashboardNavigatorCache;
            if (localInstance instanceof e.b.b_2) {
              localInstance = new InAppUpdateManager(activity, appComponentImpl.appDataManager());
              dashboardNavigatorCache = e.b.a.a(dashboardNavigatorCache, localInstance);
            }
          }
        }
        return (InAppUpdateManager) localInstance;
      }

      /**
       * BaseDashboardActivity receives only the update manager; DashboardMainActivity additionally
       * receives the payment gateway.
       */
      private BaseDashboardActivity injectBaseDashboardActivity(BaseDashboardActivity instance) {
        InAppUpdateSetter.injectInAppUpdateManager(instance, dashboardNavigator());
        return instance;
      }

      private DashboardMainActivity injectDashboardMainActivity(DashboardMainActivity instance) {
        InAppUpdateSetter.injectInAppUpdateManager(instance, dashboardNavigator());
        DashboardPaymentSetter.injectTPayPaymentGateway(instance, tpayServiceHolder());
        return instance;
      }

      /**
       * The router is the same DeeplinkNavigator that this activity's fragments receive.
       */
      private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
        InAppUpdateSetter.injectInAppUpdateManager(instance, dashboardNavigator());
        DeeplinkActivity_MembersInjector.injectRouter(instance, deeplinkHandlerHolder());
        return instance;
      }

      /**
       * PackWithAddOnActivity receives only the deep link navigator, not the update manager.
       */
      private PackWithAddOnActivity injectPackWithAddOnActivity(PackWithAddOnActivity instance) {
        PackWithAddOnActivityFieldInjector.injectDeepLinkRouter(instance, deeplinkHandlerHolder());
        return instance;
      }

      /**
       * One PaymentGateway per activity. DashboardMainActivity, TPayFragment and TopUpFragment in
       * the same activity share it.
       */
      private mm.cws.telenor.app.tpay.PaymentGateway tpayServiceHolder() {
        Object localInstance = tpayServiceCache;
        if (localInstance instanceof e.b.b_2) {
          synchronized (localInstance) {
            localInstance = tpayServiceCache;
            if (localInstance instanceof e.b.b_2) {
              localInstance = new mm.cws.telenor.app.tpay.PaymentGateway(activity, tpayConfigProvider());
              tpayServiceCache = e.b.a.a(tpayServiceCache, localInstance);
            }
          }
        }
        return (mm.cws.telenor.app.tpay.PaymentGateway) localInstance;
      }

      /**
       * Not cached. It is called only inside the one-time build of tpayServiceHolder, so each
       * gateway gets its own client made from the activity.
       */
      private com.fenbera.sdk.l tpayConfigProvider() {
        return TPayClientProvider.provideTPayClient(activity);
      }

      /**
       * Each call builds a new ViewModelComponentBuilder. View model keys come from f(), and the
       * context from contextModule.
       */
      @Override
      public e.a.b.c.c.a.c_2 a() {
        return e.a.b.c.c.b_2.a(e.a.b.c.d.b_2.a(appComponentImpl.contextModule), f(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
      }

      @Override
      public void inject(DeeplinkActivity arg0) {
        injectDeeplinkActivity(arg0);
      }

      @Override
      public void inject(BaseDashboardActivity arg0) {
        injectBaseDashboardActivity(arg0);
      }

      @Override
      public void inject(DashboardMainActivity arg0) {
        injectDashboardMainActivity(arg0);
      }

      // Keys of the view models this activity can create.
      @Override
      public Set<String> f() {
        // Six leading arguments plus twelve in the array give eighteen keys. That is one for each
        // entry of the view model map in ViewModelComponentImpl.a(), so both lists change
        // together.
        return d.d.b.b.u.w(BuySongViewModelKey.provide(), CategoryViewModelKey.provide(),
            DefaultConfigViewModelKey.provide(), GoldenFarmLandingViewModelKey.provide(),
            GoldenFarmRewardsViewModelKey.provide(), HomeViewModelKey.provide(),
            new String[]{MultiGameViewModelKey.provide(), MyAccountViewModelKey.provide(),
            MyTuneFavoriteViewModelKey.provide(), MyTuneHomeViewModelKey.provide(),
            MyTuneViewModelKey.provide(), SearchViewModelKey.provide(),
            ServiceStatusViewModelKey.provide(), SongDetailsViewModelKey.provide(),
            StarStatusViewModelKey.provide(), StarViewModelKey.provide(),
            TPayViewModelKey.provide(), TuneForYouViewModelKey.provide()});
      }

      @Override
      public void inject(PackWithAddOnActivity arg0) {
        injectPackWithAddOnActivity(arg0);
      }

      /**
       * A new builder per call; each a() on it creates a separate ViewModelComponentImpl with its
       * own SearchRepository cache.
       */
      @Override
      public e.a.b.c.b.d_2 j() {
        return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
      }

      /**
       * Fragments built from this share this activity's navigator, update manager and payment
       * gateway.
       */
      @Override
      public e.a.b.c.b.c_2 k() {
        return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      private ActivityComponentImpl(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activity = activity;
      }

      /**
       * BaseActivity, StarActivity and GoldenFarmGameActivity receive nothing from this component;
       * these overrides only satisfy the interface.
       */
      @Override
      public void inject(BaseActivity arg0) {
      }

      @Override
      public void inject(StarActivity arg0) {
      }

      @Override
      public void inject(GoldenFarmGameActivity arg0) {
      }

      /**
       * savedStateHandle has no default and must be set through b() before a().
       */
      private static final class ViewModelComponentBuilder implements e.a.b.c.b.d_2 {
        private m0 savedStateHandle;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public BaseMvpListener a() {
          // a() is only valid after b(handle); the handle field starts null.
          e.b.c_2.a(savedStateHandle, m0.class);
          return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }

        @Override
        public ViewModelComponentBuilder b(m0 handle) {
          this.savedStateHandle = e.b.c_2.b(handle);
          return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
      }

      /**
       * Created once per view model builder a() call. All eighteen provider fields start null and
       * are filled on first request.
       */
      private static final class ViewModelComponentImpl extends BaseMvpListener {
        private volatile f.a.a<BuySongViewModel> buySongViewModelProvider;

        private volatile f.a.a<CategoryViewModel> categoryViewModelProvider;

        private volatile f.a.a<DefaultConfigViewModel> defaultConfigViewModelProvider;

        private volatile f.a.a<GoldenFarmLandingViewModel> goldenFarmLandingViewModelProvider;

        private volatile f.a.a<GoldenFarmRewardsViewModel> goldenFarmRewardsViewModelProvider;

        private volatile f.a.a<HomeViewModel> homeViewModelProvider;

        private volatile f.a.a<MultiGameViewModel> multiGameViewModelProvider;

        private volatile f.a.a<MyAccountViewModel> myAccountViewModelProvider;

        private volatile f.a.a<MyTuneFavoriteViewModel> myTuneFavoriteViewModelProvider;

        private volatile f.a.a<MyTuneHomeViewModel> myTuneHomeViewModelProvider;

        private volatile f.a.a<MyTuneViewModel> myTuneViewModelProvider;

        private volatile f.a.a<SearchViewModel> searchViewModelProvider;

        private volatile f.a.a<ServiceStatusViewModel> serviceStatusViewModelProvider;

        private volatile f.a.a<SongDetailsViewModel> songDetailsViewModelProvider;

        private volatile f.a.a<StarStatusViewModel> starStatusViewModelProvider;

        private volatile f.a.a<StarViewModel> starViewModelProvider;

        private volatile f.a.a<TPayViewModel> tPayViewModelProvider;

        private volatile f.a.a<TuneForYouViewModel> tuneForYouViewModelProvider;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Despite the name, this field holds the cached SearchRepository once searchRepository()
         * has run.
         */
        private volatile Object viewModelLock = new e.b.b_2();

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * A new HomeViewModel per call. Only the repository and appDataManager behind it are
         * shared app-wide.
         */
        private HomeViewModel homeViewModel() {
          return new HomeViewModel(appComponentImpl.homeBalanceRepository(), appComponentImpl.appDataManager());
        }

        /**
         * Unsynchronized lazy init. Two threads may each create and store a provider, and either
         * result works because a SwitchingProvider holds only references and an id. The same holds
         * for every provider method below.
         */
        private f.a.a<HomeViewModel> homeViewModelProvider() {
          f.a.a<HomeViewModel> provider = homeViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            homeViewModelProvider = provider;
          }
          return provider;
        }

        private MultiGameViewModel multiGameViewModel() {
          return new MultiGameViewModel(appComponentImpl.cardApiService());
        }

        private f.a.a<MultiGameViewModel> multiGameViewModelProvider() {
          f.a.a<MultiGameViewModel> provider = multiGameViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            multiGameViewModelProvider = provider;
          }
          return provider;
        }

        private MyAccountViewModel myAccountViewModel() {
          return new MyAccountViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<MyAccountViewModel> myAccountViewModelProvider() {
          f.a.a<MyAccountViewModel> provider = myAccountViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            myAccountViewModelProvider = provider;
          }
          return provider;
        }

        private MyTuneFavoriteViewModel myTuneFavoriteViewModel() {
          return new MyTuneFavoriteViewModel(appComponentImpl.myTuneDao());
        }

        private f.a.a<MyTuneFavoriteViewModel> myTuneFavoriteViewModelProvider() {
          f.a.a<MyTuneFavoriteViewModel> provider = myTuneFavoriteViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            myTuneFavoriteViewModelProvider = provider;
          }
          return provider;
        }

        private MyTuneHomeViewModel myTuneHomeViewModel() {
          return new MyTuneHomeViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<MyTuneHomeViewModel> myTuneHomeViewModelProvider() {
          f.a.a<MyTuneHomeViewModel> provider = myTuneHomeViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            myTuneHomeViewModelProvider = provider;
          }
          return provider;
        }

        private f.a.a<MyTuneViewModel> myTuneViewModelProvider() {
          f.a.a<MyTuneViewModel> provider = myTuneViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            myTuneViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Cached in viewModelLock for the life of this ViewModelComponentImpl. Each
         * SearchViewModel created through the same component reuses one SearchRepository, while
         * other ViewModelComponentImpl instances build their own.
         */
        private SearchRepository searchRepository() {
          Object localInstance = viewModelLock;
          if (localInstance instanceof e.b.b_2) {
            synchronized (localInstance) {
              localInstance = viewModelLock;
              if (localInstance instanceof e.b.b_2) {
                localInstance = new SearchRepository(appComponentImpl.myTuneApiService());
                viewModelLock = e.b.a.a(viewModelLock, localInstance);
              }
            }
          }
          return (SearchRepository) localInstance;
        }

        private SearchViewModel searchViewModel() {
          return new SearchViewModel(searchRepository());
        }

        private f.a.a<SearchViewModel> searchViewModelProvider() {
          f.a.a<SearchViewModel> provider = searchViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            searchViewModelProvider = provider;
          }
          return provider;
        }

        private ServiceStatusViewModel serviceStatusViewModel() {
          return new ServiceStatusViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<ServiceStatusViewModel> serviceStatusViewModelProvider() {
          f.a.a<ServiceStatusViewModel> provider = serviceStatusViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            serviceStatusViewModelProvider = provider;
          }
          return provider;
        }

        private SongDetailsViewModel songDetailsViewModel() {
          return new SongDetailsViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<SongDetailsViewModel> songDetailsViewModelProvider() {
          f.a.a<SongDetailsViewModel> provider = songDetailsViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            songDetailsViewModelProvider = provider;
          }
          return provider;
        }

        private StarStatusViewModel starStatusViewModel() {
          return new StarStatusViewModel(appComponentImpl.starApiService());
        }

        private f.a.a<StarStatusViewModel> starStatusViewModelProvider() {
          f.a.a<StarStatusViewModel> provider = starStatusViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            starStatusViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * The context comes from contextModule, the same source the app-level databases and
         * analytics use.
         */
        private StarViewModel starViewModel() {
          return new StarViewModel(e.a.b.c.d.c_2.a(appComponentImpl.contextModule), appComponentImpl.starApiService(), appComponentImpl.starRepository());
        }

        private f.a.a<StarViewModel> starViewModelProvider() {
          f.a.a<StarViewModel> provider = starViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            starViewModelProvider = provider;
          }
          return provider;
        }

        private TPayViewModel tpayViewModel() {
          return new TPayViewModel(appComponentImpl.tpayRepository());
        }

        private f.a.a<TPayViewModel> tPayViewModelProvider() {
          f.a.a<TPayViewModel> provider = tPayViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            tPayViewModelProvider = provider;
          }
          return provider;
        }

        private TuneForYouViewModel tuneForYouViewModel() {
          return new TuneForYouViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<TuneForYouViewModel> tuneForYouViewModelProvider() {
          f.a.a<TuneForYouViewModel> provider = tuneForYouViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            tuneForYouViewModelProvider = provider;
          }
          return provider;
        }

        private BuySongViewModel buySongViewModel() {
          return new BuySongViewModel(appComponentImpl.myTuneRepository());
        }

        private f.a.a<BuySongViewModel> buySongViewModelProvider() {
          f.a.a<BuySongViewModel> provider = buySongViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            buySongViewModelProvider = provider;
          }
          return provider;
        }

        private f.a.a<CategoryViewModel> categoryViewModelProvider() {
          f.a.a<CategoryViewModel> provider = categoryViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            categoryViewModelProvider = provider;
          }
          return provider;
        }

        private DefaultConfigViewModel defaultConfigViewModel() {
          return new DefaultConfigViewModel(e.a.b.c.d.c_2.a(appComponentImpl.contextModule), appComponentImpl.myTuneRepository());
        }

        private f.a.a<DefaultConfigViewModel> defaultConfigViewModelProvider() {
          f.a.a<DefaultConfigViewModel> provider = defaultConfigViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            defaultConfigViewModelProvider = provider;
          }
          return provider;
        }

        private GoldenFarmLandingViewModel goldenFarmLandingViewModel() {
          return new GoldenFarmLandingViewModel(appComponentImpl.goldenFarmRepository(), appComponentImpl.appDataManager());
        }

        private f.a.a<GoldenFarmLandingViewModel> goldenFarmLandingViewModelProvider() {
          f.a.a<GoldenFarmLandingViewModel> provider = goldenFarmLandingViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            goldenFarmLandingViewModelProvider = provider;
          }
          return provider;
        }

        private GoldenFarmRewardsViewModel goldenFarmRewardsViewModel() {
          return new GoldenFarmRewardsViewModel(appComponentImpl.goldenFarmRepository(), appComponentImpl.appDataManager());
        }

        private f.a.a<GoldenFarmRewardsViewModel> goldenFarmRewardsViewModelProvider() {
          f.a.a<GoldenFarmRewardsViewModel> provider = goldenFarmRewardsViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            goldenFarmRewardsViewModelProvider = provider;
          }
          return provider;
        }

        @Override
        public Map<String, f.a.a<r0>> a() {
          // Keys are fully qualified class names and must match the view model classes exactly, or
          // lookup by class name finds no provider. The capacity 18 equals the number of entries,
          // 0 through 17, one per SwitchingProvider id. Adding a view model means a new key here,
          // a new id, a new case in SwitchingProvider.get, and a new entry in f().
          return d.d.b.b.s.<String, f.a.a<r0>>c(18).c("mm.cws.telenor.app.mytune.buy.BuySongViewModel", ((f.a.a) buySongViewModelProvider())).c("mm.cws.telenor.app.mytune.category.CategoryViewModel", ((f.a.a) categoryViewModelProvider())).c("mm.cws.telenor.app.mytune.account.DefaultConfigViewModel", ((f.a.a) defaultConfigViewModelProvider())).c("mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel", ((f.a.a) goldenFarmLandingViewModelProvider())).c("mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel", ((f.a.a) goldenFarmRewardsViewModelProvider())).c("mm.cws.telenor.app.home.HomeViewModel", ((f.a.a) homeViewModelProvider())).c("mm.cws.telenor.app.multigame.MultiGameViewModel", ((f.a.a) multiGameViewModelProvider())).c("mm.cws.telenor.app.mytune.account.MyAccountViewModel", ((f.a.a) myAccountViewModelProvider())).c("mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel", ((f.a.a) myTuneFavoriteViewModelProvider())).c("mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel", ((f.a.a) myTuneHomeViewModelProvider())).c("mm.cws.telenor.app.mytune.MyTuneViewModel", ((f.a.a) myTuneViewModelProvider())).c("mm.cws.telenor.app.mytune.search.SearchViewModel", ((f.a.a) searchViewModelProvider())).c("mm.cws.telenor.app.mytune.ServiceStatusViewModel", ((f.a.a) serviceStatusViewModelProvider())).c("mm.cws.telenor.app.mytune.details.SongDetailsViewModel", ((f.a.a) songDetailsViewModelProvider())).c("mm.cws.telenor.app.star.viewModel.StarStatusViewModel", ((f.a.a) starStatusViewModelProvider())).c("mm.cws.telenor.app.star.viewModel.StarViewModel", ((f.a.a) starViewModelProvider())).c("mm.cws.telenor.app.tpay.TPayViewModel", ((f.a.a) tPayViewModelProvider())).c("mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModel", ((f.a.a) tuneForYouViewModelProvider())).a();
        }

        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, m0 savedStateHandle) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Builds a new instance on each get(); nothing here caches the view model it returns.
         */
        private static final class SwitchingProvider<T> implements f.a.a<T> {
          private final AppComponentImpl appComponentImpl;

          private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

          private final ViewModelComponentImpl viewModelComponentImpl;

          private final int id;

          SwitchingProvider(AppComponentImpl appComponentImpl,
              ActivityRetainedComponentImpl activityRetainedComponentImpl,
              ViewModelComponentImpl viewModelComponentImpl, int id) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.viewModelComponentImpl = viewModelComponentImpl;
            this.id = id;
          }

          @SuppressWarnings("unchecked")
          @Override
          public T get() {
            // The id picks the view model to build and must equal the id its provider method
            // passed in. The map in a() relies on that pairing: key "...HomeViewModel" holds the
            // provider made with id 5, and case 5 builds HomeViewModel. Renumbering one side
            // without the other makes a key build the wrong view model, and the cast to T still
            // compiles.
            switch (id) {
              case 0: // mm.cws.telenor.app.mytune.buy.BuySongViewModel 
              return (T) viewModelComponentImpl.buySongViewModel();

              case 1: // mm.cws.telenor.app.mytune.category.CategoryViewModel 
              // CategoryViewModel takes no constructor arguments, so no factory method exists for
              // it. MyTuneViewModel at case 10 is the same.
              return (T) new CategoryViewModel();

              case 2: // mm.cws.telenor.app.mytune.account.DefaultConfigViewModel 
              return (T) viewModelComponentImpl.defaultConfigViewModel();

              case 3: // mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel 
              return (T) viewModelComponentImpl.goldenFarmLandingViewModel();

              case 4: // mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel 
              return (T) viewModelComponentImpl.goldenFarmRewardsViewModel();

              case 5: // mm.cws.telenor.app.home.HomeViewModel 
              return (T) viewModelComponentImpl.homeViewModel();

              case 6: // mm.cws.telenor.app.multigame.MultiGameViewModel 
              return (T) viewModelComponentImpl.multiGameViewModel();

              case 7: // mm.cws.telenor.app.mytune.account.MyAccountViewModel 
              return (T) viewModelComponentImpl.myAccountViewModel();

              case 8: // mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel 
              return (T) viewModelComponentImpl.myTuneFavoriteViewModel();

              case 9: // mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel 
              return (T) viewModelComponentImpl.myTuneHomeViewModel();

              case 10: // mm.cws.telenor.app.mytune.MyTuneViewModel 
              return (T) new MyTuneViewModel();

              case 11: // mm.cws.telenor.app.mytune.search.SearchViewModel 
              return (T) viewModelComponentImpl.searchViewModel();

              case 12: // mm.cws.telenor.app.mytune.ServiceStatusViewModel 
              return (T) viewModelComponentImpl.serviceStatusViewModel();

              case 13: // mm.cws.telenor.app.mytune.details.SongDetailsViewModel 
              return (T) viewModelComponentImpl.songDetailsViewModel();

              case 14: // mm.cws.telenor.app.star.viewModel.StarStatusViewModel 
              return (T) viewModelComponentImpl.starStatusViewModel();

              case 15: // mm.cws.telenor.app.star.viewModel.StarViewModel 
              return (T) viewModelComponentImpl.starViewModel();

              case 16: // mm.cws.telenor.app.tpay.TPayViewModel 
              return (T) viewModelComponentImpl.tpayViewModel();

              case 17: // mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModel 
              return (T) viewModelComponentImpl.tuneForYouViewModel();

              // Reached only if an id outside 0 to 17 is passed in. Every provider method here
              // passes one of those.
              default: throw new AssertionError(id);
            }
          }
        }
      }

      /**
       * b(fragment) must come before a(); the fragment field starts null.
       */
      private static final class FragmentComponentBuilder implements e.a.b.c.b.c_2 {
        private Fragment fragment;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public BaseMvpScreen a() {
          e.b.c_2.a(fragment, Fragment.class);
          return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }

        @Override
        public FragmentComponentBuilder b(Fragment fragment) {
          this.fragment = e.b.c_2.b(fragment);
          return this;
        }

        private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
        }
      }

      /**
       * Injects fragments from the enclosing activity's caches, so every fragment in one activity
       * shares that activity's navigator and gateway.
       */
      private static final class FragmentComponentImpl extends BaseMvpScreen {
        private final FragmentComponentImpl fragmentComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        /**
         * The same DeeplinkNavigator instance that other fragments and the activity receive.
         */
        private AccountFragment injectAccountFragment(AccountFragment instance) {
          DeepLinkBinder_DeepLinkBinderImpl_Factory.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private BuySongDialogFragment injectBuySongDialogFragment(
            BuySongDialogFragment instance) {
          BuySongDialogFragment_MembersInjector.injectMvpModel(instance, appComponentImpl.appDataManager());
          BuySongDialogFragment_MembersInjector.injectDeepLinkRouter(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private CBInsuranceFragment injectCBInsuranceFragment(CBInsuranceFragment instance) {
          CBInsuranceFragmentHelper_CBInsuranceFragmentHelperImpl_Factory.injectNavigator(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Injection order does not matter here; each value is already cached at app or activity
         * level before this runs.
         */
        private CardRedesignFragment injectCardRedesignFragment(CardRedesignFragment instance) {
          CardRedesignFieldInjector.injectAnalytics(instance, appComponentImpl.firebaseAnalytics());
          CardRedesignFieldInjector.injectAppEventsLogger(instance, appComponentImpl.facebookLogger());
          CardRedesignFieldInjector.injectModel(instance, appComponentImpl.appDataManager());
          CardRedesignFieldInjector.injectDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private GoldenFarmLandingFragment injectGoldenFarmLandingFragment(
            GoldenFarmLandingFragment instance) {
          GoldenFarmLandingFragmentMembersInjector.injectPresenter(instance, appComponentImpl.appDataManager());
          GoldenFarmLandingFragmentMembersInjector.injectDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private GoldenFarmRewardHistoryFragment injectGoldenFarmRewardHistoryFragment(
            GoldenFarmRewardHistoryFragment instance) {
          GoldenFarmRewardsBaseMembersInjector.injectModel(instance, appComponentImpl.appDataManager());
          return instance;
        }

        /**
         * HelpFragment receives the activity's InAppUpdateManager, not a deep link handler.
         */
        private HelpFragment injectHelpFragment(HelpFragment instance) {
          HelpFragmentFieldSetter_HelpFragmentImpl_Factory.injectHelpData(instance, activityComponentImpl.dashboardNavigator());
          return instance;
        }

        private HomeFragment injectHomeFragment(HomeFragment instance) {
          HomeFragmentFields.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private LoyaltyHomeFragment injectLoyaltyHomeFragment(LoyaltyHomeFragment instance) {
          LoyaltyHomeMembersInjector.injectDeeplinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private MyTuneHomeFragment injectMyTuneHomeFragment(MyTuneHomeFragment instance) {
          MyTuneHomeFieldSetter_MyTuneHomeFragmentFieldsImpl_Factory.injectMvpModel(instance, appComponentImpl.appDataManager());
          return instance;
        }

        private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
          NotificationFragmentDeepLinks_NotificationDeeplinkImpl_Factory.injectDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * appDataManager, both analytics loggers and the activity's navigator, all taken from
         * existing caches.
         */
        private PackPurchaseFragment injectPackPurchaseFragment(PackPurchaseFragment instance) {
          PackWithAddOnFragmentFieldInjector.injectPurchaseModel(instance, appComponentImpl.appDataManager());
          PackWithAddOnFragmentFieldInjector.injectAnalytics(instance, appComponentImpl.firebaseAnalytics());
          PackWithAddOnFragmentFieldInjector.injectFacebookHelper(instance, appComponentImpl.facebookLogger());
          PackWithAddOnFragmentFieldInjector.injectDeepLinkRouter(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private ShopPacksSubFragment injectShopPacksSubFragment(ShopPacksSubFragment instance) {
          ShopPacksDeepLinkBinder_DeepLinkBinderImpl_Factory.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Shares the activity's PaymentGateway with DashboardMainActivity and TopUpFragment.
         */
        private TPayFragment injectTPayFragment(TPayFragment instance) {
          TPayFragmentFieldSetter_TPayFragmentMembersInjectorImpl_Factory.injectPaymentGateway(instance, activityComponentImpl.tpayServiceHolder());
          return instance;
        }

        private TelenorClassroomFragment injectTelenorClassroomFragment(
            TelenorClassroomFragment instance) {
          DeepLinkInjector_InjectDeepLinkClassImpl_Factory.injectInjectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private TelenorClassroomFragment2 injectTelenorClassroomFragment2(
            TelenorClassroomFragment2 instance) {
          DeepLinkInjectorTwo_InjectFragmentDeeplinkImpl_Factory.injectInjectFragmentDeeplink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private TelenorWellnessFragment injectTelenorWellnessFragment(
            TelenorWellnessFragment instance) {
          DeepLinkInjectorThree_InjectWellnessDeeplinkImpl_Factory.injectInjectWellnessDeeplink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private ZayDetailsFragment injectZayDetailsFragment(ZayDetailsFragment instance) {
          FragmentDeepLinkSetter_InjectZayDeepLinkImpl_Factory.injectInjectZayDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private TelenorZayFragment injectTelenorZayFragment(TelenorZayFragment instance) {
          SecondFragmentDeepLinkSetter_InjectZaySecondDeepLinkImpl_Factory.injectInjectZaySecondDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        private TopUpFragment injectTopUpFragment(TopUpFragment instance) {
          TopUpFragmentFieldSetter_TopUpFragmentFieldsImpl_Factory.injectPaymentGateway(instance, activityComponentImpl.tpayServiceHolder());
          return instance;
        }

        /**
         * Receives the app-wide appDataManager.
         */
        private TransHistoryFragment injectTransHistoryFragment(TransHistoryFragment instance) {
          ViewModelSetter_InjectModelImpl_Factory.injectInjectModel(instance, appComponentImpl.appDataManager());
          return instance;
        }

        @Override
        public void inject(NotificationFragment arg0) {
          injectNotificationFragment(arg0);
        }

        @Override
        public void inject(HelpFragment arg0) {
          injectHelpFragment(arg0);
        }

        @Override
        public void inject(ZayDetailsFragment arg0) {
          injectZayDetailsFragment(arg0);
        }

        /**
         * Nothing is injected into this fragment; the override only satisfies the interface. The
         * other empty inject methods here are the same.
         */
        @Override
        public void inject(StarNearMeFragment arg0) {
        }

        @Override
        public void inject(StarRewardsListFragment arg0) {
        }

        @Override
        public void inject(ShopPacksSubFragment arg0) {
          injectShopPacksSubFragment(arg0);
        }

        @Override
        public void inject(TunesForYouFragment arg0) {
        }

        @Override
        public void inject(HomeFragment arg0) {
          injectHomeFragment(arg0);
        }

        @Override
        public void inject(StarMyFavoritesFragment arg0) {
        }

        @Override
        public void inject(StarPointActivityFragment arg0) {
        }

        @Override
        public void inject(AccountFragment arg0) {
          injectAccountFragment(arg0);
        }

        @Override
        public void inject(CBInsuranceFragment arg0) {
          injectCBInsuranceFragment(arg0);
        }

        @Override
        public void inject(TelenorClassroomFragment2 arg0) {
          injectTelenorClassroomFragment2(arg0);
        }

        @Override
        public void inject(StarRewardDetailsFragment arg0) {
        }

        @Override
        public void inject(BuySongDialogFragment arg0) {
          injectBuySongDialogFragment(arg0);
        }

        @Override
        public void inject(TPayFragment arg0) {
          injectTPayFragment(arg0);
        }

        @Override
        public void inject(CardRedesignFragment arg0) {
          injectCardRedesignFragment(arg0);
        }

        @Override
        public void inject(StarRewardCouponFragment arg0) {
        }

        @Override
        public void inject(StarAllRewardsFragment arg0) {
        }

        @Override
        public void inject(TelenorZayFragment arg0) {
          injectTelenorZayFragment(arg0);
        }

        @Override
        public void inject(LoyaltyHomeFragment arg0) {
          injectLoyaltyHomeFragment(arg0);
        }

        @Override
        public void inject(AlbumDetailsFragment arg0) {
        }

        @Override
        public void inject(GoldenFarmRewardsListFragment arg0) {
        }

        @Override
        public void inject(PackPurchaseFragment arg0) {
          injectPackPurchaseFragment(arg0);
        }

        @Override
        public void inject(TransHistoryFragment arg0) {
          injectTransHistoryFragment(arg0);
        }

        @Override
        public void inject(CallerSettingsFragment arg0) {
        }

        @Override
        public void inject(TuneListFragment arg0) {
        }

        @Override
        public void inject(SongDetailsDialogFragment arg0) {
        }

        @Override
        public void inject(StarOnlyMeFragment arg0) {
        }

        @Override
        public void inject(MyAccountFragment arg0) {
        }

        @Override
        public void inject(SearchFragment arg0) {
        }

        @Override
        public void inject(BaseFragment2 arg0) {
        }

        @Override
        public void inject(StarRewardsFragment arg0) {
        }

        @Override
        public void inject(ViewAllSongsFragment arg0) {
        }

        @Override
        public void inject(DefaultConfigFragment arg0) {
        }

        @Override
        public void inject(StarTelenorRewardsFragment arg0) {
        }

        @Override
        public void inject(StarStatusFragment arg0) {
        }

        @Override
        public void inject(TelenorWellnessFragment arg0) {
          injectTelenorWellnessFragment(arg0);
        }

        @Override
        public void inject(MultiGameFragment arg0) {
        }

        @Override
        public void inject(GoldenFarmRewardsFragment arg0) {
        }

        @Override
        public void inject(CategoryFragment arg0) {
        }

        @Override
        public void inject(GoldenFarmTermsFragment arg0) {
        }

        @Override
        public void inject(MyAccountServiceFragment arg0) {
        }

        @Override
        public void inject(MyTuneHomeFragment arg0) {
          injectMyTuneHomeFragment(arg0);
        }

        @Override
        public void inject(TopUpFragment arg0) {
          injectTopUpFragment(arg0);
        }

        @Override
        public void inject(TelenorClassroomFragment arg0) {
          injectTelenorClassroomFragment(arg0);
        }

        @Override
        public void inject(AddSpecialCallerIDFragment arg0) {
        }

        @Override
        public void inject(GoldenFarmLandingFragment arg0) {
          injectGoldenFarmLandingFragment(arg0);
        }

        @Override
        public void inject(GoldenFarmRewardHistoryFragment arg0) {
          injectGoldenFarmRewardHistoryFragment(arg0);
        }

        @Override
        public void inject(MyTuneFavoriteFragment arg0) {
        }

        @Override
        public void inject(CallerGroupFragment arg0) {
        }

        /**
         * Fragments reuse the activity's view model setup, so they see the same key set from f().
         */
        @Override
        public e.a.b.c.c.a.c_2 a() {
          return activityComponentImpl.a();
        }

        private FragmentComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl, Fragment fragment) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
        }
      }
    }
  }
}
