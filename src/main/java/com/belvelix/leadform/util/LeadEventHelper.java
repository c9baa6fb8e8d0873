/*
 * Builds the client metadata and derived labels that go with lead events. getLeadPayLoadClientData
 * collects device, app build, environment, session and user identifiers into a
 * LeadPayloadClientData. The two listing-type helpers turn showcase and cobroke flags into an
 * AdType listing type, and getListingPageName derives a page label. getMightAlsoLikeLeadEvent
 * combines all of these into an EMAIL-category LeadEvent, then fills its lead_data with the
 * lead-form values held in the user store. Every method is static and keeps no state.
 */
package com.belvelix.leadform.util;

import android.content.Context;
import android.os.Build;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.util.Display;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.leadform.R;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent.LeadCategory;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent.LeadPayloadClientData;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.AdType;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

public class LeadEventHelper {

    public static LeadPayloadClientData getLeadPayLoadClientData(Context context, IUserStore userStore, ISettings settings,String
            trackingVisitorId,String trackingRemoteConfiguration) {

        LeadPayloadClientData mapiPayload = new LeadPayloadClientData();
        AppConfig appConfig = new AppConfig(context);
        // Client time is the current moment written as an ISO-8601 UTC string.
        mapiPayload.clientTime = DateUtils.DateToString.getIso8601UtcTimezoneDateStr(DateUtils.CreateDate.getNow());
        mapiPayload.clientVersion = appConfig.getAppVersion();
        mapiPayload.clientDeviceModel = Build.MODEL;
        mapiPayload.clientDeviceManufacturer = Build.MANUFACTURER;
        mapiPayload.clientName = context.getResources().getString(R.string.edw_src_value);
        // The environment enum's name is lowercased before it is stored.
        mapiPayload.clientEnv = EnvironmentStore.getEnvironment(context)
                .name()
                .toLowerCase();
        mapiPayload.clientSessionId = Edw.getSessionId(context, settings);
        mapiPayload.clientVisitorId = settings.getDeviceId();

        String memberId = userStore.getMemberId();
        // A null, empty or whitespace-only member id is recorded as null rather than as a blank
        // string, so an anonymous user carries no member id.
        if (memberId != null && memberId.trim().length() > 0) {
            mapiPayload.clientMemberId = memberId;
        } else {
            mapiPayload.clientMemberId = null;
        }


        // This field is read from settings. It is separate from the trackingVisitorId argument,
        // which only goes into tracking[0].
        mapiPayload.trackingVisitorId = settings.getTrackingVisitorId();

        mapiPayload.displayResolution = Display.getResolution(context);
        mapiPayload.appVersion = appConfig.getAppVersion();
        mapiPayload.appIdentifier = context.getPackageName();
        mapiPayload.osVersion = Build.VERSION.RELEASE;
        mapiPayload.remoteConfig = settings.getTrackingRemoteConfig();

        // The array order is fixed: index 0 holds the visitor id argument and index 1 the remote
        // configuration. getMightAlsoLikeLeadEvent passes parityId and remoteConfigurationJson in
        // these two places.
        String[] tracking = new String[2];
        tracking[0] = trackingVisitorId;
        tracking[1] = trackingRemoteConfiguration;
        mapiPayload.tracking = tracking;

        return mapiPayload;

    }

    /**
     * A null srcPage falls back to LDP. Only LDP and SRP take the "-nhplan" suffix. For example,
     * SRP with isNewHomePlan true gives SRP's toString() followed by "-nhplan", while any other
     * page gives its plain toString().
     */
    public static String getListingPageName(boolean isNewHomePlan, PageName
            srcPage) {

        String pageName;

        if (srcPage ==null) {
            pageName = PageName.LDP.toString();
        } else if (srcPage == PageName.LDP || srcPage == PageName.SRP) {
            pageName = srcPage.toString() + ((isNewHomePlan) ? "-nhplan" : "");
        } else {
            pageName = srcPage.toString();
        }

        return pageName;
    }

    /**
     * Showcase is checked before cobroke, so a listing with both flags counts as showcase, and one
     * with neither is basic. LeadManager.getAdType uses the same order.
     */
    public static String getListingTypeFromListingDetail(ListingDetail listingDetail) {
        if (listingDetail.isShowcase()) {
            return AdType.SHOWCASE
                    .getListingType();
        } else if (listingDetail.isCobrokered()) {
            return AdType.COBROKE.getListingType();
        } else {
            return AdType.BASIC.getListingType();
        }
    }

    /**
     * Same order as the ListingDetail version, read from the entity's is_showcase and is_cobroker
     * fields.
     */
    public static String getListingTypeFromRealtyEntity(RealtyEntity realtyEntity) {
        if (realtyEntity.is_showcase) {
            return AdType.SHOWCASE
                    .getListingType();
        } else if (realtyEntity.is_cobroker) {
            return AdType.COBROKE.getListingType();
        } else {
            return AdType.BASIC.getListingType();
        }
    }

    /**
     * The page name's plan flag comes from the entity (new plan or new-plan spec home). The
     * isNewHomePlan argument goes separately to the LeadEvent constructor, so the two can differ.
     */
    public static LeadEvent getMightAlsoLikeLeadEvent(Context context, IUserStore userStore, ISettings settings, RealtyEntity
            realtyEntity, ISmarterLeadUserHistory userHistory, String parityId, String remoteConfigurationJson,
                                                      int position, PageName srcPage, boolean isNewHomePlan) {

        LeadPayloadClientData mapiPayloadClientData = getLeadPayLoadClientData(context, userStore, settings, parityId,
                remoteConfigurationJson);
        LeadEvent mapiEvent = new LeadEvent(realtyEntity, LeadCategory.EMAIL, mapiPayloadClientData,
                getListingTypeFromRealtyEntity(realtyEntity),
                getListingPageName(realtyEntity.isNewPlan() || realtyEntity.isNewPlanSpecHome(), srcPage),
                userStore.getMemberId(), userHistory, isNewHomePlan);
        // These lead_data values are set after construction, so they replace anything the
        // constructor put there.
        mapiEvent.payload.lead_data.from_name = userStore.getLeadFormName();
        mapiEvent.payload.lead_data.from_email = userStore.getLeadFormEmail();
        mapiEvent.payload.lead_data.form_name = "might_also_like";
        // Position is stored as text. LeadManager.trackLeadSubmission treats a lead as a valid
        // might-also-like lead only when form_name is "might_also_like" and position is non-null.
        mapiEvent.payload.lead_data.position = String.valueOf(position);

        String phoneNumber = userStore.getPhoneNumberFromLeadForm();
        // A non-empty phone number is reduced to digits only, and an empty one becomes null.
        mapiEvent.payload.lead_data.from_phone = Strings.isNonEmpty(phoneNumber) ? Strings.digitsOnly(phoneNumber) : null;

        return mapiEvent;
    }

}
