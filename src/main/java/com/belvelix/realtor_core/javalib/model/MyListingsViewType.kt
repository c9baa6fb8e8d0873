/*
 * Enum with two display modes for my listings, MAP and LIST.
 */
package com.belvelix.realtor_core.javalib.model

enum class MyListingsViewType {
    MAP, LIST
}
