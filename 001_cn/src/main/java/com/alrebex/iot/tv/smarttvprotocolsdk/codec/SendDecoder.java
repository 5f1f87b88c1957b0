/*
 * Turns each inbound buffer into text by reading its bytes as UTF-8, decrypting that text with AES
 * in CBC mode and passing the resulting String to the next handler.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.codec;

import com.alrebex.iot.tv.smarttvprotocolsdk.utils.encrypt.AESCipher;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.util.CharsetUtil;

import java.util.List;

public class SendDecoder extends MessageToMessageDecoder<ByteBuf> {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        String utfDecode = msg.toString(CharsetUtil.UTF_8);
        // The key and second argument must match SendEncoder's exactly, or its output cannot be
        // decrypted.
        String decrypt = new AESCipher("AES/CBC/PKCS7Padding", "BC", "AES").decrypt("YOUR_AES_KEY_PLACEHOLDER_32CHARS", "1234567890123456", utfDecode);
        out.add(decrypt);
    }
}
