/*
 * Maps resource names to entries for one zip folder, whose path prefix is kept in dirPrefix.
 */
package unnamed;

import java.util.HashMap;

public final class ResourceMap extends HashMap<String, ResourceEntry> {
	private static final long serialVersionUID = -4242366064686169184L;
	
	public String dirPrefix;
}
