/*
 * Handles the buttons of the owner page's popup menu. The popup is dismissed first on every click,
 * even for an unknown id. The view id then chooses a camera capture, a gallery pick or a switch to
 * CloudUploadFolderPage. Capture and pick results come back to the activity under request codes
 * 104, 107 and 105.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.File;

final class MediaPickerClickListener implements View.OnClickListener
{

	final MediaSourcePage owner;
	
	MediaPickerClickListener(MediaSourcePage owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onClick(View view)
	{
		this.owner.morePopup.dismiss();
        switch (view.getId())
        {
        default:
        	return;
        case R.id.take_photo_btn:
        	Intent localIntent1 = new Intent("android.media.action.IMAGE_CAPTURE");
        	// The camera writes to a fixed file name in AppPrefs.tempDir, the same for every
        	// photo.
        	localIntent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppPrefs.tempDir + "/imagetest.jpg")));
        	((BaseBusinessActivity) owner.activity).startActivityForResult(localIntent1, 104);
        	return;
        case R.id.take_video_btn:
        	Intent localIntent2 = new Intent("android.media.action.VIDEO_CAPTURE");
    		// Recording is capped at 10 * 1024 * 1024 = 10,485,760 bytes; quality 0 asks for
    		// MediaStore's low-quality setting.
    		localIntent2.putExtra(MediaStore.EXTRA_SIZE_LIMIT,10 * 1024L * 1024L);
    		localIntent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
    		localIntent2.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(AppPrefs.tempDir + "/video.mp4")));
    		((BaseBusinessActivity) owner.activity).startActivityForResult(localIntent2, 107);
    		return;
        case R.id.photo_btn:
        	Intent localIntent3 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        	((BaseBusinessActivity) owner.activity).startActivityForResult(localIntent3, 105);
        	return;
        case R.id.photo_catch_btn:
        	// useCutFolder is stored on the owner and passed on as the capture flag: true lists
        	// the capture folder, false the alarm folder.
        	owner.useCutFolder = true;
        	CloudUploadFolderPage localMediaSourcePage2 = new CloudUploadFolderPage((BaseBusinessActivity) owner.activity, owner.useCutFolder);
        	((BaseBusinessActivity) owner.activity).changePage(localMediaSourcePage2, 0);
        	return;
        case R.id.alarm_file_btn:
        	owner.useCutFolder = false;
        	CloudUploadFolderPage localMediaSourcePage3 = new CloudUploadFolderPage((BaseBusinessActivity) owner.activity, owner.useCutFolder);
        	((BaseBusinessActivity) owner.activity).changePage(localMediaSourcePage3, 0);
        }
	}

}
