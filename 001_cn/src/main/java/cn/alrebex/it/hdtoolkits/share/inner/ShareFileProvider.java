/*
 * Subclasses the support library FileProvider, adding no behavior beyond the default constructor.
 */
package cn.alrebex.it.hdtoolkits.share.inner;

import android.support.v4.content.FileProvider;

/**
 * <h1> 分享文件提供者 </h1>
 *
 */
public class ShareFileProvider extends FileProvider {

    public ShareFileProvider(){
        super();
    }
}
