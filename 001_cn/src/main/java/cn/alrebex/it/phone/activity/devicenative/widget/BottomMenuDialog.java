/*
 * Bottom dialog showing strings in a three-column grid, one item highlighted with a gradient text
 * and a gradient stroke. mType holds the index of the highlighted item; other items get a flat
 * translucent white stroke. Tapping an item reports its position to the optional listener and
 * dismisses the dialog, and the cancel text only dismisses it.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends BaseDialog implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private ViewGroup mVgCancel;
    private TextView mTvCancel;

    private List<String> mList = new ArrayList<>();
    public CommonAdapter<String> mAdapter;

    private Context mContext;
    private OnBottomItemClickListener mBottomItemClickListener;
    /**
     * Index of the highlighted item; left at 0, the first item is highlighted.
     */
    private int mType;
    private int mStartColor;
    private int mEndColor;
    private int mNotSelector;

    public interface OnBottomItemClickListener{
        void bottomItemClickListener(int position);
    }


    public BottomMenuDialog (@NonNull Context context) {
        super(context);

        this.mContext = context;
        setContentView(R.layout.dialog_bottom_menu);
        setDialogStyle();
        initView();
    }

    public void setBottomItemClickListener(OnBottomItemClickListener bottomItemClickListener){
        this.mBottomItemClickListener = bottomItemClickListener;
    }


    /**
     * Sets the highlight index before refreshing so rebinding already uses it.
     */
    public void setList(List<String> list,int type){
        this.mType = type;
        setList(list);
    }

    /**
     * Keeps mList and the adapter data the same list, since binding reads mList by position.
     */
    public void setList(List<String> list){
        this.mList = list;
        mAdapter.setNewData(list);
    }

    private void initView(){
        mStartColor = mContext.getResources().getColor(R.color.color_CAA381);
        mEndColor = mContext.getResources().getColor(R.color.color_FFEBD7);
        mNotSelector = mContext.getResources().getColor(R.color.white_20);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_bottom_menu, mList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.name,mList.get(position));
                StrokeView strokeView = (StrokeView) holder.getView(R.id.bg_rect);
                // Uses the first index of the string, so with duplicates such as A, B, A and mType
                // 2 neither A is highlighted, while mType 0 highlights both.
                if (mType == mList.indexOf(s)){
                    ((GradientTextView)holder.getView(R.id.name)).setIsGradient(true);
                    strokeView.showColor(mStartColor,mEndColor);
                }else {
                    ((GradientTextView)holder.getView(R.id.name)).setIsGradient(false);
                    // Same color at both ends gives a flat stroke.
                    strokeView.showColor(mNotSelector,mNotSelector);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBottomItemClickListener!=null){
                            // Reports the position, not the string; callers map it back to their
                            // list.
                            mBottomItemClickListener.bottomItemClickListener(position);
                        }
                        dismiss();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
