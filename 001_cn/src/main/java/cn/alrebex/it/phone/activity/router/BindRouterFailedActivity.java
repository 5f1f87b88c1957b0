/*
 * Shows a failure screen for adding a router: initContentView binds the two text views, and
 * initData sets the header and fills a title and a tip from the launching intent's extras.
 */
package cn.alrebex.it.phone.activity.router;

import android.content.Intent;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.phone.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/router/add_router_failed")
public class BindRouterFailedActivity extends BaseUiActivity {

    private TextView faliedTitle;
    private TextView failedTips;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_router_failed_info;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        faliedTitle = findViewById(R.id.failed_title);
        failedTips = findViewById(R.id.router_failed_tips);
    }

    @Override
    protected void initData() {
        headerCenter.setText(R.string.title_add_smart_router);

        Intent intent = getIntent();
        String title = intent.getStringExtra("failed_title");
        // "failed_tips" must hold a string resource id, because setText(int) resolves it; when the
        // extra is missing, the router_failed_tips resource is shown.
        int tip = intent.getIntExtra("failed_tips", R.string.router_failed_tips);

        faliedTitle.setText(title);
        failedTips.setText(tip);
    }
}
