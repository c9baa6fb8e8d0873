/*
 * Builds SrpViewModel instances for a ViewModelProvider from the gateway, search manager and GPS
 * manager given once to the constructor.
 */
package com.belvelix.srplib.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvelix.realtor.gps.RxGpsManager
import com.belvelix.realtor_core.javalib.search.SearchManager
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway

class SrpViewModelFactory(
  private val mapiGateway: IAwsMapiGateway,
  private val searchManager: SearchManager,
  private val gpsManager: RxGpsManager
) : ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Whatever modelClass asks for, an SrpViewModel is returned with an unchecked cast to T.
    return SrpViewModel(mapiGateway, searchManager, gpsManager) as T
  }
}
