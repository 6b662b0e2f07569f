package mm.cws.telenor.app

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusBuilder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Every test creates the app anew in one JVM, where a device starts a new process: MvpApp.onCreate
 * installs EventBus's default each time, so the one a test before left (or a late callback of it
 * made) is replaced rather than refused. Registered in robolectric.properties.
 */
@Implements(EventBusBuilder::class)
class EventBusPerTest {
    @RealObject
    private lateinit var builder: EventBusBuilder

    @Implementation
    fun installDefaultEventBus(): EventBus = synchronized(EventBus::class.java) {
        builder.build().also {
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, it)
        }
    }
}
