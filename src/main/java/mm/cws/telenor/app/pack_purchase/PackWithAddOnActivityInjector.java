package mm.cws.telenor.app.pack_purchase;

/**
 * PackWithAddOnBaseActivity casts generatedComponent() to this type and injects the activity.
 */
public interface PackWithAddOnActivityInjector {
    void inject(PackWithAddOnActivity packWithAddOnActivity);
}
