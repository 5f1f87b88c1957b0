package cn.alrebex.it.common.ui;

import android.text.InputFilter;
import android.text.Spanned;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：用于控制 EditText的输入标准化，不允许输入特殊字符
 */
public class NameInputFilter implements InputFilter {


    public final static String signCN = "[^\u4E00-\u9FA5]";//只输入中文

    public final static String signENNumber = "[^a-zA-Z0-9]";//只输入英文数字


    public final static String signCNENNumber = "[^a-zA-Z0-9\u4E00-\u9FA5]";//只输入中文或者英文，包括数字
    public final static String signCNENSocial = "[^a-zA-Z0-9，。？！\u4E00-\u9FA5]";//只输入中文或者英文，包括数字及中文标点
    public final static String signCNENSocialBook = "[^a-zA-Z0-9，。？！《》\u4E00-\u9FA5]";//只输入中文或者英文，包括数字、中文标点及书名号
    public final static String signCNENBrackets = "[^a-zA-Z0-9-()（）_\u4E00-\u9FA5]";//只输入中文 英文 数字 破折号（-）圆括号（(|（|)|）） 下划线（_）
    public final static String signCNENUnderline = "[^a-zA-Z0-9_\u4E00-\u9FA5]";//只输入中文 英文 数字 下划线（_）

    public final static String signCNNumber = "[^0-9\u4E00-\u9FA5]";//只输入中文或者数字


    /*过滤规则，默认只允许输入中文或者数字*/
    private String mSpeChat = signCNNumber;

    public NameInputFilter() {
    }

    public NameInputFilter(String speChat) {

        mSpeChat = speChat;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A lone space is dropped with no toast. A space inside a longer input is judged by the
        // pattern, and none of the listed classes allow spaces.
        if (source.equals(" ")) {
            return "";
        } else {
            // The pattern is compiled again on every call, from whatever string was given to the
            // constructor.
            Pattern pattern = Pattern.compile(mSpeChat);
            //当粘贴时，会进入这个逻辑
            Matcher matcher = pattern.matcher(source.toString());
            //正则匹配非成功，且只在这里做提示（使用的时候，点击键盘的时候没办法输入很容易做出用户提示）
            if (matcher.find()) {
                // The match is on the pattern text. signCNENSocial, signCNENBrackets,
                // signCNENUnderline and custom patterns reject the input silently.
                if (signCNNumber.equals(mSpeChat)) {
                    ToastUtil.toastNormal(R.string.only_cn_number);
                } else if (signCNENNumber.equals(mSpeChat)) {
                    ToastUtil.toastNormal(R.string.only_cn_en_number);
                } else if (signENNumber.equals(mSpeChat)) {
                    ToastUtil.toastNormal(R.string.only_en_number);
                } else if (signCN.equals(mSpeChat)) {
                    ToastUtil.toastNormal(R.string.only_ch);
                } else if (signCNENSocialBook.equals(mSpeChat)) {
                    ToastUtil.toastNormal(R.string.only_cn_en_number_book);
                }
                // The whole inserted source is dropped, not just its disallowed characters; a
                // paste with one bad character inserts nothing.
                return "";
            }
            // Returning null keeps the source as typed.
            return null;
        }
    }

}
