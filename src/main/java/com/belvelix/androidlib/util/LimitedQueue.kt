/*
 * Keeps a LinkedList at no more than limit elements by removing from the head after appends, so
 * the oldest appended elements go first. Indexed add and set refuse any index at or above limit.
 */
package com.belvelix.androidlib.util

import java.util.LinkedList

/**
 * A [LinkedList] that limits the number of elements in the list
 */
class LimitedQueue<E>(private val limit: Int) : LinkedList<E>() {

    /**
     * The trim runs only when the underlying call reports a change; addAll with an empty
     * collection returns false and trims nothing.
     */
    private fun removeAfterAdding(added: Boolean): Boolean {
        if (added) {
            removeExtraElements()
        }
        return added
    }

    private fun removeExtraElements() {
        while (size > limit) {
            // remove() takes the head, so with limit 3, adding a, b, c, d leaves b, c, d.
            super.remove()
        }
    }

    override fun add(index: Int, element: E) {
        // An index of limit or more throws here, before LinkedList applies its own bounds check.
        if (index > (limit - 1)) {
            throw IndexOutOfBoundsException("Index out of bounds!")
        }

        super.add(index, element)
    }

    override fun add(element: E): Boolean = removeAfterAdding(super.add(element))

    override fun addAll(elements: Collection<E>): Boolean = removeAfterAdding(super.addAll(elements))

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        return removeAfterAdding(super.addAll(index, elements))
    }

    override fun addFirst(element: E) {
        // The trim also removes from the head, so on a full queue the element just added by
        // addFirst is the one dropped.
        super.addFirst(element)
        removeExtraElements()
    }

    override fun addLast(element: E) {
        super.addLast(element)
        removeExtraElements()
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }

    override fun set(index: Int, element: E): E {
        if (index > (limit - 1)) {
            throw IndexOutOfBoundsException("Index out of bounds!")
        }

        return super.set(index, element)
    }
}
