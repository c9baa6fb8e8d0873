/*
 * Callback for updating a connection: success delivers the updated connection, and error delivers
 * a co-buyer error that may be null.
 */
package com.belvelix.flutterlib.embedded.feature

import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection

interface IOnUpdateConnection {
    fun success(connection: UserConnection)
    fun error(error: CoBuyerError?)
}
