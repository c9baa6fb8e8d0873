/*
 * Declares three operations: load remote config into a delegate, return the current delegate, and
 * observe the delegate through LiveData.
 */
package com.belvelix.realtor_core.settings.variants

import androidx.lifecycle.LiveData

interface IFirebaseSettingsRepository {
  fun loadRemoteConfig(remoteConfigDelegate: IFirebaseRemoteConfigDelegate)
  fun getFirebaseRemoteConfigDelegate(): IFirebaseRemoteConfigDelegate
  fun getLiveData(): LiveData<IFirebaseRemoteConfigDelegate>
}
