package cn.alrebex.it.phone.util;

import android.content.Context;

import cn.alrebex.it.logger.BHLog;
import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends a JPush tag or alias request. The action codes are JPush's: 1 add, 2 set, 3 delete,
 * 4 clean; the sequence number tells the answers of the requests apart.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            BHLog.e(TAG, "handleAction: no context or bean");
            return;
        }
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                case ACTION_CLEAN:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
                    BHLog.e(TAG, "unsupported alias action " + tagAliasBean.action);
                    break;
            }
        } else {
            switch (tagAliasBean.action) {
                case ACTION_ADD:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_CLEAN:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                default:
                    BHLog.e(TAG, "unsupported tag action " + tagAliasBean.action);
                    break;
            }
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
