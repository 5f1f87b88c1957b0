package com.alrebex.ucenter;

import android.support.v4.content.FileProvider;

/**
 * Shares the camera's output file with the camera app (authority "&lt;package&gt;.takePhotoProvider").
 */
public class TakePhotoProvider extends FileProvider {
}
