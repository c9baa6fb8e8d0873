/*
 * Models a status entry in a service response, deserialized by Gson with the custom_message key
 * feeding uiMessage. Identity rests on the code alone: equals and hashCode ignore message,
 * description and uiMessage. A status read from a response can therefore be compared with one
 * built from any of the code constants.
 */
package com.belvelix.realtor_core.javalib.model;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.utils.Strings;

import java.io.Serializable;

public class MapiStatusLine implements Serializable {

	public static final String MAPI_ERROR_CODE_ERROR_CONNECT = "MoveServiceErrorConnect";
	public static final String MAPI_ERROR_CODE_NO_DATA = "MoveServiceErrorNoData";
	public static final String MAPI_ERROR_CODE_SUBSCRIPTION_USER = "MemberServiceErrorSubscriptionUser";
	public static final String MAPI_ERROR_CODE_SEARCH_BOUNDING_BOX_TOO_BIG = "MoveServiceErrorQuerySearchBoundingBoxTooLarge";
	public static final String MAPI_ERROR_CODE_MEMBER_NOT_FOUND = "MemberServiceErrorMemberNotFound";
	public static final String MAPI_ERROR_CODE_DUPLICATE_EMAIL = "MemberServiceErrorDuplicateEmail";
	public static final String MAPI_ERROR_CODE_INVALID_MEMBER_EMAIL = "MemberServiceErrorInvalidMemberEmail";
	public static final String MAPI_ERROR_CODE_MERGING_EXCEED_MAX_SAVED_RESOURCES = "MemberServiceErrorMergingExceedMaxSavedResources";

	public static final String MAPI_ERROR_TOKEN_EXPIRED = "Expired token";

	public String code;
	public String message;
	public String description;
	@SerializedName("custom_message")
	public UiMessage uiMessage;

	public MapiStatusLine(String code, String message, String description, UiMessage uiMessage) {
		this.code = code;
		this.message = message;
		this.description = description;
		this.uiMessage = uiMessage;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof MapiStatusLine)) {
			return false;
		}
		MapiStatusLine msl = (MapiStatusLine) obj;
		// Two distinct instances are equal only when both codes pass Strings.isNonEmpty and match
		// ignoring case, so a null code equals nothing but its own instance.
		if (Strings.isNonEmpty(code) && Strings.isNonEmpty(msl.code)) {
			return code.equalsIgnoreCase(msl.code);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The hash comes only from code; a null code yields 31 * 7 + 0 = 217.
		return 31 * 7 + ((this.code == null) ? 0 : this.code.hashCode());
	}

	@Override
	public String toString() {
		return "MapiStatusLine{" +
				"code='" + code + '\'' +
				", message='" + message + '\'' +
				", description='" + description + '\'' +
				", uiMessage=" + uiMessage +
				'}';
	}

}
