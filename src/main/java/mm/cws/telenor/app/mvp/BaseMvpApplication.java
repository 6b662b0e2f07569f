/*
 * Application base that owns the app-wide Hilt component. The component manager gets it from a
 * supplier that builds AppComponentImpl with an application context module. onCreate casts the
 * component to MvpAppInjector and injects this instance as MvpApp.
 */
package mm.cws.telenor.app.mvp;

public abstract class BaseMvpApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object>{
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
      new dagger.hilt.android.internal.managers.ApplicationComponentManager(
          new dagger.hilt.android.internal.managers.ComponentSupplier() {
            @Override
            public Object get() {
                return AppComponentImpl.builder()
                            .contextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseMvpApplication.this))
                            .build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    ((MvpAppInjector) generatedComponent()).inject((MvpApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    // Injection runs first, so the injected fields are already set when the superclass onCreate
    // runs.
    super.onCreate();
  }
}
