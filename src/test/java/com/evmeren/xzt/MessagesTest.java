/*
 * Drives the message screens under Robolectric: each test fills in receivers and text, taps send,
 * then checks the toast, whether the screen finished, and the rows that the test server's
 * "messages" table holds. setUp gives every test a fresh server. sent() reads that server's store
 * back as "number/contactId" strings in store order, so the list assertions also check the order
 * of sending. click() and type() idle the main looper after each input so posted work has run
 * before anything is asserted. row() binds a conversation row itself to read which side of the
 * chat it shows.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.MsgDetailActivity;
import com.evmeren.xzt.ui.activity.SendMessageActivity;
import com.evmeren.xzt.ui.activity.SendMsgWithReceiverActivity;
import com.evmeren.xzt.ui.adapter.RecyclerViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mabbas007.tagsedittext.TagsEditText;
import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The message jobs: a batch SMS to given receivers, one with receivers as tags, and a conversation with reply. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Replaced before every test, so rows, failures and counts never carry over between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, also after one that failed.
        settle();
    }

    /**
     * An empty mobile builds a contact without a number, which the send screens are expected to
     * skip.
     */
    private static SelectedModule person(String name, String contactId, String mobile) {
        SelectedModule p = new SelectedModule();
        p.setNAME(name);
        p.setCONTACTID(contactId);
        p.setMOBILE(mobile);
        return p;
    }

    /**
     * The receivers go in as an ArrayList, which is Serializable as putExtra needs.
     */
    private SendMessageActivity sendMessageScreen(SelectedModule... receivers) {
        Intent intent = new Intent();
        intent.putExtra("list", new ArrayList<>(Arrays.asList(receivers)));
        intent.putExtra("sendType", "5");
        return start(SendMessageActivity.class, intent);
    }

    /** "RECEIVENUM/CONTACTID" of each message the stand-in holds from this sender with this text. */
    private List<String> sent(String userId, String text) {
        // Concatenation turns a missing CONTACTID into "null", so an expected "13852002002/" means
        // the server stored an empty contact id, not none.
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : server.store().rows("messages")) {
            if (userId.equals(row.get("USERID")) && text.equals(row.get("MESSAGE"))) {
                out.add(row.get("RECEIVENUM") + "/" + row.get("CONTACTID"));
            }
        }
        return out;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The looper is idled so work that the edit posts has run before the tags are read.
     */
    private static void type(TagsEditText tags, String text) {
        tags.append(text);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void sendOneTextToTwoReceiversIsRecordedForBoth() {
        // The assertions expect the logged-in account to send as USERID 10001.
        logIn("zhangwei");
        SendMessageActivity screen = sendMessageScreen(person("李娜", "10002", "13852002002"),
                person("无手机", "20009", ""), person("陈静", "10004", "13805004004"));
        ((EditText) screen.findViewById(R.id.edit_send_message)).setText("明天九点开会 \"A\"");
        click(screen, R.id.mSendMsg);
        waitForToast("短信发送成功");
        // A finished screen is the sign of success here, besides the toast.
        assertTrue(screen.isFinishing());
        // the receiver without a mobile number is skipped; the quotes survive the JSON
        assertEquals(Arrays.asList("13852002002/10002", "13805004004/10004"), sent("10001", "明天九点开会 \"A\""));
    }

    @Test
    public void noReceiverOrNoTextIsRefused() {
        // The count is taken first because this test never logs in and only checks that nothing is
        // stored.
        int before = server.store().rows("messages").size();
        SendMessageActivity screen = sendMessageScreen(person("无手机", "20009", ""));
        ((EditText) screen.findViewById(R.id.edit_send_message)).setText("你好");
        // The only receiver has an empty mobile, so no one is left to send to and the send is
        // refused.
        click(screen, R.id.mSendMsg);
        assertEquals("当前发送人数为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        SendMsgWithReceiverActivity tagScreen = start(SendMsgWithReceiverActivity.class, new Intent());
        ((EditText) tagScreen.findViewById(R.id.edit_send_message)).setText("你好");
        click(tagScreen, R.id.mSendMsg);
        assertEquals("请输入或者选择短信发送人员", ShadowToast.getTextOfLatestToast());
        type((TagsEditText) tagScreen.findViewById(R.id.tagsEditText), "13852002002 ");
        ((EditText) tagScreen.findViewById(R.id.edit_send_message)).setText("  ");
        click(tagScreen, R.id.mSendMsg);
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
        assertFalse(tagScreen.isFinishing());
        // Neither refusal added a row.
        assertEquals(before, server.store().rows("messages").size());
    }

    @Test
    public void pickReceiversIntoTheTagBoxAndSend() {
        logIn("zhangwei");
        SendMsgWithReceiverActivity screen = start(SendMsgWithReceiverActivity.class, new Intent());
        TagsEditText tags = screen.findViewById(R.id.tagsEditText);
        type(tags, "13852002002 ");

        click(screen, R.id.add_Person_tag);
        // The add button starts the picker for a result instead of sending.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.evmeren.xzt.ui.activity.AddSelectActivity", picker.intent.getComponent().getClassName());
        assertEquals("2", picker.intent.getStringExtra("type"));
        assertEquals("sendMessage", picker.intent.getStringExtra("page"));
        // The number already typed is handed to the picker as a SelectedModule in "passList".
        List<?> passed = (List<?>) picker.intent.getSerializableExtra("passList");
        assertEquals("13852002002", ((SelectedModule) passed.get(0)).getMOBILE());

        // what the picker hands back: one new person and one whose number is already a receiver
        Intent result = new Intent();
        result.putExtra("data", (Serializable) new ArrayList<>(Arrays.asList(
                person("陈静", "10004", "13805004004"), person("李娜", "10002", "13852002002"))));
        // Request code 100 is used for the picker's reply.
        shadowOf(screen).receiveResult(picker.intent, 100, result);
        // The typed number stays as a number, the new person shows by name, and the duplicate
        // 13852002002 is not added twice.
        assertEquals(Arrays.asList("13852002002", "陈静"), tags.getTags());

        ((EditText) screen.findViewById(R.id.edit_send_message)).setText("周五交周报");
        click(screen, R.id.mSendMsg);
        waitForToast("短信发送成功");
        assertTrue(screen.isFinishing());
        // A typed receiver has no contact id, while the picked one keeps 10004.
        assertEquals(Arrays.asList("13852002002/", "13805004004/10004"), sent("10001", "周五交周报"));
    }

    @Test
    public void typedReceiversStayInStepWithTheTags() {
        logIn("zhangwei");
        SendMsgWithReceiverActivity screen = start(SendMsgWithReceiverActivity.class, new Intent());
        TagsEditText tags = screen.findViewById(R.id.tagsEditText);
        type(tags, "13852002002 ");
        type(tags, "13805004004 ");
        type(tags, "13852002002 ");
        // The third typing repeats the first number and adds no tag.
        assertEquals(Arrays.asList("13852002002", "13805004004"), tags.getTags());
        // deleting a character of the first tag drops that receiver
        tags.getText().delete(0, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("13805004004"), tags.getTags());
        type(tags, "13951000000 ");

        ((EditText) screen.findViewById(R.id.edit_send_message)).setText("收到请回复");
        click(screen, R.id.mSendMsg);
        waitForToast("短信发送成功");
        // The number deleted before sending is not sent to.
        assertEquals(Arrays.asList("13805004004/", "13951000000/"), sent("10001", "收到请回复"));
    }

    @Test
    public void aRefusedSendClosesTheSpinnerAndSaysSo() {
        logIn("zhangwei");
        // Both screens are expected to send through this same path, so this one failure covers
        // both.
        server.fail("tmessagerecord/sendbatchmess");
        SendMessageActivity screen = sendMessageScreen(person("李娜", "10002", "13852002002"));
        ((EditText) screen.findViewById(R.id.edit_send_message)).setText("你好");
        click(screen, R.id.mSendMsg);
        // The spinner and the toast are checked only after the failed call has settled.
        settle();
        assertFalse(spinning());
        assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The toast is cleared so the second check cannot pass on the first screen's toast.
        ShadowToast.reset();
        SendMsgWithReceiverActivity tagScreen = start(SendMsgWithReceiverActivity.class, new Intent());
        type((TagsEditText) tagScreen.findViewById(R.id.tagsEditText), "13852002002 ");
        ((EditText) tagScreen.findViewById(R.id.edit_send_message)).setText("你好");
        click(tagScreen, R.id.mSendMsg);
        settle();
        assertFalse(spinning());
        assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.mRecycler);
    }

    /** Row i of the conversation as "me|name|text" or "you|name|text". */
    @SuppressWarnings("unchecked")
    private static String row(Activity screen, int i) {
        RecyclerView recycler = list(screen);
        RecyclerView.Adapter<RecyclerViewHolder> adapter = (RecyclerView.Adapter<RecyclerViewHolder>) recycler.getAdapter();
        // A fresh holder is created and bound, so the row can be read even if it is not laid out
        // on screen.
        RecyclerViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        View me = holder.itemView.findViewById(R.id.me);
        View you = holder.itemView.findViewById(R.id.you);
        // Exactly one side of a row may be visible; both or neither fails here.
        assertNotEquals(me.getVisibility() == View.VISIBLE, you.getVisibility() == View.VISIBLE);
        boolean mine = me.getVisibility() == View.VISIBLE;
        TextView name = holder.itemView.findViewById(mine ? R.id.name_me : R.id.name_you);
        TextView text = holder.itemView.findViewById(mine ? R.id.msg_me : R.id.msg_you);
        return (mine ? "me" : "you") + "|" + name.getText() + "|" + text.getText();
    }

    private MsgDetailActivity conversation(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("contactName", name);
        return start(MsgDetailActivity.class, intent);
    }

    @Test
    public void conversationShowsBothSidesInOrderAndTheReplyAppears() {
        logIn("zhangwei");
        // the screen sets no address itself: RetrofitManager falls back to the saved province's server
        ApiConstant.baseUrl = "";
        // The contact id goes in as "id" and the title comes from "contactName".
        MsgDetailActivity screen = conversation("10002", "李娜");
        assertEquals("李娜", ((TextView) screen.findViewById(R.id.topbar_title)).getText().toString());
        // The history loads asynchronously, so the test waits for its three rows before reading
        // them.
        waitFor(() -> list(screen).getAdapter().getItemCount() == 3);
        assertEquals("you|李娜|张总，周五的例会改到下午三点了。", row(screen, 0));
        assertEquals("me|张伟|收到，三点见。", row(screen, 1));
        assertEquals("you|李娜|会议材料已放在您桌上。", row(screen, 2));

        EditText box = screen.findViewById(R.id.msgEdit);
        box.setText("好的，谢谢");
        click(screen, R.id.send);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 4);
        assertEquals("me|张伟|好的，谢谢", row(screen, 3));
        // The input box is emptied once the reply is added.
        assertEquals("", box.getText().toString());
        // The reply is stored with the conversation id as both receiver number and contact id.
        assertEquals(Arrays.asList("10002/10002"), sent("10001", "好的，谢谢"));

        // opened again, the reply comes back from the server as the last row
        MsgDetailActivity again = conversation("10002", "李娜");
        // A second screen reloads from the server, so four rows show that the reply was stored and
        // not only added locally.
        waitFor(() -> list(again).getAdapter().getItemCount() == 4);
        assertEquals("me|张伟|好的，谢谢", row(again, 3));
    }
}
