/*
 * Decides whether a task runs now or waits on its connection. The task runs at once unless the
 * connection is active but neither connected nor connecting while the network is up. In that case
 * the task is queued on the connection and the callback is notified instead.
 */
package unnamed;

/**
 * 【描述】 联网任务<br/>
 * 当连接处于活动状态但尚未连接或正在连接，且当前网络可用时，<br/>
 * 将该任务加入连接并通知回调，此时不直接执行。<br/>
 */
public final class DeferredNetworkTask extends BaseTask
{
	public static final int ABORT_CODE = -8197;
	
	private NetworkCallback callback;
	private NetworkConnection connection;

    private DeferredNetworkTask(NetworkConnection connection, NetworkCallback callback)
    {
        super(connection.context);

        this.connection = connection;
        this.callback = callback;
    }

    @Override
	protected final boolean shouldRun()
	{
        // True means run now. For example, a connection that is already CONNECTING runs the task
        // at once, and so does any connection when the network is down.
        if (!connection.isActive()
            || connection.state.equals(ConnectionState.CONNECTED)
            || connection.state.equals(ConnectionState.CONNECTING)
			|| !NetworkStateMonitor.connected)
        {
            return true;
        }

        connection.addTask(this);
        connection.notifyCallback(callback, connection);

		return false;
    }

	@Override
	public final int getErrorCode()
	{
		return ABORT_CODE;
	}

    @Override
    public final void dispose()
    {
        callback = null;
        connection = null;

        super.dispose();
    }
}
