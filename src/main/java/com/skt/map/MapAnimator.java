/*
 * Animates a MapView's camera on a separate thread. It handles a move followed by a zoom (moveTo),
 * a zoom alone (zoomTo), a rotation (rotateTo), and a fling branch driven by velocity and
 * deceleration fields. Each public method sets shared fields and starts a new Thread on this
 * Runnable. run steps every 30 ms through the phases, reports each step to the AnimationCallback,
 * and then eases the rotation toward targetRotation. The mode field records which kind of
 * animation owns the animator; a call of the other kind is deferred to an AnimationTask that waits
 * on a shared queue. setCallback must be called before moveTo or zoomTo, because both call the
 * callback directly.
 */
package com.skt.map;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class MapAnimator implements Runnable {
    private float offsetX;
    private float offsetY;
    /**
     * Phase values: -1 means none (set by rotateTo), 0 is a pre-zoom toward currentZoom, 1 is the
     * move by offsets, and 2 is the zoom to targetZoom. run advances the phase by incrementing it.
     */
    private byte phase = -1;
    private volatile boolean stopped;
    private volatile Thread thread = null;
    private AnimationCallback callback = null;

    private float velocityX;
    private float velocityY;

    private int zoomDuration;// ms
    private int moveDuration;// ms
    private int totalDuration;// ms

    /**
     * Zoom value at the start of the zoom steps. run writes its progress back here during phases 0
     * and 2.
     */
    private float currentValue;
    private int targetZoom;

    private float targetDx;
    private float targetDy;
    private float decelX;
    private float decelY;
    /**
     * Starts true, so a run started before any moveTo or zoomTo takes the fling branch. Both of
     * those methods set it to false.
     */
    private boolean flinging = true;
    private long lastTimeMillis;
    private byte moveDirX;// -1 or 1
    private byte zoomDir;// -1 or 1
    private byte dirX;
    private byte dirY;

    private int pendingZoom = 0;
    private float targetRotation = 0;

    private boolean skipCallback;
    private MapView mapView = null;
    /**
     * The move destination, applied by mapView.setCenter at the end of run in (pendingY, pendingX)
     * argument order. run applies it only when both values are non-zero, then resets both to 0.
     */
    private double pendingX = 0;
    private double pendingY = 0;

    /**
     * Number of deferred calls waiting for a token. Every change to it happens under
     * synchronized(this).
     */
    volatile int pendingCount = 0;
    volatile boolean busy = false;

    /**
     * Static capacity-3 queue shared by all MapAnimator instances. Each token that run puts lets
     * one AnimationTask's take return. put blocks run while three tokens are still unclaimed.
     */
    private static BlockingQueue<Integer> requestQueue = new ArrayBlockingQueue<Integer>(3);

    public MapAnimator(MapView view) {
        mapView = view;
    }

    @Override
    public void run() {
        thread = Thread.currentThread();
        try {
            int moving = 1;
            float value = currentValue;
            // A zoom more than 2 levels apart uses 20 steps, otherwise 10. For example, 10 to 15
            // gives delta 5/20 = 0.25 per tick, and 10 to 12 gives delta 2/10 = 0.2.
            int steps = Math.abs(currentValue - targetZoom) > 2 ? 20 : 10;
            float delta = Math.abs(currentValue - targetZoom) / steps;

            while (!stopped && moving != 0) {
                Thread.sleep(30);
                long now = System.currentTimeMillis();
                // Milliseconds elapsed since the previous tick, at least the 30 ms sleep. Both the
                // fling speed and the linear move scale by this value.
                int diff = (int) (now - lastTimeMillis);

                // The fling advances only while the velocity stays positive. dirX and dirY give
                // the sign of the movement.
                float rawNextOffsetX = flinging && velocityX > 0
                        ? offsetX + dirX * velocityX * diff
                        : offsetX;
                float rawNextOffsetY = flinging && velocityY > 0
                        ? offsetY + dirY * velocityY * diff
                        : offsetY;

                if (!flinging) {
                    if (phase == 0 || phase == 2) {
                        byte dir = phase == 2 ? zoomDir : moveDirX;
                        float target = phase == 2 ? targetZoom :
                                currentZoom;
                        // Steps the value by delta toward the target and clamps at the target, so
                        // it never overshoots. For example, value 14.8 with delta 0.25 and target
                        // 15 gives 15.
                        value = dir < 0
                                ? (value - delta < target ? target : value - delta)
                                : (value + delta > target ? target : value + delta);
                    } else if (totalDuration > 0) {
                        // Linear move: each tick adds targetDx × diff / totalDuration, so the
                        // offset reaches the target after about totalDuration ms. For example,
                        // targetDx 200, diff 30 and totalDuration 500 add 12.
                        rawNextOffsetX = offsetX + targetDx * diff / totalDuration;
                        rawNextOffsetY = offsetY + targetDy * diff / totalDuration;
                        // Clamps to the target once the offset has passed it in the target's own
                        // direction. This works for positive and negative targets alike.
                        rawNextOffsetX = (targetDx > 0) == (rawNextOffsetX > targetDx) ? targetDx : rawNextOffsetX;
                        rawNextOffsetY = (targetDy > 0) == (rawNextOffsetY > targetDy) ? targetDy : rawNextOffsetY;
                    }
                }

                // Flinging and phase 1 report old and new offset pairs; phases 0 and 2 report the
                // zoom value.
                if (!stopped && callback != null) {
                    if (flinging || phase == 1) {
                        callback.onMoveStep(offsetX, offsetY, rawNextOffsetX, rawNextOffsetY, skipCallback);
                    } else {
                        callback.onZoomStep(value, skipCallback);
                    }
                }
                // Updated after the callbacks, so the next diff is measured from this tick.
                lastTimeMillis = now;

                if (flinging) {
                    velocityX -= decelX * diff;
                    velocityY -= decelY * diff;
                    offsetX = rawNextOffsetX;
                    offsetY = rawNextOffsetY;
                    // The fling ends once both velocities drop to 0.5 or below.
                    if (velocityX <= 0.5 && velocityY <= 0.5) {
                        moving = 0;
                    }
                } else {
                    if (phase == 0) {
                        currentValue = value;
                        // Compares with a tolerance because value is a float. Reaching currentZoom
                        // resets the offsets to 0 and moves on to phase 1.
                        if (Math.abs(value - currentZoom) < 0.0000001) {
                            offsetX = 0;
                            offsetY = 0;
                            phase++;
                        }
                    } else if (phase == 2) {
                        currentValue = value;
                        // Ends the step loop when the zoom value reaches targetZoom.
                        moving = (Math.abs(value - targetZoom) < 0.0000001
                                ? 0 : 1);
                        if (targetZoom == currentValue) {
                            moving = 0;
                        }
                    } else {
                        offsetX = rawNextOffsetX;
                        offsetY = rawNextOffsetY;
                        // the move is done; the zoom phase follows
                        if (Math.abs(offsetX - targetDx) < 0.0000001 &&
                                Math.abs(offsetY - targetDy) < 0.0000001) {
                            phase++;
                            // endX and endY are the destination stored by moveTo.
                            callback.onMoveFinished(endX, endY, skipCallback);
                        }
                    }
                }
            }
            // Runs after the step loop ends, or at once when stopped was already set, and only
            // while a callback exists.
            int rotating = 1;
            while (rotating != 0 && callback != null) {
                // A phase above 0 means a move or zoom ran, so each pass pushes the final zoom
                // level.
                if (phase > 0) {
                    callback.onZoomLevel(targetZoom);
                }
                float diff = targetRotation - callback.getRotateData();
                // Builds two candidate turns that go round in opposite directions. For example,
                // target 10 and current 350 give diff -340, d1 = 20 and d2 = -340, so the
                // 20-degree turn is chosen.
                float d1 = (diff + 360) % 360;
                float d2 = (diff - 360) % 360;
                // take the shorter way round
                if (!(Math.abs(d1) < Math.abs(d2))) {
                    diff = d2;
                } else {
                    diff = d1;
                }
                float distance = Math.abs(diff);
                if (distance > 0) {
                    Thread.sleep(60);
                    if (distance < 1) {
                        callback.setRotateData(targetRotation);
                        rotating = 0;
                    } else {
                        // Each 60 ms pass turns one tenth of the remaining distance, so the motion
                        // eases out, for example 20, then 18, then 16.2 degrees left. Under 1
                        // degree it snaps to targetRotation.
                        float d = distance / 10 * Math.signum(diff);
                        callback.setRotateData((callback.getRotateData() + d) % 360);
                    }
                } else {
                    rotating = 0;
                }

                // Returning to idle lets a deferred call take over the animator.
                mode = MODE_IDLE;
                // Puts one token per pending call in the queue; each token releases one waiting
                // AnimationTask.
                while (pendingCount > 0) {
                    // Blocks while the shared queue already holds three tokens.
                    requestQueue.put(pendingCount);
                    synchronized (this) {
                        busy = false;
                        pendingCount--;
                    }
                }
            }
        } catch (InterruptedException e) {
        }
        // After the animation loops end, snaps the map to the saved move destination.
        if (pendingX != 0 && pendingY != 0) {
            mapView.setCenter(pendingY, pendingX);
            pendingX = 0;
            pendingY = 0;
        }
        // Clearing thread makes isRunning report false and ends the join loop in stopAndWait.
        thread = null;
    }

    public boolean isRunning() {
        return thread != null;
    }

    public void stopAndWait() {
        stopped = true;
        busy = false;
        Thread t;
        // Re-reads thread after each join and keeps waiting until run has cleared it. An
        // interrupted join is ignored and the wait repeats.
        while ((t = thread) != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Sets the flag without waiting. run finishes its current tick and then still makes the
     * rotation pass.
     */
    public void requestStop() {
        stopped = true;
    }

    private double endX;
    private double endY;
    private int currentZoom;

    int mode = 0;
    /**
     * Values of mode: 0 idle, 1 move, 2 zoom.
     */
    int MODE_IDLE = 0;
    int MODE_MOVE = 1;
    int MODE_ZOOM = 2;

    ArrayList<Integer> pendingIds = new ArrayList<Integer>();

    /**
     * Replays a deferred moveTo/zoomTo once, after it takes a token.
     */
    class AnimationTask extends Thread {
        private BlockingQueue<Integer> queue;
        double startX;
        double startY;
        double endX;
        double endY;
        int scale;
        int zoomLevel;
        int duration;
        float rotation;
        boolean skipCallback;
        int mode;

        /**
         * Constructor used for zoom replays; the move fields keep their defaults.
         */
        public AnimationTask(BlockingQueue<Integer> queue, int scale, int zoomLevel, int mode) {
            this.queue = queue;
            this.scale = scale;
            this.zoomLevel = zoomLevel;
            this.mode = mode;
        }

        public AnimationTask(BlockingQueue<Integer> queue, double startX, double startY, double endX, double endY, int scale, int zoomLevel, int duration, float rotation, boolean skipCallback, int mode) {
            this.queue = queue;
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.scale = scale;
            this.zoomLevel = zoomLevel;
            this.duration = duration;
            this.rotation = rotation;
            this.skipCallback = skipCallback;
            this.mode = mode;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // Blocks until run puts a token. The token's value is ignored.
                    queue.take();
                    if (mode == MODE_ZOOM) {
                        zoomTo(scale, zoomLevel);
                    } else if (mode == MODE_MOVE) {
                        // Starts from the map's current zoom and heads for the requested target
                        // zoom. The task's duration field carries the scale that moveTo passed in
                        // that slot.
                        moveTo(startX, startY, endX, endY, mapView.getZoom(), zoomLevel, duration, rotation, skipCallback);
                    }
                    // Leaves after one replay, so each task replays exactly once. An interrupt
                    // while waiting is printed and the wait is retried.
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param rotate   rotate 가 되었다면 이동 각도를 rotate 를 직접 입력해서 처리한다.
     */
    public void moveTo(double fromX,
                       double fromY,
                       double toX,
                       double toY,
                       int fromZoom,
                       int toZoom,
                       int scale,
                       float rotate,
                       boolean hideMap) {
        // Runs now only when the animator is idle or already moving. During a zoom, the call is
        // deferred to an AnimationTask.
        if (mode == MODE_IDLE || mode == MODE_MOVE) {
            mode = MODE_MOVE;
            // Like zoomTo, this waits for a running thread before resetting the fields it reads.
            stopAndWait();
            pendingX = toX;
            pendingY = toY;
            pendingZoom = toZoom;
            skipCallback = hideMap;
            currentValue = fromZoom;
            currentZoom = fromZoom;
            // Difference in tile coordinates at the start zoom, computed as start minus
            // destination.
            double dx = mapView.projection.lngToTileX(currentZoom, fromY, fromX) - mapView.projection.lngToTileX(currentZoom, toY, toX);
            double dy = mapView.projection.latToTileY(currentZoom, fromY, fromX) - mapView.projection.latToTileY(currentZoom, toY, toX);
            // scale turns tile units into screen offsets. For example, dx 0.5 with scale 512 gives
            // 256.
            float distX = (float) (dx * scale);
            float distY = (float) (dy * scale);
            // A map whose tiles report a negative Y direction flips the vertical offset.
            if (mapView.map != null && mapView.map.getYDirection() < 0) {
                distY = -distY;
            }
            float rotX = distX;
            float rotY = distY;
            double angle = (float) Math.toRadians(rotate);
            // Rotates the offset vector by rotate degrees. For example, 90 degrees turns (100, 0)
            // into about (0, 100).
            distX = (float) (rotX * Math.cos(angle) - rotY * Math.sin(angle));
            distY = (float) (rotX * Math.sin(angle) + rotY * Math.cos(angle));
            targetDx = distX;
            targetDy = distY;
            endX = toX;
            endY = toY;
            moveDirX = (byte) (fromZoom < currentZoom ? 1 : -1);
            zoomDir = (byte) (currentZoom < toZoom ? 1 : -1);
            targetZoom = toZoom;
            moveDuration = 600; //duration ms
            zoomDuration = 500; //duration ms
            // Phase 1 reads totalDuration for its linear move. The zoom in run is paced by its
            // step count.
            totalDuration = 500;
            flinging = false;
            // Starting at phase 1 makes run move first and then, after phase++, zoom to toZoom.
            phase = 1;
            offsetX = 0;
            offsetY = 0;
            lastTimeMillis = System.currentTimeMillis();
            stopped = false;
            // The callback learns the levels before the thread starts.
            callback.onTargetChanged(fromZoom, toZoom);
            new Thread(this, "Animatable Moving").start();
        } else {
            // Counted under the same monitor that run uses when it decrements the count.
            synchronized (this) {
                pendingCount++;
                busy = true;
            }
            // Arguments map in order onto the task's constructor, so fromZoom lands in the task's
            // scale field.
            new AnimationTask(requestQueue, fromX, fromY, toX, toY, fromZoom, toZoom, scale, rotate, hideMap, MODE_MOVE).start();
        }
    }

    public void zoomTo(float currentZoom, int targetZoom) {
        if (mode == MODE_IDLE || mode == MODE_ZOOM) {
            mode = MODE_ZOOM;
            try {
                // Any exception from waiting is ignored, and the zoom proceeds.
                stopAndWait();
            } catch (Exception e) {
            }
            pendingZoom = 0;

            skipCallback = false;
            zoomDir = (byte) (currentZoom < targetZoom ? 1 : -1);

            this.currentValue = currentZoom;
            this.targetZoom = targetZoom;
            this.zoomDuration = 500;
            // Phase 2 skips the move and steps the zoom straight from currentZoom to targetZoom.
            phase = 2;
            flinging = false;
            lastTimeMillis = System.currentTimeMillis();
            stopped = false;
            // Rounds the float start level. For example, 12.6 is reported as 13.
            callback.onTargetChanged(Math.round(currentZoom), targetZoom);
            new Thread(this, "Animatable Zooming").start();
        } else {
            synchronized (this) {
                pendingCount++;
                busy = true;
            }
            // The zoom is deferred with its start level rounded.
            new AnimationTask(requestQueue, Math.round(currentZoom), targetZoom, MODE_ZOOM).start();
        }

    }

    /**
     * Setting mode to idle right away means a following moveTo or zoomTo runs directly instead of
     * being deferred. When no thread is running, this starts run with stopped set, so the step
     * loop is skipped and only the rotation pass runs; phase -1 also skips onZoomLevel. When a
     * thread is running, its rotation pass picks up the new target.
     */
    public void rotateTo(float angle) {
        mode = MODE_IDLE;
        targetRotation = angle;
        if (!isRunning()) {
            stopped = true;
            phase = -1;
            new Thread(this, "Animatable rotate").start();
        }
    }

    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Every method is called from the animator thread started by moveTo, zoomTo or rotateTo.
     * getRotateData and setRotateData let run read and write the current rotation.
     */
    public interface AnimationCallback {
        void onMoveStep(float oldOffsetX,
                        float oldOffsetY,
                        float newOffsetX,
                        float newOffsetY,
                        boolean hideMap);

        void onTargetChanged(int currentLevel,
                             int targetLevel);

        void onZoomStep(float zoomLevel, boolean hideMap);

        void onMoveFinished(double endX,
                            double endY,
                            boolean hideMap);

        void onZoomLevel(float zoomLevel);

        void setRotateData(float rotateData);

        float getRotateData();
    }
}
