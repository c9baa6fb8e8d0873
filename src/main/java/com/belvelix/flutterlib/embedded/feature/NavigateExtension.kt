/*
 * Connects a Flutter method channel named "navigate" with native Android screens. The companion
 * object sends a route to the Flutter engine to launch or push it. After Flutter accepts a launch,
 * it records the route and can start a host activity; a 500 ms debounce drops rapid repeated
 * launches. Constructing the extension stores it in the shared instance field and registers the
 * handlers Flutter calls: open a URL, street view, dial a number, check phone support, hand school
 * or similar-homes data to native code through sticky EventBus messages, open a full-screen map
 * and add a calendar event. The nested date deserializer and boundary class serve the Gson parsing
 * inside those handlers.
 */
package com.belvelix.flutterlib.embedded.feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.belvelix.androidlib.eventbus.FlutterSchoolNavigationMessage
import com.belvelix.androidlib.eventbus.FlutterSimilarHomeNavigationMessage
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.util.ActivityAware
import com.belvelix.androidlib.util.Phone
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.ldplib.card.map.StreetViewLauncher
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.javalib.model.domain.LatLong
import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity
import com.belvelix.realtor_core.javalib.model.domain.property.FlutterListingDetail
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry
import com.belvelix.realtor_core.javalib.model.responses.Location
import com.belvelix.realtor_core.javalib.model.responses.School
import com.belvelix.realtor_core.settings.ISettings
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Extension to handle navigation between Android and Flutter
 */
class NavigateExtension(
    private val applicationContext: Context,
    private val settings: ISettings
) : RealtorExtension() {

    /**
     * Name of the channel the registered handlers below are served on; launchScreen and push
     * address the same "navigate" channel through FlutterEngineHelper using the literal string.
     */
    override val channelName = "navigate"

    /**
     * Lets callers adjust the intent before the Flutter activity is started
     */
    interface IntentInterceptor {
        /**
         * Receives the fully built intent before startActivity. When the context is not an
         * Activity, flags are later assigned with '=', which replaces any flags set here.
         */
        fun intercept(intent: Intent)
    }

    companion object {
        /**
         * Last route whose launch Flutter accepted, shared by every caller because it lives in the
         * companion; written by setRoute from launchScreen's success callback and read by
         * currentRoute.
         */
        private var route: String? = null

        /** The registered extension; null until one is created. */
        var instance: NavigateExtension? = null

        /**
         * Launches the given Flutter route and opens a Flutter activity for it when a context is given
         */
        fun navigate(
            context: Context?,
            route: String,
            args: Any? = null,
            interceptor: IntentInterceptor? = null,
            fragment: Boolean = false
        ) {
            // Always asks launchScreen to start an activity; the fragment flag chooses the
            // fragment injecting activity over SimpleFlutterActivity.
            launchScreen(context, route, args, interceptor, true, fragment)
        }

        /**
         * Sends the route to the Flutter entry point and, once it is accepted, optionally starts
         * either the plain Flutter activity or the fragment injecting activity
         */
        fun launchScreen(
            context: Context?,
            route: String,
            args: Any? = null,
            interceptor: IntentInterceptor? = null,
            launchActivity: Boolean = true,
            isFragmentInjecting : Boolean = false
        ) {
            // The debounce applies only when a context is passed; calls with a null context are
            // never dropped and never update the timestamp.
            if (context != null) {
                val now = System.currentTimeMillis()
                // Example: a call at 10,000 ms passes and records 10,000. A call at 10,300 ms is
                // only 300 ms later and returns here without contacting Flutter. A call at 10,600
                // ms is 600 ms after the recorded time, so it proceeds and records 10,600.
                if (now - lastNavigationTime < 500) {
                    Log.w(
                        "NavigateExtension",
                        "Debounce detection triggered, you are navigating to fast, please wait and tap again"
                    )
                    return
                } else if (lastNavigationTime != -1L) {
                    // The timestamp is taken before Flutter answers, so a launch Flutter later
                    // rejects still blocks the next one for 500 ms.
                    lastNavigationTime = now
                }
            }
            FlutterEngineHelper.notifyResumed()
            // Sends route and args as a map to the Dart launchEntryPoint method. Nothing native
            // happens until this result object is called back, so any activity opens only after
            // Flutter has accepted the route.
            FlutterEngineHelper.invokeMethod(
                "navigate",
                "launchEntryPoint",
                mapOf("route" to route, "args" to args),
                object : MethodChannel.Result {
                    override fun notImplemented() {
                        Log.e(
                            "flutter nav",
                            "not implemented"
                        )
                    }

                    // Errors and notImplemented are only logged: the route is not recorded and no
                    // activity is started.
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                        Log.e(
                            "flutter nav",
                            errorMessage ?: "Error with nav"
                        )
                    }

                    override fun success(result: Any?) {
                        // Recorded on every success, even when no activity follows because the
                        // context is null or launchActivity is false.
                        setRoute(route)
                        if (context != null && launchActivity) {
                            val intent = if(isFragmentInjecting){
                                // This activity is loaded by class name through reflection, so a
                                // missing class throws ClassNotFoundException inside this
                                // callback.
                                Intent(context, Class.forName("com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity"))
                            }else {
                                Intent(
                                    context, SimpleFlutterActivity::class.java
                                )
                            }
                            interceptor?.intercept(intent)
                            // Starting an activity from a non-Activity context, such as the
                            // application context, requires FLAG_ACTIVITY_NEW_TASK.
                            if (context !is Activity) {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            context.startActivity(intent)
                        }
                    }
                }
            )
        }

        /**
         * Pushes a route onto the Flutter navigator
         */
        fun push(route: String, args: Any? = null) {
            // Unlike launchScreen, this has no debounce, records no route and starts no activity;
            // it only asks the Flutter navigator to push.
            FlutterEngineHelper.invokeMethod(
                "navigate",
                "push",
                mapOf("route" to route, "args" to args)
            )
        }

        /**
         * Returns null before any successful launch, or after setRoute(null).
         */
        fun currentRoute(): String? {
            return route
        }

        fun setRoute(route: String?) {
            this.route = route
        }

        /**
         * Millisecond time of the last launch that passed the debounce. It starts at 0, so the
         * first call is never dropped.
         */
        private var lastNavigationTime: Long = 0

    }

    // ======================
    // Data Class
    // ======================

    class DateDeserializer : JsonDeserializer<Date> {
        /**
         * Parses UTC text of the form year-month-day, then hours:minutes:seconds.milliseconds and
         * a literal Z. Text that does not match yields null instead of an exception, so a badly
         * formatted date leaves the target field null. The similarHomes handler registers this for
         * Date fields.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
            val date = element.getAsString()

            // A new formatter is built on each call, so no SimpleDateFormat state is shared
            // between parses.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("GMT")
            return try {
                formatter.parse(date)
            } catch (exp: ParseException) {
                null
            }

        }
    }

    /**
     * Gson target for a school boundary: a geometry type plus three array levels around each
     * point's DoubleArray. equals and hashCode are overridden because a data class compares array
     * fields by reference; these versions compare contents deeply.
     */
    data class GraphQLBoundary(
        val type: String,
        val coordinates: Array<Array<Array<DoubleArray>>>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GraphQLBoundary

            if (type != other.type) return false
            // contentDeepEquals on the nullable arrays treats two null coordinate fields as equal.
            if (!coordinates.contentDeepEquals(other.coordinates)) return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes the type hash with the deep content hash, so boundaries that are equal by
            // equals also hash alike.
            return type.hashCode() * 31 + coordinates.contentDeepHashCode()
        }
    }

    // ======================
    // Dialers
    // ======================

    /**
     * Registers the method calls handled on the navigate channel
     */
    init {
        // Each construction overwrites the companion's instance, so it always holds the most
        // recently created extension.
        instance = this
        // If "external" is true, an ACTION_VIEW intent hands the URL to whichever app handles it.
        // If the flag is absent or false, the URL opens in WebViewActivity, loaded by class name
        // and given a "url" extra.
        registerMethodCall("openUrl") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                val map = methodCall.arguments as Map<String, Any?>
                val intent = when {
                    map.containsKey("external") && map["external"] as Boolean -> {
                        val uri = Uri.parse(map["url"] as String)
                        Intent(Intent.ACTION_VIEW, uri)
                    }

                    else -> Intent(
                        applicationContext,
                        Class.forName("com.belvelix.ldplib.activity.WebViewActivity")
                    ).apply { putExtra("url", map["url"] as String) }
                }
                // Required because the intent is started from the application context, not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intent)
                result.success(true)
            } catch (e: Exception) {
                Log.e("NavigateExtension", "Failed to load webview", e)
            }
        }

        registerMethodCall("openStreetView") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                val map = methodCall.arguments as Map<String, Any?>
                if (map.containsKey("lat") && !map.containsKey("lan")) {
                    StreetViewLauncher(
                        applicationContext,
                        map["lat"] as Double,
                        map["lon"] as Double,
                        true
                    ).openStreetView()
                }
                result.success(true)
            } catch (e: Exception) {
                Log.e("NavigateExtension", "Failed to load webview", e)
            }
        }

        // An absent or empty phoneNumber dials nothing, but the handler still answers true to
        // Flutter.
        registerMethodCall("dialPhoneNumber") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                val methodArguments = methodCall.arguments as Map<String, String>
                val phoneNumber = methodArguments["phoneNumber"]
                if (!phoneNumber.isNullOrEmpty()) {
                    Phone.dial(applicationContext, phoneNumber)
                }
                result.success(true)
            } catch (e: Exception) {
                Log.e(
                    "NavigateExtension",
                    "Failed to make phone call",
                    e
                )
            }
        }

        registerMethodCall("isPhoneAvailable") { _: MethodCall, result: MethodChannel.Result ->
            try {
                // Flutter receives the boolean from Phone.isPhoneSupportAvailable as the call's
                // result.
                val isPhone: Boolean = Phone.isPhoneSupportAvailable(applicationContext)
                result.success(isPhone)
            } catch (e: Exception) {
                Log.e(
                    "NavigateExtension",
                    "Failed to check if phone call is available or not",
                    e
                )
            }
        }

        // ======================
        // School related
        // ======================

        /**
         * Posts the school from flutter side and closes the current activity
         */
        registerMethodCall("homesInAttendanceZone") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                // Rebuilds a School from the flat map Flutter sends. Most fields use safe casts,
                // so a missing or wrongly typed value becomes null. District, grades, rating and
                // boundary use plain casts, and a wrong type there throws into the catch block
                // below.
                val school = School()
                val map = methodCall.arguments as Map<String, Any>
                school.lat = map["lat"] as? Double
                school.lon = map["lon"] as? Double
                // Read as any Number, so an int or a double both convert; for example, 2 becomes
                // 2.0f.
                school.distance_in_miles = (map["distance_in_miles"] as? Number)?.toFloat()
                if(map["district_id"] != null || map["district_name"] != null){
                    school.district = School.DistrictSummary()
                    school.district.id = map["district_id"] as String
                    school.district.name = map["district_name"] as String
                }
                school.education_levels = map["education_levels"] as? List<String>
                school.funding_type = map["funding_type"] as? String

                // Only the first and last grades are kept. For example, ["K","1","2","5"] gives
                // low "K" and high "5"; a one-item list gives the same value for both.
                val grades = map["grades"] as List<String>?
                if (grades != null && grades.isNotEmpty()){
                    school.grades = School.Grades()
                    school.grades.range = School.Range()
                    school.grades.range.low = grades[0]
                    school.grades.range.high = grades[grades.size - 1]
                }

                school.greatschools_id = map["greatschools_id"] as? String
                school.id = map["id"] as? String
                school.name = map["name"] as? String
                school.nces_code = map["nces_code"] as? String
                if(map["rating"]!= null){
                    // Stored under the great_schools_rating key of the school's ratings map.
                    school.ratings["great_schools_rating"] = map["rating"] as Int
                }

                school.student_count = map["student_count"] as? Int
                school.phone = map["phone"] as? String
                school.website = map["website"] as? String
                school.student_teacher_ratio = map["student_teacher_ratio"] as? Int
                school.location = Location()
                school.location.postal_code = map["location_postal_code"] as? String
                school.location.state = map["location_state"] as? String
                school.location.county = map["location_county"] as? String
                school.location.street = map["location_street"] as? String
                school.location.city = map["location_city"] as? String

                if(map["boundary"] != null) {
                    val boundary = map["boundary"] as String
                    if(boundary.isNotEmpty()) {
                        val gson = Gson()
                        val boundaryGraphQl = gson.fromJson(boundary, GraphQLBoundary::class.java)
                        // The two singleOrNull calls keep the boundary only when there is exactly
                        // one polygon holding exactly one ring. Zero or several at either level
                        // give null, and no boundary is set.
                        val trimmedBoundaryCoordinate = boundaryGraphQl?.coordinates?.singleOrNull()?.singleOrNull()
                        val boundaryCoordinates  = if(trimmedBoundaryCoordinate != null){
                            val outerList: ArrayList<LatLong>  = ArrayList()
                            // Coordinates come as [lon, lat]
                            for (coordinate in trimmedBoundaryCoordinate){
                                // Points arrive as lon then lat; for example, [-122.4, 37.8]
                                // becomes LatLong(37.8, -122.4).
                                outerList.add( LatLong(coordinate[1], coordinate[0]))
                            }
                            // The single ring is wrapped in a one-element list to fit
                            // LatLongGeometry's nested coordinate shape.
                            listOf<ArrayList<LatLong>>(outerList)
                        }else{
                            null
                        }
                        if(boundaryCoordinates != null) {
                            school.boundary_trimmed = LatLongGeometry(
                                boundaryGraphQl?.type,
                                boundaryCoordinates
                            )
                        }
                    }
                }

                // A sticky post keeps the message on the bus, so a subscriber that registers after
                // this call still receives the latest one.
                EventBus.getDefault().postSticky(FlutterSchoolNavigationMessage(school))
                // Close the current activity
                val activity = ActivityAware.getCurrentActivity(applicationContext)
                // Finishes whatever activity ActivityAware reports as current; if it returns null,
                // nothing is closed.
                activity?.finish()
                result.success(true)
            } catch (e: Exception) {
                Log.e("NavigateExtension", "Failed to convert School object", e)
            }
        }

        registerMethodCall("similarHomes") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                val map = methodCall.arguments as Map<String, String>
                val similarHomesJson = map["similarHomes"]
                val clickedPropertyId = map["clickedPropertyId"]
                // Both values must be non-empty. Otherwise nothing is posted and no activity is
                // closed, yet Flutter still receives true.
                if (!similarHomesJson.isNullOrEmpty() && !clickedPropertyId.isNullOrEmpty()){
                    val gsonBuilder = GsonBuilder()
                    // Date fields in the list go through DateDeserializer, so dates must follow
                    // its pattern or they become null.
                    gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())
                    var gson = gsonBuilder.create()
                    // The TypeToken keeps the generic element type, so Gson builds
                    // BrowseModuleRealtyEntity objects rather than untyped maps.
                    var similarHomesList : ArrayList<BrowseModuleRealtyEntity> =
                        gson.fromJson(
                            similarHomesJson,
                            object : TypeToken<ArrayList<BrowseModuleRealtyEntity>>() {}.type
                        )
                    EventBus.getDefault().postSticky(FlutterSimilarHomeNavigationMessage(similarHomesList, clickedPropertyId))
                    // Close the current activity
                    val activity = ActivityAware.getCurrentActivity(applicationContext)
                    activity?.finish()
                }
                result.success(true)
            } catch (e: Exception) {
                Log.e("NavigateExtension", "Failed to navigate to similar homes", e)
            }
        }

        // ======================
        // Map
        // ======================

        registerMethodCall("viewMap") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                // Builds a FlutterListingDetail from the map and opens FullScreenMapActivity,
                // loaded by class name, with that detail and an IS_FROM_FLUTTER extra.
                val map = methodCall.arguments as Map<String?, Any>
                var propertyId = map["propertyId"] as String?
                var listingId : String?
                var address = map["address"] as String?
                val status = map["status"] as String?
                val lat : Double? = map["lat"] as Double?
                val lon : Double? = map["lon"] as Double?
                val isNoiseLink : Boolean? = map["isNoiseLink"] as Boolean?
                if (map["listingId"] == "") {
                    // An empty listingId string becomes null, so the detail and setPropertyIndex
                    // receive null rather than "".
                    listingId = null
                } else {
                    listingId = map["listingId"] as String?
                }
                val listingDetail: FlutterListingDetail = FlutterListingDetail(propertyId)
                listingDetail.listingId = listingId
                listingDetail.addressLine = address
                listingDetail.setPropertyIndex(status, propertyId, listingId)
                listingDetail.setPropertyStatus(status)
                listingDetail.setClientDisplayFlags(status)
                listingDetail.setClientDisplayText(address)
                listingDetail.setLatLong(lat, lon)
                if (isNoiseLink == true) {
                    // A noise link turns the noise layer on and the crime and flood layers off in
                    // settings before the map opens.
                    settings.setNoiseLayerVisibleOnLDP(true)
                    settings.setCrimeLayerVisibleOnLDP(false)
                    settings.setFloodLayerVisibleOnLDP(false)
                }
                val intent = Intent(
                    applicationContext,
                    Class.forName("com.belvelix.ldplib.card.map.FullScreenMapActivity")
                )
                intent.putExtra("FULL_SCREEN_MAP_LISTING_DETAIL", listingDetail)
                intent.putExtra("IS_FROM_FLUTTER", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intent)
                result.success(true)
            } catch (e: Exception) {
                // Failures are logged under the "MapExtension" tag and reported to
                // FirebaseNonFatalErrorHandler as a new Exception that keeps the original as its
                // cause.
                RealtorLog.logErrorWithThrowable(
                    "MapExtension",
                    "Failed to launch full screen map activity",
                    e
                )
                FirebaseNonFatalErrorHandler.onError.call(Exception("Failed to launch full screen map activity", e))
            }
        }

        registerMethodCall("addOpenHouseToCalendar") { methodCall: MethodCall, result: MethodChannel.Result ->
            try {
                val argumentsMap = methodCall.arguments as Map<String?, Any>
                val title = argumentsMap["title"] as String?
                val startDateTime = argumentsMap["startDateTime"] as String?
                val endDateTime = argumentsMap["endDateTime"] as String?
                val description = argumentsMap["description"] as String?
                val location = argumentsMap["location"] as String?

                if (startDateTime == "" || endDateTime == "") {
                    // An empty start or end string answers false before any parsing is attempted.
                    result.success(false)
                    return@registerMethodCall
                }

                // Uses the same pattern as DateDeserializer and reads the text as UTC.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'", Locale.US)
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                var startDate: Date? = null
                var endDate: Date? = null
                try {
                    startDate = simpleDateFormat.parse(startDateTime)
                    endDate = simpleDateFormat.parse(endDateTime)
                } catch (e: ParseException) {
                    // A start or end string in any other format throws ParseException and is
                    // answered with false.
                    result.success(false)
                    return@registerMethodCall
                }

                if (startDate == null || endDate == null) {
                    result.success(false)
                    return@registerMethodCall
                }

                // ACTION_INSERT on the events URI opens the calendar's new-event screen, prefilled
                // with begin and end milliseconds, title, description and location, and marked
                // busy. Success means only that this screen was launched, not that an event was
                // saved.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate?.getTime())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate?.getTime())
                    .putExtra(CalendarContract.Events.TITLE, title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, description)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                // Required because the intent is started from the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                applicationContext.startActivity(intent)
                result.success(true)
            } catch (e: Exception) {
                RealtorLog.logErrorWithThrowable(
                    "NavigateExtension",
                    "Failed to add open house to Calendar",
                    e
                )
                // As with the map handler, the failure is also reported as a non-fatal error
                // wrapping the original exception.
                FirebaseNonFatalErrorHandler.onError.call(Exception("Failed to add open house to Calendar", e))
            }
        }
    }

}
