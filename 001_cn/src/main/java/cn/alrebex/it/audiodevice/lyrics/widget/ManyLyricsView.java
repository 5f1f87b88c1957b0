package cn.alrebex.it.audiodevice.lyrics.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ManyLyricsView extends android.view.View {

    public ManyLyricsView(Context context) {
        super(context);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
