/*
 * Supplies EventBus with precomputed subscriber metadata that it can use instead of scanning
 * classes by reflection. A static block builds one map from each subscriber class to its handler
 * names, event types and thread modes, and getSubscriberInfo reads from that map.
 */
package mm.cws.telenor.app;

import java.util.HashMap;
import java.util.Map;

import mm.cws.telenor.app.codes.CodeHolder;
import mm.cws.telenor.app.events.LogoutEvent;
import mm.cws.telenor.app.mvp.view.BaseDashboardActivity;
import mm.cws.telenor.app.mvp.view.loyality.AllRewardsFragment;
import mm.cws.telenor.app.mvp.view.loyality.MyFavouritesFragment;
import mm.cws.telenor.app.mvp.view.loyality.LoyaltyHomeFragment;
import mm.cws.telenor.app.mvp.view.loyality.MyOffersFragment;
import mm.cws.telenor.app.utils.OfferEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex {

    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFO;

    static {
        SUBSCRIBER_INFO = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument tells EventBus to also check the superclass's entry; both of these
        // handlers run on the main thread.
        putIndex(new SimpleSubscriberInfo(BaseDashboardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("checkTokenExpiryEvent", CodeHolder.class, ThreadMode.MAIN),
        }));

        // With no ThreadMode given, this handler takes EventBus's default, POSTING, so it runs on
        // whatever thread posts the OfferEvent, unlike the other onOfferEvent entries.
        putIndex(new SimpleSubscriberInfo(LoyaltyHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferEvent", OfferEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(MyOffersFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferEvent", OfferEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyFavouritesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferEvent", OfferEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("checkTokenExpiryEvent", CodeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AllRewardsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOfferEvent", OfferEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Entries are keyed by subscriber class, so a second entry for the same class would replace
     * the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);
    }

    /**
     * A null result means this index has no entry for the class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INFO.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
