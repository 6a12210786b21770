package com.nornerel.music.domain;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.network.ShowHttpApi;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends api/name with the given params on an io thread and hands the parsed answer to the
 * subscriber on the main thread.
 */
final class Api {
    private Api() {
    }

    static <T> Subscription call(final String name, final Map<String, String> params,
                                 final TypeReference<RequestResult<T>> type, Subscriber<RequestResult<T>> subscriber) {
        return Observable.fromCallable(new Callable<RequestResult<T>>() {
            @Override
            public RequestResult<T> call() throws Exception {
                return JSON.parseObject(ShowHttpApi.post(name, params), type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
