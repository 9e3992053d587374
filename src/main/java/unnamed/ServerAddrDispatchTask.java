/*
 * Thread body for RequestDispatcher.serverAddr. It keeps the five strings in the order given and
 * passes them to execute on the shared serverAddrRequest after the callback is set.
 */
package unnamed;

public final class ServerAddrDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    /**
     * first to fifth receive serverAddr's app, sourceId, sourceLocation, username and password in
     * that order. Reordering the fields or the constructor arguments changes what execute
     * receives.
     */
    final String first;
    final String second;
    final String third;
    final String fourth;
    final String fifth;

    public ServerAddrDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, String string1, String string2, String string3, String string4, String string5) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.first = string1;
        this.second = string2;
        this.third = string3;
        this.fourth = string4;
        this.fifth = string5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.serverAddrRequest.setListener(this.callback);
        RequestDispatcher.serverAddrRequest.execute(this.first, this.second, this.third, this.fourth, this.fifth);
    }
}
