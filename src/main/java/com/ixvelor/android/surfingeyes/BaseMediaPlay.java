/*
 * Activity base class that wraps a native media player through JNI methods for starting, seeking,
 * pausing, playing, stopping and saving video, drawing frames into a Bitmap and switching audio.
 * The player result codes are named as constants. setup_audio builds an AudioTrack for a given
 * sample rate and channel count, retrying with fewer channels until one is accepted. onCreate
 * clears a stored preference flag once after the business setup in the parent class.
 */
package com.ixvelor.android.surfingeyes;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;

import com.ixvelor.android.surfingeyes.beans.StVideoInfo;

import unnamed.LogUtil;
import unnamed.AppPrefs;

public class BaseMediaPlay extends BaseBusinessActivity {
	public int mNativePlayer;
	static {
        // Loads zjxcplayer when the class is first initialised, so the native methods below can
        // bind before any instance calls them.
        try {
		    System.loadLibrary("zjxcplayer");
		} catch (Exception ex) {
		}
    }
	public native int PlayerInit();

	public native int GetVideoStatus();

	public native int VideoSeek(float value);

	public native int VideoStart(StVideoInfo streamSvrInfo);

	public native int VideoPause();

	public native int VideoPlay();

	public native int VideoStop();

	public native int VideoSaveStart(String filename);

	public native int VideoSaveStop();

	public native void drawFrame(Bitmap bitmap);

	/**
	 * Result codes run from 0 to 18 with no gaps. Zero means no error, and every other value names
	 * one failure or state.
	 */
	protected static final int PLAYER_ERR_NONE = 0;
	protected static final int PLAYER_ERR_INIT = 1;
	protected static final int PLAYER_ERR_FILE_OPEN = 2;
	protected static final int PLAYER_ALREADY_EXIST = 3;	
	protected static final int PLAYER_ERR_BUF_EMPTY = 4;
	protected static final int PLAYER_ERR_CODECS = 5;
	protected static final int PLAYER_ERR_NOT_MATCH = 6;
	protected static final int PLAYER_ERR_SET_SCREEN = 7;
	protected static final int PLAYER_ERR_PIC_DISPLAY = 8;
	protected static final int PLAYER_ERR_PLAY = 9;
	protected static final int PLAYER_ERR_PAUSE = 10;
	protected static final int PLAYER_ERR_SAVE = 11;
	protected static final int PLAYER_ERR_SAVING = 12;
	protected static final int PLAYER_ERR_STOPSAVE_NOERROR = 13;
	protected static final int PLAYER_ERR_SAVE_NOERROR = 14;
	protected static final int PLAYER_ERR_FULLSCREEN = 15;
	protected static final int PLAYER_ERR_GETBITMAP = 16;
	protected static final int PLAYER_ERR_AUDIOCREATE = 17;
	protected static final int PLAYER_ERR_UNKOWN = 18;
	public native int audioSwitch(boolean isOpen);
	public native int PlayerDestroy();

	/**
	 * Returns no handler, so any caller of getUIHandler on this class gets null unless a subclass
	 * overrides it.
	 */
	@Override
	public Handler getUIHandler() {
		return null;
	}

	/**
	 * Only writes a log line. The three arguments are ignored.
	 */
	protected void notify_status(int p1, int p2, int p3) {
		LogUtil.d("test", "获取到了");
	}
	
	protected void display(int p1, int p2, float p3, float p4, int p5) {
       
    }
	
	protected void notify_close() {
		LogUtil.d("uvw", "notify_close");
       
    }
	
	/**
	 * Here acodec is passed as the sample rate to getMinBufferSize and to AudioTrack, and the
	 * track uses 16-bit PCM in stream mode on the music stream.
	 */
	public AudioTrack setup_audio(int acodec, int channel_count)
    {
            // 创建失败时逐步降低声道数重试，单声道仍失败则抛出
            for (;;)
            {
                // Each supported count from 1 to 6, and 8, maps to a fixed channel configuration
                // value. Any other count, such as 0 or 7, gets the same value as 2.
                int chanCfg;
                if (channel_count == 1)
                    chanCfg = 4;
                else if (channel_count == 2)
                    chanCfg = 12;
                else if (channel_count == 3)
                    chanCfg = 28;
                else if (channel_count == 4)
                    chanCfg = 204;
                else if (channel_count == 5)
                    chanCfg = 236;
                else if (channel_count == 6)
                    chanCfg = 252;
                else if (channel_count == 8)
                    chanCfg = 1020;
                else
                	chanCfg = 12;
                try
                {
                    
                    // The buffer is the minimum size AudioTrack reports for this rate,
                    // configuration and encoding.
                    int acodecBufSize = AudioTrack.getMinBufferSize(acodec, chanCfg, AudioFormat.ENCODING_PCM_16BIT);
                    return new AudioTrack(AudioManager.STREAM_MUSIC, acodec, chanCfg,  AudioFormat.ENCODING_PCM_16BIT,
                    		acodecBufSize, AudioTrack.MODE_STREAM);
                }

                catch(IllegalArgumentException e)
                {
                    // Steps down on each rejection. Example: 6 fails, retry with 2; if that fails,
                    // retry with 1; if 1 fails too, the exception is thrown. A count of 7 already
                    // used the 2-channel value, so its first retry repeats the same configuration.
                    if (channel_count > 2){
                        channel_count = 2;
                    }

                    else if(channel_count > 1){
                        channel_count = 1;
                    }
                    else{
                    	throw e;
                    }
                }
            }

    }

	@Override
	public void sendCMD(int cmdid, Bundle arg1) {
		
	}

	/**
	 * The parent onCreate runs first, so the actions and theme exist before the flag is checked.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LogUtil.d("test", "jfdskjf");
		// Clearing the flag means this branch runs only until something sets the preference to
		// true again.
		if(AppPrefs.getInstance(this).isPlayerInitNeeded()){
			LogUtil.d("uvw", "执行播放器初始化------------");
			AppPrefs.getInstance(this).setPlayerInitNeeded(false);
		}
	}
}
