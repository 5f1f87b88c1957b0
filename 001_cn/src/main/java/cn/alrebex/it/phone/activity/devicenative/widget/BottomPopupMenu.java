/*
 * Shows a full-screen popup whose RecyclerView lists menu entries from one of two sources, chosen
 * by the constructor: a list of ItemEntity (key, display text, selected flag) or a plain list of
 * strings. The flag isNoCanChangeColor, set by the constructor, decides which list getItemCount
 * counts and which bind path ItemAdapter takes, so only the matching list is ever read. Tapping an
 * entry reports a string to the IPopupWindow callback and dismisses the popup. Tapping the cancel
 * row or the root background only dismisses. The callback must be set through setiPopupWindow
 * before taps can do anything, because both bind paths skip the tap when it is null.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.util.List;

public class BottomPopupMenu extends PopupWindow {
    final public static String TAG = BottomPopupMenu.class.getSimpleName();

    private Context context;
    private RecyclerView rvMenu ;
    private GradientTextView tvCancel;
    private RelativeLayout rlCancel;
    private ItemAdapter itemAdapter;
    /**
     * true: 使用 items（可显示选中）；false: 使用 stringList
     */
    private boolean isNoCanChangeColor;
    private List<ItemEntity> items ;
    private List<String> stringList ;
    /**
     * One menu entry: key is what the callback receives, value is the text shown, and isSelected
     * both draws the text with the gradient and makes a tap on that row do nothing.
     */
    public static class ItemEntity{
        /**
         * key
         */
        private String key ;
        /**
         * 显示值
         */
        private String value;
        /**
         * 是否显示选中
         */
        private boolean isSelected;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            return "ItemEntity{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }

    /**
     * Entity mode: the flag is forced true so the adapter binds from items. The list is held by
     * reference, so rows show whatever it contains when they are bound.
     */
    public BottomPopupMenu(Context context, List<ItemEntity> items) {
        this.context = context ;
        this.items = items ;
        isNoCanChangeColor = true ;
        View view = View.inflate(context, R.layout.popup_window_menu, null);
        setContentView(view);
        initView(view);
        initPopupWindow();
    }


    /**
     * String mode when isNoCanChangeColor is false. With true, the adapter counts items, which
     * this constructor leaves null, so no rows appear.
     */
    public BottomPopupMenu(Context context, List<String> stringList
            , boolean isNoCanChangeColor) {
        this.context = context ;
        this.stringList = stringList;
        this.isNoCanChangeColor = isNoCanChangeColor;
        View view = View.inflate(context, R.layout.popup_window_menu, null);
        setContentView(view);
        initView(view);
        initPopupWindow();
    }

    /**
     * Looks up the views inside the view passed in, so each constructor must call setContentView
     * and inflate first. The adapter reads the lists only when the RecyclerView asks for counts
     * and rows.
     */
    private void initView(View view) {

        rvMenu = view.findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL
                , false));
        itemAdapter = new ItemAdapter();
        rvMenu.setAdapter(itemAdapter);
        tvCancel = view.findViewById(R.id.tv_cancel);
        rlCancel = view.findViewById(R.id.rl_cancel);
        // The cancel label is always drawn with the gradient, whereas on menu rows the gradient
        // marks the selected entry.
        tvCancel.setIsGradient(true);

        rlCancel.setOnClickListener(new View.OnClickListener() {//取消事件
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // The root covers the whole full-screen window, so a tap anywhere outside the menu and
        // cancel row lands here and closes the popup.
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Filling the screen lets rl_root sit behind the menu and catch taps that would otherwise
     * count as outside the window.
     */
    private void initPopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        //拦截弹出窗体外部的触摸事件
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_OUTSIDE is consumed here, so the window does not act on it. Dismissal on
                // background taps comes from the rl_root click instead.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads the outer class's lists, flag and callback directly and keeps no data of its own. The
     * flag picks the bind path for every row.
     */
    class ItemAdapter extends RecyclerView.Adapter {

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private GradientTextView tvName;
            private View divider;
            private RelativeLayout rlName;

            public ItemViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.name);
                divider = itemView.findViewById(R.id.divider);
                rlName = itemView.findViewById(R.id.rl_name);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // When true, rows come from items with selection shown. When false, rows come from
            // stringList with no highlight.
            if (isNoCanChangeColor) {
                canChangeColor(viewHolder, position);
            } else {
                noSelectColor(viewHolder, position) ;
            }

        }

        /**
         * A null list or null entry logs and returns early, so a recycled holder keeps the text
         * and click listener from its previous bind.
         */
        private void canChangeColor(ItemViewHolder viewHolder, int position) {
            if (items == null) {
                BHLog.e(TAG, "SelectModelAdapter onBindViewHolder productList null");
                return;
            }
            final ItemEntity itemEntity = items.get(position);
            if (itemEntity == null) {
                BHLog.e(TAG, "SelectModelAdapter onBindViewHolder product null");
                return;
            }

            viewHolder.tvName.setText(itemEntity.getValue());
            viewHolder.tvName.setIsGradient(itemEntity.isSelected());

            viewHolder.rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the entry already selected does nothing, and the popup stays open.
                    // Otherwise the key, not the displayed value, is reported and then the popup
                    // closes.
                    if(iPopupWindow != null && !itemEntity.isSelected()){
                        iPopupWindow.onClick(itemEntity.getKey());
                        dismiss();
                    }
                }
            });
        }

        /**
         * String bind: every row is drawn without the gradient, and a tap reports the displayed
         * string itself.
         */
        private void noSelectColor(ItemViewHolder viewHolder, int position) {
            if (stringList == null) {
                BHLog.e(TAG, "SelectModelAdapter onBindViewHolder stringList null");
                return;
            }
            viewHolder.tvName.setText(stringList.get(position));
            viewHolder.tvName.setIsGradient(false);
            viewHolder.rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iPopupWindow != null){
                        // The string is looked up again at tap time, using the position captured
                        // when the row was bound.
                        iPopupWindow.onClick(stringList.get(position));
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the same flag as onBindViewHolder, so a null list for the active
            // mode gives zero rows and the bind methods are never reached.
            int size = 0 ;
            if (!isNoCanChangeColor) {
                size = stringList != null?stringList.size():0;
            } else {
                size = items != null?items.size():0 ;
            }
            return size;
        }
    }


    /**
     * Receiver for row taps. While it is null, taps neither report nor dismiss.
     */
    private IPopupWindow iPopupWindow ;
    public void setiPopupWindow(IPopupWindow iPopupWindow) {
        this.iPopupWindow = iPopupWindow;
    }

    public interface IPopupWindow{
        /**
         * Receives the entity key in entity mode, or the displayed string in string mode.
         */
        void onClick(String item);
    }

    private void setTextViewStyles(TextView textView) {
        //根据文字大小和长度估算文字宽度
        float _TextSize = textView.getPaint().getTextSize();
        float _TextWidth = _TextSize * textView.getText().length();

        //设置渐变色（这里为平行线形式，从左到右由浅至深）
        int _FromColor = Color.parseColor("#F9BB6B");
        int _ToColor = Color.parseColor("#EF6D5E");
        Shader.TileMode _TileMode = Shader.TileMode.CLAMP;
        LinearGradient _LinearGradient = new LinearGradient(0, 0, _TextWidth, 0, _FromColor, _ToColor, _TileMode);
        textView.getPaint().setShader(_LinearGradient);
        textView.invalidate();
    }


}
