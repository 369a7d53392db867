/*
 * Pairs a unit suffix as written in the XML with its TypedValue complex unit constant.
 */
package unnamed;

final class DimenUnit {
	String suffix;
	int type;

	DimenUnit(String suffix, int type) {
		this.suffix = suffix;
		this.type = type;
	}
	
}
