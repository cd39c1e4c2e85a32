/*
 * Drives the app's contacts, groups and people-picker screens under Robolectric against a test
 * server, checking both what the screens show and the rows the server's store ends up holding. The
 * static PhoneBook provider feeds the phone's contacts, and setUp refills it and registers it
 * under the contacts authority before each test. Every test opens activities through open, which
 * records their controllers so tearDown can destroy them in reverse order. Intents and activity
 * results are handed from one screen to the next by hand. Row, grid and dialog helpers bind
 * adapter items afresh to read their texts and find the views to tap.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.AddSelectActivity;
import com.evmeren.xzt.ui.activity.EnterpriseSecondActivity;
import com.evmeren.xzt.ui.activity.GroupDetailActivity;
import com.evmeren.xzt.ui.activity.GroupSelectActivity;
import com.evmeren.xzt.ui.activity.GroupingActivity;
import com.evmeren.xzt.ui.activity.MainActivity;
import com.evmeren.xzt.ui.activity.MobileContactsActivity;
import com.evmeren.xzt.ui.activity.MobileContactsSelectActivity;
import com.evmeren.xzt.ui.activity.PersonalContactsActivity;
import com.evmeren.xzt.ui.activity.SendMessageActivity;
import com.evmeren.xzt.ui.activity.SendMsgWithReceiverActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mabbas007.tagsedittext.TagsEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInServer;

import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The phone's contacts (the contacts tab's phone page, search, calling, import into personal contacts), groups
 * (list, first group, create, rename, members, delete, SMS) and the people picker with its sources and callers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsAndPickerTest {
    /**
     * Made in setUp; tests read its store to check clusters, members and personal contacts, and
     * call fail to make a named endpoint answer with an error.
     */
    private StandInServer server;
    /**
     * Controllers in opening order; tearDown walks the list backwards so later screens are
     * destroyed before the ones that started them, and a test that destroys a screen itself
     * removes it here so it is not destroyed twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The phone's contacts as the contacts provider hands them out (name, number). */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and survives from test to test; setUp
         * clears and refills it, and the large-book test prepends more rows before opening any
         * screen. Each entry is {name, number}.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        /**
         * Returning true reports the provider as loaded; there is nothing to prepare beyond ROWS.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the phone-number data URI is served; any other URI gets null instead of a
            // cursor.
            if (!uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                return null;
            }
            // The columns mirror the caller's projection, so the app reads them back under the
            // names it asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column named NUMBER gets the number and every other requested column gets
                    // the name; e.g. a projection of {DISPLAY_NAME, NUMBER} turns the first row of
                    // setUp into the name followed by "139 0000 1111", spaces kept.
                    values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            // Rows come back in ROWS order; the screens sort them on their own, since the
            // phone-page test expects a letter order that differs from insertion order.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // A fresh server is taken for each test and kept in the field, because the tests read its
        // store after the screens have acted.
        server = server();
        grantPermissions();
        // Clearing comes first because ROWS is static: without it the previous test's rows,
        // including the 5000 from the large-book test, would carry over.
        PhoneBook.ROWS.clear();
        // The numbers mix spaces, dashes and a landline, and 13951001001 is the number the import
        // and picker tests expect to be refused as the user's own.
        PhoneBook.ROWS.addAll(Arrays.asList(new String[]{"王五", "139 0000 1111"}, new String[]{"安琪", "138-0000-2222"},
                new String[]{"张三", "02588880000"}, new String[]{"赵六", "13700003333"}, new String[]{"我", "13951001001"}));
        // Registering under the contacts authority makes the app's content-resolver queries reach
        // PhoneBook.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        settle();
        // Newest screen first, so no screen outlives the one it started.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // The picker's selection lives in the SelectListHelper singleton, which outlives the
        // activities, so it is emptied here to keep one test's choices out of the next.
        SelectListHelper.getInstance().getSelectList().clear();
    }

    /**
     * Rows are expected grouped by index letter, with the book's spaces and dashes gone from the
     * numbers, e.g. "138-0000-2222" shown as "13800002222". Each row gives three texts, so
     * withoutLetters leaves ten entries for five contacts.
     */
    @Test
    public void phonePageListsTheContactsByLetterSearchesAndCalls() {
        MainActivity main = phonePage();
        assertEquals(Arrays.asList("安琪", "13800002222", "王五", "13900001111", "我", "13951001001", "张三", "02588880000",
                "赵六", "13700003333"), withoutLetters(listTexts(main)));
        IndexBar bar = main.findViewById(R.id.indexBar);
        // The bar must be laid out with a real height before press can work out slot positions.
        layout(main);
        List<String> letters = new ArrayList<>();
        // The bar is taken to hold three letters, so each press lands in the middle of one slot
        // and the hint then shows that slot's letter.
        for (int i = 0; i < 3; i++) {
            press(bar, i, 3);
            letters.add(((TextView) main.findViewById(R.id.tvSideBarHint)).getText().toString());
        }
        assertEquals(Arrays.asList("A", "W", "Z"), letters);

        // Search by a name's character, then by a number's tail, then with no hit; cancelling
        // brings back all ten entries.
        search(main, "王");
        waitFor(() -> withoutLetters(listTexts(main)).equals(Arrays.asList("王五", "13900001111")));
        search(main, "2222");
        waitFor(() -> withoutLetters(listTexts(main)).equals(Arrays.asList("安琪", "13800002222")));
        search(main, "欧阳");
        waitForText(main, "暂无搜索结果");
        tap(main.findViewById(com.telvedex.library.R.id.text_view_cancel));
        assertEquals(10, withoutLetters(listTexts(main)).size());

        // The row's call area starts an ACTION_CALL intent carrying the row's number as a tel:
        // URI.
        tap(row(main, "赵六").findViewById(R.id.mCallLayout));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700003333", call.getDataString());
    }

    /**
     * Ticking three rows leaves the counter at 2 because the user's own number is not taken; the
     * server then holds the other two as personal contacts with TYPE "1" and no row for
     * 13951001001.
     */
    @Test
    public void importAddsTheTickedPhoneContactsToPersonalContacts() {
        MainActivity main = phonePage();
        tap(row(main, "王五").findViewById(R.id.mAdd));
        // The add icon on a phone row opens the import screen.
        MobileContactsSelectActivity importing = open(MobileContactsSelectActivity.class, nextStarted());
        tap(importing.findViewById(R.id.topbar_right));
        // Confirming with nothing ticked only shows a toast and keeps the screen open.
        assertEquals("您尚未选择导入的人员", ShadowToast.getTextOfLatestToast());
        tap(row(importing, "王五").findViewById(R.id.mCheck));
        tap(row(importing, "张三").findViewById(R.id.mCheck));
        // one's own number is not taken
        tap(row(importing, "我").findViewById(R.id.mCheck));
        assertEquals("数量：2", text(importing, R.id.mNumTv));
        tap(importing.findViewById(R.id.topbar_right));
        // Polls until the import's reply lets the screen finish; the store is read only after
        // that.
        waitFor(importing::isFinishing);

        Map<String, Object> wang = localContact("13900001111");
        assertEquals("王五", wang.get("NAME"));
        assertEquals("1", wang.get("TYPE"));
        assertEquals("张三", localContact("02588880000").get("NAME"));
        assertNull(localContact("13951001001"));
        // The personal page then lists the two imported people next to a contact that was already
        // there.
        tap(main.findViewById(R.id.mPersonalLayout));
        waitFor(() -> listTexts(main).containsAll(Arrays.asList("王五", "张三", "安然")));
    }

    /**
     * A user with no groups starts from the empty state. The picker offers three sources, and
     * taking one person from each makes the confirm label count 3.
     */
    @Test
    public void firstGroupWithANameAndThreeMembersAppearsInTheList() {
        MainActivity main = open(MainActivity.class, logIn("lina"));
        GroupingActivity groups = open(GroupingActivity.class, new Intent().putExtra("type", "noadd"));
        waitForText(groups, "暂时还没有数据哦");
        tap(groups.findViewById(R.id.topbar_right));
        AddSelectActivity picker = open(AddSelectActivity.class, nextStarted());
        assertEquals(Arrays.asList("从企业通讯录导入", "从手机通讯录导入", "添加临时分组人员"), listTexts(picker));

        // from the directory (one company: straight to its people) ...
        tapRow(picker, "从企业通讯录导入");
        // waitForStarted is used here because the directory screen is started only once a reply
        // has come.
        Intent toDirectory = waitForStarted();
        assertEquals("group", toDirectory.getStringExtra("group"));
        EnterpriseSecondActivity company = open(EnterpriseSecondActivity.class, toDirectory);
        waitForRow(company, "高峰");
        tap(row(company, "高峰").findViewById(R.id.mCheck));
        tap(company.findViewById(R.id.topbar_right));
        // ... from the phone ...
        tapRow(picker, "从手机通讯录导入");
        MobileContactsActivity phone = open(MobileContactsActivity.class, nextStarted());
        tap(row(phone, "安琪").findViewById(R.id.mCheck));
        tap(phone.findViewById(R.id.topbar_right));
        // ... and typed in
        tapRow(picker, "添加临时分组人员");
        addPerson("前台", "02584001234");
        assertEquals("确定(3)", text(picker, R.id.topbar_right));

        tap(picker.findViewById(R.id.topbar_right));
        Intent toDetail = nextStarted();
        assertEquals("add", toDetail.getStringExtra("add"));
        GroupDetailActivity detail = open(GroupDetailActivity.class, toDetail);
        tap(detail.findViewById(R.id.topbar_right));
        // Saving without a group name only toasts, so the detail stays open for the name to be
        // typed.
        assertEquals("请填写该群组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.edit_groupName)).setText("新项目");
        tap(detail.findViewById(R.id.topbar_right));
        waitFor(detail::isFinishing);
        waitForRow(groups, "新项目");

        // The cluster is stored with owner ID 10002, and its members keep picking order: the
        // directory person with type 00, the phone contact under its own number with type 3, and
        // the typed landline with type 2.
        Map<String, Object> cluster = server.store().find("clusters", "NAME", "新项目");
        assertEquals("10002", cluster.get("OWNERID"));
        assertEquals(Arrays.asList("20001/00", "13800002222/3", "02584001234/2"), members(cluster));
    }

    /**
     * Group 1 starts with three members followed by two blank tiles, the add tile and then the
     * minus tile.
     */
    @Test
    public void renameMembersSmsAndDeleteShowInTheLists() {
        open(MainActivity.class, logIn("zhangwei"));
        GroupingActivity groups = open(GroupingActivity.class, new Intent().putExtra("type", "noadd"));
        waitForRow(groups, "供应商");
        tapRow(groups, "技术骨干");
        GroupDetailActivity detail = open(GroupDetailActivity.class, nextStarted());
        waitFor(() -> gridNames(detail).equals(Arrays.asList("李娜", "王强", "刘洋", "", "")));

        // Before any rename, the message button opens the SMS screen with sendType 4 and all three
        // members in its list.
        tap(detail.findViewById(R.id.btn_sendMsg));
        Intent sms = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("4", sms.getStringExtra("sendType"));
        assertEquals(3, ((List<?>) sms.getSerializableExtra("list")).size());

        // Changing the name relabels that same button to the confirm text, so the next tap saves
        // the rename instead of messaging.
        EditText name = detail.findViewById(R.id.edit_groupName);
        name.setText("技术核心");
        assertEquals("确定", text(detail, R.id.btn_sendMsg));
        tap(detail.findViewById(R.id.btn_sendMsg));
        waitForToast("修改分组名称成功");
        assertEquals("技术核心", server.store().find("clusters", "ID", "1").get("NAME"));
        waitForRow(groups, "技术核心");

        // add a member through the picker
        addThroughPicker(detail, 3, "老李", "13812345678");
        // The new member shows up in the server first; the grid then lists four names and the two
        // tiles.
        waitFor(() -> members(server.store().find("clusters", "ID", "1")).size() == 4);
        waitFor(() -> gridNames(detail).equals(Arrays.asList("李娜", "王强", "刘洋", "老李", "", "")));

        // remove one: the minus tile marks them, the cross removes one
        tapGrid(detail, 5, R.id.mAddDel);
        tapGrid(detail, 0, R.id.btnDel);
        waitFor(() -> members(server.store().find("clusters", "ID", "1"))
                .equals(Arrays.asList("10003/00", "20004/00", "13812345678/3")));

        // The title's right button opens an action sheet; its delete entry removes the cluster and
        // closes the detail, and the group list keeps only the other group.
        tap(detail.findViewById(R.id.topbar_right));
        tap(sheetItem("删除"));
        waitFor(detail::isFinishing);
        assertNull(server.store().find("clusters", "ID", "1"));
        waitFor(() -> listTexts(groups).equals(Arrays.asList("供应商")));
    }

    /**
     * Group 2 holds a mobile member and a landline member. The added landline must be stored with
     * its own number and number type 2, and the landline that came from the server must still hold
     * its number.
     */
    @Test
    public void aLandlineAddedToAGroupIsStoredWithItsNumber() {
        open(MainActivity.class, logIn("zhangwei"));
        GroupingActivity groups = open(GroupingActivity.class, new Intent().putExtra("type", "noadd"));
        waitForRow(groups, "供应商");
        tapRow(groups, "供应商");
        GroupDetailActivity detail = open(GroupDetailActivity.class, nextStarted());
        waitFor(() -> gridNames(detail).equals(Arrays.asList("安然", "前台", "", "")));

        addThroughPicker(detail, 2, "财务室", "02584005678");
        waitFor(() -> members(server.store().find("clusters", "ID", "2")).size() == 3);
        // the new landline and the one loaded from the server both keep their numbers
        Map<String, Object> added = server.store().find("clustermembers", "ATTNAME", "财务室");
        assertEquals("02584005678/2", added.get("ATTNUMBER") + "/" + added.get("ATTNUMBERTYPE"));
        assertEquals("02584001234", server.store().find("clustermembers", "ATTNAME", "前台").get("ATTNUMBER"));
    }

    /**
     * Each failing load must leave no spinner behind: the group list on querylist, and both the
     * member picker and the detail screen on querydetail.
     */
    @Test
    public void aServerErrorClosesTheGroupSpinnersAndAnUnloadedGroupMessagesNoOne() {
        open(MainActivity.class, logIn("zhangwei"));
        server.fail("tcluster/querylist");
        open(GroupingActivity.class, new Intent().putExtra("type", "noadd"));
        settle();
        assertFalse(spinning());

        server.fail("tcluster/querydetail");
        open(GroupSelectActivity.class, new Intent().putExtra("gid", "1"));
        settle();
        assertFalse(spinning());
        // The detail screen is opened from groupDetail's intent, the way the list opens it for an
        // existing group.
        GroupDetailActivity detail = open(GroupDetailActivity.class, groupDetail("技术骨干", "1"));
        settle();
        assertFalse(spinning());

        // no members came: the message button opens the SMS screen with nobody on it
        tap(detail.findViewById(R.id.btn_sendMsg));
        Intent sms = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), sms.getComponent().getClassName());
        assertTrue(((List<?>) sms.getSerializableExtra("list")).isEmpty());
    }

    /**
     * Both a pull-to-refresh and the refresh broadcast must empty the list before the new reply
     * fills it again.
     */
    @Test
    public void refreshingOrAReloadEmptiesTheGroupRowsUntilTheReplyComes() {
        open(MainActivity.class, logIn("zhangwei"));
        GroupingActivity groups = open(GroupingActivity.class, new Intent().putExtra("type", "noadd"));
        waitForRow(groups, "供应商");
        layout(groups);
        // Laying out first makes the child count reflect rows actually placed; the two groups give
        // two children.
        assertEquals(2, shownList(groups).getChildCount());
        // the stand-in answers while holding its store: the reply waits until the rows are checked
        synchronized (server.store()) {
            ((SmartRefreshLayout) groups.findViewById(R.id.mRefreshLayout)).autoRefresh();
            layout(groups);
            assertEquals(0, shownList(groups).getChildCount());
        }
        waitForRow(groups, "供应商");
        layout(groups);
        assertEquals(2, shownList(groups).getChildCount());
        synchronized (server.store()) {
            LocalBroadcastManager.getInstance(groups).sendBroadcast(new Intent("com.evmeren.yihui.ACTION_REFRESH_GROUP"));
            // Idling the main looper delivers the local broadcast to the list's receiver before
            // the rows are counted.
            shadowOf(getMainLooper()).idle();
            layout(groups);
            assertEquals(0, shownList(groups).getChildCount());
        }
        waitForRow(groups, "技术骨干");
    }

    /**
     * Selections are read back from SelectListHelper after the title's confirm. For the first
     * member, choosing out_line in the dialog sets the number taken, which the expected
     * 02552301002 shows.
     */
    @Test
    public void aMemberWithSeveralNumbersIsTakenOnlyWithTheNumberChosenForThem() {
        open(MainActivity.class, logIn("zhangwei"));
        GroupSelectActivity members = open(GroupSelectActivity.class, new Intent().putExtra("gid", "1"));
        waitFor(() -> gridNames(members).equals(Arrays.asList("李娜", "王强", "刘洋")));
        tapGrid(members, 0, R.id.mAvatar);
        tap(dialogView(R.id.out_line));
        tap(dialogView(R.id.btn_Confirm));
        // the next one's dialog starts with no number chosen: confirming keeps his own number
        tapGrid(members, 1, R.id.mAvatar);
        tap(dialogView(R.id.btn_Confirm));
        tap(members.findViewById(R.id.topbar_right));
        List<String> chosen = new ArrayList<>();
        for (SelectedModule m : SelectListHelper.getInstance().getSelectList()) {
            chosen.add(m.getNAME() + "/" + m.getGoinNumber());
        }
        assertEquals(Arrays.asList("李娜/02552301002", "王强/null"), chosen);
    }

    /**
     * Group 2 shows two names, then the add tile at 2 and the minus tile at 3.
     */
    @Test
    public void removingEveryMemberKeepsTheGroupEditableAndItsOldNameCanComeBack() {
        open(MainActivity.class, logIn("zhangwei"));
        GroupDetailActivity detail = open(GroupDetailActivity.class, groupDetail("供应商", "2"));
        waitFor(() -> gridNames(detail).equals(Arrays.asList("安然", "前台", "", "")));
        tapGrid(detail, 3, R.id.mAddDel);
        tapGrid(detail, 0, R.id.btnDel);
        waitFor(() -> gridNames(detail).equals(Arrays.asList("前台", "", "")));
        // the last one: the stand-in refuses a group of nobody, and the grid keeps its tiles
        tapGrid(detail, 0, R.id.btnDel);
        settle();
        assertEquals(Arrays.asList("", ""), gridNames(detail));
        // The server keeps the last member after the refused removal while the grid shows only its
        // two tiles, so the add tile is now at position 0.
        assertEquals(Arrays.asList("02584001234/2"), members(server.store().find("clusters", "ID", "2")));
        addThroughPicker(detail, 0, "老李", "13812345678");
        waitFor(() -> members(server.store().find("clusters", "ID", "2")).equals(Arrays.asList("13812345678/3")));
        waitFor(() -> gridNames(detail).equals(Arrays.asList("老李", "", "")));

        // renamed, and then back to its old name
        EditText name = detail.findViewById(R.id.edit_groupName);
        name.setText("合作方");
        tap(detail.findViewById(R.id.btn_sendMsg));
        waitForToast("修改分组名称成功");
        assertEquals("合作方", server.store().find("clusters", "ID", "2").get("NAME"));
        // Typing the loaded name back still relabels the button, so a name equal to the old one is
        // saved as well.
        name.setText("供应商");
        assertEquals("确定", text(detail, R.id.btn_sendMsg));
        tap(detail.findViewById(R.id.btn_sendMsg));
        waitFor(() -> "供应商".equals(server.store().find("clusters", "ID", "2").get("NAME")));
    }

    /**
     * The detail is opened the way the picker would open it for a new group: add set to "add" and
     * a one-person selectList.
     */
    @Test
    public void aNewGroupKeepsItsTilesWhenCreatingFailsOrNobodyIsLeft() {
        open(MainActivity.class, logIn("zhangwei"));
        SelectedModule person = new SelectedModule();
        person.setNAME("老李");
        person.setMOBILE("13812345678");
        person.setCONTACTID("13812345678");
        person.setGroupType(3);
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("add", "add")
                .putExtra("selectList", new ArrayList<>(Arrays.asList(person))));
        ((EditText) detail.findViewById(R.id.edit_groupName)).setText("新项目");
        // With createcluster failing, the screen keeps its person and both tiles.
        server.fail("tcluster/createcluster");
        tap(detail.findViewById(R.id.topbar_right));
        settle();
        assertEquals(Arrays.asList("老李", "", ""), gridNames(detail));

        // everyone taken out: confirming sends an empty group, and the grid keeps its tiles
        tapGrid(detail, 2, R.id.mAddDel);
        tapGrid(detail, 0, R.id.btnDel);
        tap(detail.findViewById(R.id.topbar_right));
        settle();
        // Confirming an empty group leaves the screen open and creates no cluster.
        assertEquals(Arrays.asList("", ""), gridNames(detail));
        assertFalse(detail.isFinishing());
        assertNull(server.store().find("clusters", "NAME", "新项目"));
    }

    /**
     * With type 1 and page instantStart the picker shows five sources. Taking one person from each
     * of four, it returns them under result code 102 in the datas extra, in picking order, each
     * with the number chosen for them.
     */
    @Test
    public void pickerGathersFromEverySourceAndHandsTheListBack() {
        open(MainActivity.class, logIn("zhangwei"));
        AddSelectActivity picker = open(AddSelectActivity.class, new Intent()
                .putExtra("type", "1").putExtra("page", "instantStart").putExtra("passList", new ArrayList<SelectedModule>()));
        assertEquals(Arrays.asList("从分组里导入", "从企业通讯录导入", "从手机通讯录导入", "从个人通讯录导入", "添加临时会议人员"),
                listTexts(picker));

        // a group: the group list in pick mode, then its members
        tapRow(picker, "从分组里导入");
        GroupingActivity groups = open(GroupingActivity.class, nextStarted());
        waitForRow(groups, "供应商");
        tapRow(groups, "供应商");
        GroupSelectActivity members = open(GroupSelectActivity.class, nextStarted());
        waitFor(() -> gridNames(members).equals(Arrays.asList("安然", "前台")));
        tapGrid(members, 0, R.id.mAvatar);
        tap(members.findViewById(R.id.topbar_right));
        // Confirming the members also finishes the group list that was opened in pick mode.
        assertTrue(groups.isFinishing());

        // the directory: a person with several numbers asks which one
        tapRow(picker, "从企业通讯录导入");
        EnterpriseSecondActivity company = open(EnterpriseSecondActivity.class, waitForStarted());
        waitForRow(company, "高峰");
        tap(row(company, "高峰").findViewById(R.id.mCheck));
        // The directory person has several numbers, so the dialog's out_line choice decides which
        // one is returned.
        tap(dialogView(R.id.out_line));
        tap(dialogView(R.id.btn_Confirm));
        tap(company.findViewById(R.id.topbar_right));

        tapRow(picker, "从手机通讯录导入");
        MobileContactsActivity phone = open(MobileContactsActivity.class, nextStarted());
        tap(row(phone, "赵六").findViewById(R.id.mCheck));
        tap(phone.findViewById(R.id.topbar_right));

        tapRow(picker, "从个人通讯录导入");
        Intent toPersonal = nextStarted();
        // The personal page is opened with page addSelect, which makes a tapped row a pick.
        assertEquals("addSelect", toPersonal.getStringExtra("page"));
        PersonalContactsActivity personal = open(PersonalContactsActivity.class, toPersonal);
        waitForRow(personal, "陈静");
        tapRow(personal, "陈静");
        tap(personal.findViewById(R.id.topbar_right));
        assertEquals("确定(4)", text(picker, R.id.topbar_right));

        tap(picker.findViewById(R.id.topbar_right));
        assertEquals(102, shadowOf(picker).getResultCode());
        List<String> chosen = new ArrayList<>();
        for (Object o : (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("datas")) {
            chosen.add(((SelectedModule) o).getNAME() + "/" + ((SelectedModule) o).getGoinNumber());
        }
        assertEquals(Arrays.asList("安然/13700007777", "高峰/02552301000", "赵六/13700003333", "陈静/13805004004"), chosen);
    }

    /**
     * The SMS screen starts the picker for a result; that result is fed back by hand and turns
     * into the tags.
     */
    @Test
    public void pickerHandsTheChosenPeopleToTheSmsScreen() {
        open(MainActivity.class, logIn("zhangwei"));
        SendMsgWithReceiverActivity sms = open(SendMsgWithReceiverActivity.class, new Intent());
        tap(sms.findViewById(R.id.add_Person_tag));
        ShadowActivity.IntentForResult toPicker = shadowOf(sms).getNextStartedActivityForResult();
        assertEquals(AddSelectActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        AddSelectActivity picker = open(AddSelectActivity.class, toPicker.intent);
        tapRow(picker, "从手机通讯录导入");
        MobileContactsActivity phone = open(MobileContactsActivity.class, nextStarted());
        tap(row(phone, "王五").findViewById(R.id.mCheck));
        tap(phone.findViewById(R.id.topbar_right));
        tapRow(picker, "添加临时分组人员");
        addPerson("老李", "13812345678");

        tap(picker.findViewById(R.id.topbar_right));
        assertTrue(picker.isFinishing());
        shadowOf(sms).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList("王五", "老李"), ((TagsEditText) sms.findViewById(R.id.tagsEditText)).getTags());
        // the choice lasts as long as the picker: the next one starts empty
        ActivityController<?> closing = controllerOf(picker);
        closing.pause().stop().destroy();
        opened.remove(closing);
        assertTrue(SelectListHelper.getInstance().getSelectList().isEmpty());
    }

    /**
     * The refusals come in this order: no one added, blank name, short number, the user's own
     * number, and a number already in the list.
     */
    @Test
    public void pickerRefusesEmptyWrongOwnAndRepeatedPeopleAndRemovesChosenOnes() {
        open(MainActivity.class, logIn("zhangwei"));
        AddSelectActivity picker = open(AddSelectActivity.class, new Intent().putExtra("type", "2").putExtra("page", "group"));
        tap(picker.findViewById(R.id.topbar_right));
        assertEquals("您尚未添加任何人员", ShadowToast.getTextOfLatestToast());

        tapRow(picker, "添加临时分组人员");
        addPerson("", "13812345678");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        addPerson("老李", "123");
        assertEquals("您输入的号码不正确", ShadowToast.getTextOfLatestToast());
        addPerson("我", "13951001001");
        assertEquals("主持人手机号已默认添加，请重新输入", ShadowToast.getTextOfLatestToast());
        // The valid person goes in; a second person with the same number under another name is
        // refused, leaving one entry.
        addPerson("老李", "13812345678");
        tapRow(picker, "添加临时分组人员");
        addPerson("李四", "13812345678");
        assertEquals("联系人已在列表中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SelectListHelper.getInstance().getSelectList().size());

        // the phone page in pick mode does not take one's own number, and its search finds by number
        tapRow(picker, "从手机通讯录导入");
        MobileContactsActivity phone = open(MobileContactsActivity.class, nextStarted());
        tap(row(phone, "我").findViewById(R.id.mCheck));
        search(phone, "3333");
        // The search result comes from delayed work, so each poll moves the main looper's clock
        // 100 ms ahead before reading the list.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return withoutLetters(listTexts(phone)).equals(Arrays.asList("赵六", "13700003333"));
        });
        tap(row(phone, "赵六").findViewById(R.id.mCheck));
        tap(phone.findViewById(R.id.topbar_right));
        assertEquals(Arrays.asList("老李", "赵六"), gridNames(picker));

        // a chosen phone contact taken out of the strip is unticked there as well
        tapGrid(picker, 1, R.id.mAvatar);
        tapGrid(picker, 1, R.id.mImgDelete);
        assertEquals(Arrays.asList("老李"), gridNames(picker));
        for (SelectedModule contact : BaseApplication.getInstance().getContactList()) {
            assertFalse(contact.isSelect());
        }
        assertEquals("确定(1)", text(picker, R.id.topbar_right));
    }

    // ---- steps ----

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // before the test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The intent the detail screen reads for an existing group: its name, its gid, and add set to
     * "noadd".
     */
    private static Intent groupDetail(String name, String gid) {
        return new Intent().putExtra("name", name).putExtra("gid", gid).putExtra("add", "noadd");
    }

    /**
     * Matches by identity; a screen not opened through open fails the test.
     */
    private ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new AssertionError("not opened here");
    }

    /**
     * Logs in, opens the fourth tab and its phone section, and waits for the contact sorted last,
     * so the whole list has loaded.
     */
    private MainActivity phonePage() {
        MainActivity main = open(MainActivity.class, logIn("zhangwei"));
        tap(main.findViewById(R.id.mTab4));
        tap(main.findViewById(R.id.mMobileLayout));
        waitForRow(main, "赵六");
        return main;
    }

    /** The next started screen, once the reply that starts it has come. */
    private static Intent waitForStarted() {
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals; each poll stores nextStarted's result and succeeds on the
        // first non-null one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Adds a temporary person through the picker that the group grid's add tile opens, and hands the choice back. */
    private void addThroughPicker(GroupDetailActivity detail, int addTile, String name, String number) {
        tapGrid(detail, addTile, R.id.mAddDel);
        // The add tile starts the picker for a result, and its page extra must be groupDetail.
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("groupDetail", toPicker.intent.getStringExtra("page"));
        AddSelectActivity picker = open(AddSelectActivity.class, toPicker.intent);
        tapRow(picker, "添加临时分组人员");
        addPerson(name, number);
        tap(picker.findViewById(R.id.topbar_right));
        // Robolectric does not pass results between activities built on their own, so the picker's
        // code and intent are handed to the detail screen here.
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Types into the picker's "add a person" dialog and confirms. */
    private static void addPerson(String name, String number) {
        ((EditText) dialogView(R.id.input_name)).setText(name);
        ((EditText) dialogView(R.id.input_number)).setText(number);
        tap(dialogView(R.id.btnConfirm));
    }

    private static View dialogView(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs includes dialogs that have since been dismissed, so only those still
            // showing are searched; the first match wins, and an id found nowhere fails the test.
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** "ATTID/ATTNUMBERTYPE" of the group's members in the server stand-in. */
    private List<String> members(Map<String, Object> cluster) {
        // E.g. a member with ATTID 13800002222 and type 3 becomes "13800002222/3"; the order
        // follows the store's rows.
        List<String> out = new ArrayList<>();
        for (Map<String, Object> member : server.store().rows("clustermembers")) {
            if (cluster.get("ID").equals(member.get("CLUSTERID"))) {
                out.add(member.get("ATTID") + "/" + member.get("ATTNUMBERTYPE"));
            }
        }
        return out;
    }

    /** zhangwei's personal contact with this mobile in the server stand-in, or null. */
    private Map<String, Object> localContact(String mobile) {
        // Matches owner ID 10001 and the mobile exactly, and returns the first such row.
        for (Map<String, Object> row : server.store().rows("localcontacts")) {
            if ("10001".equals(row.get("OWNERID")) && mobile.equals(row.get("MOBILE"))) {
                return row;
            }
        }
        return null;
    }

    /** The phone rows' texts without the one-letter avatars. */
    private static List<String> withoutLetters(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            // Each phone row yields three texts (letter, name, number), so every index divisible
            // by 3 is dropped: from [L, name, number, L, name, number] it keeps indices 1, 2, 4
            // and 5.
            if (i % 3 != 0) {
                out.add(texts.get(i));
            }
        }
        return out;
    }

    /** The shown list (support or androidx RecyclerView) and its rows, bound afresh. */
    private static ViewGroup shownList(Activity screen) {
        // Screens use one of two list ids, so either is accepted, and the first matching view is
        // taken.
        return (ViewGroup) find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.mRecycler || v.getId() == R.id.mRecycle);
    }

    private static List<String> listTexts(Activity screen) {
        ViewGroup list = shownList(screen);
        List<String> texts = new ArrayList<>();
        // A missing list reads as empty. Every row is bound afresh, so items scrolled off the
        // screen are read as well.
        for (int i = 0; list != null && i < itemCount(list); i++) {
            texts.addAll(texts(boundRow(list, i)));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static View boundRow(ViewGroup list, int position) {
        // A new holder is made and bound for the position whatever is laid out; the returned view
        // is not attached to the list and serves only for reading.
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = ((RecyclerView) list).getAdapter();
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            return holder.itemView;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                ((androidx.recyclerview.widget.RecyclerView) list).getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Uses the same support/androidx split as boundRow.
     */
    private static int itemCount(ViewGroup list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Polls until any bound row of the shown list holds the text.
     */
    private static void waitForRow(Activity screen, String text) {
        waitFor(() -> listTexts(screen).contains(text));
    }

    /** The row of the shown list holding the text, scrolled onto the screen. */
    private static View row(Activity screen, String text) {
        ViewGroup list = shownList(screen);
        for (int i = 0; i < itemCount(list); i++) {
            // The bound copy only finds the position. The list is then scrolled and laid out, so
            // the layout manager returns the attached row whose listeners a tap reaches.
            if (texts(boundRow(list, i)).contains(text)) {
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(i);
                } else {
                    ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(i);
                }
                layout(screen);
                return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(i)
                        : ((androidx.recyclerview.widget.RecyclerView) list).getLayoutManager().findViewByPosition(i);
            }
        }
        // The failure message lists every text the list held.
        throw new AssertionError("no row " + text + " in " + listTexts(screen));
    }

    private static void tapRow(Activity screen, String text) {
        View row = row(screen, text);
        // Rows with a person_attribute area are tapped there, and any other row is tapped as a
        // whole.
        View person = row.findViewById(R.id.person_attribute);
        tap(person != null ? person : row);
    }

    /** The names in the screen's grid (the picker's strip, a group's members). */
    private static List<String> gridNames(Activity screen) {
        BaseAdapter adapter = gridAdapter(screen);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is made fresh; tiles without a name read as empty strings, so a group
            // of three reads as its names plus two blanks.
            names.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.mName)).getText().toString());
        }
        return names;
    }

    /** Taps a part (avatar, add/remove tile, cross) of the grid's item. */
    private static void tapGrid(Activity screen, int position, int part) {
        // The tap hits a view made by a fresh getView call, so it reaches whatever listener
        // getView sets on that part.
        tap(gridAdapter(screen).getView(position, null, null).findViewById(part));
    }

    private static BaseAdapter gridAdapter(Activity screen) {
        // The grid ids of the different screens are tried in order, and the first present wins.
        for (int id : new int[]{R.id.mGridView, R.id.group_grid, R.id.mGrid}) {
            View grid = screen.findViewById(id);
            if (grid != null) {
                return (BaseAdapter) ((android.widget.GridView) grid).getAdapter();
            }
        }
        throw new AssertionError("no grid");
    }

    /** Presses the index bar on the middle of slot i of n. */
    private static void press(IndexBar bar, int i, int n) {
        // slot is the height inside the padding divided by n; e.g. a 300-pixel bar without padding
        // and n = 3 gives 100, so i = 1 presses y = 150, the middle of the second slot.
        float slot = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / (float) n;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the hint is read while the press is still held.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getPaddingTop() + slot * (i + 0.5f), 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void phoneSearchOfALargeBookShowsItsHitOnceTheScanIsDone() {
        // the hits show when the scan has gone through the book, not after a fixed wait
        List<String[]> book = new ArrayList<>();
        // Five thousand rows named by index and numbered 13900 plus six digits (i = 42 gives
        // 13900000042) go in front of setUp's five. None holds 1370000: the front reads 139, and a
        // 1 in the tail, which starts 00, has fewer than seven digits from it to the end.
        for (int i = 0; i < 5000; i++) {
            book.add(new String[]{"客户" + i, String.format("13900%06d", i)});
        }
        PhoneBook.ROWS.addAll(0, book);
        open(MainActivity.class, logIn("zhangwei"));
        MobileContactsActivity phone = open(MobileContactsActivity.class, new Intent().putExtra("type", "select"));
        RecyclerView list = phone.findViewById(R.id.mRecycler);
        search(phone, "1370000");
        // Polling stops once the list is smaller than the book, and the next assertion then
        // requires it to hold the single hit.
        waitFor(() -> list.getAdapter().getItemCount() < book.size());
        assertEquals(Arrays.asList("赵六", "13700003333"), withoutLetters(listTexts(phone)));
    }
}
