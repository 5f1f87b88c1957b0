/*
 * Keeps one TCP connection and its data streams, with connect making up to three attempts, send
 * writing and flushing whole byte arrays, and receive filling a caller-sized buffer; every
 * transfer is hex-logged through LogUtil. connect must succeed before send or receive do anything,
 * and close resets the streams so a later connect builds new ones.
 */
package com.garrevan.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketClient {
	
	private static final String TAG = SocketClient.class.getSimpleName();
	private Socket socket = null;
	private DataOutputStream outputStream = null;
	private DataInputStream inputStream = null;
	
	private boolean connected = false;
	
	public synchronized void close() {
			connected = false;

		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}

			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}

			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
		} catch(IOException e) {
			LogUtil.error(TAG, e.getMessage());
		}
	}
	

	public void send(byte[] data) throws IOException {

		// Without an open stream the data is dropped with no error.
		if (outputStream != null) {
			outputStream.write(data);
			outputStream.flush();
			
			LogUtil.info(TAG, "Send data:"+ByteUtil2.toHexString(data));
		}
	}

	
	public boolean connect(String ip, int port) {
		int numAttempts = 0;  
		
		// Only failed attempts are counted, so the loop ends after the first success or the third
		// failure.
		while ((socket == null  || !socket.isConnected()) && numAttempts < 3) {  
			LogUtil.info(TAG, "第"+(numAttempts+1)+"次连接socket，ip:"+ip + " and port:"+port);
			
			try {
				if(socket != null){
					socket.close();
				}
				
				if(numAttempts > 0){
					Thread.sleep(1000);
				}
				InetAddress serverAddr = InetAddress.getByName(ip);
				
				InetSocketAddress iaddr = new InetSocketAddress(serverAddr, port);
				socket = new Socket();
				// Connect waits up to 30 s; reads then time out after 15 s.
				socket.connect(iaddr,30000);   
				socket.setSoTimeout(15000);
			} catch(Exception e) {
				LogUtil.error(TAG, e.toString());
				numAttempts ++;
			}
		}
		
		if(socket!=null && socket.isConnected()){
			connected = true;
			
			try {
				// Streams left from an earlier connection that was not closed are kept rather than
				// rebuilt.
				if(outputStream == null){
					outputStream = new DataOutputStream(socket.getOutputStream());
				}
				
				if(inputStream == null){
					inputStream = new DataInputStream(socket.getInputStream());
				}
			} catch (IOException e) {
				LogUtil.error(TAG, e.toString());
			}
			
			return true;
		}

		return false;
	}

	/**
	 * Read data from input stream
	 * 
	 * @param data
	 *            The destination array for the read data
	 * @exception IOException
	 *                If the socket was shutdown or closed while being read from
	 */
	public void receive(byte[] data) throws IOException {
		if(inputStream!=null){
			if(data!=null){
					// Blocks until the whole buffer is filled; an end of stream raises
					// EOFException and a 15 s stall raises SocketTimeoutException.
					inputStream.readFully(data, 0, data.length);
					LogUtil.info(TAG, "receive data:"+ByteUtil2.toHexString(data));
			}
		}
		
	}

}
