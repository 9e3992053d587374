/*
 * Groups of integer constants with no behaviour: ten int arrays, each paired with index constants
 * whose names start with that array's name. In every group the indexes run from 0 to the array's
 * length minus one, so each name picks one entry. For example, ArcProgress[ArcProgress_arc_max] is
 * ArcProgress[3], the fourth value, 2130772023. Within each array the values are consecutive and
 * ascending, and no value appears in two arrays.
 */
package unnamed;

/**
 * Only static constants, nothing computed at run time, so a change to an array's length must be
 * matched by its index constants.
 */
public final class Styleable {
	/**
	 * Thirteen entries, addressed by the ArcProgress_ indexes 0 through 12.
	 */
	public static final int[] ArcProgress = { 2130772020, 2130772021,
			2130772022, 2130772023, 2130772024, 2130772025, 2130772026,
			2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
			2130772032 };
	/**
	 * Three entries, matched by the three CP_Themes_ style indexes 0 to 2.
	 */
	public static final int[] CP_Themes = { 2130772033, 2130772034, 2130772035 };
	/**
	 * Eight entries; for example, CircleProgress_circle_text_color is 5 and picks 2130772006.
	 */
	public static final int[] CircleProgress = { 2130772001, 2130772002,
			2130772003, 2130772004, 2130772005, 2130772006, 2130772007,
			2130772008 };
	/**
	 * Seven entries, addressed by indexes 0 to 6.
	 */
	public static final int[] DiscrollView_LayoutParams = { 2130771983,
			2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
			2130771989 };
	/**
	 * Eleven entries; the last index, DonutProgress_donut_background_color at 10, picks
	 * 2130772019.
	 */
	public static final int[] DonutProgress = { 2130772009, 2130772010,
			2130772011, 2130772012, 2130772013, 2130772014, 2130772015,
			2130772016, 2130772017, 2130772018, 2130772019 };
	/**
	 * Ten entries, addressed by indexes 0 to 9.
	 */
	public static final int[] NumberProgressBar = { 2130771990, 2130771991,
			2130771992, 2130771993, 2130771994, 2130771995, 2130771996,
			2130771997, 2130771998, 2130771999 };
	/**
	 * Ten entries; for example, ProgressWheel_barWidth is 8 and picks 2130771981.
	 */
	public static final int[] ProgressWheel = { 2130771973, 2130771974,
			2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
			2130771980, 2130771981, 2130771982 };
	/**
	 * Five entries, addressed by indexes 0 to 4.
	 */
	public static final int[] Rotate3dAnimation = { 2130771968, 2130771969,
			2130771970, 2130771971, 2130771972 };
	/**
	 * Eight entries, addressed by indexes 0 to 7.
	 */
	public static final int[] RoundProgressBar = { 2130772036, 2130772037,
			2130772038, 2130772039, 2130772040, 2130772041, 2130772042,
			2130772043 };
	/**
	 * A single entry, so its only index is 0.
	 */
	public static final int[] Themes = { 2130772000 };
	/**
	 * Positions in ArcProgress, in array order. arc_bottom_text_size at 12 is the last valid
	 * position.
	 */
	public static final int ArcProgress_arc_progress = 0;
	public static final int ArcProgress_arc_angle = 1;
	public static final int ArcProgress_arc_stroke_width = 2;
	public static final int ArcProgress_arc_max = 3;
	public static final int ArcProgress_arc_unfinished_color = 4;
	public static final int ArcProgress_arc_finished_color = 5;
	public static final int ArcProgress_arc_text_size = 6;
	public static final int ArcProgress_arc_text_color = 7;
	public static final int ArcProgress_arc_suffix_text = 8;
	public static final int ArcProgress_arc_suffix_text_size = 9;
	public static final int ArcProgress_arc_suffix_text_padding = 10;
	public static final int ArcProgress_arc_bottom_text = 11;
	public static final int ArcProgress_arc_bottom_text_size = 12;
	/**
	 * Positions in CP_Themes, where 2 is the last valid one.
	 */
	public static final int CP_Themes_circleProgressStyle = 0;
	public static final int CP_Themes_donutProgressStyle = 1;
	public static final int CP_Themes_arcProgressStyle = 2;
	public static final int CircleProgress_circle_progress = 0;
	public static final int CircleProgress_circle_max = 1;
	public static final int CircleProgress_circle_unfinished_color = 2;
	public static final int CircleProgress_circle_finished_color = 3;
	public static final int CircleProgress_circle_text_size = 4;
	public static final int CircleProgress_circle_text_color = 5;
	public static final int CircleProgress_circle_prefix_text = 6;
	public static final int CircleProgress_circle_suffix_text = 7;
	/**
	 * Positions in DiscrollView_LayoutParams; translation at 6 is the last.
	 */
	public static final int DiscrollView_LayoutParams_discrollve_alpha = 0;
	public static final int DiscrollView_LayoutParams_discrollve_scaleX = 1;
	public static final int DiscrollView_LayoutParams_discrollve_scaleY = 2;
	public static final int DiscrollView_LayoutParams_discrollve_threshold = 3;
	public static final int DiscrollView_LayoutParams_discrollve_fromBgColor = 4;
	public static final int DiscrollView_LayoutParams_discrollve_toBgColor = 5;
	public static final int DiscrollView_LayoutParams_discrollve_translation = 6;
	public static final int DonutProgress_donut_progress = 0;
	public static final int DonutProgress_donut_max = 1;
	public static final int DonutProgress_donut_unfinished_color = 2;
	public static final int DonutProgress_donut_finished_color = 3;
	public static final int DonutProgress_donut_finished_stroke_width = 4;
	public static final int DonutProgress_donut_unfinished_stroke_width = 5;
	public static final int DonutProgress_donut_text_size = 6;
	public static final int DonutProgress_donut_text_color = 7;
	public static final int DonutProgress_donut_prefix_text = 8;
	public static final int DonutProgress_donut_suffix_text = 9;
	public static final int DonutProgress_donut_background_color = 10;
	/**
	 * Positions in NumberProgressBar; 9 is the highest.
	 */
	public static final int NumberProgressBar_progress = 0;
	public static final int NumberProgressBar_max = 1;
	public static final int NumberProgressBar_progress_unreached_color = 2;
	public static final int NumberProgressBar_progress_reached_color = 3;
	public static final int NumberProgressBar_progress_reached_bar_height = 4;
	public static final int NumberProgressBar_progress_unreached_bar_height = 5;
	public static final int NumberProgressBar_progress_text_size = 6;
	public static final int NumberProgressBar_progress_text_color = 7;
	public static final int NumberProgressBar_progress_text_offset = 8;
	public static final int NumberProgressBar_progress_text_visibility = 9;
	public static final int ProgressWheel_progressIndeterminate = 0;
	public static final int ProgressWheel_barColor = 1;
	public static final int ProgressWheel_rimColor = 2;
	public static final int ProgressWheel_rimWidth = 3;
	public static final int ProgressWheel_spinSpeed = 4;
	public static final int ProgressWheel_barSpinCycleTime = 5;
	public static final int ProgressWheel_circleRadius = 6;
	public static final int ProgressWheel_fillRadius = 7;
	public static final int ProgressWheel_barWidth = 8;
	public static final int ProgressWheel_linearProgress = 9;
	/**
	 * Positions in Rotate3dAnimation; pivotY at 4 is the last.
	 */
	public static final int Rotate3dAnimation_rollType = 0;
	public static final int Rotate3dAnimation_fromDeg = 1;
	public static final int Rotate3dAnimation_toDeg = 2;
	public static final int Rotate3dAnimation_pivotX = 3;
	public static final int Rotate3dAnimation_pivotY = 4;
	/**
	 * Positions in RoundProgressBar; style at 7 is the last.
	 */
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_textColor = 3;
	public static final int RoundProgressBar_textSize = 4;
	public static final int RoundProgressBar_maxs = 5;
	public static final int RoundProgressBar_textIsDisplayable = 6;
	public static final int RoundProgressBar_style = 7;
	public static final int Themes_numberProgressBarStyle = 0;
}
