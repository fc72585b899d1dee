/*
 * Ties the back camera's life to the TextureView's surface texture. When the texture becomes
 * available the camera is opened and the preview started, and when the texture is destroyed the
 * camera is stopped and released. The preview callback is kept in a field so that startPreview can
 * reattach it after a reopen. A flag lets only one autofocus request run at a time. Flash,
 * pictures and preview queries do nothing, or return null or 0, while no camera is open.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

/**
 * The back camera's preview on a TextureView: opens and closes the camera with the surface, feeds
 * preview frames to the preview callback and runs focus, flash and still pictures.
 */
@SuppressWarnings("deprecation")
public class DioCreditCardTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private Camera camera;
    private int cameraId;
    private Camera.PreviewCallback previewCallback;
    private DioCreditCardView.RecognitionListener recognitionListener;
    /**
     * Set before autoFocus is called and cleared in its callback or by cameraClose, so a second
     * focus request is refused while one is pending.
     */
    private boolean autoFocusInProgress;

    public DioCreditCardTextureView(Context context) {
        super(context);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void setRecognitionListener(DioCreditCardView.RecognitionListener listener) {
        recognitionListener = listener;
    }

    /**
     * Returns at once if a camera is already open; width and height are not used. Open or texture
     * failures surface as RuntimeException, which onSurfaceTextureAvailable turns into
     * CAMERA_ERROR.
     */
    public void cameraOpen(int width, int height) {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Keeps the last back-facing index found. With no back camera, cameraId keeps its earlier
        // value, which is 0 at first.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        camera = Camera.open(cameraId);
        try {
            camera.setPreviewTexture(getSurfaceTexture());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // getCameraOrientationDegree reads cameraId, so this has to come after the selection loop.
        camera.setDisplayOrientation(getCameraOrientationDegree());
        startPreview();
    }

    public void startPreview() {
        if (camera != null) {
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
        }
    }

    public void cameraClose() {
        if (camera != null) {
            // The callback is detached before stopPreview and release so no frames arrive for a
            // released camera. The field still holds the callback for the next open.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Reset even when no camera is open, so a reopened camera can autofocus without waiting on
        // a callback from the released one.
        autoFocusInProgress = false;
    }

    public void startAutoFocus() {
        startAutoFocus(null);
    }

    public void startAutoFocus(final Camera.AutoFocusCallback callback) {
        if (camera == null || autoFocusInProgress) {
            return;
        }
        autoFocusInProgress = true;
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera focused) {
                autoFocusInProgress = false;
                if (callback != null) {
                    callback.onAutoFocus(success, focused);
                }
            }
        });
    }

    public boolean isAutoFocusInProgress() {
        return autoFocusInProgress;
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, callback);
        }
    }

    public void setFlash(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Torch mode keeps the light on continuously instead of firing only with a picture.
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public Camera.Size getPreviewSize() {
        return camera == null ? null : camera.getParameters().getPreviewSize();
    }

    public int getPreviewFormat() {
        // With no camera this returns 0, which is ImageFormat.UNKNOWN.
        return camera == null ? 0 : camera.getParameters().getPreviewFormat();
    }

    /** The rotation that turns the camera's image upright on a portrait screen. */
    public int getCameraOrientationDegree() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            cameraOpen(width, height);
        } catch (RuntimeException e) {
            if (recognitionListener != null) {
                recognitionListener.onError(DioCreditCardView.ERROR_CODE.CAMERA_ERROR);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        cameraClose();
        // Returning true tells TextureView it may release the SurfaceTexture after this callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
