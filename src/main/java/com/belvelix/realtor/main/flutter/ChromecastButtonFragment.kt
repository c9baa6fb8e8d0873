/*
 * Creates a ListingChromecastManager bound to the host activity in onCreate, before the base call
 * runs. The fragment's view comes from the chromecast_button_layout resource.
 */
package com.belvelix.realtor.main.flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvelix.ldplib.cast.ListingChromecastManager
import com.belvelix.realtor.R

class ChromecastButtonFragment : Fragment() {
    lateinit var chromecastListingManager: ListingChromecastManager

    override fun onCreate(savedInstanceState: Bundle?) {
        chromecastListingManager = ListingChromecastManager(requireActivity())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.chromecast_button_layout, container, false)
    }
}
