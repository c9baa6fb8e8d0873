/*
 * Holds the integer resource identifiers of the four strings that the location dialogs show.
 */
package com.belvelix.location;

public final class R$string {
    public static final int locationDisabledMessage = 2131821656;
    public static final int permanentlyDisabledMessage = 2131821657;
    public static final int okButton = 2131821947;
    public static final int locationFailureMessage = 2131822029;
}
