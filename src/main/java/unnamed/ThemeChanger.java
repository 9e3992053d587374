package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * An activity's skin: resources looked up by name, from the skin package chosen in the theme
 * chooser (AppPrefs theme package, an installed com.hzdracom.skin* package) or else from the app
 * itself. Callers also name it ChangeTheme; the several names of each lookup are one lookup.
 */
public class ThemeChanger {

	private final Activity activity;
	private Context themeContext;
	private Resources resources;
	private String packageName;
	private boolean skinned;

	public ThemeChanger(Activity activity) {
		this.activity = activity;
		themeContext = activity;
		resources = activity.getResources();
		packageName = activity.getPackageName();
	}

	/**
	 * Switches to the chosen skin package. A skin that is no longer installed leaves the app's
	 * own look.
	 */
	public void applyTheme() {
		String pkg = AppPrefs.getInstance(activity).getThemePackage();
		if (pkg != null && !pkg.equals(activity.getPackageName())) {
			try {
				themeContext = activity.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
				resources = themeContext.getResources();
				packageName = pkg;
				skinned = true;
			} catch (PackageManager.NameNotFoundException e) {
				LogUtil.log("theme", "skin " + pkg + " not installed");
			}
		}
		if (activity instanceof BaseBusinessActivity) {
			((BaseBusinessActivity) activity).themeResource = resources;
		}
	}

	/**
	 * @return the id of the resource of that name and type ("id", "layout", "drawable",
	 *         "string"...), 0 when there is none
	 */
	public int getResourceId(String name, String type) {
		return resources.getIdentifier(name, type, packageName);
	}

	public int getIdentifier(String name, String type) {
		return getResourceId(name, type);
	}

	public int getResId(String name, String type) {
		return getResourceId(name, type);
	}

	public int a(String name, String type) {
		return getResourceId(name, type);
	}

	public Drawable getDrawable(int id) {
		return resources.getDrawable(id);
	}

	/**
	 * A colour resource as a drawable.
	 */
	public Drawable getColorDrawable(int id) {
		return new ColorDrawable(resources.getColor(id));
	}

	public String getString(int id) {
		return resources.getString(id);
	}

	public String getResString(int id) {
		return getString(id);
	}

	/**
	 * Inflates the layout of that name, without a parent.
	 */
	public View inflate(Context context, String layoutName) {
		LayoutInflater inflater = LayoutInflater.from(skinned ? themeContext : context);
		return inflater.inflate(getResourceId(layoutName, "layout"), null);
	}

	public View inflateView(Context context, String layoutName) {
		return inflate(context, layoutName);
	}

	public View inflateLayout(Context context, String layoutName) {
		return inflate(context, layoutName);
	}

	public View loadLayout(Context context, String layoutName) {
		return inflate(context, layoutName);
	}

	public View getLayout(Context context, String layoutName) {
		return inflate(context, layoutName);
	}

	public View a(Context context, String layoutName) {
		return inflate(context, layoutName);
	}
}
