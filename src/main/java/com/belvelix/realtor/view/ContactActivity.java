/*
 * Runs the system contact picker for email entries and passes the picked name/email rows to the
 * shared Contact.Provider, then finishes. onCreate starts the picker only if some activity
 * resolves the pick intent; otherwise it finishes without publishing anything. onActivityResult
 * builds the list from the returned URI and publishes it, even when the list is empty. intentFor
 * gives callers an explicit intent to start this screen.
 */
package com.belvelix.realtor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;

import com.belvelix.androidlib.util.Toast;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.util.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends Activity {
    /**
     * Sent with startActivityForResult and checked on return; a result with any other code
     * publishes an empty list.
     */
    static final int PICK_CONTACT_REQUEST = 0; // The request code

    public static Intent getPickContactIntent() {
        // The email content type makes the picker offer email entries. ContactEditText uses this
        // same intent to test whether a picker exists.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        pickContactIntent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
        return pickContactIntent;
    }

    public static Intent intentFor() {
        Intent t = new Intent();
        // An explicit component built from the app's package name and this class name; it needs
        // MainApplication's instance to exist.
        t.setClassName(MainApplication.getInstance().getPackageName(), ContactActivity.class.getName());
        return t;
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list starts empty, so a cancel, another request code or a SecurityException before
        // any row is read still publishes an empty list below.
        List<Contact> l = new ArrayList<>();
        // Check which request it is that we're responding to
        if (requestCode == PICK_CONTACT_REQUEST) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Get the URI that points to the selected contact
                Uri contactUri = data.getData();
                // Only the display name and the email address column are read from each row.
                String[] projection = new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.DATA};

                // CAUTION: The query() method runs on the UI thread here.
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(contactUri, projection, null, null, null);
                    // For an empty cursor isAfterLast is already true, so the loop adds nothing.
                    cursor.moveToFirst();

                    // Collect the name and email address of every row
                    while (!cursor.isAfterLast()) {
                        Contact contact = new Contact();
                        contact.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)));
                        contact.setEmail(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));

                        l.add(contact);
                        cursor.moveToNext();
                    }

                    cursor.close();
                } catch (SecurityException se) {
                    // A permission denial shows a short toast and then falls through to publishing
                    // the list collected so far.
                    Toast.makeText(this, getString(R.string.cannot_obtain_contacts), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Published whether or not the pick succeeded, so a waiting listener gets a result even on
        // cancel.
        Contact.Provider.getInstance().setContactList(l);
        // Finish on a later pass of the message loop
        Handler h = new Handler();
        h.post(this::finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getPickContactIntent();
        // MATCH_DEFAULT_ONLY matches what startActivityForResult can launch. Without a match that
        // call would throw ActivityNotFoundException.
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            startActivityForResult(intent, PICK_CONTACT_REQUEST);
        } else {
            Handler handler = new Handler();
            // With no picker the screen closes and setContactList is not called.
            handler.post(this::finish);
        }
    }

}
