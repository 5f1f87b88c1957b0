/*
 * Turns a text command of the form "debug log <options>" into a CmdParamBean and then into a
 * LogConfig. parseCmd strips the head, splits the rest on whitespace and lets JCommander fill a
 * fresh bean. The parseCmdToLogcfg overloads copy that bean's tag filter, level and print flags
 * into a LogConfig builder. Every method is static and no state is kept between calls.
 */
package cn.alrebex.it.remotelog.common;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.logger.common.LogConfig;
import cn.alrebex.it.logger.common.LogLevel;
import cn.alrebex.it.logger.filter.CommonFilter;

import com.beust.jcommander.JCommander;

/**
 * @description
 * <p>
 * <br/>  这个类是个简单的工具类,只有一些公用的静态方法
 */
public class CmdParser {

    private static final String TAG = "CmdParser";
    /**
     * Prefix removed before parsing; only the text after it is treated as options.
     */
    public static final String CMD_HEAD = "debug log";

    /**
     * 去掉命令头后，剩下的全部当作命令参数来解析
     * @param cmd 字符串命令
     * @return 解析完，封装好的参数对象；命令为空或解析失败时返回null
     */
    public static CmdParamBean parseCmd(String cmd){

        // A null or blank command yields null, which differs from "debug log" alone: that yields a
        // default bean.
        if(cmd==null||"".equals(cmd.trim())){
            return null;
        }

        CmdParamBean commonCmdBean = new CmdParamBean();

        // replace removes every occurrence of the head, not just a leading one. Trimming first
        // keeps an empty first token out, so "debug log -t net -l e" becomes
        // ["-t","net","-l","e"].
        String[] paramsArray = cmd.replace(CMD_HEAD,"").trim().split("\\s+");
        // Splitting an empty string gives one empty token, so a bare "debug log" lands here and
        // returns the defaults without calling JCommander.
        if(paramsArray == null ||(paramsArray.length==1 &&paramsArray[0].trim().equals(""))){
            // 没有参数时返回默认参数对象
            return commonCmdBean;
        }

        // Unknown options, a missing value or a non-integer hour make JCommander throw. The error
        // is logged and null is returned instead of a partly filled bean.
        try {
            JCommander.newBuilder()
                    .addObject(commonCmdBean)
                    .build()
                    .parse(paramsArray);
        }catch (Exception e){
            BHLog.e(TAG,"cmd parse fail："+e.getMessage());
            commonCmdBean = null;
        }
        return commonCmdBean;
    }


    /**
     * Returns null when parseCmd returns null. Otherwise it always attaches a CommonFilter, left
     * empty when no tag was given.
     */
    public static LogConfig parseCmdToLogcfg(String cmd){
        CmdParamBean cmdParamBean = parseCmd(cmd);
        BHLog.i(TAG,"cmd parse result="+ cmdParamBean);
        if(cmdParamBean == null){
            return null;
        }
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
     * Unlike the String overload, this passes a null filter when no tag was given. The bean must
     * be non-null.
     */
    public static LogConfig parseCmdToLogcfg(CmdParamBean cmdParamBean){
        CommonFilter commonFilter = null;
        if(!TextUtils.isEmpty(cmdParamBean.getTagReg())){
             commonFilter = new CommonFilter();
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
     * Parses a sample command with only the basic-info flag and logs the resulting bean.
     */
    public static void main(String[] args){

        String cmd5 = "debug log -b ";

        new CmdParser();
        CmdParamBean result = CmdParser.parseCmd(cmd5);
        BHLog.i(TAG,"result="+result.toString());

    }


}
