package com.belvelix.realtor_core.javalib.model.constants;

/**
 * Keys for extras attached to screen launches.
 */
public class IntentExtras {
    /**
     * Description: specify that an SRP activity launch is from an IA, to avoid launching the IA again
     */
    public static final String INTENT_COMING_FROM_SRP_IA = "INTENT_COMING_FROM_SRP_IA";
}
