/*
 * Holds the fields of one analytics event that `Tracker` serialises. Each subclass fixes the event
 * name through the constructor and may set listing context: listing id, showcase flag and
 * community id. `Tracker.initEvent` later fills in time stamp, session id, member id and app
 * version. Most accessors are package-private, so only code in the tracking package can read or
 * stamp those values.
 */
package com.belvelix.rentals.tracking;

import com.belvelix.core.util.FeedbackWrapper;

import java.util.Date;

public abstract class TrackingEvent {
    /**
     * Sent as `event_name`; for `ApptentiveEvent` it is passed to `FeedbackWrapper.triggerEvent`
     * instead.
     */
    private String action;
    private Date timeStamp;
    private String sessionId;
    private String memberId;
    private String appVersion;
    /**
     * Both ids default to 0, which `Tracker` treats as absent and leaves out of the payload.
     */
    private long listingId;
    private int communityId;
    /**
     * A `Boolean` rather than a boolean, so null can mean the listing type is unknown and
     * `listing_type` is skipped.
     */
    private Boolean isShowcase;

    /**
     * Protected, so events are only made through the subclasses, each of which fixes its own name.
     */
    protected TrackingEvent(String action) {
        this.action = action;
    }

	/**
	 * Public, unlike most accessors here, so code outside the package can set or read the showcase
	 * flag.
	 */
	public Boolean getIsShowcase() {
		return isShowcase;
	}

	public void setIsShowcase(Boolean isShowcase) {
		this.isShowcase = isShowcase;
	}

	String getAction() {
        return action;
    }

    Date getTimeStamp() {
        return timeStamp;
    }

    /**
     * Set by `Tracker.initEvent` to the moment `track` is called, not when the event object was
     * built.
     */
    void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    String getMemberId() {
        return memberId;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    String getAppVersion() {
        return appVersion;
    }

    void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    long getListingId() {
        return this.listingId;
    }

    /**
     * Public, while `setCommunityId` is package-private.
     */
    public void setListingId(long listingId) {
        this.listingId = listingId;
    }

    int getCommunityId() {
		return communityId;
	}

	void setCommunityId(int communityId) {
		this.communityId = communityId;
	}

	/**
	 * Pattern shared by most subclasses below: a fixed name plus listing id, showcase flag and
	 * community id. Passing 0 for an id or null for the flag makes `Tracker` leave that key out.
	 */
	public static class LoadLdp extends TrackingEvent {
        public LoadLdp(long listingId, Boolean isShowcase, int communityId) {
            super("load_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    /**
     * Carries no listing context, so its payload never has `listing_id`, `listing_type` or
     * `community_id`.
     */
    public static class LoadSrp extends TrackingEvent {
        public LoadSrp() {
            super("load_srp");
        }
    }

    /**
     * Like `LoadSrp`, this only records the action name and the stamped session fields.
     */
    public static class SelectCancelCall extends TrackingEvent {
        public SelectCancelCall() {
            super("select_cancel_call");
        }
    }

    /**
     * The left and right swipe classes for each screen differ only in their event name.
     */
    public static class SelectPhotoSwipeLeftLdp extends TrackingEvent {

        public SelectPhotoSwipeLeftLdp(long listingId, Boolean isShowcase, int communityId) {
            super("select_photo_swipe_left_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class SelectPhotoSwipeRightLdp extends TrackingEvent {
        public SelectPhotoSwipeRightLdp(long listingId, Boolean isShowcase, int communityId) {
            super("select_photo_swipe_right_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class SelectPhotoSwipeLeftSrp extends TrackingEvent {
        public SelectPhotoSwipeLeftSrp(long listingId, Boolean isShowcase, int communityId) {
            super("select_photo_swipe_left_srp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class SelectPhotoSwipeRightSrp extends TrackingEvent {
        public SelectPhotoSwipeRightSrp(long listingId, Boolean isShowcase, int communityId) {
            super("select_photo_swipe_right_srp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    /**
     * Takes no community id, so `community_id` stays 0 and is always left out.
     */
    public static class SelectMapLdp extends TrackingEvent {
        public SelectMapLdp(long listingId, Boolean isShowcase) {
            super("select_map_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
        }
    }

    public static class SelectCallLdp extends TrackingEvent {
        public SelectCallLdp(long listingId, Boolean isShowcase, int communityId) {
            super("select_call_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class SelectShareListingEmail extends TrackingEvent {
        public SelectShareListingEmail(long listingId, Boolean isShowcase, int communityId) {
            super("select_share_listing_email");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class SelectShareListingText extends TrackingEvent {
        public SelectShareListingText(long listingId, Boolean isShowcase, int communityId) {
            super("select_share_listing_text");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    /**
     * The names of the classes from here to the last one start with "ugc" or "geo_notification",
     * following the same listing-context pattern.
     */
    public static class UgcListingNoteModified extends TrackingEvent {
        public UgcListingNoteModified(long listingId, Boolean isShowcase, int communityId) {
            super("ugc_listing_note_modified");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class UgcListingPhotoSaved extends TrackingEvent {
        public UgcListingPhotoSaved(long listingId, Boolean isShowcase, int communityId) {
            super("ugc_listing_photo_saved");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class UgcPhotoShareSmsLdp extends TrackingEvent {
        public UgcPhotoShareSmsLdp(long listingId, Boolean isShowcase, int communityId) {
            super("ugc_photo_share_sms_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class UgcPhotoShareEmailLdp extends TrackingEvent {
        public UgcPhotoShareEmailLdp(long listingId, Boolean isShowcase, int communityId) {
            super("ugc_photo_share_email_ldp");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    /**
     * The four geo notification prompt events share arguments and differ only in the name sent.
     */
    public static class GeoNotificationListingPromptClose extends TrackingEvent {
        public GeoNotificationListingPromptClose(long listingId, Boolean isShowcase, int communityId) {
            super("geo_notification_listing_prompt_close");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class GeoNotificationListingPromptViewListing extends TrackingEvent {
        public GeoNotificationListingPromptViewListing(long listingId, Boolean isShowcase, int communityId) {
            super("geo_notification_listing_prompt_view_listing");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class GeoNotificationListingPromptPhotoUpload extends TrackingEvent {
        public GeoNotificationListingPromptPhotoUpload(long listingId, Boolean isShowcase, int communityId) {
            super("geo_notification_listing_prompt_photo_upload");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    public static class GeoNotificationListingPromptNotes extends TrackingEvent {
        public GeoNotificationListingPromptNotes(long listingId, Boolean isShowcase, int communityId) {
            super("geo_notification_listing_prompt_notes");
            setListingId(listingId);
            setIsShowcase(isShowcase);
            setCommunityId(communityId);
        }
    }

    /**
     * The name is the feedback event's `toString`. `Tracker.track` hands that name to
     * `FeedbackWrapper` and skips `initEvent`, so time, session, member and version stay unset.
     */
    public static class ApptentiveEvent extends TrackingEvent {
        public ApptentiveEvent(FeedbackWrapper.FeedbackTrackingEvent event) {
            super(event.toString());
        }
    }
}
