/*
 * Returns CategoryViewModel's fully qualified class name as a fixed string.
 */
package mm.cws.telenor.app.mytune.category;

public final class CategoryViewModelName {
    public static String getViewModelName() {
        return "mm.cws.telenor.app.mytune.category.CategoryViewModel";
    }
}
