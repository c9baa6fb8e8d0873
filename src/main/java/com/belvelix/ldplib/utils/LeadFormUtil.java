package com.belvelix.ldplib.utils;

import androidx.fragment.app.FragmentManager;

import com.belvelix.leadform.ILeadFormCallback;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;

public class LeadFormUtil {

    /**
     * Attaches a LeadFormCallback to a ModularLeadFormDialogFragment referenced by a FragmentManager
     * @param fragmentManager FragmentManager attempting to track ModularLeadFormDialogFragment
     * @param leadFormCallback LeadFormCallback to attach to ModularLeadFormDialogFragment
     */
    public static void attachLeadFormCallback(FragmentManager fragmentManager, ILeadFormCallback leadFormCallback) {
        // The lookup uses the fixed tag "SrpLeadDialogFragment"; a fragment under that tag that is
        // not a ModularLeadFormDialogFragment makes this cast throw.
        ModularLeadFormDialogFragment leadFormDialogFragment = (ModularLeadFormDialogFragment) fragmentManager
                .findFragmentByTag("SrpLeadDialogFragment");
        // With no dialog under that tag the callback is dropped and nothing is attached.
        if (leadFormDialogFragment != null) {
            leadFormDialogFragment.setLeadFormCallback(leadFormCallback);
        }
    }
}
