/*
 * Bottom dialog listing strings in a single vertical column. Each row tap passes that row's string
 * to the optional listener and then dismisses the dialog; the cancel text only dismisses it.
 * setList and setBottomItemClickListener return the dialog, so calls can be chained before show.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.List;

public class BottomKonkeTimePickMenuDialog extends BaseDialog implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private TextView mTvCancel;

    private List<String> mList = new ArrayList<>();
    public CommonAdapter<String> mAdapter;

    private Context mContext;
    private OnBottomItemClickListener mBottomItemClickListener;

    public interface OnBottomItemClickListener{
        void bottomItemClickListener(String item);
    }


    public BottomKonkeTimePickMenuDialog(@NonNull Context context) {
        super(context);

        this.mContext = context;
        setContentView(R.layout.dialog_bottom_menu);
        setDialogStyle();
        initView();
    }

    public BottomKonkeTimePickMenuDialog setBottomItemClickListener(OnBottomItemClickListener bottomItemClickListener){
        this.mBottomItemClickListener = bottomItemClickListener;
        return this;
    }


    /**
     * Replaces mList as well as the adapter data because row binding and click handling read mList
     * by position, so both must hold the same list.
     */
    public BottomKonkeTimePickMenuDialog setList(List<String> list){
        this.mList = list;
        mAdapter.setNewData(list);
        return this;
    }

    private void initView(){
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mTvCancel     = (TextView) findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built in the constructor, so setList can be called at any time after construction.
        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_bottom_menu, mList) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.name,mList.get(position))
                        .setVisible(R.id.view_line,position!=0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBottomItemClickListener!=null){
                            // Reads the string at click time, so it reports whatever mList holds
                            // at that position when tapped.
                            mBottomItemClickListener.bottomItemClickListener(mList.get(position));
                        }
                        // Dismisses even when no listener is set.
                        dismiss();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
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
