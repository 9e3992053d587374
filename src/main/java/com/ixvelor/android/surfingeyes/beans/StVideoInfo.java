package com.ixvelor.android.surfingeyes.beans;

/**
 * What the native player (BaseMediaPlay.VideoStart) opens: the file or URL, and how.
 * The player reads the fields by name.
 */
public class StVideoInfo {
	public String filename;
	public int filename_length;
	/** 0 live, 1 a recording. */
	public int streamingType;
	/** 0 a local file, 2 a network stream. */
	public int mode;
	public int yuv2rgb_status;
}
