package unnamed;

/**
 * A player activity told of a single tap on its TestSurface.
 */
public interface PlaybackListener {
	void singleTouch();
}
