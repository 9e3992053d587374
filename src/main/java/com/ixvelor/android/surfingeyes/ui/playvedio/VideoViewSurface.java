/*
 * Draws one video bitmap per drawFrame call onto a SurfaceView, scaling the whole frame into
 * destRect. The source and destination rectangles are set on the first draw after needRestore is
 * true, from the frame size, the canvas width and the orient code, then reused for later frames.
 * setNeedRestore(true) makes the next draw recompute them, and setPlayerSize replaces destRect
 * directly. The paused and fullScreen flags are kept as state, with surfaceDestroyed setting
 * paused.
 */
package com.ixvelor.android.surfingeyes.ui.playvedio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.math.BigDecimal;

import unnamed.DisplayUtil;
import unnamed.LogUtil;

public class VideoViewSurface extends SurfaceView implements
        SurfaceHolder.Callback {
    private SurfaceHolder holder = getHolder();// SurfaceHolder

    private boolean paused = false;// 播放暂停
    private boolean fullScreen = false;// 全屏
    private Paint paint = new Paint();
    private Rect destRect = new Rect();// 画布区域
    private Rect srcRect = new Rect();// 画幅
    private boolean sizeFixed = false;// 缩放
    /**
     * True makes the next drawFrame recompute srcRect and destRect; drawFrame clears it.
     */
    private boolean needRestore = true;// 是否需要复位
    public VideoViewSurface(Context context) {
        super(context);
        holder.addCallback(this);
        setFocusable(true);
    }

    public VideoViewSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder.addCallback(this);
        setFocusable(true);
    }

    public VideoViewSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder.addCallback(this);
        setFocusable(true);
    }


    /**
     * 浮点数保留两位小数
     */
    private static float divideRounded(float a, float b) {
        // Returns b divided by a, rounded half up to two decimals: divideRounded(3, 1) gives 0.33.
        BigDecimal bg = new BigDecimal(b / a);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 缩放
     */
    public static float fitScale(int width, int height, int imgWidth,
                                 int imgHeight) {
        float scale;
        // Picks the smaller of the two ratios so the image fits inside width by height in both
        // directions: a 1280x720 image in 1080x1920 gives 1080 / 1280 = 0.84375.
        if ((float) width / imgWidth < (float) height / imgHeight) {
            scale = (float) width / imgWidth;
        } else {
            scale = (float) height / imgHeight;
        }
        return scale;
    }

    /**
     * 判断是否暂停
     */
    private boolean isPaused() {
        return paused;
    }

    /**
     * 释放
     */
    public final void release() {
        if (holder != null) {
            holder.removeCallback(this);
            holder = null;
        }
    }

    /**
     * 填充帧数据到surface，实现视频展示(这里只显示一帧)
     *
     * @param frame  Bitmap
     * @param width  当前宽
     * @param height 当前高
     * @param orient 显示模式
     */
    public final void drawFrame(Bitmap frame, int width, int height, int orient) {
        // Nothing is drawn without a frame or once release has cleared holder.
        if (frame == null || holder == null) {
            return;
        }

        // 不直接操作surface,把surface看做一个画布，只要锁定它就可以了，SurfaceHolder会返回它的一个Canvas对象
        Canvas canvas = holder.lockCanvas(new Rect(destRect));
        if (canvas != null) {
            // 初始化设置画布区域和画幅
            if (needRestore) {
                LogUtil.log("zzh", "isfirst  " + needRestore);
                srcRect.left = 0;
                srcRect.top = 0;
                srcRect.right = frame.getWidth();
                srcRect.bottom = frame.getHeight();
                destRect.left = 0;
                destRect.top = 0;
                destRect.right = canvas.getWidth();

                // 比例缩放
                int scale_height = canvas.getWidth() * srcRect.height() / srcRect.width();
                switch (orient) {
                    case 0: destRect.bottom = scale_height;break;// 原始  高/宽 *画布大小
                    case 1: destRect.bottom = destRect.right * 3 / 4;break;//  4-3
                    case 2: destRect.bottom = destRect.right * 9 / 16;break; //16-9
                    case 3:  // 全屏 横屏
                        destRect.bottom = DisplayUtil.screenWidth;
                        destRect.right = DisplayUtil.screenHeight;
                        break;
                    default:  destRect.bottom = scale_height;break;
                }
                // Later frames reuse these rectangles even if the frame size changes, until
                // setNeedRestore(true).
                needRestore = false;
            }
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            canvas.drawColor(0xff000000);
            // 去锯齿
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(frame, srcRect, destRect, paint);
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void setIsFull(boolean flag) {
        fullScreen = flag;
    }

    public void setIsPause(boolean isPause) {
        paused = isPause;
    }

    @Override
    public void setKeepScreenOn(boolean o) {
        if (holder != null) {
            holder.setKeepScreenOn(o);
        }
    }

    public void setNeedRestore(boolean b) {
        needRestore = b;
    }

    /**
     * 设置播放器高宽
     */
    public void setPlayerSize(int width, int height, int viewWidth,
                              int viewHeight) {
        // The new rect is used as the lock area and destination from the next drawFrame, unless a
        // pending restore overwrites it.
        destRect = new Rect(0, 0, width, height);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Marks playback paused when the surface goes away.
        paused = true;
    }
}
