/*
 * Lets the user reorder the current large-panel page's cards by dragging and then save the new
 * order. initData takes the page from LargePanelManager, and the presenter delivers its cards to
 * onGetCards. onGetCards fills the list, sets the header for create or edit mode, and attaches an
 * ItemTouchHelper that shares the list with the adapter. The done button hands the tab id and that
 * list, in its current order, to the presenter, and both update outcomes finish with RESULT_OK.
 */
package com.alrebex.panel.config;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.adapter.LargePanelCardItemTouchHelper;
import com.alrebex.panel.config.adapter.LargePanelCardSortAdapter;
import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.LargePanelConfigCardSortPresenter;
import com.alrebex.panel.widget.CardSortHintBottomDialog;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/panel/large_panel_config_card_sort")
public class LargePanelConfigCardSortActivity extends BasePresenterActivity<LargePanelConfigCardSortPresenter, LargePanelConfigCardSortPresenter.IView>
        implements LargePanelConfigCardSortPresenter.IView {
    private static final String TAG = LargePanelConfigCardSortActivity.class.getSimpleName();

    public static final int TYPE_CREATE = 1;//创建页面入口
    public static final int TYPE_EDIT = 2;//编辑页面入口

    //获取跳转携带的参数
    private int type;
    private LargePanelPageBean largePanelPageBean;
    /**
     * The adapter and the touch helper both receive this same instance, and onHeadRightClicked
     * sends this same list.
     */
    private  List<LargePanelCardBean> largePanelCardBeanList = new ArrayList<>();

    private RecyclerView rvCardSort;
    private TextView tvSort;

    private LargePanelCardSortAdapter largePanelCardSortAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected LargePanelConfigCardSortPresenter initPresenter() {
        return new LargePanelConfigCardSortPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_panel_config_card_sort;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        rvCardSort = findViewById(R.id.rv_card_sort);
        tvSort = findViewById(R.id.tv_card_sort);
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // A missing "type" extra falls back to TYPE_CREATE.
        type = getIntent().getIntExtra("type", TYPE_CREATE);
        largePanelPageBean = new LargePanelManager().getCurPageBean();
        if (largePanelPageBean == null) {
            BHLog.e(TAG, "largePanelConfigItemBean null !");
        } else {
            //get the cards
            mPresenter.getCards(largePanelPageBean);
        }
    }

    @Override
    public void onGetCards(List<LargePanelCardBean> largePanelCardBeans) {
        // A null or empty result returns early, leaving the header, done button and list unset.
        if(largePanelCardBeans == null || largePanelCardBeans.size() == 0) {
            return;
        }
        // Cards are appended to the list created with the field, so the field keeps a single
        // instance.
        largePanelCardBeanList.addAll(largePanelCardBeans);
        // Create mode titles the page with the selected count and shows the sort hint link; for
        // example, 5 cards put 5 into the has-selected format. Edit mode uses the batch-sort title
        // and hides the link.
        if (type == TYPE_CREATE) {
            setHeaderCenter(String.format(getString(R.string.has_selected_card), largePanelCardBeanList.size()));
            tvSort.setVisibility(View.VISIBLE);
        } else {
            setHeaderCenter(R.string.batch_sort);
            tvSort.setVisibility(View.GONE);
        }
        setHeadRightTv(R.string.done_action);
        //show the card list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCardSort.setLayoutManager(layoutManager);
        largePanelCardSortAdapter = new LargePanelCardSortAdapter(this, largePanelCardBeanList);
        rvCardSort.setAdapter(largePanelCardSortAdapter);
        itemTouchHelper = new ItemTouchHelper(new LargePanelCardItemTouchHelper(largePanelCardBeanList, largePanelCardSortAdapter));
        itemTouchHelper.attachToRecyclerView(rvCardSort);
    }

    @Override
    public void onUpdateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateFail() {
        setResult(RESULT_OK);
        finish();
    }


    private void showHintDialog() {
        new CardSortHintBottomDialog(this).show();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Uses the page bean loaded in initData, so it expects a current page to have been found
        // there.
        mPresenter.orderCardList(largePanelPageBean.getTab_id(), largePanelCardBeanList);
    }
}
