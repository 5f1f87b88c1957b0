/*
 * Parses LRC text into timed lines kept sorted by start time, and maps a play time in milliseconds
 * to the index of the line being sung. loadLrc replaces the list on each call, and getLineIndex
 * depends on the sorted order that loadLrc leaves behind.
 */
package cn.alrebex.it.audiodevice.lyrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LRC歌词：按开始时间排好的歌词行
 */
public class LyricsReader {

    /**
     * Matches one time tag: minutes of any length, one or two second digits, and an optional
     * fraction of one to three digits after a dot or colon. Metadata tags such as [ti:...] never
     * match, so those lines drop out.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    /**
     * 一行歌词：开始时间（毫秒）与文字
     */
    public static class LyricsLine implements Comparable<LyricsLine> {
        private final int startTime;
        private final String text;

        public LyricsLine(int startTime, String text) {
            this.startTime = startTime;
            this.text = text;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getText() {
            return text;
        }

        @Override
        public int compareTo(LyricsLine another) {
            // Orders lines ascending by start time for the sort in loadLrc.
            return startTime - another.startTime;
        }
    }

    private final List<LyricsLine> lines = new ArrayList<>();

    /**
     * 解析LRC文本。一行可带多个时间标签（同一句在多处出现），没有时间标签的行（标题、作者等）略过。
     *
     * @return 解析出歌词行时为true
     */
    public boolean loadLrc(String lrc) {
        // The list is cleared before the null check, so a failed load also drops the previous
        // lyrics.
        lines.clear();
        if (lrc == null) {
            return false;
        }
        for (String raw : lrc.split("\\r?\\n")) {
            Matcher m = TIME_TAG.matcher(raw);
            List<Integer> times = new ArrayList<>();
            int end = 0;
            // Only tags chained from the very start of the line count. For "[00:12.5][01:03.20]Hi"
            // this gives 12500 and 63200 ms with the text "Hi". A tag placed after the text stops
            // the loop and stays part of the text.
            while (m.find() && m.start() == end) {
                int minutes = Integer.parseInt(m.group(1));
                int seconds = Integer.parseInt(m.group(2));
                int millis = 0;
                if (m.group(3) != null) {
                    String fraction = m.group(3);
                    millis = Integer.parseInt(fraction);
                    // "[00:01.5]" is 500 ms, "[00:01.50]" 500 ms, "[00:01.500]" 500 ms
                    for (int i = fraction.length(); i < 3; i++) {
                        millis *= 10;
                    }
                }
                times.add((minutes * 60 + seconds) * 1000 + millis);
                end = m.end();
            }
            // A line with no leading tag yields no times, so nothing is added for it. A line with
            // tags only is kept with empty text.
            String text = raw.substring(end).trim();
            for (Integer time : times) {
                lines.add(new LyricsLine(time, text));
            }
        }
        // The sort is stable, so lines with equal times keep their order in the file.
        Collections.sort(lines);
        return !lines.isEmpty();
    }

    public List<LyricsLine> getLines() {
        return lines;
    }

    /**
     * 在给定播放时间（毫秒）正在唱的一行，第一行开始之前为-1
     */
    public int getLineIndex(int playTime) {
        int index = -1;
        for (int i = 0; i < lines.size(); i++) {
            // The loop stops at the first line that starts later than playTime, which is correct
            // only because the list is sorted.
            if (lines.get(i).getStartTime() <= playTime) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }
}
