/*
 * Models one member's profile, filled from a JSON object through makeFromJson, which creates an
 * instance and lets applyJson read names, email preferences, the real-time alert flag, the
 * last-active time and Android device tokens into package-private fields. getSummary hands out a
 * narrower read-only view whose getters call back into the same Member, so it shows the member's
 * current fields rather than a snapshot. Equality on both the Member and its summary goes through
 * areMemberIdsEqual, so a null or empty id never matches another instance.
 */
package com.belvelix.realtor.connect;

import com.belvelix.realtor_core.javalib.util.json.JsonException;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonArray;
import com.belvelix.realtor_core.javalib.util.json.StrictJsonObject;
import com.belvelix.realtor.util.JsonObjects;
import com.belvelix.realtor_core.utils.DateUtils;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Member {
	/**
	 * Null and "" both count as no id; see isMemberIdEmpty.
	 */
	String id;
	String email;
	String firstName;
	String lastName;
	/**
	 * Both email preferences are null when email_preference, or its key inside it, is missing from
	 * the JSON.
	 */
	Boolean newInviteEmailAllowed;
	Boolean sharedContentEmailAllowed;
	// The real-time alert setting at user account-level; null when not present.
	Boolean realTimeAlert;
	/**
	 * applyJson sets this only when last_active_at is present, so calling it again without that
	 * key keeps the earlier time.
	 */
	Date lastActive;
	/**
	 * Tokens from app_device_tokens.rdc.android; applyJson replaces the list on each call.
	 */
	List<String> deviceTokenList;

	/**
	 * applyJson does not touch this flag; it defaults to false and still takes part in equals and
	 * hashCode.
	 */
	boolean updatable;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getId() {
		return id;
	}

	/**
	 * @return The time the member was last active
	 */
	public Date getLastActive() {
		return lastActive;
	}

	public String getName() {
		// A null part is treated as empty, e.g. a null last name with first name "Ann" gives
		// "Ann".
		return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
	}

	/**
	 * Each call makes a new wrapper bound to this member, so later field changes show through it;
	 * two wrappers over members with the same names, email and id are equal.
	 */
	public Summary getSummary() {
		return new SummaryWrapper();
	}

	/**
	 * For example null and "" are empty, while " " is not, since only the length is checked.
	 */
	public static boolean isMemberIdEmpty(String memberId) {
		if (memberId == null) {
			return true;
		}
		return !(memberId.length() > 0);
	}

	/**
	 * Fails whenever either id is empty, so ("a","a") is equal but (null,null) and ("","") are
	 * not.
	 */
	public static boolean areMemberIdsEqual(String memberId1, String memberId2) {
		if (isMemberIdEmpty(memberId1) || isMemberIdEmpty(memberId2)) {
			return false;
		}
		return memberId1.equals(memberId2);
	}

	public interface Summary {
		String getEmail();

		String getFirstName();

		String getId();

		String getLastName();

		String getName();

		Date getLastActive();

		@Override
		boolean equals(Object object);

		@Override
		int hashCode();
	}

	/**
	 * Inner class, so every getter reads the enclosing Member at call time instead of holding
	 * copies.
	 */
	class SummaryWrapper implements Summary {

		@Override
		public String getLastName() {
			return Member.this.getLastName();
		}

		@Override
		public String getId() {
			return Member.this.getId();
		}

		@Override
		public String getFirstName() {
			return Member.this.getFirstName();
		}

		@Override
		public String getName() {
			return Member.this.getName();
		}

		@Override
		public String getEmail() {
			return Member.this.getEmail();
		}

		@Override
		public Date getLastActive() {
			return Member.this.getLastActive();
		}

		@Override
		public String toString() {
			// Leaves out lastActive, as hashCode and equals below also do.
			return String.format("Member.Summary [id=%s,\n email=%s,\n firstName=%s,\n lastName=%s]", getId(),
					getEmail(), getFirstName(), getLastName());
		}

		@Override
		public int hashCode() {
			// Hashes the same four values equals compares; a null or empty id adds 0.
			final int prime = 31;
			int result = 1;
			result = prime * result + (getEmail() == null ? 0 : getEmail().hashCode());
			result = prime * result + (getFirstName() == null ? 0 : getFirstName().hashCode());
			result = prime * result + (isMemberIdEmpty(getId()) ? 0 : getId().hashCode());
			result = prime * result + (getLastName() == null ? 0 : getLastName().hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// An exact class match means any other Summary implementation is never equal to a
			// wrapper.
			if (getClass() != obj.getClass()) {
				return false;
			}
			SummaryWrapper other = (SummaryWrapper) obj;
			if (getEmail() == null) {
				if (other.getEmail() != null) {
					return false;
				}
			} else if (!getEmail().equals(other.getEmail())) {
				return false;
			}
			if (getFirstName() == null) {
				if (other.getFirstName() != null) {
					return false;
				}
			} else if (!getFirstName().equals(other.getFirstName())) {
				return false;
			}
			// Summaries of members without an id are only equal when they are the same object.
			if (!areMemberIdsEqual(getId(), other.getId())) {
				return false;
			}
			if (getLastName() == null) {
				if (other.getLastName() != null) {
					return false;
				}
			} else if (!getLastName().equals(other.getLastName())) {
				return false;
			}
			return true;
		}

	}

	/**
	 * Returns null for null input; a JsonException from applyJson reaches the caller.
	 */
	public static Member makeFromJson(StrictJsonObject memberJson) throws JsonException {
		if (memberJson == null) {
			return null;
		}
		Member member = new Member();
		member.applyJson(memberJson);
		return member;
	}

	void applyJson(StrictJsonObject memberJson) throws JsonException {
		id = memberJson.optString("id");
		email = memberJson.optString("email", null);
		firstName = memberJson.optString("first_name", null);
		lastName = memberJson.optString("last_name", null);
		// Cleared first so that reapplying JSON without email_preference drops values from an
		// earlier call.
		newInviteEmailAllowed = null;
		sharedContentEmailAllowed = null;
		StrictJsonObject emailPreferenceJson = memberJson.optStrictJsonObject("email_preference");
		if (emailPreferenceJson != null) {
			newInviteEmailAllowed = JsonObjects.optBooleanObject(emailPreferenceJson, "new_invite");
			sharedContentEmailAllowed = JsonObjects.optBooleanObject(emailPreferenceJson, "content_shared");
		}
		// Read from the top level of the member object, not from email_preference.
		realTimeAlert = memberJson.optBooleanObject("real_time_alert");

		String lastActiveStr = memberJson.optString("last_active_at", null);
		if (lastActiveStr != null) {
			lastActive = DateUtils.StringToDate.parseUtcTimeZoneDateStr(lastActiveStr);
		}

		// A fresh list per call keeps tokens from piling up when applyJson runs twice.
		deviceTokenList = new ArrayList<String>();
		StrictJsonObject appDeviceTokenObject = memberJson.optStrictJsonObject("app_device_tokens");
		// Each level is optional; a missing app_device_tokens, rdc or android entry leaves the
		// list empty.
		StrictJsonObject rdcTokensObject = appDeviceTokenObject != null ? appDeviceTokenObject.optStrictJsonObject("rdc") : null;
		StrictJsonArray deviceTokenArray = rdcTokensObject != null ? rdcTokensObject.optStrictJsonArray("android") : null;
		if (deviceTokenArray != null) {
			for (int i = 0; i < deviceTokenArray.length(); i++) {
				String token = deviceTokenArray.optString(i, null);
				// Entries read as null are skipped, so the list can be shorter than the array.
				if (token != null) {
					deviceTokenList.add(token);
				}
			}
		}
	}

	@Override
	public String toString() {
		return "Member [id=" + id + ",\n email=" + email + ",\n firstName=" + firstName + ",\n lastName=" + lastName
				+ ",\n newInviteEmailAllowed=" + newInviteEmailAllowed + ",\n sharedContentEmailAllowed="
				+ sharedContentEmailAllowed + ",\n realTimeAlert=" + realTimeAlert + ",\n lastActive=" + lastActive
				+ ",\n deviceTokenList=" + Strings.toString(deviceTokenList) + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Covers all ten fields that equals compares; a null or empty id adds 0.
		result = prime * result + (deviceTokenList == null ? 0 : deviceTokenList.hashCode());
		result = prime * result + (email == null ? 0 : email.hashCode());
		result = prime * result + (firstName == null ? 0 : firstName.hashCode());
		result = prime * result + (isMemberIdEmpty(id) ? 0 : id.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (updatable ? 1231 : 1237);
		result = prime * result + (lastActive == null ? 0 : lastActive.hashCode());
		result = prime * result + (lastName == null ? 0 : lastName.hashCode());
		result = prime * result + (newInviteEmailAllowed == null ? 0 : newInviteEmailAllowed.hashCode());
		result = prime * result + (sharedContentEmailAllowed == null ? 0 : sharedContentEmailAllowed.hashCode());
		result = prime * result + (realTimeAlert == null ? 0 : realTimeAlert.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		if (getClass() != object.getClass()) {
			return false;
		}
		Member other = (Member) object;
		if (deviceTokenList == null) {
			if (other.deviceTokenList != null) {
				return false;
			}
		} else if (!deviceTokenList.equals(other.deviceTokenList)) {
			return false;
		}
		if (email == null) {
			if (other.email != null) {
				return false;
			}
		} else if (!email.equals(other.email)) {
			return false;
		}
		if (firstName == null) {
			if (other.firstName != null) {
				return false;
			}
		} else if (!firstName.equals(other.firstName)) {
			return false;
		}
		// Two members without an id are unequal even when all other fields match.
		if (!areMemberIdsEqual(id, other.id)) {
			return false;
		}
		if (updatable != other.updatable) {
			return false;
		}
		if (lastActive == null) {
			if (other.lastActive != null) {
				return false;
			}
		} else if (!lastActive.equals(other.lastActive)) {
			return false;
		}
		if (lastName == null) {
			if (other.lastName != null) {
				return false;
			}
		} else if (!lastName.equals(other.lastName)) {
			return false;
		}
		if (newInviteEmailAllowed == null) {
			if (other.newInviteEmailAllowed != null) {
				return false;
			}
		} else if (!newInviteEmailAllowed.equals(other.newInviteEmailAllowed)) {
			return false;
		}
		if (sharedContentEmailAllowed == null) {
			if (other.sharedContentEmailAllowed != null) {
				return false;
			}
		} else if (!sharedContentEmailAllowed.equals(other.sharedContentEmailAllowed)) {
			return false;
		}
		if (realTimeAlert == null) {
			if (other.realTimeAlert != null) {
				return false;
			}
		} else if (!realTimeAlert.equals(other.realTimeAlert)) {
			return false;
		}
		return true;
	}

}
