/*
 * Maps each executor type to a thread count and builds a new fixed-size pool for it on every call
 * to make; CONNECT gets two threads, and every other type gets one.
 */
package com.belvelix.realtor.command;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorServiceFactory {

    public enum Type {

        GEOCODER(1),
        MLS(1),
        COMMAND(1),
        EDW_TRACK(1),
        CONNECT(2),
        POI(1),

        ;

        int threadCount;

        Type(int threadCount) {
            this.threadCount = threadCount;
        }
    }

    private ExecutorServiceFactory() {

    }



    public static ExecutorService make(Type type) {

        return Executors.newFixedThreadPool(type.threadCount);
    }
}
