/*
 * Keeps an ArrayDeque at no more than maxSize elements by trimming after every overridden
 * insertion method. The trim removes from the head when endFirst is true and from the tail
 * otherwise. So with endFirst true, addFirst, offerFirst or push on a full deque removes the
 * element that was just inserted.
 */
package com.belvelix.androidlib.util

import java.util.ArrayDeque

/**
 * An [ArrayDeque] that limits the number of elements in the deque.
 * When [endFirst] is true the first elements are dropped, otherwise the last ones.
 */
class LimitedDeque<E>(private val maxSize: Int, private val endFirst: Boolean = true) :
    ArrayDeque<E>() {

    /**
     * A loop rather than a single poll is needed because addAll can overshoot by many elements;
     * with maxSize 0 every insertion leaves the deque empty.
     */
    private fun removeAfterAdding() {
        while (size > maxSize) {
            if (endFirst) pollFirst()
            else pollLast()
        }
    }

    override fun add(element: E): Boolean {
        // The returned flag reports the insertion itself, even if the trim then removed that
        // element.
        val added = super.add(element)
        removeAfterAdding()
        return added
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val added = super.addAll(elements)
        removeAfterAdding()
        return added
    }

    override fun addFirst(element: E) {
        super.addFirst(element)
        removeAfterAdding()
    }

    override fun addLast(element: E) {
        super.addLast(element)
        removeAfterAdding()
    }

    override fun offer(element: E): Boolean {
        val inserted = super.offer(element)
        removeAfterAdding()
        return inserted
    }

    override fun offerFirst(element: E): Boolean {
        val inserted = super.offerFirst(element)
        removeAfterAdding()
        return inserted
    }

    override fun offerLast(element: E): Boolean {
        val inserted = super.offerLast(element)
        removeAfterAdding()
        return inserted
    }

    override fun push(element: E) {
        super.push(element)
        removeAfterAdding()
    }
}
