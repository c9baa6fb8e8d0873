/*
 * Abstract callback taking any number of arguments, returning an Object.
 */
package com.belvelix.javalib.util;

public abstract class Proc {

    public abstract Object call(Object... args);

};
