/*
 * Shows a dialog that lets the user choose how several scene conditions combine, either the "and"
 * option or the "or" option, and reports the choice through a callback. The constructor loads the
 * two labels from string resources and shows them as a vertical list. The index of the checked row
 * is kept in selectPos, and checking a row stores its index and rebinds the list so that only that
 * row appears checked. Pressing the next button maps selectPos to onSelectAnd or onSelectOr on the
 * registered listener.
 */
package cn.alrebex.it.phone.scene.widget;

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

public class SelectMultiConditionRelation extends BaseDialog implements View.OnClickListener {
    private RecyclerView rvCondition;
    private TextView tvNext;
    private Context mContext;
    private List<String> relations = new ArrayList<>();
    /**
     * Index into relations of the checked row, and the value the switch in onClick reads; starting
     * at 0 preselects the "and" row.
     */
    private int selectPos = 0;//0:默认的是"且"的点击,1:"或"
    /**
     * May stay null, in which case the next button does nothing.
     */
    private onClickListener clickListener;

    public interface onClickListener {
        void onSelectAnd();

        void onSelectOr();
    }

    public SelectMultiConditionRelation(@NonNull Context context) {
        super(context, R.style.MyAlertDialogTheme);
        mContext = context;
        // The order of these two adds fixes the meaning of the indexes: 0 is "and" and 1 is "or",
        // matching the cases in onClick.
        relations.add(mContext.getString(R.string.scene_relation_and));
        relations.add(mContext.getString(R.string.scene_relation_or));
        init();
        setDialogStyle();

    }

    private void init() {
        View view = View.inflate(mContext, R.layout.layout_scene_relation_dialog, null);
        setContentView(view);
        tvNext = view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        rvCondition = (RecyclerView) view.findViewById(R.id.rv_scene_relation);
        rvCondition.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        CommonAdapter<String> adapter = new CommonAdapter<String>(mContext, R.layout.item_select_auto_scene_relation_dialog, relations) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                final CommonItemLayout commonItemLayout = holder.getView(R.id.layout_item);
                commonItemLayout.setCenterText(s);
                // Every bind takes the checked state from selectPos, so a rebind clears the row
                // that is not selected.
                commonItemLayout.setChecked(selectPos == position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only flips the check box; the change listener below decides
                        // whether selectPos moves.
                        commonItemLayout.setChecked(!commonItemLayout.isChecked());
                    }
                });
                commonItemLayout.setItemCheckedChangeListener(new CommonItemLayout.OnItemCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CommonItemLayout item, boolean isChecked) {
                        // Only a newly checked row updates selectPos; the full rebind then
                        // unchecks the other row.
                        if (isChecked) {
                            selectPos = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        rvCondition.setAdapter(adapter);
    }

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            switch (selectPos) {
                case 0:
                    clickListener.onSelectAnd();//且的条件选择
                    break;
                case 1:
                    clickListener.onSelectOr();//或的条件选择
                    break;
            }
        }
    }
}
