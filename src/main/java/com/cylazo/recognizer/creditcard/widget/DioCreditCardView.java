/*
 * Hosts a camera preview with a card guide overlay and turns the image inside the guide box into a
 * card number and expiry date. In continuous mode, preview frames are scored for sharpness while
 * auto focus runs. When no pass is running and retries remain, a frame is wrapped in a
 * RecognizeUnit and run by a RecognizeTask off the main thread. In capture mode, captureImage
 * focuses and takes a still picture, which pictureCallback feeds into the same task. The task
 * rotates, crops, scales and recognizes the image, and onPostExecute merges validated fields into
 * the shared recognizeResult, calling the listener once retryCount reaches zero.
 */
package com.cylazo.recognizer.creditcard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.cylazo.recognizer.creditcard.DioCreditCardInfo;
import com.cylazo.recognizer.creditcard.DioCreditCardRecognizer;
import com.cylazo.recognizer.creditcard.util.Utils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Class DioCreditCardView. That is available to recognize and launch a camera preview.
 */
public final class DioCreditCardView extends RelativeLayout {

  /** Handler message asking the texture view to restart auto focus. */
  private static final int REQUEST_FOCUS = 10001;

  /** Minimum width the cropped card image is scaled up to before recognition. */
  private static final int CREDIT_CARD_DESIGNATED_WIDTH = 872;

  /**
   * Callbacks for the host app. Detection and error results arrive from
   * RecognizeTask.onPostExecute, and camera open failures arrive from startCapture.
   * onStartRecognition is called only in capture mode, just before a pass begins.
   */
  public interface RecognitionListener {
    /**
     * When an error occurs
     * 
     * @param error
     */
    void onError(ERROR_CODE error);

    /**
     * When the recognition completes
     * 
     * @param b
     * @param result
     */
    void onCreditCardDetected(Bitmap b, DioCreditCardInfo result);

    /**
     * When the recognition starts
     */
    void onStartRecognition();
  }

  /**
   * Outcome of one recognition pass. On success it owns the cropped card bitmap until
   * onPostExecute hands it to the listener.
   */
  public static class RecognizeResult {
    public Bitmap mRecognizedBitmap = null;

    public DioCreditCardInfo mDioCreditCardInfo = null;

    public long mRecognizeTime = 0;

    public ERROR_CODE mErrorCode;

    private DioCreditCardView creditCardView;

    public RecognizeResult(final DioCreditCardView cc) {
      this.creditCardView = cc;
    }
  }

  /**
   * Input for one pass. It holds either NV21 preview bytes or a decoded still bitmap, plus the
   * frame size, the view size and the guide box in view coordinates.
   */
  public static class RecognizeUnit {
    public byte[] mData = null;
    public Bitmap mBitmap = null;

    public int mPreviewFormat;
    public int mPreviewDegree;
    public int mPreviewWidth;
    public int mPreviewHeight;
    public int mCameraViewWidth;
    public int mCameraViewHeight;
    public RectF mGuideRect;

    private DioCreditCardView creditCardView;

    public RecognizeUnit(final DioCreditCardView cc, final byte[] data, final int previewFormat,
                         final int degree, final int pwidth, final int pheight,
                         final int cwidth, final int cheight, final RectF guideRect) {
      this.creditCardView = cc;

      // An unusable frame keeps null data and an empty guide box, and doInBackground rejects an
      // empty guide box as INVALID_IMAGE.
      if ((data == null) || guideRect.isEmpty()) {
        this.mData = null;
        this.mPreviewFormat = 0;
        this.mGuideRect = new RectF(0, 0, 0, 0);
      } else {
        this.mData = data;
        this.mPreviewFormat = previewFormat;
        this.mPreviewDegree = degree;
        this.mPreviewWidth = pwidth;
        this.mPreviewHeight = pheight;
        this.mCameraViewWidth = cwidth;
        this.mCameraViewHeight = cheight;
        this.mGuideRect = guideRect;
      }
    }

    public RecognizeUnit(final DioCreditCardView dioCardView, final Bitmap bitmap, final int previewFormat, final int degree,
                         final int pWidth, final int pHeight, final int cWidth, final int cHeight, final RectF guideRect) {
      this.creditCardView = dioCardView;
      // A recycled bitmap is treated like a missing one, so a still that was already freed is
      // never decoded.
      if ((bitmap == null) || bitmap.isRecycled() || guideRect.isEmpty()) {
        this.mData = null;
        this.mPreviewFormat = 0;
        this.mGuideRect = new RectF(0, 0, 0, 0);
      } else {
        this.mBitmap = bitmap;
        this.mPreviewFormat = previewFormat;
        this.mPreviewDegree = degree;
        this.mPreviewWidth = pWidth;
        this.mPreviewHeight = pHeight;
        this.mCameraViewWidth = cWidth;
        this.mCameraViewHeight = cHeight;
        this.mGuideRect = guideRect;
      }
    }

    /**
     * Called after a successful pass so the frame bytes are not held by the finished unit.
     */
    public void release() {
      this.mData = null;
      this.mGuideRect = null;
    }
  }

  /**
   * One task handles one unit. doInBackground runs on a worker thread and both reads and writes
   * maxBlurValue on the view. onPreExecute and onPostExecute manage the recognizing flag around
   * it.
   */
  static class RecognizeTask extends AsyncTask<RecognizeUnit, Void, RecognizeResult> {

    private DioCreditCardView creditCardView;

    private RecognizeTask(final DioCreditCardView cardView) {
      super();
      this.creditCardView = cardView;
    }

    @Override
    protected RecognizeResult doInBackground(RecognizeUnit... unit) {
      double currentBlurValue = 0;
      System.currentTimeMillis();

      RecognizeResult result = new RecognizeResult(this.creditCardView);

      // A nonzero value means the engine failed to initialize before any listener was set. Every
      // pass then reports that code as the ERROR_CODE at the same ordinal.
      if (this.creditCardView.initErrorCode != 0) {
        result.mErrorCode = ERROR_CODE.values()[this.creditCardView.initErrorCode];
        return result;
      }

      // Takes the centre third of the luminance plane: bh rows starting at row bh, bw bytes each
      // starting at column bw. Example: a 1280x720 frame gives bw 426 and bh 240, so it copies
      // rows 240 to 479 and columns 426 to 851.
      if ((unit[0] != null) && (unit[0].mData != null)) {
        int bw = unit[0].mPreviewWidth / 3;
        int bh = unit[0].mPreviewHeight / 3;

        byte[] part = new byte[bw * bh];
        for (int line = 0; line < bh; line++) {
          System.arraycopy(unit[0].mData, unit[0].mPreviewWidth * (line + bh) + bw, part, line * bw, bw);
        }
        currentBlurValue = Utils.getBlurValue(part, bw, bh);
      } else if ((unit[0] != null) && (unit[0].mBitmap != null) && !unit[0].mBitmap.isRecycled()) {
        currentBlurValue = this.creditCardView.maxBlurValue;
      }

      // Rejects the frame in three cases. The first is no baseline, no direct picture mode and a
      // score under 3.2. The second is an empty guide box. The third is a score under 80% of the
      // best seen. Example: best 20 gives a limit of 16, so 15 is rejected and 17 passes. A
      // rejection clears the baseline and asks for a new focus.
      if ((!this.creditCardView.useTakePicture && (this.creditCardView.maxBlurValue == 0) && (currentBlurValue < 3.2f))
          || (unit[0].mGuideRect.isEmpty())
          || ((this.creditCardView.maxBlurValue != 0) && ((this.creditCardView.maxBlurValue * 0.8) > currentBlurValue))) {
        result.mErrorCode = ERROR_CODE.INVALID_IMAGE;
        this.creditCardView.maxBlurValue = 0;
        // Sends the request through the handler with the texture view as the message object, so
        // auto focus is restarted on the handler's looper thread rather than in this worker.
        recognitionHandler.sendMessage(recognitionHandler.obtainMessage(REQUEST_FOCUS, this.creditCardView.textureView));

        return result;
      }

      Bitmap bResult = null;
      if (unit[0].mData != null) {
        synchronized (this.creditCardView.frameLock) {
          ByteArrayOutputStream stream = null;
          // The bytes are always read as NV21 at full frame size. They are compressed to a
          // quality-100 JPEG, decoded back to a bitmap and then turned by the camera orientation.
          YuvImage yuv = new YuvImage(unit[0].mData, ImageFormat.NV21, unit[0].mPreviewWidth, unit[0].mPreviewHeight, null);

          stream = new ByteArrayOutputStream();
          yuv.compressToJpeg(new Rect(0, 0, unit[0].mPreviewWidth, unit[0].mPreviewHeight), 100, stream);
          byte[] jpeg_data = stream.toByteArray();
          bResult = BitmapFactory.decodeByteArray(jpeg_data, 0, jpeg_data.length);

          bResult = Utils.rotateImage(bResult, unit[0].mPreviewDegree);
        }
      } else if ((unit[0].mBitmap != null) && !unit[0].mBitmap.isRecycled()) {
        bResult = Utils.rotateImage(unit[0].mBitmap, unit[0].mPreviewDegree);
      }

      if (bResult == null) {
        result.mErrorCode = ERROR_CODE.INVALID_IMAGE;
        return result;
      }

      // Maps the guide box from view pixels to image pixels. This assumes the image fills the view
      // width and is centred vertically, with marginY half of the height difference. Example: a
      // 1080x1800 view and a 720x1280 image give a ratio of 1.5 and a scaled height of 1920, so
      // marginY is -60. A guide top of 600 then maps to (600+60)/1.5 = 440.
      int recogSpectX = unit[0].mCameraViewWidth;
      int realSpectX = bResult.getWidth();
      float resizeRatio = recogSpectX / (float) realSpectX;

      float compareHeight = unit[0].mCameraViewHeight - (bResult.getHeight() * resizeRatio);
      float marginY = compareHeight / 2;

      float new_x1 = unit[0].mGuideRect.left / resizeRatio;
      float new_y1 = (unit[0].mGuideRect.top - marginY) / resizeRatio;
      float new_x2 = unit[0].mGuideRect.right / resizeRatio;
      float new_y2 = (unit[0].mGuideRect.bottom - marginY) / resizeRatio;

      Bitmap cropped = Utils.cropImage(bResult, new RectF(new_x1, new_y1, new_x2, new_y2));
      // From here on only cropped is used.
      bResult.recycle();

      if (cropped == null) {
        result.mErrorCode = ERROR_CODE.INVALID_IMAGE;
        return result;
      }

      // Narrow crops are scaled up to 872 pixels wide, keeping the aspect ratio. Example: a
      // 600x378 crop has ratio 1.4533 and becomes 872x549. Wider crops are left as they are, and a
      // failed scale keeps the original crop.
      int width = cropped.getWidth();
      if (width < CREDIT_CARD_DESIGNATED_WIDTH) {
        float ratio = CREDIT_CARD_DESIGNATED_WIDTH / (float) width;

        Bitmap resized = Bitmap.createScaledBitmap(cropped, CREDIT_CARD_DESIGNATED_WIDTH, (int) (cropped.getHeight() * ratio), true);
        if (resized != null) {
          cropped.recycle();
          cropped = resized;
        }
      }

      System.currentTimeMillis();
      // The engine's return value is used directly as an ERROR_CODE ordinal, so 0 means SUCCESS.
      int ret = DioCreditCardRecognizer.getInstance().recognize(cropped);
      result.mErrorCode = DioCreditCardView.ERROR_CODE.values()[ret];

      if (ret == 0) {
        if ((result.mRecognizedBitmap != null) && !result.mRecognizedBitmap.isRecycled()) {
          result.mRecognizedBitmap.recycle();
        }
        result.mRecognizedBitmap = cropped;
        result.mDioCreditCardInfo = DioCreditCardRecognizer.getInstance().getResult();
        result.mDioCreditCardInfo.mRecognizeTime = result.mRecognizeTime;

        unit[0].release();
      } else {
        // On failure the crop is freed. Outside capture mode, the baseline is also cleared and
        // focus restarted, so the next frames are judged afresh.
        cropped.recycle();

        if (!this.creditCardView.captureMode) {
          this.creditCardView.maxBlurValue = 0;
          recognitionHandler.sendMessage(recognitionHandler.obtainMessage(REQUEST_FOCUS, this.creditCardView.textureView));
        }
      }

      return result;
    }

    @Override
    protected void onPostExecute(RecognizeResult rst) {
      if ((this.creditCardView.recognitionListener != null) && (rst != null)) {
        if ((rst.mErrorCode == DioCreditCardView.ERROR_CODE.SUCCESS) && (rst.mDioCreditCardInfo != null)) {
          // Each successful pass uses up one retry. The validated number and expiry date are
          // merged into the shared result across passes, until it is delivered.
          this.creditCardView.retryCount.getAndDecrement();

          if (rst.mDioCreditCardInfo.getNumberValidationInfo() == 1) {
            this.creditCardView.recognizeResult.mDioCreditCardInfo.setNumber(
              rst.mDioCreditCardInfo.getNumber());
          }
          if (rst.mDioCreditCardInfo.getExpiryValidataionInfo() == 1) {
            this.creditCardView.recognizeResult.mDioCreditCardInfo.setExpiryDate(
              rst.mDioCreditCardInfo.getExpiryMonth(),
              rst.mDioCreditCardInfo.getExpiryYear());
          }

          // With both fields validated, the count drops to zero and the result is delivered at
          // once. If retries run out while the number is still unvalidated, the count is set back
          // to 1 so scanning goes on. Example: with retryCount 3 and only the number ever
          // validated, the third success delivers the result without an expiry date.
          if ((this.creditCardView.recognizeResult.mDioCreditCardInfo.getNumberValidationInfo() == 1)
              && (this.creditCardView.recognizeResult.mDioCreditCardInfo.getExpiryValidataionInfo()
                  == 1)) {
            this.creditCardView.retryCount.set(0);
          } else if ((this.creditCardView.retryCount.get() <= 0)
              && (this.creditCardView.recognizeResult.mDioCreditCardInfo.getNumberValidationInfo() != 1)
              ) {
            this.creditCardView.retryCount.set(1);
          }

          if (this.creditCardView.retryCount.get() == 0) {
            // The bitmap is recycled as soon as this call returns, so a listener that needs it
            // later must copy it inside the callback.
            this.creditCardView.recognitionListener.onCreditCardDetected(rst.mRecognizedBitmap,
              this.creditCardView.recognizeResult.mDioCreditCardInfo);
            // The next card starts from an empty result; the listener keeps the delivered one.
            this.creditCardView.recognizeResult.mDioCreditCardInfo = new DioCreditCardInfo();
            if (!rst.mRecognizedBitmap.isRecycled()) {
              rst.mRecognizedBitmap.recycle();
            }
          }
        } else {
          // These errors set the count to zero, and the preview callback only starts passes while
          // the count is above zero, so scanning stops. Errors such as INVALID_IMAGE leave the
          // count alone and let scanning continue.
          if ((rst.mErrorCode == ERROR_CODE.LICENSE_CHECK_FAILED) || (rst.mErrorCode == ERROR_CODE.NOT_INITIALIZED) || (rst.mErrorCode == ERROR_CODE.FILE_NOT_FOUND)) {
            this.creditCardView.retryCount.set(0);
          }
          this.creditCardView.recognitionListener.onError(rst.mErrorCode);
        }
      }

      // Cleared only after the listener has run, so the preview callback cannot start a new pass
      // while a result is being delivered.
      this.creditCardView.recognizing.set(false);

      // The camera stops its preview after takePicture. Clearing the request also lets
      // captureImage be called again. A view detached meanwhile has no texture view left.
      if (this.creditCardView.captureMode) {
        this.creditCardView.captureRequested = false;
        if (this.creditCardView.textureView != null) {
          this.creditCardView.textureView.startPreview();
        }
      }
    }

    @Override
    protected void onPreExecute() {
      // Raised before the worker starts, which keeps the preview callback from queuing a second
      // task for the same stretch of frames.
      this.creditCardView.recognizing.set(true);

      if ((this.creditCardView.recognitionListener != null) && this.creditCardView.captureMode) {
        this.creditCardView.recognitionListener.onStartRecognition();
      }
    }
  }

  /**
   * The ordinals match the engine's integer codes and are looked up with values() at init, after
   * each pass, and for stored init failures.
   */
  public enum ERROR_CODE {
    SUCCESS, FAIL, FILE_NOT_FOUND, LICENSE_CHECK_FAILED, NOT_INITIALIZED, INVALID_IMAGE, CAMERA_ERROR
  }

  RecognitionListener recognitionListener;
  /**
   * True from onPreExecute until the end of onPostExecute; the preview callback skips frames while
   * it is set.
   */
  AtomicBoolean recognizing = new AtomicBoolean(false);
  final Object frameLock = new Object();

  boolean captureMode = false;
  /**
   * Set by captureImage and cleared in onPostExecute, so repeated captureImage calls are ignored
   * while a still is being focused, taken or recognized.
   */
  boolean captureRequested = false;

  /**
   * When true, captureImage shoots without focusing first, and the absolute sharpness floor of 3.2
   * is not applied.
   */
  boolean useTakePicture = false;

  /**
   * Counts successful passes left before delivery; zero stops preview recognition.
   */
  AtomicInteger retryCount = new AtomicInteger(1);
  /**
   * Accumulates validated fields across passes and is replaced with an empty info after each
   * delivery.
   */
  RecognizeResult recognizeResult;

  /** Camera surface view */
  DioCreditCardTextureView textureView;

  /** Overlay UI(card guide-box) */
  AbstractOverlayView overlayView;

  /**
   * Starts true and is cleared on the first eligible frame, which starts auto focus instead of a
   * pass.
   */
  boolean focusPending = true;
  /**
   * Best centre score seen while auto focus runs. It is the baseline for the 80% check and is
   * reset to 0 after a rejected or failed pass.
   */
  double maxBlurValue = 0;
  /**
   * Holds the engine's init code when no listener could be told about a failure.
   */
  int initErrorCode = ERROR_CODE.SUCCESS.ordinal();

  /**
   * Given to the texture view, it forwards only errors to the app's listener and ignores the other
   * events.
   */
  private final RecognitionListener internalListener = new RecognitionListener() {

    @Override
    public void onStartRecognition() {
    }

    @Override
    public void onError(final ERROR_CODE error) {
      if (recognitionListener != null) {
        recognitionListener.onError(error);
      }
    }

    @Override
    public void onCreditCardDetected(final Bitmap b, final DioCreditCardInfo result) {
    }
  };

  private final PreviewCallback previewCallback = new PreviewCallback() {
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
      // Frames stop being handled once the view is detached and the texture view is dropped.
      if (textureView == null) return;

      Size pSize = textureView.getPreviewSize();
      if (pSize == null) return;

      // While focus is moving, frames only feed the score: the best score is kept. In continuous
      // mode, frames scoring 12 or less are dropped.
      if (textureView.isAutoFocusInProgress()) {
        int bw = pSize.width / 3;
        int bh = pSize.height / 3;

        byte[] part = new byte[bw * bh];
        for (int line = 0; line < bh; line++) {
          System.arraycopy(data, pSize.width * (line + bh) + bw, part, line * bw, bw);
        }
        double blurValue = Utils.getBlurValue(part, bw, bh);
        if (maxBlurValue < blurValue) maxBlurValue = blurValue;
        if (blurValue <= 12.0) {
          if (!captureMode) {
            return;
          }
        }
      }

      // In capture mode, preview frames never start a pass; only stills from pictureCallback do.
      if (captureMode) {
        return;
      }

      if ((data != null) && (textureView != null) && (overlayView != null) && !recognizing.get()
          && (retryCount.get() > 0)) {
        int fmt = textureView.getPreviewFormat();
        int degree = textureView.getCameraOrientationDegree();
        int vwidth = textureView.getWidth();
        int vheight = textureView.getHeight();
        RectF guideRect = overlayView.getGuideRect();

        if (focusPending) {
          textureView.startAutoFocus();
          focusPending = false;
          return;
        }

        // The guide box is taken from the overlay now, so a pass uses the box shown when the frame
        // arrived.
        RecognizeUnit unit = new RecognizeUnit(DioCreditCardView.this, data, fmt, degree, pSize.width, pSize.height, vwidth, vheight, guideRect);
        new RecognizeTask(DioCreditCardView.this).execute(unit);
      }
    }
  };

  Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
      // A successful focus takes the still only while a capture is pending. A failed focus retries
      // with the same callback until it succeeds.
      if ((captureMode) && (captureRequested) && success) {
        if (textureView != null) {
          textureView.takePicture(pictureCallback);
        }
      } else if (!success) {
        if (textureView != null) {
          textureView.startAutoFocus(autoFocusCallback);
        }
      }
    }
  };

  Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      if (textureView == null) return;

      // The still arrives as JPEG bytes. The bitmap's own size is passed as the frame size, and
      // the task's bitmap path uses only the bitmap, the orientation, the view size and the guide
      // box.
      Bitmap bmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      int vwidth = textureView.getWidth();
      int vheight = textureView.getHeight();
      RectF guideRect = overlayView.getGuideRect();
      int degree = textureView.getCameraOrientationDegree();

      RecognizeUnit unit = new RecognizeUnit(DioCreditCardView.this, bmap, ImageFormat.JPEG, degree, bmap.getWidth(), bmap.getHeight(), vwidth, vheight, guideRect);
      new RecognizeTask(DioCreditCardView.this).execute(unit);
    }
  };

  /**
   * Restarts auto focus on the texture view passed with a focus request.
   */
  static Handler recognitionHandler = new Handler() {
    @Override
    public final void dispatchMessage(Message msg) {
      if (msg.what == REQUEST_FOCUS) {
        // The target travels in the message, so this one static handler can serve any view, and a
        // null target is skipped.
        DioCreditCardTextureView target = (DioCreditCardTextureView) msg.obj;
        if (target != null) {
          target.startAutoFocus();
        }
      }
    }
  };

  /**
   * Instantiates a new dio credit card view.
   * 
   * @param context
   *          the context
   */
  public DioCreditCardView(Context context) {
    super(context);
    initView(context);
  }

  /**
   * Instantiates a new dio credit card view.
   * 
   * @param context
   *          context
   * @param attrs
   *          attribute set
   */
  public DioCreditCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * Instantiates a new dio credit card view.
   * 
   * @param context
   *          the context
   * @param attrs
   *          the attrs
   * @param defStyleAttr
   *          the def style attr
   */
  public DioCreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Reports the engine version to the log when the view is built.
    Log.i("AcmeVision", "Acme OCR For CreditCard " + DioCreditCardRecognizer.getInstance().getVersion());

    // Starts the shared result with an empty info that the passes fill in.
    recognizeResult = new RecognizeResult(this);
    recognizeResult.mDioCreditCardInfo = new DioCreditCardInfo();

    textureView = new DioCreditCardTextureView(context);
    textureView.setPreviewCallback(previewCallback);
    textureView.setRecognitionListener(internalListener);
    addView(textureView);

    // Added after the texture view, so the guide box is drawn over the preview.
    overlayView = new DioCreditCardOverlayView(context);
    addView(overlayView);

    setBackgroundColor(Color.BLACK);

    // Called from a constructor, so no listener is set yet and any failure code lands in
    // initErrorCode, to be reported on the first pass.
    int ret = DioCreditCardRecognizer.getInstance().initialize(context);
    if (ret != 0) {
      if (this.recognitionListener != null) {
        this.recognitionListener.onError(ERROR_CODE.values()[ret]);
      } else {
        this.initErrorCode = ret;
      }
    }

    // The device manufacturer string selects the direct-picture path.
    if (Build.MANUFACTURER.equals("LGE")) {
      this.useTakePicture = true;
    } else {
      this.useTakePicture = false;
    }
  }

  /**
   * Requests a still image capture. Only works while capture mode is on.
   */
  public final void captureImage() {
    // Does nothing outside capture mode or while an earlier request is still pending. Otherwise
    // the still is taken at once with direct pictures, or after a successful auto focus through
    // autoFocusCallback.
    if (!captureRequested) {
      if (captureMode) {
        captureRequested = true;
        if (textureView != null) {
          if (useTakePicture) {
            textureView.takePicture(pictureCallback);
          } else {
            textureView.startAutoFocus(autoFocusCallback);
          }
        }
      }
    }
  }

  /*
   * Recycle the resources while its view is destroyed.
   */
  @Override
  protected final void onDetachedFromWindow() {
    // Unhooks the callbacks and finalizes the shared engine; afterwards both child fields are
    // null, so the setters below become no-ops.
    super.onDetachedFromWindow();

    textureView.setPreviewCallback(null);
    textureView.setRecognitionListener(null);
    DioCreditCardRecognizer.getInstance().finalizeEngine();

    removeView(textureView);
    removeView(overlayView);

    textureView = null;
    overlayView = null;

    this.setDrawingCacheEnabled(false);
  }

  /*
   * View's bounds is changed.
   */
  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b) {
    // Both children fill the whole bounds of this view; the layout is only redone when the bounds
    // change.
    if (changed) {
      if (textureView != null) {
        textureView.layout(0, 0, r - l, b - t);
      }
      if (overlayView != null) {
        overlayView.layout(0, 0, r - l, b - t);
      }
    }
  }

  /**
   * Sets the capture mode. If true, preview data is not used.
   * 
   * @param mode
   */
  public final void setCaptureMode(boolean mode) {
    // Takes effect on the next preview frame, callback or pass, and does not clear a pending
    // capture request.
    captureMode = mode;
  }

  /**
   * Sets the flash.
   * 
   * @param on
   *          if true, flash-light is turned on.
   */
  public final void setFlash(boolean on) {
    if (textureView != null) {
      textureView.setFlash(on);
    }
  }

  /**
   * Sets the overlay OnDrawCallback. Through the callback, controls the overlay view.
   * 
   * @param callback
   *          callback object.
   */
  public final void setOverlayDrawCallback(AbstractOverlayView.OverlayDrawCallback callback) {
    if (overlayView != null) {
      overlayView.setDrawCallback(callback);
    }
  }

  /**
   * Sets the customized overlay view.
   * 
   * @param overlay
   *          overlay view
   */
  public final void setOverlayView(AbstractOverlayView overlay) {
    // Replaces the overlay only while one exists, and the new one is added on top of the preview.
    if (overlayView != null) {
      removeView(overlayView);
      overlayView = overlay;
      addView(overlayView);
    }
  }

  /**
   * Sets the RecognitionListener.
   * 
   * @param l
   *          listener
   */
  public final void setRecognitionListener(RecognitionListener l) {
    recognitionListener = l;
  }

  /**
   * Sets the retry count. Default is 1.
   * 
   * @param count
   *          count
   */
  public final void setRetryCount(int count) {
    // Zero and negative counts are ignored. A new value also resets a scan in progress, because
    // the count is consumed by successful passes.
    if (count > 0) {
      this.retryCount.set(count);
    }
  }

  /**
   * Start capture.
   */
  public final void startCapture() {
    // The texture view must still exist, which holds until the view is detached. If its surface is
    // ready, the camera opens at the view size; otherwise the texture view is registered as its
    // own surface listener.
    if (textureView.isAvailable()) {
      try {
        textureView.cameraOpen(textureView.getWidth(), textureView.getHeight());
      } catch (RuntimeException e) {
        // Camera open failures are not thrown to the caller; they reach the listener as
        // CAMERA_ERROR.
        e.printStackTrace();
        if (recognitionListener != null) {
          recognitionListener.onError(ERROR_CODE.CAMERA_ERROR);
        }
      }
    } else {
      textureView.setSurfaceTextureListener(textureView);
    }
  }

  /**
   * Stop capture.
   */
  public final void stopCapture() {
    // Needs the texture view, so it must run before the view is detached.
    textureView.cameraClose();
  }
}
