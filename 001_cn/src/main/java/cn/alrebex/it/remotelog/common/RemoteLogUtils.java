/*
 * Helpers for the remote debug flow: deciding whether a command asks for log files, zipping the
 * day's log files, turning command options into a LogConfig, and wrapping a reply as JSON.
 * compressFile takes the date from the first time-span entry, finds matching .txt files in the
 * default log directory and passes them to the multi-file zip helper. That helper reports failures
 * through the RemotePrinter. The only shared state is a Gson instance created on first use.
 */
package cn.alrebex.it.remotelog.common;

import android.text.TextUtils;
import android.util.Base64;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.logger.common.LogConfig;
import cn.alrebex.it.logger.common.LogConstants;
import cn.alrebex.it.logger.common.LogLevel;
import cn.alrebex.it.logger.filter.CommonFilter;
import cn.alrebex.it.remotelog.RemotePrinter;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * @description
 * <p>
 *     1. 远程调试功能辅助类，简单工具类;
 *     2. 远程调试用到的各种方法
 * </p>
 */
public class RemoteLogUtils {
    private static final String TAG = "RemoteLogUtils";
    /**
     * Created lazily by assembleResponseJson and reused afterwards; the creation is not
     * synchronized.
     */
    private static Gson sGson;

    /**
     * True only when the date option supplied at least one token, since a file upload is tied to a
     * time span.
     */
    public static boolean checkNeedUploadLogFile(CmdParamBean cmdParamBean){
        ArrayList<String> timeSpanList = cmdParamBean.getTimeSpanList();
        if(timeSpanList!=null&& timeSpanList.size()>0){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Writes one zip entry, named after the source, into a file in the same directory. The target
     * name replaces every "txt" in the source name with "zip", so "log_20180315.txt" becomes
     * "log_20180315.zip". Returns that path, or null after logging any exception.
     */
    private static String handleCompressFile(File fileToCompress){

        String fileName = fileToCompress.getName();
        String targetFileName = fileToCompress.getParent()+"/"+fileName.replace("txt", "zip");

        BHLog.i(TAG,"targetFileName:"+targetFileName);
        File targertFile = new File(targetFileName);

        // Removes any earlier archive so that FileOutputStream starts from an empty file.
        if(targertFile.exists()){
            targertFile.delete();
            BHLog.i(TAG,"delete des fils success,file name="+targertFile.getName());
        }

        try {

            FileInputStream fis = new FileInputStream(fileToCompress);
            BufferedInputStream bis = new BufferedInputStream(fis);

            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(targertFile));
            BufferedOutputStream bos = new BufferedOutputStream(zos);
            ZipEntry zipEntry = new ZipEntry(fileName);
            zos.putNextEntry(zipEntry);
            zos.setLevel(Deflater.BEST_COMPRESSION);

            int len ;
            byte[] b = new byte[100];
            while((len = bis.read(b)) != -1){
                bos.write(b, 0, len);
            }
            fis.close();
            // 先把缓冲区写入压缩流再关闭
            bos.close();

            BHLog.i(TAG,"compress fnish="+targetFileName);

            return targetFileName;
        } catch (Exception e) {
            BHLog.e(TAG,e.toString());
        }
        return null;
    }


    /**
     * Zips all given files into one archive named after files[0], so the array must hold at least
     * one file. Each file becomes its own entry. On an exception the error is also sent through
     * remotePrinter and null is returned.
     */
    private static String handleCompressFile(File[] files ,RemotePrinter remotePrinter){

        String fileName = files[0].getName();
        String targetFileName = files[0].getParent()+"/"+fileName.replace("txt", "zip");

        BHLog.i(TAG,"targetFileName:"+targetFileName);
        File targertFile = new File(targetFileName);

        if(targertFile.exists()){
            targertFile.delete();
            BHLog.i(TAG,"delete des file succes="+targertFile.getName());
        }

        ZipOutputStream zos = null;
        FileInputStream fis = null;
        try {

            zos = new ZipOutputStream(new FileOutputStream(targertFile));
            BufferedOutputStream bos = new BufferedOutputStream(zos);

            for(int i = 0 ; i<files.length; i++){
                File fileToCompress = files[i];
                fis = new FileInputStream(fileToCompress);
                BufferedInputStream bis = new BufferedInputStream(fis);

                ZipEntry zipEntry = new ZipEntry(fileToCompress.getName());
                zos.putNextEntry(zipEntry);
                zos.setLevel(Deflater.BEST_COMPRESSION);

                int len ;
                byte[] b = new byte[100];
                while((len = bis.read(b)) != -1){
                    bos.write(b, 0, len);
                }
                fis.close();
                // Flushing before the next putNextEntry keeps buffered bytes of this file from
                // landing in the following entry.
                bos.flush();
                BHLog.i(TAG,"compress finish:"+targetFileName);
            }

            // Closing the buffered stream also closes the zip stream, which writes the zip's
            // central directory; without that the archive cannot be read.
            bos.close();

            return targetFileName;
        } catch (Exception e) {
            BHLog.e(TAG,e.toString());
            remotePrinter.sendSingleMsg("compress failed ! msg:"+e.getMessage());
        } finally {
            try {
                if(fis != null) fis.close();
            } catch (Exception ignored) {
            }
            try {
                if(zos != null) zos.close();
            } catch (Exception ignored) {
            }
        }


        return null;
    }


    /**
     * 解析压缩文件
     * 这个方法只处理了一天的情况
     * @param remotePrinter
     * @param cmdParamBean
     */
    public static String compressFile(RemotePrinter remotePrinter, CmdParamBean cmdParamBean) {
        // Only the first time-span token is used, so one call covers a single day.
        ArrayList<String> timeSpanList = cmdParamBean.getTimeSpanList();
        if (timeSpanList != null && timeSpanList.size() > 0) {
            String beginDate = timeSpanList.get(0);
            // The first eight characters must be "20" plus six digits and are taken as the day.
            // Trailing text is allowed, so "20180315 10:00" selects "20180315".
            String reg = "20\\d{6}.*";
            Pattern p = Pattern.compile(reg);
            Matcher matcher = p.matcher(beginDate);
            if (matcher.matches()) {
                String targetDate = beginDate.substring(0, 8);
                BHLog.i(TAG, "data parse：" + targetDate);

                // listFiles returns null when the directory is missing or cannot be read; the null
                // check below treats that as no match.
                File logDir = new File(LogConstants.DEFAULT_LOG_DIR);
                File[] files = logDir.listFiles(new FileFilter() {
                    //筛选出指定日期的日志文件
                    @Override
                    public boolean accept(File file) {
                        // Underscores are dropped before matching, so "log_2018_03_15.txt" becomes
                        // "log20180315.txt" and matches a target of "20180315".
                        String fileName = file.getName().replace("_", "");
                        return fileName.endsWith("txt") && fileName.contains(targetDate);
                    }
                });
                if (files != null && files.length > 0) {
                    remotePrinter.sendSingleMsg("find file! compressing ...");
                    String s = handleCompressFile(files,remotePrinter);
                    BHLog.i(TAG,"update file name："+s);
                    return s;
                } else {
                    BHLog.w(TAG, "can not find the match log file");
                }
            } else {
                BHLog.w(TAG, "cmd input incorrect");
            }
        }
        return null;
    }


    /**
     * 把命令参数转换成日志配置
     * @param cmdParamBean
     * @return
     */
    public static LogConfig parseCmdToConfig(CmdParamBean cmdParamBean){
        CommonFilter commonFilter = new CommonFilter();
        if(!TextUtils.isEmpty(cmdParamBean.getTagReg())){
            commonFilter.setTag(cmdParamBean.getTagReg());
            commonFilter.setSupportReg(cmdParamBean.isSupportTagReg());
        }
        LogConfig logConfig = new LogConfig.Builder()
                .logLevel(LogLevel.parseNameToLevel(cmdParamBean.getLevel()))
                .formatJson(cmdParamBean.isFormatJson())
                .pi(cmdParamBean.isPrintProcessInfo())
                .ti(cmdParamBean.isPrintThreadInfo())
                .st(cmdParamBean.isPrintStackTrace())
                .logTagFilter(commonFilter)
                .build();

        return logConfig;
    }


    /**
     * Wraps content in a success reply with the fixed code 0 and the caller's method and request
     * id. The content is carried Base64-encoded under result.content, so "ok" becomes "b2s=".
     * NO_WRAP keeps the encoded text free of line breaks, and HashMap leaves the JSON key order
     * unfixed. A null content throws NullPointerException.
     */
    public static String assembleResponseJson(String content, String method,int req_id){
        Map<String, Object> responseMap = new HashMap<>();
        responseMap.put("timestamp", System.currentTimeMillis());
        responseMap.put("msg_tag","online debug");
        responseMap.put("req_id",req_id);
        responseMap.put("method",method);
        responseMap.put("code",0);
        responseMap.put("msg","success");
        // getBytes uses the platform default charset, so the receiver must decode with the same
        // one.
        String s = Base64.encodeToString(content.getBytes(),Base64.NO_WRAP);
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("content",s);
        responseMap.put("result",resultMap);

        if(sGson == null){
            sGson = new Gson();
        }

        String  json = sGson.toJson(responseMap);
        return json;
    }

}
