/*
 * Holds the single resource ID for the settings item name.
 */
package unnamed;

public final class ItemNameRes {
	
    public static final int settings_item_name = 0x7f070000;
}
