/*
 * Composite view that inflates a row with left and right icons, a switch icon and a RecyclerView
 * of ActionTagBean tags laid out by a wrapping flexbox manager. Child views are looked up in
 * onFinishInflate, so every setter that touches them needs that callback to have run first. A tag
 * click records its position before it is forwarded to the external listener, and
 * updateData(ActionTagBean) later writes into that recorded position.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class DeviceFlowLayout extends ConstraintLayout {

    private ImageView mIvLeft;
    private ImageView mIvRight;
    private RecyclerView mRecyclerView;
    private RoundIconView mIvSwitch;
    private CommonAdapter<ActionTagBean> mAdapter;
    public OnItemClickListener mOnItemClickListener;
    private SceneObjectModeBiz mObjectModeBiz;
    /**
     * When false, shape tags are drawn at half opacity and tag clicks are not forwarded.
     */
    private boolean mIsExist = true;
    /**
     * Position of the last forwarded tag click; it starts at 0, so updateData(ActionTagBean)
     * before any click targets the first tag.
     */
    private int mCurSelectIndex;

    public DeviceFlowLayout(Context context) {
        this(context, null);
    }


    public DeviceFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DeviceFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the layout's views under this ConstraintLayout; the fields that reference them are
        // filled later in onFinishInflate.
        View.inflate(context, R.layout.layout_device_flow, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mRecyclerView = findViewById(R.id.rv_tag);
        mIvSwitch=findViewById(R.id.iv_switch);
        initRecyclerView();
        mObjectModeBiz=new SceneObjectModeBiz();

    }

    private void initRecyclerView() {
        mAdapter = new CommonAdapter<ActionTagBean>(getContext(), R.layout.item_scene_dev_action) {
            @Override
            protected void convert(ViewHolder holder, ActionTagBean actionTagBean, int position) {
                TextView textView = holder.getView(R.id.tv_tag);
                textView.setText(actionTagBean.getName());
                // Resource id 0 clears the background, so a recycled holder that showed a shape
                // tag loses it when bound to a plain tag.
                textView.setBackgroundResource(actionTagBean.isShape()?R.drawable.shape_scene_dev_action:0);
                // Converted on every bind; shape tags get 14dp on both sides, while plain tags get
                // 8dp on the left and, on the right, half the 8dp pixel value, rounded down by
                // integer division.
                int padding14 = ScreenUtils.dpToPx(14);
                int padding8 = ScreenUtils.dpToPx(8);
                if (actionTagBean.isShape()) {
                    textView.setAlpha(mIsExist?1:0.5f);
                    textView.setPadding(padding14,0,padding14,0);
                } else {
                    textView.setPadding(padding8,0,padding8/2,0);
                }
            }
        };
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Wrap lets tags flow onto new lines, centre alignment lines up tags of different heights
        // within a line, and FLEX_START packs them from the start.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // Needs both a listener and mIsExist; otherwise the click is dropped and the
                // selected index stays unchanged.
                if (mOnItemClickListener != null&&mIsExist) {
                    mCurSelectIndex=position;
                    mOnItemClickListener.onItemClick(holder,mAdapter.getItem(position), position);
                }
            }
        });

    }

    public void setIvLeftRes(@DrawableRes int res) {
        mIvLeft.setImageResource(res);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setIvRightClickListener(OnClickListener onClickListener) {
        mIvRight.setOnClickListener(onClickListener);
    }

    public void setIvSwitch(OnClickListener onClickListener) {
        mIvSwitch.setOnClickListener(onClickListener);
    }

    public void setIvSwitchSelect(boolean isSelected) {
        mIvSwitch.setSelected(isSelected);
    }

    public RoundIconView getIvSwitch() {
        return mIvSwitch ;
    }

    public boolean getIvSwitchSelect() {
        return mIvSwitch.isSelected();
    }

    public void setSwitchEnable(boolean enable) {
        mIvSwitch.setEnabled(enable);
    }
    public void setTagList(List<ActionTagBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * 根据当前项
     * @param actionTagBean
     */
    public void updateData(ActionTagBean actionTagBean) {
        // Uses the index saved by the last forwarded tag click, so it pairs with a preceding
        // onItemClick callback.
        mAdapter.setData(mCurSelectIndex,actionTagBean);
    }

    public void updateData(int index,ActionTagBean actionTagBean) {
        mAdapter.setData(index,actionTagBean);
    }

    public void loadLeftSrc(String url) {
        XlImageLoadUtil.loadUrl(getContext(),mIvLeft,url);
    }

    /**
     * Receives the clicked holder, the adapter's bean at that position, and the position itself.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, ActionTagBean deviceActionTag, int position);
    }
}
