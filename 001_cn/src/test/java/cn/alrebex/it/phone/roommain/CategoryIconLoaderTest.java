package cn.alrebex.it.phone.roommain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.IconListBean;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A device category's icons, downloaded from its icon list, on the view that shows the category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryIconLoaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theThreeDownloadedIconsGoOnTheViewAndStayTheirs() throws Exception {
        IconListBean icons = new IconListBean();
        icons.setHigh_light(icon("high_light"));
        icons.setNormal_s(icon("normal_s"));
        icons.setDisabled(icon("disabled"));
        DeviceCategory category = new DeviceCategory();
        category.setIcon_list(icons);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(activity);

        CategoryIconLoader.getInstance().displayImage(activity, category, view, android.R.drawable.ic_menu_help, 48, 48);
        // Glide decodes on its own threads and hands the icons to the main thread
        for (int i = 0; i < 200 && !(view.getCompoundDrawables()[1] instanceof StateListDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getCompoundDrawables()[1] instanceof StateListDrawable);
        // memory runs short: Glide frees what it keeps unused, not what the view shows
        Glide.get(activity).clearMemory();
        assertFalse(((BitmapDrawable) view.getCompoundDrawables()[1].getCurrent()).getBitmap().isRecycled());
    }

    /** A small PNG file; its path, as the icon list names a download. */
    private String icon(String name) throws Exception {
        File file = dir.newFile(name + ".png");
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB), "png", file);
        return file.getAbsolutePath();
    }
}
