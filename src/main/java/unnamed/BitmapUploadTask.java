/*
 * Turns a bitmap into PNG bytes at quality 100 and uploads them under a name built from the
 * current GMT+8 time. It then records the name and the upload result on the owning MediaSourcePage
 * and posts a UI message through its activity's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.format.Time;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

final class BitmapUploadTask implements Runnable
{
	final MediaSourcePage owner;
	final Bitmap bitmap;
	
	BitmapUploadTask(MediaSourcePage owner,Bitmap bitmap)
	{
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run()
	{
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		this.bitmap.compress(Bitmap.CompressFormat.PNG, 100,localByteArrayOutputStream);
		ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
				localByteArrayOutputStream.toByteArray());
		Time localTime = new Time("GMT+8");
		localTime.setToNow();
		
		// Time fields are joined with no separators or zero padding, and month counts from 0 as
		// Time reports it.
		String filename=String.valueOf(localTime.year)+String.valueOf(localTime.month)+String.valueOf(localTime.monthDay)+String.valueOf(localTime.hour)+String.valueOf(localTime.minute)+String.valueOf(localTime.second);
		filename += "_IMG.jpg";
		LogUtil.log("test", "准备进入ftp上传");
		try
		{
			// The remote directory is "/" plus the MD5 of the username plus "/". The owner's
			// folder fields go along with the stream.
			boolean success = UrlChecker.upload("/"
					+ Md5Util.md5(ServerConfig.username) + "/", filename,
					 localByteArrayInputStream, owner.folderName, owner.totalCount,owner.folderTitle,owner.folderPath);
			LogUtil.log("test", "是否成功----------->"+success+"             filename---------->"+ServerConfig.username);
			Message message = Message.obtain();
			// The name and result are stored before the message is posted, so the handler for it
			// can read them.
			owner.uploadName = filename;
			owner.uploading = success;
			if (owner.progressDialog == null) {
				((BaseBusinessActivity) owner.activity).updateUIHandler.sendEmptyMessage(1121121);
			} else {
				message.what = 13;
				((BaseBusinessActivity) owner.activity).updateUIHandler.sendMessage(message);
			}
		}
		catch (Exception e)
		{
			// On any exception nothing is stored on the owner and no message is posted.
			e.printStackTrace();
			return;
		}
		return;
	}

}
