/*
 * Bridges co-buyer connection requests between native Android code and a Flutter engine over the
 * "co_buyer" method channel. Native callers use the companion functions to store a result callback
 * in shared static state and then invoke a Flutter method. Flutter answers later by calling one of
 * the handlers registered in init, which decode the arguments and pass a UserConnection or
 * CoBuyerError to whichever callback is stored at that moment. Because each callback has a single
 * static slot, a newer request replaces an older caller's callback. getConnection requests are
 * de-duplicated by an in-flight flag that only the two getConnection reply handlers clear.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnectionStatus
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.utils.Strings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The reply handlers are registered in init, so Flutter's answers are handled only by a
 * constructed instance, while all instances read and write the same companion state.
 */
class CoBuyerExtension() : RealtorExtension() {
    companion object {
        /**
         * Single static slot read by both invite reply handlers; each inviteCollaborator call
         * overwrites it, so an older caller's pending reply is delivered to the newest callback.
         */
        private var inviteCollaboratorCallback: IOnInviteCollaborator? = null
        private var getConnectionCallback: IOnGetConnection? = null
        private var updateConnectionCallback: IOnUpdateConnection? = null
        /**
         * Set to true by getConnection before invoking Flutter and set back to false at the start
         * of onGetConnectionSuccess and onGetConnectionError; if neither reply ever arrives, it
         * stays true and every later getConnection only swaps the callback.
         */
        private var connectionInFlight: Boolean = false

        fun inviteCollaborator(
            inviteCollaboratorCallback: IOnInviteCollaborator,
            context: Context,
            userStore: IUserStore,
            sourceCollaboratorScreen : InviteCollaboratorTriggerScreen
        ) {
            // Stored before the Flutter call so a reply to this invitation finds the callback
            // already in place.
            this@Companion.inviteCollaboratorCallback =
                inviteCollaboratorCallback

            var senderName: String = userStore.firstName
            var senderEmail: String = userStore.signInEmail

            // An empty first name falls back to the sign-in email, so in that case sender_name and
            // sender_email carry the same value.
            if (senderName.isEmpty()) {
                senderName = senderEmail
            }

            val methodArguments = mapOf(
                "sender_name" to senderName,
                "sender_email" to senderEmail,
                "invite_collaborator_trigger_screen" to sourceCollaboratorScreen.triggerValue,
            )
            // Flutter receives the invitation arguments whether or not the user has an access
            // token; only the navigation below depends on it.
            FlutterEngineHelper.invokeMethod(
                "co_buyer",
                "inviteCollaborator",
                methodArguments
            )

            // With an empty access token the arguments are still sent, but the "/invite_co_buyer"
            // route is not opened.
            if (Strings.isNonEmpty(userStore.getAccessToken()))
                NavigateExtension.navigate(context, "/invite_co_buyer")
        }

        fun isConnectionInFlight() = connectionInFlight

        fun setConnectionInFlight(connectionInFlight: Boolean) {
            this@Companion.connectionInFlight = connectionInFlight
        }

        fun setGetConnectionCallback(getConnectionCallback: IOnGetConnection?) {
            CoBuyerExtension.getConnectionCallback = getConnectionCallback
        }

        fun setInviteCollaboratorCallback(inviteCollaboratorCallback: IOnInviteCollaborator?) {
            CoBuyerExtension.inviteCollaboratorCallback = inviteCollaboratorCallback
        }

        fun setUpdateConnectionCallback(updateConnectionCallback: IOnUpdateConnection?) {
            CoBuyerExtension.updateConnectionCallback = updateConnectionCallback
        }

        fun getGetConnectionCallback() = getConnectionCallback
        fun getInviteCollaboratorCallback() = inviteCollaboratorCallback
        fun getUpdateConnectionCallback() = updateConnectionCallback

        /**
         * A null connectionStatus is sent as a null "connection_status" value; otherwise the enum
         * constant's name is sent.
         */
        fun getConnection(connectionStatus: UserConnectionStatus?, invitationToken: String?, onGetConnection: IOnGetConnection) {
            setGetConnectionCallback(onGetConnection)

            // While a request is pending, only the callback is replaced; no new request is sent
            if(isConnectionInFlight()){
                return
            }

            // The flag is set before the invoke, so a second getConnection made before the reply
            // only updates the callback, and that latest callback receives the single reply.
            setConnectionInFlight(true)
            FlutterEngineHelper.invokeMethod(
                "co_buyer",
                "getConnection",
                mapOf("connection_status" to connectionStatus?.name, "invitation_token" to invitationToken)
            )
        }

        /**
         * Unlike getConnection there is no in-flight guard: every call sends a request, and
         * overlapping calls share one callback slot, so all of their replies go to the most recent
         * callback.
         */
        fun updateConnection(
            connectionStatus: UserConnectionStatus,
            invitationToken: String,
            onUpdateConnection: IOnUpdateConnection
        ) {
            setUpdateConnectionCallback(onUpdateConnection)
            FlutterEngineHelper.invokeMethod(
                "co_buyer",
                "updateConnection",
                mapOf("connection_status" to connectionStatus.name, "invitation_token" to invitationToken)
            )
        }
    }

    /**
     * Must match the channel string "co_buyer" that the companion functions pass to
     * FlutterEngineHelper.invokeMethod.
     */
    override val channelName: String get() {
        return "co_buyer"
    }

    init {
        registerMethodCall("onSendInvitationToCollaboratorSuccess") { call, _ ->
            try {
                // These casts throw if the arguments are not a map or "connectionCreate" is
                // missing, and any such exception is turned into an error callback by the catch
                // below.
                val args = call.arguments as Map<*, *>
                val connectionCreate = args["connectionCreate"] as Map<String, String?>

                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "InviteCollaborator response:$args"
                )

                // If no invite callback is stored, the decoded connection is dropped without any
                // notice.
                inviteCollaboratorCallback?.success(UserConnection.fromMap(connectionCreate))
            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to invite collaborator via flutter",
                    ex
                )
                // Failures are reported as a CoBuyerError built from a one-entry map whose
                // "error_message" is the exception's toString text.
                inviteCollaboratorCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                // Also reports a wrapping exception as a Firebase non-fatal, keeping the original
                // as its cause.
                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to invite collaborator via flutter",ex)
                )
            }
        }

        registerMethodCall("onSendInvitationToCollaboratorError") { call, _ ->
            try {
                // The error payload is passed straight to CoBuyerError.fromMap; if it is not a
                // map, the catch sends a synthetic "error_message" map instead.
                val args = call.arguments as Map<String, String>
                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "InviteCollaborator error response:$args"
                )

                inviteCollaboratorCallback?.error(CoBuyerError.fromMap(args))
            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to invite collaborator via flutter",
                    ex
                )
                inviteCollaboratorCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to invite collaborator via flutter",ex)
                )
            }
        }

        // The flag is cleared before parsing, so even a malformed reply lets the next
        // getConnection send a new request.
        registerMethodCall("onGetConnectionSuccess") { call, _ ->
            setConnectionInFlight(false)

            try {
                val args = call.arguments as Map<*, *>
                // The nullable cast turns a missing "userConnections" key into null, which is
                // passed on to fromListMapFiltered as it is.
                val userConnections = args["userConnections"] as List<Map<String, String?>>?
                getConnectionCallback?.success(UserConnection.fromListMapFiltered(userConnections))

                // Logged after the callback runs, so this line appears only if parsing and
                // success() finished without throwing.
                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "GetConnection response:$args"
                )

            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to get connection via flutter",
                    ex
                )
                getConnectionCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to get connection via flutter",ex)
                )
            }
        }

        // The flag is cleared first here as well, so an error reply also re-enables new
        // getConnection requests.
        registerMethodCall("onGetConnectionError") { call, _ ->
            setConnectionInFlight(false)

            try {
                val args = call.arguments as Map<String, String>
                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "GetConnection error response:$args"
                )
                getConnectionCallback?.error(CoBuyerError.fromMap(args))
            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to get connection via flutter",
                    ex
                )
                getConnectionCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to get connection via flutter", ex)
                )
            }
        }

        // Update replies do not touch the in-flight flag, which applies only to getConnection.
        registerMethodCall("onUpdateConnectionSuccess") { call, _ ->
            try {
                val args = call.arguments as Map<*, *>
                // A missing "updateConnection" key makes this cast throw, which routes to the
                // error callback below.
                val updateConnection = args["updateConnection"] as Map<String, String?>

                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "UpdateConnection response:$args"
                )

                updateConnectionCallback?.success(UserConnection.fromMap(updateConnection))
            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to update connection via flutter",
                    ex
                )

                updateConnectionCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to update connection via flutter",ex)
                )
            }
        }

        registerMethodCall("onUpdateConnectionError") { call, _ ->
            try {
                // As with the other error handlers, a payload that fails the cast produces a
                // synthetic "error_message" error, logging and a non-fatal report.
                val args = call.arguments as Map<String, String>
                RealtorLog.logDebug(
                    "CoBuyerExtension",
                    "UpdateConnection error response:$args"
                )

                updateConnectionCallback?.error(CoBuyerError.fromMap(args))

            } catch (ex: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "CoBuyerExtension", "Failed to update connection via flutter",
                    ex
                )
                updateConnectionCallback?.error(CoBuyerError.fromMap(mapOf("error_message" to ex.toString())))

                FirebaseNonFatalErrorHandler.onError.call(
                    Exception("Failed to update connection via flutter",ex)
                )
            }
        }
    }


}
