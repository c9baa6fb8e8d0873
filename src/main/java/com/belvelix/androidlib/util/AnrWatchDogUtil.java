/*
 * Non-instantiable holder; its static initAnrWatchDog has an empty body.
 */
package com.belvelix.androidlib.util;

public class AnrWatchDogUtil {

    private AnrWatchDogUtil() {
    }

    public static void initAnrWatchDog() {
    }


}
