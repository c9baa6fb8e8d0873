/*
 * Returns a plain Button labeled "/button" as the fragment's whole view, and the button shows a
 * short toast when clicked.
 */
package com.belvelix.realtor.main.flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.belvelix.androidlib.util.Toast

class RedAndroidFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val btn = Button(requireContext())
        btn.text = "/button"
        btn.setOnClickListener {
            // requireContext is read when the click happens, so it throws if the fragment is
            // detached by then.
            Toast.makeText(requireContext(), "Clicked the Android button", Toast.LENGTH_SHORT)
                .show()
        }


        return btn
    }
}
