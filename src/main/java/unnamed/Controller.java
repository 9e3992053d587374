package unnamed;

/**
 * KernelService's controller: it is given the service and the engine.
 */
public class Controller {

	private Engine engine;
	private ApplicationBase service;

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public void bindEngine(Engine engine) {
		this.engine = engine;
	}

	public void setService(ApplicationBase service) {
		this.service = service;
	}
}
