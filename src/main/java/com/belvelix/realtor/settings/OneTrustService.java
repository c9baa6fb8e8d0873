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
 * Background job that sends the data-sharing opt-out call; the network client and request are
 * built once per service instance in onCreate.
 */
public class OneTrustService extends JobIntentService {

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
     * Prefers the stored advertising id and only queries the Play services client when it is null
     * or blank; any failure is printed and the stored value, possibly null, is returned.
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
        // Injection must come before super.onCreate and before mSettings is read below, or the
        // settings field would still be null.
        AndroidInjection.inject(this);
        super.onCreate();
        boolean debugLogEnable = EnvironmentStore.getEnvironmentSettingBool(this, R.array.debug_logs_enabled) ||
                mSettings.isDebugLogsEnabled();
        realtorNetworkFactory = new RealtorNetworkFactory(debugLogEnable, mSettings.getProxyIpAddress(),
                null, null,
                null, null, null,
                null, null, null);
        // The advertising id lookup can block, which this service does during onCreate.
        String gaid = fetchGAID(this);
        mOneTrustRequest =  OneTrustRequestBuilder.buildRequest(gaid);
        realtorNetworkFactory.setOneTrustBaseUrl(EnvironmentStore.getEnvironmentSettingString(this, R.array.one_trust_url));
        mOneTrustInterface = realtorNetworkFactory.createOneTrustService(OneTrustGateWay.class);
        mOneTrustAPIHelper= new OneTrustAPIHelper(mOneTrustInterface, mOneTrustRequest);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
         // Every queued intent runs the same opt-out call; the intent contents are ignored.
         mOneTrustAPIHelper.optOutOfDataSharing();
    }

}
