/*
 * Wires the app's shared objects together as nested Dagger and Hilt components: an app-wide
 * component, a retained component, a per-activity component, and per-fragment and per-view-model
 * components under it. Cached objects are created lazily on first request and kept in volatile
 * fields with double-checked locking, so later requests in the same scope get the same instance.
 * Inner components hold references to their outer ones and call up for shared objects. A fragment
 * gets network, database and preference singletons from the app component, and its deep link
 * navigator and payment gateway from its activity component. Each builder needs its input (context
 * module, activity, fragment or saved-state handle) set before build().
 */
package mm.cws.telenor.app.mvp;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import okhttp3.Interceptor;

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
import mm.cws.telenor.app.deeplink.DeeplinkActivityHelper;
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
import mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardHistoryFragmentMembersInjector;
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
import mm.cws.telenor.app.mvp.view.account.DeepLinkBinder;
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragmentDeepLinkInjector;
import mm.cws.telenor.app.mvp.view.classroom.TelenorClassroomFragment;

import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragment;
import mm.cws.telenor.app.mvp.view.home.cb_insurance.CBInsuranceFragmentHelper;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragment;
import mm.cws.telenor.app.mvp.view.home.topup.TopUpFragmentSetter;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeMembersInjector;
import mm.cws.telenor.app.mvp.view.menu.HelpFragment;
import mm.cws.telenor.app.mvp.view.menu.HelpFragmentFieldSetter;
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragment;
import mm.cws.telenor.app.mvp.view.notifications.NotificationFragmentDeepLinks;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksDeepLinkBinder;
import mm.cws.telenor.app.mvp.view.shop.ShopPacksSubFragment;
import mm.cws.telenor.app.mvp.view.ActivityStateInjector;
import mm.cws.telenor.app.mvp.view.BaseDashboardFragment;
import mm.cws.telenor.app.mvp.view.DashboardPaymentSetter;
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragmentDeepLinkInjector;
import mm.cws.telenor.app.mvp.view.wellness.TelenorWellnessFragment;
import mm.cws.telenor.app.mvp.view.telenorzay.ZayDetailsFragmentDeepLinkSetter;
import mm.cws.telenor.app.mvp.view.telenorzay.TelenorZayFragmentDeepLinkSetter;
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
import mm.cws.telenor.app.mytune.buy.BuySongDialogFragmentSetters;
import mm.cws.telenor.app.mytune.buy.BuySongViewModel;
import mm.cws.telenor.app.mytune.buy.BuySongViewModelKeyProvider;
import mm.cws.telenor.app.mytune.category.CategoryFragment;
import mm.cws.telenor.app.mytune.category.CategoryViewModel;
import mm.cws.telenor.app.mytune.category.CategoryViewModelKeyProvider;
import mm.cws.telenor.app.mytune.data.db.MyTuneDatabase;
import mm.cws.telenor.app.mytune.details.SongDetailsDialogFragment;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModel;
import mm.cws.telenor.app.mytune.details.SongDetailsViewModelKey;
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteFragment;
import mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel;
import mm.cws.telenor.app.mytune.favorite.FavoriteViewModelKey;
import mm.cws.telenor.app.mytune.home.MyTuneHomeFragment;
import mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel;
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
import mm.cws.telenor.app.tpay.TPayFragmentMembersInjector;
import mm.cws.telenor.app.tpay.TPayViewModel;
import mm.cws.telenor.app.tpay.TPayViewModelKey;
import mm.cws.telenor.app.tpay.data.TPayApiService;
import mm.cws.telenor.app.hilt.TransHistoryFragment;
import mm.cws.telenor.app.hilt.ViewModelSetter;
import mm.cws.telenor.app.utils.InAppUpdateManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide scope. Each Object field below starts as its own MemoizedSentinel, and the first call
 * to the matching accessor replaces it with the real object. The sentinel also serves as that
 * field's lock, so creating two unrelated singletons never waits on one shared monitor, and once a
 * field is filled, readers skip locking entirely.
 */
public final class AppComponentImpl extends BaseMvpSupport {
  /**
   * Self reference handed to the retained builder and from there to every inner component, so they
   * can call this class's private accessors and share its cached singletons.
   */
  private final AppComponentImpl appComponentImpl = this;

  /**
   * Each of these four module objects is only read by the static provider calls below.
   * AppComponentBuilder.build() guarantees that none of them is null when the constructor runs.
   */
  private final AnalyticsProvider analyticsProvider;

  /**
   * Supplies the application context to every preference, database and analytics factory in this
   * class. It is the one module that build() will not create a default for.
   */
  private final dagger.hilt.android.internal.modules.ApplicationContextModule contextModule;

  private final AppModule appModule;

  private final NetworkModule networkModule;

  /**
   * The fields are typed Object so they can hold the sentinel first and the real instance later.
   * Volatile makes a fully built instance visible to threads that read it without taking the lock.
   */
  private volatile Object loginModel = new dagger.internal.MemoizedSentinel();

  private volatile Object dataModel = new dagger.internal.MemoizedSentinel();

  /**
   * The most widely shared object in the graph. The interceptor, the three deep link helpers, the
   * golden farm repository, InAppUpdateManager, several view models, many fragments and MvpApp all
   * receive this one instance.
   */
  private volatile Object appDataManager = new dagger.internal.MemoizedSentinel();

  private volatile Object firebaseAnalytics = new dagger.internal.MemoizedSentinel();

  private volatile Object facebookLogger = new dagger.internal.MemoizedSentinel();

  private volatile Object deeplinkHandler = new dagger.internal.MemoizedSentinel();

  /**
   * Base OkHttpClient. retrofitDefault() uses it directly, and okHttpClientAuthedProvider() starts
   * from it when making the certified client.
   */
  private volatile Object httpClientWithLogging = new dagger.internal.MemoizedSentinel();

  private volatile Object gsonConverterFactory = new dagger.internal.MemoizedSentinel();

  private volatile Object retrofitDefault = new dagger.internal.MemoizedSentinel();

  /**
   * Holds the Interceptor returned by InterceptorProvider, read through okHttpClientAuthed().
   */
  private volatile Object httpClientAuthed = new dagger.internal.MemoizedSentinel();

  /**
   * Backs the card, MyTune, golden farm, home balance and TPay API services. Only the star API
   * service is built on retrofitDefault instead.
   */
  private volatile Object retrofitAuthed = new dagger.internal.MemoizedSentinel();

  private volatile Object cardApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object deeplinkRouter = new dagger.internal.MemoizedSentinel();

  private volatile Object deeplinkFactory = new dagger.internal.MemoizedSentinel();

  private volatile Object myTuneApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object myTuneDatabase = new dagger.internal.MemoizedSentinel();

  private volatile Object myTuneDao = new dagger.internal.MemoizedSentinel();

  private volatile Object myTuneRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object goldenFarmApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object appDatabase = new dagger.internal.MemoizedSentinel();

  /**
   * Filled by AppDaoProvider with the GoldenFarmHistoryDao that cacheDao() returns.
   */
  private volatile Object cacheDao = new dagger.internal.MemoizedSentinel();

  private volatile Object goldenFarmRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object homeBalanceApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object homeBalanceRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object starApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object starPointDatabase = new dagger.internal.MemoizedSentinel();

  /**
   * Filled with the StarPointFavoriteDao from StarPointDaoProvider; starViewModel() is its only
   * reader.
   */
  private volatile Object starRepository = new dagger.internal.MemoizedSentinel();

  private volatile Object tpayApiService = new dagger.internal.MemoizedSentinel();

  private volatile Object tpayRepository = new dagger.internal.MemoizedSentinel();

  /**
   * Private, so instances come only from AppComponentBuilder.build(), which has already replaced
   * missing modules with defaults and checked the context module.
   */
  private AppComponentImpl(AnalyticsProvider analyticsProviderParam, dagger.hilt.android.internal.modules.ApplicationContextModule contextModuleParam, AppModule appModuleParam, NetworkModule networkModuleParam) {
    this.analyticsProvider = analyticsProviderParam;
    this.contextModule = contextModuleParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
  }

  /**
   * Each call gives a fresh builder. Components built from different builders share no cached
   * objects, so two of them would create two separate sets of singletons.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Filling MvpApp's fields forces creation of appDataManager(), firebaseAnalytics() and
   * facebookLogger() if they do not exist yet, along with the preference objects appDataManager()
   * needs.
   */
  @Override
  public void inject(MvpApp mvpApp) {
    injectMvpApp(mvpApp);
  }

  /**
   * A new builder on each call, but every retained component it builds points back to this same
   * app component, so all activities see one set of singletons.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(appComponentImpl);
  }

  /**
   * The same lazy pattern repeats in every cached accessor below. First the field is read without
   * locking, and the lock is taken only while it still holds the sentinel.
   */
  private mm.cws.telenor.app.mvp.model.PrefsStorage loginModel() {
    Object localInstance = loginModel;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      // Locks on the sentinel just read. Another thread that also saw the sentinel waits here
      // rather than building a second instance.
      synchronized (localInstance) {
        // Read again under the lock, because a thread that held the lock first may have stored the
        // real object while this one was waiting.
        localInstance = loginModel;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          // Built by NotificationRepositoryProvider from the app module and the application
          // context. The result is cast to PrefsStorage on return.
          localInstance = NotificationRepositoryProvider.provideNotificationRepository(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          // reentrantCheck returns the new instance when the field still holds the sentinel. It
          // throws if a nested call made during creation already stored a different object, so one
          // field never ends up with two instances.
          loginModel = dagger.internal.DoubleCheck.reentrantCheck(loginModel, localInstance);
        }
      }
    }
    // The cast happens after the lock is released. Every later call reaches this line directly
    // from the first unlocked read.
    return (mm.cws.telenor.app.mvp.model.PrefsStorage) localInstance;
  }

  private mm.cws.telenor.app.mvp.model.AppPreferences dataModel() {
    Object localInstance = dataModel;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = dataModel;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          // Built by UserRepositoryProvider from the same app module and context as loginModel().
          // The result is cast to AppPreferences on return.
          localInstance = UserRepositoryProvider.provideUserRepository(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          dataModel = dagger.internal.DoubleCheck.reentrantCheck(dataModel, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mvp.model.AppPreferences) localInstance;
  }

  /**
   * The first call may create three objects. On a fresh component, this accessor takes its own
   * lock, then calls loginModel() and dataModel(), each of which takes its own sentinel lock.
   * Locks are therefore taken in dependency order, outer object first.
   */
  private mm.cws.telenor.app.mvp.model.AppDataManager appDataManager() {
    Object localInstance = appDataManager;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = appDataManager;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          // Both arguments are themselves cached, so the account repository always wraps the same
          // PrefsStorage and AppPreferences that any other caller of those accessors would see.
          localInstance = AccountRepositoryProvider.provideAccountRepository(appModule, loginModel(), dataModel());
          appDataManager = dagger.internal.DoubleCheck.reentrantCheck(appDataManager, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mvp.model.AppDataManager) localInstance;
  }

  /**
   * Uses analyticsProvider rather than appModule. The builder has no setter for that module, so
   * build() always supplies a new default AnalyticsProvider.
   */
  private FirebaseAnalytics firebaseAnalytics() {
    Object localInstance = firebaseAnalytics;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = firebaseAnalytics;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = FirebaseAnalyticsProvider.provideFirebaseAnalytics(analyticsProvider, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          firebaseAnalytics = dagger.internal.DoubleCheck.reentrantCheck(firebaseAnalytics, localInstance);
        }
      }
    }
    return (FirebaseAnalytics) localInstance;
  }

  /**
   * Same context and module as firebaseAnalytics(). CardRedesignFragment and PackPurchaseFragment
   * receive this logger, and MvpApp receives it too.
   */
  private com.facebook.appevents.AppEventsLogger facebookLogger() {
    Object localInstance = facebookLogger;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = facebookLogger;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = FacebookAnalyticsProvider.provideFacebookAnalytics(analyticsProvider, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          facebookLogger = dagger.internal.DoubleCheck.reentrantCheck(facebookLogger, localInstance);
        }
      }
    }
    return (com.facebook.appevents.AppEventsLogger) localInstance;
  }

  /**
   * Created once per app component and shared by every activity's DeeplinkNavigator. Building it
   * first builds appDataManager().
   */
  private DeeplinkMapper deeplinkHandler() {
    Object localInstance = deeplinkHandler;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = deeplinkHandler;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new DeeplinkMapper(appDataManager());
          deeplinkHandler = dagger.internal.DoubleCheck.reentrantCheck(deeplinkHandler, localInstance);
        }
      }
    }
    return (DeeplinkMapper) localInstance;
  }

  /**
   * Returns the Interceptor built from appDataManager(). Creating the authed network stack
   * therefore also creates the account and preference objects.
   */
  private Interceptor okHttpClientAuthed() {
    Object localInstance = httpClientAuthed;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = httpClientAuthed;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = InterceptorProvider.provideInterceptor(networkModule, appDataManager());
          httpClientAuthed = dagger.internal.DoubleCheck.reentrantCheck(httpClientAuthed, localInstance);
        }
      }
    }
    return (Interceptor) localInstance;
  }

  /**
   * The client is created without other dependencies, so it can be built before anything else in
   * the network chain.
   */
  private okhttp3.OkHttpClient okHttpClientWithLogging() {
    Object localInstance = httpClientWithLogging;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = httpClientWithLogging;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = HttpClientProvider.provideHttpClient(networkModule);
          httpClientWithLogging = dagger.internal.DoubleCheck.reentrantCheck(httpClientWithLogging, localInstance);
        }
      }
    }
    return (okhttp3.OkHttpClient) localInstance;
  }

  private GsonConverterFactory gsonConverterFactory() {
    Object localInstance = gsonConverterFactory;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = gsonConverterFactory;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = GsonConverterFactoryProvider.provideGsonConverterFactory(networkModule);
          gsonConverterFactory = dagger.internal.DoubleCheck.reentrantCheck(gsonConverterFactory, localInstance);
        }
      }
    }
    return (GsonConverterFactory) localInstance;
  }

  /**
   * The first call may build the logging client and the Gson factory before combining them.
   * starApiService() and retrofitAuthed() both read this same Retrofit.
   */
  private Retrofit retrofitDefault() {
    Object localInstance = retrofitDefault;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = retrofitDefault;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = GsonRetrofitProvider.provideGsonRetrofit(networkModule, okHttpClientWithLogging(), gsonConverterFactory());
          retrofitDefault = dagger.internal.DoubleCheck.reentrantCheck(retrofitDefault, localInstance);
        }
      }
    }
    return (Retrofit) localInstance;
  }

  /**
   * Nothing caches this client. It is only called while retrofitAuthed() creates its Retrofit, and
   * that step stops running once a Retrofit is stored, so repeated API-service lookups do not
   * rebuild it.
   */
  private okhttp3.OkHttpClient okHttpClientAuthedProvider() {
    return CertifiedHttpClientProvider.provideCertifiedHttpClient(networkModule, okHttpClientWithLogging(), okHttpClientAuthed());
  }

  /**
   * Worked chain on a fresh component: retrofitDefault() builds the logging client and Gson
   * factory, then its Retrofit. Next, okHttpClientAuthedProvider() takes that same logging client
   * and the interceptor, which first builds appDataManager(). RetrofitProvider then combines the
   * default Retrofit with the certified client.
   */
  private Retrofit retrofitAuthed() {
    Object localInstance = retrofitAuthed;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = retrofitAuthed;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = RetrofitProvider.provideRetrofit(networkModule, retrofitDefault(), okHttpClientAuthedProvider());
          retrofitAuthed = dagger.internal.DoubleCheck.reentrantCheck(retrofitAuthed, localInstance);
        }
      }
    }
    return (Retrofit) localInstance;
  }

  /**
   * Read by DeeplinkRepository and by every MultiGameViewModel, so both share one service object.
   */
  private CardApiService cardApiService() {
    Object localInstance = cardApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = cardApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = CardApiServiceProvider.provideCardApiService(networkModule, retrofitAuthed());
          cardApiService = dagger.internal.DoubleCheck.reentrantCheck(cardApiService, localInstance);
        }
      }
    }
    return (CardApiService) localInstance;
  }

  /**
   * Needs the card service and the account manager. The first deep link navigator built in any
   * activity can therefore trigger creation of the whole authed network stack.
   */
  private DeeplinkRepository deeplinkRouter() {
    Object localInstance = deeplinkRouter;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = deeplinkRouter;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new DeeplinkRepository(cardApiService(), appDataManager());
          deeplinkRouter = dagger.internal.DoubleCheck.reentrantCheck(deeplinkRouter, localInstance);
        }
      }
    }
    return (DeeplinkRepository) localInstance;
  }

  /**
   * Also built on appDataManager(). Every activity's DeeplinkNavigator receives this one tracker.
   */
  private DeeplinkTracker deeplinkFactory() {
    Object localInstance = deeplinkFactory;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = deeplinkFactory;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new DeeplinkTracker(appDataManager());
          deeplinkFactory = dagger.internal.DoubleCheck.reentrantCheck(deeplinkFactory, localInstance);
        }
      }
    }
    return (DeeplinkTracker) localInstance;
  }

  /**
   * Read by myTuneRepository() and by every SearchRepository, so MyTune calls share one Retrofit
   * service.
   */
  private MyTuneApiService myTuneApiService() {
    Object localInstance = myTuneApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = myTuneApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = MyTuneApiServiceProvider.provideMyTuneApiService(networkModule, retrofitAuthed());
          myTuneApiService = dagger.internal.DoubleCheck.reentrantCheck(myTuneApiService, localInstance);
        }
      }
    }
    return (MyTuneApiService) localInstance;
  }

  private MyTuneDatabase myTuneDatabase() {
    Object localInstance = myTuneDatabase;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = myTuneDatabase;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = MyTuneDatabaseProvider.provideMyTuneDatabase(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          myTuneDatabase = dagger.internal.DoubleCheck.reentrantCheck(myTuneDatabase, localInstance);
        }
      }
    }
    return (MyTuneDatabase) localInstance;
  }

  /**
   * Depends on myTuneDatabase(), which is created on the first call if needed.
   * MyTuneFavoriteViewModel takes this DAO directly instead of going through myTuneRepository().
   */
  private mm.cws.telenor.app.mytune.data.db.MyTuneSongDao myTuneDao() {
    Object localInstance = myTuneDao;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = myTuneDao;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = MyTuneDaoProvider.provideMyTuneDao(appModule, myTuneDatabase());
          myTuneDao = dagger.internal.DoubleCheck.reentrantCheck(myTuneDao, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.mytune.data.db.MyTuneSongDao) localInstance;
  }

  /**
   * Combines the network service and the local DAO. The BuySong, DefaultConfig, MyAccount,
   * MyTuneHome, ServiceStatus, SongDetails and TuneForYou view models all share this instance.
   */
  private MyTuneRepository myTuneRepository() {
    Object localInstance = myTuneRepository;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = myTuneRepository;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new MyTuneRepository(myTuneApiService(), myTuneDao());
          myTuneRepository = dagger.internal.DoubleCheck.reentrantCheck(myTuneRepository, localInstance);
        }
      }
    }
    return (MyTuneRepository) localInstance;
  }

  private GoldenFarmApiService goldenFarmApiService() {
    Object localInstance = goldenFarmApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = goldenFarmApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = GoldenFarmApiServiceProvider.provideGoldenFarmApiService(networkModule, retrofitAuthed());
          goldenFarmApiService = dagger.internal.DoubleCheck.reentrantCheck(goldenFarmApiService, localInstance);
        }
      }
    }
    return (GoldenFarmApiService) localInstance;
  }

  private AppDatabase appDatabase() {
    Object localInstance = appDatabase;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = appDatabase;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = AppDatabaseProvider.provideAppDatabase(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          appDatabase = dagger.internal.DoubleCheck.reentrantCheck(appDatabase, localInstance);
        }
      }
    }
    return (AppDatabase) localInstance;
  }

  /**
   * GoldenFarmRepository is the only caller here. Its first call opens appDatabase() through
   * AppDaoProvider.
   */
  private GoldenFarmHistoryDao cacheDao() {
    Object localInstance = cacheDao;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = cacheDao;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = AppDaoProvider.provideAppDao(appModule, appDatabase());
          cacheDao = dagger.internal.DoubleCheck.reentrantCheck(cacheDao, localInstance);
        }
      }
    }
    return (GoldenFarmHistoryDao) localInstance;
  }

  /**
   * The first call can build the golden farm API service, the database and DAO, and the account
   * manager. Both golden farm view models then share the result.
   */
  private GoldenFarmRepository goldenFarmRepository() {
    Object localInstance = goldenFarmRepository;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = goldenFarmRepository;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new GoldenFarmRepository(goldenFarmApiService(), cacheDao(), appDataManager());
          goldenFarmRepository = dagger.internal.DoubleCheck.reentrantCheck(goldenFarmRepository, localInstance);
        }
      }
    }
    return (GoldenFarmRepository) localInstance;
  }

  private HomeBalanceApiService homeBalanceApiService() {
    Object localInstance = homeBalanceApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = homeBalanceApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = HomeBalanceApiServiceProvider.provideHomeBalanceApiService(networkModule, retrofitAuthed());
          homeBalanceApiService = dagger.internal.DoubleCheck.reentrantCheck(homeBalanceApiService, localInstance);
        }
      }
    }
    return (HomeBalanceApiService) localInstance;
  }

  /**
   * HomeViewModel is the only reader, and it gets this same repository every time a new
   * HomeViewModel is built.
   */
  private HomeBalanceRepository homeBalanceRepository() {
    Object localInstance = homeBalanceRepository;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = homeBalanceRepository;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new HomeBalanceRepository(homeBalanceApiService());
          homeBalanceRepository = dagger.internal.DoubleCheck.reentrantCheck(homeBalanceRepository, localInstance);
        }
      }
    }
    return (HomeBalanceRepository) localInstance;
  }

  /**
   * Built on retrofitDefault rather than retrofitAuthed, so creating it never calls
   * InterceptorProvider or appDataManager().
   */
  private StarApiService starApiService() {
    Object localInstance = starApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = starApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = StarApiServiceProvider.provideStarApiService(networkModule, retrofitDefault());
          starApiService = dagger.internal.DoubleCheck.reentrantCheck(starApiService, localInstance);
        }
      }
    }
    return (StarApiService) localInstance;
  }

  private StarPointDatabase starPointDatabase() {
    Object localInstance = starPointDatabase;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = starPointDatabase;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = StarPointDatabaseProvider.provideStarPointDatabase(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          starPointDatabase = dagger.internal.DoubleCheck.reentrantCheck(starPointDatabase, localInstance);
        }
      }
    }
    return (StarPointDatabase) localInstance;
  }

  /**
   * Opens starPointDatabase() on first use and returns its favorite DAO.
   */
  private StarPointFavoriteDao starRepository() {
    Object localInstance = starRepository;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = starRepository;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = StarPointDaoProvider.provideStarPointDao(appModule, starPointDatabase());
          starRepository = dagger.internal.DoubleCheck.reentrantCheck(starRepository, localInstance);
        }
      }
    }
    return (StarPointFavoriteDao) localInstance;
  }

  private TPayApiService tpayApiService() {
    Object localInstance = tpayApiService;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = tpayApiService;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = TPayApiServiceProvider.provideTPayApiService(networkModule, retrofitAuthed());
          tpayApiService = dagger.internal.DoubleCheck.reentrantCheck(tpayApiService, localInstance);
        }
      }
    }
    return (TPayApiService) localInstance;
  }

  /**
   * Wraps the TPay API service, which sits on the authed Retrofit. TPayViewModel is the only
   * consumer.
   */
  private mm.cws.telenor.app.tpay.data.TPayRepository tpayRepository() {
    Object localInstance = tpayRepository;
    if (localInstance instanceof dagger.internal.MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = tpayRepository;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          localInstance = new mm.cws.telenor.app.tpay.data.TPayRepository(tpayApiService());
          tpayRepository = dagger.internal.DoubleCheck.reentrantCheck(tpayRepository, localInstance);
        }
      }
    }
    return (mm.cws.telenor.app.tpay.data.TPayRepository) localInstance;
  }

  /**
   * Each setter receives the cached singleton, so injecting the same MvpApp twice sets the same
   * three objects again rather than new ones.
   */
  private MvpApp injectMvpApp(MvpApp instance) {
    MvpAppFieldSetters.setAppModel(instance, appDataManager());
    MvpAppFieldSetters.setFirebaseAnalytics(instance, firebaseAnalytics());
    MvpAppFieldSetters.setFacebookSdk(instance, facebookLogger());
    return instance;
  }

  /**
   * Only contextModule can be set from outside. The other three fields stay null until build()
   * fills them with new default module instances.
   */
  public static final class AppComponentBuilder {
    private AnalyticsProvider analyticsProvider;

    private dagger.hilt.android.internal.modules.ApplicationContextModule contextModule;

    private AppModule appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    /**
     * checkNotNull throws on a null argument, so this method never leaves the field null. A second
     * call replaces the stored module.
     */
    public AppComponentBuilder contextModule(dagger.hilt.android.internal.modules.ApplicationContextModule contextModule) {
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A second build() on the same builder reuses the module objects filled in by the first call
     * but returns a separate component with empty caches.
     */
    public BaseMvpSupport build() {
      if (analyticsProvider == null) {
        analyticsProvider = new AnalyticsProvider();
      }
      // Throws IllegalStateException if contextModule() was never called, before any component is
      // created.
      dagger.internal.Preconditions.checkBuilderRequirement(contextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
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
   * Each build() call makes a new retained component tied to the same app component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    /**
     * Every retained component this builder makes shares this one app component.
     */
    private final AppComponentImpl appComponentImpl;

    @Override
    public BaseMvpDelegate build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Holds a single retained lifecycle object and passes the app component and itself down to
   * activity and view model builders. It caches nothing else.
   */
  private static final class ActivityRetainedComponentImpl extends BaseMvpDelegate {
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private volatile Object singletonHolder = new dagger.internal.MemoizedSentinel();

    private final AppComponentImpl appComponentImpl;

    /**
     * Same double-checked pattern as the app-wide accessors, but the object is created by a
     * no-argument Hilt factory and returned without a cast.
     */
    private Object singletonHolder() {
      Object localInstance = singletonHolder;
      if (localInstance instanceof dagger.internal.MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = singletonHolder;
          if (localInstance instanceof dagger.internal.MemoizedSentinel) {
            localInstance = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            singletonHolder = dagger.internal.DoubleCheck.reentrantCheck(singletonHolder, localInstance);
          }
        }
      }
      return localInstance;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cached object comes from Hilt's retained lifecycle factory, so the cast holds, and
      // every call on this retained component returns the same lifecycle.
      return (dagger.hilt.android.ActivityRetainedLifecycle) singletonHolder();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder each call; the builder carries no activity until activity() is called.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Private, so instances come only from ActivityRetainedComponentBuilder.build().
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      /**
       * Null until activity() is called. build() checks it before any component is made.
       */
      private Activity activity;

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Stores the activity for the next build() call. Calling activity() again replaces it before the
       * component is built.
       */
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * Call activity() first: the activity field starts null, and build() hands that field to the new
       * component.
       */
      @Override
      public mm.cws.telenor.app.mvp.BaseMvpView build() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
      }

      private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }
    }

    /**
     * Per-activity scope. It caches a DeeplinkNavigator, an InAppUpdateManager and a
     * PaymentGateway, each tied to the activity passed to the builder. Fragments and view models
     * in this activity get these same instances, while another activity's component makes its own.
     */
    private static final class ActivityComponentImpl extends BaseMvpView {
      private final ActivityComponentImpl activityComponentImpl = this;

      /**
       * Holds the InAppUpdateManager returned by dashboardNavigator().
       */
      private volatile Object dashboardNavigatorCache = new dagger.internal.MemoizedSentinel();

      /**
       * Holds the DeeplinkNavigator returned by deeplinkHandlerHolder().
       */
      private volatile Object deeplinkHandlerCache = new dagger.internal.MemoizedSentinel();

      /**
       * Holds the PaymentGateway returned by tpayServiceHolder().
       */
      private volatile Object tpayServiceCache = new dagger.internal.MemoizedSentinel();

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final Activity activity;

      /**
       * Combines this activity with the three app-wide deep link objects. For example,
       * AccountFragment and HomeFragment hosted by the same activity both receive this one
       * navigator, because fragment components call back into this cached accessor.
       */
      private DeeplinkNavigator deeplinkHandlerHolder() {
        Object localInstance = deeplinkHandlerCache;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          synchronized (localInstance) {
            localInstance = deeplinkHandlerCache;
            if (localInstance instanceof dagger.internal.MemoizedSentinel) {
              localInstance = new DeeplinkNavigator(activity, appComponentImpl.deeplinkHandler(), appComponentImpl.deeplinkRouter(), appComponentImpl.deeplinkFactory());
              deeplinkHandlerCache = dagger.internal.DoubleCheck.reentrantCheck(deeplinkHandlerCache, localInstance);
            }
          }
        }
        return (DeeplinkNavigator) localInstance;
      }

      /**
       * Built from the activity and appDataManager(). BaseDashboardActivity,
       * DashboardMainActivity, DeeplinkActivity and HelpFragment all receive it.
       */
      private InAppUpdateManager dashboardNavigator() {
        Object localInstance = dashboardNavigatorCache;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          synchronized (localInstance) {
            localInstance = dashboardNavigatorCache;
            if (localInstance instanceof dagger.internal.MemoizedSentinel) {
              localInstance = new InAppUpdateManager(activity, appComponentImpl.appDataManager());
              dashboardNavigatorCache = dagger.internal.DoubleCheck.reentrantCheck(dashboardNavigatorCache, localInstance);
            }
          }
        }
        return (InAppUpdateManager) localInstance;
      }

      /**
       * Sets only the InAppUpdateManager. No deep link or payment object is created for this type.
       */
      private BaseDashboardActivity injectBaseDashboardActivity(BaseDashboardActivity instance) {
        ActivityStateInjector.injectAppState(instance, dashboardNavigator());
        return instance;
      }

      /**
       * Sets the same InAppUpdateManager as the base dashboard path, then the payment gateway. The
       * first call creates the gateway and its TPay client for this activity.
       */
      private DashboardMainActivity injectDashboardMainActivity(DashboardMainActivity instance) {
        ActivityStateInjector.injectAppState(instance, dashboardNavigator());
        DashboardPaymentSetter.setPayment(instance, tpayServiceHolder());
        return instance;
      }

      /**
       * Creating the navigator here can, on first use in the component tree, reach
       * cardApiService() and build the authed Retrofit.
       */
      private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
        ActivityStateInjector.injectAppState(instance, dashboardNavigator());
        DeeplinkActivityHelper.injectRouter(instance, deeplinkHandlerHolder());
        return instance;
      }

      /**
       * Only the deep link navigator is set. No InAppUpdateManager is created for this activity
       * type.
       */
      private PackWithAddOnActivity injectPackWithAddOnActivity(PackWithAddOnActivity instance) {
        PackWithAddOnActivityFieldInjector.setDeepLinkRouter(instance, deeplinkHandlerHolder());
        return instance;
      }

      /**
       * TopUpFragment, TPayFragment and DashboardMainActivity in the same activity share this
       * gateway.
       */
      private mm.cws.telenor.app.tpay.PaymentGateway tpayServiceHolder() {
        Object localInstance = tpayServiceCache;
        if (localInstance instanceof dagger.internal.MemoizedSentinel) {
          synchronized (localInstance) {
            localInstance = tpayServiceCache;
            if (localInstance instanceof dagger.internal.MemoizedSentinel) {
              localInstance = new mm.cws.telenor.app.tpay.PaymentGateway(activity, tpayConfigProvider());
              tpayServiceCache = dagger.internal.DoubleCheck.reentrantCheck(tpayServiceCache, localInstance);
            }
          }
        }
        return (mm.cws.telenor.app.tpay.PaymentGateway) localInstance;
      }

      /**
       * Not cached. It is only called inside tpayServiceHolder()'s creation step, so each gateway
       * gets its own client built from this activity.
       */
      private com.fenbera.sdk.TPayClient tpayConfigProvider() {
        return TPayClientProvider.provideTPayClient(activity);
      }

      /**
       * Each call builds a new ViewModelComponentBuilder. View model keys come from getViewModelKeys(), and the
       * context from contextModule.
       */
      @Override
      public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The Application comes from the same contextModule that supplies the app-wide context.
        // Fragment components reach this method too, so they also get a new factory and a new view
        // model builder on each call.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.contextModule), getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
      }

      @Override
      public void inject(DeeplinkActivity arg0) {
        injectDeeplinkActivity(arg0);
      }

      /**
       * Only the InAppUpdateManager is set. A DashboardMainActivity passed to bindActivity() gets
       * the payment gateway as well.
       */
      @Override
      public void injectActivity(BaseDashboardActivity arg0) {
        injectBaseDashboardActivity(arg0);
      }

      @Override
      public void bindActivity(DashboardMainActivity arg0) {
        injectDashboardMainActivity(arg0);
      }

      // Keys of the view models this activity can create.
      @Override
      public Set<String> getViewModelKeys() {
        // Six leading arguments plus twelve in the array give eighteen keys. That is one for each
        // entry of the view model map in ViewModelComponentImpl.getHiltViewModelMap(), so both lists change
        // together.
        return com.google.common.collect.ImmutableSet.of(BuySongViewModelKeyProvider.getViewModelKey(), CategoryViewModelKeyProvider.getViewModelKey(),
            DefaultConfigViewModelKey.getClassKey(), GoldenFarmLandingViewModelKey.viewModelKey(),
            GoldenFarmRewardsViewModelKey.viewModelKey(), HomeViewModelKey.HomeViewModel(),
            new String[]{MultiGameViewModelKey.getKey(), MyAccountViewModelKey.getClassKey(),
            FavoriteViewModelKey.getViewModelKey(), mm.cws.telenor.app.mytune.home.HomeViewModelKey.getViewModelKey(),
            MyTuneViewModelKey.getClassKey(), SearchViewModelKey.getViewModelKey(),
            ServiceStatusViewModelKey.getClassKey(), SongDetailsViewModelKey.getViewModelKey(),
            StarStatusViewModelKey.provide(), StarViewModelKey.provide(),
            TPayViewModelKey.provide(), TuneForYouViewModelKey.getViewModelKey()});
      }

      /**
       * Forwards to injectPackWithAddOnActivity(), which sets only the deep link navigator.
       */
      @Override
      public void inject(PackWithAddOnActivity arg0) {
        injectPackWithAddOnActivity(arg0);
      }

      /**
       * A new builder per call; each build() on it creates a separate ViewModelComponentImpl with its
       * own SearchRepository cache.
       */
      @Override
      public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
      }

      /**
       * Each fragment component built from the returned builder points back to this activity
       * component. That is how fragments read the cached navigator and gateway.
       */
      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      /**
       * Private, so instances come only from ActivityComponentBuilder.build(), which has checked
       * that activity is not null.
       */
      private ActivityComponentImpl(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activity = activity;
      }

      /**
       * No members are set for BaseActivity. The StarActivity and GoldenFarmGameActivity methods
       * below are empty too, so injecting any of these three creates no object.
       */
      @Override
      public void injectActivity(BaseActivity arg0) {
      }

      @Override
      public void injectStarActivity(StarActivity arg0) {
      }

      @Override
      public void inject(GoldenFarmGameActivity arg0) {
      }

      /**
       * savedStateHandle has no default and must be set through savedStateHandle() before build().
       */
      private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public BaseMvpListener build() {
          // build() is only valid after savedStateHandle(handle); the handle field starts null.
          dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          // Each call makes a new component with a fresh SearchRepository field, even if the same
          // builder is reused with the same handle.
          return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          // checkNotNull rejects null, and a later call replaces the stored handle before build().
          this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
          return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
      }

      /**
       * Created once per view model builder build() call. All eighteen provider fields start null and
       * are filled on first request.
       */
      private static final class ViewModelComponentImpl extends BaseMvpListener {
        /**
         * Each provider field stays null until its accessor first runs. That check has no lock, so
         * two threads may each create a SwitchingProvider and the later write wins. Either
         * provider builds the same view model type, since it keeps only its id and the component
         * references.
         */
        private volatile javax.inject.Provider<BuySongViewModel> buySongViewModelProvider;

        private volatile javax.inject.Provider<CategoryViewModel> categoryViewModelProvider;

        private volatile javax.inject.Provider<DefaultConfigViewModel> defaultConfigViewModelProvider;

        private volatile javax.inject.Provider<GoldenFarmLandingViewModel> goldenFarmLandingViewModelProvider;

        private volatile javax.inject.Provider<GoldenFarmRewardsViewModel> goldenFarmRewardsViewModelProvider;

        private volatile javax.inject.Provider<HomeViewModel> homeViewModelProvider;

        private volatile javax.inject.Provider<MultiGameViewModel> multiGameViewModelProvider;

        private volatile javax.inject.Provider<MyAccountViewModel> myAccountViewModelProvider;

        private volatile javax.inject.Provider<MyTuneFavoriteViewModel> myTuneFavoriteViewModelProvider;

        private volatile javax.inject.Provider<MyTuneHomeViewModel> myTuneHomeViewModelProvider;

        private volatile javax.inject.Provider<MyTuneViewModel> myTuneViewModelProvider;

        private volatile javax.inject.Provider<SearchViewModel> searchViewModelProvider;

        private volatile javax.inject.Provider<ServiceStatusViewModel> serviceStatusViewModelProvider;

        private volatile javax.inject.Provider<SongDetailsViewModel> songDetailsViewModelProvider;

        private volatile javax.inject.Provider<StarStatusViewModel> starStatusViewModelProvider;

        private volatile javax.inject.Provider<StarViewModel> starViewModelProvider;

        private volatile javax.inject.Provider<TPayViewModel> tPayViewModelProvider;

        private volatile javax.inject.Provider<TuneForYouViewModel> tuneForYouViewModelProvider;

        private final ViewModelComponentImpl viewModelComponentImpl = this;

        /**
         * Holds this component's SearchRepository after its first creation, using the same
         * sentinel pattern as the app-wide fields.
         */
        private volatile Object viewModelLock = new dagger.internal.MemoizedSentinel();

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Built fresh on each call. The home balance repository and account manager inside it are
         * the shared app-wide instances.
         */
        private HomeViewModel homeViewModel() {
          return new HomeViewModel(appComponentImpl.homeBalanceRepository(), appComponentImpl.appDataManager());
        }

        private javax.inject.Provider<HomeViewModel> homeViewModelProvider() {
          javax.inject.Provider<HomeViewModel> provider = homeViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            homeViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Each MultiGameViewModel gets the app-wide card service, the same one DeeplinkRepository
         * uses.
         */
        private MultiGameViewModel multiGameViewModel() {
          return new MultiGameViewModel(appComponentImpl.cardApiService());
        }

        private javax.inject.Provider<MultiGameViewModel> multiGameViewModelProvider() {
          javax.inject.Provider<MultiGameViewModel> provider = multiGameViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            multiGameViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * A new view model each call, wrapping the shared myTuneRepository().
         */
        private MyAccountViewModel myAccountViewModel() {
          return new MyAccountViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<MyAccountViewModel> myAccountViewModelProvider() {
          javax.inject.Provider<MyAccountViewModel> provider = myAccountViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            myAccountViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Takes the DAO directly rather than the repository, so favorites are read without
         * building the MyTune API service.
         */
        private MyTuneFavoriteViewModel myTuneFavoriteViewModel() {
          return new MyTuneFavoriteViewModel(appComponentImpl.myTuneDao());
        }

        private javax.inject.Provider<MyTuneFavoriteViewModel> myTuneFavoriteViewModelProvider() {
          javax.inject.Provider<MyTuneFavoriteViewModel> provider = myTuneFavoriteViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            myTuneFavoriteViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * A new view model each call, around the shared MyTune repository.
         */
        private MyTuneHomeViewModel myTuneHomeViewModel() {
          return new MyTuneHomeViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<MyTuneHomeViewModel> myTuneHomeViewModelProvider() {
          javax.inject.Provider<MyTuneHomeViewModel> provider = myTuneHomeViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            myTuneHomeViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * No builder method exists for MyTuneViewModel. Case 10 in get() calls its no-argument
         * constructor directly.
         */
        private javax.inject.Provider<MyTuneViewModel> myTuneViewModelProvider() {
          javax.inject.Provider<MyTuneViewModel> provider = myTuneViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            myTuneViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * The repository wraps the app-wide MyTune API service, so all search repositories share
         * one service object, while each view model component keeps its own repository.
         */
        private SearchRepository searchRepository() {
          Object localInstance = viewModelLock;
          if (localInstance instanceof dagger.internal.MemoizedSentinel) {
            synchronized (localInstance) {
              localInstance = viewModelLock;
              if (localInstance instanceof dagger.internal.MemoizedSentinel) {
                localInstance = new SearchRepository(appComponentImpl.myTuneApiService());
                viewModelLock = dagger.internal.DoubleCheck.reentrantCheck(viewModelLock, localInstance);
              }
            }
          }
          return (SearchRepository) localInstance;
        }

        /**
         * Every SearchViewModel from this component receives the same cached SearchRepository. A
         * component from another builder call gets a different one.
         */
        private SearchViewModel searchViewModel() {
          return new SearchViewModel(searchRepository());
        }

        private javax.inject.Provider<SearchViewModel> searchViewModelProvider() {
          javax.inject.Provider<SearchViewModel> provider = searchViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            searchViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Same shared repository as the other MyTune view models. Only the view model object is
         * new on each call.
         */
        private ServiceStatusViewModel serviceStatusViewModel() {
          return new ServiceStatusViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<ServiceStatusViewModel> serviceStatusViewModelProvider() {
          javax.inject.Provider<ServiceStatusViewModel> provider = serviceStatusViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            serviceStatusViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * A new view model each call over the shared MyTune repository.
         */
        private SongDetailsViewModel songDetailsViewModel() {
          return new SongDetailsViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<SongDetailsViewModel> songDetailsViewModelProvider() {
          javax.inject.Provider<SongDetailsViewModel> provider = songDetailsViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            songDetailsViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Uses the star API service built on retrofitDefault, so this view model needs neither the
         * interceptor nor the account manager.
         */
        private StarStatusViewModel starStatusViewModel() {
          return new StarStatusViewModel(appComponentImpl.starApiService());
        }

        private javax.inject.Provider<StarStatusViewModel> starStatusViewModelProvider() {
          javax.inject.Provider<StarStatusViewModel> provider = starStatusViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            starStatusViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Receives the application context, the star API service and the star favorite DAO. The
         * first call can open the star database.
         */
        private StarViewModel starViewModel() {
          return new StarViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextModule), appComponentImpl.starApiService(), appComponentImpl.starRepository());
        }

        private javax.inject.Provider<StarViewModel> starViewModelProvider() {
          javax.inject.Provider<StarViewModel> provider = starViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            starViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * The first call can build the TPay repository, its API service and the authed Retrofit.
         */
        private TPayViewModel tpayViewModel() {
          return new TPayViewModel(appComponentImpl.tpayRepository());
        }

        private javax.inject.Provider<TPayViewModel> tPayViewModelProvider() {
          javax.inject.Provider<TPayViewModel> provider = tPayViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            tPayViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * A new view model each call around the shared MyTune repository.
         */
        private TuneForYouViewModel tuneForYouViewModel() {
          return new TuneForYouViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<TuneForYouViewModel> tuneForYouViewModelProvider() {
          javax.inject.Provider<TuneForYouViewModel> provider = tuneForYouViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            tuneForYouViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * A new view model each call. Case 0 of SwitchingProvider.get() calls this method.
         */
        private BuySongViewModel buySongViewModel() {
          return new BuySongViewModel(appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<BuySongViewModel> buySongViewModelProvider() {
          javax.inject.Provider<BuySongViewModel> provider = buySongViewModelProvider;
          if (provider == null) {
            // getHiltViewModelMap() calls every provider accessor while building its map, so all
            // eighteen provider fields are set after that method first runs.
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            buySongViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * CategoryViewModel has no dependencies, so case 1 constructs it directly and no builder
         * method exists here.
         */
        private javax.inject.Provider<CategoryViewModel> categoryViewModelProvider() {
          javax.inject.Provider<CategoryViewModel> provider = categoryViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            categoryViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Gets the application context and the shared MyTune repository.
         */
        private DefaultConfigViewModel defaultConfigViewModel() {
          return new DefaultConfigViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.contextModule), appComponentImpl.myTuneRepository());
        }

        private javax.inject.Provider<DefaultConfigViewModel> defaultConfigViewModelProvider() {
          javax.inject.Provider<DefaultConfigViewModel> provider = defaultConfigViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            defaultConfigViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Shares goldenFarmRepository() and appDataManager() with GoldenFarmRewardsViewModel. Only
         * the view model object is new.
         */
        private GoldenFarmLandingViewModel goldenFarmLandingViewModel() {
          return new GoldenFarmLandingViewModel(appComponentImpl.goldenFarmRepository(), appComponentImpl.appDataManager());
        }

        private javax.inject.Provider<GoldenFarmLandingViewModel> goldenFarmLandingViewModelProvider() {
          javax.inject.Provider<GoldenFarmLandingViewModel> provider = goldenFarmLandingViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            goldenFarmLandingViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Same two shared dependencies as the landing view model.
         */
        private GoldenFarmRewardsViewModel goldenFarmRewardsViewModel() {
          return new GoldenFarmRewardsViewModel(appComponentImpl.goldenFarmRepository(), appComponentImpl.appDataManager());
        }

        private javax.inject.Provider<GoldenFarmRewardsViewModel> goldenFarmRewardsViewModelProvider() {
          javax.inject.Provider<GoldenFarmRewardsViewModel> provider = goldenFarmRewardsViewModelProvider;
          if (provider == null) {
            provider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            goldenFarmRewardsViewModelProvider = provider;
          }
          return provider;
        }

        /**
         * Each call builds a new ImmutableMap but reuses the provider objects cached in the
         * fields, so two maps from one component hold the same providers.
         */
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
          // Keys are fully qualified class names and must match the view model classes exactly, or
          // lookup by class name finds no provider. The capacity 18 equals the number of entries,
          // 0 through 17, one per SwitchingProvider id. Adding a view model means a new key here,
          // a new id, a new case in SwitchingProvider.get, and a new entry in getViewModelKeys().
          return com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(18).put("mm.cws.telenor.app.mytune.buy.BuySongViewModel", ((javax.inject.Provider) buySongViewModelProvider())).put("mm.cws.telenor.app.mytune.category.CategoryViewModel", ((javax.inject.Provider) categoryViewModelProvider())).put("mm.cws.telenor.app.mytune.account.DefaultConfigViewModel", ((javax.inject.Provider) defaultConfigViewModelProvider())).put("mm.cws.telenor.app.game.goldenfarm.landing.GoldenFarmLandingViewModel", ((javax.inject.Provider) goldenFarmLandingViewModelProvider())).put("mm.cws.telenor.app.game.goldenfarm.rewards.GoldenFarmRewardsViewModel", ((javax.inject.Provider) goldenFarmRewardsViewModelProvider())).put("mm.cws.telenor.app.home.HomeViewModel", ((javax.inject.Provider) homeViewModelProvider())).put("mm.cws.telenor.app.multigame.MultiGameViewModel", ((javax.inject.Provider) multiGameViewModelProvider())).put("mm.cws.telenor.app.mytune.account.MyAccountViewModel", ((javax.inject.Provider) myAccountViewModelProvider())).put("mm.cws.telenor.app.mytune.favorite.MyTuneFavoriteViewModel", ((javax.inject.Provider) myTuneFavoriteViewModelProvider())).put("mm.cws.telenor.app.mytune.home.MyTuneHomeViewModel", ((javax.inject.Provider) myTuneHomeViewModelProvider())).put("mm.cws.telenor.app.mytune.MyTuneViewModel", ((javax.inject.Provider) myTuneViewModelProvider())).put("mm.cws.telenor.app.mytune.search.SearchViewModel", ((javax.inject.Provider) searchViewModelProvider())).put("mm.cws.telenor.app.mytune.ServiceStatusViewModel", ((javax.inject.Provider) serviceStatusViewModelProvider())).put("mm.cws.telenor.app.mytune.details.SongDetailsViewModel", ((javax.inject.Provider) songDetailsViewModelProvider())).put("mm.cws.telenor.app.star.viewModel.StarStatusViewModel", ((javax.inject.Provider) starStatusViewModelProvider())).put("mm.cws.telenor.app.star.viewModel.StarViewModel", ((javax.inject.Provider) starViewModelProvider())).put("mm.cws.telenor.app.tpay.TPayViewModel", ((javax.inject.Provider) tPayViewModelProvider())).put("mm.cws.telenor.app.mytune.tuneforyou.TuneForYouViewModel", ((javax.inject.Provider) tuneForYouViewModelProvider())).build();
        }

        /**
         * Private, so instances come only from ViewModelComponentBuilder.build(), which has
         * checked the handle.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * One class serves all eighteen view model providers. The int id decides which builder
         * method get() calls, and the stored component references let it reach those private
         * methods.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
          private final AppComponentImpl appComponentImpl;

          private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

          private final ViewModelComponentImpl viewModelComponentImpl;

          /**
           * Valid ids run from 0 through 17. For example, a provider made with id 16 returns
           * tpayViewModel(), which reads tpayRepository() and, on its first use, tpayApiService()
           * and retrofitAuthed().
           */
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
            // passed in. The map in getHiltViewModelMap() relies on that pairing: key "...HomeViewModel" holds the
            // provider made with id 5, and case 5 builds HomeViewModel. Renumbering one side
            // without the other makes a key build the wrong view model, and the cast to T still
            // compiles.
            switch (id) {
              case 0: // mm.cws.telenor.app.mytune.buy.BuySongViewModel 
              return (T) viewModelComponentImpl.buySongViewModel();

              case 1: // mm.cws.telenor.app.mytune.category.CategoryViewModel 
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
              // Like case 1, no dependencies are passed. Every get() returns a new
              // MyTuneViewModel.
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

              // Reached only for an id outside 0 to 17. Every provider accessor above passes one
              // of those values.
              default: throw new AssertionError(id);
            }
          }
        }
      }

      /**
       * fragment(fragment) must come before build(); the fragment field starts null.
       */
      private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        /**
         * Null until fragment() is called. build() checks it before creating the component.
         */
        private Fragment fragment;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public BaseMvpScreen build() {
          dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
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
       * Caches nothing itself. Every object it injects comes from the app component's singletons
       * or the activity component's per-activity caches, so fragments hosted by one activity share
       * those instances.
       */
      private static final class FragmentComponentImpl extends BaseMvpScreen {
        private final FragmentComponentImpl fragmentComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        /**
         * Sets only the activity's cached deep link navigator.
         */
        private AccountFragment injectAccountFragment(AccountFragment instance) {
          DeepLinkBinder.bindDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Gets the app-wide account manager and this activity's navigator. Both are cached, so
         * reopening the dialog in the same activity reuses them.
         */
        private BuySongDialogFragment injectBuySongDialogFragment(
            BuySongDialogFragment instance) {
          BuySongDialogFragmentSetters.setMvpModel(instance, appComponentImpl.appDataManager());
          BuySongDialogFragmentSetters.setDeepLinkRouter(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator.
         */
        private CBInsuranceFragment injectCBInsuranceFragment(CBInsuranceFragment instance) {
          CBInsuranceFragmentHelper.setNavigator(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Sets four fields. On first use in the component tree, this can create the Firebase and
         * Facebook loggers, the account manager and, through the navigator, the authed network
         * stack. Later fragments reuse all four.
         */
        private CardRedesignFragment injectCardRedesignFragment(CardRedesignFragment instance) {
          CardRedesignFieldInjector.injectFirebaseAnalytics(instance, appComponentImpl.firebaseAnalytics());
          CardRedesignFieldInjector.injectAppEventsLogger(instance, appComponentImpl.facebookLogger());
          CardRedesignFieldInjector.injectDataManager(instance, appComponentImpl.appDataManager());
          CardRedesignFieldInjector.injectDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Gets the same account manager and navigator that the golden farm view models and other
         * fragments in this activity use.
         */
        private GoldenFarmLandingFragment injectGoldenFarmLandingFragment(
            GoldenFarmLandingFragment instance) {
          GoldenFarmLandingFragmentMembersInjector.injectDataManager(instance, appComponentImpl.appDataManager());
          GoldenFarmLandingFragmentMembersInjector.injectDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Only the account manager is set. No deep link navigator is created for this fragment.
         */
        private GoldenFarmRewardHistoryFragment injectGoldenFarmRewardHistoryFragment(
            GoldenFarmRewardHistoryFragment instance) {
          GoldenFarmRewardHistoryFragmentMembersInjector.injectDataManager(instance, appComponentImpl.appDataManager());
          return instance;
        }

        /**
         * Receives the activity's InAppUpdateManager, the same instance set on the dashboard and
         * deep link activities.
         */
        private HelpFragment injectHelpFragment(HelpFragment instance) {
          HelpFragmentFieldSetter.setHelpData(instance, activityComponentImpl.dashboardNavigator());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
          HomeFragmentFields.setDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * The suffix is needed because a private method with the override's name and parameter
         * type would clash with injectLoyaltyHomeFragment().
         */
        private LoyaltyHomeFragment injectLoyaltyHomeFragment2(LoyaltyHomeFragment instance) {
          LoyaltyHomeMembersInjector.setDeeplinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * setPresenter receives the app-wide account manager, not a MyTune object.
         */
        private MyTuneHomeFragment injectMyTuneHomeFragment(MyTuneHomeFragment instance) {
          mm.cws.telenor.app.mytune.home.MyTuneHomeFragmentSetters.setPresenter(instance, appComponentImpl.appDataManager());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator.
         */
        private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
          NotificationFragmentDeepLinks.setDeepLinkHandler(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Uses the field injector named for the add-on fragment. It sets the account manager, both
         * analytics loggers and the navigator, all of which are cached instances.
         */
        private PackPurchaseFragment injectPackPurchaseFragment(PackPurchaseFragment instance) {
          PackWithAddOnFragmentFieldInjector.setPurchaseModel(instance, appComponentImpl.appDataManager());
          PackWithAddOnFragmentFieldInjector.setAnalytics(instance, appComponentImpl.firebaseAnalytics());
          PackWithAddOnFragmentFieldInjector.setFacebookHelper(instance, appComponentImpl.facebookLogger());
          PackWithAddOnFragmentFieldInjector.setDeepLinkRouter(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator.
         */
        private ShopPacksSubFragment injectShopPacksSubFragment(ShopPacksSubFragment instance) {
          ShopPacksDeepLinkBinder.bind(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Receives the activity's PaymentGateway, the same one TopUpFragment and
         * DashboardMainActivity use in that activity.
         */
        private TPayFragment injectTPayFragment(TPayFragment instance) {
          TPayFragmentMembersInjector.injectPaymentGateway(instance, activityComponentImpl.tpayServiceHolder());
          return instance;
        }

        /**
         * This classroom fragment and the classroom2 one share a simple name. Each has its own
         * injector, but both receive the same navigator.
         */
        private TelenorClassroomFragment injectTelenorClassroomFragment(
            TelenorClassroomFragment instance) {
          TelenorClassroomFragmentDeepLinkInjector.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Fully qualified because the other fragment with this simple name is already imported,
         * and Java allows only one import per simple name.
         */
        private mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment injectTelenorClassroomFragment2(
            mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment instance) {
          mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragmentDeepLinkInjector.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator.
         */
        private TelenorWellnessFragment injectTelenorWellnessFragment(
            TelenorWellnessFragment instance) {
          TelenorWellnessFragmentDeepLinkInjector.injectDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Sets only the activity's deep link navigator, through the details fragment's own setter.
         */
        private ZayDetailsFragment injectZayDetailsFragment(ZayDetailsFragment instance) {
          ZayDetailsFragmentDeepLinkSetter.setDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Same navigator as ZayDetailsFragment, through a separate setter class.
         */
        private TelenorZayFragment injectTelenorZayFragment(TelenorZayFragment instance) {
          TelenorZayFragmentDeepLinkSetter.setDeepLink(instance, activityComponentImpl.deeplinkHandlerHolder());
          return instance;
        }

        /**
         * Shares the activity's payment gateway with TPayFragment. The first of them to be
         * injected triggers the gateway's creation.
         */
        private TopUpFragment injectTopUpFragment(TopUpFragment instance) {
          TopUpFragmentSetter.setPayment(instance, activityComponentImpl.tpayServiceHolder());
          return instance;
        }

        /**
         * ViewModelSetter.setModel receives the app-wide account manager.
         */
        private TransHistoryFragment injectTransHistoryFragment(TransHistoryFragment instance) {
          ViewModelSetter.setModel(instance, appComponentImpl.appDataManager());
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
         * No members are set for StarNearMeFragment. Like the other empty overrides below, calling
         * it neither creates nor reads any cached object.
         */
        @Override
        public void injectStarNearMeFragment(StarNearMeFragment arg0) {
        }

        @Override
        public void injectStarRewardsList(StarRewardsListFragment arg0) {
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
        public void injectStarMyFavoritesFragment(StarMyFavoritesFragment arg0) {
        }

        @Override
        public void injectStarPointFragment(StarPointActivityFragment arg0) {
        }

        /**
         * injectFragment is overloaded for AccountFragment and TopUpFragment. Java chooses the
         * overload from the argument's static type.
         */
        @Override
        public void injectFragment(AccountFragment arg0) {
          injectAccountFragment(arg0);
        }

        @Override
        public void inject(CBInsuranceFragment arg0) {
          injectCBInsuranceFragment(arg0);
        }

        /**
         * injectTarget is overloaded for both classroom fragments and the wellness fragment. The
         * argument's static type selects which injector runs.
         */
        @Override
        public void injectTarget(mm.cws.telenor.app.mvp.view.classroom2.TelenorClassroomFragment arg0) {
          injectTelenorClassroomFragment2(arg0);
        }

        @Override
        public void injectStarRewardDetailsFragment(StarRewardDetailsFragment arg0) {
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
        public void injectStarRewardCouponFragment(StarRewardCouponFragment arg0) {
        }

        @Override
        public void injectStarAllRewardsFragment(StarAllRewardsFragment arg0) {
        }

        @Override
        public void inject(TelenorZayFragment arg0) {
          injectTelenorZayFragment(arg0);
        }

        /**
         * Forwards to injectLoyaltyHomeFragment2(), which sets the activity's deep link navigator.
         */
        @Override
        public void injectLoyaltyHomeFragment(LoyaltyHomeFragment arg0) {
          injectLoyaltyHomeFragment2(arg0);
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
        public void injectCallerSettingsFragment(CallerSettingsFragment arg0) {
        }

        @Override
        public void inject(TuneListFragment arg0) {
        }

        @Override
        public void inject(SongDetailsDialogFragment arg0) {
        }

        @Override
        public void injectStarOnlyMeFragment(StarOnlyMeFragment arg0) {
        }

        @Override
        public void injectMyAccountFragment(MyAccountFragment arg0) {
        }

        @Override
        public void inject(SearchFragment arg0) {
        }

        /**
         * Empty. Unlike BaseDashboardActivity, a base dashboard fragment receives no
         * InAppUpdateManager here.
         */
        @Override
        public void bindFragment(BaseDashboardFragment arg0) {
        }

        @Override
        public void injectStarRewardsFragment(StarRewardsFragment arg0) {
        }

        @Override
        public void inject(ViewAllSongsFragment arg0) {
        }

        @Override
        public void injectDefaultConfigFragment(DefaultConfigFragment arg0) {
        }

        @Override
        public void injectStarTelenorRewardsFragment(StarTelenorRewardsFragment arg0) {
        }

        @Override
        public void injectStatusFragment(StarStatusFragment arg0) {
        }

        @Override
        public void injectTarget(TelenorWellnessFragment arg0) {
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
        public void injectMyAccountServiceFragment(MyAccountServiceFragment arg0) {
        }

        /**
         * Forwards to injectMyTuneHomeFragment(), which sets the account manager as the fragment's
         * presenter.
         */
        @Override
        public void inject(MyTuneHomeFragment arg0) {
          injectMyTuneHomeFragment(arg0);
        }

        @Override
        public void injectFragment(TopUpFragment arg0) {
          injectTopUpFragment(arg0);
        }

        @Override
        public void injectTarget(TelenorClassroomFragment arg0) {
          injectTelenorClassroomFragment(arg0);
        }

        @Override
        public void injectAddSpecialCallerIDFragment(AddSpecialCallerIDFragment arg0) {
        }

        /**
         * Forwards to the landing injector, which sets the account manager and the navigator.
         */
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
        public void injectCallerGroupFragment(CallerGroupFragment arg0) {
        }

        /**
         * Fragments reuse the activity's view model setup, so they see the same key set from getViewModelKeys().
         */
        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Private, so instances come only from FragmentComponentBuilder.build(), after the
         * fragment check has passed.
         */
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
