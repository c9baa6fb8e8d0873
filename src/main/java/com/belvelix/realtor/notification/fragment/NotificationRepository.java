/*
 * Loads stacked notification rows for one saved search off the main thread and hands them to a
 * callback on the main thread. load wraps a database query in an Observable that subscribes on the
 * io scheduler and delivers on the Android main thread. Each subscription joins a composite, so
 * cleanUp can cancel every pending load at once.
 */
package com.belvelix.realtor.notification.fragment;

import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NotificationRepository {
    private CompositeSubscription mCompositeSubscription;

    public NotificationRepository() {
        mCompositeSubscription = new CompositeSubscription();
    }

    private Observer<List<IStackedNotificationRow>> observer(final INotificationRepositoryCallback notificationRepositoryCallback) {
        return new Observer<List<IStackedNotificationRow>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<IStackedNotificationRow> stackedNotificationRowList) {
                notificationRepositoryCallback.onLoad(stackedNotificationRowList);
            }
        };
    }


    private Callable<List<IStackedNotificationRow>> callable(final INotificationDatabase database,
                                                             final String savedSearchId) {

        return () -> database.getStackedNotifications(savedSearchId,
                true,
                false,
                false);
    }

    public void cleanUp() {
        // Once unsubscribed, a CompositeSubscription also unsubscribes anything added to it later,
        // so loads started after cleanUp never deliver.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void load(final INotificationRepositoryCallback notificationRepositoryCallback, final String savedSearchId) {

        // The query runs against the shared singleton data source. fromCallable defers it until
        // subscription, so it executes on the io thread.
        NotificationRoomDataSource notificationRoomDataSource = NotificationRoomDataSource.getInstance();
        Subscription subscription = Observable.fromCallable(callable(notificationRoomDataSource, savedSearchId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(observer(notificationRepositoryCallback));
        mCompositeSubscription.add(subscription);
    }

    public interface INotificationRepositoryCallback {
        void onLoad(List<IStackedNotificationRow> data);
    }
}
