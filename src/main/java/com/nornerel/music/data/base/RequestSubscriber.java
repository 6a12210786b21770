package com.nornerel.music.data.base;

import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.exception.ApiException;

import rx.Subscriber;

/**
 * Subscriber of one request: onBefore when subscribed, then onComplete or onError (a non-zero
 * code, or no answer), then onAfter. The domain calls observe on the main thread.
 */
public abstract class RequestSubscriber<T> extends Subscriber<T> {

    public abstract void onBefore();

    public abstract void onComplete(T t);

    public abstract void onError(ApiException e);

    public abstract void onAfter();

    @Override
    public void onStart() {
        onBefore();
    }

    @Override
    public void onNext(T t) {
        if (t instanceof RequestResult && ((RequestResult<?>) t).getCode() != 0) {
            onError(new ApiException((RequestResult<?>) t));
        } else {
            onComplete(t);
        }
    }

    @Override
    public void onCompleted() {
        onAfter();
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(-1, "网络异常，请稍后重试"));
        onAfter();
    }
}
