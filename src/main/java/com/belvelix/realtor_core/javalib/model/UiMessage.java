/*
 * Pairs a title and a description; Gson reads the title from message_title and the description
 * from the description key, and toString shows both.
 */
package com.belvelix.realtor_core.javalib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiMessage implements Serializable {
	@SerializedName("message_title")
	public String messageTitle;
	public String description;

	public UiMessage(String messageTitle, String description) {
		this.messageTitle = messageTitle;
		this.description = description;
	}


	@Override
	public String toString() {
		return "UiMessage{" +
				"messageTitle='" + messageTitle + '\'' +
				", description='" + description + '\'' +
				'}';
	}
}
