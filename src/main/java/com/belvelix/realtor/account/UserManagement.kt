/*
 * Signs a member in and out against the API gateway and keeps the user store, cached auth and FCM
 * tokens, notification settings and analytics in step with that state. Sign-in decodes the member
 * id from the access token and stores it. It then caches tokens, pushes the device's FCM token,
 * records the auth method in Firebase, refreshes saved searches and updates, fetches notification
 * preferences and posts sign-in events. Sign-out clears the stored user and asks the server to
 * drop the cached FCM token. Every path of that call ends in onRemoveFcmTokenFromServer, which
 * clears auth tokens, posts a sticky sign-out message and creates a guest account. Network calls
 * run on the io scheduler, and their results are handled on the main thread.
 */
package com.belvelix.realtor.account

import android.content.Context
import com.apollographql.apollo.api.Response
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.belvelix.androidlib.delegation.IRealtorAppboy
import com.belvelix.androidlib.delegation.ISavedSearchManager
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.util.ViewUtil
import com.belvelix.database.INotificationDatabase
import com.belvelix.database.room.datasource.NotificationRoomDataSource
import com.belvelix.graphql.response.UserPreferencesError
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager
import com.belvelix.realtor.authenticator.JwtDecoder
import com.belvelix.realtor.authenticator.OnJwtDecodeError
import com.belvelix.realtor.queries.GetNotificationSettingsQuery
import com.belvelix.realtor.search.manager.SavedSearchManager
import com.belvelix.realtor.updates.data.UpdatesRepository
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.messages.PostUserPreferenceFetchAndUpdate
import com.belvelix.realtor_core.javalib.messages.UserSignInMessage
import com.belvelix.realtor_core.javalib.messages.UserSignOutMessage
import com.belvelix.realtor_core.javalib.model.AuthFirebaseUserPropertyValue
import com.belvelix.realtor_core.javalib.model.NotificationSettings
import com.belvelix.realtor_core.javalib.model.domain.enums.ErrorCodeEnum
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus
import com.belvelix.realtor_core.network.gateways.IApiGateway
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.utils.Strings
import com.belvelix.repositories.notification.INotificationRepository
import org.greenrobot.eventbus.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Implements IUserManagement and has no mutable fields of its own. User state lives in mUserStore
 * and mSettings, which the async callbacks read again when results arrive.
 */
class UserManagement(
        private val mContext: Context,
        private val mUpdatesRepository: UpdatesRepository?,
        private val mApiGateway: IApiGateway,
        private val mFirebaseInstanceIdToken: String?,
        private val mSavedSearchManager: ISavedSearchManager,
        private val mRealtorAppboy: IRealtorAppboy,
        private val mUserStore: IUserStore,
        private val mSettings: ISettings,
        private val mNotificationRepository: INotificationRepository,
        private val mGson: Gson,
        private val mUserPreferenceRepository: IUserPreferenceRepository
) : IUserManagement {

    companion object {
        /**
         * Log tag, taken from the class's simple name.
         */
        private val TAG = UserManagement::class.java.simpleName
    }

    /**
     * Order matters here. The member id is written to mUserStore before pushFcmTokenToServer and
     * fetchUserPreferencesAndUpdateCache run, because both read it back from the store and skip or
     * fail when it is missing.
     */
    override fun signInViaApiGateway(accessToken: String,
                                     refreshToken: String,
                                     userStatus: UserStatus,
                                     action: Action,
                                     email: String?) {
        // Decode failures are only reported to analytics and the non-fatal handler; sign-in goes
        // on with whatever id the decoder returns.
        val jwtOnErrorCallback = OnJwtDecodeError {
            trackInFirebase(Action.AUTH_JWT_DECODE_EXCEPTION)
            FirebaseNonFatalErrorHandler.logException(it)
        }

        val memberId = JwtDecoder.getMemberIdFromToken(accessToken, jwtOnErrorCallback)

        mUserStore.memberId = memberId
        mUserStore.setUserStatus(userStatus.name)

        // A null or empty email leaves both stored emails as they were, so a sign-in without an
        // email keeps the previous last sign-in email.
        if (!email.isNullOrEmpty()) {
            mUserStore.signInEmail = email
            mUserStore.setLastSignInEmail(email)
        }

        // The same member id goes into one of two assigned-agent slots: GUEST_USER writes the
        // guest slot, and every other status writes the regular slot.
        if (userStatus == UserStatus.GUEST_USER) {
            mUserStore.assignedAgentGuestUserMemberId = memberId
        } else {
            mUserStore.assignedAgentRegularUserMemberId = memberId
        }

        cacheAuthenticationTokens(accessToken, refreshToken)
        // This only starts an asynchronous push. It returns at once when Firebase has no token yet
        // or the store has no member id.
        pushFcmTokenToServer()
        trackAndUpdateAuthUserPropertyInFirebase(action)
        // provide the right information to the saved search manager
        refreshData(memberId)
        fetchUserPreferencesAndUpdateCache()
        EventBus.getDefault().post(INotificationDatabase.NotificationCountChangedMessage())
        // Posted sticky so subscribers that register after sign-in still get the member id. The
        // count message above is a plain post and reaches only current subscribers.
        EventBus.getDefault().postSticky(UserSignInMessage(memberId))
    }

    private fun createGuestAccountOnSignOut() {
        // Called only at the end of the sign-out chain, after auth tokens are cleared and
        // UserSignOutMessage is posted.
        GuestAccountCreation(mContext, mApiGateway, this, mFirebaseInstanceIdToken, mUserStore, mSettings).createGuestAccount()
    }

    /**
     * Response will cause an ui update for saved search and notification pref
     * so we use post sticky event bus to other listeners ui update
     */
    private fun fetchUserPreferencesAndUpdateCache() {
        // Preferences are looked up by the tracking visitor id, not the member id. The member id
        // is only needed later, when the result is written.
        val visitorId = mSettings.getTrackingVisitorId()
        mUserPreferenceRepository.getNotificationSettings(visitorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action1<Response<GetNotificationSettingsQuery.Data>> { response ->
                            handleUserPreferenceResponse(response)
                        },
                        Action1 { e ->
                            trackInFirebase(Action.AUTH_GET_PREFERENCE_FAILED)
                            // A failed request only reports to analytics and the non-fatal
                            // handler. Cached settings stay unchanged and no
                            // PostUserPreferenceFetchAndUpdate is posted.
                            FirebaseNonFatalErrorHandler.logException(e)
                        })
    }

    private fun handleUserPreferenceResponse(response: Response<GetNotificationSettingsQuery.Data>) {
        // GraphQL errors count as a failure even if partial data came back.
        if (response.hasErrors()) {
            trackInFirebase(Action.AUTH_GET_PREFERENCE_FAILED)
            return
        }

        val data = response.data()
        val userPreference = data?.user()?.notification_settings()
        // Every field except device_token is required. A missing value throws
        // IllegalStateException through the elvis, and the catch below turns it into
        // AUTH_GET_PREFERENCE_FAILED. For example, a response whose user() is null fails at
        // push_notification_optin, while a null device_token alone is passed on.
        try {
            val notificationSettings = NotificationSettings(
                    userPreference?.device_token(),
                    userPreference?.push_notification_optin() ?: throw IllegalStateException(),
                    userPreference?.push_notification_frequency()?.rawValue() ?: throw IllegalStateException(),
                    userPreference?.home_alert_email_optin() ?: throw IllegalStateException(),
                    userPreference?.home_alert_email_frequency()?.rawValue() ?: throw IllegalStateException(),
                    userPreference?.messaging_push_notification_optin() ?: throw IllegalStateException()
            )

            // If a sign-out clears memberId before the response arrives, this throws and the
            // result is dropped instead of being written under no member.
            val memberId = mUserStore.memberId ?: throw IllegalStateException()
            updateUserCacheAndPreference(memberId, notificationSettings)
            trackInFirebase(Action.AUTH_GET_PREFERENCE_SUCCESSFUL)
        } catch (e: IllegalStateException) {
            trackInFirebase(Action.AUTH_GET_PREFERENCE_FAILED)
        }
    }

    /**
     * The old member id is read before the store is cleared, because removeFcmTokenFromServer
     * needs it to find the token on the server.
     */
    override fun signOut() {
        val memberId = mUserStore.memberId
        mUserStore.memberId = null
        mUserStore.firstName = null
        mUserStore.lastName = null
        mUserStore.setIsAgentAssigned(false)
        mUserStore.clearAssignedAgentInformation()
        mUserStore.setUserStatus(UserStatus.NO_USER.name)
        //remove FCM from server
        removeFcmTokenFromServer(memberId)
    }

    /**
     * Capture the Firebase event and update the Firebase user property for the given auth action.
     */
    override fun trackAndUpdateAuthUserPropertyInFirebase(action: Action) {
        // Every action is sent as an analytics event. Only the auth actions matched below also
        // change the oauth_method user property.
        AnalyticEventBuilder()
                .setAction(action)
                .send()

        when (action) {
            Action.AUTH_DEVICE_GRANT_MIGRATION_SUCCESSFUL, Action.AUTH_DEVICE_GRANT_LOGIN_SUCCESSFUL ->
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.GUEST)

            Action.AUTH_EMAIL_PWD_MIGRATION_SUCCESSFUL, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL ->
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.EMAIL)

            Action.AUTH_GOOGLE_MIGRATION_SUCCESSFUL, Action.AUTH_GOOGLE_GRANT_LOGIN_SUCCESSFUL ->
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.GOOGLE)

            Action.AUTH_FACEBOOK_MIGRATION_SUCCESSFUL, Action.AUTH_FACEBOOK_GRANT_LOGIN_SUCCESSFUL ->
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.FACEBOOK)

            // Migration failures and an unidentifiable old user reset the property to NONE and
            // also log a non-fatal error that carries the visitor id.
            Action.AUTH_DEVICE_GRANT_MIGRATION_FAILED, Action.AUTH_EMAIL_PWD_MIGRATION_FAILED,
            Action.AUTH_GOOGLE_MIGRATION_FAILED, Action.AUTH_FACEBOOK_MIGRATION_FAILED,
            Action.AUTH_UNIDENTIFIABLE_SIGNED_IN_OLD_USER -> {
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.NONE)
                logFirebaseNonfatalError(action)
            }

            Action.AUTH_DEVICE_GRANT_LOGIN_FAILED, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED,
            Action.AUTH_GOOGLE_GRANT_LOGIN_FAILED, Action.AUTH_FACEBOOK_GRANT_LOGIN_FAILED -> {
                updateAuthFirebaseUserProperty(AuthFirebaseUserPropertyValue.NONE)
                logFirebaseNonfatalError(action)
            }

            else -> {
            }
        }
    }

    /**
     * Log the Firebase Nonfatal Error.
     */
    private fun logFirebaseNonfatalError(action: Action) {
        // trimIndent drops the blank first and last lines and the shared indent, leaving a newline
        // followed by "Client Visitor Id:" and the id. With AUTH_GOOGLE_GRANT_LOGIN_FAILED, the
        // final message is "Auth Google Grant Login Failed:", then that newline and the id.
        val errorMessage = ("\n            \n            Client Visitor Id:" + mSettings.getTrackingVisitorId() + "\n            ").trimIndent()
        // Each failure action that trackAndUpdateAuthUserPropertyInFirebase passes in has a prefix
        // here. The empty else prefix would leave only the visitor id line.
        val newErrorMessage = when (action) {
            Action.AUTH_DEVICE_GRANT_MIGRATION_FAILED ->
                "Auth Device Grant Migration Failed:"
            Action.AUTH_EMAIL_PWD_MIGRATION_FAILED ->
                "Auth Email Password Grant Migration Failed:"
            Action.AUTH_GOOGLE_MIGRATION_FAILED ->
                "Auth Google Grant Migration Failed:"
            Action.AUTH_FACEBOOK_MIGRATION_FAILED ->
                "Auth Facebook Grant Migration Failed:"
            Action.AUTH_UNIDENTIFIABLE_SIGNED_IN_OLD_USER ->
                "Auth Unidentifiable signed in old user Migration Failed:"
            Action.AUTH_DEVICE_GRANT_LOGIN_FAILED ->
                "Auth Device Grant Login Failed:"
            Action.AUTH_EMAIL_PWD_GRANT_LOGIN_FAILED ->
                "Auth Email Password Grant Login Failed:"
            Action.AUTH_GOOGLE_GRANT_LOGIN_FAILED ->
                "Auth Google Grant Login Failed:"
            Action.AUTH_FACEBOOK_GRANT_LOGIN_FAILED ->
                "Auth Facebook Grant Login Failed:"
            else ->
                ""
        }
        // The message is wrapped in a new Exception and handed to the non-fatal handler; it is not
        // thrown.
        FirebaseNonFatalErrorHandler.onError.call(Exception(newErrorMessage + errorMessage))
    }

    /**
     * Updates the Firebase user property for the OAuth method used by the user.
     *
     * @param propertyValue the property value of the OAuth method used by the user
     */
    override fun updateAuthFirebaseUserProperty(propertyValue: AuthFirebaseUserPropertyValue) {
        // Overwrites the single oauth_method property, so the latest auth outcome wins. For
        // example, a Google login after a failed migration changes NONE to GOOGLE.
        FirebaseManager.setUserProperty(mContext, "oauth_method", propertyValue.authUserPropertyValueString)
    }

    /**
     * Updates the cached FCM token in settings and the member's notification settings in the local db.
     */
    override fun updateUserCacheAndPreference(memberId: String, notificationSettings: NotificationSettings) {
        RealtorLog.logDebug(TAG, "User Preference: $notificationSettings")
        // The server's device token replaces the cached one, even when the server returns null.
        mSettings.setFcmToken(notificationSettings.deviceToken)
        val dao = NotificationRoomDataSource.getInstance()
        // The row for this member is read, changed and saved back. Fields the response does not
        // carry keep their stored values.
        val notificationEntity = dao.getNotificationSettings(memberId)

        // sync the fetched values to the local db
        notificationEntity.isPushEnabled = notificationSettings.homeAlertEmailOptin
        notificationEntity.searchName = notificationSettings.homeAlertEmailFrequency

        notificationEntity.isEmailEnabled = notificationSettings.pushNotificationOptin
        notificationEntity.emailAddress = notificationSettings.pushNotificationFrequency
        notificationEntity.isActive = notificationSettings.messagingPushNotificationOptIn
        dao.saveNotificationSettings(notificationEntity)
        // The mRealtorAppboy calls run after the save and pass the values just set on
        // notificationEntity.
        mRealtorAppboy.register()
        mRealtorAppboy.updateAppIdOnBraze()
        mRealtorAppboy.updateNotificationPreferenceOnBraze(notificationEntity.emailAddress, notificationEntity.isEmailEnabled)
        // Sticky, so screens that subscribe later still see that preferences were refreshed.
        EventBus.getDefault().postSticky(PostUserPreferenceFetchAndUpdate())
    }

    private fun refreshData(memberId: String) {
        // The same member id is passed as both arguments here, and also to removeByProperty and
        // the updates repository below.
        mSavedSearchManager.handleUserLogin(memberId, memberId)
        // the member's saved searches as the server keeps them, which My Homes and the alerts read
        (mSavedSearchManager as? SavedSearchManager)?.requestServerUpdate(mContext)
        NotificationRoomDataSource.getInstance().removeByProperty(memberId, memberId)
        // mUpdatesRepository is optional; when it is null, updates are not refreshed on login.
        mUpdatesRepository?.handleUserLogin(memberId, memberId)
    }

    override fun cacheAuthenticationTokens(accessToken: String, refreshToken: String?) {
        // Storage is delegated to AuthTokenCacheUtil; refreshToken may be null here.
        AuthTokenCacheUtil.cacheAuthenticationTokens(mContext, mUserStore, accessToken, refreshToken)
    }

    override fun clearAuthenticationTokens() {
        // Within this class, it is called only from onRemoveFcmTokenFromServer, after the
        // server-side token removal has finished or been skipped.
        AuthTokenCacheUtil.clearAuthenticationTokens(mContext, mUserStore)
    }


    override fun pushFcmTokenToServer() {
        val memberId = mUserStore?.memberId

        // Read synchronously. Until Firebase has produced a token this is empty, and nothing is
        // pushed.
        val newFcmToken = FirebaseInstanceId.getInstance().token

        if (Strings.isEmpty(newFcmToken)) {
            RealtorLog.logDebug(TAG, "FirebaseInstanceId has not yet generated token")
            return
        }

        if (Strings.isEmpty(newFcmToken) || newFcmToken == null || Strings.isEmpty(memberId)) {
            // we not push token if token is empty/blank
            // we not push token if memberId is empty/blank
            return
        }

        // The push counts as successful only when there are no errors and the server echoes back
        // the exact token that was sent. A response that returns a different token, or none, is
        // handled as an error.
        mNotificationRepository
                .addDeviceToken(newFcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val errors = response.errors()
                    val data = response.data()
                    val addedToken =
                            if (data != null && data.user_mobile_notification_token_add() != null) {
                                data.user_mobile_notification_token_add()!!.device_token()
                            } else null

                    if (errors.isNotEmpty()) {

                        try {
                            // The Apollo errors are serialised to JSON and read back as
                            // UserPreferencesError so their custom attributes can be inspected.
                            // Malformed JSON falls back to an error call with no details.
                            val listOfErrorType = object : TypeToken<Collection<com.apollographql.apollo.api.Error>>() {

                            }.type

                            val json = mGson.toJson(response.errors(), listOfErrorType)

                            val userPreferencesErrorArr = Gson().fromJson(json, Array<UserPreferencesError>::class.java)

                            onPushTokenToServerError(userPreferencesErrorArr)

                        } catch (jse: JsonSyntaxException) {
                            onPushTokenToServerError(null)
                        }
                    } else if (addedToken == null || addedToken != newFcmToken) {
                        onPushTokenToServerError(null)
                    } else {
                        onPushTokenToServerSuccess(addedToken)
                    }

                }, { onPushTokenToServerError(null) })

        // Runs right after the request starts, not after its result, and only when both a token
        // and a member id exist.
        mRealtorAppboy.register()
    }


    override fun removeFcmTokenFromServer(oldMemberId: String?) {
        val oldFcmToken = mSettings.getFcmToken()
        // With no cached token or no previous member id the server is not called; the sign-out
        // follow-up still runs.
        if (Strings.isEmpty(oldFcmToken) || Strings.isEmpty(oldMemberId) || oldMemberId == null) {
            // don't proceed if there is no old token
            // or no old member id to query old token in backend
            onRemoveFcmTokenFromServer(oldMemberId)
            return
        }
        // The cached token is cleared locally only when the server reports it removed. If it did
        // not exist there, the cache keeps it.
        mNotificationRepository.updateDeviceToken(oldFcmToken, oldMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { tokenRemovedFromServer ->
                    if (tokenRemovedFromServer) {
                        mSettings.setFcmToken(null)
                        RealtorLog.logDebug(TAG, "Old device token removed from server : $oldFcmToken")
                    } else {
                        RealtorLog.logDebug(TAG, "Old device token did not exist in server ")
                    }
                    // to follow up when user sign out : we need to assign new guest id to android device cache
                    onRemoveFcmTokenFromServer(oldMemberId)
                }, Action1 { error ->
                    RealtorLog.logDebug(TAG, "Failed to remove old device token from server")
                    error.printStackTrace()
                    // to follow up when user sign out : we need to assign new guest id to android device cache
                    onRemoveFcmTokenFromServer(oldMemberId)
                })
    }

    private fun onPushTokenToServerError(errors: Array<UserPreferencesError>?) {
        RealtorLog.logDebug(TAG, "Device token push to server failed")
        // Every failure first sends DEVICE_TOKEN_PUSH_TO_SERVER_FAILED, before any error details
        // are looked at.
        AnalyticEventBuilder()
                .setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_FAILED)
                .send()

        errors?.forEach {
            it.customAttributes?.let { attributes ->
                //TODO handle error
                attributes.getData()
                // an error carrying attributes is not handled and fails here
                throw NullPointerException()
            }
        }
    }


    /**
     * Caches the token the server confirmed, which equals the one sent, so
     * removeFcmTokenFromServer can find it at sign-out.
     */
    private fun onPushTokenToServerSuccess(token: String?) {
        //cache locally
        mSettings.setFcmToken(token)

        AnalyticEventBuilder()
                .setAction(Action.DEVICE_TOKEN_PUSH_TO_SERVER_SUCCESSFUL)
                .send()

        RealtorLog.logDebug(TAG, "Device token pushed to server :$token")
    }


    private fun onRemoveFcmTokenFromServer(memberId: String?) {
        // Auth tokens are cleared before the sign-out message and guest creation, so both run with
        // the old member's tokens already gone.
        clearAuthenticationTokens()

        EventBus.getDefault().postSticky(UserSignOutMessage(memberId))
        createGuestAccountOnSignOut()
    }

    override fun showLoginErrorMessage(logInErrorType: ErrorCodeEnum) {
        ViewUtil.showLoginErrorMessage(mContext, logInErrorType, null)
    }

    /**
     * Sends only the analytics event, unlike trackAndUpdateAuthUserPropertyInFirebase, which also
     * changes the user property.
     */
    private fun trackInFirebase(action: Action) {
        AnalyticEventBuilder()
                .setAction(action)
                .send()
    }
}
