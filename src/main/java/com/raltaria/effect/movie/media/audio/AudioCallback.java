package com.raltaria.effect.movie.media.audio;

/**
 * Told how far a decode has got; returning false stops it.
 */
public interface AudioCallback {

    /**
     * @param fraction the part decoded so far, from 0 to 1
     * @return true to go on decoding
     */
    boolean onProgress(double fraction);
}
