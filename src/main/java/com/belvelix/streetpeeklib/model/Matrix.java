package com.belvelix.streetpeeklib.model;

import java.util.Objects;

public class Matrix {

    private float m00 = 0.0f;
    private float m01 = 0.0f;
    private float m02 = 0.0f;
    private float m10 = 0.0f;
    private float m11 = 0.0f;
    private float m12 = 0.0f;
    private float m20 = 0.0f;
    private float m21 = 0.0f;
    private float m22 = 0.0f;

    /**
     * Replaces this matrix in place with its adjugate, meaning the transposed cofactors, so that A
     * · adj(A) = det(A) · I. All entries are copied first because every new entry reads the old
     * values.
     */
    public Matrix adjugate() {

        float _m00 = this.m00;
        float _m01 = this.m01;
        float _m02 = this.m02;
        float _m10 = this.m10;
        float _m11 = this.m11;
        float _m12 = this.m12;
        float _m20 = this.m20;
        float _m21 = this.m21;
        float _m22 = this.m22;

        this.m00 = this.determinant2x2(_m11, _m12, _m21, _m22);
        this.m01 = this.determinant2x2(_m02, _m01, _m22, _m21);
        this.m02 = this.determinant2x2(_m01, _m02, _m11, _m12);

        this.m10 = this.determinant2x2(_m12, _m10, _m22, _m20);
        this.m11 = this.determinant2x2(_m00, _m02, _m20, _m22);
        this.m12 = this.determinant2x2(_m02, _m00, _m12, _m10);

        this.m20 = this.determinant2x2(_m10, _m11, _m20, _m21);
        this.m21 = this.determinant2x2(_m01, _m00, _m21, _m20);
        this.m22 = this.determinant2x2(_m00, _m01, _m10, _m11);


        return this;
    }

    /**
     * The rule-of-Sarrus expansion of the 3×3 determinant.
     */
    public float determinant() {
        return m00 * m11 * m22 - m00 * m12 * m21 -
                m01 * m10 * m22 + m01 * m12 * m20 +
                m10 * m02 * m21 - m02 * m11 * m20;
    }

    /**
     * Copies the contents of this matrix to an array.
     *
     * @param matrix float[9] to receive the matrix;
     *               Must not be {@code null}.
     * @return This matrix for the purpose of chaining methods together.
     * @throws IllegalArgumentException if the array is {@code null} or not of length 9
     */
    public Matrix copyTo(float[] matrix) {
        if (matrix == null || matrix.length != 9)
            throw new IllegalArgumentException(
                    "get() array must be non-NULL and siz of 9");

        matrix[0] = this.m00;
        matrix[1] = this.m01;
        matrix[2] = this.m02;

        matrix[3] = this.m10;
        matrix[4] = this.m11;
        matrix[5] = this.m12;

        matrix[6] = this.m20;
        matrix[7] = this.m21;
        matrix[8] = this.m22;

        return this;
    }

    /**
     * Computes det · adj / det in place. A singular matrix has d of 0, so 1/d is infinite and the
     * entries become infinite or NaN; no exception is thrown.
     */
    public Matrix invert() {
        float d = this.determinant();
        this.adjugate().scale(1 / d);
        return this;
    }

    /**
     * Sets this to this × other, row by row. Only this is copied first, so passing this matrix
     * itself as other reads entries that are already overwritten.
     */
    public Matrix multiply(Matrix other) {

        Objects.requireNonNull(other);

        Matrix thisClone = new Matrix();
        thisClone.copyFrom(this);
        Matrix otherClone = other;

        this.m00 = thisClone.m00 * otherClone.m00 +
                thisClone.m01 * otherClone.m10 +
                thisClone.m02 * otherClone.m20;

        this.m01 = thisClone.m00 * otherClone.m01 +
                thisClone.m01 * otherClone.m11 +
                thisClone.m02 * otherClone.m21;

        this.m02 = thisClone.m00 * otherClone.m02 +
                thisClone.m01 * otherClone.m12 +
                thisClone.m02 * otherClone.m22;

        this.m10 = thisClone.m10 * otherClone.m00 +
                thisClone.m11 * otherClone.m10 +
                thisClone.m12 * otherClone.m20;

        this.m11 = thisClone.m10 * otherClone.m01 +
                thisClone.m11 * otherClone.m11 +
                thisClone.m12 * otherClone.m21;

        this.m12 = thisClone.m10 * otherClone.m02 +
                thisClone.m11 * otherClone.m12 +
                thisClone.m12 * otherClone.m22;

        this.m20 = thisClone.m20 * otherClone.m00 +
                thisClone.m21 * otherClone.m10 +
                thisClone.m22 * otherClone.m20;

        this.m21 = thisClone.m20 * otherClone.m01 +
                thisClone.m21 * otherClone.m11 +
                thisClone.m22 * otherClone.m21;

        this.m22 = thisClone.m20 * otherClone.m02 +
                thisClone.m21 * otherClone.m12 +
                thisClone.m22 * otherClone.m22;

        return this;
    }


    /**
     * Returns ad − bc for the 2×2 matrix [[a, b], [c, d]].
     */
    private float determinant2x2(float a, float b, float c, float d) {
        return a * d - b * c;
    }

    /**
     * Scale every element of the Matrix by scale.
     *
     * @param scale Value to scale by.
     */
    public Matrix scale(float scale) {
        this.m00 *= scale;
        this.m01 *= scale;
        this.m02 *= scale;
        this.m10 *= scale;
        this.m11 *= scale;
        this.m12 *= scale;
        this.m20 *= scale;
        this.m21 *= scale;
        this.m22 *= scale;
        return this;
    }

    /**
     * Sets the elements of this matrix.
     * <p>
     * Where the provided matrix looks like this:
     * <p>
     * { a1, a2, a3 }<br>
     * { b1, b2, b3 }<br>
     * { c1, c2, c3 }
     *
     * @return This matrix for the purpose of chaining methods together.
     */
    public Matrix set(float a1, float a2, float a3,
            float b1, float b2, float b3,
            float c1, float c2, float c3) {

        this.m00 = a1;
        this.m01 = a2;
        this.m02 = a3;

        this.m10 = b1;
        this.m11 = b2;
        this.m12 = b3;

        this.m20 = c1;
        this.m21 = c2;
        this.m22 = c3;

        return this;
    }

    /**
     * Copies the contents of another Matrix into this matrix.
     *
     * @param other The Matrix used for source components.
     * @return This matrix for the purpose of chaining methods together.
     */
    public Matrix copyFrom(Matrix other) {

        Objects.requireNonNull(other);

        return this.set(other.m00, other.m01, other.m02,
                other.m10, other.m11, other.m12,
                other.m20, other.m21, other.m22);
    }

    /**
     * Sets Matrix to Identity Matrix.
     *
     * @return This matrix for the purpose of chaining methods together.
     */
    public Matrix setIdentity() {
        return this.set(1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f);
    }

    /**
     * Returns the row major representation of the matrix as a string.
     */
    @Override
    public synchronized String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("[");
        builder.append("a1:");
        builder.append(this.m00);
        builder.append(",");
        builder.append("a2:");
        builder.append(this.m01);
        builder.append(",");
        builder.append("a3:");
        builder.append(this.m02);
        builder.append(",");
        builder.append("b1:");
        builder.append(this.m10);
        builder.append(",");
        builder.append("b2:");
        builder.append(this.m11);
        builder.append(",");
        builder.append("b3:");
        builder.append(this.m12);
        builder.append(",");
        builder.append("c1:");
        builder.append(this.m20);
        builder.append(",");
        builder.append("c2:");
        builder.append(this.m21);
        builder.append(",");
        builder.append("c3:");
        builder.append(this.m22);
        builder.append("]");

        return builder.toString();
    }
}
