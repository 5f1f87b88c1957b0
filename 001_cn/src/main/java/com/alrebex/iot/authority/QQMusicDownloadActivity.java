/*
 * Routed at /qqmusic/download, it only shows the activity_qq_music_download layout on
 * BaseUiActivity.
 */
package com.alrebex.iot.authority;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.iot.R;

@Route(path = "/qqmusic/download")
public class QQMusicDownloadActivity extends BaseUiActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qq_music_download;
    }
}
