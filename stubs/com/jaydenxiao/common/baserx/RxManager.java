// Stands in for the MVP library's RxManager: keeps a presenter's subscriptions so they end together.
package com.jaydenxiao.common.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription m) {
        subscriptions.add(m);
    }

    public void clear() {
        subscriptions.clear();
    }
}
