/*
 * Edits a name in a title-bar screen. initData reads the CfgManager extra, sets the title, the
 * save button, the input filters and the starting text. onHeadRightClicked checks the trimmed name
 * against lengthMin before returning it.
 */
package cn.alrebex.it.common.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.LengthInputFilter;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import java.io.Serializable;

/**
 * 修改名称: edits a name under the rules of the {@link CfgManager} passed as extra "cfgManager";
 * saving returns the name as extra "name" with RESULT_OK.
 */
public class ChangeNameActivity extends BaseUiActivity {

    public static final String KEY_CFG_MANAGER = "cfgManager";
    public static final String KEY_NAME = "name";

    private EditText mEtName;
    private CfgManager mCfg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name_baseui;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mEtName = findViewById(R.id.et_change_name);
        findViewById(R.id.iv_change_name_clear).setOnClickListener(v -> mEtName.setText(""));
    }

    @Override
    protected void initData() {
        super.initData();
        // With no extra, the defaults apply: minimum 1, maximum 20, filter type 0 and the default
        // title.
        mCfg = (CfgManager) getIntent().getSerializableExtra(KEY_CFG_MANAGER);
        if (mCfg == null) {
            mCfg = new CfgManager();
        }
        setHeaderCenter(mCfg.title == null ? getString(R.string.change_name_title) : mCfg.title);
        setHeadRightTv(R.string.save_action);
        // Set before setText, so the starting name also passes through the character filter and is
        // cut to lengthMax.
        mEtName.setFilters(new InputFilter[]{new NameInputFilter(mCfg.filterPattern()), new LengthInputFilter(mCfg.lengthMax)});
        if (mCfg.name != null) {
            mEtName.setText(mCfg.name);
            // Puts the cursor after the starting name.
            mEtName.setSelection(mEtName.getText().length());
        }
    }

    @Override
    protected void onHeadRightClicked() {
        String name = mEtName.getText().toString().trim();
        // Checked after trimming. Example: with lengthMin 2, "  a " becomes "a" of length 1 and
        // shows the too-short toast, and the screen stays open.
        if (TextUtils.isEmpty(name) || name.length() < mCfg.lengthMin) {
            ToastUtil.toastNormal(getString(R.string.change_name_too_short, mCfg.lengthMin));
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_NAME, name);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 名称修改的配置: title, the name to start from, its length limits and the characters allowed
     * (filter type 0: Chinese and digits, 1: Chinese, letters and digits, 2: letters and digits).
     */
    public static class CfgManager implements Serializable {
        /**
         * Private, but read directly by the enclosing activity. The whole object travels in the
         * Intent through Serializable.
         */
        private String title;
        private String name;
        private int lengthMin = 1;
        private int lengthMax = 20;
        private int filterType;

        public CfgManager setTitle(String title) {
            this.title = title;
            return this;
        }

        public CfgManager setName(String name) {
            this.name = name;
            return this;
        }

        public CfgManager setLengthMin(int lengthMin) {
            this.lengthMin = lengthMin;
            return this;
        }

        public CfgManager setLengthMax(int lengthMax) {
            this.lengthMax = lengthMax;
            return this;
        }

        public CfgManager setFilterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        /**
         * Any type other than 1 or 2, including negatives, falls back to the type-0 pattern.
         */
        String filterPattern() {
            switch (filterType) {
                case 1:
                    return NameInputFilter.signCNENNumber;
                case 2:
                    return NameInputFilter.signENNumber;
                default:
                    return NameInputFilter.signCNNumber;
            }
        }
    }
}
