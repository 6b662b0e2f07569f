package mm.cws.telenor.app.mvp.view.notifications;

/**
 * Called from HiltNotificationFragment.inject on the fragment's generated component to fill its
 * dependencies.
 */
public interface NotificationFragmentInjector {
    void inject(NotificationFragment notificationFragment);
}
