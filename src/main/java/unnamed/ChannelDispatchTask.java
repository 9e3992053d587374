/*
 * Runnable that installs the captured callback on RequestDispatcher's static channelInfoTask and
 * then gives it the captured ChannelInfo; that object is shared, so the listener is set on each
 * run.
 */
package unnamed;

public final class ChannelDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ChannelInfo channel;

    public ChannelDispatchTask(RequestDispatcher owner, ResultCallback callback, ChannelInfo channel) {
        this.owner = owner;
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    public final void run() {
        RequestDispatcher.channelInfoTask.setListener(callback);
        RequestDispatcher.channelInfoTask.setChannelInfo(channel);
    }
}
