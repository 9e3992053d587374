/*
 * Plain holder for a place: coordinates, name, address, phone, city and zoom.
 */
package unnamed;

public final class PlaceInfo {

	public double latitude;
	public double longitude;
	public String name;
	public String address;
	public String phone;
	public String city;

	public int zoom;
}
