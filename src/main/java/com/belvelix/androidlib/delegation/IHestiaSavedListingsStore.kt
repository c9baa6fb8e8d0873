/*
 * Adds nothing to ISavedListingsStore; SavedListingsManager checks for this type to pick a store's
 * update path.
 */
package com.belvelix.androidlib.delegation

interface IHestiaSavedListingsStore : ISavedListingsStore
