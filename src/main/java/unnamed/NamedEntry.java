package unnamed;

/**
 * A language: its id is the language level.
 */
public class NamedEntry extends NamedItem {
}
