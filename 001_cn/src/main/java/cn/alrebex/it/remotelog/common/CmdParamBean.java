/*
 * Holds the options of a remote log command as fields that JCommander fills from argument tokens.
 * Any option left out keeps the field's initial value. The options cover tag filtering, with or
 * without regex, log level, time spans, a count of past hours, and extra output such as stack,
 * thread and process info or formatted JSON. The nested converter turns the token after the regex
 * switch into a boolean.
 */
package cn.alrebex.it.remotelog.common;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.Parameter;

import java.util.ArrayList;

/**
 * The regex switch has arity 1, so it always consumes one value, as in "-r 0", and cannot stand
 * alone. The date option takes every following token up to the next option, so "-d 20180315
 * 20180316" gives a two-item list. "-h" needs an integer token or the parse fails.
 */
public class CmdParamBean {

    /**
     * 根据tag正则过滤
     */
    @Parameter(description = "根据tag来过滤",names = {"-t","--tag"})
    String tagReg;

    /**
     * 是否支持tag的正则过滤
     */
    @Parameter(arity=1,converter = BooleanConverter.class,description = "是否支持tag正则过滤",names = {"-re","--regularexpression","-r"})
    boolean supportTagReg = true;

    /**
     * 根据日志级别过滤，默认所有级别
     */
    @Parameter(description = "根据日志级别来过滤，五大级别",names = {"-l","--level"})
    String level = "all";

    /**
     * 根据时间段过滤
     */
    @Parameter(description = "根据时间段过滤",names = {"-d","--date","-s"},variableArity = true)
    ArrayList<String> timeSpanList;

    /**
     * 打印基本信息，就是日志头
     */
    @Parameter(description = "打印基本信息，就是日志头",names = {"-b","--basicinfo" })
    boolean basicInfo = false;

    /**
     * 获取过去几个小时的日志
     */
    @Parameter(description = "获取过去几个小时的日志",names = {"-h","--hour" })
    int hour = 0;

    /**
     * 打印调用栈信息
     */
    @Parameter(description = "打印调用栈信息",names = {"-st","--stacktrace" })
    boolean printStackTrace = false;

    /**
     * 线程信息
     */
    @Parameter(description = "线程信息",names = {"-ti","--threadinfo" })
    boolean printThreadInfo = false;

    /**
     * 进程信息
     */
    @Parameter(description = "进程信息",names = {"-pi","--processinfo" })
    boolean printProcessInfo = false;

    /**
     * 格式化json
     */
    @Parameter(description = "格式化json",names = {"-fj","--formatjson" })
    boolean formatJson = false;
    /**
     * Prints only the tag, the regex flag, level, time spans, basic-info and hour; the stack,
     * thread, process and JSON flags are not included in the text.
     */
    @Override
    public String toString() {
        return "CmdParamBean{" +
                "tagReg='" + tagReg + '\'' +
                ", supportTagReg=" + supportTagReg +
                ", level=" +level +
                ", timeSpanList=" + timeSpanList +
                ", basicInfo=" + basicInfo +
                ", hour=" + hour +
                '}';
    }


    public String getTagReg() {
        return tagReg;
    }

    public void setTagReg(String tagReg) {
        this.tagReg = tagReg;
    }

    public boolean isSupportTagReg() {
        return supportTagReg;
    }

    public void setSupportTagReg(boolean supportTagReg) {
        this.supportTagReg = supportTagReg;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ArrayList<String> getTimeSpanList() {
        return timeSpanList;
    }

    public void setTimeSpanList(ArrayList<String> timeSpanList) {
        this.timeSpanList = timeSpanList;
    }

    public boolean isBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(boolean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public boolean isPrintStackTrace() {
        return printStackTrace;
    }

    public void setPrintStackTrace(boolean printStackTrace) {
        this.printStackTrace = printStackTrace;
    }

    public boolean isPrintThreadInfo() {
        return printThreadInfo;
    }

    public void setPrintThreadInfo(boolean printThreadInfo) {
        this.printThreadInfo = printThreadInfo;
    }

    public boolean isPrintProcessInfo() {
        return printProcessInfo;
    }

    public void setPrintProcessInfo(boolean printProcessInfo) {
        this.printProcessInfo = printProcessInfo;
    }

    public boolean isFormatJson() {
        return formatJson;
    }

    public void setFormatJson(boolean formatJson) {
        this.formatJson = formatJson;
    }

    /**
     * Treats only "0", after trimming, as false; every other token gives true. For example, "-r 0"
     * gives false, while both "-r 1" and "-r false" give true.
     */
    public static class BooleanConverter implements IStringConverter<Boolean> {
        @Override
        public Boolean convert(String value) {
            return !("0".equals(value.trim()));
        }
    }
}
