// Stand-in for RxBinding 1.x's RxSearchView (support.v7.widget; the served rxbinding-appcompat-v7 builds
// on the old support library): query text changes of an androidx SearchView as an rx 1 Observable.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.android.MainThreadSubscription;

public final class RxSearchView {

    private RxSearchView() {
    }

    /**
     * Emits the current query at once, then each change. The view's query text listener is taken
     * over while subscribed and cleared on unsubscribe; subscribe on the main thread.
     */
    public static Observable<CharSequence> queryTextChanges(SearchView view) {
        // There is no null check on view here; RxBinding throws at once for a null view, while
        // this fails only on subscribe.
        return Observable.unsafeCreate(subscriber -> {
            MainThreadSubscription.verifyMainThread();

            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(newText);
                        return true;
                    }
                    return false;
                }
            });
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.setOnQueryTextListener(null);
                }
            });

            subscriber.onNext(view.getQuery());
        });
    }
}
