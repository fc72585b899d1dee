/*
 * Wraps a click listener so that only the first click is passed on. Later clicks are dropped until
 * throttleMillis afterwards, when a runnable posted on the clicked view turns clicks back on. All
 * of this hangs on one enabled flag per instance, so sharing an instance across several views
 * throttles them together.
 */
package com.skt.tmaptaxi.base.ui.click;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ThrottleClickListener implements View.OnClickListener
{
    private final View.OnClickListener listener;

    private final long throttleMillis;

    private boolean enabled;

    public ThrottleClickListener(@Nullable View.OnClickListener listener, long throttleMillis)
    {
        this.listener = listener;
        this.throttleMillis = throttleMillis;
        enabled = true;
    }

    public static final void setEnabled(ThrottleClickListener $this, boolean enabled)
    {
        $this.enabled = enabled;
    }

    @Override
    public void onClick(@Nullable View view)
    {
        if (enabled)
        {
            // The flag is cleared before the delegate runs, so a second click arriving during or
            // right after the delegate call is ignored.
            enabled = false;
            if (view != null)
            {
                // Re-enable clicks once the throttle interval has passed
                view.postDelayed(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        ThrottleClickListener.setEnabled(ThrottleClickListener.this, true);
                    }
                }, throttleMillis);
                View.OnClickListener listener = ThrottleClickListener.this.listener;
                if (listener != null)
                {
                    listener.onClick(view);
                }
            }
        }
    }
}
