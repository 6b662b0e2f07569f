/*
 * Joins the activity-retained builder entry point with MvpAppInjector, the type BaseMvpApplication
 * casts to.
 */
package mm.cws.telenor.app.mvp;

public abstract class BaseMvpSupport implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, MvpAppInjector {
}
