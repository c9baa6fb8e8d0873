/*
 * Connects Flutter to the Cast framework: Dart calls isConnected, isCastAvailable, disconnect and
 * sendPhoto through the Pigeon NativeApi, and session and cast-state callbacks go back to Dart
 * through DartApi. A ChromecastModel holds the session manager and the current title and url that
 * every media load uses. The session listener is registered in the constructor, but the NativeApi
 * handler and the cast-state listener are registered only in attach. Callbacks reach Dart only
 * while a messenger is set. Media is loaded when a photo is sent and again whenever a session
 * starts or resumes, so a url set before connecting is cast once a session exists.
 */
package com.example.chromecast

import com.example.chromecast.PigeonMessages.DartApi
import com.example.chromecast.PigeonMessages.NativeApiSetup
import com.example.chromecast.PigeonMessages.Photo
import com.example.chromecast.PigeonMessages.Response
import com.example.chromecast.PigeonMessages.Success
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import io.flutter.plugin.common.BinaryMessenger

internal class ChromecastController(args: Map<String, Any>?) :
    PigeonMessages.NativeApi,
    CastStateListener,
    SessionManagerListener<CastSession> {

    /**
     * The shared CastContext is read once here. If it is null, the model holds a null session
     * manager, and every session query below answers as if nothing is connected.
     */
    private val model = ChromecastModel(CastContext.getSharedInstance()?.sessionManager)
    private var messenger: BinaryMessenger? = null

    init {
        model.sessionManager?.addSessionManagerListener(this, CastSession::class.java)

        // A missing title becomes an empty string, which keeps the model's default title.
        val newTitle = args?.get("title") as String? ?: ""

        if (newTitle.count() > 0) {
            model.title = newTitle
        }

        // Use the URL if the argument was passed in
        if (args?.containsKey("url") == true) {
            // An empty url is ignored, so url stays null and loadMedia does nothing until
            // sendPhoto supplies one.
            val newUrl = args["url"] as String
            if (newUrl.count() > 0) {
                model.url = newUrl
            }
        }
    }

    /**
     * Dart cannot reach the NativeApi methods until this runs, and cast-state changes are
     * forwarded only from this point.
     */
    fun attach(bMessenger: BinaryMessenger) {
        this.messenger = bMessenger
        NativeApiSetup.setup(bMessenger, this)
        CastContext.getSharedInstance()?.addCastStateListener(this)
    }

    /**
     * Undoes attach and the constructor's session registration. Clearing messenger makes any later
     * callback skip the Dart call.
     */
    fun detach() {
        model.sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        CastContext.getSharedInstance()?.removeCastStateListener(this)
        messenger = null
    }

    /**
     * Any current session counts as connected, and a null session manager counts as disconnected.
     */
    override fun isConnected(): Response {
        if (model.sessionManager?.currentSession == null) {
            return Response.fromMap(mapOf<Any?, Any?>("res" to false))
        } else {
            return Response.fromMap(mapOf<Any?, Any?>("res" to true))
        }
    }

    /**
     * Every state except NO_DEVICES_AVAILABLE counts as available. This includes a null
     * CastContext, because null is not equal to that constant.
     */
    override fun isCastAvailable(): Response {
        return if (CastContext.getSharedInstance()?.castState != CastState.NO_DEVICES_AVAILABLE) {
            Response.fromMap(mapOf<Any?, Any?>("res" to true))
        } else {
            Response.fromMap(mapOf<Any?, Any?>("res" to false))
        }
    }

    /**
     * endCurrentSession(true) also asks the receiver to stop casting. The reply reports success
     * once the request is made, and Dart learns of the end later through onSessionEnded.
     */
    override fun disconnect(): Success {
        return if (model.sessionManager?.currentSession != null) {
            model.sessionManager?.endCurrentSession(true)
            Success.fromMap(
                mapOf(
                    "success" to true,
                    "message" to ""
                )
            )
        } else {
            Success.fromMap(
                mapOf(
                    "success" to false,
                    "message" to "This device is not connected."
                )
            )
        }
    }

    /**
     * The url is required and replaces the stored one. A null or empty title keeps the previous
     * title, so a title carries over between photos. With no session, loadMedia casts nothing yet,
     * but the stored url is sent when a session starts or resumes.
     */
    override fun sendPhoto(arg: Photo?): Success {
        if (arg?.url != null) {
            model.url = arg.url
        } else {
            return Success.fromMap(
                mapOf(
                    "success" to false,
                    "message" to "No URL was provided."
                )
            )
        }
        if (arg.title != null && arg.title.count() > 0) {
            model.title = arg.title
        }
        loadMedia()

        return Success.fromMap(
            mapOf(
                "success" to true,
                "message" to ""
            )
        )
    }

    /**
     * The Int state is widened to Long for the Pigeon message, and the empty lambda discards
     * Dart's reply.
     */
    override fun onCastStateChanged(state: Int) {
        val castData = PigeonMessages.CastState()
        castData.setState(state.toLong())
        messenger?.also {
            DartApi(it).onCastStateChanged(castData) {}
        }
    }

    override fun onSessionEnded(session: CastSession?, error: Int) {
        messenger?.also {
            DartApi(it).onDisconnected {}
        }
    }

    override fun onSessionEnding(session: CastSession?) {
        // we don't currently support this message
    }

    /**
     * A resume is handled like a fresh start: Dart hears onConnected, and the stored photo is
     * loaded again.
     */
    override fun onSessionResumed(session: CastSession?, wasSuspended: Boolean) {
        messenger?.also {
            DartApi(it).onConnected {}
        }
        loadMedia()
    }

    override fun onSessionResumeFailed(session: CastSession?, error: Int) {
        // we don't currently support this message
    }

    override fun onSessionResuming(session: CastSession?, sessionId: String?) {
        // we don't currently support this message
    }

    override fun onSessionStarted(session: CastSession?, sessionId: String?) {
        messenger?.also {
            DartApi(it).onConnected {}
        }
        loadMedia()
    }

    override fun onSessionStartFailed(session: CastSession?, error: Int) {
        // we don't currently support this message
    }

    override fun onSessionStarting(session: CastSession?) {
        // we don't currently support this message
    }

    /**
     * Suspension is reported to Dart the same way as an ended session, so Dart cannot tell the two
     * apart.
     */
    override fun onSessionSuspended(session: CastSession?, reason: Int) {
        messenger?.also {
            DartApi(it).onDisconnected {}
        }
    }

    // Loads a piece of media for the current session
    private fun loadMedia() {
        // With no current cast session the client is null and load is skipped. With no url,
        // nothing is built at all.
        val remoteMediaClient =
            model.sessionManager?.currentCastSession?.remoteMediaClient
        model.url?.also {
            var mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_PHOTO)
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, model.title)

            // The content type is always image/jpeg and the stream type buffered, whatever the url
            // points to.
            val mediaInfo = MediaInfo.Builder(it)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("image/jpeg")
                .setMetadata(mediaMetadata)
                .build()

            val mediaLoadRequestData = MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .build()

            remoteMediaClient?.load(mediaLoadRequestData)
        }
    }
}
