/*
 * An empty interface that declares no members.
 */
package com.belvelix.realtor.account;

public interface ISavedListings
{
}
