package unnamed;

/**
 * Numeric Wheel adapter.
 */
public final class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default min value
     **/
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * The default max value
     **/
    public static final int DEFAULT_MAX_VALUE = 9;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 0..9 gives 10 items. If maxValue is below minValue, the count is
        // zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {

        String item = null;
        // Any index outside 0..count-1 gives null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            item = format != null ? String.format(format, value) : Integer.toString(value);
        }

        return item;
    }

    @Override
    public int getMaximumLength() {

        // Width of the larger magnitude, plus 1 for the minus sign if minValue is negative. For
        // example, -15..9 gives "15" = 2, plus 1 = 3. The format string is not taken into account.
        int maxLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)))
                .length();

        if (minValue < 0) {
            maxLen++;
        }

        return maxLen;
    }


}
