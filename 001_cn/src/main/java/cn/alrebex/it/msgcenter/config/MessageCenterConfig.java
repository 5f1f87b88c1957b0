/*
 * Collects action and category XML names in two lists through addAcion and addCategory.
 * Creator.create builds an instance and runs load on it before returning it.
 */
package cn.alrebex.it.msgcenter.config;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息收发配置信息
 */
public class MessageCenterConfig {
    private HashMap<String,Integer> mCategoryMap;
    private ArrayList<String> mCategoryXml = new ArrayList<>();
    private HashMap<String,String> mActionMap;
    private ArrayList<String> mActionXml = new ArrayList<>();

    /**
     * Appends without checking for null or duplicates, so repeated names are kept.
     */
    public void addAcion(String actionXmlName){
        mActionXml.add(actionXmlName);
    }

    public void addCategory(String categoryXmlName){
        mCategoryXml.add(categoryXmlName);
    }

    private void load(){

    }

    public static class Creator{
        public static MessageCenterConfig create(){
            MessageCenterConfig config = new MessageCenterConfig();
            config.load();
            return config;
        }
    }
}
