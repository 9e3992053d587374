/*
 * Drives the app through AppHarness from login to the media library, seeds JPEG files under the
 * user's local and alarm folders, and reads cloud files from app.server. It then asserts on
 * adapters, toasts, dialogs and started intents. Each test gets a fresh harness, and setUp clears
 * the user's folders so files from one test never show up in another. Navigation goes through
 * openLibrary, then openCloudTab or openFolder, then the viewer pages reached with stepUntilPage,
 * with waitUntil and pass letting background loads finish first. Two content providers answer the
 * media store and a gallery query for the camera and pick intents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.LocalMediaPlayActivity;
import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;
import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The media library, opened from the main page's grid after logging in to the server
 * stand-in: local folders, thumbnails, the viewer, cloud files, upload and delete, and the camera
 * and gallery intents.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTest {
	/**
	 * Seeded files go under localDir and alarmDir with USER in the path, and the tests expect the
	 * app to list them. USER therefore has to be the account the harness logs in with, and CAMERA
	 * is the folder under it.
	 */
	static final String USER = "13300000001";
	static final String CAMERA = "33030000000000000301";

	AppHarness app;
	MainFrontActivity main;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		// no media left by an earlier test
		CommonUtils.deleteDirectory(AppPrefs.localDir + "/" + USER);
		CommonUtils.deleteDirectory(AppPrefs.alarmDir + "/" + USER);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Writes a 64x48 solid-colour JPEG at quality 90, creating the parent folders first. The File
	 * is returned so a test can later check that the app deleted it.
	 */
	static File picture(String path) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/**
	 * The local-tab folder, e.g. localDir/13300000001/33030000000000000301.
	 */
	static String captures() {
		return AppPrefs.localDir + "/" + USER + "/" + CAMERA;
	}

	/** Logs in and opens the media library from the main page's grid (the item counted 4). */
	MediaSourcePage openLibrary() throws Exception {
		main = app.loginToMainPage();
		MainPage mainPage = (MainPage) main.curPage;
		// The loop does not stop at the first match: it clicks every grid item counted 4, then
		// takes the resulting page from the harness.
		for (int i = 0; i < MainPage.gridView.getAdapter().getCount(); i++) {
			if (mainPage.gridAdapter.getItemAt(i).count == 4) {
				MainPage.gridView.performItemClick(null, i, i);
			}
		}
		return app.stepUntilPage(MediaSourcePage.class);
	}

	ListView list() {
		return (ListView) main.findViewById(R.id.media_source_list);
	}

	/** The cloud tab with its first page of shared files. */
	MediaSourcePage openCloudTab() throws Exception {
		final MediaSourcePage page = openLibrary();
		AppHarness.click(main, R.id.media_source_cloud_rb);
		// Both conditions are needed: the list must have switched to previewAdapter, and that
		// adapter must hold the three shared files the server returns.
		AppHarness.waitUntil("shared cloud files", () -> list().getAdapter() == page.previewAdapter
				&& page.previewAdapter.getCount() == 3);
		return page;
	}

	/** Opens the first folder of the list and waits for its thumbnails. */
	VideoThumbnailPage openFolder(final int files) throws Exception {
		// loadedNames being set shows the folder names arrived, not just that rows exist.
		AppHarness.waitUntil("folder names", () -> list().getAdapter().getCount() > 0
				&& ((MediaResourceAdapter) list().getAdapter()).loadedNames != null);
		AppHarness.pass(200); // the list's redraw (35) that follows the names
		// Position 0 is the first folder; the thumbnail page then loads its files in the
		// background.
		list().performItemClick(null, 0, 0);
		final VideoThumbnailPage thumbs = app.stepUntilPage(VideoThumbnailPage.class);
		AppHarness.waitUntil("thumbnails", () -> thumbs.adapter.getCount() == files);
		return thumbs;
	}

	static Dialog dialog() {
		// Fails the test unless the most recent dialog exists and is still showing.
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue(d.isShowing());
		return d;
	}

	/** The more popup of the cloud tab, opened from the title's right button. */
	View popup(MediaSourcePage page) {
		// On the cloud tab the title's right button opens the popup; its content view gives access
		// to the popup's buttons.
		AppHarness.click(main, R.id.common_title_right_txt);
		assertTrue(page.morePopup.isShowing());
		return page.morePopup.getContentView();
	}

	@Test
	public void libraryTabsListFoldersAndCloudFiles() throws Exception {
		// One capture against two alarm pictures makes the tabs distinguishable: the local folder
		// counts 1 photo and the alarm folder counts 2.
		picture(captures() + "/150101_120000.jpg");
		picture(AppPrefs.alarmDir + "/" + USER + "/" + CAMERA + "/a1.jpg");
		picture(AppPrefs.alarmDir + "/" + USER + "/" + CAMERA + "/a2.jpg");
		final MediaSourcePage page = openLibrary();
		AppHarness.waitUntil("captures", () -> page.listAdapter.getCount() == 1
				&& page.listAdapter.getItemAt(0).photoCount == 1);
		View row = page.listAdapter.getView(0, null, list());
		assertEquals("1张图片", ((TextView) row.findViewById(R.id.media_count_txt)).getText().toString());

		AppHarness.click(main, R.id.media_source_alarm_rb);
		AppHarness.waitUntil("alarm files", () -> page.listAdapter.getCount() == 1
				&& page.listAdapter.getItemAt(0).photoCount == 2);

		AppHarness.click(main, R.id.media_source_cloud_rb);
		AppHarness.waitUntil("shared cloud files", () -> page.previewAdapter.getCount() == 3);
		// each row's thumbnail is loaded under the key the list reads it by
		final CloudFile first = (CloudFile) page.previewAdapter.getItem(0);
		AppHarness.waitUntil("thumbnail loaded", () -> new ImageLoader(main)
				.getCachedBitmap(ImageLoader.keyOf(first.thumbnailUrl)) != null);

		// scrolled to its end, the shared list asks for 10 more (it stays the shared list)
		final long asked = app.server.calls.stream().filter(c -> c.equals("getCloudFiles")).count();
		// With three rows, selection 2 is the last row, and an idle scroll state at the end is
		// what triggers the request for more.
		list().setSelection(2);
		AppHarness.pass(50);
		shadowOf(list()).getOnScrollListener().onScrollStateChanged(list(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHarness.waitUntil("load more", () -> app.server.calls.stream()
				.filter(c -> c.equals("getCloudFiles")).count() > asked && page.loadState == 1);
		// Still three rows after the further request, so the extra page added none.
		assertEquals(3, page.previewAdapter.getCount());

		AppHarness.click(main, R.id.mine_btn);
		// Switching to the user's own files replaces the three shared rows with two.
		AppHarness.waitUntil("my cloud files", () -> page.previewAdapter.getCount() == 2);
	}

	@Test
	public void folderThumbnailsManageAndDelete() throws Exception {
		File one = picture(captures() + "/150101_120000.jpg");
		picture(captures() + "/150101_120500.jpg");
		openLibrary();
		final VideoThumbnailPage thumbs = openFolder(2);

		AppHarness.click(main, R.id.common_title_right_txt);
		// The right title button's new text shows the grid is in selection mode; deleting with
		// nothing selected only toasts.
		assertEquals("取消", ((TextView) main.findViewById(R.id.common_title_right_txt)).getText().toString());
		AppHarness.click(main, R.id.thumbnail_bottom_delete_txt);
		assertEquals("请选择要删除的内容！", AppHarness.lastToast());

		GridView grid = (GridView) main.findViewById(R.id.thumbnail_grid);
		// The order of the thumbnails is not asserted, so the row for the first file is found by
		// its path.
		int index = ((MediaItem) thumbs.items.get(0)).path.equals(one.getPath()) ? 0 : 1;
		grid.performItemClick(null, index, index);
		AppHarness.pass(50);
		// The title counts the selection, here one item.
		assertEquals("已选择1个", ((TextView) main.findViewById(R.id.common_title_center_txt)).getText().toString());
		AppHarness.click(main, R.id.thumbnail_bottom_delete_txt);
		// Confirming with ok removes the file both from disk and from the page's items.
		dialog().findViewById(R.id.ok).performClick();
		AppHarness.pass(50);
		assertEquals("删除成功！", AppHarness.lastToast());
		assertFalse(one.exists());
		assertEquals(1, thumbs.items.size());
	}

	@Test
	public void viewerSharesDeletesAndPlays() throws Exception {
		File shot = picture(captures() + "/150101_120000.jpg");
		File video = new File(captures() + "/150101_130000.mp4");
		// An empty mp4 is enough for the library to list it as a video beside its extensionless
		// thumbnail.
		new FileOutputStream(video).close();
		picture(captures() + "/150101_130000"); // its thumbnail, made when it was recorded
		openLibrary();
		final VideoThumbnailPage thumbs = openFolder(2);
		// Which index holds the image is looked up, since the picture and the video may sort
		// either way.
		int picture = ((MediaItem) thumbs.items.get(0)).isImage ? 0 : 1;

		((GridView) main.findViewById(R.id.thumbnail_grid)).performItemClick(null, picture, picture);
		final MediaShowPage viewer = app.stepUntilPage(MediaShowPage.class);
		AppHarness.waitUntil("pager", () -> viewer.pagerAdapter.getCount() == 2);
		// The counter shows the position plus one over the total, e.g. the picture at index 1
		// gives "2/2".
		assertEquals(picture + 1 + "/2", ((TextView) main.findViewById(R.id.common_title_center_down_txt)).getText().toString());

		// share: without WeChat a toast; with it, the picture goes to WeChat
		AppHarness.click(main, R.id.share_media);
		// The first tap on the share item finds no app to receive it and only toasts.
		assertTrue(dialog() instanceof ShareDialog);
		dialog().findViewById(R.id.share_item1).performClick();
		assertEquals("您还没有安装微信客户端，不能分享哦", AppHarness.lastToast());
		// Registering a ResolveInfo for ACTION_SEND with image/jpeg lets the package manager
		// resolve that target, so the second tap starts it.
		ResolveInfo wechat = new ResolveInfo();
		wechat.activityInfo = new ActivityInfo();
		wechat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
		wechat.activityInfo.packageName = "com.tencent.mm";
		wechat.activityInfo.applicationInfo = new ApplicationInfo();
		wechat.activityInfo.applicationInfo.packageName = "com.tencent.mm";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("image/jpeg"), wechat);
		dialog().findViewById(R.id.share_item1).performClick();
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
		// The stream extra is the file URI of the picture on screen.
		assertEquals(Uri.fromFile(shot), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		// delete the picture
		AppHarness.click(main, R.id.common_title_right_txt);
		dialog().findViewById(R.id.ok).performClick();
		AppHarness.pass(50);
		assertEquals("删除成功！", AppHarness.lastToast());
		assertFalse(shot.exists());
		// mediaList shrinks asynchronously, so the test waits for one item to remain.
		AppHarness.waitUntil("one left", () -> viewer.mediaList.size() == 1);

		// the video left plays in the local player
		AppHarness.waitUntil("video page", () -> findView(viewer.viewPager, R.id.media_show_video_play) != null);
		findView(viewer.viewPager, R.id.media_show_video_play).performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(LocalMediaPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(video.getPath(), play.getStringExtra("local_media_play_path"));
	}

	/** The viewer opened on the second picture of a folder shows that picture. */
	@Test
	public void viewerShowsTheTappedPicture() throws Exception {
		picture(captures() + "/150101_120000.jpg");
		picture(captures() + "/150101_120500.jpg");
		openLibrary();
		final VideoThumbnailPage thumbs = openFolder(2);
		// The path is recorded before opening the viewer, to compare with the item the viewer puts
		// second.
		String tapped = ((MediaItem) thumbs.items.get(1)).path;

		((GridView) main.findViewById(R.id.thumbnail_grid)).performItemClick(null, 1, 1);
		final MediaShowPage viewer = app.stepUntilPage(MediaShowPage.class);
		AppHarness.waitUntil("pager", () -> viewer.pagerAdapter.getCount() == 2);
		assertEquals("2/2", ((TextView) main.findViewById(R.id.common_title_center_down_txt)).getText().toString());
		MediaItem second = (MediaItem) viewer.mediaList.get(1);
		assertEquals(tapped, second.path);
		// the page the pager is on shows the picture tapped, the one the counter names
		View shown = (View) viewer.pagerAdapter.instantiateItem(new android.widget.FrameLayout(main), viewer.viewPager.getCurrentItem());
		assertTrue(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) shown).getDrawable()).getBitmap() == second.bitmap);
	}

	/**
	 * Searches each direct child's subtree in child order and returns the first view with the id,
	 * or null. A ViewPager's children are its pages, so this finds a view on whichever page holds
	 * it.
	 */
	static View findView(android.view.ViewGroup group, int id) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i).findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	@Test
	public void cloudPictureOpensInTheViewer() throws Exception {
		final MediaSourcePage page = openCloudTab();
		int row = 0;
		// Takes the first cloud row whose fileUrl ends in .jpg.
		while (!((CloudFile) page.previewAdapter.getItem(row)).fileUrl.endsWith(".jpg")) {
			row++;
		}
		String url = ((CloudFile) page.previewAdapter.getItem(row)).fileUrl;
		// Tapping the row's image opens the cloud viewer, which receives the row's url as the
		// fileUrl extra.
		page.previewAdapter.getView(row, null, list()).findViewById(R.id.monitoring_default_img).performClick();
		AppHarness.pass(50);
		final ShowMediaFromYun yun = AppHarness.startNext(main, ShowMediaFromYun.class);
		assertEquals(url, yun.getIntent().getStringExtra("fileUrl"));
		AppHarness.waitUntil("picture shown", () -> yun.pagerAdapter.getCount() == 1);
		MediaItem shown = (MediaItem) yun.mediaList.get(0);
		assertTrue(shown.isImage);
		assertNotNull(shown.bitmap);
		// A picture page is shown in a PhotoView.
		assertTrue(yun.viewPager.getChildAt(0) instanceof uk.co.senab.photoview.PhotoView);
	}

	@Test
	public void cloudVideoPlaysWithItsLengthAndSeeks() throws Exception {
		app.server.files.put("/cloud/3002.mp4", new byte[16000 * 20]); // 20 seconds to the player
		final MediaSourcePage page = openCloudTab();
		int row = 0;
		while (!((CloudFile) page.previewAdapter.getItem(row)).fileUrl.endsWith(".mp4")) {
			row++;
		}
		// The play button hands the cloud url itself to the local player as local_media_play_path,
		// so the player reads it from the server.
		page.previewAdapter.getView(row, null, list()).findViewById(R.id.play_img).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(((CloudFile) page.previewAdapter.getItem(row)).fileUrl, started.getStringExtra("local_media_play_path"));
		// setup takes the player through create, start and resume before its views are read.
		ActivityController<LocalMediaPlayActivity> c = Robolectric.buildActivity(LocalMediaPlayActivity.class, started).setup();
		LocalMediaPlayActivity player = c.get();
		SeekBar seek = player.findViewById(R.id.local_play_seek);
		TextView total = player.findViewById(R.id.total_time);
		TextView current = player.findViewById(R.id.current_time);
		// The seek bar counts seconds, so a 20-second file gives max 20, and the total time text
		// ends in 00:20.
		AppHarness.waitUntil("the length shown", () -> seek.getMax() == 20 && total.getText().toString().endsWith("00:20"));

		// The listener is built around the player directly; start tracking, set progress, stop
		// tracking acts out a drag to 15 seconds.
		SeekBar.OnSeekBarChangeListener listener = new LocalMediaSeekBarListener(player);
		listener.onStartTrackingTouch(seek);
		seek.setProgress(15);
		listener.onStopTrackingTouch(seek);
		AppHarness.waitUntil("the seek done", () -> seek.getProgress() >= 15 && current.getText().toString().endsWith("00:15"));
		// The controller is taken through pause, stop and destroy so the player activity ends
		// within the test.
		c.pause().stop().destroy();
	}

	@Test
	public void uploadAPictureThenDeleteIt() throws Exception {
		picture(captures() + "/150101_120000.jpg");
		final MediaSourcePage page = openCloudTab();

		// pick it from the captures: folder, thumbnail, "确定" back to the library
		popup(page).findViewById(R.id.photo_catch_btn).performClick();
		app.stepUntilPage(CloudUploadFolderPage.class);
		final VideoThumbnailPage thumbs = openFolder(1);
		((GridView) main.findViewById(R.id.thumbnail_grid)).performItemClick(null, 0, 0);
		final MediaShowPage viewer = app.stepUntilPage(MediaShowPage.class);
		AppHarness.waitUntil("pager", () -> viewer.pagerAdapter.getCount() == 1);
		// In this flow the viewer's right title button accepts the picture and returns to the
		// library, which then asks for a title.
		AppHarness.click(main, R.id.common_title_right_txt);
		app.stepUntilPage(MediaSourcePage.class);
		AppHarness.pass(50);

		// a title is required
		Dialog input = dialog();
		// An empty title is refused with a toast and the dialog stays open.
		input.findViewById(R.id.ok).performClick();
		assertEquals("提交内容不能为空！", AppHarness.lastToast());
		((EditText) input.findViewById(R.id.enter_content)).setText("客厅");
		input.findViewById(R.id.ok).performClick();
		// The server stores uploads under /cloud/ followed by the md5 of the user and a slash.
		final String dir = "/cloud/" + Md5Util.md5(USER) + "/";
		// Four rows: the three shared files plus the new upload, which is listed first.
		AppHarness.waitUntil("uploaded and listed", () -> page.previewAdapter.getCount() == 4);
		assertTrue(app.server.files.keySet().stream().anyMatch(k -> k.startsWith(dir) && k.endsWith(".jpg")));
		assertEquals("成功", AppHarness.lastToast());
		CloudFile added = (CloudFile) page.previewAdapter.getItem(0);
		assertEquals("客厅", added.content);

		// delete it after confirming
		page.previewAdapter.getView(0, null, list()).findViewById(R.id.del_img).performClick();
		AppHarness.pass(50);
		dialog().findViewById(R.id.ok).performClick();
		AppHarness.waitUntil("deleted", () -> page.previewAdapter.getCount() == 2);
		assertEquals("成功", AppHarness.lastToast());
	}

	@Test
	public void anotherUsersCloudFileIsNotDeleted() throws Exception {
		final MediaSourcePage page = openCloudTab();
		int row = 0;
		// File 3003 is another user's, so the server refuses the delete, shows a failure toast and
		// keeps the record.
		while (!"3003".equals(((CloudFile) page.previewAdapter.getItem(row)).fileId)) {
			row++;
		}
		page.previewAdapter.getView(row, null, list()).findViewById(R.id.del_img).performClick();
		AppHarness.pass(50);
		dialog().findViewById(R.id.ok).performClick();
		AppHarness.waitUntil("refused", () -> "失败".equals(AppHarness.lastToast()));
		assertNotNull(app.server.find("cloudFile", "fileId", "3003"));
	}

	@Test
	public void alarmPicturesShownAndSaved() throws Exception {
		// Skips the library and starts ShowMediaFromNotify directly with the extras the
		// notification carries.
		main = app.loginToMainPage();
		// as the push notification of alarm 1001 opens it
		Intent open = new Intent(main, ShowMediaFromNotify.class).putExtra("title", "门告警")
				.putExtra("alarmId", "1001").putExtra("isFromNotify", true);
		final ShowMediaFromNotify shown = Robolectric.buildActivity(ShowMediaFromNotify.class, open).setup().get();
		// Alarm 1001 has three media: the first is a picture and the third a video.
		AppHarness.waitUntil("two pictures and a video", () -> shown.pagerAdapter.getCount() == 3);
		assertTrue(((MediaItem) shown.mediaList.get(0)).isImage);
		assertFalse(((MediaItem) shown.mediaList.get(2)).isImage);
		assertTrue(shown.viewPager.getChildAt(0) instanceof uk.co.senab.photoview.PhotoView);

		AppHarness.click(shown, R.id.sav_txt);
		// Saving writes the first picture to storagePath/USER/title/alarmId_1.jpg, e.g.
		// .../13300000001/门告警/1001_1.jpg.
		final File saved = new File(AppPrefs.storagePath + "/" + USER + "/门告警/1001_1.jpg");
		AppHarness.waitUntil("saved", () -> "下载完成".equals(AppHarness.lastToast()));
		assertTrue(saved.length() > 0);
	}

	/** A gallery of one picture, queried the way the main activity reads the columns. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself; the test sets the path before
		 * the provider is queried.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row with the columns the app reads, with _data holding the file path whatever
			// the projection asks for.
			MatrixCursor c = new MatrixCursor(new String[] {"_id", "_data", "_size", "_display_name"});
			c.addRow(new Object[] {"1", path, "1024", "g.jpg"});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The device's media store, as far as a capture intent with a file address needs it (scan_file). */
	public static class MediaStoreProvider extends Gallery {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			// Answers every method name with the same content URI under EXTRA_STREAM.
			android.os.Bundle b = new android.os.Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
			return b;
		}
	}

	@Test
	public void cameraVideoAndGalleryIntents() throws Exception {
		// Registered under MediaStore.AUTHORITY, the provider answers the media store calls that
		// the capture intent's output address needs.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		final MediaSourcePage page = openCloudTab();
		ShadowActivity shadow = shadowOf(main);

		popup(page).findViewById(R.id.take_photo_btn).performClick();
		ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
		// Request code 104 is the one the activity matches to route the result to its photo
		// handling.
		assertEquals(104, photo.requestCode);
		assertNotNull(photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera result carries no data, so the file it names has to exist before the result
		// is delivered.
		picture(AppPrefs.tempDir + "/imagetest.jpg"); // what the camera wrote
		shadow.receiveResult(photo.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop result is read from its output path, so a picture is written there first.
		picture(((Uri) crop.intent.getParcelableExtra("output")).getPath());
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
		AppHarness.pass(50);
		assertTrue(dialog().findViewById(R.id.enter_content).getVisibility() == View.VISIBLE);
		// After cropping, the page holds the cropped file's path, which the title dialog's upload
		// uses.
		assertEquals(AppPrefs.captureDir + "/imagetestcut.jpg", page.imagePath);
		// Cancelling clears this dialog so the next dialog() call sees the one the next step
		// opens.
		dialog().cancel();

		popup(page).findViewById(R.id.take_video_btn).performClick();
		ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.intent.getAction());
		// The size limit is 10 MiB, 10 × 1024 × 1024 = 10485760 bytes.
		assertEquals(10 * 1024L * 1024L, video.intent.getLongExtra(MediaStore.EXTRA_SIZE_LIMIT, 0));
		shadow.receiveResult(video.intent, Activity.RESULT_OK, null);
		AppHarness.pass(50);
		assertEquals(AppPrefs.captureDir + "/video.mp4", page.imagePath);
		dialog().cancel();

		// A picked picture whose name has no extension: the upload fails and says so.
		Gallery.path = picture(AppPrefs.rootDir + "/gallery/g").getPath();
		Robolectric.setupContentProvider(Gallery.class, "media.test");
		popup(page).findViewById(R.id.photo_btn).performClick();
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Request code 105 marks the gallery pick.
		assertEquals(105, pick.requestCode);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/1")));
		AppHarness.pass(50);
		assertEquals(Gallery.path, page.imagePath);
		Dialog input = dialog();
		((EditText) input.findViewById(R.id.enter_content)).setText("门口");
		input.findViewById(R.id.ok).performClick();
		AppHarness.waitUntil("the failure shown", () -> "图片上传失败".equals(AppHarness.lastToast()));
		// After the failure the progress dialog is cleared rather than left showing.
		assertNull(page.progressDialog);
	}
}
