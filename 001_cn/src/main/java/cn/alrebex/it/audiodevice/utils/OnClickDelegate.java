/*
 * Click listener that carries a payload of type T and passes it, with the clicked view, to the
 * subclass's onDelegateClick. The payload is fixed at construction or swapped later with set, so
 * one listener can be reused as the bound item changes. doCheck sets the checked state of a view
 * and of every Checkable inside it.
 */
package cn.alrebex.it.audiodevice.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

/**
 * 点击事件代理
 */
public abstract class OnClickDelegate<T> implements View.OnClickListener {

    private T t;

    protected abstract void onDelegateClick(View view, T t);

    public OnClickDelegate() {
        this(null);
    }

    public OnClickDelegate(T t) {
        this.t = t;
    }

    public void set(T t) {
        this.t = t;
    }

    @Override
    public void onClick(View v) {
        onDelegateClick(v, t);
    }


    public static void doCheck(View v, boolean ischeck) {
        {
            if (v instanceof Checkable) {
                Checkable ck = (Checkable) v;
                ck.setChecked(ischeck);
            }

            // Recurses into every child, so nested groups at any depth are reached. A view that is
            // both Checkable and a ViewGroup is set first, and then its children are set too.
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0, len = g.getChildCount(); i < len; i++) {
                    doCheck(g.getChildAt(i), ischeck);
                }
            }
        }
    }
}
