/*
 * Holds two public strings, item and text, and prints both in toString, with null ones shown as
 * "null".
 */
package com.belvelix.realtor_core.javalib.model.domain.property;

import java.io.Serializable;

public class ItemEntry implements Serializable {

    public String item;

    public String text;

    @Override
    public String toString() {
        return "ItemEntry [item=" + item + ", text=" + text + "]";
    }

}
