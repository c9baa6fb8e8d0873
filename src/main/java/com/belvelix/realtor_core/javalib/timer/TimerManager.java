/*
 * Keeps named stopwatches in a map keyed by any non-null object, each with a start time and an
 * optional stop time in System.currentTimeMillis milliseconds. Callers start a timer, stop it,
 * then read the elapsed milliseconds, and clearing removes entries. The debug flag set at
 * construction decides how misuse is handled. With it, a missing key, a duplicate start or a
 * double stop throws IllegalArgumentException. Without it, the manager repairs the state by
 * replacing, starting or stopping the timer and carries on.
 */
package com.belvelix.realtor_core.javalib.timer;

import static com.belvelix.realtor_core.utils.Preconditions.checkNotNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager for events that tracks time in milliseconds.
 */
public class TimerManager implements Serializable {
    /**
     * Each key maps to at most one timer, so starting again replaces the entry rather than adding
     * a second.
     */
    private final Map<Object, ElapsedTime> mTimers;
    private boolean mDebug;

    public TimerManager(boolean debug) {
        mTimers = new HashMap<>();
        mDebug = debug;
    }



    public void clearAllTimers() {
        mTimers.clear();
    }

    /**
     * Unlike startTimer, this never throws for an existing key, even in debug mode, because the
     * old entry is removed first.
     */
    public void clearAndRestartTimer(Object key) {
        checkNotNull(key);
        clearTimerIfExists(key);
        startTimer(key);
    }

    // clears a timer; in debug mode throws an exception if the key doesn't exist
    public void clearTimer(Object key) {
        checkNotNull(key);
        if (mDebug) {
            if (!mTimers.containsKey(key)) {
                throw new IllegalArgumentException("Key doesn't exist");
            }
        }

        mTimers.remove(key);
    }

    // if the key exists, it will be cleared. Otherwise ignored
    public TimerManager clearTimerIfExists(Object key) {
        checkNotNull(key);
        mTimers.remove(key);

        return this;
    }

    public boolean containsTimer(Object key) {
        checkNotNull(key);
        return mTimers.containsKey(key);
    }

    public boolean doesTimerExist(Object key) {
        checkNotNull(key);
        return mTimers.containsKey(key);
    }

    /**
     * Returns stop minus start, so a timer started at 1000 and stopped at 1250 gives 250. Without
     * debug, a missing key yields 0, and a running timer is stopped now, so the result is the time
     * up to this call.
     */
    public long getMsEllapsed(Object key) {
        checkNotNull(key);
        if (!mTimers.containsKey(key)) {
            if (mDebug) {
                throw new IllegalArgumentException("Key doesn't exist");
            } else {
                return 0;
            }
        }

        ElapsedTime elapsedTime = mTimers.get(key);

        if (elapsedTime.getStopTime() == null) {
            if (mDebug) {
                throw new IllegalArgumentException("Stop time is not set");
            } else {
                // The ElapsedTime fetched above is the same object stopTimer updates, so the
                // subtraction below sees the new stop time.
                stopTimer(key);
            }
        }

        return elapsedTime.getStopTime() - elapsedTime.getStartTime();
    }

    // restarts the timer clearing any previous timer
    public void restartTimer(Object key) {
        checkNotNull(key);
        if (mDebug) {
            if (!mTimers.containsKey(key)) {
                throw new IllegalArgumentException("Key doesn't exist");
            }
        }

        mTimers.remove(key);

        // now start the timer
        mTimers.put(key, new ElapsedTime(System.currentTimeMillis()));
    }

    public void startTimer(Object key) {
        checkNotNull(key);
        if (mTimers.containsKey(key)) {
            if (mDebug) {
                throw new IllegalArgumentException("Key already exists");
            }

            mTimers.remove(key);
        }

        mTimers.put(key, new ElapsedTime(System.currentTimeMillis()));
    }

    /**
     * Without debug, a missing key is started and then stopped at once, giving an elapsed time
     * near 0, and a second stop overwrites the earlier stop time.
     */
    public void stopTimer(Object key) {
        checkNotNull(key);
        if (!mTimers.containsKey(key)) {
            if (mDebug) {
                throw new IllegalArgumentException("Key doesn't exist");
            } else {
                startTimer(key);
            }
        }

        ElapsedTime elapsedTime = mTimers.get(key);

        if (mDebug) {
            if (elapsedTime.getStopTime() != null) {
                throw new IllegalArgumentException("Stop time is already set");
            }
        }

        elapsedTime.setStopTime(System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return "TimerManager{" +
                "timers=" + mTimers +
                '}';
    }

    /**
     * Times are boxed so stopTime can stay null while the timer runs, and toString shows the
     * elapsed seconds, so 1500 ms appears as 1.5.
     */
    private class ElapsedTime implements Serializable {
        Long startTime;
        Long stopTime;

        ElapsedTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Long getStopTime() {
            return stopTime;
        }

        public void setStopTime(Long stopTime) {
            this.stopTime = stopTime;
        }

        @Override
        public String toString() {
            return "ElapsedTime{" +
                    "startTime=" + startTime +
                    ", stopTime=" + stopTime +
                    ", elapsedTime=" + (startTime == null || stopTime == null ? "null" : (float) (stopTime - startTime) / 1000) +
                    "s" +
                    '}' + '\n';
        }
    }
}
