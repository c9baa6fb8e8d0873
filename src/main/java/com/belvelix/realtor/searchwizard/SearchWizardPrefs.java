/*
 * Stores the wizard's answers in static state that lasts for the whole process. A single
 * SearchWizardData object is loaded from Preferences under one key on first use, changed by the
 * setters, and written back whole after every change. Each getter and setter calls
 * loadSearchWizardData first, so callers never see a null object. When nothing is stored, defaults
 * apply: null Integers and location values, false booleans and radius 0. The clear methods are
 * setters with null, false or 0. The onboarding flag is kept under its own key outside the cached
 * object.
 */
package com.belvelix.realtor.searchwizard;

import com.belvelix.realtor.prefs.Preferences;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;

public class SearchWizardPrefs {
    private final static String TAG = "SearchWizardPrefs";
    private final static String SEARCH_WIZARD_DATA_KEY = "search_wizard_data";
    private final static String ONBOARDING_COMPLETE_KEY = "onboarding_complete";
    private final static Preferences sPrefs = Preferences.getInstance();
    /**
     * In-memory copy of the stored data; null means not loaded yet, or dropped by
     * resetSearchWizardData.
     */
    private static SearchWizardData saveData = null;

    /**
     * Persisted as one unit by Preferences. A radius of 0 means no radius; the wizard fragment
     * skips applying it.
     */
    private static class SearchWizardData {
        private String location;
        private LocationSearchCriteria locationCriteria;
        private float radius;
        private Integer maxRent = null;
        private Integer bedsMin = null;
        private boolean notifEmail;
        private boolean notifPush;
        private boolean notifPushOnce;
        private boolean notifNo;
        private boolean petAny;
        private boolean petCats;
        private boolean petDogs;
    }

    public static void clearLocation() {
        setLocation(null);
    }

    public static void clearLocationCriteria() {
        setLocationCriteria(null);
    }

    public static void clearMaxRent() {
        setMaxRent(null);
    }

    public static void clearNotifNo() {
        setNotifNo(false);
    }

    public static void clearNotifPush() {
        setNotifPush(false);
    }

    public static void clearNotifPushOnce() {
        setNotifPushOnce(false);
    }

    public static void clearPetPolicyAny() {
        setPetPolicyAny(false);
    }

    public static void clearPetPolicyCats() {
        setPetPolicyCats(false);
    }

    public static void clearPetPolicyDogs() {
        setPetPolicyDogs(false);
    }

    /**
     * Zero is the no-radius value that searchWithCurrentPrefs skips.
     */
    public static void clearRadius() { setRadius(0f); }

    public static void clearSearchBedsMin() {
        setBedsMin(null);
    }

    public static Integer getBedsMin() {
        loadSearchWizardData();
        return saveData.bedsMin;
    }

    public static String getLocation() {
        loadSearchWizardData();
        return saveData.location;
    }

    public static LocationSearchCriteria getLocationCriteria() {
        loadSearchWizardData();
        return saveData.locationCriteria;
    }

    public static Integer getMaxRent() {
        loadSearchWizardData();
        return saveData.maxRent;
    }

    public static boolean getNotifNo() {
        loadSearchWizardData();
        return saveData.notifNo;
    }

    public static boolean getNotifPush() {
        loadSearchWizardData();
        return saveData.notifPush;
    }

    public static boolean getNotifPushOnce() {
        loadSearchWizardData();
        return saveData.notifPushOnce;
    }

    /**
     * Read from storage on each call rather than from the cached object; defaults to false.
     */
    public static boolean getOnboardingComplete() {
        return sPrefs.readBooleanSharedPrefs(ONBOARDING_COMPLETE_KEY, false);
    }

    public static boolean getPetPolicyAny() {
        loadSearchWizardData();
        return saveData.petAny;
    }

    public static boolean getPetPolicyCats() {
        loadSearchWizardData();
        return saveData.petCats;
    }

    public static boolean getPetPolicyDogs() {
        loadSearchWizardData();
        return saveData.petDogs;
    }

    public static float getRadius() {
        loadSearchWizardData();
        return saveData.radius;
    }

    /**
     * The second null check covers storage with no saved entry, which falls back to a new object
     * with default values.
     */
    private static void loadSearchWizardData() {
        if (saveData == null) {
            saveData = sPrefs.readSharedPreferences(SEARCH_WIZARD_DATA_KEY, SearchWizardData.class);
            if (saveData == null) {
                saveData = new SearchWizardData();
            }
        }
    }

    /**
     * Writes null for the key and drops the cache, so the next getter or setter reloads from
     * storage.
     */
    public static void resetSearchWizardData() {
        sPrefs.writeSharedPreferences(SEARCH_WIZARD_DATA_KEY, null);
        saveData = null;
    }

    /**
     * Writes the whole cached object, not just the field that changed.
     */
    private static void saveSearchWizardData() {
        sPrefs.writeSharedPreferences(SEARCH_WIZARD_DATA_KEY, saveData);
    }

    /**
     * Every setter follows the same order: load, change one field, write the whole object. Each
     * change is persisted at once.
     */
    public static void setBedsMin(Integer bedsMin) {
        loadSearchWizardData();
        saveData.bedsMin = bedsMin;
        saveSearchWizardData();
    }

    public static void setLocation(String location) {
        loadSearchWizardData();
        saveData.location = location;
        saveSearchWizardData();
    }

    public static void setLocationCriteria(LocationSearchCriteria locationCriteria) {
        loadSearchWizardData();
        saveData.locationCriteria = locationCriteria;
        saveSearchWizardData();
    }

    public static void setMaxRent(Integer maxRent) {
        loadSearchWizardData();
        saveData.maxRent = maxRent;
        saveSearchWizardData();
    }

    public static void setNotifNo(boolean notifNo) {
        loadSearchWizardData();
        saveData.notifNo = notifNo;
        saveSearchWizardData();
    }

    public static void setNotifPush(boolean notifPush) {
        loadSearchWizardData();
        saveData.notifPush = notifPush;
        saveSearchWizardData();
    }

    public static void setNotifPushOnce(boolean notifPushOnce) {
        loadSearchWizardData();
        saveData.notifPushOnce = notifPushOnce;
        saveSearchWizardData();
    }

    /**
     * Written straight to storage under its own key, independent of the cached wizard data.
     */
    public static void setOnboardingComplete(boolean onboardingComplete) {
        sPrefs.writeBooleanSharedPrefs(ONBOARDING_COMPLETE_KEY, onboardingComplete);
    }

    public static void setPetPolicyAny(boolean petAny) {
        loadSearchWizardData();
        saveData.petAny = petAny;
        saveSearchWizardData();
    }

    public static void setPetPolicyCats(boolean petCats) {
        loadSearchWizardData();
        saveData.petCats = petCats;
        saveSearchWizardData();
    }

    public static void setPetPolicyDogs(boolean petDogs) {
        loadSearchWizardData();
        saveData.petDogs = petDogs;
        saveSearchWizardData();
    }

    public static void setRadius(float radius) {
        loadSearchWizardData();
        saveData.radius = radius;
        saveSearchWizardData();
    }

}
