/*
 * Holds one Flutter engine and one method channel in companion state for the whole process.
 * initFlutterEngine reuses or creates the engine, registers extension handlers once, starts the
 * Dart entrypoint, connects the channel to FilteredMethodCall.dispatcher, caches the engine and
 * replaces the EventBus listener. invokeMethod sends "namespace:method" calls to Flutter through
 * whenReady, which queues them until resume marks the helper as initialized and runs the queue.
 * Calls that run before any channel exists do nothing, because channel is still null.
 */
package com.belvelix.flutterlib.embedded.base

import android.content.Context
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler
import com.belvelix.androidlib.util.LimitedQueue
import com.belvelix.androidlib.util.isFlutterSupportedArchitecture
import com.belvelix.flutterlib.infrastructure.RealtorExtension
import com.belvelix.realtor_core.androidlib.util.RealtorLog
import com.belvelix.realtor_core.settings.EnvironmentStore
import com.belvelix.realtor_core.settings.IUserStore
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.view.FlutterMain
import org.greenrobot.eventbus.EventBus

class FlutterEngineHelper {
    companion object {
        // engine to attach within the app
        private var engine: FlutterEngine? = null

        // bi-directional communication channel
        private var channel: MethodChannel? = null
        fun getChannel(): MethodChannel? = channel

        // only used for debugging and monitoring recent calls
        private val recentCalls = LimitedQueue<MethodCall>(100)

        // cache of calls that have been created before flutter engine is initialized
        // the calls will be executed when initialized flag is set to true
        private val pendingCalls: ArrayList<() -> Unit> = arrayListOf()

        /**
         * Returns the live list, not a copy, so callers can add to it or clear it.
         */
        fun getPendingCalls(): ArrayList<() -> Unit> = pendingCalls

        private var initialized = false

        private var eventBusListener: FlutterEventBusListener? = null

        /**
         * The same key is used both to put the engine into FlutterEngineCache and to read it back.
         */
        val engineCacheKey: String
            get() = "REALTOR_FLUTTER_ENGINE"

        /**
         * The queue is not emptied, so each call to resume runs again every call queued so far, in
         * the order they were added.
         */
        fun resume() {
            setInitialized(true)
            runPendingCalls()
        }

        /**
         * Does nothing when no engine is cached under the key.
         */
        fun notifyResumed() {
            FlutterEngineCache.getInstance().get(
                engineCacheKey
            )?.lifecycleChannel?.appIsResumed()
        }

        private fun runPendingCalls() {
            pendingCalls.forEach {
                it.invoke()
            }
        }

        /**
         * DirectFlutterActivity uses this; if the handler list is still empty, it registers no
         * handlers.
         */
        fun initEngineWithoutExtensions(context: Context, userStore: IUserStore): FlutterEngine {
            return initFlutterEngine(context, userStore, emptyList<RealtorExtension>())
        }

        fun initFlutterEngine(
            context: Context,
            userStore: IUserStore,
            pluginExtensions: List<RealtorExtension>
        ): FlutterEngine {

            // Handlers are registered only while the shared list is empty, so extensions passed to
            // later calls are ignored once any handler exists.
            if (FilteredMethodCall.handlers.isEmpty()) {
                pluginExtensions.forEach {
                    it.methodCalls.forEach(FilteredMethodCall::register)
                }
            }
            // An engine already in the cache takes the place of the field, so an engine cached
            // elsewhere under this key is adopted.
            if (FlutterEngineCache.getInstance().contains(engineCacheKey)) {
                engine = FlutterEngineCache.getInstance().get(engineCacheKey)
            }

            // Instantiate a FlutterEngine if engine is null
            val flutterEngine = engine ?: FlutterEngine(context.applicationContext)
            // Plugins are registered only on a newly built engine, so a reused engine is not
            // registered a second time.
            if (flutterEngine != engine) {
                GeneratedPluginRegistrant.registerWith(flutterEngine)
            }
            engine = flutterEngine


            // Configure an MethodChannel that communicates with the framework's scaffolding.
            val methodChannel = channel ?: MethodChannel(
                flutterEngine.dartExecutor,
                "com.belvelix.realtor/flutter"
            )
            // The channel is created once and kept, so it stays bound to the executor of the
            // engine it was first built with.
            channel = methodChannel

            // This runs on every call, including calls that reuse an engine.
            flutterEngine.dartExecutor.executeDartEntrypoint(
                createEntrypoint(context)
            );

            // Any IllegalStateException from dispatch, such as no matching handler or several, is
            // answered with notImplemented; other exceptions are not caught.
            channel?.setMethodCallHandler { call, result ->
                try {
                    FilteredMethodCall.dispatcher(call, result)
                } catch (ex: IllegalStateException) {
                    result.notImplemented()
                }
            }

            // Cache the FlutterEngine to be used by FlutterActivity.
            FlutterEngineCache.getInstance().put(engineCacheKey, flutterEngine)

            // The listener is replaced on every call to this method.
            eventBusListener?.let { EventBus.getDefault().unregister(it) }
            // It receives the application context, not the caller's context.
            eventBusListener = FlutterEventBusListener(context.applicationContext, userStore)
            EventBus.getDefault().register(eventBusListener)

            return flutterEngine
        }

        /**
         * Uses mainProd for the PROD environment and mainQa for every other environment, both
         * taken from the app bundle path.
         */
        private fun createEntrypoint(context: Context): DartExecutor.DartEntrypoint {
            var entrypointProvider = when (EnvironmentStore.getEnvironment(context)) {
                EnvironmentStore.Environment.PROD -> "mainProd"
                else -> "mainQa"
            }
            return DartExecutor.DartEntrypoint(
                FlutterMain.findAppBundlePath(),
                entrypointProvider
            )
        }

        /**
         * The default result only logs success and reports errors and notImplemented as non-fatal
         * errors; passing null sends the call with no result callback.
         */
        fun invokeMethod(
            namespace: String,
            method: String,
            o: Any? = null,
            result: MethodChannel.Result? = object : MethodChannel.Result {
                override fun success(result: Any?) {
                    RealtorLog.logDebug(
                        "FlutterEngineHelper",
                        "${namespace}:${method} call to flutter successful with ${o}"
                    )

                }

                override fun error(
                    errorCode: String?,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    RealtorLog.logDebug(
                        "FlutterEngineHelper",
                        "${namespace}:${method} call to flutter failed : ${errorCode} ${errorMessage}"
                    )
                    FirebaseNonFatalErrorHandler.onError.call(object : Exception(
                        "${namespace}:${method} call to flutter failed : ${errorCode} ${errorMessage}") {});

                }

                override fun notImplemented() {
                    RealtorLog.logDebug(
                        "FlutterEngineHelper",
                        "${namespace}:${method} method is not implemented on flutter"
                    )
                    FirebaseNonFatalErrorHandler.onError.call(object : Exception(
                            "${namespace}:${method} method is not implemented on flutter") {});
                }
            }
        ) {
            // On an unsupported architecture the call is dropped, not queued.
            if (!isFlutterSupportedArchitecture()) {
                return
            }
            whenReady {
                val channelMethod = "${namespace}:${method}"
                RealtorLog.logDebug(
                    "FlutterEngineHelper",
                    "Called ${namespace}:${method} with ${o} with ${result}"
                )
                when (o) {
                    // Dont want to pass null to native code.
                    // We are dropping all elements with null value
                    is Map<*, *> -> {
                        // Example: mapOf("a" to 1, "b" to null) is sent as {a=1}; only the top
                        // level is filtered, so nested nulls stay.
                        val filtered = o.filter { it.value != null }
                        channel?.invokeMethod(channelMethod, filtered, result)
                        // The call is recorded for debugging even when channel is null and nothing
                        // was sent.
                        recentCalls.add(MethodCall(channelMethod, filtered))
                    }
                    // Anything else, null included, is passed as is.
                    else -> {
                        channel?.invokeMethod(channelMethod, o, result)
                        recentCalls.add(MethodCall(channelMethod, o))
                    }
                }
            }
        }

        /**
         * Runs the callable at once after initialization; otherwise it is kept for resume to run.
         */
        fun whenReady(callable: () -> Unit) {
            if (isInitialized()) {
                callable.invoke()
            } else {
                pendingCalls.add(callable)
            }
        }

        fun isInitialized() = initialized

        /**
         * Setting this to true does not run queued calls; resume sets the flag and runs them.
         */
        fun setInitialized(value: Boolean) {
            initialized = value
        }

        /**
         * The channel set here is the one initFlutterEngine reuses and the one invokeMethod sends
         * on.
         */
        fun setChannel(value: MethodChannel?) {
            channel = value
        }
    }
}
