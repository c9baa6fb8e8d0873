/*
 * Holds a single string constant whose value matches its own name.
 */
package com.belvelix.javalib.model.constants;

public class IntentExtras {

    public static final String INTENT_COMING_FROM_SRP_IA = "INTENT_COMING_FROM_SRP_IA";

}
