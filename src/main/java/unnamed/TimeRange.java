/*
 * Holds a start and end time as two mutable Calendar fields.
 */
package unnamed;

import java.util.Calendar;

public final class TimeRange {
	public Calendar startTime;
	public Calendar endTime;
}
