package cn.alrebex.it.hdhome.base.ui.view;

public class DividerGridItemDecoration {
}
