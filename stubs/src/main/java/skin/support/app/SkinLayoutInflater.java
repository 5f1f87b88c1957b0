// Stand-in for skin-support (skin.support.app.SkinLayoutInflater), a JCenter-era library not on
// Maven Central: the hook through which an app makes its own views skinnable.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /**
     * The view to inflate for a tag name, or null to leave it to the next inflater.
     */
    View createView(Context context, String name, AttributeSet attrs);
}
