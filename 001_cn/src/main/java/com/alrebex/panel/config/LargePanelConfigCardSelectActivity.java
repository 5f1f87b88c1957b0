/*
 * Hosts the large-panel card selection: a ViewPager with four card fragments, ordered service,
 * scene, device, multi-device, kept in step with a TabLayout. A fragment calls setSelected(true)
 * when the user picks a card. The header's next button then asks the presenter to update the card
 * list; without a selection it just closes. Every exit path here sets RESULT_OK before finishing.
 */
package com.alrebex.panel.config;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.adapter.SelectCardFragmentAdapter;
import com.alrebex.panel.config.presenter.LargePanelConfigCardSelectPresenter;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/panel/large_panel_config_card_select")
public class LargePanelConfigCardSelectActivity extends BasePresenterActivity<LargePanelConfigCardSelectPresenter, LargePanelConfigCardSelectPresenter.IView>
        implements LargePanelConfigCardSelectPresenter.IView {

    private static final String TAG = LargePanelConfigCardSelectActivity.class.getSimpleName();

    /**
     * Stays false until a child fragment reports a selection; nothing here resets it.
     */
    private boolean isSelected = false;

    private TabLayout tlSelectCard;
    private ViewPager vpSelectCard;
    private SelectCardFragmentAdapter scFragmentAdapter;


    @Override
    protected LargePanelConfigCardSelectPresenter initPresenter() {
        return new LargePanelConfigCardSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_panel_config_card_select;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.select_card);
        setHeadRightTv(R.string.next);
        tlSelectCard = findViewById(R.id.tl_select_card);
        vpSelectCard = findViewById(R.id.vp_select_card);
    }

    @Override
    protected void initData() {
        super.initData();
        initViewPager();
        // This works together with the tab listener in initViewPager: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        vpSelectCard.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlSelectCard));

    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (!isSelected) {
            closePage();
        } else {
            mPresenter.updateCardList();
        }

    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LargePanelCardFragment(LargePanelCardFragment.TYPE_SERVICE));
        fragmentList.add(new LargePanelCardFragment(LargePanelCardFragment.TYPE_SCENE));
        fragmentList.add(new LargePanelCardFragment(LargePanelCardFragment.TYPE_DEVICE));
        fragmentList.add(new LargePanelCardFragment(LargePanelCardFragment.TYPE_MULTI_DEVICE));
        scFragmentAdapter = new SelectCardFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpSelectCard.setAdapter(scFragmentAdapter);
        tlSelectCard.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpSelectCard));
        // A limit of 4 covers the other three pages, so no page's view is destroyed while the user
        // moves between tabs, and each tab keeps its loaded list.
        vpSelectCard.setOffscreenPageLimit(4);
    }

    @Override
    public void onUpdateSuccess() {
        closePage();
    }


    /**
     * A failed update closes the page the same way as a success, with RESULT_OK.
     */
    @Override
    public void onUpdateFail() {
        closePage();
    }

    private void closePage() {
        setResult(RESULT_OK);
        finish();
    }
}
