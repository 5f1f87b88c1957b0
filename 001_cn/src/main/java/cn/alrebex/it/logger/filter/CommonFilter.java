package cn.alrebex.it.logger.filter;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Lets through the tags that match the given tag: as a regular expression when supportReg is on,
 * else by equality. With no tag set every tag passes.
 */
public class CommonFilter {

    private String mTag;
    private boolean mSupportReg = true;
    private Pattern mPattern;

    public void setTag(String tag) {
        mTag = tag;
        mPattern = null;
    }

    public void setSupportReg(boolean supportReg) {
        mSupportReg = supportReg;
    }

    public boolean accept(String tag) {
        if (mTag == null || mTag.isEmpty()) {
            return true;
        }
        if (tag == null) {
            return false;
        }
        if (!mSupportReg) {
            return mTag.equals(tag);
        }
        if (mPattern == null) {
            try {
                mPattern = Pattern.compile(mTag);
            } catch (PatternSyntaxException e) {
                // not a valid expression: match its text as it is
                mPattern = Pattern.compile(Pattern.quote(mTag));
            }
        }
        return mPattern.matcher(tag).find();
    }

    @Override
    public String toString() {
        return "CommonFilter{tag='" + mTag + "', supportReg=" + mSupportReg + "}";
    }
}
