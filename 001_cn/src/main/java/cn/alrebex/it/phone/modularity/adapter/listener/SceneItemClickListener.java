/*
 * Callback for a click on a child view inside a scene item, passing its holder and scene entity.
 */
package cn.alrebex.it.phone.modularity.adapter.listener;

import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

public interface SceneItemClickListener {
    void onItemChildClick(View view, ViewHolder vh, SceneInfoEntity mData);
}
