/*
 * Callbacks from CashbackCard's three clickable views, each given the card's context and its last
 * bound listing, possibly null.
 */
package com.belvelix.ldplib.card.cashback

import android.content.Context
import com.belvelix.realtor_core.javalib.model.ListingDetail

interface ICashbackCardListener {
    fun onCashbackCallUsClick(context: Context, listing: ListingDetail?)
    fun onCashbackDetailsClick(context: Context, listing: ListingDetail?)
    fun onCashbackPriceClick(context: Context, listing: ListingDetail?)
}
