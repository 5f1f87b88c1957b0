package cn.alrebex.it.hdhome.base.ui.activity;

public class OnRecyclerItemTouchListener {
}
