/*
 * Chooses how BitmapDecoder computes the sample size: power-of-two halving or floored ratio.
 */
package unnamed;

public enum DecodeMode {
    FAST,

    MEMORY_SAVING
}
