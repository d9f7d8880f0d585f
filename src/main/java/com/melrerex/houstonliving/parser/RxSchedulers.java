/*
 * Shares one raw Transformer that subscribes on the io scheduler and delivers on the Android main
 * thread; getTransformer hands it out for any element type, which works because it never touches
 * the elements themselves.
 */
package com.melrerex.houstonliving.parser;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    private static Observable.Transformer transformer = createTransformer();

    private static <T> Observable.Transformer<T, T> createTransformer() {
        return observable -> {
            return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        };
    }

    public static <T> Observable.Transformer<T, T> getTransformer() {
        return transformer;
    }
}
