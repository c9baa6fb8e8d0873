/*
 * Bridges property notes between the native app and a Flutter notes screen over the
 * "property_notes" channel. Three handlers registered in init take note creations, updates and
 * deletions from Flutter and apply them to propertyNotesRepository. Each replies true when its
 * required string arguments are present and false otherwise. A deletion also posts a toast event
 * when the repository hands back the removed note. In the other direction, openPropertyNotes sends
 * every field of a PropertyNotesLauncher, the notes as JSON and two settings flags before
 * navigating, and savePropertyNote sends a deleted note's fields back to Flutter.
 */
package com.belvelix.flutterlib.embedded.feature

import android.content.Context
import com.google.gson.Gson
import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.IPropertyNotesRepository
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.repository.ShowDeletedPropertyNoteToast
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyNote
import com.belvelix.realtor_core.settings.ISettings
import com.belvelix.realtor_core.settings.IUserStore
import com.belvelix.realtor_core.settings.RemoteConfig
import com.belvelix.realtor_core.utils.DateUtils
import com.belvelix.realtor_core.utils.Strings

/**
 * The handlers are registered in init, so they exist as soon as an instance is built; context,
 * settings and userStore are only read when the notes screen is opened.
 */
class PropertyNotesExtension(
    private val context: Context,
    private val propertyNotesRepository: IPropertyNotesRepository,
    private val gson: Gson,
    private val eventRepository: IEventRepository,
    private val userStore: IUserStore,
    private val settings: ISettings,

    ) : RealtorExtension() {

    /**
     * The incoming handlers and every outgoing invokeMethod in this class use this one name, so
     * both sides must agree on "property_notes".
     */
    override val channelName: String
        get() = "property_notes"

    init {
        // Only id and propertyId are required; every other field falls back to a default. Example:
        // {"id":"n1","propertyId":"p1","rating":"5"} stores note "" with rating 0, because "5" is
        // a String rather than an Int, and replies true.
        registerMethodCall("notifyPropertyNoteCreated") { call, result ->
            (call.arguments as? Map<*, *>)?.let { arguments ->
                (arguments["id"] as? String)?.let { id ->
                    (arguments["propertyId"] as? String)?.let { propertyId ->
                        val note = arguments["note"] as? String ?: ""
                        val createdDate = arguments["created_date"] as? String ?: ""
                        val updatedDate = arguments["updated_date"] as? String ?: ""
                        // The cast only checks that the runtime object is a HashMap; it cannot
                        // check the entry types, and any other map type gives null.
                        val cobyerSaver = arguments["created_by"] as? HashMap<String, String?>
                        // Any value that is not an Int at runtime falls back to 0.
                        val rating = arguments["rating"] as? Int ?: 0
                        // A missing type defaults to "note" here, while the update handler below
                        // defaults it to "".
                        val type = arguments["type"] as? String ?: "note"
                        val feedbackProviderName =
                            arguments["feedback_provider_name"] as? String ?: ""

                        // Both dates are parsed even when they fell back to "".
                        propertyNotesRepository.setPropertyNote(
                            propertyId,
                            id,
                            note,
                            DateUtils.StringToDate.parseUtcTimeZoneDateStr(
                                createdDate
                            ),
                            DateUtils.StringToDate.parseUtcTimeZoneDateStr(
                                updatedDate
                            ),
                            cobyerSaver,
                            rating,
                            type,
                            feedbackProviderName,
                        )
                        // The early return is needed: without it, control would leave the let
                        // blocks and also reach the result.success(false) lines below, replying
                        // twice.
                        result.success(true)
                        return@registerMethodCall
                    }
                    // Reached when propertyId is missing or is not a String.
                    result.success(false)
                    return@registerMethodCall
                }
                // Reached when id is missing or is not a String.
                result.success(false)
                return@registerMethodCall
            }
            // Reached when the call's arguments are not a map.
            result.success(false)
        }

        // Uses the same checks, defaults and setPropertyNote call as creation; the only difference
        // is that type defaults to "".
        registerMethodCall("notifyPropertyNoteUpdated") { call, result ->
            (call.arguments as? Map<*, *>)?.let { arguments ->
                (arguments["id"] as? String)?.let { id ->
                    (arguments["propertyId"] as? String)?.let { propertyId ->
                        val note = arguments["note"] as? String ?: ""
                        val createdDate = arguments["created_date"] as? String ?: ""
                        val updatedDate = arguments["updated_date"] as? String ?: ""
                        val cobyerSaver = arguments["created_by"] as? HashMap<String, String?>
                        val rating = arguments["rating"] as? Int ?: 0
                        val type = arguments["type"] as? String ?: ""
                        val feedbackProviderName =
                            arguments["feedback_provider_name"] as? String ?: ""

                        propertyNotesRepository.setPropertyNote(
                            propertyId,
                            id,
                            note,
                            DateUtils.StringToDate.parseUtcTimeZoneDateStr(
                                createdDate
                            ),
                            DateUtils.StringToDate.parseUtcTimeZoneDateStr(
                                updatedDate
                            ),
                            cobyerSaver,
                            rating,
                            type,
                            feedbackProviderName,
                        )
                        result.success(true)
                        return@registerMethodCall
                    }
                    result.success(false)
                    return@registerMethodCall
                }
                result.success(false)
                return@registerMethodCall
            }
            result.success(false)
        }

        // All four values must be Strings. Only id and propertyId reach the repository; listingId
        // and propertyStatus are used only for the toast event.
        registerMethodCall("notifyPropertyNoteDeleted") { call, result ->
            (call.arguments as? Map<*, *>)?.let { arguments ->
                (arguments["id"] as? String)?.let { id ->
                    (arguments["propertyId"] as? String)?.let { propertyId ->
                        (arguments["listingId"] as? String)?.let { listingId ->
                            (arguments["propertyStatus"] as? String)?.let { propertyStatus ->
                                val note = propertyNotesRepository.removePropertyNote(
                                    propertyId,
                                    id
                                )
                                // The event is posted only when removePropertyNote returned a
                                // note, but the reply below is true either way.
                                note?.let { propertyNote ->
                                    eventRepository.postEvent(
                                        Event(
                                            ShowDeletedPropertyNoteToast(
                                                propertyNote,
                                                listingId,
                                                propertyStatus
                                            ), ObservationLocation.SRP
                                        )
                                    )
                                }
                                result.success(true)
                                return@registerMethodCall
                            }
                            result.success(false)
                            return@registerMethodCall
                        }
                        result.success(false)
                        return@registerMethodCall
                    }
                    result.success(false)
                    return@registerMethodCall
                }
                result.success(false)
                return@registerMethodCall
            }
            result.success(false)
        }
    }

    /**
     * Bundles what openPropertyNotes sends to Flutter; a null list is sent as an empty notes
     * array.
     */
    data class PropertyNotesLauncher(
        val propertyId: String,
        val listingId: String,
        val propertyStatus: String,
        val address: String,
        val price: String,
        val imageUrl: String,
        val list: List<PropertyNote>?,
        val pageId: String,
    )

    /**
     * The optional callback runs only after navigation happens. With an empty access token, every
     * set call is still sent but nothing navigates and the callback is skipped.
     */
    fun openPropertyNotes(
        propertyNotesLauncher: PropertyNotesLauncher,
        function: (() -> Unit)? = null,
    ) {
        val propertyId = propertyNotesLauncher.propertyId
        val listingId = propertyNotesLauncher.listingId
        val propertyStatus = propertyNotesLauncher.propertyStatus
        val address = propertyNotesLauncher.address
        val price = propertyNotesLauncher.price
        val imageUrl = propertyNotesLauncher.imageUrl
        val listOfNotes = propertyNotesLauncher.list
        val pageId = propertyNotesLauncher.pageId

        /**
         * Each field goes out as its own call carrying a single-key map, and all of them are sent
         * before the navigation check below.
         */
        FlutterEngineHelper.invokeMethod(channelName, "setPropertyId", hashMapOf("propertyId" to propertyId))
        FlutterEngineHelper.invokeMethod(channelName, "setListingId", hashMapOf("listingId" to listingId))
        FlutterEngineHelper.invokeMethod(channelName, "setPropertyStatus", hashMapOf("propertyStatus" to propertyStatus))
        FlutterEngineHelper.invokeMethod(channelName, "setAddress", hashMapOf("address" to address))
        FlutterEngineHelper.invokeMethod(channelName, "setPrice", hashMapOf("price" to price))
        FlutterEngineHelper.invokeMethod(channelName, "setImageUrl", hashMapOf("imageUrl" to imageUrl))
        FlutterEngineHelper.invokeMethod(channelName, "setPageId", hashMapOf("pageId" to pageId))
        /**
         * The site section is always "my_acct", whatever the caller passed.
         */
        FlutterEngineHelper.invokeMethod(channelName, "setSiteSection", hashMapOf("siteSection" to "my_acct"))

        /**
         * Gson turns the notes into one string. Example: a null list gives {"propertyNotes":[]}.
         */
        val propertyNotesJSON = gson.toJson(
            mapOf(
                "propertyNotes" to (listOfNotes ?: emptyList<PropertyNote>())
            )
        )
        FlutterEngineHelper.invokeMethod(channelName, "setPropertyNotes", hashMapOf("propertyNotes" to propertyNotesJSON))

        // Setting settings values
        FlutterEngineHelper.invokeMethod(
            "settings", "setSettings", mapOf(
                "has_cobuyer" to (settings.hasCobuyerConnection && RemoteConfig.isCoBuyerInviteEnabled(
                    context
                )),
                "is_cobuyer_save_enabled" to RemoteConfig.isCobuyerSavesEnabled(context),
            )
        )

        /**
         * Navigation, and the callback with it, depends only on a non-empty access token.
         */
        if (Strings.isNonEmpty(userStore.accessToken)) {
            NavigateExtension.navigate(context, "/property_notes")
            function?.invoke()
        }
    }

    /**
     * Pairs with the deletion toast: it takes the removed note and the same listingId and
     * propertyStatus. The note's id and dates are not part of the map sent to Flutter.
     */
    fun savePropertyNote(deletedNote: PropertyNote, listingId: String, propertyStatus: String) {
        val map = hashMapOf(
            "propertyId" to deletedNote.propertyId,
            "listingId" to listingId,
            "propertyStatus" to propertyStatus,
            "text" to deletedNote.text,
            "rating" to deletedNote.rating,
            "type" to deletedNote.type,
            "feedbackProviderName" to deletedNote.feedbackProviderName,
        )
        FlutterEngineHelper.invokeMethod(channelName, "savePropertyNote", map)
    }
}
