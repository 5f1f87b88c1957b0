/*
 * Checks the text parseAliveTime builds from a start time and a length in hours.
 */
package cn.alrebex.it.hdtoolkits.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void aliveTimeRunsFromTheBeginTimeForTheGivenHours() {
        // Calendar months count from 0, so month 4 is May; 08:00 on 1 May plus 24 hours gives
        // 05/01 08:00-05/02 08:00.
        long beginTime = new GregorianCalendar(2024, 4, 1, 8, 0).getTimeInMillis();

        assertEquals("05/01 08:00-05/02 08:00", TimeUtils.parseAliveTime(beginTime, 24));
    }
}
