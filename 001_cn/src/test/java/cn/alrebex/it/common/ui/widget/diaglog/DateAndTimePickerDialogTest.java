/*
 * Drives DateAndTimePickerDialog with touch drags on its wheels. It checks the shown date-time
 * text and the single Date handed to the listener on complete. One test moves the day and the
 * hour. The other moves from March 31 into April, where the day falls back to the first. Dates are
 * built with a cleared Calendar in the year after the current one, so they compare equal to the
 * millisecond.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.baseui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateAndTimePickerDialogTest {

    /**
     * Drags a wheel up by a number of rows, as a finger would.
     */
    private static void dragUp(View wheel, int rows) {
        // Assumes each wheel shows five rows, so one row is a fifth of the wheel's height.
        float rowHeight = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // All three events share one down time, as one gesture needs. Event times 50 and 100 ms
        // apart give the drag its speed.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move stops halfway. For 2 rows on a 100 px wheel (20 px a row), y goes from 50 to 30
        // on the move, and the finger lifts at 10.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - rowHeight * rows / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - rowHeight * rows, 0));
    }

    @Test
    public void pickedDateAndTimeComeBackOnComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Calendar start = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so this Date can equal the expected one
        // built the same way.
        start.clear();
        start.set(year, Calendar.MARCH, 5, 10, 20);
        List<Date> picked = new ArrayList<>();
        DateAndTimePickerDialog dialog = new DateAndTimePickerDialog.Builder(activity)
                .setDate(start.getTime())
                .setOnClickListener(picked::add)
                .build();
        dialog.show();
        // Runs the work posted to the main looper, so the wheels and text are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = dialog.findViewById(R.id.tv_date_time);
        // The month and day are not zero-padded: March 5 shows as 3/5.
        assertEquals(year + "/3/5 10:20", shown.getText().toString());

        // Two rows up take the day from 5 to 7. The hour drag below, after tv_pick_time is
        // clicked, takes 10 to 11, giving 3/7 11:20.
        dragUp(dialog.findViewById(R.id.twv_day), 2);
        dialog.findViewById(R.id.tv_pick_time).performClick();
        dragUp(dialog.findViewById(R.id.twv_hour), 1);
        assertEquals(year + "/3/7 11:20", shown.getText().toString());

        dialog.findViewById(R.id.tv_complete).performClick();
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(year, Calendar.MARCH, 7, 11, 20);
        // Exactly one Date reaches the listener.
        assertEquals(List.of(expected.getTime()), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void movingFromTheLastOfAMonthToAShorterMonthPicksItsFirstDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(year, Calendar.MARCH, 31, 10, 20);
        List<Date> picked = new ArrayList<>();
        DateAndTimePickerDialog dialog = new DateAndTimePickerDialog.Builder(activity)
                .setDate(start.getTime())
                .setOnClickListener(picked::add)
                .build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = dialog.findViewById(R.id.tv_date_time);

        // April has 30 days: the day wheel goes back to its first entry, and so does the date
        dragUp(dialog.findViewById(R.id.twv_month), 1);
        // The hour and minute are untouched by the month move, so they stay 10:20.
        assertEquals(year + "/4/1 10:20", shown.getText().toString());

        dialog.findViewById(R.id.tv_complete).performClick();
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(year, Calendar.APRIL, 1, 10, 20);
        // The Date given on complete matches the reset shown text, not March 31 carried into
        // April.
        assertEquals(List.of(expected.getTime()), picked);
    }
}
