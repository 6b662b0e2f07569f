package mm.cws.telenor.app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import mm.cws.telenor.app.common.Progress
import mm.cws.telenor.app.common.ProgressTarget
import mm.cws.telenor.app.utils.UserSession

/**
 * Base of the activities that host a navigation graph: the content view comes from
 * [createContentView], the toolbar from [getToolbar], the nav host from [getNavHostId] and its
 * first screen from [getStartDestination]. It is also the activity's entry to the injection graph.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any>, NavigationHandler,
    ProgressTarget, NavController.OnDestinationChangedListener {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false
    private var navHostController: NavController? = null

    init {
        // Injection runs once a context is there, inside super.onCreate and before any subclass
        // code of onCreate.
        addOnContextAvailableListener { inject() }
    }

    /** Injects this activity once through its component; the wrappers of subclasses override it. */
    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponent).injectActivity(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The content view; null keeps the activity without one. */
    open fun createContentView(inflater: LayoutInflater): View? = null

    open fun getToolbar(): Toolbar? = null

    /** Id of the NavHostFragment in the content view, or null when there is none. */
    open fun getNavHostId(): Int? = null

    /** Destination the graph starts at; 0 keeps the graph's own start. */
    open fun getStartDestination(intent: Intent?): Int = 0

    /** The view that shows progress for [requestId], or null for none. */
    open fun getProgressView(requestId: String?): View? = null

    override val navController: NavController
        get() = navHostController ?: throw IllegalStateException("${javaClass.simpleName} has no nav host")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContentView(layoutInflater)?.let { setContentView(it) }
        getToolbar()?.let { setSupportActionBar(it) }
        val navHostId = getNavHostId() ?: return
        val navHost = supportFragmentManager.findFragmentById(navHostId) as? NavHostFragment ?: return
        navHostController = navHost.navController.also { controller ->
            val startDestination = getStartDestination(intent)
            if (startDestination != 0 && savedInstanceState == null) {
                val graph = controller.graph
                graph.startDestination = startDestination
                controller.graph = graph
            }
            controller.addOnDestinationChangedListener(this)
        }
    }

    /** As NavigationUI's action bar: a label (its {argument}s filled) becomes the title, and Up shows off the start screen. */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        destination.label?.let { label -> setToolbarTitle(Regex("\\{(.+?)\\}").replace(label) { arguments?.get(it.groupValues[1])?.toString() ?: "" }) }
        supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != controller.graph.startDestination)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navHostController?.navigateUp() == true || super.onSupportNavigateUp()
    }

    override fun showProgress(progress: Progress) {
        findViewByName(progress.requestId)?.visibility = if (progress.isVisible) View.VISIBLE else View.GONE
    }

    override fun findViewByName(name: String?): View? = getProgressView(name)

    open fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    /** Hands a deep link in [intent] to the navigation graph. */
    open fun handleIntent(intent: Intent?) {
        if (intent?.data != null && navHostController != null) {
            navController.handleDeepLink(intent)
        }
    }

    /** The stored deep link has been opened here, so it is not opened again from the dashboard. */
    open fun onDeepLinkOpened() {
        UserSession.dataManager.setDeepLinkUri(null)
    }

    /** After sign-in: the dashboard, as the only screen of the task. */
    open fun proceedAfterLogin(isConnectLogin: Boolean) {
        val intent = Intent().setClassName(this, "mm.cws.telenor.app.mvp.view.DashboardMainActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("isFromLogin", true)
        intent.putExtra("isFromConnectLogin", isConnectLogin)
        startActivity(intent)
        finish()
    }
}
