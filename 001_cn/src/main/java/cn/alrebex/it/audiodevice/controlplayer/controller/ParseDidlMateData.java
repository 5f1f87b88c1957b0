/*
 * Singleton that turns metadata text from the speaker into DlnaDidlMateDataBean with Gson. parse
 * uses getInsideString to cut out the text between "next_uri:" and "next_metadata:", drops its
 * last two characters and parses the rest. parseWithoutInsideString parses the whole string. Both
 * return null for null input or a JsonSyntaxException, and printLongLog splits long log messages
 * into chunks.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 解析
 * 说明：解析音箱端的didl数据
 */
public class ParseDidlMateData<T> {
    private static final String TAG = "ParseDidlMateData";

    private static ParseDidlMateData instance;
    private ParseDidlMateData(){

    }
    // 单例
    public static synchronized ParseDidlMateData getInstance() {
        if (instance == null) {
            instance = new ParseDidlMateData();
        }
        return instance;
    }

    // 截取didl部分的json字符串，进而转成DlnaDidlMateDataBean
    public DlnaDidlMateDataBean parse(String metaData) {

        // 截取didl部分数据
        String didlMateData = metaData == null ? "" : getInsideString(metaData, "next_uri:", "next_metadata:");

        BHLog.i(TAG, "parse metaData is:" + metaData);
        DlnaDidlMateDataBean mDlnaDidlMateDataBean = null;

        // 判空
        if(metaData != null) {
            try {
                // If either marker is missing, the cut text is empty and Gson returns null for
                // empty input, so a non-null metaData without markers still yields null.
                mDlnaDidlMateDataBean = new Gson().fromJson(didlMateData, DlnaDidlMateDataBean.class);
            } catch (JsonSyntaxException e) {
                BHLog.e(TAG, "parse JsonSyntaxException = " + (e == null ? "" : e.getStackTrace()));
            }
            BHLog.i(TAG, "parse mDlnaDidlMateDataBean parse is:" + mDlnaDidlMateDataBean);
        }

        return mDlnaDidlMateDataBean;
    }

    // 超长打印
    public void printLongLog(String tag, String msg) {
        // Chunk length is 2001 minus the tag length. With the 17-character tag
        // "ParseDidlMateData", a 4000-character message is logged in chunks of 1984, 1984 and 32
        // characters.
        final int MAX_STR_LENGTH = 2001 - tag.length();
        while (msg.length() > MAX_STR_LENGTH) {
            BHLog.i(tag, msg.substring(0, MAX_STR_LENGTH));
            msg = msg.substring(MAX_STR_LENGTH); // 剩余部分
        }
        //打印剩余日志
        BHLog.i(tag, msg);
    }
    // 不截取，直接解析整个json字符串
    public DlnaDidlMateDataBean parseWithoutInsideString(String metaData) {
        DlnaDidlMateDataBean mDlnaDidlMateDataBean = null;

        // The literal "NOT_IMPLEMENTED" yields null without attempting a parse.
        if(metaData != null && !metaData.equals("NOT_IMPLEMENTED")) {
            try {
                mDlnaDidlMateDataBean = new Gson().fromJson(metaData, DlnaDidlMateDataBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                BHLog.e(TAG, "JsonSyntaxException = " + (e == null ? "" : e.getStackTrace()));
            }
        }

        return mDlnaDidlMateDataBean;
    }

    /**
     * 截取字符串src中strStart到strEnd中间的字符串
     * @param src
     * @param strStart
     * @param strEnd
     * @return String
     */
    public String getInsideString(String src, String strStart, String strEnd) {
        String result = "";
        int f = src.indexOf(strStart);
        if (f < 0) {
            return result;
        } else {
            // strEnd is searched from the start of src, so it must occur after strStart; if it
            // came first, the substring below would throw StringIndexOutOfBoundsException.
            int e = src.indexOf(strEnd);
            if (e < 0) {
                return result;
            } else {
                result = src.substring(src.indexOf(strStart) + strStart.length(), src.indexOf(strEnd));
                // Fewer than two characters between the markers gives "". Example: src "a:XYZ,\nb:"
                // with markers "a:" and "b:" gives "XYZ,\n", then "XYZ".
                result = result.length() < 2 ? "" : result.substring(0, result.length() - 2); // 去除末尾两个字符
                return result;
            }
        }
    }
}
