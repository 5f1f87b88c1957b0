/*
 * Frame that inflates a two-image layout and shows one color as a rounded outline plus a filled
 * rounded shape, both built in code from a color string.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;

public class RGBView extends FrameLayout {
    private ImageView imageView1;
    private ImageView imageView2;
    private Context context;

    public RGBView(Context context) {
        this(context, null);
    }

    public RGBView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RGBView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        View view = inflate(context, R.layout.rgb_view_layout, this);
        imageView1 = view.findViewById(R.id.iv_rgb1);
        imageView2 = view.findViewById(R.id.iv_rgb2);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * that is not "#RRGGBB" or a known name. The outline uses a 1 dp stroke converted to pixels
     * with a 20 px corner radius; the fill uses a 16 px radius.
     */
    public void setColor(String color) {
        int colorBg = Color.parseColor(color);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setStroke(ScreenUtils.dpToPx(1), colorBg);
        drawable1.setCornerRadius(20);
        imageView1.setImageDrawable(drawable1);

        GradientDrawable drawable2= new GradientDrawable();
        drawable2.setCornerRadius(16);
        drawable2.setColor(colorBg);
        imageView2.setImageDrawable(drawable2);
    }
}
