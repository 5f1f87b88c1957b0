package cn.alrebex.it.audiodevice.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The lyrics page highlights the line being sung: LRC lines parsed by their time tags, in time
 * order, a repeated line under each of its tags.
 */
public class LyricsReaderTest {

    @Test
    public void linesOrderedByTimeAndFoundForAPlayTime() {
        LyricsReader reader = new LyricsReader();
        assertTrue(reader.loadLrc("[ti:标题]\n[00:10.5][01:02.25]副歌\n[00:03.120]第一句\r\n[00:20]第二句"));

        assertEquals(4, reader.getLines().size());
        assertEquals(3120, reader.getLines().get(0).getStartTime());
        assertEquals("副歌", reader.getLines().get(1).getText());
        assertEquals(10500, reader.getLines().get(1).getStartTime());
        assertEquals(62250, reader.getLines().get(3).getStartTime());

        assertEquals(-1, reader.getLineIndex(3000));
        assertEquals(0, reader.getLineIndex(3120));
        assertEquals(2, reader.getLineIndex(61000));
        assertEquals(3, reader.getLineIndex(999000));
    }

    @Test
    public void textWithoutTimeTagsIsNoLyrics() {
        assertFalse(new LyricsReader().loadLrc("纯文本，没有时间标签"));
        assertFalse(new LyricsReader().loadLrc(null));
    }
}
