/*
 * Mutable decode settings that build() turns into DecodeOptions. Defaults are both skip flags off
 * and FAST mode.
 */
package unnamed;

public final class DecodeOptionsBuilder {

    private Integer sampleSizeOverride = null;
    public boolean skipMemory = false;
    public boolean skipDisk = false;
    public DecodeMode mode = DecodeMode.FAST;


    public final DecodeOptions build() {
        return new DecodeOptions(this, (byte) 0);
    }
}
