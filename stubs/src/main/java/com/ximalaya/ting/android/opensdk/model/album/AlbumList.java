/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a model of its catalogue. */
package com.ximalaya.ting.android.opensdk.model.album;

public class AlbumList {
}
