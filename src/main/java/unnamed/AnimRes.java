/*
 * Animation resource IDs as int constants, one per animation name. Each is a compile-time
 * constant, so Java copies its value into the classes that use it, and those classes must be
 * recompiled if a value changes.
 */
package unnamed;

/** 动画资源 */
public final class AnimRes 
{
    /**
     * Values run from 0x7f040000 to 0x7f040012 without gaps, in the same order as the names.
     */
    public static final int activity_push_right_in = 0x7f040000;
    public static final int activity_push_right_out = 0x7f040001;
    public static final int menu_disapp = 0x7f040002;
    public static final int menu_display = 0x7f040003;
    public static final int progress_pund = 0x7f040004;
    public static final int push_bottom_in = 0x7f040005;
    public static final int push_bottom_out = 0x7f040006;
    public static final int push_left_in = 0x7f040007;
    public static final int push_left_out = 0x7f040008;
    public static final int push_right_in = 0x7f040009;
    public static final int push_right_out = 0x7f04000a;
    public static final int safe_check = 0x7f04000b;
    public static final int star_fall = 0x7f04000c;
    public static final int sun_rise = 0x7f04000d;
    public static final int title_disapp = 0x7f04000e;
    public static final int title_display = 0x7f04000f;
    public static final int voice_on_anim = 0x7f040010;
    public static final int yun_disapp = 0x7f040011;
    public static final int yun_display = 0x7f040012;
}
