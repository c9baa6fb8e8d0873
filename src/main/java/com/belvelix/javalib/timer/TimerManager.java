/*
 * Keeps stopwatches in a map keyed by caller objects, each holding a start and optional stop time
 * in epoch milliseconds. Callers run startTimer, stopTimer, then getMsEllapsed. With debug on,
 * misuse throws IllegalArgumentException; with it off, the manager starts, stops or replaces
 * timers so the call can go on.
 */
package com.belvelix.javalib.timer;

import com.belvelix.utils.Preconditions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to measure elapsed time.
 */
public class TimerManager implements Serializable {

   /**
    * Keys are compared by equals and hashCode, so two equal key objects share one timer.
    */
   private final Map<Object, ElapsedTime> mTimers;
   private boolean mDebug;

   public TimerManager(final boolean debug) {
      mTimers = new HashMap();
      mDebug = debug;
   }


   public void clearAllTimers() {
      mTimers.clear();
   }

   public void clearTimer(final Object key) {
      Preconditions.checkNotNull(key);

      if (mDebug && !mTimers.containsKey(key)) {
         throw new IllegalArgumentException("Key doesn't exist");
      }
      mTimers.remove(key);
   }

   /**
    * Unlike clearTimer, never throws for a missing key, even in debug mode; returning this lets
    * calls chain.
    */
   public TimerManager clearTimerIfExists(final Object key) {
      Preconditions.checkNotNull(key);
      mTimers.remove(key);
      return this;
   }

   public boolean containsTimer(final Object key) {
      Preconditions.checkNotNull(key);
      return mTimers.containsKey(key);
   }

   public boolean doesTimerExist(final Object key) {
      Preconditions.checkNotNull(key);
      return mTimers.containsKey(key);
   }

   /**
    * Get elapsed time in milliseconds.
    * @param key Identifier
    * @return Elapsed milliseconds, or 0 if the timer is not found and debug is off.
    */
   public long getMsEllapsed(final Object key) {
      Preconditions.checkNotNull(key);

      if (!mTimers.containsKey(key)) {
         if (mDebug) {
            throw new IllegalArgumentException("Key doesn't exist");
         } else {
            return 0;
         }
      }

      final ElapsedTime elapsedTime = mTimers.get(key);
      // A started but unstopped timer lands here; with debug off it is stopped now, giving the
      // time since start.
      if (elapsedTime.getStopTime() == null) {

         if (mDebug) {
            throw new IllegalArgumentException( "Stop time is not set");
         } else {
            // Stop the timer now so an elapsed time can be returned
            stopTimer(key);
         }
      }

      // Example: start 1000 and stop 1250 give 250 ms.
      return elapsedTime.getStopTime() - elapsedTime.getStartTime();
   }

   /**
    * Set start time
    * @param key Identifier.
    */
   public void restartTimer(final Object key) {
      Preconditions.checkNotNull(key);

      if (mDebug && !mTimers.containsKey(key)) {
         throw new IllegalArgumentException("Key doesn't exist");
      }
      // The new entry carries only a start time, so any earlier stop time is dropped.
      mTimers.remove(key);
      mTimers.put(key, new ElapsedTime(System.currentTimeMillis()));
   }

   /**
    * Set start time
    * @param key Identifier.
    */
   public void startTimer(final Object key) {
      Preconditions.checkNotNull(key);

      // With debug off, restarting an existing key replaces it, discarding its old start and stop
      // times.
      if (mTimers.containsKey(key)) {
         if (mDebug) {
            throw new IllegalArgumentException("Key already exists");
         } else {
            mTimers.remove(key);
         }
      }
      mTimers.put(key, new ElapsedTime(System.currentTimeMillis()));
   }

   /**
    * Set stop time
    * @param key Identifier.
    */
   public void stopTimer(final Object key) {
      Preconditions.checkNotNull(key);

      // With debug off, a missing timer is started and stopped in one call, so its elapsed time is
      // near zero.
      if (!mTimers.containsKey(key)) {
         if (mDebug) {
            throw new IllegalArgumentException("Key doesn't exist");
         } else {
            // Start timer so a stop time can still be recorded. Proceed with a best effort
            startTimer(key);
         }
      }
      final ElapsedTime elapsedTime = mTimers.get(key);

      // With debug off, a second stop overwrites the first, so elapsed time runs to the latest
      // stop.
      if (mDebug && elapsedTime.getStopTime() != null) {
         throw new IllegalArgumentException("Stop time is already set");
      }

      elapsedTime.setStopTime(System.currentTimeMillis());
   }

   @Override
   public String toString() {
      return "TimerManager{"
            + "timers=" + mTimers
            + '}';
   }

   private class ElapsedTime implements Serializable {

      Long startTime;
      Long stopTime;

      ElapsedTime(final Long startTime) {
         this.startTime = startTime;
      }

      public void setStopTime(final Long stopTime) {
         this.stopTime = stopTime;
      }

      public Long getStartTime() {
         return startTime;
      }

      public Long getStopTime() {
         return stopTime;
      }

      @Override
      public String toString() {
         // Reports seconds, e.g. start 1000 and stop 2500 print 1.5s; without a stop time it
         // prints null.
         return "ElapsedTime{"
               + "startTime=" + startTime
               + ", stopTime=" + stopTime
               + ", elapsedTime="
               + ((startTime != null && stopTime != null) ? ((stopTime - startTime) / 1000.0f) : "null")
               + "s"
               + '}' + '\n';
      }
   }
}
