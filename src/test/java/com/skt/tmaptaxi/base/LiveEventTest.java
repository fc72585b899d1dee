/*
 * Checks LiveEvent's one-shot delivery. A value set before anyone observes goes to the first
 * observer, a later observer on another owner does not get it replayed, and a new value does reach
 * that later observer. Screen is a minimal LifecycleOwner whose lifecycle the test moves by hand.
 */
package com.skt.tmaptaxi.base;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveEventTest {

    static class Screen implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        /**
         * Going straight to RESUMED lets an observer added to this owner count as active at once,
         * without driving the usual lifecycle steps.
         */
        Screen() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void eachValueIsDeliveredOnceAndNotReplayedToALaterObserver() {
        LiveEvent<String> event = new LiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        event.setValue("sent before observing");
        Screen screen = new Screen();
        event.observe(screen, first::add);
        assertEquals(1, first.size());

        // Destroying the first screen before observing again means the second list counts only
        // what reaches the new screen's observer.
        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
        event.observe(new Screen(), second::add);
        assertEquals(0, second.size());

        event.setValue("next");
        assertEquals(1, second.size());
        assertEquals("next", second.get(0));
    }
}
