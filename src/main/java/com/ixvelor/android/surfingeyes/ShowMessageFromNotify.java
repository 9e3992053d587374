package com.ixvelor.android.surfingeyes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import unnamed.AlarmInfoParam;
import unnamed.NoticeItem;
import unnamed.NoticeResult;
import unnamed.NotifyLoadTask;
import unnamed.NotifyMessageHandler;
import unnamed.RequestDispatcher;
import unnamed.TaskCallback;
import unnamed.ValueHolder;

/**
 * Shows one notice (layout show_message_from_notify_page). From the push list the intent carries
 * the NoticeItem as "noticeinfo"; from a notification it carries "noticeId" and "title", and the
 * notice is loaded (getNoticeInfo) through NotifyLoadTask, whose results come back through the
 * TaskCallback methods and go on as handler messages 3 (loaded) and 4 (failed) to
 * NotifyMessageHandler.
 */
public class ShowMessageFromNotify extends Activity implements TaskCallback, View.OnClickListener {

	/** the loaded notice's text */
	public ValueHolder content;
	private RequestDispatcher dispatcher;
	private TextView titleText;
	private TextView noticeText;
	private TextView backText;
	public Handler handler = new Handler(new NotifyMessageHandler(this));

	public static RequestDispatcher getDispatcher(ShowMessageFromNotify activity) {
		return activity.dispatcher;
	}

	/** the view the notice's text is shown in */
	public static TextView getTitleText(ShowMessageFromNotify activity) {
		return activity.noticeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_message_from_notify_page);
		dispatcher = RequestDispatcher.getInstance(false);
		titleText = (TextView) findViewById(R.id.common_title_center_txt);
		noticeText = (TextView) findViewById(R.id.notice_content);
		backText = (TextView) findViewById(R.id.common_title_left_txt);
		backText.setOnClickListener(this);
		findViewById(R.id.common_title_right_txt).setVisibility(View.GONE);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null)
			return;
		NoticeItem notice = (NoticeItem) bundle.getSerializable("noticeinfo");
		if (notice != null) {
			titleText.setText(notice.noticeTitle);
			noticeText.setText(notice.noticeContent);
		} else if (bundle.getString("noticeId") != null) {
			titleText.setText(bundle.getString("title"));
			AlarmInfoParam param = new AlarmInfoParam();
			param.alarmId = bundle.getString("noticeId");
			new Thread(new NotifyLoadTask(this, param)).start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backText)
			onBackPressed();
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onFail(int code, String message) {
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onResult(Object result) {
		if (result instanceof NoticeResult) {
			content = new ValueHolder();
			content.text = ((NoticeResult) result).noticeContent;
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onProgress(Object data, int progress) {
	}
}
