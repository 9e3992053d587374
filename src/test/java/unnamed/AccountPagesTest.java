/*
 * Runs the account pages as a user would, built on AccountFlow's path from splash to login to the
 * main page, with app.server answering the requests and handing out auth codes. Registration and
 * forgotten password read the code the server issued for a phone from app.server.authCodes and
 * type it back. Password, registration and logout tests check outcomes through toasts, the
 * server's call log, ServerConfig and AppPrefs. The fixed accounts are 13300000001 (password
 * 123456) and 13300000002 (abc123); NEW_PHONE is not registered until the registration test
 * creates it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppHarness.click;
import static unnamed.AppHarness.lastToast;
import static unnamed.AppHarness.startNext;
import static unnamed.AppHarness.type;
import static unnamed.AppHarness.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.MainFrontActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SecondLeverPageActivity;
import com.ixvelor.android.surfingeyes.SurfingApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account pages from the app's start against the server stand-in, reached as a user
 * reaches them: the login page, and the main page's "more" tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurfingApp.class)
public class AccountPagesTest extends AccountFlow {

	/**
	 * Unregistered at the start, unlike 13300000001, which
	 * registrationRefusesAPhoneAlreadyRegistered shows is taken.
	 */
	static final String NEW_PHONE = "13900000009";

	@Test
	public void trialLoginReachesTheMainPage() throws Exception {
		SecondLeverPageActivity login = startToLogin();
		click(login, R.id.user_experience_txt);
		toMainPage(login);
		// The trial login loads the city list from the server before it picks the trial account.
		assertTrue(app.server.calls.contains("GetCityList"));
		// The first trial city's account, with the fixed pin.
		assertEquals("tiyan01", ServerConfig.username);
		assertTrue(AppState.experienceUser);
		// 个人管理 refuses a trial user the password change and the billing accounts.
		openTile(9);
		click(main, R.id.personal_manager_modify_password_layout);
		assertEquals("您没有权限操作哦！", lastToast());
		click(main, R.id.personal_manager_account_manager_layout);
		assertEquals("您没有权限操作哦", lastToast());
		// The refusal leaves the page on AccountManagerPage; only the toast text differs from the
		// password row's, having no final 「！」.
		assertTrue(main.curPage instanceof AccountManagerPage);
		// So do 更多's password row and 安全's change-password entry.
		main.onBackPressed();
		openTile(8);
		click(main, R.id.settings_page_account_manager);
		assertEquals("您没有权限操作哦！", lastToast());
		assertTrue(main.curPage instanceof MorePage);
		click(main, R.id.settings_page_message_manager);
		click(main, R.id.safe_page_test);
		// The scan result arrives as a popup window, which holds the change-password entry.
		waitUntil("scan result", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.safe_page_pop_change_psd).performClick();
		assertEquals("您没有权限操作哦！", lastToast());
		assertTrue(main.curPage instanceof SafePage);
		// After logout the trial ends: an own account is greeted and may change its password.
		main.onBackPressed();
		click(main, R.id.settings_page_logout);
		((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
		assertFalse(AppState.experienceUser);
		// A fresh pass through startToLogin is needed because logout restarts the app through the
		// splash page.
		toMainPage(logIn(startToLogin(), "13300000001", "123456"));
		openTile(9);
		assertEquals("13300000001,您好！", text(main, R.id.personal_manager_account));
		click(main, R.id.personal_manager_modify_password_layout);
		assertTrue(main.curPage instanceof ModifyPasswordPage);
	}

	/** From the login page to the phone entry step of registration. */
	SecondLeverPageActivity openRegister(SecondLeverPageActivity login) {
		// The login page opens registration in its own page activity.
		click(login, R.id.register_txt);
		SecondLeverPageActivity reg = startNext(login, SecondLeverPageActivity.class);
		assertTrue(reg.curPage instanceof RegisterPage);
		return reg;
	}

	@Test
	public void registerANewAccountThatThenLogsIn() throws Exception {
		SecondLeverPageActivity login = startToLogin();
		final SecondLeverPageActivity reg = openRegister(login);
		type(reg, R.id.register_phone_num_edit, NEW_PHONE);
		click(reg, R.id.register_get_auth_code_txt);
		waitForPage("auth code page", reg, RegisterInputCodePage.class);
		assertEquals(NEW_PHONE, text(reg, R.id.get_phone_number));
		// The resend button is held back by a countdown from 60 s (a second a second).
		waitUntil("countdown", () -> text(reg, R.id.register_inputcode_reget).startsWith("60秒"));
		assertFalse(reg.findViewById(R.id.register_inputcode_reget).isEnabled());
		// Once the label reads 59, the countdown has moved on by one step.
		waitUntil("countdown runs", () -> text(reg, R.id.register_inputcode_reget).equals("59秒后可以重新获取鉴权码"));

		// Types the code the server issued for this phone, so the step passes only if the app sent
		// the right phone number.
		type(reg, R.id.register_inputcode_code, app.server.authCodes.get(NEW_PHONE));
		click(reg, R.id.register_inputcode_next);
		waitForPage("user info page", reg, RegisterPage.class);
		type(reg, R.id.register_userinfo_name, "新用户");
		type(reg, R.id.register_password, "pass99");
		click(reg, R.id.area_info);
		// The area list is an AlertDialog, awaited until shown so clickOnItem hits a live dialog.
		waitUntil("area list", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		android.app.AlertDialog areas = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(areas).clickOnItem(0);
		assertEquals("温州市", text(reg, R.id.register_userinfo_area));
		click(reg, R.id.register_userinfo_ok);
		// The success page is recognised by its login button existing in the layout.
		waitUntil("success page", () -> reg.findViewById(R.id.register_success_login) != null);
		assertEquals("帐号：" + NEW_PHONE, text(reg, R.id.register_success_account));

		// Login goes back to the login page (its activity's onRestart refreshes the page), which
		// has the new account filled in; with its password the new account logs in.
		click(reg, R.id.register_success_login);
		// Tapping login finishes the registration activity and returns to the login activity.
		assertTrue(reg.isFinishing());
		// Calls refresh by hand, as onRestart would, so the login page picks up the new account.
		login.curPage.refresh(null);
		assertEquals(NEW_PHONE, text(login, R.id.login_account_edt));
		toMainPage(logIn(login, NEW_PHONE, "pass99"));
		// The new account is now the configured user.
		assertEquals(NEW_PHONE, ServerConfig.username);
	}

	@Test
	public void registrationRefusesAWrongAuthCode() throws Exception {
		final SecondLeverPageActivity reg = openRegister(startToLogin());
		type(reg, R.id.register_phone_num_edit, NEW_PHONE);
		click(reg, R.id.register_get_auth_code_txt);
		waitForPage("auth code page", reg, RegisterInputCodePage.class);
		// Chooses a code that surely differs from the issued one: "111111" if the server issued
		// "000000", otherwise "000000".
		type(reg, R.id.register_inputcode_code, "000000".equals(app.server.authCodes.get(NEW_PHONE)) ? "111111" : "000000");
		click(reg, R.id.register_inputcode_next);
		waitUntil("refusal", () -> "鉴权码错误".equals(lastToast()));
		// A wrong code keeps the user on the code page.
		assertTrue(reg.curPage instanceof RegisterInputCodePage);
	}

	@Test
	public void registrationRefusesAPhoneAlreadyRegistered() throws Exception {
		final SecondLeverPageActivity reg = openRegister(startToLogin());
		type(reg, R.id.register_phone_num_edit, "13300000001");
		click(reg, R.id.register_get_auth_code_txt);
		waitUntil("refusal", () -> "该手机号已注册".equals(lastToast()));
		// The refusal comes before any code page, so the phone entry step stays shown.
		assertTrue(reg.curPage instanceof RegisterPage);
	}

	/** Forgot password, from the login page to the page that sets the new one. */
	SecondLeverPageActivity toSetPassword(SecondLeverPageActivity login, String phone) throws Exception {
		// Walks forgotten password from phone entry through the code page; the returned activity
		// shows the new-password page.
		click(login, R.id.login_forget_password_txt);
		final SecondLeverPageActivity reset = startNext(login, SecondLeverPageActivity.class);
		assertTrue(reset.curPage instanceof ResetPasswordPage);
		type(reset, R.id.reset_edt, phone);
		click(reset, R.id.reset_get_code_txt);
		waitForPage("auth code page", reset, AuthCodePage.class);
		// The code issued for this phone, read back from the server.
		type(reset, R.id.reset_user_get_code, app.server.authCodes.get(phone));
		click(reset, R.id.reset_get_code_next_step);
		waitForPage("new password page", reset, SetPasswordPage.class);
		return reset;
	}

	@Test
	public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
		final SecondLeverPageActivity login = startToLogin();
		final SecondLeverPageActivity reset = toSetPassword(login, "13300000002");
		type(reset, R.id.set_new_password_txt, "new789");
		type(reset, R.id.reset_new_password_txt, "new789");
		click(reset, R.id.set_password_complete);
		waitUntil("reset", () -> reset.isFinishing());
		// ResetPswd is the server call that stores the new password.
		assertTrue(app.server.calls.contains("ResetPswd"));

		logIn(login, "13300000002", "abc123");
		// The old password abc123 no longer logs in, and the login activity stays open.
		waitUntil("old password refused", () -> "您输入的帐号或密码错误，请重新输入".equals(lastToast()));
		assertFalse(login.isFinishing());
		toMainPage(logIn(login, "13300000002", "new789"));
		assertEquals("13300000002", ServerConfig.username);
	}

	@Test
	public void newPasswordMustBeTypedTheSameTwice() throws Exception {
		SecondLeverPageActivity reset = toSetPassword(startToLogin(), "13300000002");
		type(reset, R.id.set_new_password_txt, "new789");
		type(reset, R.id.reset_new_password_txt, "new788");
		click(reset, R.id.set_password_complete);
		// The mismatch is caught before any request, which the next line confirms.
		assertEquals("两次新密码输入不一致", lastToast());
		assertFalse(app.server.calls.contains("ResetPswd"));
	}

	@Test
	public void forgottenPasswordRefusesAWrongAuthCode() throws Exception {
		SecondLeverPageActivity login = startToLogin();
		click(login, R.id.login_forget_password_txt);
		final SecondLeverPageActivity reset = startNext(login, SecondLeverPageActivity.class);
		type(reset, R.id.reset_edt, "13300000002");
		click(reset, R.id.reset_get_code_txt);
		waitForPage("auth code page", reset, AuthCodePage.class);
		type(reset, R.id.reset_user_get_code, "000000".equals(app.server.authCodes.get("13300000002")) ? "111111" : "000000");
		click(reset, R.id.reset_get_code_next_step);
		waitUntil("refusal", () -> "鉴权码错误".equals(lastToast()));
		assertTrue(reset.curPage instanceof AuthCodePage);
	}

	/**
	 * Fills the three fields of the change-password page shown in the main activity and taps
	 * confirm.
	 */
	void changePassword(String old, String now, String again) {
		type(main, R.id.enter_original_password_txt, old);
		type(main, R.id.enter_new_password_txt, now);
		type(main, R.id.enter_again_new_password_txt, again);
		click(main, R.id.modify_password_datemine);
	}

	@Test
	public void changedPasswordIsTheOneThatLogsIn() throws Exception {
		openMore("13300000002", "abc123");
		click(main, R.id.settings_page_account_manager);
		assertTrue(main.curPage instanceof ModifyPasswordPage);
		changePassword("abc123", "xyz987", "xyz987");
		waitUntil("changed", () -> "密码修改成功".equals(lastToast()));
		assertTrue(app.server.calls.contains("ModifyPswd"));
		// The app starts again from its launcher activity: there the new password logs in.
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		assertEquals(MainFrontActivity.class.getName(), relaunch.getComponent().getClassName());
		SecondLeverPageActivity login = startToLogin();
		assertEquals("13300000002", text(login, R.id.login_account_edt));
		// The account is kept for the next login but the password field is left empty.
		assertEquals("", text(login, R.id.login_password_edt));
		toMainPage(logIn(login, "13300000002", "xyz987"));
	}

	@Test
	public void passwordChangeChecksTheOldPasswordAndTheNewOne() throws Exception {
		openMore("13300000002", "abc123");
		click(main, R.id.settings_page_account_manager);
		changePassword("abc124", "xyz987", "xyz987");
		// The old password is checked first; only a correct one lets the new-password checks run.
		assertEquals("原密码输入错误", lastToast());
		changePassword("abc123", "xyz987", "xyz986");
		assertEquals("两次新密码输入不一致", lastToast());
		// "xyz" has 3 characters, below the 4 to 16 range; the same text twice passes the mismatch
		// check and reaches the length check.
		changePassword("abc123", "xyz", "xyz");
		assertEquals("密码格式不正确(密码长度4~~16位)", lastToast());
		// "x2345678901234567" has 17 characters, one over the upper limit.
		changePassword("abc123", "x2345678901234567", "x2345678901234567");
		assertEquals("密码格式不正确(密码长度4~~16位)", lastToast());
		// Every case is refused in the app, so ModifyPswd is never called.
		assertFalse(app.server.calls.contains("ModifyPswd"));
	}

	@Test
	public void logoutStopsPushResetsTheConfigAndShowsTheLoginPage() throws Exception {
		openMore("13300000001", "123456");
		click(main, R.id.settings_page_logout);
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.ok).performClick();
		// A notification pushed after logout must be dropped, since push is stopped.
		push("客厅 移动侦测告警", "告警", "{\"noticeType\":\"A\",\"alarmId\":\"1001\"}");
		assertTrue("push is stopped", notifications().isEmpty());
		assertTrue(AppPrefs.getInstance(main).isLoggedOut());
		assertEquals(null, ServerConfig.username);
		// Logout puts the service URL back to its default and clears the username.
		assertEquals(ServerConfig.defaultServiceUrl(), ServerConfig.serviceUrl);
		final SecondLeverPageActivity splash = startNext(main, SecondLeverPageActivity.class);
		waitUntil("splash finishes", () -> splash.isFinishing());
		main.onActivityResult(MainFrontActivity.REQUEST_SPLASH, shadowOf(splash).getResultCode(),
				shadowOf(splash).getResultIntent());
		assertTrue(main.curPage instanceof PreLoginPage);
		// With no login on record, the pre-login page opens the login page by itself, so no tap is
		// needed.
		SecondLeverPageActivity login = startNext(main, SecondLeverPageActivity.class);
		assertTrue(login.curPage instanceof LoginPage);
		assertEquals("13300000001", text(login, R.id.login_account_edt));
		// The last account stays filled in while the password field is empty.
		assertEquals("", text(login, R.id.login_password_edt));
	}
}
