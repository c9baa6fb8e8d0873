/*
 * Holds the current remote config delegate behind LiveData. loadRemoteConfig sets a delegate as
 * the LiveData value, and an observer registered in init copies each value into the field read by
 * getFirebaseRemoteConfigDelegate. Because LiveData.setValue and observeForever require the main
 * thread, construction and loading must happen there.
 */
package com.belvelix.repositories.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvelix.androidlib.config.FirebaseRemoteConfigDelegate
import com.belvelix.realtor_core.settings.variants.IFirebaseRemoteConfigDelegate
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository

class FirebaseSettingsRepository : IFirebaseSettingsRepository {
    private var remoteConfigDelegate: IFirebaseRemoteConfigDelegate? = null

    private val liveData = MutableLiveData<IFirebaseRemoteConfigDelegate>()

    init {
        // The observer is never removed, so it stays active, and setValue delivers to it
        // synchronously; the field is therefore updated before loadRemoteConfig returns.
        getLiveData().observeForever(Observer { remoteConfigDelegate = it })
    }

    override fun loadRemoteConfig(remoteConfig: IFirebaseRemoteConfigDelegate) {
        liveData.value = remoteConfig
    }

    override fun getLiveData(): LiveData<IFirebaseRemoteConfigDelegate> {
        return liveData
    }

    // Falls back to a default delegate until a remote config has been loaded
    override fun getFirebaseRemoteConfigDelegate(): IFirebaseRemoteConfigDelegate {
        return remoteConfigDelegate ?: FirebaseRemoteConfigDelegate()
    }
}
