/*
 * Builds a loading dialog with a centered layout whose image runs a frame animation once the
 * window gains focus. Each factory call creates a new dialog and stores it in the shared static
 * instance, which the message setter and the focus handler read. The factories return the dialog
 * without displaying it, so callers still call show() on it.
 */
package com.ixvelor.android.surfingeyes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {

	private Context context = null;
	private static CustomProgressDialog instance = null;

	private CustomProgressDialog(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Applies the CustomProgressDialog style whatever theme value is passed.
	 */
	private CustomProgressDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
	}

	/**
	 * Creates the shared progress dialog with the loading layout, centered on screen.
	 */
	public static CustomProgressDialog show(Context context) {
		// Replaces any earlier shared instance, so setMessage acts on the most recent dialog.
		instance = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		instance.setContentView(R.layout.common_progress);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		return instance;
	}
	
	private static CustomProgressDialog getInstance(String msg){
		return instance;
	}

	/**
	 * The name the pages use for show.
	 */
	public static CustomProgressDialog getInstance(Context context) {
		return show(context);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return show(context);
	}

	/**
	 * Sets the loading message text, if the message view exists.
	 */
	private static CustomProgressDialog setMessage(String msg){
		TextView loadingMsg = (TextView)instance.findViewById(R.id.id_tv_loadingmsg);
		if (null != loadingMsg)
			loadingMsg.setText(msg);
		return instance;
	}   

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(instance != null){
			// Looks up the image in this dialog rather than the shared instance; its background
			// must be an AnimationDrawable or the cast throws.
			ImageView loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
			AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
			animationDrawable.start();
		}

	}

}
