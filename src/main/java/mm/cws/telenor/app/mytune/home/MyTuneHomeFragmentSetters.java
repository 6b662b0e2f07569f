/*
 * Stores the given AppDataManager in the fragment's modelHolder field; the setter itself performs
 * no null check.
 */
package mm.cws.telenor.app.mytune.home;

import mm.cws.telenor.app.mvp.model.AppDataManager;

public final class MyTuneHomeFragmentSetters {
    public static void setPresenter(MyTuneHomeFragment injectee, AppDataManager presenter) {
        injectee.modelHolder = presenter;
    }
}
