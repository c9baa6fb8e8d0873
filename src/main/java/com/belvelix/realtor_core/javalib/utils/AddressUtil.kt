/*
 * Turns address data from listings and realty entities into display strings. formatAddressLine
 * builds a line from structured Address fields. getListingAddressOrFallback picks between display
 * text, that formatter and the entity helpers. The entity helpers prefer addressNew; otherwise
 * they cut the plain address string at its first comma and give "--" when nothing usable is found.
 */
package com.belvelix.realtor_core.javalib.utils

import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.Address
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.utils.Strings

/**
 * Prefers address.line. Only when it is null are the unit, street number and street name (or
 * street) plus suffix joined by spaces. City, state and postal code follow, each behind ", " and
 * skipped when null. Example: unit "A", number "12", name "Main", suffix "St", city "Austin",
 * postal "78701" and no state give "A 12 Main St, Austin, 78701".
 */
fun formatAddressLine(address: Address?): String {
  if (address == null) {
    return ""
  }
  val b = StringBuilder()
  if (address.line != null) {
    b.append(address.line)
  } else if (address.street_name != null || address.street_number != null || address.street_suffix != null || address.unit != null) {
    if (address.unit != null) {
      b.append(address.unit)
    }
    if (address.street_number != null) {
      b.append(" ").append(address.street_number)
    }
    if (address.street_name != null) {
      b.append(" ").append(address.street_name)
      if (address.getStreet_suffix() != null) {
        b.append(" ").append(address.getStreet_suffix())
      }
    } else if (address.street != null) {
      b.append(" ").append(address.street)
      if (address.getStreet_suffix() != null) {
        b.append(" ").append(address.getStreet_suffix())
      }
    }
  }
  if (address.city != null) {
    b.append(", ").append(address.city)
  }
  if (address.state_code != null || address.stateCode != null || address.state != null) {
    b.append(", ")
    if (address.state_code != null) {
      b.append(address.stateCode)
    } else if (address.stateCode != null) {
      b.append(address.state_code as String)
    } else if (address.state != null) {
      b.append(address.state)
    }
  }
  if (address.postal_code != null) {
    b.append(", ").append(address.postal_code)
  }
  return b.toString()
}

fun getDisplayAddress(listingDetail: ListingDetail): String {
  val clientDisplayText = listingDetail.clientDisplayText
  var address = ""
  if (clientDisplayText != null) {
    address = clientDisplayText.addressWithNeighborhood ?: ""
  }
  // addressWithNeighborhood wins when Strings.isNonEmpty accepts it; otherwise addressLong is
  // used. A null display text or a null addressLong gives "".
  return if (Strings.isNonEmpty(address)) address
  else clientDisplayText?.addressLong.orEmpty()
}

/**
 * address return order based on the displayInfo, address and address Object.
 *
 * @param detail is the listing feed.
 * @return The full listing address.
 */
fun getListingAddressOrFallback(detail: ListingDetail?, entity: RealtyEntity?): String =
  when {
    // A non-null clientDisplayText ends the search even if both its fields are empty, so the
    // structured address is not tried in that case.
    detail?.clientDisplayText != null -> getDisplayAddress(detail)
    detail?.address != null -> formatAddressLine(detail.address)
    entity != null -> getFullAddressOrDefault(entity)
    else -> ""
  }



fun getFullAddressOrDefault(realtyEntity: RealtyEntity): String {
  val newAddress = realtyEntity.addressNew
  if (newAddress != null) {
    return newAddress.fullAddressLine
  }
  // "--" marks an entity with no addressNew and a null or empty address.
  return if (!realtyEntity.address.isNullOrEmpty()) realtyEntity.address else "--"
}

fun getAddressPart(realtyEntity: RealtyEntity, isAddressLine: Boolean): String {
  return if (!realtyEntity.address.isNullOrEmpty()) {
    // The limit of 2 splits only at the first comma. "12 Main St, Springfield, IL 62701" gives "12
    // Main St" for the address line and " Springfield, IL 62701" for the rest.
    val split = realtyEntity.address.split(Regex(","), 2).toTypedArray()
    if (split[0].isNotEmpty() && isAddressLine) {
      split[0]
    } else if (split.size > 1 && split[1].isNotEmpty() && split[1].length > 1 && !isAddressLine) {
      // When the address holds a hyphen and split[1] holds another comma, the text up to that
      // comma is dropped as well.
      if (realtyEntity.address.contains("-") && split[1].contains(",")) {
        split[1] = split[1].split(Regex(","), 2)[1]
      }
      // Drops the character that follows the comma (a space in the example above); the length
      // check keeps this from returning "".
      split[1].substring(1)
    } else {
      "--"
    }
  } else {
    "--"
  }
}

fun getAddressLine(realtyEntity: RealtyEntity) : String {
  val newAddress = realtyEntity.addressNew?.line
  return if (!newAddress.isNullOrEmpty()) {
    newAddress
  } else {
    getAddressPart(realtyEntity, true)
  }

}

fun getCityStateZip(realtyEntity: RealtyEntity) : String {
  val newAddress = realtyEntity.addressNew
  if (newAddress != null) {
    // Only non-empty parts are joined, giving forms such as "Springfield, IL 62701"; an addressNew
    // whose parts are all empty yields "" rather than "--".
    val localAddress =
      StringBuilder().append(if (!newAddress.getCity().isNullOrEmpty()) newAddress.city + ", " else "")
        .append(if (!newAddress.stateCode.isNullOrEmpty()) newAddress.state_code + " " else "")
        .append(if (!newAddress.postalCode.isNullOrEmpty()) newAddress.postal_code else "").toString()
    return localAddress
  } else {
    return getAddressPart(realtyEntity, false)
  }
}
