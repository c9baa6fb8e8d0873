/*
 * Empty marker interface that declares no members for implementers.
 */
package com.belvelix.realtor_core.javalib.model

interface FilterStyle {}
