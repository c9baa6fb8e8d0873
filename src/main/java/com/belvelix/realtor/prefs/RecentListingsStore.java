/*
 * Keeps a capped history of recently viewed listings in SharedPreferences, as one JSON object that
 * maps an encoded key string to a Gson-serialized ViewStatistics record. Most reads go through
 * getRecentViewedEntries, which runs initPropertyIndexesToViewDates once to parse that JSON into
 * mEntryMap, drop expired or unusable entries and write the cleaned object back. Writes then
 * update both the JSON and the in-memory map. makeKey turns a PropertyIndex into a key string and
 * makePropertyIndex parses one back. The newKey flags send a caller's index through that round
 * trip so lookups match the indexes held in mEntryMap. Changes are announced through informChange
 * and through a sticky EventBus message that collects the changed indexes.
 */
package com.belvelix.realtor.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.eventbus.RecentPropertyChangedMessage;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * A single shared instance, reached through getInstance. The first SharedPreferences supplied is
 * kept until resetInstance.
 */
public class RecentListingsStore extends PreferenceStore<RecentListingsStore> implements
        IRecentListingsStore {
    /**
     * PREF_KEY is the preference name handed to the base store. HOT_LDP_KEY is a separate string
     * entry in the same SharedPreferences that holds one encoded key.
     */
    static final String PREF_KEY = "recent";
    static final String HOT_LDP_KEY = "recent_hot_ldp";
    private static final String LOG_TAG = RecentListingsStore.class.getSimpleName();
    private static final String ID_SEPERATOR = ":";
    /**
     * Prefixes select how makePropertyIndex parses the rest of a key. No prefix is a prefix of
     * another, so its startsWith checks cannot take the wrong branch, and a key with none of them
     * is read as a bare property id.
     */
    private static final String RENTAL_PREFIX = "_r_";
    private static final String PROPERTY_PREFIX = "_p_";
    private static final String FOR_SALE_PROPERTY_PREFIX = "_p4s_";
    private static final String NEW_HOME_PLAN_PREFIX = "_nh_";
    private static final String NEW_HOME_PLAN_SPEC_PREFIX = "_nhs_";
    /**
     * Substring offsets past each prefix, for example 3 for "_r_" and 5 for "_nhs_".
     */
    private static final int RENTAL_ID_START_INX = RENTAL_PREFIX.length();
    private static final int PROPERTY_ID_START_INX = PROPERTY_PREFIX.length();
    private static final int PLAN_ID_START_INX = NEW_HOME_PLAN_PREFIX.length();
    private static final int PLAN_SPEC_ID_START_INX = NEW_HOME_PLAN_SPEC_PREFIX.length();
    /**
     * Milliseconds in a day, used to turn an age into whole days in isValueTooOld.
     */
    private static final int MS_IN_DAY = 86400000;
    private static final long EXPIRATION_THRESHOLD_IN_DAYS = 90;
    /**
     * Wall-clock time of the last JSON write through storeJsonObject, or -1 before the first one.
     * It is volatile so other threads read the latest value without locking.
     */
    private static volatile long gLastUpdateTime = -1;
    private static final int FOR_SALE_PROPERTY_START_INX = FOR_SALE_PROPERTY_PREFIX.length();
    /**
     * Cap on entries, enforced both when the map is loaded and after each store.
     */
    public static final int ITEM_NUM_LIMIT_MAX = 500;
    private SharedPreferences mSharedPreferences;
    /**
     * Null until the first load. As a LinkedHashMap it iterates in insertion order, and store
     * re-inserts an updated entry so it moves to the end. After a failed load it is replaced by a
     * plain HashMap.
     */
    private Map<PropertyIndex, ViewStatistics> mEntryMap;

    private static RecentListingsStore gInstance = null;

    /**
     * Only reachable through getInstance(SharedPreferences). The preferences given here back every
     * read and write of this store.
     */
    private RecentListingsStore(SharedPreferences sharedPreferences) {
        super(RecentListingsStore.PREF_KEY);

        // Hide this section behind the singleton
        if (mSharedPreferences == null) {
            mSharedPreferences = sharedPreferences;
        }
    }

    /**
     * Builds "_p4s_<propertyId>:<listingId>", using "0" for an empty listing id. For example,
     * property 5 with no listing gives "_p4s_5:0", and makePropertyIndex turns that 0 back into a
     * null listing id.
     */
    private static String createForsaleKey(PropertyIndex propertyIndex) {
        return FOR_SALE_PROPERTY_PREFIX + propertyIndex.getPropertyId() + ID_SEPERATOR
                + (Strings.isNonEmpty(propertyIndex.getListingId()) ? propertyIndex.getListingId() : "0");
    }

    /**
     * Builds "_nh_<planId>". Only the plan id survives, so the parsed key has no property, listing
     * or spec id.
     */
    private static String createNewHomePlanKey(PropertyIndex propertyIndex) {
        return NEW_HOME_PLAN_PREFIX + propertyIndex.getPlanId();
    }

    /**
     * Builds "_nhs_<propertyId>:<listingId>:<specId>", using "0" for a null or empty property or
     * listing id. This keeps the three parts that makePropertyIndex requires; for example,
     * property 5, no listing and spec 12 give "_nhs_5:0:12".
     */
    private static String createNewHomePlanSpecKey(PropertyIndex propertyIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append(NEW_HOME_PLAN_SPEC_PREFIX);

        if (propertyIndex.getPropertyId() != null && !propertyIndex.getPropertyId().isEmpty()) {
            sb.append(propertyIndex.getPropertyId());
        } else {
            sb.append("0");
        }
        sb.append(ID_SEPERATOR);

        if (propertyIndex.getListingId() != null && !propertyIndex.getListingId().isEmpty()) {
            sb.append(propertyIndex.getListingId());
        } else {
            sb.append("0");
        }
        sb.append(ID_SEPERATOR);

        sb.append(propertyIndex.getSpecId());

        return sb.toString();
    }

    /**
     * Builds "_p_<propertyId>". makePropertyIndex reads every such key back as not_for_sale,
     * whichever status produced it.
     */
    private static String createPropertyKey(PropertyIndex propertyIndex) {
        return PROPERTY_PREFIX + propertyIndex.getPropertyId();
    }

    /**
     * Parses a stored record object through ViewStatistics.valueOf, which yields null for
     * malformed text.
     */
    private ViewStatistics deserailizedRecentViewedStatistics(StrictJsonObject value) {
        return ViewStatistics.valueOf(value.toString());
    }

    /**
     * Wraps a legacy bare timestamp as a record first and last viewed at that time, with one view.
     */
    private ViewStatistics deserailizedRecentViewedStatistics(long millSeconds) {
        return new ViewStatistics(millSeconds, millSeconds, 1);
    }

    /**
     * Lazily creates the instance on the RECENT_LISTINGS preferences. It is synchronized with the
     * other getInstance and with resetInstance, so only one instance is built at a time.
     */
    public static synchronized RecentListingsStore getInstance() {
        if (gInstance == null) {
            gInstance = RecentListingsStore.getInstance(SharedPreferencesFactory.make(SharedPreferencesFactory.Type.RECENT_LISTINGS));
        }
        return gInstance;
    }

    /**
     * Builds the instance only when none exists. Later calls ignore their argument and return the
     * existing instance.
     */
    public static synchronized RecentListingsStore getInstance(SharedPreferences sharedPreferences) {
        if (gInstance == null) {
            gInstance = new RecentListingsStore(sharedPreferences);
        }
        return gInstance;
    }

    /**
     * Epoch milliseconds of the last storeJsonObject call, or -1 if none has run since the class
     * loaded.
     */
    public static long getLastUpdateTime() {
        return gLastUpdateTime;
    }

    /**
     * Returns at once when the map is already loaded and refresh is false. Otherwise it rebuilds
     * mEntryMap from the JSON, removes expired keys from the JSON, and skips keys whose index has
     * no property, listing or plan id. It writes the JSON back once at the end if anything was
     * dropped.
     */
    private void initPropertyIndexesToViewDates(boolean refresh) {
        try {
            if ((mEntryMap != null) && !refresh) {
                return;
            }

            mEntryMap = new LinkedHashMap<PropertyIndex, ViewStatistics>();
            boolean storeChange = false;
            StrictJsonObject jsonObject = getJsonObject();
            Iterator<String> iter = jsonObject.keys();
            // Orders loaded indexes newest first by last view time, so the values from position
            // 500 onward are the oldest entries.
            Map<Long, PropertyIndex> topPropertyIndexes = new TreeMap<Long, PropertyIndex>(
                    Collections.reverseOrder());

            while (iter.hasNext()) {
                String key = iter.next();
                // Older entries were stored as a plain timestamp instead of an object
                long time = jsonObject.optLong(key, -1);
                // A time above 0 takes the legacy path; otherwise the value is read as an object.
                // A null result from malformed text fails on the field access below and ends in
                // the reset in the catch block.
                ViewStatistics recentViewedNumbers = (time > 0) ? deserailizedRecentViewedStatistics(time)
                        : deserailizedRecentViewedStatistics(jsonObject.getStrictJsonObject(key));

                // isValueTooOld declares ParseException, which is one reason this loop sits inside
                // the try.
                if (!isValueTooOld(recentViewedNumbers.lastViewedDate)) {
                    PropertyIndex propertyIndex = makePropertyIndex(key);
                    if (Strings.isNonEmpty(propertyIndex.getPropertyId())
                            || Strings.isNonEmpty(propertyIndex.getListingId())
                            || Strings.isNonEmpty(propertyIndex.getPlanId())) {
                        // sortKey carries the last view time on the index itself.
                        propertyIndex.sortKey = recentViewedNumbers.lastViewedDate;
                        mEntryMap.put(propertyIndex, recentViewedNumbers);
                        topPropertyIndexes.put(recentViewedNumbers.lastViewedDate, propertyIndex);
                        // continue skips the flag below for kept entries. Both an expired entry
                        // and one with no usable id reach it and mark the store changed.
                        continue;
                    }
                } else {
                    // delete expired entries
                    iter.remove();
                }
                storeChange = true;
            }

            // Remove the oldest entries if over more than 500
            if (mEntryMap.size() > ITEM_NUM_LIMIT_MAX) {
                List<PropertyIndex> indexList = new ArrayList<PropertyIndex>(
                        topPropertyIndexes.values());
                // With 503 loaded entries, positions 500 to 502 of the newest-first list are
                // dropped, and only from the map.
                for (int i = ITEM_NUM_LIMIT_MAX; i < indexList.size(); i++) {
                    mEntryMap.remove(indexList.get(i));
                }
                storeChange = true;
            }

            if (storeChange) {
                storeJsonObject(jsonObject);
            }
        } catch (Exception ex) {
            // Any failure, including a NumberFormatException from a non-numeric key, clears every
            // value in these preferences, the hot LDP entry too. It then leaves an empty map so
            // later reads still return normally.
            RealtorLog.logErrorWithThrowable(LOG_TAG, "16:Exception getting recent listings count",
                    ex);
            // Reset the store when it cannot be read
            mSharedPreferences.edit().clear().commit();
            mEntryMap = new HashMap<PropertyIndex, RecentListingsStore.ViewStatistics>();
        }
    }

    /**
     * Age is counted in whole days by integer division, so an entry expires only at 91 or more
     * full days. For example, 90 days and 23 hours gives days = 90 and is kept. A future time
     * gives a negative age and is also kept.
     */
    private static boolean isValueTooOld(long time) throws ParseException {
        long diff = new Date().getTime() - time;
        long days = diff / MS_IN_DAY;
        return (days > EXPIRATION_THRESHOLD_IN_DAYS);
    }

    /**
     * A null status is treated as unknown. for_rent uses "_r_". recently_sold,
     * just_taken_off_market and not_for_sale share the property key. for_sale and ready_to_build
     * prefer the plan id, then the spec id, then the for-sale key. Any other status tries plan,
     * then spec, then the for-sale key when both property and listing ids are set, then the
     * property key. It returns an empty string when no id is set.
     */
    private static String makeKey(PropertyIndex propertyIndex) {
        switch (propertyIndex.getPropertyStatus() != null ? propertyIndex.getPropertyStatus() : PropertyStatus.unknown) {
            case for_rent:
                return RENTAL_PREFIX + propertyIndex.getPropertyId() + ID_SEPERATOR
                        + (Strings.isNonEmpty(propertyIndex.getListingId()) ? propertyIndex.getListingId() : "0");
            case recently_sold:
            case just_taken_off_market:
            case not_for_sale:
                return createPropertyKey(propertyIndex);
            case for_sale:
            case ready_to_build:
                if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
                    return createNewHomePlanKey(propertyIndex);
                } else if (Strings.isNonEmpty(propertyIndex.getSpecId())) {
                    return createNewHomePlanSpecKey(propertyIndex);
                } else {
                    return createForsaleKey(propertyIndex);
                }
            default:
                if (Strings.isNonEmpty(propertyIndex.getPlanId())) {
                    return createNewHomePlanKey(propertyIndex);
                } else if (Strings.isNonEmpty(propertyIndex.getSpecId())) {
                    return createNewHomePlanSpecKey(propertyIndex);
                } else if (Strings.isNonEmpty(propertyIndex.getListingId())
                        && Strings.isNonEmpty(propertyIndex.getPropertyId())) {
                    return createForsaleKey(propertyIndex);
                } else if (Strings.isNonEmpty(propertyIndex.getPropertyId())) {
                    return createPropertyKey(propertyIndex);
                } else {
                    return "";
                }
        }
    }

    /**
     * Parses a key built by makeKey back into an index. Each id is read as a long, and any id of 0
     * or less becomes null, so the "0" placeholders vanish. A split with the wrong number of parts
     * leaves those ids null. Non-numeric parts throw NumberFormatException from Long.valueOf. No
     * sortKey is set here, and the last constructor argument is left null.
     */
    private static PropertyIndex makePropertyIndex(String recentViewedId) {
        PropertyIndex propertyIndex = null;
        long propertyId = 0;
        long listingId = 0;
        long planId = 0;
        long specId = 0;
        PropertyStatus propertyStatus = PropertyStatus.for_sale;

        if (recentViewedId.startsWith(RENTAL_PREFIX)) {
            String[] ids = recentViewedId.substring(RENTAL_ID_START_INX).split(ID_SEPERATOR);
            if (ids.length == 2) {
                propertyId = Long.valueOf(ids[0]);
                listingId = Long.valueOf(ids[1]);
            }
            propertyStatus = PropertyStatus.for_rent;
        } else if (recentViewedId.startsWith(PROPERTY_PREFIX)) {
            String pidRaw = recentViewedId.substring(PROPERTY_ID_START_INX);
            propertyStatus = PropertyStatus.not_for_sale;
            propertyId = Long.valueOf(pidRaw);
        } else if (recentViewedId.startsWith(NEW_HOME_PLAN_PREFIX)) {
            String idRaw = recentViewedId.substring(PLAN_ID_START_INX);
            propertyStatus = PropertyStatus.for_sale;
            planId = Long.valueOf(idRaw);
        } else if (recentViewedId.startsWith(NEW_HOME_PLAN_SPEC_PREFIX)) {
            String idRaw = recentViewedId.substring(PLAN_SPEC_ID_START_INX);
            propertyStatus = PropertyStatus.for_sale;
            String[] ids = idRaw.split(ID_SEPERATOR);
            if (ids.length == 3) {
                propertyId = Long.valueOf(ids[0]);
                listingId = Long.valueOf(ids[1]);
                specId = Long.valueOf(ids[2]);
            }
        } else if (recentViewedId.startsWith(FOR_SALE_PROPERTY_PREFIX)) {
            String[] ids = recentViewedId.substring(FOR_SALE_PROPERTY_START_INX).split(
                    ID_SEPERATOR);
            if (ids.length == 2) {
                propertyId = Long.valueOf(ids[0]);
                listingId = Long.valueOf(ids[1]);
            }
            propertyStatus = PropertyStatus.for_sale;
        } else {
            // Keys with no prefix, for example "123", give a for_sale index with property id 123.
            propertyId = Long.valueOf(recentViewedId);
            propertyStatus = PropertyStatus.for_sale;
        }

        propertyIndex = new PropertyIndex(propertyStatus, propertyId > 0 ? Long.toString(propertyId) : null,
                listingId > 0 ? Long.toString(listingId) : null,
                planId > 0 ? Long.toString(planId) : null,
                specId > 0 ? Long.toString(specId) : null,
                null);
        return propertyIndex;
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh one with its own map.
     */
    public static synchronized void resetInstance() {
        gInstance = null;
    }

    /**
     * Posts a sticky change message, accumulating changed indexes when possible.
     *
     * @param propertyIndex
     */
    private void sendBusEvent(PropertyIndex propertyIndex) {
        // Taking the sticky message off the bus first keeps at most one
        // RecentPropertyChangedMessage sticky. A prior message with an index list gets this index
        // appended to that list. A null index, or a prior message without a list, leads to a
        // message with no list. For example, storing A and then B while the sticky event stays in
        // place posts [A] and then [A, B].
        RecentPropertyChangedMessage message = EventBus
                .getDefault()
                .removeStickyEvent(
                        RecentPropertyChangedMessage.class);

        if (propertyIndex != null && (message == null || message.getPropertyIndicies() != null)) {
            List<PropertyIndex> propertyIndicies = message != null ? message.getPropertyIndicies()
                    : new ArrayList<>();
            propertyIndicies.add(propertyIndex);
            EventBus.getDefault().postSticky(new RecentPropertyChangedMessage(propertyIndicies));
        } else {
            EventBus.getDefault().postSticky(new RecentPropertyChangedMessage());
        }
    }

    /**
     * Returns the display name saved when the entry was first stored, or null when the index is
     * not in the map.
     */
    public String getDisplayName(PropertyIndex index) {
        ViewStatistics viewStatistics = getRecentViewedEntries().get(index);
        return viewStatistics != null ? viewStatistics.displayName : null;
    }

    public int getEntityCount() {
        // Entry count capped at 250; for example, 400 stored entries report 250.
        return getIdCount() <= 250 ? getIdCount() : 250;
    }

    @Override
    public long getHotViewCount(PropertyIndex propertyIndex, boolean newKey) {
        String key = RecentListingsStore.makeKey(propertyIndex);
        // With newKey true the index is rebuilt from its own key, the same way map keys are built;
        // for example, a recently_sold property becomes not_for_sale with only its property id.
        // The method returns 0 when nothing matches.
        PropertyIndex newIndex = newKey ? RecentListingsStore.makePropertyIndex(key) : propertyIndex;
        ViewStatistics viewStatistic = getRecentViewedEntries().get(newIndex);
        return viewStatistic != null ? viewStatistic.hotViewedTime : 0;
    }

    public int getIdCount() {
        // Counting entries also triggers the first load.
        return getRecentViewedEntries().size();
    }

    public Date getLastViewDate(PropertyIndex index) {
        ViewStatistics viewStatistics = getRecentViewedEntries().get(index);
        return viewStatistics != null ? viewStatistics.getLastViewedAsDate() : null;
    }

    public Set<PropertyIndex> getPropertyIndexes() {
        // Returns the live key set of the map, so removing from it changes mEntryMap but not the
        // JSON.
        return getRecentViewedEntries().keySet();
    }

    public PropertyIndex getRecentHotLdp() {
        SharedPreferences recentViewedPreferenceStore = getSharedPreferences();
        String key = recentViewedPreferenceStore.getString(HOT_LDP_KEY, "");
        // Rebuilds the index saved by saveRecentHotLdp. It returns null when nothing is saved or
        // the saved key is empty.
        return Strings.isEmpty(key) ? null : makePropertyIndex(key);
    }

    public Map<PropertyIndex, ViewStatistics> getRecentViewedEntries() {
        // Returns mEntryMap itself, so callers share, and can change, the cached records.
        initPropertyIndexesToViewDates(false);
        return mEntryMap;
    }

    public List<String> getRecentViewedListings(int maxListings) {
        List<String> properties = new ArrayList<String>();
        int i = 0;
        // Reads mEntryMap without loading it, so the list stays empty until another call has
        // loaded the map. It then lists index strings in map iteration order, stopping after
        // maxListings.
        if (mEntryMap != null) {
            for (PropertyIndex index : mEntryMap.keySet()) {
                properties.add(index.toString());
                if (++i >= maxListings) {
                    break;
                }
            }
        }
        return properties;
    }

    @Override
    public PropertyIndex[] getRecentlyViewedAsArray() {
        initPropertyIndexesToViewDates(false);
        List<PropertyIndex> propertyIndicies = new ArrayList<PropertyIndex>(mEntryMap.keySet());
        // Sorts a copy of the keys by PropertyIndex's natural order; the map itself is not
        // reordered.
        Collections.sort(propertyIndicies);
        return propertyIndicies.toArray(new PropertyIndex[0]);
    }

    @Override
    public PropertyIndex[] getRecentlyViewedAsArray(int entityCount) {
        initPropertyIndexesToViewDates(false);
        // Takes the smaller of entityCount and the entry count; for example, asking for 10 of 4
        // entries returns 4. A negative count makes Arrays.copyOf throw.
        int limitCount = entityCount > getIdCount() ? getIdCount() : entityCount;
        return Arrays.copyOf(getRecentlyViewedAsArray(), limitCount);
    }

    @Override
    protected SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    @Override
    public boolean getShownCommuteTime(PropertyIndex propertyIndex) {
        ViewStatistics viewStatistics = getRecentViewedEntries().get(propertyIndex);
        return viewStatistics != null ? viewStatistics.getShownCommuteTime() : false;
    }

    @Override
    public long getViewCount(PropertyIndex propertyIndex, boolean newKey) {
        String key = RecentListingsStore.makeKey(propertyIndex);
        PropertyIndex newIndex = newKey ? RecentListingsStore.makePropertyIndex(key) : propertyIndex;
        ViewStatistics viewStatistic = getRecentViewedEntries().get(newIndex);
        return viewStatistic != null ? viewStatistic.viewedTime : 0;
    }

    @Override
    public void incrementHotViewCount(PropertyIndex propertyIndex, boolean newKey) {
        String key = RecentListingsStore.makeKey(propertyIndex);
        // The index is rebuilt from its key when newKey is true, as in getHotViewCount.
        PropertyIndex newIndex = newKey ? RecentListingsStore.makePropertyIndex(key) : propertyIndex;
        ViewStatistics recentViewedNumbers = getRecentViewedEntries().get(newIndex);

        if (recentViewedNumbers != null) {
            // The record is changed in place in the map. It is then written under makeKey of the
            // original index, even when the lookup used the rebuilt one.
            recentViewedNumbers.increaseHotViewedTimesBy(1);

            StrictJsonObject jsonObject = getJsonObject();
            String recentId = RecentListingsStore.makeKey(propertyIndex);
            try {
                jsonObject.put(recentId, recentViewedNumbers.toStrictJsonObject());
                storeJsonObject(jsonObject);
            } catch (JsonException e) {
                // A JsonException is only logged, which leaves the map updated and the JSON not.
                // No change notice or bus event is sent.
                RealtorLog.logDebug(LOG_TAG, e.getMessage());
            }
        }
    }

    public boolean isRecentlyViewed(PropertyIndex propertyIndex) {
        // Looks the index up as given, without rebuilding it from its key.
        return isRecentlyViewed(propertyIndex, false);
    }

    @Override
    public boolean isRecentlyViewed(PropertyIndex propertyIndex, boolean newKey) {
        String key = RecentListingsStore.makeKey(propertyIndex);
        PropertyIndex newIndex;

        if (newKey) {
            newIndex = RecentListingsStore.makePropertyIndex(key);
        } else {
            newIndex = propertyIndex;
        }

        return getRecentViewedEntries().containsKey(newIndex);
    }

    public boolean remove(PropertyIndex propertyIndex) {
        // The index must be in the loaded map. Each JSON key is then rebuilt into an index, and
        // only the first key whose index equals the given one is removed. The map, JSON, listeners
        // and bus change only when a key was removed; otherwise the method returns false. A
        // malformed key in the JSON throws here rather than resetting the store.
        Map<PropertyIndex, ViewStatistics> viewedListings = getRecentViewedEntries();
        boolean removed = false;

        if (viewedListings.containsKey(propertyIndex)) {
            StrictJsonObject jsonObject = getJsonObject();

            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                PropertyIndex index = RecentListingsStore.makePropertyIndex(key);
                if (index.equals(propertyIndex)) {
                    iter.remove();
                    removed = true;
                    break;
                }
            }

            if (removed) {
                viewedListings.remove(propertyIndex);
                storeJsonObject(jsonObject);
                informChange(this);

                sendBusEvent(propertyIndex);
            }
        }

        return removed;
    }

    public void removeAll() {
        try {
            // Writes an empty object, then reloads with refresh so mEntryMap is rebuilt empty from
            // it. The null index makes the bus message carry no list, and a JsonException from
            // parsing the literal is rethrown unchecked.
            storeJsonObject(new StrictJsonObject("{}"));
            initPropertyIndexesToViewDates(true);
            informChange(this);

            sendBusEvent(null);
        } catch (JsonException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void resetHotViewCount(PropertyIndex propertyIndex, boolean newKey) {
        String key = RecentListingsStore.makeKey(propertyIndex);

        PropertyIndex newIndex = newKey ? RecentListingsStore.makePropertyIndex(key) : propertyIndex;
        ViewStatistics viewStatistic = getRecentViewedEntries().get(newIndex);

        if (viewStatistic != null) {
            // Zeroes the cached hot count, then writes under makeKey of the original index. A
            // JsonException is only logged, and no change notice or bus event is sent.
            viewStatistic.resetHotViewedTimesBy();

            StrictJsonObject jsonObject = getJsonObject();
            String recentId = RecentListingsStore.makeKey(propertyIndex);
            try {
                jsonObject.put(recentId, viewStatistic.toStrictJsonObject());
                storeJsonObject(jsonObject);
            } catch (JsonException e) {
                RealtorLog.logDebug(LOG_TAG, e.getMessage());
            }
        }
    }

    @Override
    public void saveRecentHotLdp(PropertyIndex recentHotLdp) {
        SharedPreferences recentViewedPreferenceStore = getSharedPreferences();
        SharedPreferences.Editor recentViewedEdit = recentViewedPreferenceStore.edit();
        // Saves the encoded key string, not the record. getRecentHotLdp therefore returns the
        // parsed form of the key; for example, a recently_sold index comes back as not_for_sale.
        // commit writes synchronously.
        recentViewedEdit.putString(HOT_LDP_KEY, RecentListingsStore.makeKey(recentHotLdp));
        recentViewedEdit.commit();
    }

    @Override
    public void setShownCommuteTime(PropertyIndex propertyIndex, Boolean shownCommuteTime) {
        // Looks the index up as given, with no newKey rebuild. A null Boolean fails when it is
        // unboxed for the record setter.
        ViewStatistics recentViewedNumbers = getRecentViewedEntries().get(propertyIndex);

        if (recentViewedNumbers != null) {
            recentViewedNumbers.setShownCommuteTime(shownCommuteTime);

            StrictJsonObject jsonObject = getJsonObject();
            String recentId = RecentListingsStore.makeKey(propertyIndex);
            try {
                jsonObject.put(recentId, recentViewedNumbers.toStrictJsonObject());
                storeJsonObject(jsonObject);
            } catch (JsonException e) {
                RealtorLog.logDebug(LOG_TAG, e.getMessage());
            }
        }
    }

    public void store(PropertyIndex propertyIndex, boolean newKey) {
        // Stores without a display name.
        store(propertyIndex, null, newKey);
    }

    @Override
    public void store(PropertyIndex propertyIndex, String displayName, boolean newKey) {
        // Does nothing unless the index is non-null and has a property id or a plan id.
        if (propertyIndex != null && (!Strings.isEmpty(propertyIndex.getPropertyId())
                || !Strings.isEmpty(propertyIndex.getPlanId()))) {
            StrictJsonObject jsonObject = getJsonObject();
            Map<PropertyIndex, ViewStatistics> viewedListings = getRecentViewedEntries();
            try {
                Date now = new Date();
                String recentId = RecentListingsStore.makeKey(propertyIndex);
                // The lookup index is rebuilt from the key only when newKey is true.
                PropertyIndex newIndex = newKey ? RecentListingsStore.makePropertyIndex(recentId) : propertyIndex;
                ViewStatistics recentViewedNumbers = viewedListings.get(newIndex);

                if (recentViewedNumbers == null) {
                    // A new record gets first and last view set to now, one view, a status from
                    // mapStatus and the display name. When newKey is false and the passed index
                    // does not equal the map's rebuilt one, this branch also runs, and its
                    // one-view record replaces whatever the JSON held under the same key.
                    recentViewedNumbers = new ViewStatistics(now, now, 1);
                    recentViewedNumbers.setRecordStatus(ViewStatistics.mapStatus(newIndex));
                    recentViewedNumbers.setDisplayName(displayName);
                } else {
                    // For a known record the display name and status are left as they were.
                    recentViewedNumbers.setLastViewedDate(now).increaseViewedTimesBy(1);
                    // Removed so the put below re-inserts the record at the end of the
                    // LinkedHashMap.
                    viewedListings.remove(newIndex);
                }

                jsonObject.put(recentId, recentViewedNumbers.toStrictJsonObject());
                storeJsonObject(jsonObject);

                // The map key is always rebuilt from the stored key string, whatever newKey was,
                // so later lookups with newKey true find it.
                PropertyIndex storedIndex = RecentListingsStore.makePropertyIndex(recentId);
                storedIndex.sortKey = recentViewedNumbers.lastViewedDate;
                viewedListings.put(storedIndex, recentViewedNumbers);

                // Drop the oldest entries while over the limit
                while (getIdCount() > ITEM_NUM_LIMIT_MAX) {
                    // Each pass removes the entry that sorts last in getRecentlyViewedAsArray. It
                    // goes through remove, which also rewrites the JSON and sends its own change
                    // notice and bus event.
                    remove(getRecentlyViewedAsArray()[getIdCount() - 1]);
                }
                informChange(this);

                sendBusEvent(propertyIndex);
            } catch (JsonException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void storeJsonObject(StrictJsonObject jsonObject) {
        // Stamps the write time before delegating, so getLastUpdateTime covers every JSON write
        // made by this class.
        gLastUpdateTime = new Date().getTime();
        super.storeJsonObject(jsonObject);
    }

    /**
     * Per-listing view record, serialized by Gson under the SerializedName keys below. The map
     * holds these objects directly, so setters change the cached record, and callers then write it
     * to the JSON.
     */
    public static class ViewStatistics implements Serializable {
        private static final long serialVersionUID = 1L;

        private static final String FIRST_VIEWED_DATE = "first_viewed_date";

        private static final String LAST_VIEWED_DATE = "last_viewed_date";

        private static final String VIEWED_TIMES = "viewed_times";
        private static final String DISPLAY_NAME = "display_name";

        private static final String HOT_VIEWED_TIMES = "hot_viewed_times";

        private static final String SHOWN_COMMUTE_TIME = "show_commute_time";

        private static final String RECORD_STATUS = "record_status";

        /**
         * Times are epoch milliseconds. The hot count starts at 0, and status and display name
         * start at null.
         */
        public ViewStatistics(long firstViewedDate, long lastViewedDate, int viewCount) {
            this.firstViewedDate = firstViewedDate;
            this.lastViewedDate = lastViewedDate;
            this.viewedTime = viewCount;
        }

        public ViewStatistics(Date firstViewedDate, Date lastViewedDate, int viewCount) {
            this.firstViewedDate = firstViewedDate.getTime();
            this.lastViewedDate = lastViewedDate.getTime();
            this.viewedTime = viewCount;
        }

        public static Status mapStatus(PropertyIndex index) {
            // Only for_rent, not_for_sale and recently_sold get their own status. Every other
            // status, including null, maps to FORSALE, so UNKNOWN is never returned here.
            if (index.getPropertyStatus() == PropertyStatus.for_rent) {
                return Status.FORRENTAL;
            } else if (index.getPropertyStatus() == PropertyStatus.not_for_sale) {
                return Status.NOTFORSALE;
            } else if (index.getPropertyStatus() == PropertyStatus.recently_sold) {
                return Status.SOLD;
            } else {
                return Status.FORSALE;
            }
        }

        public static ViewStatistics valueOf(String statisticsString) {
            ViewStatistics statistics = null;
            // Returns null for empty text, and also when Gson rejects the text, after logging it.
            // Keys missing from the JSON leave their fields at 0, false or null.
            if (Strings.isNonEmpty(statisticsString)) {
                try {
                    Gson gson = new Gson();
                    statistics = gson.fromJson(statisticsString, ViewStatistics.class);
                } catch (JsonSyntaxException ex) {
                    RealtorLog.logErrorWithThrowable(LOG_TAG, "GSON Parse failed on text ["
                            + statisticsString + "]", ex);
                }
            }
            return statistics;
        }

        @Keep
        public enum Status {
            @SerializedName("for_sale")
            FORSALE,

            @SerializedName("for_rent")
            FORRENTAL,

            @SerializedName("sold")
            SOLD,

            @SerializedName("not_for_sale")
            NOTFORSALE,

            @SerializedName("unknown")
            UNKNOWN
        }

        //the display name of the listing when we stored it in recents
        @SerializedName(DISPLAY_NAME)
        private String displayName;

        @SerializedName(FIRST_VIEWED_DATE)
        private long firstViewedDate;

        /**
         * Hot view count, raised by incrementHotViewCount and zeroed by resetHotViewCount.
         */
        @SerializedName(HOT_VIEWED_TIMES)
        private long hotViewedTime;

        /**
         * Epoch milliseconds of the latest view. It drives expiry on load and the index sortKey.
         */
        @SerializedName(LAST_VIEWED_DATE)
        private long lastViewedDate;

        @SerializedName(SHOWN_COMMUTE_TIME)
        private boolean shownCommuteTime = false;

        /**
         * Number of views, 1 on creation and raised by one on each later store.
         */
        @SerializedName(VIEWED_TIMES)
        private long viewedTime;

        /**
         * Set only for records created by store; records built from legacy timestamps leave it
         * null.
         */
        @SerializedName(RECORD_STATUS)
        private Status recordStatus;

        public Date getFirstViewedAsDate() {
            return new Date(firstViewedDate);
        }

        public Date getLastViewedAsDate() {
            return new Date(lastViewedDate);
        }

        public Status getRecordStatus() {
            return recordStatus;
        }

        public boolean getShownCommuteTime() {
            return shownCommuteTime;
        }

        public long getViewedTime() {
            return viewedTime;
        }

        public ViewStatistics increaseHotViewedTimesBy(int viewedTimes) {
            hotViewedTime += viewedTimes;
            return this;
        }

        public ViewStatistics increaseViewedTimesBy(int viewedTimes) {
            viewedTime += viewedTimes;
            return this;
        }

        public ViewStatistics resetHotViewedTimesBy() {
            // Sets the hot count to 0 whatever its current value.
            hotViewedTime = 0;
            return this;
        }

        public ViewStatistics setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ViewStatistics setLastViewedDate(Date lastViewedDate) {
            this.lastViewedDate = lastViewedDate.getTime();
            return this;
        }

        public ViewStatistics setRecordStatus(Status recordStatus) {
            this.recordStatus = recordStatus;
            return this;
        }

        public ViewStatistics setShownCommuteTime(boolean shownCommuteTime) {
            this.shownCommuteTime = shownCommuteTime;
            return this;
        }

        /**
         * Round-trips through Gson text into a StrictJsonObject, whose parse can throw
         * JsonException.
         */
        public StrictJsonObject toStrictJsonObject() throws JsonException {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return new StrictJsonObject(json);
        }
    }

}
