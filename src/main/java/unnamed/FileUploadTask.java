/*
 * Uploads a local file under a name made of the current GMT+8 time plus the file's extension. It
 * then records the result on the owning MediaSourcePage and posts a UI message through its
 * activity's handler.
 */
package unnamed;

import android.os.Message;
import android.text.format.Time;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.io.File;
import java.io.FileInputStream;

final class FileUploadTask implements Runnable
{
	final MediaSourcePage owner;
	final String path;
	
	FileUploadTask(MediaSourcePage owner,String path)
	{
		this.owner = owner;
		this.path = path;
	}
	
	@Override
	public final void run()
	{
		Time localTime = new Time("GMT+8");
		localTime.setToNow();
		// Fields are joined unpadded, with month counting from 0 as Time reports it.
		final String timeStamp = String.valueOf(localTime.year)
				+String.valueOf(localTime.month)+String.valueOf(localTime.monthDay)+String.valueOf(localTime.hour)+String.valueOf(localTime.minute)+String.valueOf(localTime.second);
	      LogUtil.log("test", "准备进入ftp上传");
	      try
	      {
	        FileInputStream localFileInputStream = new FileInputStream(new File(this.path));
	        // Keeps the source extension with its dot, e.g. "/x/a.mp4" gives the timestamp plus
	        // ".mp4". A path with no dot makes substring(-1) throw, and the catch below reports
	        // the upload as failed.
	        String filename = timeStamp + this.path.substring(this.path.lastIndexOf("."));
	        boolean bool = UrlChecker.upload("/" + Md5Util.md5(ServerConfig.username) + "/",filename,localFileInputStream,
	        		owner.folderName,owner.totalCount,owner.folderTitle,owner.folderPath);
	        LogUtil.log("test", "是否成功----------->" + bool + "             filename---------->" + ServerConfig.username);
	        Message localMessage = Message.obtain();
	        // Here uploadName includes the MD5 directory, as "<md5>/<timestamp><ext>". Both fields
	        // are set before the message is posted.
	        owner.uploadName = Md5Util.md5(ServerConfig.username) + "/" + filename;owner.uploading = bool;
	        if (owner.progressDialog == null)
	          ((BaseBusinessActivity) owner.activity).updateUIHandler.sendEmptyMessage(1121121);
	        else
	        {
	          localMessage.what = 13;
	          ((BaseBusinessActivity) owner.activity).updateUIHandler.sendMessage(localMessage);
	        }
	      }
	      catch (Exception localException)
	      {
	        localException.printStackTrace();
	        // An exception, such as a file that cannot be opened, leaves uploading false and posts
	        // 13 whether or not a dialog exists.
	        owner.uploading = false;
	        ((BaseBusinessActivity) owner.activity).updateUIHandler.sendEmptyMessage(13);
	      }
	}

}
