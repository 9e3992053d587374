/*
 * Name of the index on line_name that LinePlanTable.createIndex builds.
 */
package unnamed;

import android.provider.BaseColumns;

public final class LinePlanIndex implements BaseColumns {
	public static final String INDEX_NAME = "line_plan_line_name_index";
}
