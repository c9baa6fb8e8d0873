/*
 * Declares three top-level compile-time integer constants with distinct values 10, 11 and 12.
 */
package com.belvelix.realtor.menu

const val MENU = 11

const val BOTTOM_BAR = 12

const val NONE = 10
