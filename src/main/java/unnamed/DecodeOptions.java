/*
 * Immutable decode settings copied from a DecodeOptionsBuilder by build(). The private constructor
 * and the package-private byte overload keep creation inside this package.
 */
package unnamed;

public final class DecodeOptions {

    final Integer inSampleSize = null;
    final boolean skipMemory;
    final boolean skipDisk;
    final DecodeMode mode;


    private DecodeOptions(DecodeOptionsBuilder builder) {
        this.skipMemory = builder.skipMemory;
        this.skipDisk = builder.skipDisk;
        this.mode = builder.mode;
    }

    DecodeOptions(DecodeOptionsBuilder builder, byte unused) {
        this(builder);
    }
}
