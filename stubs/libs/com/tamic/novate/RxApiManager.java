// Stand-in for Novate 1.5.x (com.tamic.novate): a small working replacement with only the members this app calls.
package com.tamic.novate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Keeps the running requests by tag, so a screen can cancel its requests when it goes away.
 */
public class RxApiManager {

    private static final RxApiManager INSTANCE = new RxApiManager();

    private final Map<Object, List<Subscription>> subscriptions = new HashMap<>();

    public static RxApiManager get() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, Subscription subscription) {
        if (subscription == null) {
            return;
        }
        List<Subscription> list = subscriptions.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subscriptions.put(tag, list);
        }
        list.add(subscription);
    }

    /**
     * Unsubscribes every request kept under tag (their callbacks no longer fire) and forgets tag.
     */
    public synchronized void cancel(Object tag) {
        List<Subscription> list = subscriptions.remove(tag);
        if (list == null) {
            return;
        }
        for (Subscription subscription : list) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
