package unnamed;

/**
 * The reply side of the two page checks every UI action answers (BaseListener); no action reads
 * anything from it.
 */
public class ResponseInfo
{
}
