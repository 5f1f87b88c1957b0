/*
 * Shows a list of strings as selectable rows, drawing the row at checkedPosition with a gradient
 * text style and reporting taps to a listener. The checked position only changes through
 * setCheckedPosition or updateList, so a tap does not move the highlight by itself; the listener
 * has to call setCheckedPosition. Both calls redraw every row.
 */
package cn.alrebex.it.phone.activity.device.newadddevice.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.phone.R;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter {
    private static final String TAG = "DeviceAddProductListActivity.SelectAdapter";

    /**
     * Held by reference and not copied, so updateList and getSelectList act on the caller's own
     * list object.
     */
    private List<String> selectList;

    private int checkedPosition;

    private OnItemClickListener listener;

    public SelectAdapter(List<String> selectList) {
        this.selectList = selectList;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    public void updateList(List<String> list) {
        // Any new list moves the highlight back to the first row.
        checkedPosition = 0;
        selectList.clear();
        selectList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new SelectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SelectViewHolder holder = (SelectViewHolder) viewHolder;
        holder.tvSelect.setText(selectList.get(position));
        // Only the row whose index equals checkedPosition gets the gradient; because every row is
        // rebound after a change, the old highlight is cleared.
        holder.tvSelect.setIsGradient(position == checkedPosition);

        holder.rlSelect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (listener != null) {
                    // The text is read back from the bound view, and position is the index
                    // captured when the row was bound.
                    listener.onItemClick(view, holder.tvSelect.getText().toString(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectList == null ? 0 : selectList.size();
    }

    private class  SelectViewHolder extends RecyclerView.ViewHolder {
        private GradientTextView tvSelect;

        private RelativeLayout rlSelect;

        private SelectViewHolder(View view) {
            super(view);
            tvSelect = view.findViewById(R.id.tv_select);
            rlSelect = view.findViewById(R.id.rl_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String text, int position);
    }
}
