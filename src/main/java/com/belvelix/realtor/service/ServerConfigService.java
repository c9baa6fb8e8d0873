/*
 * Fetches the app's remote configuration from the command API gateway, saves the raw JSON in the
 * setting store, and parses it with Gson into a tree of plain data classes. getConfig builds a
 * request whose path is the AWS base path plus a string resource and whose query adds
 * platform=android. It wraps the caller's callbacks so that parseResponse runs on the response
 * before they see the result. The singleton's constructor also loads an environment setting into
 * the static APP_STORE_KEY, which LinkData.getUrl reads to pick a store link; until the singleton
 * is first built, that key stays null.
 */
package com.belvelix.realtor.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor.R;
import com.belvelix.realtor.command.ApiGateway;
import com.belvelix.realtor.command.ApiResponse;
import com.belvelix.realtor.command.MapiServiceRequestBuilder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.net.Callbacks;
import com.belvelix.realtor.net.ResponseCallbacks;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public class ServerConfigService {
    static final String LOG_TAG = "ServerConfigService";

    private static ServerConfigService gInstance;

    /**
     * Both collaborators are taken from their own singletons once, when this instance is created.
     */
    ApiGateway apiGateway = ApiGateway.getInstance(ApiGateway.Type.COMMAND);
    SettingStore settingStore = SettingStore.getInstance();

    /**
     * Kept for the life of the singleton; GetConfigCallbacks passes it back to getInstance to
     * reach the setting store.
     */
    final private Context mContext;

    /**
     * name of ini or properties name
     */
    static String APP_STORE_KEY = null;

    /**
     * Writes the static APP_STORE_KEY as a side effect; getInstance creates the instance once, so
     * this runs once per process.
     */
    private ServerConfigService(Context context) {
        mContext = context;
        APP_STORE_KEY = EnvironmentStore.getEnvironmentSettingString(context, R.array.app_store_key);
    }

    /**
     * Only the context from the first call is stored; later calls return the same instance and
     * ignore their argument.
     */
    public static synchronized ServerConfigService getInstance(Context context) {
        if (gInstance == null) {
            gInstance = new ServerConfigService(context);
        }

        return gInstance;
    }

    /**
     * Returns at once; the caller's callbacks receive the Data that GetConfigCallbacks parses, or
     * the failure.
     */
    public void getConfig(Callbacks<Data, ApiResponse> callbacks) {
        apiGateway.makeRequest(new GetConfigRequestBuilder(), new GetConfigCallbacks(callbacks));
    }

    private class GetConfigRequestBuilder extends MapiServiceRequestBuilder {

        @Override
        protected List<Pair<String, String>> getQueryParams() {
            // Extends the parent's parameter list in place, so that list must accept additions.
            List<Pair<String, String>> params = super.getQueryParams();
            params.add(new Pair<>("platform", "android"));
            return params;
        }

        @Override
        protected String getBasePath() {
            // The path suffix is read from application resources through the MainApplication
            // instance, not through mContext.
            return super.getAWSBasePath() + MainApplication.getInstance().getResources().getString(R.string.mapi_appcontrol_path);
        }
    }

    /**
     * Sits between the gateway and the caller's callbacks, so every successful response is stored
     * and converted to Data before the caller sees it.
     */
    private class GetConfigCallbacks extends ResponseCallbacks.Wrapper<Data> {

        public GetConfigCallbacks(Callbacks<Data, ApiResponse> callbacks) {
            super(callbacks);
        }

        @Override
        public Data parseResponse(ApiResponse response) throws Exception {
            final String jsonText = response.getRawResponseString();
            // A null or empty body is not stored, so the setting store keeps whatever it held
            // before, yet parsing is still attempted.
            if (Strings.isNonEmpty(jsonText)) {
                // Reaches the store through getInstance; the instance already exists here, so no
                // new one is built and mContext only satisfies the signature.
                ServerConfigService.getInstance(mContext).settingStore.setServerConfigData(jsonText);
            }
            // Malformed JSON yields null rather than an exception, and Gson also returns null for
            // empty or null text, so callbacks may receive a null Data.
            return toData(jsonText);
        }
    }


    /**
     * Static, so it needs no instance or network call; a JsonSyntaxException is logged with the
     * full input text and null is returned.
     */
    public static Data toData(final String jsonText) {
        Data psr = null;
        try {
            Gson gson = new Gson();
            psr = gson.fromJson(jsonText, Data.class);
        } catch (JsonSyntaxException jse) {
            RealtorLog.logErrorWithThrowable(LOG_TAG, "JSON Parse failed on text [" + jsonText + "]", jse);
        }
        return psr;
    }

    /**
     * Gson fills fields by matching JSON keys to field names; a missing key leaves object fields
     * null and primitives at 0 or false, so each nested section must be null-checked before use.
     */
    public static class Data {
        public VersionCheck version_check;
        public Ads ads;
        public Link link;
        public MapConfig map;
        public LeadFormFieldsValidation lead_form_fields_validation;
        /**
         * An int, so a missing key reads as 0.
         */
        public int network_error_report_percentage;
        public AutoCompleteConfig autocomplete;
        public List<Feature> features;
        public VeteransUnitedConfig veterans_united;
        public Srp srp;
        public CAL cal;
        public IpBasedLocationDataConfig location;

        @Override
        public String toString() {
            // Each nested section contributes its own toString, and absent sections print as null.
            return "Data{" +
                    "version_check=" + version_check +
                    ", ads=" + ads +
                    ", link=" + link +
                    ", map=" + map +
                    ", lead_form_fields_validation=" + lead_form_fields_validation +
                    ", network_error_report_percentage=" + network_error_report_percentage +
                    ", autocomplete=" + autocomplete +
                    ", features=" + features +
                    ", veterans_united=" + veterans_united +
                    ", srp=" + srp +
                    ", cal=" + cal +
                    ", location=" + location +
                    '}';
        }

        public static class CAL {
            public String tcpa;

            @Override
            public String toString() {
                return "CAL{" +
                        "tcpa='" + tcpa + '\'' +
                        '}';
            }
        }

        public static class IpBasedLocationDataConfig {
            public String city;
            /**
             * Boxed Double, so a missing coordinate is null rather than 0.0 and can be told apart
             * from a real zero.
             */
            public Double latitude;
            public Double longitude;

            @Override
            public String toString() {
                return "IpBasedLocationDataConfig{" +
                        "city='" + city + '\'' +
                        ", latitude=" + latitude +
                        ", longitude=" + longitude +
                        '}';
            }
        }

        public static class VeteransUnitedConfig {
            public String veteransChkboxText;
            public String veteransThkYouMsg;
            public String tcpa;

            @Override
            public String toString() {
                return "VeteransUnitedConfig{" +
                        "veteransChkboxText='" + veteransChkboxText + '\'' +
                        ", veteransThkYouMsg='" + veteransThkYouMsg + '\'' +
                        ", tcpa='" + tcpa + '\'' +
                        '}';
            }
        }

        public static class Feature {
            public String category;
            public String name;
            /**
             * Defaults to false when the JSON omits it.
             */
            public boolean enabled;

            @Override
            public String toString() {
                return "Feature{" +
                        "category='" + category + '\'' +
                        ", name='" + name + '\'' +
                        ", enabled=" + enabled +
                        '}';
            }
        }

        public static class LeadFormFieldsValidation {
            public boolean for_sale_cobroke_phone_is_optional;
            public boolean for_sale_showcase_phone_is_optional;

            @Override
            public String toString() {
                return "LeadFormFieldsValidation{" +
                        "for_sale_cobroke_phone_is_optional=" + for_sale_cobroke_phone_is_optional +
                        ", for_sale_showcase_phone_is_optional=" + for_sale_showcase_phone_is_optional +
                        '}';
            }
        }

        public static class VersionCheck {
            /**
             * Null when the JSON has no app_store array; each entry describes one store,
             * identified by app_store_key.
             */
            public List<AppStore> app_store;

            @Override
            public String toString() {
                return "VersionCheck{" +
                        "app_store=" + app_store +
                        '}';
            }

            public static class AppStore {
                public String app_store_key;
                public String url;
                public String message;
                public String kill_versions;
                public String min_version;
                public String latest_version;
                /**
                 * An int, so a missing value reads as 0, unlike the string fields beside it.
                 */
                public int latest_version_min_sdk;
                public String days_between_displaying_alert;

                @Override
                public String toString() {
                    return "AppStore{" +
                            "app_store_key='" + app_store_key + '\'' +
                            ", url='" + url + '\'' +
                            ", message='" + message + '\'' +
                            ", kill_versions='" + kill_versions + '\'' +
                            ", min_version='" + min_version + '\'' +
                            ", latest_version='" + latest_version + '\'' +
                            ", latest_version_min_sdk=" + latest_version_min_sdk +
                            ", days_between_displaying_alert='" + days_between_displaying_alert + '\'' +
                            '}';
                }
            }
        }

        public static class Link {
            public Ldp ldp;
            public SlidingMenu sliding_menu;

            @Override
            public String toString() {
                return "Link{" +
                        "ldp=" + ldp +
                        ", sliding_menu=" + sliding_menu +
                        '}';
            }

            /**
             * One link entry, used by both the Ldp and SlidingMenu lists.
             */
            public static class LinkData {
                public String text;
                public String url;
                public String google_play_store_url;
                public String amazon_app_store_url;

                @Override
                public String toString() {
                    return "LinkData{" +
                            "text='" + text + '\'' +
                            ", url='" + url + '\'' +
                            ", google_play_store_url='" + google_play_store_url + '\'' +
                            ", amazon_app_store_url='" + amazon_app_store_url + '\'' +
                            '}';
                }

                /**
                 * only return the url IF it was non-null in the first place... if test has ini values spec'd but not
                 * google/amazon play store urls, then return null.
                 *
                 * @return valid url or null
                 */
                public String getUrl() {
                    // A generic url always wins; otherwise a store URL is returned only when
                    // APP_STORE_KEY names that field, compared without case, e.g. url null and key
                    // "GOOGLE_PLAY_STORE_URL" returns google_play_store_url.
                    if (url != null) {
                        return url;
                    } else if (google_play_store_url != null && APP_STORE_KEY != null && APP_STORE_KEY.equalsIgnoreCase("google_play_store_url")) {
                        return google_play_store_url;
                    } else if (amazon_app_store_url != null && APP_STORE_KEY != null && APP_STORE_KEY.equalsIgnoreCase("amazon_app_store_url")) {
                        return amazon_app_store_url;
                    }
                    // Also reached when APP_STORE_KEY is null, as before the singleton is built,
                    // or names a store whose URL is absent.
                    return null;
                }

            }

            public static class SlidingMenu {
                public String title;
                public List<LinkData> links;

                @Override
                public String toString() {
                    return "SlidingMenu{" +
                            "title='" + title + '\'' +
                            ", links=" + links +
                            '}';
                }
            }

            public static class Ldp {
                public String title;
                public List<LinkData> links;

                @Override
                public String toString() {
                    return "Ldp{" +
                            "title='" + title + '\'' +
                            ", links=" + links +
                            '}';
                }
            }
        }

        public static class Srp {
            /**
             * A float, so a missing value reads as 0.0.
             */
            public float hybrid_view_percentage;

            @Override
            public String toString() {
                return "Srp{" +
                        "hybrid_view_percentage=" + hybrid_view_percentage +
                        '}';
            }
        }

        public static class AutoCompleteConfig {
            public boolean enabled;
            public int minimal_characters;

            @Override
            public String toString() {
                return "AutoCompleteConfig{" +
                        "enabled=" + enabled +
                        ", minimal_characters=" + minimal_characters +
                        '}';
            }
        }

        public static class MapConfig {
            /**
             * Boxed Integer fields, so a missing level is null rather than 0.
             */
            public Integer detail_pin_level;
            public Integer detail_pin_level_2012;

            @Override
            public String toString() {
                return "MapConfig{" +
                        "detail_pin_level=" + detail_pin_level +
                        ", detail_pin_level_2012=" + detail_pin_level_2012 +
                        '}';
            }
        }

        public static class Ads {
            public Ad ad;
            public String ver;

            public static class Ad {
                /**
                 * Sent as an int rather than a boolean, so a missing value reads as 0.
                 */
                public int enabled;
                /**
                 * Resolves to the nested Ad.Srp below, not to Data.Srp, because the member class
                 * declared inside Ad shadows the outer name.
                 */
                public Srp srp;
                public Ldp ldp;

                @Override
                public String toString() {
                    return "Ad{" +
                            "enabled=" + enabled +
                            ", srp=" + srp +
                            ", ldp=" + ldp +
                            '}';
                }

                public static class Ldp {
                    public int overview;
                    public int detail;

                    @Override
                    public String toString() {
                        return "Ldp{" +
                                "overview=" + overview +
                                ", detail=" + detail +
                                '}';
                    }
                }

                public static class Srp {
                    /**
                     * The JSON key nth is mapped onto this field by the annotation; a missing key
                     * leaves it at 0.
                     */
                    @SerializedName("nth") public int firstAdShowAt;
                    /**
                     * When repeat_every_nth is absent, the default 20 survives, because Gson
                     * creates the object with the implicit no-arg constructor, which runs field
                     * initializers; an explicit value in the JSON, including 0, replaces it.
                     */
                    @SerializedName("repeat_every_nth") public int repeatShowAdAt = 20;
                    public int min_rows;

                    @Override
                    public String toString() {
                        return "Srp{" +
                                "firstAdShowAt=" + firstAdShowAt +
                                ", repeatShowAdAt=" + repeatShowAdAt +
                                ", min_rows=" + min_rows +
                                '}';
                    }
                }
            }
        }
    }
}
