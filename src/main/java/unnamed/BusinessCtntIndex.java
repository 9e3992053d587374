/*
 * Name of the composite index that BusinessCtntTable.createIndex builds.
 */
package unnamed;

import android.provider.BaseColumns;

public final class BusinessCtntIndex implements BaseColumns {
	public static final String INDEX_NAME = "business_ctnt_account_ctnt_index_index";
}
