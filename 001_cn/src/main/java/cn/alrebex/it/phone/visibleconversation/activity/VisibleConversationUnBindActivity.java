/*
 * Fills a static hint page from resources (header, title, image and button text). Its one button
 * opens /vc/scan, the route of the bind scanner.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationUnBindPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/vc/unbind")
public class VisibleConversationUnBindActivity extends BasePresenterActivity<VisibleConversationUnBindPresenter, VisibleConversationUnBindPresenter.IView> implements VisibleConversationUnBindPresenter.IView {

    @Override
    protected VisibleConversationUnBindPresenter initPresenter() {
        return new VisibleConversationUnBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visible_conversation_unbind;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Views are held only as locals because nothing outside this setup touches them.
        TextView tvTitle = (TextView) findViewById(R.id.tv_ub_title);
        ImageView ivHint = (ImageView) findViewById(R.id.iv_ub);
        TextView tvScan = (TextView) findViewById(R.id.tv_ub_scan);

        setHeaderCenter(R.string.confirm_authorization);
        tvTitle.setText(R.string.bind_to_unbind);
        ivHint.setImageResource(R.drawable.img_hint_bind);
        tvScan.setText(R.string.scan_code);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bind scanner, whose outcome callbacks decide the next page.
                RouteUtil.viewActivity(VisibleConversationUnBindActivity.this, "/vc/scan");
            }
        });
    }
}
