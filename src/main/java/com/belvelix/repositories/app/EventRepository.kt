/*
 * Delivers app events to screens through one LiveData holding a LimitedDeque of events.
 * dispatchEvent appends to the deque and re-emits it. Each observer is a lifecycle owner that must
 * also be an EventConsumer. On each emission it walks the whole deque and gives unconsumed events
 * aimed at its ObservationLocation to consumeEvent. An event is marked consumed only when a
 * consumer reports it handled, so unhandled events are offered again on later emissions.
 */
package com.belvelix.repositories.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.belvelix.androidlib.repository.Event
import com.belvelix.androidlib.repository.EventConsumer
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.repository.ObservationLocation
import com.belvelix.androidlib.util.LimitedDeque

open class EventRepository : IEventRepository {
  /**
   * Starts with an empty deque, so observers attached before any dispatch get an empty emission.
   */
  private val eventQueue: MutableLiveData<LimitedDeque<Event>> = MutableLiveData(createEmptyQueue())

  private fun createEmptyQueue(): LimitedDeque<Event> {
    // The limit of 30 is passed to LimitedDeque, whose behavior past that limit lives in its own
    // class.
    return LimitedDeque(30)
  }

  fun getEventQueue(): LiveData<LimitedDeque<Event>> {
    return eventQueue
  }

  /**
   * Adds nothing and defers to the interface's postEvent.
   */
  override fun postEvent(event: Event) {
    super.postEvent(event)
  }

  override fun dispatchEvent(event: Event, immediate: Boolean) {
    // The same deque instance is mutated in place and then set again, so observers see every event
    // dispatched so far, not just the newest.
    val queue = eventQueue.value ?: createEmptyQueue()
    queue.offer(event)
    if (immediate) {
      // Setting value synchronously requires the main thread; postValue can be called from any
      // thread but delivers later.
      eventQueue.value = queue
    } else {
      eventQueue.postValue(queue)
    }
  }

  override fun observe(viewLifecycleOwner: LifecycleOwner, observationLocation: ObservationLocation) {
    if (viewLifecycleOwner !is EventConsumer) {
      throw Exception("Event Observer must also be Event Consumer!")
    }

    // Drops this owner's earlier observer first, so repeated observe calls do not deliver each
    // event more than once.
    eventQueue.removeObservers(viewLifecycleOwner)
    eventQueue.observe(viewLifecycleOwner, Observer { deque ->
      for (event in deque.iterator()) {
        if (event.receiver.contains(observationLocation) && !event.isConsumed()) {
          val wasProcessed = (viewLifecycleOwner as EventConsumer).consumeEvent(event)
          if (wasProcessed) {
            event.markConsumed()
          }
        }
      }
    })
  }
}
