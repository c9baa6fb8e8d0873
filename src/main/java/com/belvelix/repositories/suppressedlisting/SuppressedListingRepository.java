/*
 * Keeps one search's hidden listings in a LiveData of StatefulData and keeps it in step with the
 * server gateway. setSearchId sets the search and starts a fetch, and getSuppressedListings
 * refetches when no fetch has yet succeeded or more than 15 whole minutes have passed.
 * hideProperty and unhideProperty post the changed list at once, send the request, then either
 * restore the snapshot taken before the change or refetch on success. Fetches run on Rx io
 * threads, prune the entities list and publish through publishListings; starting a fetch cancels
 * the one in flight, so at most one runs.
 */
package com.belvelix.repositories.suppressedlisting;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.repositories.StatefulData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * A data repository that maintains a list of suppressed listings for a search. The user is not
 * allowed to have more than 250 listings suppressed at any time. The listings are refetched from
 * the server when more than 15 minutes have passed since the last fetch.
 */
public class SuppressedListingRepository {
    private IAwsMapiGateway gateway;
    private String searchId;
    /**
     * Copy-on-write so the fetch thread can remove entries while iterating and other threads can
     * read without locking.
     */
    private List<RealtyEntity> entities = new CopyOnWriteArrayList<>();
    /**
     * The single fetch in flight; null when none is running.
     */
    private Subscription subscription;
    private Date lastFetchTime = null;
    private MutableLiveData<StatefulData<List<HiddenListings.HiddenProperty>>> stateLiveData;
    /**
     * When true, refetches triggered by hide or unhide wait one second, and results with unchanged
     * membership are not republished.
     */
    private boolean delayRefresh;

    public SuppressedListingRepository(IAwsMapiGateway gateway, boolean fromSrpOrPdp) {
        this.gateway = gateway;
        stateLiveData = new MutableLiveData<>();
        // Starts as LOADING with an empty list, so getValue().data is non-null before the first
        // fetch returns.
        stateLiveData.setValue(StatefulData.loading(new ArrayList<>(), null));
        delayRefresh = fromSrpOrPdp;
    }

    private boolean hasSearchId() {
        return !TextUtils.isEmpty(searchId);
    }

    public LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> getSuppressedListings() {
        // toMinutes truncates: 15 min 59 s elapsed gives 15 and no refetch, 16 min gives one.
        // lastFetchTime is set only on a successful fetch, so after failures every call tries
        // again.
        if (lastFetchTime == null ||
                TimeUnit.MILLISECONDS.toMinutes(new Date().getTime() - lastFetchTime.getTime()) > 15) {
            fetchSuppressedListings(false);
        }

        return stateLiveData;
    }

    public Boolean isSuppressed(PropertyIndex propertyIndex) {
        return stateLiveData.getValue().data.contains(propertyIndex);
    }

    public void unhideProperty(PropertyIndex propertyIndex) {
        if (TextUtils.isEmpty(searchId)) return;

        // Nothing happens when the index is not in the current list.
        HiddenListings.HiddenProperty suppressedProperty = findSuppressedProperty(propertyIndex);
        if (suppressedProperty != null) {
            // Snapshot of the state before the change; both failure paths post it back to undo the
            // optimistic removal.
            final StatefulData<List<HiddenListings.HiddenProperty>> current = stateLiveData.getValue();
            List<HiddenListings.HiddenProperty> update = new ArrayList<>(current.data);
            update.remove(suppressedProperty);

            // postValue is applied later on the main thread, so getValue() right after this still
            // returns the old list.
            stateLiveData.postValue(StatefulData.success(update, new Date()));
            removeEntity(suppressedProperty);

            gateway.unHideListing(searchId, suppressedProperty.getPropertyStatus().toString(), suppressedProperty.getPropertyId())
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            stateLiveData.postValue(current);
                        }

                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                // Success refetches with fromToggle true, so with delayRefresh set
                                // the fetch starts one second later.
                                fetchSuppressedListings(true);
                            } else {
                                stateLiveData.postValue(current);
                            }
                        }
                    });
        }
    }

    public void setSearchId(String searchId) {
        // The same non-empty id returns without refetching. A different id clears entities and
        // resets the state to LOADING with an empty list before fetching. When no id is set yet,
        // it goes straight to the fetch.
        if (!TextUtils.isEmpty(this.searchId)) {
            if (this.searchId.equals(searchId)) {
                return;
            } else {
                entities.clear();
                stateLiveData.postValue(StatefulData.loading(new ArrayList<>(), null));
            }
        }

        this.searchId = searchId;
        fetchSuppressedListings(false);
    }

    public boolean isSynced() {
        // The result depends only on sizes: different sizes of entities and the current list
        // return false, equal sizes return true.
        List<HiddenListings.HiddenProperty> suppressedProperties = stateLiveData.getValue().data;
        if (entities.size() == suppressedProperties.size()) {
            for (RealtyEntity e : entities) {
                PropertyIndex propertyIndex = e.getPropertyIndex();
                suppressedProperties.contains(propertyIndex);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Throws IndexOutOfBoundsException when 250 or more listings are already hidden, so callers
     * must catch it. Example: with 249 hidden the call goes through and makes 250; the next call
     * throws.
     */
    public void hideProperty(PropertyIndex propertyIndex) throws IndexOutOfBoundsException {
        if (TextUtils.isEmpty(searchId)) return;
        final StatefulData<List<HiddenListings.HiddenProperty>> current = stateLiveData.getValue();

        // Maximum number of hidden listings allowed.
        if (current.data.size() >= 250) {
            throw new IndexOutOfBoundsException();
        }

        final HiddenListings.HiddenProperty suppressedProperty = new HiddenListings.HiddenProperty(propertyIndex);
        // An already hidden property sends no request and leaves the state unchanged.
        if (current.data.contains(suppressedProperty)) return;

        List<HiddenListings.HiddenProperty> update = new ArrayList<>(current.data);
        update.add(suppressedProperty);

        stateLiveData.postValue(StatefulData.success(update, new Date()));
        // The request body carries only the one new property, not the whole list.
        HiddenListings hiddenListings = HiddenListings.fromPropertyIndexes(suppressedProperty);
        gateway.hideListing(searchId, hiddenListings).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                stateLiveData.postValue(current);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    fetchSuppressedListings(true);
                } else {
                    stateLiveData.postValue(current);
                }
            }
        });
    }

    /**
     * Linear scan returning the first element whose equals accepts the given index, or null when
     * none does.
     */
    public HiddenListings.HiddenProperty findSuppressedProperty(PropertyIndex propertyIndex) {
        for (HiddenListings.HiddenProperty suppressedProperty : stateLiveData.getValue().data) {
            if (suppressedProperty.equals(propertyIndex)) return suppressedProperty;
        }

        return null;
    }

    private void cancelFetch() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Nulled so a later cancelFetch does not unsubscribe twice.
            subscription = null;
        }
    }

    public void setEntities(List<RealtyEntity> entityList) {
        entities.clear();
        entities.addAll(entityList);
    }

    public List<RealtyEntity> getEntities() {
        return entities;
    }

    /**
     * Without a search id nothing happens and the state stays as it is. Otherwise the running
     * fetch is cancelled first, so an older, slower response cannot publish over a newer one.
     */
    public void fetchSuppressedListings(boolean fromToggle) {
        if (hasSearchId()) {
            cancelFetch();

            Observable<HiddenListings> searchObservable = gateway.retrieveHiddenListings(searchId);
            // The one-second delay applies only when both delayRefresh and fromToggle are true.
            if (delayRefresh && fromToggle) searchObservable = searchObservable.delaySubscription(1,
                    TimeUnit.SECONDS);

            // Subscription and delivery are both on io threads, so every state change made from
            // here must use postValue.
            subscription = searchObservable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(hiddenListings -> {
                        // This runs on an io thread; entities is a copy-on-write list, so other
                        // threads may read or change it meanwhile.
                        List<HiddenListings.HiddenProperty> hiddenList = hiddenListings.getAll();

                        // remove any hidden properties that are no longer on the server
                        for (RealtyEntity e : entities) {
                            // Removing inside the loop is allowed because a CopyOnWriteArrayList
                            // iterator walks a snapshot of the list.
                            if (!hiddenList.contains(e.getPropertyIndex())) {
                                entities.remove(e);
                            }
                        }

                        lastFetchTime = new Date();
                        publishListings(hiddenList, lastFetchTime);
                        // The finished subscription is cleared. On error only the subscription is
                        // cleared; the state and lastFetchTime keep their old values.
                        cancelFetch();
                    }, throwable -> {
                        cancelFetch();
                    });
        }
    }

    private void removeEntity(HiddenListings.HiddenProperty suppressedProperty) {
        for (RealtyEntity e : entities) {
            // Only the first matching entity is removed.
            if (e.getPropertyIndex().equals(suppressedProperty)) {
                entities.remove(e);
                break;
            }
        }
    }

    private void publishListings(List<HiddenListings.HiddenProperty> hiddenList, Date date) {
        StatefulData<List<HiddenListings.HiddenProperty>> current = stateLiveData.getValue();
        List<HiddenListings.HiddenProperty> oldValue = current.data;
        // Without delayRefresh the list is always republished; with it, only when membership
        // changed, in any order, or when no list was published yet.
        if (!sameElements(oldValue, hiddenList) || !delayRefresh
                || current.status != StatefulData.Status.SUCCESS) {
            // Example: an old SUCCESS [A,B] and a new [B,A] with delayRefresh true post nothing;
            // with delayRefresh false, the same list is posted again.
            stateLiveData.postValue(StatefulData.success(hiddenList, date));
        }
    }

    private boolean sameElements(List<HiddenListings.HiddenProperty> oldValue, List<HiddenListings.HiddenProperty> newValue) {
        // Ignores order and repeats: [A,A,B] and [A,B] count as the same.
        return oldValue.containsAll(newValue) && newValue.containsAll(oldValue);
    }
}
