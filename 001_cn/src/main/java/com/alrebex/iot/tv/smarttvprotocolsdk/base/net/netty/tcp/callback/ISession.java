/*
 * Receives decoded string messages and exceptions from a Netty channel; LongLinkCreator registers
 * one per connection.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback;

import io.netty.channel.ChannelHandlerContext;

public interface ISession {

    void channelRead(ChannelHandlerContext channelHandlerContext, String data);

    void exceptionCaught(ChannelHandlerContext channelHandlerContext, Throwable cause);
}
