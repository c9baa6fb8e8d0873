/*
 * Callback for loading user connections: success delivers the list, and error delivers a co-buyer
 * error that may be null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection

interface IOnGetConnection {
    fun success(connections: List<UserConnection>)
    fun error(error: CoBuyerError?)
}
