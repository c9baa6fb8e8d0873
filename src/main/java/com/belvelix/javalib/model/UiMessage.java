/*
 * Title and description pair; Gson fills messageTitle from the JSON key message_title, while
 * description maps by its field name.
 */
package com.belvelix.javalib.model;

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
