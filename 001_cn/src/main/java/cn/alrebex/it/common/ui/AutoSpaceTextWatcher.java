/*
 * Keeps an EditText formatted in upper case as groups of 3, 4 and 4 characters split by spaces,
 * capped at 13 characters, while keeping the cursor in place. For each edit, beforeTextChanged
 * records the old length, the edit start, the expected space count and whether the edited
 * character is a space, and it clears the buffer. onTextChanged copies the new text into the
 * buffer and classifies the edit as an addition or a deletion. afterTextChanged then detaches the
 * watcher, rewrites the text and restores the cursor, reattaches the watcher, and finally calls
 * afterInputChanged.
 */
package cn.alrebex.it.common.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 描述: 输入内容按位置自动插入空格并转换为大写
 * <p>
 * 因为输入控制在afterTextChanged()中，所以要注意一旦改变输入框内容，
 * 仍然会频繁触发onTextChanged()和afterTextChanged()，因此需要添加isChanged标志，
 * 在确认已经改变输入后再执行操作
 */
public abstract class AutoSpaceTextWatcher implements TextWatcher {

    private EditText etInputPhone;

    /**
     * Holds the text after the change. It is refilled in each onTextChanged and emptied in each
     * beforeTextChanged.
     */
    private StringBuilder sBuilder = new StringBuilder();// 声明字符串缓冲
    private int beforeChangeLength;
    private int onTextChangeLength;
    private int start;
    private int location = 0;// 记录光标的位置
    private char[] tempChar;// 定一个临时数组
    // 改变前的空格个数
    private int spaceNumber = 0;
    private boolean isDelSpace;// 标记改变位置是否为空格
    private int changedType = 0;// 输入状态0无改变；1删除；2增加
    private boolean isChanged;// 是否改变

    public AutoSpaceTextWatcher(EditText etInputPhone) {
        this.etInputPhone = etInputPhone;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChangeLength = s.length();
        sBuilder.append(s.toString());
        // Formatting is armed only when the length changed, the text is longer than 3 characters,
        // and no change is already pending. Any other call resets the state to "no change".
        if (onTextChangeLength != beforeChangeLength && onTextChangeLength > 3 && !isChanged) {// 如果字符串的长度大于3，执行
            if (onTextChangeLength < beforeChangeLength) {// 删除
                changedType = 1;
                isChanged = true;
            } else {
                changedType = 2;// 增加
                isChanged = true;
            }
        } else {
            changedType = 0;
            isChanged = false;
        }
    }

    /**
     * 注意Edittext.getSelectionEnd()与CharSequence的s区别
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // When start is at or past the end, the flag keeps its previous value.
        if (s.length() > start) {//防止越界
            isDelSpace = TextUtils.equals(s.toString().substring(start, start + 1), " ");
        }

        beforeChangeLength = s.length();
        if (sBuilder.length() > 0) {
            sBuilder.delete(0, sBuilder.length());// 清空数据
        }
        this.start = start;
        spaceNumber = getSpaceNumber(s.toString());// 空格的个数

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etInputPhone != null) {
            etInputPhone.removeTextChangedListener(this);// 移除监听，不然会造成死循环
            if (isChanged) {
                // Fewer spaces than before means the user deleted a space, so the character in
                // front of it is also removed from the buffer.
                if ((getCurSpaceNumber(s.toString()) < spaceNumber)) {// 判断最终空格个数
                    //如果在删除空格，删除空格前面一位还要保证可以删除
                    sBuilder.deleteCharAt(start - 1);// 删除的空格前边的一位
                }
                // The cursor position is read before the buffer is rebuilt and is adjusted below.
                location = etInputPhone.getSelectionEnd(); // 记录光标的位置
                int index = 0;
                while (index < sBuilder.length()) {// 去掉原有的空格
                    if (sBuilder.charAt(index) == ' ') {
                        sBuilder.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }
                index = 0;
                int spaceNum = 0;// 增加空格
                while (index < sBuilder.length()) {
                    // Indexes 3, 8 and 13 count the spaces already inserted. For "ABCDEFGHIJKL"
                    // this gives "ABC DEFG HIJK L", and the 13-character cap below then leaves
                    // "ABC DEFG HIJK".
                    if ((index == 3 || index == 8 || index == 13)) {// 空格应该增加的位置
                        sBuilder.insert(index, ' ');
                        spaceNum++;// 增加空格
                    }
                    index++;// 前进一位
                }
                // Typing a 4th character into "ABC" gives 0 spaces before and 1 after, so the
                // cursor moves from 4 to 5, past the new space.
                if (spaceNum > spaceNumber) {// 判断之后增加的空格是否大于原有空格，如果大于相应的移动光标
                    location += (spaceNum - spaceNumber);
                }
                tempChar = new char[sBuilder.length()];// 定义temp数组
                sBuilder.getChars(0, sBuilder.length(), tempChar, 0);// 把stinBuiler的数据添加到temp中
                String str = sBuilder.toString();
                str = str.toUpperCase();
                if (str.length() > 13) {
                    str = str.substring(0, 13);
                }
                if (location > str.length()) {// 如果光标的位置大于当前输入字符串的位置
                    location = str.length();// 把当前所有字符的长度付给光标，保证输入
                } else if (location < 0) {
                    location = 0;
                }
                // When the deleted character was a space, the cursor steps back one more position.
                if (changedType == 1 && isDelSpace && location > 0) {
                    location--;
                }
                // The watcher is detached at this point, so setText does not re-enter these
                // callbacks.
                etInputPhone.setText(str);// 确保最多只输入13位字符
                Editable etable = etInputPhone.getText(); // 设置光标的位置
                Selection.setSelection(etable, location);

                isChanged = false;// 改变标记
            } else {
                //此处可能小写+删除key，需要将输入转换成大写
                String cardText = etInputPhone.getText().toString();
                if (!TextUtils.isEmpty(cardText)) {
                    // setText moves the cursor, so its position is saved first and restored
                    // afterwards.
                    int position = etInputPhone.getSelectionEnd();
                    cardText = cardText.toUpperCase();
                    etInputPhone.setText(cardText);
                    Editable etable = etInputPhone.getText(); // 设置光标的位置
                    Selection.setSelection(etable, position);
                }
            }
            etInputPhone.addTextChangedListener(this);// 恢复监听

            // Runs after the watcher is reattached and receives the final formatted text.
            afterInputChanged(etInputPhone.getText());
        }
    }

    /**
     * 得到空格的个数
     */
    private int getSpaceNumber(String text) {
        // Counts the spaces the formatting would insert for the non-space length: up to 3 gives 0,
        // 4 to 7 gives 1, and 8 or more gives 2.
        text = text.replaceAll(" ", "");
        int spaceNum = 0;
        if (text.length() <= 3) {// 如果输入个数不大于3个则没有空格
            spaceNum = 0;
        } else if (text.length() <= 7) {// 如果输入个数大于3个则让其空格有1个
            spaceNum = 1;
        } else {// 如果输入个数大于7个则让其空格有2个
            spaceNum = 2;
        }
        return spaceNum;
    }

    /**
     * 得到之后输入的空格个数
     */
    private int getCurSpaceNumber(String text) {
        // split drops trailing empty strings, so "ABC " counts 0 spaces and "ABC DEFG" counts 1.
        String[] texts = text.split(" ");
        int length = texts.length;
        if (length > 1) {
            return (length - 1);
        }

        return 0;
    }

    /**
     * 输入完成之后的回调
     */
    public abstract void afterInputChanged(Editable s);

}
