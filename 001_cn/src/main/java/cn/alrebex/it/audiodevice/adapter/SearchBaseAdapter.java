/*
 * Holds the search results for a RecyclerView and marks where the search word occurs in item text.
 * addItems replaces the whole list and stores the search text that subclasses later pass to
 * transform2HighLight. onBindViewHolder casts each holder to the subclass type and hands the
 * binding to generalChildViewHolder. transform2HighLight takes one of two paths. A query
 * containing Chinese colours every character of the text that appears anywhere in the query. Any
 * other query is matched as a whole, ignoring case, and wrapped in HTML font tags.
 */
package cn.alrebex.it.audiodevice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdtoolkits.common.StringUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @package: cn.alrebex.it.audiodevice.adapter
 * @ClassName: SearchBaseAdapter
 * @Description: 搜索基类
 */
public abstract class SearchBaseAdapter<RH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter {

    private static final String TAG = SearchBaseAdapter.class.getSimpleName();


    public interface OnlineMusicItemClickListener<T> {
        void onlineMusicItemClick(T searchMusicInfo);
    }

    /**
     * Set by subclass constructors. When false, subclasses show plain text and never call
     * transform2HighLight.
     */
    protected boolean isKeyWordHighLight;
    protected Context mContext;
    /**
     * Starts empty and is only cleared and refilled in place, so getData returns the same list
     * object the adapter keeps reading.
     */
    protected  List<T> mDatas = new ArrayList<>();

    /**
     * Replaced only in addItems, together with the data it produced; clearData leaves it as it
     * was.
     */
    protected String mSearchText;

    SearchBaseAdapter(Context context) {
        mContext = context;
    }


    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view itself.
     */
    public void clearData(){
        if(mDatas!=null){
            mDatas.clear();
        }
    }


    /**
     * A null list is ignored, and the old rows and search text stay. Otherwise the list is swapped
     * in place and every row is rebound.
     */
    public void addItems(List<T> list, String searchText) {
        if (list != null) {
            BHLog.i(TAG, "setListPlayState Datas is: " + mDatas.hashCode());

            mSearchText = searchText;
            mDatas.clear();
            mDatas.addAll(list);

            notifyDataSetChanged();
        }
    }

    public List<T> getData(){
        return mDatas;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //子类
        generalChildViewHolder((RH) holder, position);

    }

    //子类
    protected abstract void generalChildViewHolder(RH holder, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 将String中的搜索词解析成带特殊颜色的文字
     *
     * @param text          目标String
     * @param mSearchWord 特殊文字
     * @return 处理后的Spanned 用于textview
     */
    protected Spanned transform2HighLight(String text, String mSearchWord) {
        BHLog.i(TAG, "text and mSearchWord are2: " + text + ",  " + mSearchWord);
        // If either string is empty or null, the method falls through to the final line, which
        // shows the text HTML-escaped with nothing marked.
        if (!TextUtils.isEmpty(mSearchWord) && !TextUtils.isEmpty(text)) {
            mSearchWord = mSearchWord.trim();//去掉左右两边的空格

            // Inner spaces are dropped only for Chinese queries. That path compares single
            // characters, so a kept space would mark every space in the text.
            if (StringUtils.isContainChinese(mSearchWord)) {//包含中文
                mSearchWord = mSearchWord.replace(" ", "");//去掉所有的空格
                return transform2HighLightForCh(text, mSearchWord);
            } else {//输入为英文或上述特殊符号
                // Trimming can leave an empty query: "   " becomes "", which falls through to the
                // plain escaped result.
                if (mSearchWord.length() > 0) {
                    // The marked text is built as HTML and parsed back into spans. For that reason
                    // every piece of the text is escaped before it is joined.
                    text = transform2HighLightForEn(mSearchWord, text);
                    return Html.fromHtml(text);
                }
            }
        }
        return Html.fromHtml(TextUtils.htmlEncode(text));
    }

    //搜索词 中文高亮处理 Android SpannableString利用ForegroundColorSpan设置多文字颜色
    private Spanned transform2HighLightForCh(String text, String mSearchWord) {
        SpannableString spannableString = new SpannableString(text);
        int lenCHS = mSearchWord.length();
        int lenText = text.length();

        // Matching is per character, not per substring. The query "周杰" marks every 周 and every 杰
        // in the text, wherever they stand.
        for (int j = 0; j < lenCHS; j++) {
            char chChar = mSearchWord.charAt(j);
            for (int i = 0; i < lenText; i++) {
                char chTarget = text.charAt(i);
                if (chChar == chTarget) {
                    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.audiodevice_main_tonality));
                    spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Scans msg from left to right. At each position whose lower-cased char equals the query's
     * first char, it compares the next LEN chars ignoring case. Example: search "ab" with msg
     * "xAbab" yields "x", then "Ab" tagged, then "ab" tagged.
     */
    private String transform2HighLightForEn(String search, String msg) {
        if (msg == null || search == null) {
            return msg;
        }

        BHLog.i(TAG, "search and msg are: " + search + ", " + msg);

        // 忽略大小写匹配
        search = search.toLowerCase();

        StringBuilder sb = new StringBuilder();

        char START = search.charAt(0); //匹配的第一个字符
        int LEN = search.length();     //我们需要匹配的字符串长度
        int end = msg.length();        //被匹配字符串长度

        for (int i = 0; i < end; i++) {
            // Fewer chars remain than the query length, so no match can start here. The tail is
            // escaped and appended as it is.
            if (end - i < LEN) { //不足够匹配字符了
                sb.append(TextUtils.htmlEncode(msg.substring(i))); //剩下的直接添加
                break;
            }
            char c = msg.charAt(i);  //当前位置的字符
            if (Character.toLowerCase(c) == START) { //小写
                String temp = msg.substring(i, i + LEN);
                BHLog.i(TAG, "sub is: " + temp);
                if (search.equals(temp.toLowerCase())) {  //匹配成功
                    sb.append(String.format("<font color='#13d5dc'>%s</font>", TextUtils.htmlEncode(temp)));
                    // Jumps past the matched run so that matches never overlap; the loop's i++
                    // supplies the last step.
                    i += (LEN - 1);
                    continue;
                }
            }
            sb.append(TextUtils.htmlEncode(String.valueOf(c)));  //匹配失败直接添加当前字符
        }
        return sb.toString();
    }

}
