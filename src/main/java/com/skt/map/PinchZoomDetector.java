/*
 * Detects a two-finger pinch from raw MotionEvents and reports its start, scale changes and end to
 * a PinchListener. The pointer-count and per-pointer coordinate methods are looked up once by
 * reflection in the constructor. If the lookup fails, onTouchEvent() ignores every event. The span
 * between the first two pointers at ACTION_POINTER_DOWN becomes the baseline, each later scale is
 * the current span divided by it, and the pinch ends when a pointer lifts or fewer than two
 * remain.
 */
package com.skt.map;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public class PinchZoomDetector {

    protected final Context context;
    private final PinchListener listener;

    protected Method pointerCountMethod;
    protected Method pointerIdMethod;
    protected Method xMethod;
    protected Method yMethod;
    /**
     * False means at least one MotionEvent method was not found, and every event is then ignored.
     */
    private boolean reflectionReady = false;

    private boolean pinching = false;
    /**
     * Baseline distance in pixels; 100 is used only until the first pinch start replaces it.
     */
    private float startSpan = 100;
    private float currentScale = 1;
    private PointF focus = new PointF();

    public PinchZoomDetector(Context context, PinchListener listener) {
        this.context = context;
        this.listener = listener;
        initReflection();
    }

    private void initReflection() {
        try {
            pointerCountMethod = MotionEvent.class.getMethod("getPointerCount");

            this.pointerIdMethod = MotionEvent.class.getMethod("getPointerId",
                    new Class[]{int.class});
            this.xMethod = MotionEvent.class.getMethod("getX", new Class[]{int.class});
            this.yMethod = MotionEvent.class.getMethod("getY", new Class[]{int.class});
            reflectionReady = true;
        } catch (RuntimeException ex) {
            // Unchecked exceptions propagate; only checked ones such as NoSuchMethodException mark
            // the detector unsupported.
            throw ex;
        } catch (Exception ex) {
            reflectionReady = false;
        }
    }

    public boolean isSupported() {
        return reflectionReady;
    }

    public boolean isPinching() {
        return pinching;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSupported())
            return false;
        // Masking with 0xff strips the pointer index bits, so POINTER_DOWN and POINTER_UP compare
        // equal for any finger.
        final int action = ev.getAction() & 0xff;
        try {
            int pointerCount = (Integer) pointerCountMethod.invoke(ev);
            if (pointerCount < 2) {
                if (pinching) {
                    // The end span is rebuilt from the last scale, since the current event no
                    // longer has two pointers to measure.
                    listener.onPinchEnd(startSpan * currentScale, currentScale);
                    pinching = false;
                }
                return false;
            }
            float x1 = (Float) xMethod.invoke(ev,0);
            float x2 = (Float) xMethod.invoke(ev,1);
            float y1 = (Float) yMethod.invoke(ev,0);
            float y2 = (Float) yMethod.invoke(ev,1);
            // Straight-line distance between pointers 0 and 1; any further fingers are ignored.
            float span = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            // E.g. a baseline of 100 and a span of 150 give 1.5; on POINTER_DOWN this uses the old
            // baseline, before it is reset below.
            currentScale = span / startSpan;
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // The focus is the midpoint of the two pointers at the start of the pinch.
                focus = new PointF((x1 + x2) / 2f, (y1 + y2) / 2f);
                listener.onPinchStart(span, focus);
                startSpan = span;
                pinching = true;
                return true;
            } else if (action == MotionEvent.ACTION_POINTER_UP) {
                if (pinching) {
                    listener.onPinchEnd(span, currentScale);
                    pinching = false;
                }
                return true;
            }
            // Moves are reported only while a pinch is active; other actions fall through to
            // false.
            if (pinching && action == MotionEvent.ACTION_MOVE) {
                listener.onScale(span, currentScale);
                return true;
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception e) {
            // nothing
        }
        return false;
    }

    public interface PinchListener {
        public void onScale(float span, float scale);

        public void onPinchStart(float startSpan, PointF focus);

        public void onPinchEnd(float endSpan, float scale);
    }
}
