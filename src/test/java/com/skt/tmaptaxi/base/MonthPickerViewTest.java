/*
 * Builds a MonthPickerView with no attributes inside a started Activity and expects its current
 * value to be today's year and month.
 */
package com.skt.tmaptaxi.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.skt.tmaptaxi.base.ui.widget.MonthPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class MonthPickerViewTest {

    @Test
    public void pickerBindsItsLayoutAndStartsOnTheCurrentMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthPickerView picker = new MonthPickerView(activity, null);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added: March gives 2 + 1 = 3.
        assertEquals(new Pair<>(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), picker.getCurrentValue());
    }
}
