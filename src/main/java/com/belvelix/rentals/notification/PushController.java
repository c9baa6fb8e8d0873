/*
 * Keeps this device's GCM push token attached on the server to whichever member is signed in and
 * has notifications enabled. init checks GCM support and then either starts registration or hands
 * an existing registration id to GCMIntentService, which the other methods read as the token.
 * update weighs sign-in state, the notification preference and registeredMemberId, then asks
 * TokenService to add the token, remove it, or remove it and add it for another member. Most
 * changes to registeredMemberId happen in asynchronous success callbacks, so calls to update made
 * before a response arrives still see the old value.
 */
package com.belvelix.rentals.notification;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.belvelix.core.network.mapi.TokenService;
import com.belvelix.core.network.mapi.response.TokenServiceResponse;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.GCMIntentService;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.Strings;

public class PushController {
	static final String LOG_TAG = PushController.class.getSimpleName();
	
	private static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
	
	private static PushController gInstance = null;
	
	/**
	 * The member this instance last attached the token to, or null when none is known. It is set
	 * on a successful add or when the user already lists the token, and cleared on a successful
	 * removal.
	 */
	String registeredMemberId = null;

	private PushController() {	
	}
	
	public static synchronized PushController getInstance() {
		if (gInstance == null) {
			gInstance = new PushController();
		}
		return gInstance;
	}

	public static void init(Application app) {
		// The GCM checks and registration run only on API level 8 and above, so on older versions
		// init does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			Log.i(LOG_TAG, "OS build version = " + Build.VERSION.SDK_INT +", check device for GCM");

			// Check that the device supports GCM
			GCMRegistrar.checkDevice(app);

			// Check that App is set up properly in the manifest
			GCMRegistrar.checkManifest(app);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			final String regId = GCMRegistrar.getRegistrationId(app);
			
			if (Strings.isEmptyOrWhiteSpace(regId)) { 				  
				// Not registered yet, register the device with GCM
				Log.i(LOG_TAG, "register with gcm for proj id = " + GCM_PROJECT_ID);
				GCMRegistrar.register(app, GCM_PROJECT_ID);
			} else {
				Log.i(LOG_TAG, "already registered with gcm with id = " + regId + " for proj id = " + GCM_PROJECT_ID);
				// An id already stored on the device is passed to GCMIntentService so later
				// getRegistrationId calls return it without registering again.
				GCMIntentService.setRegistrationId(regId);
			}
		}

	}
	
	public void setEnabled(boolean enabled) {
		GeneralAppPrefs.setNotificationEnabled(enabled);
		// The preference is saved before update runs, so update reads the new value.
		update();
	}
	
	public String getDeviceToken() {
		return GCMIntentService.getRegistrationId();
	}
	
	public boolean isEnabled() {
		return GeneralAppPrefs.isNotificationEnabled();
	}

	/**
	 * @return true if registered with GCM 
	 */
	public boolean isAvailable() {
		return Strings.isNonEmpty(GCMIntentService.getRegistrationId());
	}
	
	// Removes the push token from the currently registered member
	public void unregisterCurrent() {
		String token = GCMIntentService.getRegistrationId();			
		if (!Strings.isEmptyOrWhiteSpace(token)) {
			// A null new member means the token is only removed and not attached to anyone else.
			unregisterCurrentThenRegisterNew(null, token);
		}		
	}
	
	// Safe to call before sign-in: when signed out, the existing registration is removed
	public void update() {
		String token = GCMIntentService.getRegistrationId();			
		if (Strings.isEmptyOrWhiteSpace(token)) {
			Log.i(LOG_TAG, "Empty push device token - push notification is not avaliable");
			return;
		}
		
		Session.User user = Session.getUser();
		// Signed out: drop the current registration
        if (!user.isSignedIn) { 
        	unregisterCurrentThenRegisterNew(null, token);
        	return;
        }
				
		// When push is disabled, the token is removed if a member is known. When it is enabled and
		// no member is known, it is added unless the user already lists it. A different member
		// gets a remove followed by an add, and the same member gets nothing.
		boolean pushEnabled = isEnabled();
		if (!pushEnabled) {
			if (registeredMemberId != null) {
				unregisterCurrentThenRegisterNew(null, token);
			}
		} else {
			// we did not register member with push token			
			if (registeredMemberId == null) {
				// Check whether the member already has this device token
				if (null != user.deviceTokens) {					
					for(String existingToken : user.deviceTokens) {
						// The check uses contains, so a stored entry that includes the token as a
						// substring counts as a match. registeredMemberId is then set locally
						// without any service call.
						if (existingToken.contains(token)) {
							Log.i(LOG_TAG, "member " + user.memberId + " already contains token = " + token);
							registeredMemberId = user.memberId;
							return;
						}
					}
				}
				registerMember(user.memberId, token);
			} else if (!user.memberId.equals(registeredMemberId)) { 
				unregisterCurrentThenRegisterNew(user.memberId, token);					
			} else {
				// means we already registered this user
				Log.i(LOG_TAG, "member " + user.memberId + " already registered with token = " + token);
			}
		}		
	}

	void registerMember(String memberId, String token) {
    	Log.i(LOG_TAG, "register member id = " + memberId + " with token = " + token);
    	// If the response meta carries errors, they are logged and registeredMemberId is left
    	// unchanged. Only a response with no errors and a member record records the registration.
    	TokenService.addPushToken(RentalsServiceHelper.getMapiServiceParams(), memberId, token, new TokenService.ResponseHandler() {							
			@Override
			public void onSuccess(TokenServiceResponse response) {
				if (response != null) {
					if (response.meta != null && response.meta.errors != null && response.meta.errors.size() > 0) {
						Logger.serviceError(LOG_TAG, response.meta);
					} else if (response.member != null) {
						// Succesfully registered Member with push token
						registeredMemberId = response.member.id;
						
						Session.User user = Session.getUser();
						// The session's token list is replaced only when the signed-in user is
						// still the member the server returned, so a late response cannot
						// overwrite a different user's tokens.
						if (user.isSignedIn && user.memberId.equals(response.member.id)) {
							user.deviceTokens = response.member.getRentalsDeviceTokens();
							Session.update();
						}
					}
				}
			}
		});			
    }
    
	// Unregister previous then register new member_id with token
    private void unregisterCurrentThenRegisterNew(final String newMemberId, final String token) {
				
		// With no member known to hold the token there is nothing to remove, so this registers the
		// new member directly, or does nothing when the new id is null or empty.
		if (registeredMemberId == null || registeredMemberId.isEmpty()) {			
			if (newMemberId != null && !newMemberId.isEmpty()){
				registerMember(newMemberId, token);
			}
			return;
		}
		
		Log.i(LOG_TAG, "unregister member id = " + registeredMemberId + " then register new member id = " + newMemberId + " with token = " + token);
    	TokenService.removePushToken(RentalsServiceHelper.getMapiServiceParams(), registeredMemberId, token, new TokenService.ResponseHandler() {							
			@Override
			public void onSuccess(TokenServiceResponse response) {
				
				// Member no longer registered with push token				
				registeredMemberId = null;
				
				Session.User user = Session.getUser();
				if (response != null && response.member != null && user.isSignedIn && user.memberId.equals(response.member.id)) {
					user.deviceTokens = response.member.getRentalsDeviceTokens();
					Session.update();
				}
				
				if (newMemberId != null && !newMemberId.isEmpty()){
					registerMember(newMemberId, token);
				}
			}
		});
	}
}
