package com.belvelix.realtor_core.javalib.model.domain.cobuyer

/**
 * An error reported by the co-buyer flow (the Flutter side's error map, or a local failure).
 */
data class CoBuyerError(val errorMessage: String?) {
    companion object {
        @JvmStatic
        fun fromMap(map: Map<String, String?>): CoBuyerError = CoBuyerError(map["error_message"])
    }
}
