/*
 * Shows CommonDialog over a bare Robolectric activity. It checks that the setters fill the title,
 * message and button texts, and that each button calls its listener method and dismisses the
 * dialog. It also checks that a null cancel text hides the cancel button while the ensure button
 * stays on screen.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.baseui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * Both dialogs in the first test share this list, so it records the order of presses across
     * them.
     */
    private final List<String> pressed = new ArrayList<>();

    /**
     * Builds and shows a dialog with the remove-member texts. The setters chain, and the cancel
     * text comes from a string resource rather than a literal.
     */
    private CommonDialog showDialog(Activity activity) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setDialogTitle("删除成员")
                .setDialogMessage("确定将该成员移出家庭吗？")
                .setDialogEnsure("删除")
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        pressed.add("ensure");
                    }

                    @Override
                    public void onCancelClick(View view) {
                        pressed.add("cancel");
                    }
                });
        dialog.show();
        return dialog;
    }

    @Test
    public void dialogShowsItsTextsAndHandsBackTheButtonPressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CommonDialog dialog = showDialog(activity);
        assertEquals("删除成员", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定将该成员移出家庭吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        // The cancel_action resource resolves to 取消.
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        // The click goes to the layout that wraps the ensure text, not to the text view itself.
        dialog.findViewById(R.id.layout_ensure).performClick();
        assertFalse(dialog.isShowing());

        // A new dialog is needed, since the ensure press dismissed the first one.
        dialog = showDialog(activity);
        dialog.findViewById(R.id.layout_cancel).performClick();
        assertFalse(dialog.isShowing());
        // The list holds ensure from the first dialog, then cancel from the second.
        assertEquals(List.of("ensure", "cancel"), pressed);
    }

    @Test
    public void nullCancelTextLeavesOneButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity);
        // A null cancel text is the one-button case; a title alone is enough to show the dialog.
        dialog.setDialogTitle("网络异常").setDialogCancel(null);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_cancel).getVisibility());
        // isShown also requires every parent to be visible, so this checks that the ensure button
        // is really on screen.
        assertTrue(dialog.findViewById(R.id.layout_ensure).isShown());
    }
}
