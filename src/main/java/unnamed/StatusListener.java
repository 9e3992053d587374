/*
 * Passes an ErrorInfo result on to the UI: its errorCode goes under "status" in message 1000021,
 * posted to the handler of the activity reached through host.owner. Other result types and the
 * progress, start and failure callbacks are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class StatusListener implements TaskCallback
{
	final DeleteCloudFileConfirmListener host;
	
	StatusListener(DeleteCloudFileConfirmListener host)
	{
		this.host = host;
	}

	@Override
	public final void onFail(int paramInt, String paramString)
	{
	}

	@Override
	public final void onProgress(Object paramObject, int paramInt)
	{
	}

	@Override
	public final void onResult(Object paramObject)
	{
		if ((paramObject instanceof ErrorInfo))
		{
			ErrorInfo localErrorInfo = (ErrorInfo)paramObject;
			Message localMessage = Message.obtain();
			localMessage.what = 1000021;
			Bundle localBundle = new Bundle();
			localBundle.putInt("status", localErrorInfo.errorCode);
			localMessage.setData(localBundle);
			((BaseBusinessActivity) host.owner.activity).updateUIHandler.sendMessage(localMessage);
		}
	}

	@Override
	public final void onStart2()
	{
	}

}
