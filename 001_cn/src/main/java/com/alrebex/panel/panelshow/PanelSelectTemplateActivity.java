/*
 * Lets the user pick a panel layout template for the device passed in the "device" extra, then
 * moves on to PanelSelectDeviceActivity. initContentView asks the presenter for templates.
 * onLoadTemplateList shows an error view with retry, an empty view, or a swipeable pager. The
 * pager opens on the template that matches the panel's saved one. onNext sends the current page's
 * template and the device. It adds the saved template as "selectedTemplate" only when that
 * template equals the current page.
 */
package com.alrebex.panel.panelshow;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;

import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.view.CircleSimpleIndicator;
import com.alrebex.panel.panelshow.view.ScrollPageTransformer;
import com.alrebex.pannel.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PanelSelectTemplateActivity extends BasePresenterActivity<PanelTemplatePresenter, PanelTemplatePresenter.IPanelTemplateView>
        implements View.OnClickListener, PanelTemplatePresenter.IPanelTemplateView {

    private ViewPager mViewPager;
    private CircleSimpleIndicator mIndicator;
    private TemplateViewPagerAdapter mViewAdapter;
    //展示模板数据
    private List<TemplateInfo> mTemplateInfos;
    private View mBtnNext;

    /**
     * Request code for the device selection screen; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE = 2333;
    private RoomDevice mPanelDevice;
    private TextView mTvIndiCur;
    private TextView mTvIndi;
    private TemplateInfo mSelectedTemplateInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_panel_select_template;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPanelDevice = getIntent().getParcelableExtra("device");
        setHeaderCenter(R.string.panel_title_select_panel);

        initView();
        loadItems();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.btn_next).setOnClickListener(this);
        mIndicator = (CircleSimpleIndicator) findViewById(R.id.indicator);
        mBtnNext = findViewById(R.id.btn_next);
        mTvIndiCur = (TextView) findViewById(R.id.tv_indicator_cur);
        mTvIndi = (TextView) findViewById(R.id.tv_indicator);
    }

    @Override
    public void onClick(View v) {
        // Returns early when FastClickUtil reports a rapid repeat tap, so one burst of taps cannot
        // start the next screen more than once.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.btn_next) {
            onNext();
        }
    }

    private void onNext() {
        // Does nothing until a non-empty list has loaded, because the current pager index is used
        // to index into mTemplateInfos.
        if(mTemplateInfos == null || mTemplateInfos.isEmpty()) return;
        Intent selectDeviceActIntent = new Intent(PanelSelectTemplateActivity.this,
                PanelSelectDeviceActivity.class);
        // 携带模板数据
        selectDeviceActIntent.putExtra("info",
                mTemplateInfos.get(mViewPager.getCurrentItem()));
        selectDeviceActIntent.putExtra("device", mPanelDevice);
        // The earlier selection is passed on only when isSame holds for the current page. For
        // example, a saved template with id 3 and five views next to a page with id 3 and four
        // views does not match, so the device screen gets no prior selection.
        if (mSelectedTemplateInfo != null) {
            if (isSame(mSelectedTemplateInfo, mTemplateInfos.get(mViewPager.getCurrentItem()))) {
                selectDeviceActIntent.putExtra("selectedTemplate", mSelectedTemplateInfo);
            }
        }
        startActivityForResult(selectDeviceActIntent, REQUEST_CODE);
        finish();
    }

    private void loadItems() {
        mPresenter.getDataTemplate(mPanelDevice);
    }

    @Override
    protected void onHeadRightClicked() {
        // The header's right button is labelled only after a successful non-empty load, and it
        // behaves exactly like the bottom next button.
        onNext();
    }

    @Override
    protected PanelTemplatePresenter initPresenter() {
        return new PanelTemplatePresenter();
    }

    @Override
    public void onLoadTemplateList(boolean success, List<TemplateInfo> list, TemplateInfo selectedInfo) {
        // The retry tap hides the error view and loads again. A new listener replaces the old one
        // each time a load fails.
        if(!success){
            View errorView = findViewById(R.id.view_error);
            errorView.findViewById(R.id.error_content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    loadItems();
                }
            });
            errorView.setVisibility(View.VISIBLE);
        } else {
            // With an empty list the header's right button is never set, and mTemplateInfos stays
            // null, so onNext stays a no-op.
            if(list == null || list.isEmpty()){
                View emptyView = findViewById(R.id.view_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                setHeadRightTv(R.string.next);
                mTemplateInfos = list;
                mSelectedTemplateInfo = selectedInfo;
                mViewAdapter = new TemplateViewPagerAdapter(getApplicationContext(), mTemplateInfos);
                mViewPager.setPageTransformer(false, new ScrollPageTransformer());
                // Keeps up to five pages on each side of the current one alive instead of
                // destroying and rebuilding them while swiping.
                mViewPager.setOffscreenPageLimit(5);
                mViewPager.setAdapter(mViewAdapter);
                // The pager moves to the first template whose id matches the saved one. With no
                // match it stays on page 0.
                if (selectedInfo != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getTemplateId() == selectedInfo.getTemplateId()) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }

                // The indicator reads as current over total, for example "2" and "/5". The current
                // number is set after setCurrentItem so it shows the preselected page.
                mTvIndi.setText("/" + mTemplateInfos.size());
                mTvIndiCur.setText(String.valueOf(mViewPager.getCurrentItem() + 1));
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        mTvIndiCur.setText(String.valueOf(position + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen too when the device screen reports success.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    private boolean testJump() {
        try {
            JSONObject jsonObject = new JSONObject(mPanelDevice.getThirdAttrJson());
            if (jsonObject.optInt("template_id", -1) != -1) {
                int templateId = jsonObject.optInt("template_id");
                String templateName = jsonObject.optString("template_name");
                List<ViewItem> itemList = new Gson().fromJson(jsonObject.optString("device_set")
                        , new TypeToken<List<ViewItem>>() {
                        }.getType());

                TemplateInfo info = new TemplateInfo();
                info.setTemplateName(templateName);
                info.setTemplateId(templateId);
                info.setViews(itemList);

                Intent selectDeviceActIntent = new Intent(PanelSelectTemplateActivity.this,
                        PanelSelectDeviceActivity.class);
                // 携带模板数据
                selectDeviceActIntent.putExtra("info",
                        info);
                selectDeviceActIntent.putExtra("device", mPanelDevice);
                selectDeviceActIntent.putExtra("selectedTemplate", info);
                startActivityForResult(selectDeviceActIntent, REQUEST_CODE);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * True only when both templates are non-null, their ids are equal, and both view lists are
     * non-null with the same size and pairwise equal items in order. Two templates with the same
     * id and null view lists count as different.
     */
    private boolean isSame(TemplateInfo t1, TemplateInfo t2) {
        boolean same = false;
        if (t1 == null || t2 == null) return same;
        if (t1.getTemplateId() == t2.getTemplateId()) {
            List<ViewItem> dt1 = t1.getViews();
            List<ViewItem> dt2 = t2.getViews();
            if (dt1 != null && dt2 != null && dt1.size() == dt2.size()) {
                int size = dt1.size();
                same = true;
                for (int i = 0; i < size; i++) {
                    if (!dt1.get(i).equals(dt2.get(i))) {
                        same = false;
                        break;
                    }
                }
                return same;
            }
        }
        return same;
    }
}
