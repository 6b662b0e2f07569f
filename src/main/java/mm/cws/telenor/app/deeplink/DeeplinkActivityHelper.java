/*
 * Sets a DeeplinkActivity's deeplinkNavigator field from outside the class.
 */
package mm.cws.telenor.app.deeplink;

public final class DeeplinkActivityHelper {

    public static void injectRouter(DeeplinkActivity deeplinkActivity, DeeplinkNavigator deeplinkRouter) {
        deeplinkActivity.deeplinkNavigator = deeplinkRouter;    }
}
