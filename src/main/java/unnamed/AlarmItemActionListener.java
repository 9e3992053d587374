package unnamed;

import android.view.View;

/**
 * 报警信息项动作监听器，供报警信息列表adapter使用
 */
public interface AlarmItemActionListener {
	/**
	 * 视频缩略图点击事件处理
	 */
	public abstract void onVideoClick(View view);

	/**
	 * 第一张图片点击事件处理
	 */
	public abstract void onImageOneClick(View view);

	/**
	 * 第二张图片点击事件处理
	 */
	public abstract void onImageTwoClick(View view);
}
