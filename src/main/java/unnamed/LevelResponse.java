/*
 * Returns the reply's _l value as an int, 0 when missing or non-numeric.
 */
package unnamed;

public class LevelResponse extends ApiResponse {
  public final int getLevel() {
    return json.optInt("_l");
  }
}
