package mm.cws.telenor.app.mvp;

public abstract class BaseMvpApplication extends c.r.b_2 implements e.a.c.c_2{
  /**
   * Final and created with the application. The supplier builds the component with this
   * application as its context.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(
          new dagger.hilt.android.internal.managers.e_2() {
            @Override
            public Object get() {
                return AppComponentImpl.builder()
                            .applicationContextModule(new e.a.b.c.d.a(BaseMvpApplication.this))
                            .build();
            }
          });

  @Override
  public final Object N() {
    return componentManager().N();
  }

  public final dagger.hilt.android.internal.managers.d_2 componentManager() {
    return componentManager;
  }

  /**
   * Injection runs before super.onCreate(), so MvpApp's fields are already set when the
   * superclass's onCreate runs.
   */
  @Override
  public void onCreate() {
    ((MvpAppInjector) N()).inject((MvpApp) e.a.c.e_2.a(this));
    super.onCreate();
  }
}
