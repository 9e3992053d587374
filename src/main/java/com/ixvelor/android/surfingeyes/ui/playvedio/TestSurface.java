/*
 * Shows video frames on a SurfaceView and lets the user drag, pinch-zoom and double-tap inside the
 * picture. setBitmap takes each frame and prepares frameBitmap and the image size for the chosen
 * mode. When the mode or size changes it recenters through resetView, which calls updateRects to
 * compute videoRect (where on the surface to draw) and srcRect (which part of the image to show).
 * onTouch turns gestures into handleDrag or zoomAt, which move centerX/centerY or change zoom,
 * keep srcRect inside the image with clampSrcRect and redraw with drawFrame. updateRects needs
 * surfaceWidth and surfaceHeight, which only surfaceChanged sets. Shared state is guarded by a
 * lock on TestSurface.class, so every instance shares one lock.
 */
package com.ixvelor.android.surfingeyes.ui.playvedio;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import unnamed.ClickHandler;
import unnamed.DisplayUtil;
import unnamed.LogUtil;
import unnamed.PlaybackListener;

public class TestSurface extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Built with this view; onTouch posts a delayed message to it after a short tap.
     */
    Handler handler = new ClickHandler(this);
    // 放大倍数
    private float zoom = INITIAL_ZOOM;
    // 画幅
    private Rect srcRect = new Rect();
    /**
     * Surface size in pixels, set only by surfaceChanged; updateRects uses it to fit and center
     * videoRect.
     */
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Destination rectangle on the surface that srcRect is drawn into.
     */
    private Rect videoRect = new Rect();
    // 视图中心坐标
    private int centerX;
    /**
     * Measured in image pixels, not view pixels; drags and clamping move it, and resetView puts it
     * at the image center.
     */
    private int centerY;

    /**
     * Last finger position, replaced on each drag step so handleDrag works with per-event deltas.
     */
    private PointF lastTouchPoint = new PointF();
    /**
     * Finger spread at the previous pinch step; zoomAt divides the new spread by it to get the
     * zoom factor.
     */
    private float lastPinchDistance = 0;
    /**
     * Size of the last bitmap passed to setBitmap; -1 makes the first call take the full setup
     * path.
     */
    int bitmapWidth = -1;
    int bitmapHeight = -1;
    /**
     * Size of the image that srcRect addresses: the bitmap's own size, or the scaled size in the
     * 4:3 and 16:9 modes.
     */
    int imageWidth;
    int imageHeight;
    private SurfaceHolder holder = getHolder();
    /**
     * Canvas held between lockCanvas and unlockCanvasAndPost; drawFrame sets it back to null after
     * posting.
     */
    Canvas canvas;
    private Paint paint = new Paint();
    private Bitmap frameBitmap;
    /**
     * Display mode from setBitmap, one of the MODE_ constants or 4; -1 until the first frame, so
     * the first call always counts as a change.
     */
    private int mode = -1;
    /**
     * Gesture state in onTouch, reusing the mode constants: MODE_4_3 while one finger drags,
     * MODE_16_9 while pinching, MODE_FULL right after a double tap, MODE_ORIGINAL when idle.
     */
    private int touchMode = MODE_ORIGINAL;
    private PlaybackListener touchCallback;
    /**
     * Where the last finger went down; on up, little movement from here counts as a tap.
     */
    float lastDownX = -1;
    float lastDownY = -1;
    /**
     * Time of the last up that was not part of a double tap, or -1 after a double tap so a third
     * tap starts over.
     */
    long lastClickTime = -1;
    public boolean clickPending = true;

    public TestSurface(Context context) {
        super(context);
        // Registering both callbacks lets surface size changes and touches reach this view.
        holder.addCallback(this);
        setOnTouchListener(this);
        setFocusable(true);
    }

    public TestSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder.addCallback(this);
        setOnTouchListener(this);
        setFocusable(true);
    }

    public TestSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        holder.addCallback(this);
        setOnTouchListener(this);
        setFocusable(true);
    }

    /**
     * 销毁
     */
    public final void release() {
        if (holder != null) {
            // Unregisters the surface callbacks; the holder field is left null afterwards.
            holder.removeCallback(this);
            holder = null;
        }
    }

    /**
     * MOVE事件处理：拖动
     */
    private void handleDrag(MotionEvent event) {
        // Finger deltas are divided by zoom to turn view pixels into image pixels and subtracted
        // so the picture follows the finger: a 100 px drag to the right at zoom 2 moves centerX 50
        // px left. The compound assignment truncates the result to int.
        synchronized (TestSurface.class) {
            PointF curTouch = new PointF();
            curTouch.set(event.getX(), event.getY());
            int dx = (int) curTouch.x - (int) lastTouchPoint.x;
            int dy = (int) curTouch.y - (int) lastTouchPoint.y;
            lastTouchPoint = curTouch;
            centerX -= dx / zoom;
            centerY -= dy / zoom;
            // Clamping before drawing keeps the window inside the image even when a drag pushes
            // past an edge.
            clampSrcRect();
            drawFrame(false);
        }
    }

    /**
     * MOVE 和双击事件处理：缩放
     */
    private void zoomAt(MotionEvent event, float dzoom) {
        // A dzoom of -1 means a pinch step: the factor is the new spread over the last one, so
        // fingers going from 200 to 300 px apart multiply zoom by 1.5. Any other value is a fixed
        // multiplier, as the double tap uses.
        synchronized (TestSurface.class) {
            float currPinchDistance = getPinchDistance(event);
            if (dzoom == -1) {
                dzoom = currPinchDistance / lastPinchDistance;
            }
            // Stored even for a fixed factor so the next pinch step compares against a fresh
            // spread.
            lastPinchDistance = currPinchDistance;
            zoom *= dzoom;
            // Kept within MIN_ZOOM and maxZoom; for example 3 times 2 with maxZoom 4 gives 4.
            zoom = Math.max(MIN_ZOOM, Math.min(zoom, maxZoom));
            // srcRect size depends on zoom, so the rects are rebuilt before the new window is
            // clamped to the image.
            updateRects();
            clampSrcRect();
            drawFrame(false);
        }
    }

    /**
     * 计算出最新的两个手指之间的距离
     */
    private float getPinchDistance(MotionEvent event) {
        // Euclidean distance between pointer 0 and pointer 1. If the event has no second pointer,
        // getX(1) throws IllegalArgumentException and the result stays 0.
        float x, y;
        float currPinchDistance = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            currPinchDistance = (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            LogUtil.log("zzh2", "mMax" + maxZoom);
        }
        return currPinchDistance;
    }

    /**
     * 重置初始状态
     */
    private void resetView() {
        // Back to zoom 1 centered on the image; only the rects are recomputed, and callers draw
        // afterwards when needed.
        zoom = INITIAL_ZOOM;
        centerX = imageWidth / 2;
        centerY = imageHeight / 2;
        updateRects();
    }

    /**
     * 绘制bitmap
     */
    private void drawFrame(boolean bCreateBitmap) {
        synchronized (TestSurface.class) {
            // 防止多次绘图
            if (canvas != null) {
                // A canvas still held from an earlier call is posted first, so only one lock is
                // outstanding.
                holder.unlockCanvasAndPost(canvas);
                LogUtil.log("zzh", "unlockCanvasAndPost");
            }
            // 锁定canvas绘图
            canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not available, and then nothing is
            // drawn.
            if (canvas != null) {
                if (frameBitmap != null) {
                    paint.setAntiAlias(true);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    // 先填充画布为黑色
                    canvas.drawColor(0xff000000);
                    // bitmap 画幅及位图大小，变比决定
                    // 开启位图过滤
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                            Paint.FILTER_BITMAP_FLAG));
                    canvas.drawBitmap(frameBitmap, srcRect, videoRect, paint);
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                        canvas = null;
                    }
                }
            }
        }
    }

    /**
     * 使 srcRect 矩形不要超出 frame bitmap 的范围
     */
    private void clampSrcRect() {
        // Keeps the window size and shifts it to lie inside the image, moving centerX to match.
        // With imageWidth 1280 and a 640 wide window, centerX 100 gives left 0, right 640 and
        // centerX 320; centerX 1200 gives left 640, right 1280 and centerX 960.
        int width = srcRect.right - srcRect.left;
        int height = srcRect.bottom - srcRect.top;

        if (centerX - width / 2 < 0) {
            centerX = width / 2;
            srcRect.left = 0;
            srcRect.right = width;
        } else if (centerX + width / 2 >= imageWidth) {
            centerX = imageWidth - width / 2;
            srcRect.right = imageWidth;
            srcRect.left = srcRect.right - width;
        } else {
            srcRect.left = centerX - width / 2;
            srcRect.right = width + srcRect.left;
        }

        // Same rule on the vertical axis, using height and imageHeight.
        if (centerY - height / 2 < 0) {
            centerY = height / 2;
            srcRect.top = 0;
            srcRect.bottom = height;
        } else if (centerY + height / 2 >= imageHeight) {
            centerY = imageHeight - height / 2;
            srcRect.bottom = imageHeight;
            srcRect.top = srcRect.bottom - height;
        } else {
            srcRect.top = centerY - height / 2;
            srcRect.bottom = height + srcRect.top;
        }
    }

    /**
     * 更新 videoRect 和 srcRect 矩形
     */
    private void updateRects() {
        // video画幅比例
        float da = (float) imageWidth / (float) imageHeight;

        // surface 比例
        float db = (float) surfaceWidth / (float) surfaceHeight;

        // The video box takes the full surface height when the image aspect da is narrower than
        // the surface aspect db, else the full width. Example: a 1280x720 image on a 1920x1080
        // surface gives w 1920 and h 1080.
        int w, h;

        // 根据画幅及布局大小决定视频大小
        if (da < db) {
            h = surfaceHeight;
            w = (int) (h * da);
        } else {
            w = surfaceWidth;
            h = (int) (w / da);
        }

        // 根据当前缩放值缩放视图大小
        if (zoom > 1.0F) {
            // Zooming grows the box but never past the surface; a zoom of 1 or less is set to
            // exactly 1.
            w = Math.min(surfaceWidth, (int) (w * zoom));
            h = Math.min(surfaceHeight, (int) (h * zoom));
        } else {
            zoom = 1.0f;
        }

        // 居中视频
        if (mode == 4
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 全屏状态 竖屏
            videoRect.left = 0;
            // Mode 4 in portrait uses a fixed band from 50 dp to 350 dp down, spanning the screen
            // width. MODE_FULL keeps the videoRect that setBitmap gave it.
            videoRect.top = DisplayUtil.dipToPx(50f);
            videoRect.right = DisplayUtil.screenWidth;
            videoRect.bottom = DisplayUtil.dipToPx(350f);
        } else if (mode != MODE_FULL) {
            // Every other mode centers the w by h box on the surface.
            videoRect.left = (surfaceWidth - w) / 2;
            videoRect.top = (surfaceHeight - h) / 2;
            videoRect.right = videoRect.left + w;
            videoRect.bottom = videoRect.top + h;
        }

        LogUtil.log("zzh2", "  mSurfaceWidth:" + surfaceWidth + " mSurfaceHeight:" + surfaceHeight);
        LogUtil.log("zzh2", "              w:" + w + "              h:" + h);
        LogUtil.log("zzh2", "mVideoRect.left:" + videoRect.left + " mVideoRect.top:" + videoRect.top);
        LogUtil.log("zzh2", "mVideoRect.right:" + videoRect.right + " mVideoRect.bottom:" + videoRect.bottom);

        // The source window takes the aspect ra of the video box so drawing does not stretch, and
        // covers 1/zoom of the image along the limiting side. Continuing the example at zoom 2: ra
        // equals da, so w2 is 1280 / 2 = 640 and h2 is about 360, a 640x360 window around the
        // center.
        float ra = (float) w / (float) h;
        // 根据缩放值及当前视图大小决定是否缩放画幅大小
        int w2, h2;
        if (ra > da) {
            h2 = (int) (imageHeight / zoom);
            w2 = (int) (h2 * ra);
        } else {
            w2 = (int) (imageWidth / zoom);
            h2 = (int) (w2 / ra);
        }
        // Centered on centerX/centerY without bounds checks; callers run clampSrcRect when the
        // window must stay inside the image.
        srcRect.left = centerX - w2 / 2;
        srcRect.top = centerY - h2 / 2;
        srcRect.right = srcRect.left + w2;
        srcRect.bottom = srcRect.top + h2;

        LogUtil.log("zzh2", " mCenterX:" + centerX + " mCenterY:" + centerY);
        LogUtil.log("zzh2", "       w2:" + w2 + "       h2:" + h2);
        LogUtil.log("zzh2", "mSrc.left:" + srcRect.left + " mSrc.top:" + srcRect.top);
        LogUtil.log("zzh2", "mSrc.right:" + srcRect.right + " mSrc.bottom:" + srcRect.bottom);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a frame there is nothing to move, so events are consumed with no effect.
        if (frameBitmap == null) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.log("zzh", "ACTION_DOWN");
                // One finger down starts a drag; the point serves both for per-move deltas and for
                // tap detection.
                lastTouchPoint.set(event.getX(), event.getY());// 拖动时保留上一次点
                lastDownX = event.getX();
                lastDownY = event.getY();
                touchMode = MODE_4_3;
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.log("zzh", "x " + Math.abs(lastDownX - event.getX()) + "  y " + Math.abs(lastDownY - event.getY()));
                long now = System.currentTimeMillis();
                // Two ups within 300 ms make a double tap. Below zoom 2 it multiplies by 2. Below
                // 4 it multiplies by 4, clamped to maxZoom, so 2.5 becomes 4. At maxZoom, or at 4
                // and above, it resets the view.
                if (now - lastClickTime < 300) {
                    // clickPending is public, false after a double tap and true after each first
                    // up; lastClickTime -1 keeps a third tap from pairing with this one.
                    clickPending = false;
                    lastClickTime = -1;
                    LogUtil.log("zzh", "ACTION_DOUBLE_DOWN");
                    if(zoom>=maxZoom) {
                        resetView();
                    }else if(zoom<2f) {
                        zoomAt(event, 2f);
                    }else if(zoom<4f) {
                        zoomAt(event, 4f);
                    }else {
                        resetView();
                    }
                    touchMode = MODE_FULL;
                } else {
                    // A first up records its time so the next up within 300 ms pairs with it. A
                    // single tap is only reported, 500 ms later, if the finger moved under 10 px
                    // across and under 20 px down.
                    clickPending = true ;
                    lastClickTime = now;
                    if (Math.abs(lastDownX - event.getX()) < 10
                            && Math.abs(lastDownY - event.getY()) < 20) {
                        LogUtil.log("zzh", "ACTION_UP");
                        // 延迟发送单击消息
                        handler.sendEmptyMessageDelayed(10086, 500);
                    }
                }
                // 抬起后同样复位触摸模式
                LogUtil.log("zzh", "ACTION_POINTER_UP");
                // Any up ends the gesture, including the MODE_FULL set just above.
                touchMode = MODE_ORIGINAL;
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtil.log("zzh", "ACTION_MOVE");
                // Moves drag while touchMode is still MODE_4_3; after a second finger set
                // MODE_16_9, moves with more than one pointer become zoom steps.
                if (touchMode == MODE_4_3) {
                    handleDrag(event);
                } else if (event.getPointerCount() != 1) {
                    zoomAt(event, -1);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                LogUtil.log("zzh", "ACTION_POINTER_DOWN");
                float pinchDistance = getPinchDistance(event);
                // A second finger counts as a pinch only if it is more than 10 px from the first;
                // otherwise the drag continues. The spread becomes the base for the first zoom
                // step.
                if (pinchDistance > 10) {
                    touchMode = MODE_16_9;
                    lastPinchDistance = pinchDistance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                LogUtil.log("zzh", "ACTION_POINTER_UP");
                // Sets idle, so a single remaining finger no longer drags until the next down.
                touchMode = MODE_ORIGINAL;
                break;
        }
        return true;
    }

    /**
     * 设置播放器触摸可用状态
     */
    public final void setTouchEnabled(boolean enable) {
        // Disabling also resets zoom and center, but does not redraw.
        if (enable) {
            setOnTouchListener(this);
        } else {
            resetView();
            setOnTouchListener(null);
        }
    }

    /**
     * 绘制frame bitmap
     *
     * @param b bitmap
     * @param mode 模式
     */
    public void setBitmap(Bitmap b, int mode) {
        // Null bitmaps are ignored. A change of mode or bitmap size takes the setup path that
        // recomputes the image size and rects and recenters; otherwise only frameBitmap is
        // replaced using the stored sizes. Either way the frame is drawn at the end.
        if (b != null) {
            synchronized (TestSurface.class) {
                if (this.mode != mode || bitmapHeight != b.getHeight() || bitmapWidth != b.getWidth()) {
                    this.mode = mode;
                    bitmapHeight = b.getHeight();
                    bitmapWidth = b.getWidth();
                    switch (this.mode) {
                        case MODE_ORIGINAL:
                            frameBitmap = b;
                            imageHeight = b.getHeight();
                            imageWidth = b.getWidth();
                            LogUtil.log("zzh1", "0 mImageWidth     :" + imageWidth + " mImageHeight     :" + imageHeight);
                            LogUtil.log("zzh1", "0 b.getWidth()    :" + b.getWidth() + " b.getHeight()    :" + b.getHeight());
                            LogUtil.log("zzh1", "0 mSurfaceWidth   :" + surfaceWidth + " mSurfaceHeight   :" + surfaceHeight);
                            LogUtil.log("zzh1", "0 mVideoRect.width:" + videoRect.right + " mVideoRect.height:" + videoRect.bottom);
                            LogUtil.log("zzh1", "0 mSrc.width      :" + srcRect.right + " mSrc.height      :" + srcRect.bottom);
                            LogUtil.log("zzh1", " ");
                            break;
                        case MODE_4_3:
                            // 4:3比例
                            videoRect.bottom = videoRect.right * 3 / 4;
                            // Every frame is scaled to a fixed image screenWidth high and 4/3 of
                            // that wide, whatever the bitmap's own size; screenWidth 1080 gives
                            // 1440x1080.
                            imageHeight = DisplayUtil.screenWidth;
                            imageWidth = imageHeight * 4 / 3;
                            LogUtil.log("zzh1", "1 mImageWidth     :" + imageWidth + " mImageHeight     :" + imageHeight);
                            LogUtil.log("zzh1", "1 b.getWidth()    :" + b.getWidth() + " b.getHeight()    :" + b.getHeight());
                            LogUtil.log("zzh1", "1 mSurfaceWidth   :" + surfaceWidth + " mSurfaceHeight   :" + surfaceHeight);
                            LogUtil.log("zzh1", "1 mVideoRect.width:" + videoRect.right + " mVideoRect.height:" + videoRect.bottom);
                            LogUtil.log("zzh1", "1 mSrc.width      :" + srcRect.right + " mSrc.height      :" + srcRect.bottom);
                            LogUtil.log("zzh1", " ");

                            frameBitmap = Bitmap.createScaledBitmap(b, imageWidth,  imageHeight, false);
                            break;
                        case MODE_16_9:
                            // 16:9比例
                            videoRect.bottom = videoRect.right * 9 / 16;
                            // screenWidth 1080 gives a 1920x1080 image.
                            imageHeight = DisplayUtil.screenWidth;
                            imageWidth = imageHeight * 16 / 9;
                            LogUtil.log("zzh1", "2 mImageWidth     :" + imageWidth + " mImageHeight     :" + imageHeight);
                            LogUtil.log("zzh1", "2 b.getWidth()    :" + b.getWidth() + " b.getHeight()    :" + b.getHeight());
                            LogUtil.log("zzh1", "2 mSurfaceWidth   :" + surfaceWidth + " mSurfaceHeight   :" + surfaceHeight);
                            LogUtil.log("zzh1", "2 mVideoRect.width:" + videoRect.right + " mVideoRect.height:" + videoRect.bottom);
                            LogUtil.log("zzh1", "2 mSrc.width      :" + srcRect.right + " mSrc.height      :" + srcRect.bottom);
                            LogUtil.log("zzh1", " ");
                            // 强制转为16:9
                            frameBitmap = Bitmap.createScaledBitmap(b, imageWidth,  imageHeight, false);
                            break;
                        case MODE_FULL:
                            // 填充全屏
                            imageHeight = b.getHeight();
                            imageWidth = b.getWidth();
                            videoRect.right = DisplayUtil.screenHeight;
                            videoRect.bottom = DisplayUtil.screenWidth;
                            LogUtil.log("zzh1", "3 mImageWidth     :" + imageWidth + " mImageHeight     :" + imageHeight);
                            LogUtil.log("zzh1", "3 b.getWidth()    :" + b.getWidth() + " b.getHeight()    :" + b.getHeight());
                            LogUtil.log("zzh1", "3 mSurfaceWidth   :" + surfaceWidth + " mSurfaceHeight   :" + surfaceHeight);
                            LogUtil.log("zzh1", "3 mVideoRect.width:" + videoRect.right + " mVideoRect.height:" + videoRect.bottom);
                            LogUtil.log("zzh1", "3 mSrc.width      :" + srcRect.right + " mSrc.height      :" + srcRect.bottom);
                            LogUtil.log("zzh1", " ");
                            frameBitmap = b;
                            break;
                        case 4:
                            // 填充全屏
                            frameBitmap = b;
                            imageHeight = b.getHeight();
                            imageWidth = b.getWidth();
                            LogUtil.log("zzh1", "4 mImageWidth     :" + imageWidth + " mImageHeight     :" + imageHeight);
                            LogUtil.log("zzh1", "4 b.getWidth()    :" + b.getWidth() + " b.getHeight()    :" + b.getHeight());
                            LogUtil.log("zzh1", "4 mSurfaceWidth   :" + surfaceWidth + " mSurfaceHeight   :" + surfaceHeight);
                            LogUtil.log("zzh1", "4 mVideoRect.width:" + videoRect.right + " mVideoRect.height:" + videoRect.bottom);
                            LogUtil.log("zzh1", "4 mSrc.width      :" + srcRect.right + " mSrc.height      :" + srcRect.bottom);
                            LogUtil.log("zzh1", " ");
                            break;
                    }
                    // The source starts as the whole image; resetView below then recomputes it
                    // from zoom and center.
                    srcRect.right = imageWidth;
                    srcRect.bottom = imageHeight;
                    // MODE_FULL draws into a screenHeight by screenWidth rect that updateRects
                    // leaves alone. Other modes start at the image size, which updateRects then
                    // replaces with a box fitted to the surface.
                    if (mode == MODE_FULL) {
                        videoRect.set(0, 0, DisplayUtil.screenHeight,
                                DisplayUtil.screenWidth);
                    } else {
                        videoRect.set(0, 0, imageWidth, imageHeight);
                    }

                    // 自动缩放/居中画幅
                    resetView();
                } else {
                    // 模式与尺寸未变，只更新帧
                    switch (mode) {
                        case MODE_ORIGINAL:
                            frameBitmap = b;
                            break;
                        // The scaled modes reuse imageWidth and imageHeight from the setup path,
                        // so each frame is rescaled to the same size.
                        case MODE_4_3:
                        case MODE_16_9:
                            frameBitmap = Bitmap.createScaledBitmap(b, imageWidth,  imageHeight, false);
                            break;
                        case MODE_FULL:
                        case 4:
                            frameBitmap = b;
                            break;
                    }
                }
                // 绘图
                drawFrame(true);
            }
        }
    }

    /**
     * 设置最大放大倍数
     */
    public void setMaxZoom(float max) {
        // Not checked against the current zoom; the new limit applies at the next zoom step.
        this.maxZoom = max;
    }

    private float maxZoom = DEFAULT_MAX_ZOOM;// 最大放大倍数

    private static final int MODE_ORIGINAL = 0;// 原始大小
    private static final int MODE_4_3 = 1;// 4-3
    private static final int MODE_16_9 = 2;// 16-9
    private static final int MODE_FULL = 3;// 全屏
    private static final float DEFAULT_MAX_ZOOM = 4.f;// 最大放大倍数
    private static final float MIN_ZOOM = 1.f;// 最小放大倍数
    private static final float INITIAL_ZOOM = 1.f;// 初始放大倍数

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }


    /**
     * @param holder
     * @param format
     * @param width  Surface的宽
     * @param height Surface的高
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The whole surface becomes the destination first; if a frame exists, resetView fits and
        // centers it for the new size and it is redrawn at once.
        synchronized (TestSurface.class) {
            videoRect.set(0, 0, width, height);
            surfaceHeight = height;
            surfaceWidth = width;
            if (frameBitmap != null) {
                resetView();
                drawFrame(false);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void setTouch(PlaybackListener playbackListener) {
        touchCallback = playbackListener;
    }

    /**
     * Static accessor for the listener given to setTouch; null until then.
     */
    public static PlaybackListener getTouchCallback(TestSurface testSurface) {
        return testSurface.touchCallback;

    }
}
