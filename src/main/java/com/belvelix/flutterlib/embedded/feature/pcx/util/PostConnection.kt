/*
 * Shares a listing by text message. shareListing picks the link: either the given shortened URL,
 * or the listing's web URL tagged with a cid query parameter. buildShareMessage then lays out the
 * prefix, price, beds and baths, street address, MLS id and link on separate lines.
 * sendTextMessage passes the message to Text.sendText, with an optional attachment URI from
 * FileProvider. sendAnalyticEvent sends a plain analytic event for an action.
 */
package com.belvelix.flutterlib.embedded.feature.pcx.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.belvelix.androidlib.share.ShareListingModel
import com.belvelix.androidlib.share.Text
import com.belvelix.androidlib.util.ListingFormatters
import com.belvelix.flutterlib.R
import com.belvelix.hammerlytics.AnalyticEventBuilder
import com.belvelix.realtor_core.javalib.model.ListingDetail
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity
import com.belvelix.realtor_core.network.mapitracking.enums.Action
import com.belvelix.realtor_core.utils.Strings
import java.io.File

private fun buildShareMessage(
    context: Context,
    listingDetail: ListingDetail?,
    realtyEntity: RealtyEntity?,
    shareListingModel: ShareListingModel?,
    url: String,
    messagePrefix: String
): String {
    // Empty defaults let the builder below skip price and address when no source fills them.
    var bedAbbr = ""
    var bathAbbr = ""
    var price = ""
    var address = ""
    var id = ""

    // With no source the result is empty, which drops even the prefix and the URL.
    if (listingDetail == null && realtyEntity == null && shareListingModel == null) return ""

    // Branches are tried in order, so a listing detail wins over a realty entity, and a realty
    // entity wins over a share model.
    when {
        listingDetail != null -> listingDetail.run {

            bedAbbr = ListingFormatters.getBedShort(context, listingDetail)

            val bathShort = ListingFormatters.getBathShort(context, listingDetail)

            bathAbbr = ListingFormatters.formatAbbrBath(context, bathShort)

            address = clientDisplayText?.addressWithNeighborhood ?: ""
            // Falls back to the long address when the address with neighborhood is missing or
            // empty.
            if (!Strings.isNonEmpty(address)) {
                address = clientDisplayText?.addressLong ?: ""
            }

            price = priceLong ?: ""

            // id is appended later only when mlsId is non-empty, so a listing without one gets no
            // MLS line.
            id = context.getString(R.string.mls_id_listing, mlsId)
        }

        realtyEntity != null -> realtyEntity.run {
            val dash = context.getString(com.obdato.android.lib.R.string.double_dash)

            // A missing bed or bath count shows as the double-dash placeholder in the abbreviated
            // format.
            bedAbbr = beds ?: context.getString(com.obdato.android.lib.R.string.ldp_listing_abbr_bed, dash)

            bathAbbr = baths ?: context.getString(com.obdato.android.lib.R.string.ldp_listing_abbr_bath, dash)

            address = this.address ?: ""

            price = this.price ?: ""
        }

        shareListingModel != null -> shareListingModel.run {
            bedAbbr = ListingFormatters.formatAbbrBed(context, shareListingModel.beds)
            bathAbbr = ListingFormatters.formatAbbrBath(context, shareListingModel.baths)

            address = shareListingModel.address ?: ""
            price = shareListingModel.price ?: ""
        }
    }

    // Only the part before the first comma is shared, except for a share model
    val streetAddress = when {
        shareListingModel != null -> address
        Strings.isNonEmpty(address) -> {
            // For example, "12 Oak St, Springfield" becomes "12 Oak St"; an address with no comma
            // is kept whole.
            val commaPos = address.indexOf(',')
            if (commaPos >= 0) address.substring(0, commaPos) else address
        }
        else -> ""
    }

    return StringBuilder().apply {
        append(messagePrefix)
        append("\n")
        if (Strings.isNonEmpty(price)) {
            append(price)
            append("\n")
        }
        // The bed and bath line is always written, even when both values were left empty.
        append(ListingFormatters.formatBedBaths(bedAbbr, bathAbbr))
        append("\n")
        if (Strings.isNonEmpty(streetAddress)) {
            append(streetAddress)
            append("\n")
        }
        if (Strings.isNonEmpty(listingDetail?.mlsId)) {
            append(id)
            append("\n")
        }
        append(url)
    }.toString()

}

@JvmOverloads
fun shareListing(
    context: Context,
    listingDetail: ListingDetail? = null,
    realtyEntity: RealtyEntity? = null,
    shareListingModel: ShareListingModel? = null,
    phoneNumber: String,
    messagePrefix: String,
    file: File? = null,
    shortenedUrl: String? = null
) {
    // A non-empty shortened URL is used as it is; otherwise the link is built from the first
    // source present.
    val url = if (Strings.isEmpty(shortenedUrl)) {
        // source names the screen in the cid; a share model keeps the ldp value, and with no
        // source the cid becomes "txt_shares_".
        var source = "core_ldp_android"
        val canonicalWebUrl: String = if (listingDetail != null) {
            listingDetail.canonicalWebUrl
        } else if (realtyEntity != null) {
            source = "core_srp_android"
            realtyEntity.detailsUri
        } else if (shareListingModel != null) {
            shareListingModel.url ?: ""
        } else {
            source = ""
            ""
        }
        // Campaign id that tags the shared link
        val cid = "txt_shares_$source"
        if (!Strings.isNonEmpty(canonicalWebUrl)) {
            ""
        } else {
            // For a realty entity whose URL has no query, this adds
            // "?cid=txt_shares_core_srp_android"; an empty URL yields an empty link.
            Uri.parse(canonicalWebUrl)?.buildUpon()?.appendQueryParameter("cid", cid)?.build()?.toString() ?: ""
        }
    } else shortenedUrl ?: ""

    sendTextMessage(
        context,
        buildShareMessage(context, listingDetail, realtyEntity, shareListingModel, url, messagePrefix),
        phoneNumber,
        file
    )
}

/**
 * The FileProvider authority is the app's package name, so getUriForFile throws unless a provider
 * is declared with that authority.
 */
private fun sendTextMessage(context: Context, message: String, phoneNumber: String, file: File?) {
    Text.sendText(
        context,
        message,
        phoneNumber,
        file?.let {
            FileProvider.getUriForFile(
                context, context.packageName, it
            )
        }
    )
}

/**
 * Only the action is set on the builder before it is sent.
 */
fun sendAnalyticEvent(action: Action){
    AnalyticEventBuilder().setAction(action).send()
}
