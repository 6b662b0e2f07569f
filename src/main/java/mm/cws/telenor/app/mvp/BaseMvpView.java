/*
 * Memberless abstract type that gathers Hilt's activity-level component contracts together with
 * the app's own activity injectors and builders, so one implementing class covers them all. Hilt's
 * ActivityComponent is written fully qualified because the app's own ActivityComponent is imported
 * under that simple name. Code that casts an activity's component to another injector type needs
 * that type added here.
 */
package mm.cws.telenor.app.mvp;

import mm.cws.telenor.app.ActivityComponent;
import mm.cws.telenor.app.deeplink.DeeplinkActivityInjector;
import mm.cws.telenor.app.game.GoldenFarmGameInjector;
import mm.cws.telenor.app.mvp.view.DashboardActivityListener;
import mm.cws.telenor.app.mvp.view.ActivityComponentBuilder;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivityInjector;
import mm.cws.telenor.app.star.view.StarActivityInjector;

public abstract class BaseMvpView implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
ActivityComponent, DeeplinkActivityInjector, GoldenFarmGameInjector, ActivityComponentBuilder, DashboardActivityListener,
        PackWithAddOnActivityInjector, StarActivityInjector {
}
