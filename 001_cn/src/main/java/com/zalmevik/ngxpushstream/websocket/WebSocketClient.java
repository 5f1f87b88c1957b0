/*
 * Runs a blocking WebSocket client over a SocketChannel and hands each complete text message to an
 * NgxMessageParser. start() connects, sets socket options, starts a writer thread, queues the
 * handshake request and then blocks in reading(), which leaves only by throwing. Received bytes
 * pile up in mFrameBuffer, and consumeData() dispatches on mState: first the HTTP response up to
 * CRLFCRLF, then frames, each parsed as a header (processInitData) and then its payload
 * (processContinueData). mFrameHeader, mInsideMessage, mMessagePayload and the buffer position
 * carry partial progress from one read to the next. stop() queues a close frame with code 1000,
 * quits the writer looper and closes the channel.
 */
package com.zalmevik.ngxpushstream.websocket;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.zalmevik.ngxpushstream.NgxMessageParser;
import com.zalmevik.ngxpushstream.exception.NgxPushConnectException;
import com.zalmevik.ngxpushstream.exception.NgxPushDisconnectedException;
import com.zalmevik.ngxpushstream.log.NgxPushStreamLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SocketChannel;

/**
 * WebSocket 客户端
 */
public class WebSocketClient {

	/**
	 * consumeData() treats CLOSING like OPEN, and CLOSED processes nothing; CLOSED is set only
	 * when the handshake response reports an error.
	 */
	private static final int STATE_CLOSED = 0;
	private static final int STATE_CONNECTING = 1;
	private static final int STATE_CLOSING = 2;
	private static final int STATE_OPEN = 3;

	private int mState;

	/**
	 * Set from the first frame of a text message until the frame carrying FIN; checkHeader uses it
	 * to decide whether opcode 0 (continuation) is allowed.
	 */
	private boolean mInsideMessage = false;

	private HandlerThread mWriterThread;
	private WebSocketWriter mWriter;

	private SocketChannel channel;

	private FrameHeader mFrameHeader;
	/**
	 * Holds unconsumed received bytes from index 0 up to position(); every parse step reads by
	 * absolute index and then compacts what it used.
	 */
	private ByteBuffer mFrameBuffer;

	private NgxMessageParser msgcallback = null;
	private WebSocketOptions mOptions = new WebSocketOptions();
	private Utf8Validator mUtf8Validator = new Utf8Validator();

	/**
	 * Built with the default options' maximum message size and not rebuilt by setOption; the size
	 * limit itself is checked against the current mOptions in processRealTextMessage.
	 */
	private NoCopyByteArrayOutputStream mMessagePayload = new NoCopyByteArrayOutputStream(mOptions.getMaxMessagePayloadSize());

	public WebSocketClient() {
		// The 14 extra bytes fit the largest WebSocket frame header: 2 fixed bytes, 8 bytes of
		// extended length and a 4-byte mask.
		mFrameBuffer = ByteBuffer.allocateDirect(mOptions.getMaxFramePayloadSize() + 14);
	}

	public void setOption(WebSocketOptions options) {
		mOptions = options;
		// A fresh buffer drops any bytes held in the old one, so this belongs before start(),
		// where WebsocketNgxPushStreamClient calls it.
		mFrameBuffer = ByteBuffer.allocateDirect(mOptions.getMaxFramePayloadSize() + 14);
	}

	// 发起连接
	public void start(URI uri, NgxMessageParser msghandler) throws NgxPushConnectException, NgxPushDisconnectedException,
			WebSocketException {

		// A second start on a connected client logs and returns without touching the running
		// connection.
		if (channel != null && channel.isConnected()) {
			NgxPushStreamLog.e("ngxpushclient", "Has been connected.");
			return;
		}
		this.msgcallback = msghandler;
		try {
			// reading() closes the channel in its finally block, so a restart after a lost
			// connection gets a newly opened channel here.
			if (channel == null || !channel.isOpen())// 如果channel为空，或者channel不是打开的
			{
				channel = SocketChannel.open();// 打开Socket通道
			}
			channel.connect(new InetSocketAddress(uri.getHost(), uri.getPort()));
		} catch (IOException e) {
			NgxPushStreamLog.e("ngxpushclient", e.getMessage());
			throw new NgxPushConnectException(e.getMessage());
		}

		try {
			// The receive timeout applies to the blocking reads in reading(), which go through
			// this socket's input stream; an expired timeout arrives there as an IOException and
			// ends as "IOException->ConnectionLost".
			channel.socket().setSoTimeout(mOptions.getSocketReceiveTimeout());// 设置超时时间
			channel.socket().setTcpNoDelay(mOptions.getTcpNoDelay());
		} catch (SocketException e) {
			throw new NgxPushConnectException(e.getMessage());
		}
		// The writer must exist before the handshake, because the request is sent through
		// mWriter.forward.
		if (channel.isConnected()) {
			// 创建一个写线程，阻塞IO写操作
			createWriter();
			// 发送握手请求
			WebSocketMessage.ClientHandshake hs = new WebSocketMessage.ClientHandshake(uri.getHost() + ":" + uri.getPort());

			// The handshake path is the whole URI string, not only its path part.
			hs.mPath = uri.toString();
			NgxPushStreamLog.d("ngxpushclient", uri.toString());
			mWriter.forward(hs);
			// Blocks this thread for the life of the connection.
			reading();
		}
	}

	// 停止连接
	public void stop() throws IOException {
		NgxPushStreamLog.d("ngxpushclient", "Stop websoket method");
		if (mWriter != null) {
			// 发送‘1000’
			mWriter.forward(new WebSocketMessage.Close(1000));
			// 退出线程
			if (mWriterThread != null) {
				Looper writeThreadLooper = mWriterThread.getLooper();
				if (writeThreadLooper != null) {
					writeThreadLooper.quit();
				}
			}

			mWriterThread = null;
			mWriter = null;
		}
		// The channel is closed only while still connected; after reading() returns, its finally
		// block has already closed it.
		if (channel != null && channel.isConnected()) {
			channel.close();// 关闭Socket通道
			channel = null;
		}
	}

	// 连接循环
	private void reading() throws NgxPushDisconnectedException, WebSocketException {
		// Parse state is reset on each connection so a reused client starts again at the handshake
		// with an empty buffer.
		mState = STATE_CONNECTING;
		try {
			mFrameBuffer.clear();
			mFrameHeader = null;
			mInsideMessage = false;
			mMessagePayload.reset();
			InputStream inStream = channel.socket().getInputStream();
			ReadableByteChannel wrappedChannel = Channels.newChannel(inStream);
			while (true) {
				// Reads into the free space after the buffered bytes; -1 means the server closed
				// the stream.
				int len = wrappedChannel.read(mFrameBuffer);
				if (len == 0) {
					// 发心跳包与服务器保持连接，避免超时不通信时socket被断开
					WebSocketMessage.Ping ping = new WebSocketMessage.Ping();
					mWriter.forward(ping);
					NgxPushStreamLog.d("ngxpushclient", "ws send ping to server");
				}
				if (len > 0) {
					// 处理缓存区中已接收的数据
					while (consumeData()) {
					}
				} else if (len < 0) {
					// EOF
					throw new NgxPushDisconnectedException("ConnectionLost");
				}
			}
		} catch (WebSocketException e) {
			NgxPushStreamLog.e("ngxpushclient", "WebSocketException:" + e.getMessage());
			throw e;
		} catch (SocketException e) {
			NgxPushStreamLog.e("ngxpushclient", "SocketException:" + e.getMessage());
			throw new NgxPushDisconnectedException(e.getMessage());
		} catch (IOException e) {
			NgxPushStreamLog.e("ngxpushclient", "IOException:" + e.getMessage());
			throw new NgxPushDisconnectedException("IOException->ConnectionLost");
		} finally {
			// Runs on every exit; if close() itself fails, its NgxPushDisconnectedException
			// replaces whatever exception was leaving the method.
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException e) {
					throw new NgxPushDisconnectedException("channel close->ConnectionLost");
				}
			}
		}
	}

	// 处理不同状态的数据
	private boolean consumeData() throws WebSocketException, IOException, NgxPushDisconnectedException {
		boolean result = false;
		switch (mState) {
		case STATE_CONNECTING: // 消息初始状态
			result = processHandshake();
			break;
		case STATE_CLOSING: // 两次消息之间的过渡状态
		case STATE_OPEN: // 传输状态
			result = processData();
			break;
		}
		return result;
	}

	// 传输数据状态时，检测头部
	private boolean processInitData() throws WebSocketException {

		boolean result = false;
		// Both fixed header bytes are needed first; with fewer, mFrameHeader stays null and the
		// header is parsed again after the next read.
		if (mFrameBuffer.position() >= 2) {
			byte b0 = mFrameBuffer.get(0);
			boolean fin = (b0 & 0x80) != 0;
			int rsv = (b0 & 0x70) >> 4;
			int opcode = b0 & 0x0f;

			byte b1 = mFrameBuffer.get(1);
			int payload_len1 = b1 & 0x7f;
			boolean masked = (b1 & 0x80) != 0;

			checkHeader(rsv, fin, masked, opcode, payload_len1);

			int header_len;
			header_len = getHeadLen(payload_len1);
			// -1 means the extended length bytes have not all arrived; mFrameHeader stays null so
			// the whole header is re-parsed next time.
			if (header_len == -1) {
				return false;
			}
			long len;
			len = getRealLen(payload_len1);

			mFrameHeader = new FrameHeader();
			mFrameHeader.mOpcode = opcode;
			mFrameHeader.mFin = fin;
			mFrameHeader.mReserved = rsv;
			// The cast cannot overflow because getRealLen rejects lengths above the maximum frame
			// payload size.
			mFrameHeader.mPayloadLen = (int) len;
			mFrameHeader.mHeaderLen = header_len;
			mFrameHeader.mTotalLen = mFrameHeader.mHeaderLen + mFrameHeader.mPayloadLen;

			// 如果加上头部的数据长度大于实际缓存的数据时，等待下次处理
			if (mFrameHeader.mPayloadLen == 0 || mFrameBuffer.position() >= mFrameHeader.mTotalLen) {
				result = true;
			}
		}

		return result;
	}

	// 获取头部长度
	private int getHeadLen(int payload_len) throws WebSocketException {
		// The mask length is always 0 because checkHeader already rejects masked server frames.
		int mask_len = 0;
		int header_len;
		// The 7-bit length picks the header size: below 126 the length is inline (2 bytes), 126
		// adds a 16-bit length (4 bytes), 127 adds a 64-bit length (10 bytes).
		if (payload_len < 126) {
			mask_len = 0;
			header_len = 2 + mask_len;
		} else if (payload_len == 126) {
			mask_len = 0;
			header_len = 2 + 2 + mask_len;
		} else if (payload_len == 127) {
			mask_len = 0;
			header_len = 2 + 8 + mask_len;
		} else
			throw new WebSocketException("Sever return the error response");
		if (mFrameBuffer.position() < header_len) {
			header_len = -1;
		}
		return header_len;
	}

	// 获取数据长度
	private long getRealLen(int payload_len) throws WebSocketException {
		int origOffset = 2;
		long realLen = payload_len;
		if (payload_len == 126) {
			// Big-endian 16-bit length from bytes 2 and 3, e.g. 0x01 0x00 gives 256; values under
			// 126 should have used the inline form.
			realLen = (mFrameBuffer.get(origOffset) & 0xff) << 8 | (mFrameBuffer.get(3) & 0xff);
			origOffset += 2;
			if (realLen < 126) {
				throw new WebSocketException("invalid data frame length (not using minimal length encoding)");
			}
		} else if (payload_len == 127) {
			// The top bit of a 64-bit length must be clear; lengths that fit in 16 bits should
			// have used the shorter form, hence the 65536 check.
			if ((mFrameBuffer.get(2) & 0x80) != 0) {
				throw new WebSocketException("invalid data frame length (> 2^63)");
			}

			realLen = ((long) (mFrameBuffer.get(2) & 0xff) << 56) | ((long) (mFrameBuffer.get(3) & 0xff) << 48)
					| ((long) (mFrameBuffer.get(4) & 0xff) << 40) | ((long) (mFrameBuffer.get(5) & 0xff) << 32)
					| ((long) (mFrameBuffer.get(6) & 0xff) << 24) | ((long) (mFrameBuffer.get(7) & 0xff) << 16)
					| ((long) (mFrameBuffer.get(8) & 0xff) << 8) | ((long) (mFrameBuffer.get(9) & 0xff));

			origOffset += 8;
			if (realLen < 65536) {
				throw new WebSocketException("invalid data frame length (not using minimal length encoding)");
			}
		}

		if (realLen > mOptions.getMaxFramePayloadSize()) {
			throw new WebSocketException("frame payload too large");
		}
		return realLen;
	}

	// 检测头部的约定信息
	private void checkHeader(int rsv, boolean fin, boolean masked, int opcode, int payload_len) throws WebSocketException {
		if (rsv != 0) {
			throw new WebSocketException("RSV != 0 and no extension negotiated");
		}

		// 检测frame是否使用mask
		if (masked) {// 服务器发送的frame不允许使用mask
			throw new WebSocketException("masked server frame");
		}

		// Opcodes 8 to 15 are control frames, which must be unfragmented, carry at most 125 bytes
		// and use only close (8), ping (9) or pong (10).
		if (opcode > 7) {
			// control frame
			if (!fin) {
				throw new WebSocketException("fragmented control frame");
			}
			if (payload_len > 125) {
				throw new WebSocketException("control frame with payload length > 125 octets");
			}
			if (opcode != 8 && opcode != 9 && opcode != 10) {
				throw new WebSocketException("control frame using reserved opcode " + opcode);
			}
			// close frame : if there is a body, the first two bytes of
			// the body MUST be a 2-byte unsigned integer (in network byte
			// order)
			if (opcode == 8 && payload_len == 1) {
				throw new WebSocketException("received close control frame with payload len 1");
			}
		} else {
			// message frame
			if (opcode != 0 && opcode != 1 && opcode != 2) {
				throw new WebSocketException("data frame using reserved opcode " + opcode);
			}
			// Continuation frames (opcode 0) are valid only inside a fragmented message, and any
			// other data opcode is invalid there.
			if (!mInsideMessage && opcode == 0) {
				throw new WebSocketException("received continuation data frame outside fragmented message");
			}
			if (mInsideMessage && opcode != 0) {
				throw new WebSocketException("received non-continuation data frame while inside fragmented message");
			}
		}
	}

	// 处理关闭状态
	private void processClose(byte[] framePayload) throws UnsupportedEncodingException, NgxPushDisconnectedException {
		// 1005 is the code reported when the close frame carries no status code.
		int code = 1005;
		String reason = null;
		if (mFrameHeader.mPayloadLen >= 2) {
			// Big-endian status, e.g. bytes 0x03 0xE8 give 1000.
			code = (framePayload[0] & 0xff) * 256 + (framePayload[1] & 0xff);
			// check close code
			if (code < 1000 || (code >= 1000 && code <= 2999 && code != 1000 && code != 1001 && code != 1002 && code != 1003 && code != 1007
					&& code != 1008 && code != 1009 && code != 1010 && code != 1011) || code >= 5000) {
				throw new NgxPushDisconnectedException("invalid close code " + code);
			}
			// check close reason (UTF-8)
			if (mFrameHeader.mPayloadLen > 2) {
				byte[] reasonBytes = new byte[mFrameHeader.mPayloadLen - 2];
				System.arraycopy(framePayload, 2, reasonBytes, 0, mFrameHeader.mPayloadLen - 2);

				Utf8Validator val = new Utf8Validator();
				val.validate(reasonBytes);
				if (!val.isValid()) {
					throw new NgxPushDisconnectedException("invalid close reasons (not UTF-8)");
				} else {
					reason = new String(reasonBytes, "UTF-8");
				}
			}
		}
		// Every close frame ends the read loop with this exception, even a valid one carrying code
		// 1000.
		throw new NgxPushDisconnectedException("Closed, code is " + code + " and reason is " + reason);
	}

	// 实际数据处理
	private void processRealTextMessage(byte[] framePayload) throws WebSocketException, IOException {
		if (!mInsideMessage) {
			// 连接状态，表示从初始状态开始
			mInsideMessage = true;
			if (mOptions.getValidateIncomingUtf8()) {
				// The validator keeps state across fragments, so it is reset only when a new
				// message begins.
				mUtf8Validator.reset();// utf8检测器重置状态
			}
		}
		// A zero-length frame has a null payload, which adds nothing but can still finish a
		// message via FIN.
		if (framePayload != null) {// 消息处理，直到将消息缓存完
			// 已经消息的长度加上目前遇到数据的payload长度大于允许的最大消息长度
			if (mMessagePayload.size() + framePayload.length > mOptions.getMaxMessagePayloadSize()) {// 缓存消息超过预定大小
				throw new WebSocketException("message payload too large");
			}
			if (mOptions.getValidateIncomingUtf8()) {
				if (!mUtf8Validator.validate(framePayload)) {
					throw new WebSocketException("invalid UTF-8 in text message payload");
				}
			}
			mMessagePayload.write(framePayload);
		}
		// 验证数据
		if (mFrameHeader.mFin) {
			if (mOptions.getValidateIncomingUtf8()) {
				if (!mUtf8Validator.isValid()) {
					throw new WebSocketException("UTF-8 text message payload ended within Unicode code point");
				}
			}
			// 将消息构建成一个字符串，将字符串回调给监听器
			String message = new String(mMessagePayload.toByteArray(), "UTF-8");
			NgxPushStreamLog.d("ngxpushclient", "Receive message is:" + message);
			msgcallback.onTextMessage(message);
			// 设置消息结束状态
			mInsideMessage = false;
			mMessagePayload.reset();
		}
	}

	// 处理传输中状态的数据
	private boolean processContinueData() throws WebSocketException, IOException, NgxPushDisconnectedException {
		boolean result = false;
		// Waits until header and payload are fully buffered; otherwise returns false and keeps
		// mFrameHeader for the next read.
		if (mFrameBuffer.position() >= mFrameHeader.mTotalLen) {// 当将缓存的数据长度大于消息头部定义的整个数据长度
			byte[] framePayload = null;
			int oldPosition = mFrameBuffer.position();
			if (mFrameHeader.mPayloadLen > 0) {
				framePayload = new byte[mFrameHeader.mPayloadLen];
				// 实际处理数据负载
				mFrameBuffer.position(mFrameHeader.mHeaderLen);
				mFrameBuffer.get(framePayload, 0, mFrameHeader.mPayloadLen);
			}
			// 准备缓存区
			mFrameBuffer.position(mFrameHeader.mTotalLen);
			mFrameBuffer.limit(oldPosition);
			mFrameBuffer.compact();
			// handle frame
			if (mFrameHeader.mOpcode == 8) {// 服务器返回关闭的消息
				processClose(framePayload);
			} else if (mFrameHeader.mOpcode == 9) {
				NgxPushStreamLog.d("ngxpushclient", "Receive a ping");
				WebSocketMessage.Pong pong = new WebSocketMessage.Pong();
				// The pong echoes the ping's payload, which may be null for an empty ping.
				pong.mPayload = framePayload;
				mWriter.forward(pong);
			} else if (mFrameHeader.mOpcode == 1 || mFrameHeader.mOpcode == 0) {
				processRealTextMessage(framePayload);
			}
			// 处理状态位
			mFrameHeader = null;
			// 缓存区有数据，直接进行处理
			if (mFrameBuffer.position() > 0) {
				result = true;
			}
		}
		return result;
	}

	// 根据不同状态处理数据
	private boolean processData() throws WebSocketException, IOException, NgxPushDisconnectedException {
		return mFrameHeader == null ? processInitData() : processContinueData();
	}

	// 处理握手数据，实际处理数据状态
	private boolean processHandshake() throws WebSocketException {
		boolean res = false;

		// This searches forwards from the start of the buffer for the first CRLFCRLF that ends the
		// response headers.
		int pos = 0;
		// Scans for the blank line ending the HTTP headers; if it has not arrived yet, res stays
		// false and mState stays CONNECTING until more data is read.
		while (pos <= mFrameBuffer.position() - 4) {
			// 判断是否存在“\r\n\r\n”
			if (mFrameBuffer.get(pos + 0) == '\r' && mFrameBuffer.get(pos + 1) == '\n' && mFrameBuffer.get(pos + 2) == '\r'
					&& mFrameBuffer.get(pos + 3) == '\n') {
				int oldPosition = mFrameBuffer.position();
				boolean serverError = false;
				String erroString = null;
				// The status line is parsed only when the buffer starts with "HTTP"; any other
				// response is accepted as a successful handshake.
				if (mFrameBuffer.get(0) == 'H' && mFrameBuffer.get(1) == 'T' && mFrameBuffer.get(2) == 'T' && mFrameBuffer.get(3) == 'P') {
					try {
						Pair<Integer, String> status = parseHttpStatus();
						if (status.first >= 300) {
							serverError = true;
							erroString = status.second;
							// 在X-Nginx-PushStream-Explain中可以打印出具体的错误信息
							if (status.first == 400) {
								byte[] headerBuf = new byte[oldPosition];
								mFrameBuffer.position(0);
								mFrameBuffer.get(headerBuf);
								erroString = new String(headerBuf, "UTF-8");
								NgxPushStreamLog.d("ngxpushclient", erroString);
							}
						}
					} catch (UnsupportedEncodingException e) {
						throw new WebSocketException("UnsupportedEncodingException: Encode is not UTF-8");
					}
				}
				// Drops the headers through CRLFCRLF and keeps any frame bytes the server sent
				// right after them.
				mFrameBuffer.position(pos + 4);
				mFrameBuffer.limit(oldPosition);
				mFrameBuffer.compact();
				if (serverError) {
					mState = STATE_CLOSED;
					throw new WebSocketException(erroString);
				} else {
					if (mFrameBuffer.position() > 0) {
						res = true;
					} else {
						res = false;
					}
					// 握手结束，进入传输状态
					mState = STATE_OPEN;
				}
				break;
			}
			pos += 1;
		}
		return res;
	}

	/**
	 * Parses the status line by index, e.g. "HTTP/1.1 101 Switching Protocols\r\n": the first
	 * space is at 8, the code digits 9 to 11 give 101, and the reason runs from 13 to the CR. It
	 * moves the buffer position to the end of the reason, so callers must restore it, as
	 * processHandshake does with oldPosition.
	 */
	private Pair<Integer, String> parseHttpStatus() throws UnsupportedEncodingException {
		int beg, end;
		int statusLen = 0;
		int statusCode, statusOffset;
		for (beg = 4; beg < mFrameBuffer.position() && mFrameBuffer.get(beg) != ' '; beg += 1)
			;
		end = beg + 1;
		while (end < mFrameBuffer.position() && mFrameBuffer.get(end) != ' ') {
			end += 1;
		}
		beg += 1;

		statusCode = 0;
		statusOffset = 0;
		while (beg + statusOffset < end) {
			// Each byte minus '0' is folded in as a decimal digit.
			int digit = mFrameBuffer.get(beg + statusOffset) - 48;
			statusCode = statusCode * 10 + digit;
			statusOffset += 1;
		}

		beg = end + 1;
		end = beg;
		while (end < mFrameBuffer.position() && mFrameBuffer.get(end) != '\r') {
			end += 1;
		}
		statusLen = end - beg;

		byte[] statusBuf = new byte[statusLen];
		mFrameBuffer.position(beg);
		mFrameBuffer.get(statusBuf, 0, statusLen);

		String statusMessage = new String(statusBuf, "UTF-8");
		NgxPushStreamLog.d("ngxpushclient", String.format("Status: %d (%s)", statusCode, statusMessage));

		Pair<Integer, String> res = new Pair<Integer, String>(statusCode, statusMessage);
		return res;
	}

	// 创建一个Writer线程，用于阻塞IO写操作
	private void createWriter() {
		// An earlier writer thread from a previous start is quit before a new one replaces it.
		if (mWriterThread != null) {
			mWriterThread.quit();
		}
		mWriterThread = new HandlerThread("WebSocketWriter");
		mWriterThread.start();
		// HandlerThread.getLooper() waits until the started thread has created its looper, so the
		// writer gets a ready looper; it writes to the same channel that reading() reads from.
		mWriter = new WebSocketWriter(mWriterThread.getLooper(), channel, mOptions);
	}

	/**
	 * Payload and header info for current WebSockets frame.
	 */
	private static class FrameHeader {
		/**
		 * mHeaderLen is the payload offset within mFrameBuffer, and mTotalLen is the frame's full
		 * byte count, used to tell when the frame is complete and where the next one starts.
		 */
		public int mOpcode;
		public boolean mFin;
		public int mReserved;
		public int mPayloadLen;
		public int mHeaderLen;
		public int mTotalLen;
	}
}
