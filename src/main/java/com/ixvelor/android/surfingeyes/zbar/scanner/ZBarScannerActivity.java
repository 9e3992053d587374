/*
 * Opens the camera when the screen resumes, asking for the permission first from API 23, and
 * releases it on every pause. While the preview runs, each frame's luminance plane goes to a ZXing
 * MultiFormatReader, and the first frame that decodes stops the camera and finishes with its text.
 * A Handler created with the activity runs the focus cycle, which the helper classes reach through
 * the static accessors together with the camera and the previewing flag. The title bar, scan line
 * and hint are built in code over a full-screen SurfaceView.
 */
package com.ixvelor.android.surfingeyes.zbar.scanner;

import java.io.IOException;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixvelor.android.surfingeyes.R;

import unnamed.AutoFocusTask;
import unnamed.ScanAutoFocusCallback;

/**
 * Scans a QR code or barcode with the phone's camera (a serial number or a cloud-storage code) and
 * returns its text as the "SCAN_RESULT" extra with RESULT_OK; back or a refused camera returns
 * RESULT_CANCELED. Each preview frame is decoded until one holds a code; while previewing, the
 * camera refocuses every second (AutoFocusTask and ScanAutoFocusCallback).
 */
public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Key under which the decoded text goes back to the caller.
     */
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private static final int REQUEST_CAMERA = 1;

    private final Handler handler = new Handler();
    private final Runnable autoFocusRunnable = new AutoFocusTask(this);
    public final Camera.AutoFocusCallback autoFocusCallback = new ScanAutoFocusCallback(this);
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView preview;
    private Camera camera;
    /**
     * True only between startPreview and stopCamera; onPreviewFrame ignores frames while it is
     * false.
     */
    private boolean previewing;

    public static Handler getHandler(ZBarScannerActivity activity) {
        return activity.handler;
    }

    public static Runnable getAutoFocusRunnable(ZBarScannerActivity activity) {
        return activity.autoFocusRunnable;
    }

    public static Camera getCamera(ZBarScannerActivity activity) {
        return activity.camera;
    }

    public static boolean isPreviewing(ZBarScannerActivity activity) {
        return activity.previewing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CANCELED is set up front, so leaving by back, by a failed open or by a refused
        // permission reports it unless a scan succeeds.
        setResult(RESULT_CANCELED);
        FrameLayout root = new FrameLayout(this);
        preview = new SurfaceView(this);
        // The callback lets surfaceCreated attach the camera when it was opened before the surface
        // existed.
        preview.getHolder().addCallback(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout title = new RelativeLayout(this);
        title.setBackgroundResource(R.drawable.scanner_title_bg);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.scanner_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        title.addView(back, backParams);
        ImageView name = new ImageView(this);
        name.setImageResource(R.drawable.scanner_title_name);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.addView(name, nameParams);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView line = new ImageView(this);
        line.setImageResource(R.drawable.scan_line);
        root.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView hint = new ImageView(this);
        hint.setImageResource(R.drawable.scan_word);
        root.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setBackgroundColor(Color.BLACK);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens only once the permission is granted, then from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array, given when the request is interrupted, counts as a refusal and
        // closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        super.onPause();
    }

    private void startCamera() {
        // A second open is skipped when onResume runs while the camera is already held.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() throws when the camera is busy or unavailable and returns null when
            // there is no back camera; both close the screen.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            finish();
            return;
        }
        try {
            // The surface may not exist yet; surfaceCreated attaches it later.
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            // The frames still reach onPreviewFrame without a display.
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        previewing = true;
        // Posting the runnable starts the focus cycle at once.
        handler.post(autoFocusRunnable);
    }

    private void stopCamera() {
        // Pending focus runs are removed before the camera goes away.
        handler.removeCallbacks(autoFocusRunnable);
        if (camera != null) {
            // The flag is cleared before release so a frame already on its way is dropped.
            previewing = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Decodes one preview frame (NV21: its first width x height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!previewing || data == null) {
            return;
        }
        // The size is read per frame, from the camera that delivered it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A buffer shorter than one luminance plane would overrun the source, so the frame is
        // skipped.
        if (data.length < size.width * size.height) {
            return;
        }
        Result result;
        try {
            // The whole frame is decoded, with no crop and no horizontal mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false);
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // Reset runs after success and failure alike, so no state carries into the next
            // decode.
            reader.reset();
        }
        // The camera stops before the result is set, so no further frame is decoded.
        stopCamera();
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached here only when the camera was opened before the surface existed.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Frames keep coming to onPreviewFrame.
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
