/*
 * Static string checks: blank and empty tests, digit and mobile-number validation, trimming,
 * current-time formatting and an external-storage mount check. isBlank underlies isNotBlank,
 * hasText, trim, normalize and emptyToNull, so changing it changes them all.
 */
package unnamed;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述: Strings
 *
 */
public final class StringUtils
{

    private static boolean isBlank(String str)
    {
        // trim() drops every char up to the space code, so "  \t" is blank even though isEmpty
        // finds it non-empty.
        return ((str == null) || ("".equalsIgnoreCase(str.trim()))) ? true : false;
    }

    public static boolean isNumeric(String str)
    {
        // Scans from the last character back. An empty string skips the loop and counts as
        // numeric, and null throws NullPointerException. For example, "12a" fails at once on 'a'.
        int i = str.length();
        while (--i >= 0)
        {
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    private static String formatNow(String format)
    {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    private static String emptyToNull(String str)
    {
        return isBlank(str) ? null : str;
    }

    private static String trimToEmpty(String str)
    {
        return isBlank(str) ? "" : str.trim();
    }

    public static boolean isNotBlank(String str)
    {
        return !isBlank(str);
    }

    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str)
    {
        return !isEmpty(str);
    }

    /**
     * True when the string holds something other than whitespace.
     */
    public static boolean hasText(String str)
    {
        return isNotBlank(str);
    }

    public static String trim(String str)
    {
        return trimToEmpty(str);
    }

    public static String normalize(String str)
    {
        return trimToEmpty(str);
    }

    /**
     * An 11-digit mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNumber(String str)
    {
        // matches() needs the whole string to fit, so "13800138000" passes and a 12-digit string
        // fails.
        return str != null && str.matches("1[3-9][0-9]{9}");
    }

    public static boolean isPhoneNumber(String str)
    {
        return isMobileNumber(str);
    }

    public static boolean isSdCardAvailable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
