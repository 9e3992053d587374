package unnamed;

/**
 * The engine KernelService creates and hands its Controller.
 */
public class Engine {
}
