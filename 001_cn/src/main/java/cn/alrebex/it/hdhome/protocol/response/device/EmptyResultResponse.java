package cn.alrebex.it.hdhome.protocol.response.device;

/**
 * 当下返回结果为空的Response
 */

public class EmptyResultResponse {
}
