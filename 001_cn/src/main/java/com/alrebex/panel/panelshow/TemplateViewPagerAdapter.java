/*
 * Feeds a ViewPager one page per TemplateInfo. instantiateItem inflates the template layout, sets
 * its title and hands the info to a TemplateView that is set to show mode with delete turned off.
 * destroyItem removes that view. The inflated view itself serves as the page key, which
 * isViewFromObject compares by identity.
 */
package com.alrebex.panel.panelshow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.view.TemplateView;
import com.alrebex.pannel.R;

import java.util.List;

/**
 * One page per template: its name over its card layout, shown only (no add or delete).
 */
public class TemplateViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<TemplateInfo> mInfos;

    public TemplateViewPagerAdapter(Context context, List<TemplateInfo> infos) {
        mContext = context;
        mInfos = infos;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing instead of failing.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TemplateInfo info = mInfos.get(position);
        // Inflated with no parent. The view is added to the container further down, as ViewPager
        // requires.
        View view = View.inflate(mContext, R.layout.panel_fragment_panel_template, null);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TemplateView templateView = view.findViewById(R.id.templateview);
        templateView.setShow(true);
        templateView.setDelable(false);
        templateView.attachInfo(info);
        txtTitle.setText(info.getTemplateName());
        // The page must be added to the container here. A returned view that is not added would
        // leave the page blank.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
