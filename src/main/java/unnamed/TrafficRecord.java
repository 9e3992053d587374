/*
 * Holds an mpid with its title, address and two long byte counters.
 */
package unnamed;

public final class TrafficRecord {

	public String mpid;
	public String title;
	public String address;
	public long bytesTotal;
	public long bytesLast;

}
