/*
 * Shows a two-level list: each row of the outer RecyclerView is a title above a nested vertical
 * RecyclerView of that title's options. Rows follow titleList by position. For each row, the title
 * string is the key into data, and the list of string arrays it finds becomes the content of the
 * nested list through a fresh ChildAdapter. The nested list's divider and layout manager are set
 * once, when a row view is created, and binding only swaps the text and the adapter.
 */
package com.alrebex.panel.config.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrebex.panel.util.VisibleItemDecoration;
import com.alrebex.pannel.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 二级展开表
 *
 */
public class ParentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held per instance. The static TitleViewHolder takes its context from its item view,
     * which is inflated with this context.
     */
    private Context mContext;
    private List<String> titleList; // 标题
    /**
     * Keyed by the strings in titleList; every title shown must have an entry here, because
     * binding rejects a missing one.
     */
    private Map<String, List<String[]>> data; // 子选项
    private boolean isFirst = false;
    private ChildAdapter<String[]> adapter = null;

    public ParentAdapter(Context context, List<String> titleList, Map<String, List<String[]>> data) {
        mContext = context;
        this.titleList = titleList;
        this.data = data;
    }

    // 标题
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same title-group layout; the view type argument is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_panel_activity_title_group, viewGroup, false);
        return new ParentAdapter.TitleViewHolder(view);
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // 标题控件
        ParentAdapter.TitleViewHolder holder = (ParentAdapter.TitleViewHolder) viewHolder;
        holder.title.setText(titleList.get(i));
        adapter = new ChildAdapter<>(mContext);
        // The row's title selects its list; if data has no entry for that title, requireNonNull
        // throws NullPointerException during binding instead of showing an empty group.
        adapter.setData(Objects.requireNonNull(data.get(titleList.get(i)))); // 设置该标题下的全部数据
        holder.recyclerview.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // A null title list yields zero rows instead of failing.
        return titleList == null ? 0 : titleList.size();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerview;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.group_title);
            recyclerview = itemView.findViewById(R.id.group_child_recyclerview);
            // 添加分割线
            VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(itemView.getContext(), LinearLayoutManager.VERTICAL);
            visibleItemDecoration.setDrawable(Objects.requireNonNull(itemView.getContext().getDrawable(R.drawable.group_add_selection_divider)));
            // This runs in the holder constructor, so a recycled row that is bound again without
            // being recreated does not stack another divider on each bind.
            recyclerview.addItemDecoration(visibleItemDecoration);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
        }
    }
}
