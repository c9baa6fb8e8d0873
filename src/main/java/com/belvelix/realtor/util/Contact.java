package com.belvelix.realtor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvelix.realtor.view.ContactActivity;

import java.util.List;

/**
 * A name and email address picked from the device's contacts.
 */
public class Contact {
    private String mName;
    private String mEmail;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public interface OnContactListener {
        void onContactList(List<Contact> contacts);
    }

    /**
     * Opens the contact picker (ContactActivity) and hands the picked contacts to the one listener
     * that asked for them.
     */
    public static class Provider {
        private static final Provider sInstance = new Provider();
        private OnContactListener mListener;

        public static Provider getInstance() {
            return sInstance;
        }

        public void go(Context context, OnContactListener listener) {
            mListener = listener;
            Intent intent = ContactActivity.intentFor();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Called by the picker with what was picked (empty when nothing was); the listener is
         * answered once and then forgotten.
         */
        public void setContactList(List<Contact> contacts) {
            OnContactListener listener = mListener;
            mListener = null;
            if (listener != null) {
                listener.onContactList(contacts);
            }
        }
    }
}
