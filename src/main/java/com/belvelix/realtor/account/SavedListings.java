/*
 * Keeps the user's saved and contacted listings in SavedListingsRepository and mirrors each change
 * to the MAPI gateway through asynchronous Retrofit calls. Add, update and delete actions change
 * the local cache first and then enqueue a request. The three inner response callbacks then notify
 * change listeners, post to the saved-listings event bus and report to an optional
 * ISavedActionListener. A full reload through requestServerUpdate empties both caches and rebuilds
 * them from the server reply, while it toggles the SAVED_CONTACTED_LISTINGS loading flag in a
 * shared LiveData map. Every enqueued request raises the Espresso idling counter, and its callback
 * lowers it.
 */
package com.belvelix.realtor.account;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsLoadedCallback;
import com.belvelix.androidlib.graphql.ApolloError;
import com.belvelix.androidlib.mylistings.LoadableKt;
import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.androidlib.mylistings.ResourceType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor_core.javalib.model.domain.FavoriteListing;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.requests.FavoriteListingRequest;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse.FavoriteListingErrorType;
import com.belvelix.realtor_core.network.exceptions.ZeroIdException;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.realtor_core.utils.Strings;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;

import dagger.Lazy;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;

/**
 * This class holds the user's saved (favorite) and contacted listings and keeps them
 * in sync with the MAPI service.
 */
@Deprecated
public class SavedListings extends RemoteSavedData implements ILegacySavedListingsStore {
    /**
     * Espresso waits on this counter. It is raised whenever a request is enqueued and lowered in
     * that request's response or failure callback, so instrumented tests pause while a MAPI call
     * is in flight.
     */
    private EspressoCountingIdlingResource mEspressoCountingIdlingResource =
            EspressoCountingIdlingResource.getInstance();

    /**
     * Shared map of loading flags keyed by resource type. This class only writes the
     * SAVED_CONTACTED_LISTINGS entry: true while a full reload is pending, false once the reload
     * answers or fails.
     */
    private MutableLiveData<Map<Object, Boolean>> allSearchingStatuses;
    private IFirebaseSettingsRepository firebaseSettingsRepository;
    /**
     * Receives a PropertyIndex when one listing changes, or null when the whole set has been
     * reloaded or cleared.
     */
    private final SavedListingsEventBus savedListingsEventBus = new SavedListingsEventBus();
    /**
     * Optional, so it may stay null. It is told when a full reload finishes or fails, and it is
     * replaced by each call to setSavedListingsLoadedCallback.
     */
    private SavedListingsLoadedCallback mLoadedCallback;
    /**
     * get() is called at each request, so the gateway is only resolved when the first network call
     * needs it, not at construction.
     */
    private Lazy<IAwsMapiGateway> mMapiService;
    private final ISettings settings;
    private SavedListingsRepository savedListingsRepository;
    private final IUserStore userStore;
    // The one instance the app module builds; older callers reach it through getInstance().
    private static SavedListings sInstance;

    /**
     * Returns null until the constructor has run. Building a second instance replaces the one
     * returned here.
     */
    public static SavedListings getInstance() {
        return sInstance;
    }

    /**
     * sInstance is assigned last, so getInstance() exposes this object only once all fields are
     * set.
     */
    public SavedListings(SavedListingsRepository myListingsRepository,
                         Lazy<IAwsMapiGateway> mapiService,
                         MutableLiveData<Map<Object, Boolean>> allSearchingStatuses,
                         IFirebaseSettingsRepository firebaseSettingsRepository,
                         IUserStore userStore,
                         ISettings settings) {
        mMapiService = mapiService;
        savedListingsRepository = myListingsRepository;
        this.allSearchingStatuses = allSearchingStatuses;
        this.firebaseSettingsRepository = firebaseSettingsRepository;
        this.userStore = userStore;
        this.settings = settings;
        sInstance = this;
    }

    /**
     * Drops a listing from the contacted cache and asks the server to delete its record. Nothing
     * happens when no cached listing exists or its id is null or empty, because the delete request
     * is keyed by that id. The cache entry is removed before the request is sent, and no action
     * listener is passed, so a failed delete is not reported to any caller.
     */
    private void deleteContacted(final PropertyIndex propertyIndex) {
        FavoriteListing match = savedListingsRepository.getContactedListing(propertyIndex);
        if (match != null && match.getId() != null && match.getId().length() > 0) {
            // Raised before the request is built; DeleteFavoriteListingResponseCallback lowers it
            // on either outcome.
            setEspressoState(true);

            savedListingsRepository.removeContacted(propertyIndex);

            Context context = getContext();
            final IAwsMapiGateway mapiService = mMapiService.get();
            final String gaId = settings.getGoogleAdvertisingId();
            final String userId = userStore.getMemberId();
            final String deviceId = settings.getDeviceId();
            final String visitorId = settings.getTrueTrackingVisitorId();
            // The same delete endpoint serves deleteFavorite; the request is keyed only by the
            // cached record's id.
            final Call<Void> call =
                    mapiService.deleteFavoriteListing(gaId, userId, match.getId(), deviceId, visitorId);
            final DeleteFavoriteListingResponseCallback responseCallback =
                    new DeleteFavoriteListingResponseCallback(
                            propertyIndex, null, savedListingsEventBus);
            call.enqueue(responseCallback);
        }
    }

    /**
     * Same flow as deleteContacted, but for the favorites cache, with the listener told the
     * result. When there is no usable id and a listener is given, the entry is still dropped
     * locally and the listener gets UNKNOWN at once, with no network call. With no id and no
     * listener nothing changes.
     */
    private void deleteFavorite(final PropertyIndex propertyIndex,
                                final ISavedActionListener actionListener) {
        FavoriteListing match = savedListingsRepository.getFavoriteListing(propertyIndex);
        if (match != null && match.getId() != null && match.getId().length() > 0) {
            setEspressoState(true);

            savedListingsRepository.removeFavorite(propertyIndex);
            Context context = getContext();
            final IAwsMapiGateway mapiService = mMapiService.get();
            final String gaId = settings.getGoogleAdvertisingId();
            final String userId = userStore.getMemberId();
            final String deviceId = settings.getDeviceId();
            final String visitorId = settings.getTrueTrackingVisitorId();
            final Call<Void> call =
                    mapiService.deleteFavoriteListing(gaId, userId, match.getId(), deviceId, visitorId);
            final DeleteFavoriteListingResponseCallback responseCallback =
                    new DeleteFavoriteListingResponseCallback(
                            propertyIndex, actionListener, savedListingsEventBus);
            call.enqueue(responseCallback);
        } else if (actionListener != null) {
            savedListingsRepository.removeFavorite(propertyIndex);
            actionListener.onFailure(FavoriteListingErrorType.UNKNOWN);
        }
    }

    /**
     * React to successful response to getting a user's favorite listings.
     */
    private void onGetFavoriteListingsSuccessful(final Response<FavoriteListingResponse> response) {
        // A null or non-2xx reply returns before anything is cleared, so the existing caches
        // survive a failed reload.
        if (response == null || !response.isSuccessful()) {
            return;
        }

        // Only listings whose resource type matches the configured mapi resource type are kept
        final Context context = MainApplication.getInstance().getApplicationContext();
        // Read from the app resources on every reload rather than cached in a field.
        final String mapiResourceType = context.getResources().getString(R.string.mapi_resource_type);

        // clear out favorites map
        savedListingsRepository.clearSavedListings();
        // Both caches are emptied before the loop, so entries the server no longer returns
        // disappear. The rebuild replaces the data rather than merging into it.
        savedListingsRepository.clearContactedListings();

        // get favorites
        FavoriteListingResponse favoriteListingResponse = response.body();
        if (favoriteListingResponse != null && favoriteListingResponse.getFavoriteListings() != null) {
            for (final FavoriteListing favoriteListing : favoriteListingResponse.getFavoriteListings()) {
                // Listings that cannot produce a property index are skipped, since both caches are
                // keyed by it.
                PropertyIndex propertyIndex = favoriteListing.toPropertyIndex();
                if (propertyIndex == null) {
                    continue;
                }
                // add the favorite or contacted listing only if no resource type is configured
                // or the listing's resource type matches it
                if (Strings.isEmpty(mapiResourceType) ||
                        favoriteListing.getMapiResourceType().name().equals(mapiResourceType)) {
                    // One record can carry both flags, so it may be added to both caches. For
                    // example, saved=true and contacted=true runs both setFavorite and
                    // setContacted for the same index.
                    if (favoriteListing.isSaved()) {
                        // save and cache FavoriteListing
                        savedListingsRepository.setFavorite(propertyIndex, favoriteListing);
                    }
                    if (favoriteListing.isContacted()) {
                        savedListingsRepository.setContacted(propertyIndex, favoriteListing);
                    }
                }
            }
        }
        // refresh saved listing statuses
        onUpdateSucceeded();

        // inform listeners
        informChange(this);

        // Null signals to bus subscribers that the whole set changed, not one listing.
        savedListingsEventBus.sendBusEvent(null);

        // call saved listings loaded callback
        if (mLoadedCallback != null) {
            mLoadedCallback.onSavedListingsLoaded();
        }
    }

    /**
     * Applies the property index to the listing and sends it to the service.
     *
     * @param propertyIndex The property index of favorite listing
     * @param favoriteListing Full details of the favorite listing
     * @param actionListener The action listener
     */
    private void save(PropertyIndex propertyIndex, FavoriteListing favoriteListing,
                        ISavedActionListener actionListener) throws ZeroIdException {
        // && binds tighter than ||, so this throws when the index is null or when both plan id and
        // property id are empty. One non-empty id is enough: planId empty and propertyId "p1"
        // passes.
        if (propertyIndex == null || Strings.isEmpty(propertyIndex.getPlanId()) &&
                Strings.isEmpty(propertyIndex.getPropertyId())) {
            throw new ZeroIdException();
        }
        // The index ids are written into the listing before callFavoriteListingService builds the
        // request from it.
        favoriteListing.applyPropertyIndex(propertyIndex);

        // Prepare favorite request and call service
        callFavoriteListingService(propertyIndex, favoriteListing, actionListener);
    }

    // For espresso testing
    private void setEspressoState(boolean busy) {
        // The decrement is skipped when the counter is already idle, so extra callbacks cannot
        // push it below its idle state.
        if (busy) {
            if (mEspressoCountingIdlingResource != null) {
                mEspressoCountingIdlingResource.increment();
            }
        } else if (mEspressoCountingIdlingResource != null) {
            if (!mEspressoCountingIdlingResource.isIdleNow()) {
                mEspressoCountingIdlingResource.decrement();
            }
        }
    }

    /**
     * Adds the listing to the cache before the server confirms, but only for a flag that is set
     * and not yet cached. It then sends one request that carries both the saved and the contacted
     * flag. A flag set to false is not removed here; localSaveFavoriteListing removes it when
     * SaveFavoriteListingResponseCallback gets a 2xx reply.
     */
    public void callFavoriteListingService(PropertyIndex propertyIndex,
                                           FavoriteListing favoriteListing,
                                           ISavedActionListener actionListener) {
        // If favorite is not stored locally
        if (favoriteListing.isSaved() && !savedListingsRepository.isFavorite(propertyIndex)) {
            savedListingsRepository.setFavorite(propertyIndex, favoriteListing);
        }
        if (favoriteListing.isContacted() && !savedListingsRepository.isContacted(propertyIndex)) {
            savedListingsRepository.setContacted(propertyIndex, favoriteListing);
            // Only a new contacted entry is posted right away; a saved change reaches the bus only
            // after the response.
            savedListingsEventBus.sendBusEvent(propertyIndex);
        }

        // Prepare favorite request and call service
        FavoriteListingRequest favoriteListingRequest =
                new FavoriteListingRequest(favoriteListing.getMapiResourceType().toString(),
                        favoriteListing.getPropertyId(), favoriteListing.getListingId(),
                        favoriteListing.isSaved(), favoriteListing.isContacted());

        Context context = getContext();

        final IAwsMapiGateway mapiService = mMapiService.get();
        final String gaId = settings.getGoogleAdvertisingId();
        final String userId = userStore.getMemberId();
        final String deviceId = settings.getDeviceId();
        final String visitorId = settings.getTrueTrackingVisitorId();
        final Call<FavoriteListingResponse> call = mapiService.favoriteListing(gaId, userId,
                deviceId, visitorId, favoriteListingRequest);
        final Callback<FavoriteListingResponse> responseCallback = new
                SaveFavoriteListingResponseCallback(propertyIndex, actionListener);

        call.enqueue(responseCallback);

        // This single increment is balanced by the one decrement in
        // SaveFavoriteListingResponseCallback.
        setEspressoState(true);
    }

    @Override
    public Date getContactedDate(PropertyIndex propertyIndex) {

        // A user who is neither guest nor active gets null, even when a cached contacted entry
        // exists.
        if (!userStore.isGuestOrActiveUser()) {
            return null;
        }
        FavoriteListing match = savedListingsRepository.getContactedListing(propertyIndex);

        return match != null ? match.getCreatedDate()
                : null;
    }

    @Override
    public LiveData<Map<PropertyIndex, RealtyEntity>> getContactedListingsMap() {
        return savedListingsRepository.getContactedListingsMap();
    }

    @Override
    public Set<PropertyIndex> getContactedPropertyIndexes() {
        return savedListingsRepository.contactedPropertyIndexes();
    }

    @Override
    Context getContext() {
        return MainApplication.getInstance();
    }

    @Override
    public int getCountOfContactedListings() {
        return savedListingsRepository.countOfContactedListings();
    }

    @Override
    public int getCountOfFavoriteListings() {
        return savedListingsRepository.countOfFavoriteListings();
    }

    @Override
    public Date getFavoriteDate(PropertyIndex propertyIndex) {
        // Same gate as getContactedDate, here checked with the application context.
        if (!userStore.isGuestOrActiveUser(getContext())) {
            return null;
        }
        FavoriteListing match = savedListingsRepository.getFavoriteListing(propertyIndex);

        return match != null ? match.getCreatedDate()
                : null;
    }

    @Override
    public String getFavoriteId(PropertyIndex propertyIndex) {
        FavoriteListing match = savedListingsRepository.getFavoriteListing(propertyIndex);
        // Reads the id field directly. An uncached listing yields an empty string, while a cached
        // one returns its id as stored.
        if (match != null) {
            return match.id;
        }
        return "";
    }

    @Override
    public LiveData<Map<PropertyIndex, RealtyEntity>> getFavoriteListingsMap() {
        return savedListingsRepository.getFavoriteListingsMap();
    }

    @Override
    public Set<PropertyIndex> getFavoritePropertyIndexes() {
        return savedListingsRepository.favoritePropertyIndexes();
    }

    @Override
    public PropertyIndex[] getFavoritePropertyIndexesAsArray() {
        return savedListingsRepository.favoritePropertyIndexesAsArray();
    }

    @Override
    public FavoriteListing getOrCreateFavoriteListing(PropertyIndex propertyIndex) {
        // Uses the same repository call that saveContactedListing and saveFavoriteListing use to
        // get the listing they flag and send.
        return savedListingsRepository.getOrCreateFavoriteContactedListing(propertyIndex);
    }

    @Override
    public boolean isContacted(PropertyIndex propertyIndex) {
        return savedListingsRepository.isContacted(propertyIndex);
    }

    @Override
    public boolean isFavorite(PropertyIndex propertyIndex) {
        return savedListingsRepository.isFavorite(propertyIndex);
    }

    @Override
    public boolean isInited() {
        return super.isInited();
    }

    /**
     * This is useful for local unsaving as well as in
     * {@link SavedListings.SaveFavoriteListingResponseCallback#onResponse(Call, Response)}
     * reacting to a successful response request to favorite a property.
     */
    @Override
    public void localSaveFavoriteListing(
            FavoriteListing favoriteListing, PropertyIndex propertyIndex) {

        if (favoriteListing == null) {
            return;
        }

        // Each flag is handled on its own: true replaces the cached entry by removing it and then
        // setting it, false removes it. For example, saved=false and contacted=true drops the
        // favorite and replaces the contacted entry with this object.
        if (favoriteListing.isSaved()) {
            savedListingsRepository.removeFavorite(propertyIndex);
            savedListingsRepository.setFavorite(propertyIndex, favoriteListing);
        } else {
            savedListingsRepository.removeFavorite(propertyIndex);
        }

        if (favoriteListing.isContacted()) {
            savedListingsRepository.removeContacted(propertyIndex);
            savedListingsRepository.setContacted(propertyIndex, favoriteListing);
        } else {
            savedListingsRepository.removeContacted(propertyIndex);
        }
    }

    @Override
    public void localUnSaveFavoriteListing(FavoriteListing favoriteListing, PropertyIndex id) {
        // Unsaving goes through the same path, so whichever flags are false on the listing are
        // dropped from their caches.
        localSaveFavoriteListing(favoriteListing, id);
    }

    @Override
    public void requestServerUpdate(Function1<? super Boolean, Unit> callback) {
        // For a user who is neither guest nor active, no request is sent. The caches are cleared
        // and every listener is told the load finished. The update callback receives true, since
        // an empty result is the expected outcome here.
        if (!userStore.isGuestOrActiveUser()) {
            // clear out favorites map
            savedListingsRepository.clearSavedListings();
            savedListingsRepository.clearContactedListings();

            // inform listeners
            informChange(this);

            savedListingsEventBus.sendBusEvent(null);

            // call saved listings loaded callback
            if (mLoadedCallback != null) {
                mLoadedCallback.onSavedListingsLoaded();
            }

            if (callback != null) {
                callback.invoke(true);
            }

            return;
        }

        // The loading flag is set before the request is enqueued.
        // GetFavoriteListingsResponseCallback resets it to false on any response or failure.
        Map<Object, Boolean> map = LoadableKt.getLoadableMap(allSearchingStatuses);
        map.put(ResourceType.SAVED_CONTACTED_LISTINGS, true);
        allSearchingStatuses.setValue(map);

        Call<FavoriteListingResponse> call =
                mMapiService.get().getFavoriteListings(userStore.getMemberId());

        GetFavoriteListingsResponseCallback responseCallback =
                new GetFavoriteListingsResponseCallback(allSearchingStatuses);
        // Stored on the handler, which invokes it with true only for a 2xx reply and with false
        // for a non-2xx reply or a network failure.
        responseCallback.mCallback = callback;
        call.enqueue(responseCallback);

        setEspressoState(true);
    }

    @Override
    public Subscription retrieveQuery(Function1<? super ApolloError, Unit> errorCallback,
                                      MyListingsType... types) {
        // Returns a subscription to an empty observable, which completes at once. The error
        // callback is not invoked, and the listing types are not read.
        return Observable.empty().subscribe();
    }

    @Override
    public void saveContactedListing(PropertyIndex propertyIndex) throws ZeroIdException {

        FavoriteListing favoriteListing =
                savedListingsRepository.getOrCreateFavoriteContactedListing(propertyIndex);
        // Only the contacted flag is raised. A saved flag already on the cached listing is left as
        // it is, so the request sends both flags.
        favoriteListing.contacted = true;
        save(propertyIndex, favoriteListing, null);
    }

    @Override
    public Subscription saveFavoriteListing(PropertyIndex propertyIndex,
                                            FavoriteListing favoriteListing,
                                            ISavedActionListener actionListener)
            throws ZeroIdException {

        if (favoriteListing == null) {
            favoriteListing = savedListingsRepository.getOrCreateFavoriteContactedListing(propertyIndex);
        }

        favoriteListing.saved = true;
        save(propertyIndex, favoriteListing, actionListener);
        // The outcome reaches actionListener through SaveFavoriteListingResponseCallback; the
        // returned value is null.
        return null;
    }

    @Override
    public void setInited(boolean inited) {
        super.setInited(inited);
    }

    @Override
    public void setSavedListingsLoadedCallback(SavedListingsLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    @Override
    public void unSaveAllForTest() {
        if (!userStore.isGuestOrActiveUser()) {
            return;
        }
        // This increment covers only the fetch. Each deleteFavorite and deleteContacted call in
        // the callback raises the counter again for its own request.
        setEspressoState(true);

        final Call<FavoriteListingResponse> call =
                mMapiService.get().getFavoriteListings(userStore.getMemberId());

        call.enqueue(new Callback<FavoriteListingResponse>() {
            @Override
            public void onFailure(Call<FavoriteListingResponse> call, Throwable t) {
              setEspressoState(false);
            }

            @Override
            public void onResponse(Call<FavoriteListingResponse> call,
                                   Response<FavoriteListingResponse> response) {
              setEspressoState(false);
                if (response.isSuccessful()) {

                    // The keys come from the local cache, not from the response body; the server
                    // reply only decides whether the deletes run at all.
                    for (PropertyIndex id :
                            savedListingsRepository.getFavoriteListingIdToResourceMap().keySet
                                    ()) {
                        deleteFavorite(id, null);
                    }

                    for (PropertyIndex id :
                            savedListingsRepository.getContactedListingIdToResourceMap()
                                    .keySet()) {
                        deleteContacted(id);
                    }

                }
            }
        });
    }

    @Override
    public void unSaveContactedListing(PropertyIndex propertyIndex) {
        FavoriteListing match = savedListingsRepository.getContactedListing(propertyIndex);
        // When the listing is still saved, the server record is kept and only its contacted flag
        // is cleared through an update. Otherwise the whole record is deleted. For example, a
        // listing that is saved and contacted gets an update, while one that is only contacted
        // gets a delete.
        if (isFavorite(propertyIndex)) {
            match.contacted = false;
            callFavoriteListingService(propertyIndex, match, null);
        } else {
            deleteContacted(propertyIndex);
        }
    }

    @Override
    public void unSaveFavoriteListing(final PropertyIndex propertyIndex,
                                      final ISavedActionListener actionListener) {
        FavoriteListing match = savedListingsRepository.getFavoriteListing(propertyIndex);
        // Mirrors unSaveContactedListing. A listing that is still contacted is updated with
        // saved=false; otherwise its record is deleted. The listener gets the outcome on both
        // paths.
        if (savedListingsRepository.isContacted(propertyIndex)) {
            match.saved = false;
            callFavoriteListingService(propertyIndex, match, actionListener);
        } else {
            deleteFavorite(propertyIndex, actionListener);
        }
    }

    /**
     * Handles replies to delete requests. Every reply first lowers the Espresso counter. A 2xx
     * reply notifies listeners and posts the index. Any other reply is decoded for an error type
     * to hand to the listener.
     */
    private class DeleteFavoriteListingResponseCallback implements Callback<Void> {

        private final SavedListingsEventBus savedListingsEventBus;
        private final PropertyIndex mPropertyIndex;
        private final ISavedActionListener mActionListener;

        public DeleteFavoriteListingResponseCallback(PropertyIndex propertyIndex,
                                                     ISavedActionListener actionListener,
                                                     SavedListingsEventBus savedListingsEventBus) {
            mPropertyIndex = propertyIndex;
            mActionListener = actionListener;
            this.savedListingsEventBus = savedListingsEventBus;
        }

        @Override
        public void onFailure(final Call<Void> call, final Throwable error) {
            setEspressoState(false);
            if (mActionListener != null) {
                mActionListener.onFailure(FavoriteListingErrorType.UNKNOWN);
            }
        }

        @Override
        public void onResponse(final Call<Void> call, final Response<Void> response) {
            setEspressoState(false);
            if (response == null) {
                return;
            }

            if (response.isSuccessful()) {
                // When hamburger flag is ON, we only want to send Bus event without triggering OnChangeManager
                if (!firebaseSettingsRepository.getFirebaseRemoteConfigDelegate().isBxMyListingsHamburgerMenu()) {
                    informChange(SavedListings.this);
                }
                // Posted whether or not the remote-config flag suppressed informChange above.
                savedListingsEventBus.sendBusEvent(mPropertyIndex);

                if (mActionListener != null) {
                    mActionListener.onSuccess();
                }
            } else {
                // The error body is parsed as a FavoriteListingResponse to get its error type. A
                // body that parses to null reports nothing. A read or JSON failure reports
                // UNKNOWN.
                try {
                    Gson gson = MainApplication.getGson();
                    final FavoriteListingResponse favoriteListingResponse = gson.fromJson(
                            response.errorBody().string(), FavoriteListingResponse.class);
                    if (mActionListener != null && favoriteListingResponse != null) {
                        mActionListener.onFailure(favoriteListingResponse.getFavoriteListingErrorType());
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                    if (mActionListener != null) {
                        mActionListener.onFailure(FavoriteListingErrorType.UNKNOWN);
                    }
                }
            }
        }
    }

    /**
     * Handles replies to add and update requests. On a 2xx reply the listing returned by the
     * server replaces the cached entry, so flags the server changed are reflected locally.
     */
    private class SaveFavoriteListingResponseCallback
            implements Callback<FavoriteListingResponse> {
        private final PropertyIndex mPropertyIndex;
        private final ISavedActionListener mActionListener;

        SaveFavoriteListingResponseCallback(PropertyIndex propertyIndex,
                                            ISavedActionListener actionListener) {
            mPropertyIndex = propertyIndex;
            mActionListener = actionListener;
        }

        @Override
        public void onFailure(final Call<FavoriteListingResponse> call, final Throwable error) {
            setEspressoState(false);
            if (mActionListener != null) {
                mActionListener.onFailure(FavoriteListingErrorType.UNKNOWN);
            }
        }

        @Override
        public void onResponse(final Call<FavoriteListingResponse> call,
                               final Response<FavoriteListingResponse> response) {
            setEspressoState(false);
            if (response == null) {
                return;
            }

            if (response.isSuccessful()) {
                FavoriteListingResponse favoriteListingResponse = response.body();
                if (favoriteListingResponse != null && favoriteListingResponse.getFavoriteListings() != null) {
                    // Only the first returned listing is used, because the request covered one
                    // listing.
                    FavoriteListing favoriteListing = favoriteListingResponse.getFavoriteListings().get(0);
                    localSaveFavoriteListing(favoriteListing, mPropertyIndex);
                }

                // Unlike the delete callback, this calls informChange on every 2xx reply, whatever
                // the remote-config flag says.
                informChange(SavedListings.this);
                savedListingsEventBus.sendBusEvent(mPropertyIndex);

                if (mActionListener != null) {
                    mActionListener.onSuccess();
                }
            } else {
                // Error handling matches the delete callback: the parsed error type is passed on,
                // or UNKNOWN if reading or parsing fails.
                try {
                    Gson gson = MainApplication.getGson();
                    final FavoriteListingResponse favoriteListingResponse = gson.fromJson(
                            response.errorBody().string(), FavoriteListingResponse.class);
                    if (mActionListener != null && favoriteListingResponse != null) {
                        mActionListener.onFailure(favoriteListingResponse.getFavoriteListingErrorType());
                    }
                } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                    e.printStackTrace();
                    if (mActionListener != null) {
                        mActionListener.onFailure(FavoriteListingErrorType.UNKNOWN);
                    }
                }
            }
        }
    }

    /**
     * Handles replies to the full reload. Both methods clear the shared loading flag, and both
     * settle the optional Function1 callback set by requestServerUpdate.
     */
    private class GetFavoriteListingsResponseCallback
            implements Callback<FavoriteListingResponse> {

        private MutableLiveData<Map<Object, Boolean>> statuses;
        private Function1<? super Boolean, Unit> mCallback;

        public GetFavoriteListingsResponseCallback(
                MutableLiveData<Map<Object, Boolean>> statuses) {
            this.statuses = statuses;
        }

        @Override
        public void onFailure(Call<FavoriteListingResponse> call, Throwable error) {
            setEspressoState(false);
            Map<Object, Boolean> map = LoadableKt.getLoadableMap(statuses);
            map.put(ResourceType.SAVED_CONTACTED_LISTINGS, false);
            statuses.setValue(map);
            // The failure is announced on three channels: the default EventBus, the loaded
            // callback and the update callback. Listeners on any one of them learn of it.
            EventBus.getDefault().post(new RetrieveFavoriteListingsFailureMessage());
            if (mLoadedCallback != null) {
                mLoadedCallback.onSavedListingsLoadFailed();
            }
            if (mCallback != null) {
                mCallback.invoke(false);
            }
        }

        @Override
        public void onResponse(
                Call<FavoriteListingResponse> call, Response<FavoriteListingResponse> response) {
            // The loading flag is cleared on any response. The caches are rebuilt only on a 2xx
            // reply, and a non-2xx reply leaves the old data and reports false to the update callback.
            setEspressoState(false);
            Map<Object, Boolean> map = LoadableKt.getLoadableMap(statuses);
            map.put(ResourceType.SAVED_CONTACTED_LISTINGS, false);
            statuses.setValue(map);
            if (response != null && response.isSuccessful()) {
                onGetFavoriteListingsSuccessful(response);
            }
            if (mCallback != null) {
                mCallback.invoke(response != null && response.isSuccessful());
            }
        }
    }

    /**
     * Carries no data; subscribers match it by class alone.
     */
    public static class RetrieveFavoriteListingsFailureMessage {

    }

    /**
     * Has the same two outcomes the save and unsave methods report: success, or a failure with an
     * error type.
     */
    public interface ActionListener {

        void onFailure(FavoriteListingErrorType errorType);

        void onSuccess();
    }
}
