/*
 * Assigns the given AppDataManager straight into a TransHistoryFragment's dataManager field.
 */
package mm.cws.telenor.app.hilt;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class ViewModelSetter {
    public static void setModel(TransHistoryFragment fragment, AppDataManager appDataManager) {
        fragment.dataManager = appDataManager;
    }
}
