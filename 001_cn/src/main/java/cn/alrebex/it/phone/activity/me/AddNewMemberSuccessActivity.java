/*
 * Shows the screen that follows a successful family member invitation, using its own layout and
 * setting the header title once the base view setup has run.
 */
package cn.alrebex.it.phone.activity.me;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.phone.R;

public class AddNewMemberSuccessActivity extends BaseUiActivity {

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.family_member_invite);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.family_activity_add_member_success;
    }
}
