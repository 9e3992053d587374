package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Description: 对屏幕尺寸相关操作
 */
public final class DisplayUtil {

	// 获取参数
	public static int screenWidth;// 屏幕宽度px值
	public static int screenHeight;// 屏幕高度px值
	public static int screenMinSize;// 屏幕宽高较小值px值
	public static float density;// 屏幕相对密度
	public static float scaledDensity;// 字体相对密度
	public static float xdpi;// 屏幕单位面积像素点x数量
	public static float ydpi;// 屏幕单位面积像素点y数量
	public static int densityDpi; // 屏幕每英寸包含的像素点数量dpi值

	/**
	 * 
	 * @MethodName: initDisplayMetrics
	 * @Description: 初始化参数
	 * @param: context,上下文环境
	 * @return: void，返回值
	 */
	private static void initDisplayMetrics(Context context) {
		// Does nothing on a null context, so all fields keep their previous values (0 before the
		// first successful call).
		if (null != context) {
			DisplayMetrics dm = new DisplayMetrics();
			context = context.getApplicationContext();
			dm = context.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			// The smaller side does not depend on orientation. For example, 1080x1920 and
			// 1920x1080 both give 1080.
			screenMinSize = (screenWidth > screenHeight) ? screenHeight : screenWidth;
			density = dm.density;
			scaledDensity = dm.scaledDensity;
			xdpi = dm.xdpi;
			ydpi = dm.ydpi;
			densityDpi = dm.densityDpi;
		}
	}

	/**
	 * dp 转px
	 * 
	 * @param dip
	 *            dp的大小
	 */
	public static int dipToPx(float dip) {
		// Reads the cached density, not the Resources. Adding 0.5 before the int cast rounds
		// non-negative values: density 2.75 × 5dp = 13.75 becomes 14.
		return (int) (density * dip + 0.5f);
	}

	/**
	 * The name some callers (which named this class ScreenInfo) use for dipToPx.
	 */
	public static int dpToPx(float dip) {
		return dipToPx(dip);
	}

	/**
	 * sp 转 px
	 * 
	 * @param r
	 *            资源
	 * @param sp-scaled pixels两种像素的转换关系是由两种像素的定义决定的，即px是绝对像素，sp是原始像素。（
	 *            这里的"原始像素(scaled pixels)"是由谷歌定义的,
	 *            这与用于将像素转换到直接浮点点数的比例因子(scale factor)有关）。
	 **/
	public static float spToPx(Resources r, float sp) {
		return sp * r.getDisplayMetrics().scaledDensity;
	}

	/**
	 * dp 转 px
	 */
	public static float dipToPx(Resources r, float dip) {

		DisplayMetrics dm = new DisplayMetrics();
		dm = r.getDisplayMetrics();
		// The 0.5 is added but the result stays a float. It only becomes rounded if the caller
		// truncates it: 2dp at density 1.5 gives 3.5.
		return dip * dm.density + (0.5f);
	}

}
