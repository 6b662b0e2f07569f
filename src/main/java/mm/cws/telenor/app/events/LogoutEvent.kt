package mm.cws.telenor.app.events

/**
 * Has no members or behaviour. EventBusPoster.postLogoutEvent posts it, and SubscriberIndex lists
 * it for onLogoutEvent.
 */
class LogoutEvent
