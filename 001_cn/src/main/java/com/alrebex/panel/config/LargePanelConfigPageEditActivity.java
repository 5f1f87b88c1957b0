/*
 * Lets the user name a large-panel page and pick its icon, for either a new page or an existing
 * one. The name and icon are written straight into the page bean returned by
 * LargePanelManager.getCurPageBean. initContentView reads the mode from the "type" extra and binds
 * the views. initData then loads that bean, sets up the name filters and counter, fills in the
 * name in edit mode and the first icon in create mode. Saving from either header button only
 * checks that the name is not empty, stores it in the bean and finishes with RESULT_OK, and the
 * launching screen reads the same bean back.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.ClearableEditText;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.bean.LargePanelPageIconBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.LargePanelConfigPageEditPresenter;
import com.alrebex.panel.widget.LargePanelPageIconDialog;
import com.alrebex.pannel.R;

import java.util.List;

/**
 * Description : 大屏子面板 创建/编辑界面
 */
@Route(path = "/panel/large_panel_config_page_edit")
public class LargePanelConfigPageEditActivity extends BasePresenterActivity<LargePanelConfigPageEditPresenter, LargePanelConfigPageEditPresenter.IView>
        implements LargePanelConfigPageEditPresenter.IView {

    /**
     * Values of the "type" extra. Any value other than 1 gets the edit title, but initData only
     * prefills the name or sets a default icon for these two exact values.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_EDIT = 2;

    private static final String TAG = LargePanelConfigPageEditActivity.class.getSimpleName();
    /**
     * Page being created or edited, changed in place. The result carries no intent data, so the
     * caller has to read this bean back through the manager.
     */
    private LargePanelPageBean largePanelPageBean;

    private ImageView ivIcon;
    private ClearableEditText etName;
    private TextView tvNum;
    private ConstraintLayout clIcon;

    private int type;

    /**
     * Icon picked most recently in the dialog; its id and URL are also copied into the page bean.
     */
    private LargePanelPageIconBean selectIconBean;

    @Override
    protected LargePanelConfigPageEditPresenter initPresenter() {
        return new LargePanelConfigPageEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_panel_config_page_edit;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // A missing extra falls back to create mode; the literal 1 below equals TYPE_CREATE.
        type = getIntent().getIntExtra("type", TYPE_CREATE);
        if (type == 1) {
            setHeaderCenter(R.string.create_page);
        } else {
            setHeaderCenter(R.string.edit);
        }
        setHeadRightTv(R.string.next);

        etName = findViewById(R.id.et_name);
        tvNum = findViewById(R.id.tv_num);
        ivIcon = findViewById(R.id.iv_icon);
        clIcon = findViewById(R.id.cl_icon);
    }

    @Override
    protected void initData() {
        super.initData();
        largePanelPageBean = new LargePanelManager().getCurPageBean();
        // Without a page bean the method stops before the filters, the counter listener, the icon
        // and the icon click handler are set up.
        if (largePanelPageBean == null) {
            BHLog.e(TAG, "largePanelConfigItemBean null !");
            return;
        }

        // The length filter caps the name at 4 characters, the same limit shown in the counter
        // text.
        etName.setFilters(new InputFilter[]{new NameInputFilter("[^\u4E00-\u9FA5]"), new InputFilter.LengthFilter(4)});// 只允许输入中文
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against the limit: two characters give "2/4". It runs
                // only on text changes, including the prefill in edit mode.
                tvNum.setText(s.toString().length() + "/" + "4");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (type == TYPE_EDIT) {
            // The watcher is already attached at this point, so prefilling also updates the
            // counter for the existing name.
            etName.setText(largePanelPageBean.getTab_name());
        }

        List<LargePanelPageIconBean> largePanelPageIconBeanList = new LargePanelManager().getIconList();
        if (largePanelPageIconBeanList != null && !largePanelPageIconBeanList.isEmpty()) {
            LargePanelPageIconBean largePanelPageIconBean = largePanelPageIconBeanList.get(0);
            // Create mode defaults to the first icon, while edit mode keeps the bean's own icon
            // but still loads it. With a null or empty list no icon is loaded at all.
            if (type == TYPE_CREATE) {
                largePanelPageBean.setIcon_id(largePanelPageIconBean.getResource_id());
                largePanelPageBean.setIcon_url(largePanelPageIconBean.getResource_url());
            }
            updateIcon();
        }

        clIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIconDialog();
            }
        });
    }

    @Override
    protected void onHeadLeftClicked() {
        // Save runs the same check as the right header button, so an empty name keeps the screen
        // open. Cancel closes without RESULT_OK, but any icon picked here is already stored in the
        // bean.
        new CommonDialog(this)
                .setDialogTitle(R.string.save_edit_dialog_title)
                .setDialogEnsure(R.string.save)
                .setDialogCancel(R.string.cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        doSave();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * 右边文字点击事件
     */
    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        doSave();
    }

    private void doSave() {
        // Only an empty name is rejected here; the input filters already limit its length and
        // characters.
        if (etName.getText().toString().length() < 1) {
            ToastUtil.toastError(R.string.at_least_1_char);
        } else {
            largePanelPageBean.setTab_name(etName.getText().toString());
            // RESULT_OK tells the caller to read the updated bean back.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Description: 图标 dialog
     */
    private void showIconDialog() {
        // The icon list is fetched again each time the dialog opens.
        List<LargePanelPageIconBean> pageIconBeans = new LargePanelManager().getIconList();

        LargePanelPageIconDialog sceneIconDialog = new LargePanelPageIconDialog(this)
                .setList(pageIconBeans, 0)
                .setOnClickListener(new LargePanelPageIconDialog.OnClickListener() {
                    @Override
                    public void onClick(LargePanelPageIconBean largePanelPageIconBean) {
                        // The selection goes into the bean at once, before any save.
                        selectIconBean = largePanelPageIconBean;
                        largePanelPageBean.setIcon_id(selectIconBean.getResource_id());
                        largePanelPageBean.setIcon_url(selectIconBean.getResource_url());
                        updateIcon();
                    }
                });

        sceneIconDialog.show();
    }

    /**
     * Description: 更新图标
     */
    private void updateIcon() {
        // Loads from the bean's icon URL, so it shows whatever the default or the last selection
        // stored.
        GlideApp.with(this)
                .load(largePanelPageBean.getIcon_url())
                .into(ivIcon);
    }
}
