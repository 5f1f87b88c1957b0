package cn.alrebex.it.phone.scene.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SceneUtilTest {

    /** A level made from a progress (here 1..255) goes back to that progress on the 0..100 scale. */
    @Test
    public void aLevelGoesBackToTheProgressItWasMadeFrom() {
        assertEquals(50, SceneUtil.levelToProgress(SceneUtil.progressToLevel(50, 255, 1), 255, 1));
    }
}
