/*
 * Receiver that NoiseScoreManager calls with a noise result it has accepted.
 */
package com.belvelix.realtor_core.network.noisescore;

public interface INoiseScoreCallback {
    void setNoiseScore(NoiseScoreResponse.Noise noiseScore);
}
