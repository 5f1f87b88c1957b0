/*
 * Sends GET, POST, PUT and DELETE requests through HttpURLConnection and reports each outcome to
 * an IVisibleConversationResult listener. Every public method rejects an empty URL and then posts
 * a task to RxTaskScheduler. That task's doWork opens the connection, sets the "invokeService:
 * WEB" header and the timeouts, and writes a body through sendData for POST and PUT. It then reads
 * the status, message and body, using recvData for the body. Any exception inside doWork is logged
 * and replaced by a bean from the no-argument constructor. onSuccess passes the bean it receives
 * to pushResult, which forwards it to the listener when one is given.
 */
package cn.alrebex.it.phone.visibleconversation.protocal;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Project: hk_ph  Filename: VisibleConversationRequestManager<br/>
 * Description: Http请求 发送post/get/put/delete
 */
public class VisibleConversationRequestManager {
  private static final String TAG = VisibleConversationRequestManager.class.getSimpleName();
  /**
   * The holder class is initialized on the first getInstance call, which creates the one shared
   * instance; the class keeps no per-request fields, so requests share nothing but this object.
   */
  private static class Singleton{
    private static VisibleConversationRequestManager manager=new VisibleConversationRequestManager();
  }

  /**
   * VisibleConversationRequestManager单例
   * @return VisibleConversationRequestManager 实体
   */
  public static VisibleConversationRequestManager getInstance(){
    return Singleton.manager;
  }

  /**
   * A null or empty URL is logged and dropped before any task is posted, so the listener is never
   * called for it; otherwise the code, message and body are wrapped in one bean.
   */
  public void doGet(String strUrl,IVisibleConversationResult iVisibleConversationResult){
    if (TextUtils.isEmpty(strUrl)){
      BHLog.e(TAG,"invalid url !");
      return;
    }
    BHLog.i(TAG,"doGet strUrl "+strUrl);
    RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
      @Override
      public ProtocalResponseBean doWork() throws Exception {
        ProtocalResponseBean bean;
        int code;
        String message;
        String data;
        // Declared before the try so the catch block can disconnect a connection that was already
        // opened when the failure happened.
        HttpURLConnection conn = null;
        try {
          URL url = new URL(strUrl);
          conn = (HttpURLConnection) url.openConnection();
          conn.setRequestProperty("invokeService", "WEB");
          // The connect and read phases are each limited to 5000 ms.
          conn.setConnectTimeout(5000);
          conn.setReadTimeout(5000);
          conn.setRequestMethod("GET");
          // getResponseCode is the call that connects and sends the request, so the header, the
          // timeouts and the method must all be set above it.
          code = conn.getResponseCode();
          message = conn.getResponseMessage();
          // For a status of 400 or more, HttpURLConnection's getInputStream throws, and recvData
          // catches that, so the bean carries the code and message with an empty body instead of
          // reaching the catch below.
          data = recvData(conn);
          conn.disconnect();
          BHLog.e(TAG, "sendData doGet !" + " code--" + code + " data--" + data+ " message--"+message);
          bean = new ProtocalResponseBean(code,data,message);
        }catch (Exception e){
          BHLog.e(TAG,e.toString());
          if (conn != null) conn.disconnect();
          // A malformed URL, a timeout or a network error ends here; the empty bean is returned
          // instead of rethrowing, so doWork itself does not throw for request failures.
          bean = new ProtocalResponseBean();
        }
        return bean;
      }

      @Override
      public void onSuccess(ProtocalResponseBean protocalResponseBean) {
        super.onSuccess(protocalResponseBean);
        pushResult(protocalResponseBean,iVisibleConversationResult);
      }
    });
  }

  public void doPost(String strUrl,String content, IVisibleConversationResult iVisibleConversationResult){
    if (TextUtils.isEmpty(strUrl)){
      BHLog.e(TAG,"invalid url !");
      return;
    }
    BHLog.i(TAG,"doPost strUrl "+strUrl+" content "+content);
    RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
      @Override
      public ProtocalResponseBean doWork() throws Exception {
        ProtocalResponseBean bean;
        int code;
        String message;
        String data;
        try {
          URL url = new URL(strUrl);
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          // doOutput must be true before sendData calls getOutputStream; the method is still set
          // to POST explicitly on the next line.
          conn.setDoOutput(true);// 使用 URL 连接进行输出
          conn.setRequestMethod("POST");
          conn.setConnectTimeout(5000);
          conn.setReadTimeout(5000);
          // Headers are set before sendData because getOutputStream there opens the connection,
          // after which request properties can no longer be changed.
          conn.setRequestProperty("Content-Type", "application/json");
          conn.setRequestProperty("invokeService", "WEB");
          // A failure while writing the body is only logged inside sendData, so the request still
          // goes on to read the response code.
          sendData(conn, content);
          code = conn.getResponseCode();
          message = conn.getResponseMessage();
          data = recvData(conn);
          conn.disconnect();
          bean = new ProtocalResponseBean(code, data, message);
        }catch (Exception e){
          BHLog.e(TAG,e.toString());
          bean = new ProtocalResponseBean();
        }
        return bean;
      }

      @Override
      public void onSuccess(ProtocalResponseBean protocalResponseBean) {
        super.onSuccess(protocalResponseBean);
        pushResult(protocalResponseBean,iVisibleConversationResult);
      }
    });
  }

  public void doPut(String strUrl, String content, IVisibleConversationResult iVisibleConversationResult){
    if (TextUtils.isEmpty(strUrl)){
      BHLog.e(TAG,"invalid url !");
      return;
    }
    BHLog.i(TAG,"doPut strUrl "+strUrl+"  "+content);
    RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
      @Override
      public ProtocalResponseBean doWork() throws Exception {
        ProtocalResponseBean bean;
        int code;
        String message;
        String data;
        try {
          URL url = new URL(strUrl);
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          // Same order as doPost: the headers, the timeouts and the method are all set before
          // sendData opens the connection with the PUT body.
          conn.setRequestProperty("content-type","application/json");
          conn.setRequestProperty("invokeService","WEB");
          conn.setDoInput(true);
          conn.setDoOutput(true);
          conn.setConnectTimeout(5000);
          conn.setReadTimeout(5000);
          conn.setRequestMethod("PUT");
          sendData(conn, content);
          code = conn.getResponseCode();
          message = conn.getResponseMessage();
          data = recvData(conn);
          conn.disconnect();
          bean = new ProtocalResponseBean(code, data, message);
        }catch (Exception e){
          BHLog.e(TAG,e.toString());
          bean = new ProtocalResponseBean();
        }
        return bean;
      }

      @Override
      public void onSuccess(ProtocalResponseBean protocalResponseBean) {
        super.onSuccess(protocalResponseBean);
        pushResult(protocalResponseBean,iVisibleConversationResult);
      }
    });
  }

  public void doDelete(String strUrl, IVisibleConversationResult iVisibleConversationResult){
    if (TextUtils.isEmpty(strUrl)){
      BHLog.e(TAG,"invalid url !");
      return;
    }
    BHLog.i(TAG,"doDelete strUrl "+strUrl);
    RxTaskScheduler.postIoMainTask(new RxTaskCallBack<ProtocalResponseBean>() {
      @Override
      public ProtocalResponseBean doWork() throws Exception {
        ProtocalResponseBean bean;
        int code;
        String message;
        String data;
        try {
          URL url = new URL(strUrl);
          // DELETE sends no body, so output is not enabled and sendData is not called; the
          // response is read as in doGet.
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          conn.setRequestProperty("invokeService", "WEB");
          conn.setConnectTimeout(5000);
          conn.setReadTimeout(5000);
          conn.setRequestMethod("DELETE");
          code = conn.getResponseCode();
          message = conn.getResponseMessage();
          data = recvData(conn);
          conn.disconnect();
          bean = new ProtocalResponseBean(code, data, message);
        }catch (Exception e){
          BHLog.e(TAG,e.toString());
          bean = new ProtocalResponseBean();
        }
        return bean;
      }

      @Override
      public void onSuccess(ProtocalResponseBean protocalResponseBean) {
        super.onSuccess(protocalResponseBean);
        pushResult(protocalResponseBean,iVisibleConversationResult);
      }
    });
  }

  /**
   * Writes the whole string as UTF-8 to the request body and closes both streams, which finishes
   * the body before the response is read. A null connection is only logged, and write errors,
   * including those from a null string, are logged and not rethrown.
   */
  private void sendData(HttpURLConnection conn, String data) {
    if (conn != null) {
      try {
        OutputStream outputStream = conn.getOutputStream();// 获取输出流
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
        outputStreamWriter.write(data);
        outputStreamWriter.flush();
        outputStreamWriter.close();
        outputStream.close();
      } catch (Exception e) {
        BHLog.e(TAG,"Exception "+e.toString());
        e.printStackTrace();
      }
    }else {
      BHLog.e(TAG,"sendData conn null !");
    }
  }

  /**
   * Reads the body with readLine and appends the lines with no separator, so a body of "a\nb"
   * becomes "ab". It starts from the empty string, so a null connection, an empty body or a read
   * error all give "".
   */
  private String recvData(HttpURLConnection conn) {
    String data="";
    if (conn != null) {
      InputStreamReader isr = null;
      try {
        isr = new InputStreamReader(conn.getInputStream());
        BufferedReader br = new BufferedReader(isr);
        String inputLine;
        while ((inputLine = br.readLine()) != null) {
          data += inputLine;
        }
        isr.close();
      } catch (Exception e) {
        BHLog.e(TAG,"Exception "+e.toString());
        e.printStackTrace();
        if (isr != null) {
          try {
            isr.close();
          } catch (Exception ignored) {
          }
        }
      }
    }else {
      BHLog.e(TAG,"recvData conn null !");
    }
    return data;
  }

  /**
   * The bean is logged through toString, so it must be non-null; a null listener is logged and the
   * result is dropped.
   */
  private void pushResult(ProtocalResponseBean protocalResponseBean
      , IVisibleConversationResult iVisibleConversationResult){
    BHLog.i(TAG, "result " + protocalResponseBean.toString());
    if (iVisibleConversationResult == null) {
      BHLog.e(TAG, "iVisibleConversation null !");
      return;
    }
    iVisibleConversationResult.onResult(protocalResponseBean);
  }

}
