package mm.cws.telenor.app.mvp;

import mm.cws.telenor.app.ActivityComponent;
import mm.cws.telenor.app.deeplink.DeeplinkActivityInjector;
import mm.cws.telenor.app.game.GoldenFarmGameInjector;
import mm.cws.telenor.app.mvp.view.DashboardActivityListener;
import mm.cws.telenor.app.mvp.view.ViewListener;
import mm.cws.telenor.app.pack_purchase.PackWithAddOnActivityInjector;
import mm.cws.telenor.app.star.view.StarActivityInjector;

/**
 * Empty and abstract. It gathers the activity-level injector and listener interfaces into one type
 * that can implement them all.
 */
public abstract class BaseMvpView implements e.a.b.b.a, e.a.b.c.c.a.a_2, e.a.b.c.c.d_2,
dagger.hilt.android.internal.managers.f_2.a, e.a.c.a,
ActivityComponent, DeeplinkActivityInjector, GoldenFarmGameInjector, ViewListener, DashboardActivityListener,
        PackWithAddOnActivityInjector, StarActivityInjector {
}
