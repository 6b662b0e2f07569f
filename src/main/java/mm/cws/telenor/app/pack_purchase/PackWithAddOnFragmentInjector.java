package mm.cws.telenor.app.pack_purchase;

/**
 * HiltPackPurchaseFragment casts the result of N() to this type and injects the fragment.
 */
public interface PackWithAddOnFragmentInjector {
    void inject(PackPurchaseFragment packPurchaseFragment);
}
