/*
 * Binds the type-1 auto-scene name row. The EditText shows the item's content and writes every
 * edit back into that same item, trimmed. The delegate keeps the views of the last bound row in
 * fields, which getName and setCursorVisible then use.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.alrebex.it.common.ui.EmptyTextWatcher;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

public class AutoSceneItemNameDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    private LinearLayout llName;

    private EditText mEtName;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_name;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        llName = holder.getView(R.id.ll_auto_scene_item_name);
        mEtName = holder.getView(R.id.et_auto_scene_item_name);
        // The watcher from the previous bind is kept in the view's tag under the field's id and
        // removed first. Otherwise a reused view would keep writing edits into the item it was
        // bound to before, and watchers would pile up.
        Object oldWatcher = mEtName.getTag(R.id.et_auto_scene_item_name);
        if (oldWatcher instanceof TextWatcher) {
            mEtName.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        String name = autoSceneEditItemBean.getContent();
        if (name != null && !name.equals("")) {
            mEtName.setText(name);
            mEtName.setSelection(name.length());
        }


        InputFilter inputFilter1 = new NameInputFilter("[^\u4e00-\u9fa5]");
        InputFilter inputFilter2 = new InputFilter.LengthFilter(8);
        mEtName.setFilters(new InputFilter[]{inputFilter1, inputFilter2});
        TextWatcher watcher = new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString().trim();
                autoSceneEditItemBean.setContent(content);
            }
        };
        // The new watcher is added only after setText, so filling the field from the item does not
        // fire it and write the same text back.
        mEtName.addTextChangedListener(watcher);
        mEtName.setTag(R.id.et_auto_scene_item_name, watcher);
    }

    public String getName(){
        // Returns an empty string until convert has run at least once.
        return mEtName == null ? "" : mEtName.getText().toString();
    }

    public void setCursorVisible(boolean cursorVisible){
        llName.requestFocus();
    }
}
