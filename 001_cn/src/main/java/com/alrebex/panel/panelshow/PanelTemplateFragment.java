/*
 * Shows a read-only preview of one panel template with its name. newInstance stores the
 * TemplateInfo in the arguments under "info". getBaseView inflates the layout and finds the title
 * and the TemplateView. initData then reads the template back and fills both, so the fragment must
 * be created through newInstance.
 */
package com.alrebex.panel.panelshow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.fragment.BaseFragment;

import com.alrebex.panel.panelshow.bean.TemplateInfo;
import com.alrebex.panel.panelshow.view.TemplateView;
import com.alrebex.pannel.R;

public class PanelTemplateFragment extends BaseFragment {

    private TemplateView mTemplateView;
    private TemplateInfo mInfo;
    private TextView mTxtTitle;

    public static PanelTemplateFragment newInstance(TemplateInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("info", info);

        PanelTemplateFragment fragment = new PanelTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getBaseView() {
        View view = View.inflate(getContext(), R.layout.panel_fragment_panel_template, null);
        mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
        mTemplateView = (TemplateView) view.findViewById(R.id.templateview);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on the arguments set by newInstance; TemplateInfo travels as a Serializable.
        mInfo = (TemplateInfo) getArguments().getSerializable("info");
        updateView();
    }

    private void updateView() {
        // Puts the view in display mode with deleting turned off, so the preview cannot be edited.
        mTemplateView.setShow(true);
        mTemplateView.setDelable(false);
        mTemplateView.attachInfo(mInfo);
        mTxtTitle.setText(mInfo.getTemplateName());
    }
}
