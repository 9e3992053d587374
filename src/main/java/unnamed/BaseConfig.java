package unnamed;

/**
 * The base AppConstants extends. Nothing reads a member through it.
 */
public class BaseConfig {
}
