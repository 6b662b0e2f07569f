package mm.cws.telenor.app.events

import mm.cws.telenor.app.codes.Placeholder

/**
 * The logout event is the member-less codes.Placeholder that EventBusPoster.postPlaceholder posts
 * and SubscriberIndex lists for onLogoutEvent: one type under the subscriber's name.
 */
typealias LogoutEvent = Placeholder
