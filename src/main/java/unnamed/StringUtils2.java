package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述: Strings
 *
 */
public final class StringUtils2
{

    private static boolean isBlank(String str)
    {
        // A string of only whitespace counts as blank.
        return ((str == null) || ("".equalsIgnoreCase(str.trim()))) ? true : false;
    }

    private static boolean isNumeric(String str)
    {
        // An empty string counts as numeric and a null one throws. Character.isDigit also accepts
        // non-ASCII digits.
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
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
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

}
