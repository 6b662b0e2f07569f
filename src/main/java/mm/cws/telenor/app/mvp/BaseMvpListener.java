/*
 * Memberless base that joins Hilt's view-model component with its factories entry point.
 */
package mm.cws.telenor.app.mvp;

public abstract class BaseMvpListener implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent  {
}
