/*
 * Carries an optional list of similar homes and an optional title as one message.
 */
package com.belvelix.androidlib.eventbus

import com.belvelix.realtor_core.javalib.model.domain.browsemodule.BrowseModuleRealtyEntity

class FlutterSimilarHomeNavigationMessage(val homes: List<BrowseModuleRealtyEntity>?, val title: String?)
