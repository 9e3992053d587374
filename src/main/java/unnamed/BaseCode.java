package unnamed;

/**
 * The positive twin of a task's id (also written ServiceTag): each subclass returns it as
 * getTagId(), getCode() or getRequestCode(), one value.
 */
public abstract class BaseCode
{

    public BaseCode()
    {
    }

    public int getTagId()
    {
        return getCode();
    }

    public int getCode()
    {
        return getRequestCode();
    }

    public int getRequestCode()
    {
        return 0;
    }
}
