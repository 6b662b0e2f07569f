package mm.cws.telenor.app.pack_purchase;

/**
 * HiltPackPurchaseFragment casts generatedComponent() to this type and injects the fragment.
 */
public interface PackWithAddOnFragmentInjector {
    void inject(PackPurchaseFragment packPurchaseFragment);
}
