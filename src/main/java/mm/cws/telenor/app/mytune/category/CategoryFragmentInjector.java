package mm.cws.telenor.app.mytune.category;

/**
 * The object returned by generatedComponent() is cast to this type in HiltCategoryFragment.injectFragment.
 */
public interface CategoryFragmentInjector {
    void inject(CategoryFragment injectee);
}
