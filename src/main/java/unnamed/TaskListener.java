package unnamed;

/**
 * What AService holds of each UI action it runs tasks for (BaseUIAction implements it): dispose()
 * drops the action's activity, isDisposable() tells whether the action is done.
 */
public interface TaskListener
{

    public abstract void dispose();

    public abstract boolean isDisposable();
}
