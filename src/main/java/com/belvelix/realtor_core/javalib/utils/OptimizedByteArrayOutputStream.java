package com.belvelix.realtor_core.javalib.utils;

import java.io.OutputStream;
import java.util.Arrays;

/**
 * Single threaded use only! An unsynchronized byte array output stream backed by a single,
 * continually-growing buffer. {@link #toByteArray()} returns that buffer itself rather than a copy.
 */
public class OptimizedByteArrayOutputStream extends OutputStream
{

    /**
     * The buffer where data is stored.
     */
    protected byte[] buf;

    /**
     * The number of valid bytes in the buffer.
     */
    protected int count;

    /**
     * Creates a new byte array output stream.
     * The buffer capacity is initially 5120 bytes, though its size increases if necessary.
     */
    public OptimizedByteArrayOutputStream()
    {
        this(5120);
    }

    /**
     * Creates a new byte array output stream, with a buffer capacity of the
     * specified size, in bytes.
     *
     * @param size  the initial size; a negative size falls back to 5120.
     */
    private OptimizedByteArrayOutputStream(int size) {
        // A size of 0 is kept, in which case grow relies on minCapacity to make room.
        buf = new byte[size < 0 ? 5120 : size];
    }

    /**
     * Increases the capacity if necessary to ensure that it can hold
     * at least the number of elements specified by the minimum capacity
     * argument.
     *
     * @param minCapacity the desired minimum capacity
     */
    private void ensureCapacity(int minCapacity) {
        if (minCapacity > buf.length)
            grow(minCapacity);
    }

    private void grow(int minCapacity) {
        int oldCapacity = buf.length;
        // Doubling keeps repeated small writes amortized; a single large write jumps straight to
        // minCapacity.
        int newCapacity = Math.max(minCapacity,oldCapacity * 2);
        buf = Arrays.copyOf(buf, newCapacity);
    }

    /**
     * Writes the specified byte to this byte array output stream.
     *
     * @param   b   the byte to be written.
     */
    @Override
    public void write(int b)
    {
        ensureCapacity(count + 1);
        buf[count++] = (byte) b;
    }

    /**
     * Writes <code>len</code> bytes from the specified byte array
     * starting at offset <code>off</code> to this byte array output stream.
     *
     * @param   b     the data.
     * @param   off   the start offset in the data.
     * @param   len   the number of bytes to write.
     */
    @Override
    public void write(byte b[], int off, int len)
    {
        // No bounds checks on off or len beyond those System.arraycopy performs; count+len can
        // overflow int for very large totals.
        ensureCapacity(count + len);
        System.arraycopy(b, off, buf, count, len);
        count += len;
    }

    @Override
    public void write(byte[] b) {
        ensureCapacity(count + b.length);
        System.arraycopy(b, 0, buf, count, b.length);
        count += b.length;
    }

    /**
     * Returns the number of valid bytes in the buffer that {@link #toByteArray()} returns.
     *
     * @return  the value of the <code>count</code> field.
     */
    public int size()
    {
        return count;
    }

    /**
     * Returns the internal buffer of this stream; only the first
     * {@link #size()} bytes are valid.
     *
     * @return  the internal buffer.
     */
    public final byte[] toByteArray()
    {
        // The array may be longer than size(), and later writes can change or replace it, so
        // callers must use size() and not hold on to it.
        return buf;
    }

}
