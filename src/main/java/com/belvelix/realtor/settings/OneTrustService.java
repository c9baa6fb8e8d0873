/*
 * Sends a data-sharing opt-out request from a background work queue. Callers enqueue through the
 * static helper, and onCreate injects settings and builds the opt-out gateway from environment
 * resources. onHandleWork builds the request and API helper on its first run, then sends one
 * opt-out for each queued intent. The advertising id placed in the request comes from stored
 * settings, with a Play services lookup as the fallback.
 */
package com.belvelix.realtor.settings;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.onetrust.OneTrustRequest;
import com.belvelix.realtor_core.javalib.utils.OneTrustRequestBuilder;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.OneTrustGateWay;
import com.belvelix.realtor_core.network.onetrust.OneTrustAPIHelper;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Background job that sends the data-sharing opt-out call; the network client is built once per
 * service instance in onCreate, and the request once per instance on the first background work.
 */
public class OneTrustService extends JobIntentService {

    /**
     * Every enqueue uses this one id, because the work queue expects a single job id per service
     * class.
     */
    public static final int JOB_ID = 1;

    public static final String TAG = "JobIntentService";
    @Inject
    ISettings mSettings;
    OneTrustAPIHelper mOneTrustAPIHelper;

   private OneTrustGateWay mOneTrustInterface;
   private RealtorNetworkFactory realtorNetworkFactory;
   private OneTrustRequest mOneTrustRequest;

    public static void enqueueOneTrustCall(Context context, Intent intent) {
        enqueueWork(context, OneTrustService.class, JOB_ID, intent);
    }

    /**
     * Returns the stored advertising id when it is non-blank. Otherwise it asks Play services, and
     * if that call throws, it returns the stored null or blank value.
     */
    private String fetchGAID(Context context) {
      String googleAdId = mSettings.getGoogleAdvertisingId();
     if(googleAdId == null || googleAdId.trim().length() == 0) {
         try {
             googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();

         } catch (Exception e) {
             e.printStackTrace();
         }
     }
     return googleAdId;
    }

    @Override
    public void onCreate() {
        // Injection comes first so mSettings is already set when onCreate reads it below.
        AndroidInjection.inject(this);
        super.onCreate();
        // Debug logging is on if either the environment resource or the user setting enables it.
        boolean debugLogEnable = EnvironmentStore.getEnvironmentSettingBool(this, R.array.debug_logs_enabled) ||
                mSettings.isDebugLogsEnabled();
        realtorNetworkFactory = new RealtorNetworkFactory(debugLogEnable, mSettings.getProxyIpAddress(),
                null, null,
                null, null, null,
                null, null, null);
        realtorNetworkFactory.setOneTrustBaseUrl(EnvironmentStore.getEnvironmentSettingString(this, R.array.one_trust_url));
        mOneTrustInterface = realtorNetworkFactory.createOneTrustService(OneTrustGateWay.class);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
         // The helper is built once per service instance, so later intents reuse the same request
         // and advertising id.
         if (mOneTrustAPIHelper == null) {
             // The advertising id lookup can block, so it runs here on the background thread.
             String gaid = fetchGAID(this);
             mOneTrustRequest =  OneTrustRequestBuilder.buildRequest(gaid);
             mOneTrustAPIHelper= new OneTrustAPIHelper(mOneTrustInterface, mOneTrustRequest);
         }
         // The intent's contents are not read; each queued intent leads to exactly one opt-out
         // call.
         mOneTrustAPIHelper.optOutOfDataSharing();
    }

}
