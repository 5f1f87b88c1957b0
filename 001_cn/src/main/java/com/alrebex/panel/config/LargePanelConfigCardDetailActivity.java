/*
 * Shows the common cards already placed on the large panel's current page and links out to add or
 * reorder them. initData takes the current page from LargePanelManager, the presenter turns it
 * into a card list for onGetCards, and the adapter from initRv renders each card's name, icon and
 * small-card tag. The select and sort screens are both launched with one request code, and a
 * RESULT_OK from either re-reads the page and reloads the list. Leaving by the header back button
 * or the system back key reports RESULT_OK to the opener.
 */
package com.alrebex.panel.config;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.bean.CardIconBean;
import com.alrebex.panel.config.bean.LargePanelCardBean;
import com.alrebex.panel.config.bean.LargePanelPageBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.LargePanelConfigCardDetailPresenter;
import com.alrebex.pannel.R;

import java.util.List;

@Route(path = "/panel/large_panel_config_card_detail")
public class LargePanelConfigCardDetailActivity extends BasePresenterActivity<LargePanelConfigCardDetailPresenter, LargePanelConfigCardDetailPresenter.IView>
        implements LargePanelConfigCardDetailPresenter.IView, View.OnClickListener {

    private static final String TAG = LargePanelConfigCardDetailActivity.class.getSimpleName();
    /**
     * Shared by every screen launched from onClick, so onActivityResult cannot tell them apart and
     * reloads the list for any of them.
     */
    private static final int REQUEST_CODE = 1004;


    private ConstraintLayout clAddCard;
    private Group gpNoCard;
    private ConstraintLayout clCommonCardManage;
    private TextView tvHasSelectedCard;
    private ImageView ivEdit;
    private RecyclerView rvCard;
    private Group gpHasCard;

    private CommonAdapter<LargePanelCardBean> cardAdapter;

    /**
     * The current page is queried from this manager in initData and again after each returned
     * result.
     */
    private LargePanelManager largePanelManager = new LargePanelManager();
    private LargePanelPageBean largePanelPageBean;

    @Override
    protected LargePanelConfigCardDetailPresenter initPresenter() {
        return new LargePanelConfigCardDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_panel_config_card_detail;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        clAddCard = findViewById(R.id.cl_add_card);
        clAddCard.setOnClickListener(this);
        gpNoCard = findViewById(R.id.group_no_card);
        clCommonCardManage = findViewById(R.id.cl_card_manage);
        clCommonCardManage.setOnClickListener(this);
        tvHasSelectedCard = findViewById(R.id.tv_has_selected_card);
        ivEdit = findViewById(R.id.iv_edit);
        ivEdit.setOnClickListener(this);
        rvCard = findViewById(R.id.rv_card);
        gpHasCard = findViewById(R.id.group_has_card);
        initRv();
    }

    @Override
    protected void initData() {
        super.initData();
        largePanelPageBean = largePanelManager.getCurPageBean();
        // Without a current page the screen gets no title and the presenter is never asked for
        // cards, so onGetCards is not reached from here.
        if (largePanelPageBean == null) {
            BHLog.e(TAG, "largePanelConfigItemBean null !");
            return;
        }
        // The title is the tab name, a middle dot, then the common-card label.
        setHeaderCenter(largePanelPageBean.getTab_name() + "·" + getString(R.string.common_card));
        mPresenter.initCardList(largePanelPageBean);
    }

    @Override
    protected void onHeadLeftClicked() {
        // RESULT_OK is set before finishing, so the opener sees a success result on either exit
        // path.
        setResult(RESULT_OK);
        super.onHeadLeftClicked();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The page bean is fetched from the manager again rather than reusing the
                    // field, so whatever the manager now holds is what gets reloaded.
                    largePanelPageBean = largePanelManager.getCurPageBean();
                    mPresenter.initCardList(largePanelPageBean);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add-card area and the card-manage area open the same select screen, while the edit
        // icon opens the sort screen in edit mode.
        if (id == R.id.cl_add_card) {//添加卡片
            RouteUtil.viewLargePanel(this, "/panel/large_panel_config_card_select", REQUEST_CODE);
        } else if (id == R.id.cl_card_manage) {//添加卡片
            RouteUtil.viewLargePanel(this, "/panel/large_panel_config_card_select", REQUEST_CODE);
        } else if (id == R.id.iv_edit) {
            RouteUtil.viewLargePanel(this, "/panel/large_panel_config_card_sort", REQUEST_CODE, LargePanelConfigCardSortActivity.TYPE_EDIT);
        }
    }

    @Override
    public void onGetCards(List<LargePanelCardBean> largePanelCardBeanList) {
        // A null or empty list shows the no-card group. Otherwise the count fills the has-selected
        // format; for example, 3 cards put 3 into its placeholder. The adapter receives the list
        // in both cases.
        if (largePanelCardBeanList == null || largePanelCardBeanList.isEmpty()) {
            gpHasCard.setVisibility(View.GONE);
            gpNoCard.setVisibility(View.VISIBLE);
        } else {
            gpNoCard.setVisibility(View.GONE);
            gpHasCard.setVisibility(View.VISIBLE);
            tvHasSelectedCard.setText(String.format(getString(R.string.has_selected_card), largePanelCardBeanList.size()));
        }
        cardAdapter.setNewData(largePanelCardBeanList);
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCard.setLayoutManager(layoutManager);
        cardAdapter = new CommonAdapter<LargePanelCardBean>(this, R.layout.item_large_panel_card) {
            @Override
            protected void convert(ViewHolder holder, LargePanelCardBean largePanelCardBean, int position) {
                holder.setText(R.id.tv_name, largePanelCardBean.getCard_name());
                // Icon type 0 means getId is a local drawable resource. Any other type is loaded
                // from its URL through Glide, with the default device icon shown until the image
                // arrives.
                CardIconBean cardIconBean = largePanelManager.getCardIconBean(largePanelCardBean.getCard_type(), largePanelCardBean.getBusiness_id());
                if (cardIconBean.getType() == 0) {
                    holder.setImageResource(R.id.iv_icon, cardIconBean.getId());
                } else {
                    GlideApp.with(LargePanelConfigCardDetailActivity.this)
                            .load(cardIconBean.getUrl())
                            .placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l)
                            .into((ImageView) holder.getView(R.id.iv_icon));
                }
                // The small-card tag is visible only for cards flagged as small.
                holder.setVisible(R.id.tv_small_card, largePanelCardBean.isSmall());
            }
        };
        rvCard.setAdapter(cardAdapter);
    }
}
