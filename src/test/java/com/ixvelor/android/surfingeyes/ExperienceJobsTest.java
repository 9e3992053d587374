package com.ixvelor.android.surfingeyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.startNext;
import static unnamed.AppHarness.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppHarness;
import unnamed.ColorfulMenuAdapter;
import unnamed.MainPage;
import unnamed.ServerConfig;
import unnamed.VideoInfo;

/** The experience page (trial login, list and map tabs, categories, play) and its web version. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceJobsTest {
	AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The grid cell of a camera in the experience list: its title or its picture. */
	static View cell(ExperienceActivity page, String name, int id) {
		GridView grid = (GridView) page.findViewById(R.id.experience_gv);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((VideoInfo) grid.getAdapter().getItem(i)).mpName.equals(name)) {
				return grid.getAdapter().getView(i, null, grid).findViewById(id);
			}
		}
		throw new AssertionError("no camera " + name);
	}

	@Test
	public void trialLoginListsCategoriesAndPlaysOnlineCameras() throws Exception {
		MainFrontActivity main = app.loginToMainPage();
		click(main, R.id.main_prience_tv);
		ExperienceActivity page = startNext(main, ExperienceActivity.class);
		GridView grid = (GridView) page.findViewById(R.id.experience_gv);
		waitUntil("the trial account's cameras", () -> grid.getAdapter().getCount() == 2);
		assertEquals("tiyan01", ServerConfig.username);
		assertTrue(app.server.calls.contains("GetGroupAndMpList"));

		cell(page, "五马街", R.id.experience_txt).performClick();
		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(MonitorMediaPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("五马街", ((VideoInfo) play.getSerializableExtra("monitor_media_play")).mpName);
		// The offline 楠溪江 is not listed; a listed camera that went offline is refused.
		while (shadowOf(page).getNextStartedActivity() != null) {
		}
		View offline = cell(page, "江心屿", R.id.experience_img);
		((VideoInfo) offline.getTag()).onlineFlag = false;
		offline.performClick();
		assertEquals("设备不在线", lastToast());
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		((VideoInfo) offline.getTag()).onlineFlag = true;

		// The map tab: a pin per camera; the category popup narrows them to one category.
		click(page, R.id.experience_map);
		assertEquals(2, page.markers.size());
		click(page, R.id.map_go_left);
		ListView categories = (ListView) page.popupWindow.getContentView().findViewById(R.id.experience_icon_list);
		assertEquals(2, categories.getAdapter().getCount());
		View row = categories.getAdapter().getView(0, null, categories);
		assertEquals("景区", ((TextView) row.findViewById(R.id.experience_pop_txt)).getText().toString());
		row.findViewById(R.id.experience_pop_layout).performClick();
		assertEquals(1, page.markers.size());
		page.popupWindow.getContentView().findViewById(R.id.experience_pop_all_layout).performClick();
		assertEquals(2, page.markers.size());

		// A pin's info window plays its camera.
		com.amap.api.maps.model.Marker pin = (com.amap.api.maps.model.Marker) page.markers.get(page.markerItems.indexOf(
				page.markerItems.stream().filter(v -> ((VideoInfo) v).mpName.equals("江心屿")).findFirst().get()));
		pin.click();
		assertEquals("江心屿", page.extraTextView.getText().toString());
		page.extraTextView.performClick();
		assertEquals("江心屿", ((VideoInfo) shadowOf(page).getNextStartedActivity().getSerializableExtra("monitor_media_play")).mpName);

		// Leaving puts the user's own account back.
		page.finish();
		assertEquals("13300000001", ServerConfig.username);
	}

	/** The link with that text in the page the web view loaded last, as the server serves it. */
	static String served(WebView web, String text) throws Exception {
		String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
		Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
		assertTrue(text + " in " + html, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	/** A tap on a camera's link: the web view hands it to the page, which starts the player, and it plays. */
	static void tapAndPlay(Activity page, WebView web, String camera) throws Exception {
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, served(web, camera)));
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(MonitorMediaPlayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(camera, started.getStringExtra("mpname"));
		assertTrue(started.getBooleanExtra("isMyy", false));
		ActivityController<MonitorMediaPlayActivity> c = Robolectric.buildActivity(MonitorMediaPlayActivity.class, started).setup();
		waitUntil(camera + " playing", () -> MonitorMediaPlayActivity.isPlaying(c.get())
				&& MonitorMediaPlayActivity.getFrameCounter(c.get()) > 2);
		c.pause().stop().destroy();
	}

	@Test
	public void webPagesComeFromTheServerAndTheirLinksOpenThePlayerOrASubPage() throws Exception {
		MainFrontActivity main = app.loginToMainPage();
		ColorfulMenuAdapter tiles = (ColorfulMenuAdapter) MainPage.gridView.getAdapter();
		for (int i = 0; i < tiles.getCount(); i++) {
			if (tiles.getItemAt(i).count == 7) {
				MainPage.gridView.performItemClick(null, i, i);
			}
		}
		ExperienceBackActivity page = startNext(main, ExperienceBackActivity.class);
		WebView web = (WebView) page.findViewById(R.id.experience_web_list);
		assertEquals(ServerConfig.serverUrl() + "/webapp/myy/myy!getRdMpList.action", shadowOf(web).getLastLoadedUrl());
		tapAndPlay(page, web, "五马街");

		// A category opens its sub-page, whose cameras play the same way.
		click(page, R.id.experience_find);
		assertEquals(ServerConfig.serverUrl() + "/webapp/myy/myy!getFlList.action", shadowOf(web).getLastLoadedUrl());
		String group = served(web, "景区");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, group));
		ExperienceSecondActivity sub = startNext(page, ExperienceSecondActivity.class);
		assertEquals("景区", ((TextView) sub.findViewById(R.id.common_title_center_txt)).getText().toString());
		WebView subWeb = (WebView) sub.findViewById(R.id.experience_web_second_list);
		assertEquals(group, shadowOf(subWeb).getLastLoadedUrl());
		tapAndPlay(sub, subWeb, "江心屿");

		// The map tab shows the trial account's cameras from its own login.
		waitUntil("the trial account's categories", () -> page.pinList.size() == 2);
		click(page, R.id.common_title_right_txt);
		assertEquals(2, page.markers.size());
	}
}
