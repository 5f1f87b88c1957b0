package cn.alrebex.it.common.http.annotation;

/**
 * 请求方式
 */
public class HttpMethod {
    /**
     * 请求方式是GET
     */
    public static final int GET = 0;
    /**
     * 请求式是POST
     */
    public static final int POST = 1;
}
