package com.nornerel.music.helper.rxjava;

import rx.Subscription;

public class SubscriberUtils {
    /** Unsubscribes each subscription that is set and still subscribed. */
    public static void unSubscriber(Subscription... subscriptions) {
        for (Subscription s : subscriptions) {
            if (s != null && !s.isUnsubscribed()) s.unsubscribe();
        }
    }
}
