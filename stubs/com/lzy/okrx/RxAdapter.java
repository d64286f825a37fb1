// Stands in for the HTTP library's RxAdapter: a cold rx.Observable that runs the request on subscribe and emits the converted reply.
package com.lzy.okrx;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    /** Each subscription runs its own call; unsubscribing cancels it. */
    @Override
    public <R> Observable<T> adapt(final BaseRequest<?> request, final Converter<R> converter) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public void call(Subscriber<? super T> subscriber) {
                final Call call = request.newCall();
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        call.cancel();
                    }
                }));
                T t;
                try {
                    Response response = request.execute(call);
                    t = (T) converter.convertSuccess(response);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
