/*
 * Receives a task's start, its failure with code and message, its result, and progress with an
 * int.
 */
package unnamed;

public interface TaskCallback
{
	
    public abstract void onStart2();

    public abstract void onFail(int i, String s);

    public abstract void onResult(Object obj);
    
    public abstract void onProgress(Object obj, int i);
    
}
