// Stand-in for androidx.hilt:hilt-navigation: the versions Maven Central serves (1.2.0) call a
// HiltViewModelFactory.createInternal that hilt-android 2.38.1 lacks; this is the factory of the
// release that matches it, built on createInternal(activity, owner, defaultArgs, delegate).
@file:JvmName("HiltNavBackStackEntry")
package androidx.hilt.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/** A factory for Hilt view models scoped to [navBackStackEntry] (a nav graph or destination). */
@JvmName("create")
fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory {
    var ctx = context
    while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
    val activity = ctx as? Activity
        ?: throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: $ctx")
    return dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(
        activity, navBackStackEntry, navBackStackEntry.arguments, navBackStackEntry.defaultViewModelProviderFactory)
}
