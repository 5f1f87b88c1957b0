/*
 * Reverses SendDecoder for outbound text: each String is AES-encrypted, and the encrypted text is
 * written as a UTF-8 buffer.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.codec;

import com.alrebex.iot.tv.smarttvprotocolsdk.utils.encrypt.AESCipher;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.util.CharsetUtil;

import java.nio.CharBuffer;
import java.util.List;

public class SendEncoder extends MessageToMessageEncoder<String> {
    @Override
    protected void encode(ChannelHandlerContext ctx, String msg, List<Object> out) throws Exception {
        // These arguments must stay identical to SendDecoder's so the receiving side can reverse
        // this step.
        String encrypt = new AESCipher("AES/CBC/PKCS7Padding", "BC", "AES").encrypt("YOUR_AES_KEY_PLACEHOLDER_32CHARS", "1234567890123456", msg);
        // The buffer comes from the channel's allocator, and adding it to out hands it to the next
        // outbound handler.
        out.add(ByteBufUtil.encodeString(ctx.alloc(), CharBuffer.wrap(encrypt), CharsetUtil.UTF_8));
    }
}
