/*
 * Pairs a tag label with a probability, both mapped from JSON keys, and orders tags by probability
 * alone.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Describes details about a tag
 */
public class PhotoTag implements Serializable, Comparable<PhotoTag> {

    @SerializedName("label")
    public String mLabel;

    @SerializedName("probability")
    public Double mProbability;

    /**
     * All arg constructor
     */
    public PhotoTag(String label, Double prob) {
        mLabel = label;
        mProbability = prob;
    }

    /**
     * Default constructor
     */
    public PhotoTag() {
        // Starts from an empty label and 0.0, so compareTo can unbox the probability.
        mLabel = "";
        mProbability = 0.0;
    }

    public String getLabel() {
        return mLabel;
    }

    public Double getProbability() {
        return mProbability;
    }

    @Override
    public String toString() {
        return "[" + getLabel() + ", " + mProbability + "]";
    }

    @Override
    public int compareTo(PhotoTag photoTag) {
        // Orders ascending: 0.9 against 0.4 returns 1, so a sorted list ends with the most likely
        // tag; labels are ignored, and a null probability on either side throws
        // NullPointerException when unboxed.
        if (getProbability() > photoTag.getProbability()) {
            return 1;
        } else if (getProbability() < photoTag.getProbability()) {
            return -1;
        } else {
            return 0;
        }
    }
}
