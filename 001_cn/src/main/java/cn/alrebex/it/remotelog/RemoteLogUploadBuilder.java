package cn.alrebex.it.remotelog;

import cn.alrebex.it.common.http.builder.CommonBuilder;

/**
 * Uploads a compressed log file to the address the debug server named (log_url) as a multipart
 * POST; the server's answer comes back as text.
 */
public class RemoteLogUploadBuilder extends CommonBuilder<String> {

    private final String mUploadUrl;

    public RemoteLogUploadBuilder(String uploadUrl) {
        mUploadUrl = uploadUrl;
    }

    @Override
    protected String getPath() {
        return "";
    }

    @Override
    protected String getBaseUrl() {
        return mUploadUrl;
    }

    @Override
    protected String getMethod() {
        return "post";
    }
}
