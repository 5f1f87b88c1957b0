package cn.alrebex.it.hdtoolkits.share.inner;

import cn.alrebex.it.hdtoolkits.share.ShareEntity;

/**
 * <h1> 分享接口基类 </h1>
 *
 */
public interface IShareBase {
    /**
     * 分享内容
     * @param   cam     分享库配置数据结构
     * @param   callback        分享结果回调
     *
     * @return  错误码
     */
    int shareContent(ShareEntity cam, IShareCallback callback);

    /**
     * 销毁接口实现类
     */
    void destroy();

    /**
     * 判断是否为支持分享应用
     */
    boolean isSupportAppShare();
}
