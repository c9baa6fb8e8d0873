/*
 * Holds flood and noise values for one card, with helpers that report which parts are present.
 */
package com.belvelix.realtor_core.javalib.model;

public class SurroundingsCardData {
    public Integer floodFactor;
    public String femaZone;
    // noiseCategoryScore can be null or "N/A" when there is no noise data
    public String noiseCategoryScore;

    public boolean hasFloodData() {
        // Either a flood factor or a FEMA zone is enough.
        return hasFloodFactor() || femaZone != null;
    }

    public boolean hasFloodFactor() {
        return floodFactor != null;
    }

    public boolean hasNoiseData() {
        // Besides null, only the exact, case-sensitive N/A string counts as no data.
        return noiseCategoryScore != null && !noiseCategoryScore.equals("N/A");
    }

    @Override
    public String toString() {
        return "SurroundingsCardData{" +
                "floodFactor=" + floodFactor +
                ", femaZone='" + femaZone + '\'' +
                ", noiseCategoryScore='" + noiseCategoryScore + '\'' +
                '}';
    }
}
