package cn.alrebex.it.common.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor makes {@code GlideApp} and
 * {@code GlideRequest} in this package from it.
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {

    /**
     * Glide's own settings only, no manifest modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
