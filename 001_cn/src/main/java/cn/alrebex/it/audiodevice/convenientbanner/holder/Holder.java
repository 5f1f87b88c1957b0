/*
 * Base banner page holder: initView runs once at construction, and updateUI runs on every bind.
 */
package cn.alrebex.it.audiodevice.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // This runs before subclass field initializers, so an initializer on a view field would
        // overwrite what initView set.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
