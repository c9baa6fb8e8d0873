/*
 * Exposes AccountFragment's abstractMenuFragment as a reflection property reference bound to one
 * fragment, so get and set read and write that property on the fragment given at construction.
 */
package com.belvelix.realtor.bottombarnavigation

import com.belvelix.realtor.menu.fragment.AbstractMenuFragment
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AccountFragmentAbstractMenuFragmentProperty(fragment:
                                                               AccountFragment) :
        MutablePropertyReference0Impl(fragment, AccountFragment::class.java, "abstractMenuFragment", "getAbstractMenuFragment()Lcom/belvelix/realtor/menu/fragment/AbstractMenuFragment;", 0) {
    /**
     * Casts receiver back to AccountFragment, which holds because the constructor only accepts
     * that type.
     */
    override fun get(): Any? {
        return (receiver as AccountFragment).abstractMenuFragment
    }

    /**
     * Casts the value to AbstractMenuFragment, so null or any other type fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as AccountFragment).abstractMenuFragment = value as AbstractMenuFragment
    }
}
