/*
 * Empty type that error attributes use as their data.
 */
package com.belvelix.graphql.response

class UserPreferencesErrorData
