/*
 * Thread body for RequestDispatcher.getCityList. After the callback is set, the int captured at
 * construction goes unchanged to setTimeout on the shared getCityListTask.
 */
package unnamed;

public final class GetCityListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final int index;

    public GetCityListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, int index) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.getCityListTask.setListener(this.callback);
        RequestDispatcher.getCityListTask.setTimeout(this.index);
    }
}
