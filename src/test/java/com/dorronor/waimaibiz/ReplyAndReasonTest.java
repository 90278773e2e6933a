/*
 * Tests two small screens: replying to a customer's reminder, and picking the reason for giving up
 * an order. The reply screen sends its text to the test server for the order id in its intent. The
 * reason screen is built through SelectReasonActivity.buildIntent. Request code 18 gives a fixed
 * local list with no codes. Code 19 loads reasons from the server for that order and returns a
 * code and the order id with the choice.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReplyAndReasonTest extends AppTest {

    @Test
    public void replyToAReminderReachesTheOrder() {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyReminderActivity.class).putExtra("order_id", "1003");
        ReplyReminderActivity activity = Robolectric.buildActivity(ReplyReminderActivity.class, intent).setup().get();
        assertEquals("回复催单", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        RadioButton one = activity.findViewById(R.id.rb_one);
        RadioButton two = activity.findViewById(R.id.rb_two);
        TextView reply = activity.findViewById(R.id.et_reply_content);

        // Each preset fills the reply with its own text and marks only the chosen button with an
        // orange background and white text. The other button goes back to white with the normal
        // text color.
        one.performClick();
        assertEquals("你的外卖已送出请留意电话", reply.getText().toString());
        assertEquals(R.drawable.bg_orange_simiangle, shadowOf(one.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.white), one.getCurrentTextColor());
        two.performClick();
        assertEquals("不好意思马上送到", reply.getText().toString());
        assertEquals(R.drawable.bg_white_simiangle, shadowOf(one.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.text_color), one.getCurrentTextColor());

        // Text made only of spaces counts as empty and is refused on the device.
        reply.setText("   ");
        click(activity.findViewById(R.id.bt_keep));
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        reply.setText("骑手已到楼下");
        click(activity.findViewById(R.id.bt_keep));
        waitForToast("催单回复成功");
        assertTrue(activity.isFinishing());
        // Order 1003 is the third entry of the server's order list.
        assertEquals("骑手已到楼下", server.state.orders.get(2).reply);

        // A reply the server refuses is reported, and the screen stays for another try.
        intent.putExtra("order_id", "9999");
        // The server refuses the same intent with an unknown id; the toast shows its message and
        // the screen stays open.
        ReplyReminderActivity refused = Robolectric.buildActivity(ReplyReminderActivity.class, intent).setup().get();
        ((TextView) refused.findViewById(R.id.et_reply_content)).setText("骑手已到楼下");
        click(refused.findViewById(R.id.bt_keep));
        waitForToast("订单不存在");
        assertFalse(refused.isFinishing());
    }

    private SelectReasonActivity reasons(String orderId, int requestCode) {
        return Robolectric.buildActivity(SelectReasonActivity.class,
                SelectReasonActivity.buildIntent(RuntimeEnvironment.getApplication(), orderId, requestCode)).setup().get();
    }

    private static void tapRow(Activity activity, int position) {
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at 480 by 1600 first; otherwise the holder lookup would find nothing.
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void localReasonsNeedAChoiceBeforeConfirming() {
        SelectReasonActivity activity = reasons("1001", 18);
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Code 18 shows four built-in reasons and the tag view, and confirming without a choice is
        // refused.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag).getVisibility());
        click(activity.findViewById(R.id.right_tv));
        assertEquals("请选择弃单原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tapRow(activity, 1);
        click(activity.findViewById(R.id.right_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("店铺太忙无法接单", result.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON));
        // A local reason comes back without a reason code.
        assertNull(result.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON_CODE));
    }

    @Test
    public void deliveryReasonsComeFromTheServerForThatOrder() {
        loggedIn();
        SelectReasonActivity activity = reasons("1003", 19);
        // Code 19 hides the tag and waits for the server's list.
        assertEquals(View.GONE, activity.findViewById(R.id.tag).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tapRow(activity, 3);
        click(activity.findViewById(R.id.right_tv));
        Intent result = shadowOf(activity).getResultIntent();
        // Row 3 of the list for 1003 returns its text, code 4 and the order id.
        assertEquals("骑手已接单，与骑手协商取消", result.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON));
        assertEquals("4", result.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON_CODE));
        assertEquals("1003", result.getStringExtra(SelectReasonActivity.INTENT_PARAM_ORDER_ID));

        // Order 1004 gets three reasons instead of four.
        SelectReasonActivity noRider = reasons("1004", 19);
        waitFor(() -> ((RecyclerView) noRider.findViewById(R.id.rvList)).getAdapter().getItemCount() == 3);

        SelectReasonActivity unknown = reasons("9999", 19);
        // For an unknown order the latest dialog closes and the list stays empty.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }
}
