/*
 * Static shortcuts to greenrobot's default EventBus instance. A subscriber registered here must be
 * unregistered here too, since both act on the same default bus.
 */
package app.web.browser.common;

/** Static hand-on to greenrobot's EventBus. */
public class EventBus {

    public static void register(Object subscriber) {
        // greenrobot throws if the subscriber declares no @Subscribe methods.
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
