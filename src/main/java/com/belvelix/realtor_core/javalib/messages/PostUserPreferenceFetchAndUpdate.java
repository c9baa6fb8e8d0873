/*
 * Class with no fields or methods; an instance conveys meaning only through its type.
 */
package com.belvelix.realtor_core.javalib.messages;

public class PostUserPreferenceFetchAndUpdate {
}
