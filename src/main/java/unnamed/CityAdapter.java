/*
 * List adapter over the ProgramInfo list given to setCities, one row per item showing its
 * programName with every '#' removed. Rows are inflated through the activity's changeTheme lookups
 * and cached in a CityViewHolder stored as the row's tag, so a recycled row skips the view
 * lookups. The letter header view is hidden on every row. toSectionKey maps a name to a one-letter
 * section key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class CityAdapter extends BaseAdapter {
	private Context context;
	private ArrayList cities;

	public CityAdapter(Context ctx) {
		context = ctx;
	}

	// Upper-case first letter of the name, or "#" if it is not a Latin letter.
	private static String toSectionKey(String s) {

		String pinxin;

		if (s == null) {
			pinxin = "#";
		} else if (s.trim().length() == 0) {
			pinxin = "#";
		} else {
			// Only the first character of the trimmed string is tested, so "  beijing" gives "B"
			// and "3D" gives "#".
			char c = s.trim().substring(0, 1).charAt(0);

			String reg = "^[A-Za-z]+$";

			if (Pattern.compile(reg).matcher(c + "").matches()) {
				pinxin = (c + "").toUpperCase();
			} else {
				pinxin = "#";
			}
		}
		return pinxin;
	}

	public final void setCities(ArrayList arraylist) {
		cities = arraylist;
	}

	public final int getCount() {
		return cities != null ? cities.size() : 0;
	}

	public final Object getItem(int position) {
		// A null list gives null; otherwise the element is cast to ProgramInfo, so a list holding
		// other types throws here.
		return cities != null ? (ProgramInfo) cities.get(position) : null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			// Rows come from the themed layout traffic_city_list_item, and the context must be a
			// BaseBusinessActivity for this cast.
			convertView = ((BaseBusinessActivity) context).changeTheme.a(context,
					"traffic_city_list_item");
			holder.alphaView = (TextView) convertView
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("alpha", "id"));
			holder.cityName = (TextView) convertView
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("city_name", "id"));
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		// No null check here, but a null list makes getCount return 0, so getView is not asked for
		// rows.
		ProgramInfo cityItem = (ProgramInfo) cities.get(position);

		holder.alphaView.setVisibility(View.GONE);

		String name = cityItem.programName;
		// A name of "#Shanghai" shows as "Shanghai"; a null programName throws at this call.
		name = name.replace("#", "");

		holder.cityName.setText(name);

		return convertView;
	}
}
