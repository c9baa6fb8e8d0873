/*
 * Top-level mutable flag, false by default, that any code can read and set.
 */
package com.belvelix.androidtest

var UNDER_TEST = false
