/*
 * Attribute resource IDs as int constants, grouped by name prefix: arc_, circle_, donut_,
 * discrollve_, progress_ and a few unprefixed ones. Each is a compile-time constant, so its value
 * is copied into the classes that read it, and a changed value only takes effect where those
 * classes are recompiled.
 */
package unnamed;

/**
 * Names are listed alphabetically but values are not, so check a new value against the values, not
 * against the neighbouring names.
 */
public final class AttrRes
{
    /**
     * All 76 values fill 0x7f010000 to 0x7f01004b with no gap and no repeat; rollType holds the
     * lowest and style the highest.
     */
    public static final int arcProgressStyle = 0x7f010043;
    /**
     * The thirteen arc_ values sit together from 0x7f010034 to 0x7f010040, apart from
     * arcProgressStyle.
     */
    public static final int arc_angle = 0x7f010035;
    public static final int arc_bottom_text = 0x7f01003f;
    public static final int arc_bottom_text_size = 0x7f010040;
    public static final int arc_finished_color = 0x7f010039;
    public static final int arc_max = 0x7f010037;
    public static final int arc_progress = 0x7f010034;
    public static final int arc_stroke_width = 0x7f010036;
    public static final int arc_suffix_text = 0x7f01003c;
    public static final int arc_suffix_text_padding = 0x7f01003e;
    public static final int arc_suffix_text_size = 0x7f01003d;
    public static final int arc_text_color = 0x7f01003b;
    public static final int arc_text_size = 0x7f01003a;
    public static final int arc_unfinished_color = 0x7f010038;
    public static final int barColor = 0x7f010006;
    public static final int barSpinCycleTime = 0x7f01000a;
    public static final int barWidth = 0x7f01000d;
    public static final int circleProgressStyle = 0x7f010041;
    public static final int circleRadius = 0x7f01000b;
    /**
     * The eight circle_ values take 0x7f010021 to 0x7f010028, while circleProgressStyle sits at
     * 0x7f010041 beside the donut and arc style values.
     */
    public static final int circle_finished_color = 0x7f010024;
    public static final int circle_max = 0x7f010022;
    public static final int circle_prefix_text = 0x7f010027;
    public static final int circle_progress = 0x7f010021;
    public static final int circle_suffix_text = 0x7f010028;
    public static final int circle_text_color = 0x7f010026;
    public static final int circle_text_size = 0x7f010025;
    public static final int circle_unfinished_color = 0x7f010023;
    /**
     * The seven discrollve_ values run from 0x7f01000f to 0x7f010015.
     */
    public static final int discrollve_alpha = 0x7f01000f;
    public static final int discrollve_fromBgColor = 0x7f010013;
    public static final int discrollve_scaleX = 0x7f010010;
    public static final int discrollve_scaleY = 0x7f010011;
    public static final int discrollve_threshold = 0x7f010012;
    public static final int discrollve_toBgColor = 0x7f010014;
    public static final int discrollve_translation = 0x7f010015;
    public static final int donutProgressStyle = 0x7f010042;
    /**
     * The eleven donut_ values run from 0x7f010029 to 0x7f010033.
     */
    public static final int donut_background_color = 0x7f010033;
    public static final int donut_finished_color = 0x7f01002c;
    public static final int donut_finished_stroke_width = 0x7f01002d;
    public static final int donut_max = 0x7f01002a;
    public static final int donut_prefix_text = 0x7f010031;
    public static final int donut_progress = 0x7f010029;
    public static final int donut_suffix_text = 0x7f010032;
    public static final int donut_text_color = 0x7f010030;
    public static final int donut_text_size = 0x7f01002f;
    public static final int donut_unfinished_color = 0x7f01002b;
    public static final int donut_unfinished_stroke_width = 0x7f01002e;
    public static final int fillRadius = 0x7f01000c;
    public static final int fromDeg = 0x7f010001;
    public static final int linearProgress = 0x7f01000e;
    /**
     * max and maxs are distinct attributes, 0x7f010017 and 0x7f010049, and progress sits beside
     * max at 0x7f010016.
     */
    public static final int max = 0x7f010017;
    public static final int maxs = 0x7f010049;
    public static final int numberProgressBarStyle = 0x7f010020;
    public static final int pivotX = 0x7f010003;
    public static final int pivotY = 0x7f010004;
    public static final int progress = 0x7f010016;
    public static final int progressIndeterminate = 0x7f010005;
    /**
     * The eight progress_ values run from 0x7f010018 to 0x7f01001f, just before
     * numberProgressBarStyle.
     */
    public static final int progress_reached_bar_height = 0x7f01001a;
    public static final int progress_reached_color = 0x7f010019;
    public static final int progress_text_color = 0x7f01001d;
    public static final int progress_text_offset = 0x7f01001e;
    public static final int progress_text_size = 0x7f01001c;
    public static final int progress_text_visibility = 0x7f01001f;
    public static final int progress_unreached_bar_height = 0x7f01001b;
    public static final int progress_unreached_color = 0x7f010018;
    public static final int rimColor = 0x7f010007;
    public static final int rimWidth = 0x7f010008;
    public static final int rollType = 0x7f010000;
    public static final int roundColor = 0x7f010044;
    public static final int roundProgressColor = 0x7f010045;
    public static final int roundWidth = 0x7f010046;
    public static final int spinSpeed = 0x7f010009;
    public static final int style = 0x7f01004b;
    public static final int textColor = 0x7f010047;
    public static final int textIsDisplayable = 0x7f01004a;
    public static final int textSize = 0x7f010048;
    public static final int toDeg = 0x7f010002;
}
