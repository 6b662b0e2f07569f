/*
 * Helpers for local-auth code: reach the app-wide data manager and test one MethodFlag bit inside
 * a combined flags int.
 */
package mm.cws.telenor.app.local_auth.util

import android.content.Context
import mm.cws.telenor.app.local_auth.data.model.MethodFlag
import mm.cws.telenor.app.mvp.MvpApp
import mm.cws.telenor.app.mvp.model.AppDataManager
import mm.cws.telenor.app.utils.hasFlag

/**
 * Throws ClassCastException if the application object is not an MvpApp.
 */
fun getMvpModel(context: Context): AppDataManager = (context.applicationContext as MvpApp).dataManager

/**
 * Flags combine single bits, e.g. 5 = FlagOne | FlagFour.
 */
fun hasMethodFlag(flags: Int, method: MethodFlag): Boolean {
    return hasFlag(flags, method.flag)
}
