/*
 * Builds up to two uppercase initials from a CobuyerProperty and tells whether that property's
 * role is the co-buyer role.
 */
package com.belvelix.androidlib.util

import com.belvelix.realtor.type.CollaboratorRoleType
import com.belvelix.realtor_core.javalib.model.domain.property.CobuyerProperty
import java.util.Locale

public class CobuyerUtils {
    companion object {
        fun getInitials(cobuyerProperty: CobuyerProperty?): String {
            if (cobuyerProperty == null) {
                return ""
            }
            // The trim predicate strips spaces and ASCII control characters from both ends, so the
            // first character taken is not whitespace.
            val firstName = cobuyerProperty.firstName.orEmpty().trim { it <= ' ' }
            val lastName = cobuyerProperty.lastName.orEmpty().trim { it <= ' ' }
            val email = cobuyerProperty.email.orEmpty().trim { it <= ' ' }

            val builder = StringBuilder()
            if (firstName.isNotEmpty()) builder.append(firstName[0].toString().trim())
            if (lastName.isNotEmpty()) builder.append(lastName[0].toString().trim())
            // The email initial is used only when both names are blank; e.g. first name "ann" with
            // an empty last name gives "A", and all three blank gives an empty string.
            if (firstName.isEmpty() && lastName.isEmpty() && email.isNotEmpty()) builder.append(email[0].toString().trim())
            return builder.toString().uppercase(Locale.getDefault())
        }

        fun isCobuyerLiked(cobuyerProperty: CobuyerProperty?): Boolean {
            return cobuyerProperty?.let {
                // The role is compared ignoring case; a null property or a null role both give
                // false.
                CollaboratorRoleType.COBUYER.rawValue()
                    .equals(it.role, true)
            } ?: false
        }
    }
}
