/*
 * Shows a vertical list of scenes as the body of a dialog and reports the chosen scene id through
 * OnViewListener. setInfo fills the adapter. A tap on a row stores that scene's id in mSelectId
 * and also reports it to the listener at once. The confirm button reports the stored id again, or
 * shows a hint toast if no row was tapped. The row handler calls the listener directly, so the
 * listener is expected to be set before any row is tapped.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.pannel.R;

import java.util.List;

public class SelectSceneDialogView extends LinearLayout  implements View.OnClickListener {

    private static final String TAG = "selectscene";


    /**
     * Receives a scene id, both when a row is tapped and when confirm is pressed after a choice.
     */
    public interface OnViewListener {

        void onSelectedId(int sceneId);

    }
    private OnViewListener mOnViewListener;
    private RecyclerView mRvScene;
    private CommonAdapter mAdapter;
    private CheckBox mCheckBox;


    public SelectSceneDialogView(Context context) {
        super(context);
        init();
    }

    public SelectSceneDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectSceneDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Inflates the layout and routes the confirm button to onClick. It also builds an adapter
     * whose convert binds the name, icon, background and click handler for each row. The list
     * stays empty until setInfo supplies data.
     */
    private void init() {
        inflate(getContext(), R.layout.panel_dialog_select_scene, this);
        mRvScene = (RecyclerView) findViewById(R.id.rv_scene);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mRvScene.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<SceneInfoEntity>(getContext(), R.layout.panel_adapter_item_scene) {
            @Override
            protected void convert(ViewHolder holder, final SceneInfoEntity sceneInfoEntity, int position) {
                ImageView ivIcon = holder.itemView.findViewById(R.id.iv_scene_icon);
                TextView tvName = holder.itemView.findViewById(R.id.tv_scene_name);
                ViewGroup rootView = holder.itemView.findViewById(R.id.root_view);
                View line = holder.itemView.findViewById(R.id.line);
                tvName.setText(sceneInfoEntity.getScene_name());
                XlImageLoadUtil.loadUrl(SelectSceneDialogView.this.getContext(), ivIcon, sceneInfoEntity.getScene_icon());
                // The icon's selected state follows the scene's enable flag, so enabled scenes are
                // drawn in the icon's selected state.
                ivIcon.setSelected(sceneInfoEntity.isEnable());
                // A tap anywhere on the row stores the id for a later confirm and reports it
                // immediately.
                rootView.setOnClickListener(v -> {
                    mSelectId = sceneInfoEntity.getScene_id();
                    mOnViewListener.onSelectedId(sceneInfoEntity.getScene_id());
                });
                // Background depends on whether the item is the only, first, last or a middle one
                if (getItemCount() == 1) {
                    rootView.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                    line.setVisibility(INVISIBLE);
                } else {
                    if (position == 0) {
                        rootView.setBackgroundResource(R.drawable.shape_add_room_device_header);
                        line.setVisibility(VISIBLE);
                    } else {
                        if (position == getItemCount() - 1) {
                            rootView.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                            line.setVisibility(INVISIBLE);
                        } else {
                            rootView.setBackgroundResource(R.drawable.shape_add_room_device_key);
                            line.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        };
        mRvScene.setAdapter(mAdapter);
    }

    /**
     * Replaces the list that is shown, and each row is then bound again through convert.
     */
    public void setInfo(List<SceneInfoEntity> list) {
        mAdapter.setNewData(list);
    }

    public void setOnViewListener(OnViewListener l) {
        mOnViewListener = l;
    }

    /**
     * -1 means no scene has been chosen; it takes a real scene id on the first row tap.
     */
    private int mSelectId = -1;

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. With one, a missing choice shows a hint instead of
        // reporting -1.
        if (v.getId() == R.id.tv_confirm) {
            if (mOnViewListener != null) {
                if (mSelectId == -1) {
                    ToastUtil.showShort(R.string.panel_hint_select_scene);
                } else {
                    mOnViewListener.onSelectedId(mSelectId);
                }
            }
        }
    }
}
