/*
 * Drives the call-waiting animation on a bound fragment layout: a progress view that scales
 * repeatedly toward the size of the selected range ring, plus a pool of small bubble views that
 * fly from the animation centre to random points around the second ring. The constructor measures
 * the centre and creates the bubble views once. setStep then starts or retargets the scaling and
 * posts a bubble emission to the ticker queue. pause and resume stop and restart both parts while
 * keeping the scale animator, and stop drops it so that only a new setStep can restart.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.view;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.FragmentTaxiCallWaitingBinding;
import com.skt.tmaptaxi.base.ui.animation.ViewAnimator;
import com.skt.tmaptaxi.base.ui.animation.ViewScaleAnimator;
import com.skt.tts.commonlib.pattern.RunnableQueue;
import com.skt.tts.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Random;

public class CallWaitingAnimator {

    private Context context;
    private FragmentTaxiCallWaitingBinding binding;
    private ViewScaleAnimator progressAnimator = null;
    /**
     * Queue that runs the posted bubble emissions; pause and stop clear it.
     */
    private RunnableQueue ticker = new RunnableQueue(100, true);
    /**
     * Animation centre in pixels, shared by the orbit points and every bubble's start position.
     */
    private int centerX;
    private int centerY;
    private int bubbleOffsetY;
    private int bubbleSize;

    /**
     * Fixed pool of sixteen bubble animators; emitBubble reuses whichever idle one is picked
     * instead of creating new views.
     */
    private ArrayList<ViewAnimator> bubbles = new ArrayList<>();

    public CallWaitingAnimator(Context context, FragmentTaxiCallWaitingBinding binding) {
        this.context = context;
        this.binding = binding;
        initialize();
    }

    private void initialize() {
        computeDimensions();
        addBubbles();
    }

    private void computeDimensions() {
        // The centre is the middle of the screen moved 28dp down; for example, a 1080x1920 screen
        // at 3x density gives 540 and 960 + 84 = 1044.
        centerX = ScreenUtils.getScreenWidth() / 2;
        centerY = ScreenUtils.getScreenHeight() / 2 + ScreenUtils.dpToPx(context, 28);
        bubbleOffsetY = ScreenUtils.dpToPx(context, 24);

        bubbleSize = ScreenUtils.dpToPx(context, 16);
    }

    private void addBubbles() {
        int index = indexOfAnchorView();
        // Top-left corner that centres a bubble of bubbleSize on the animation centre.
        int minX = centerX - bubbleSize / 2;
        int minY = centerY - bubbleSize / 2;

        for (int i = 0; i < 16; i++) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bubbleSize, bubbleSize);
            ImageView bubbleView = new ImageView(context);
            bubbleView.setBackgroundResource(R.drawable.white_bubble_background);
            bubbleView.setLayoutParams(layoutParams);
            bubbleView.setX(minX);
            bubbleView.setY(minY);
            // Index + 1 places each bubble right after the anchor view in drawing order, so
            // the anchor must be a child of the container.
            binding.rootLayout.addView(bubbleView, index + 1);
            ViewAnimator bubble = new ViewAnimator(bubbleView);
            bubble.setStartPosition(centerX, centerY);
            bubble.setDuration(1800);
            bubbles.add(bubble);
        }
    }

    /**
     * Returns the child index of the progress view, or the child count when it is not a child.
     */
    private int indexOfAnchorView() {
        int count = binding.rootLayout.getChildCount();
        int index = 0;
        while (index < count && binding.rootLayout.getChildAt(index) != binding.progress) {
            index++;
        }
        return index;
    }

    public void setStep(int step) {
        ImageView view = viewForStep(step);
        // Only the rings other than the selected one are given the inactive background here.
        if (view != binding.progressRange1) {
            binding.progressRange1.setBackgroundResource(R.drawable.white_dim_stroke_oval_background_inactive);
        }
        if (view != binding.progressRange2) {
            binding.progressRange2.setBackgroundResource(R.drawable.white_dim_stroke_oval_background_inactive);
        }
        if (view != binding.progressRange3) {
            binding.progressRange3.setBackgroundResource(R.drawable.white_dim_stroke_oval_background_inactive);
        }
        // The scale target is the selected ring's width over the progress view's width, so a 300px
        // ring over a 600px progress view gives 0.5. The step must be 1, 2 or 3, because any other
        // value yields a null view here, and both views must already be measured.
        float ratio = (float) view.getMeasuredWidth() / binding.progress.getMeasuredWidth();
        startProgress(ratio);
    }

    private ImageView viewForStep(int step) {
        switch (step) {
            case 1:
                return binding.progressRange1;
            case 2:
                return binding.progressRange2;
            case 3:
                return binding.progressRange3;
        }
        return null;
    }

    private void startProgress(float ratio) {
        // The scale animator is created once and retargeted on later steps; stop clears it.
        if (progressAnimator == null) {
            progressAnimator = new ViewScaleAnimator(binding.progress);
        }
        // Larger rings animate slightly slower: a ratio of 0.5 gives 700 + 50 = 750 ms per cycle.
        progressAnimator.setDuration(700 + (int) (ratio * 100));
        progressAnimator.setEndScale(ratio);
        progressAnimator.setRepeat(true);
        progressAnimator.start();
        scheduleBubbleUpdate();
    }

    public void stop() {
        pause();
        // Clearing the animator makes a later resume do nothing until setStep runs again.
        progressAnimator = null;
        ticker.clear();
    }

    public void pause() {
        // Bubbles are stopped only while a progress animation exists, so a pause before setStep
        // changes nothing.
        if (progressAnimator != null) {
            progressAnimator.reset();
            stopBubbles();
        }
    }

    public void resume() {
        if (progressAnimator != null) {
            progressAnimator.start();
            scheduleBubbleUpdate();
        }
    }

    private void scheduleBubbleUpdate() {
        ticker.post(() -> emitBubble());
    }

    private void stopBubbles() {
        for (ViewAnimator bubble : bubbles) {
            bubble.cancel();
            ticker.clear();
        }
    }

    private void emitBubble() {
        ViewAnimator bubble = findFreeBubble();
        if (bubble != null) {
            Point point = pointOnOrbit();
            bubble.setSize(ScreenUtils.dpToPx(context, randomBubbleDelay()));
            // The end point sits bubbleOffsetY below the chosen orbit point.
            bubble.setEndPosition(point.x, point.y + bubbleOffsetY);
            // White and yellow bubbles are chosen with equal odds.
            int r = randomInt(2);
            if (r == 0) {
                bubble.getView().setBackgroundResource(R.drawable.white_bubble_background);
            } else {
                bubble.getView().setBackgroundResource(R.drawable.yellow_bubble_background);
            }
            bubble.start();
        }
    }

    private ViewAnimator findFreeBubble() {
        // The index is drawn from 0 to 21 while the pool holds sixteen bubbles. Indexes 16 to 21,
        // and a pick that is still running, return null, and that emission is skipped.
        int index = randomInt(22);
        if (bubbles.size() > index && !bubbles.get(index).isRunning()) {
            return bubbles.get(index);
        }
        return null;
    }

    /* step 2의 원 둘레 상의 임의의 점 */
    private Point pointOnOrbit() {
        // The radius is half the measured height of the second ring, so this must run after
        // layout; the point is placed around the animation centre.
        double radius = binding.progressRange2.getMeasuredHeight() / 2;
        int degree = randomInt(360);
        return new Point(
                (int) (centerX + radius * Math.cos(degree)),
                (int) (centerY + radius * Math.sin(degree))
        );
    }

    private int randomBubbleDelay() {
        int result = randomInt(11) + 5;
        // randomInt(11) gives 0 to 10, so the result ranges from 6 to 16, which emitBubble uses as
        // the bubble size in dp.
        return result + 1;
    }

    private int randomInt(int size) {
        return new Random(System.currentTimeMillis()).nextInt(size);
    }
}
