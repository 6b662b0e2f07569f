/*
 * Declares no members; it only combines Hilt's activity-retained component interfaces, so a
 * concrete subclass has to implement their methods.
 */
package mm.cws.telenor.app.mvp;

public abstract class BaseMvpDelegate implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
