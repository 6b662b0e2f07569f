package mm.cws.telenor.app.mvp.view.shop;

/**
 * Supplies the dependencies of ShopPacksSubFragment. HiltShopPacksSubFragment calls it once per
 * instance.
 */
public interface ShopPacksInjector {
  void inject(ShopPacksSubFragment fragment);
}
