/*
 * Robolectric tests drive the contacts screens against the server returned by server(), whose
 * store tables the tests seed before opening screens and read back after actions. Every screen is
 * built through open(), which records its controller in opened, so tearDown can destroy whatever
 * is still open. The list helpers find the screen's RecyclerView by id and bind each adapter
 * position into a fresh holder, so rows that are off screen can be read too. Server replies arrive
 * asynchronously, so the tests poll with waitFor or settle before asserting. Some tests make the
 * server fail an endpoint or end the session and then check how the screens recover.
 */
package com.evmeren.xzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.ui.activity.ContactsDetailActivity;
import com.evmeren.xzt.ui.activity.EnterpriseActivity;
import com.evmeren.xzt.ui.activity.EnterpriseSecondActivity;
import com.evmeren.xzt.ui.activity.MainActivity;
import com.evmeren.xzt.ui.activity.SendMessageActivity;
import com.evmeren.xzt.ui.fragment.ContactsFragment;
import com.evmeren.xzt.ui.fragment.EnterpriseContactsFragment;
import com.evmeren.xzt.utils.DataUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import standin.StandInServer;

import static com.evmeren.xzt.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The contacts tab: the enterprise directory (levels, search, adding to personal contacts), the personal page
 * (index letters, search paging), the contact detail (numbers, calls, SMS, add, delete) and the picker's directory.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Made fresh for each test in setUp; the tests add rows to its "localcontacts" and
     * "corppeople" tables and read "localcontacts" back after adding or deleting.
     */
    private StandInServer server;
    /**
     * Controllers in opening order; close() takes one out early, and tearDown destroys the rest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = server();
        grantPermissions();
    }

    @After
    public void tearDown() {
        // runs what a tap left queued (ButterKnife lets the next click through only after it), then closes the
        // screens, so their broadcast receivers and EventBus subscriptions do not outlive the test
        shadowOf(getMainLooper()).idle();
        // Walks from the newest controller back to the oldest, so screens started later are
        // destroyed before the screens that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void tabOpensOnTheCompanyAndDepartmentsOpenTheirLevel() {
        // openContactsTab returns only once a department row has loaded, so the list is already
        // filled here.
        MainActivity main = openContactsTab();
        // the directory has one top entry, the company: the tab shows its departments and people straight away
        assertTrue(listTexts(main).containsAll(Arrays.asList("综合办公室", "技术部", "市场部", "高峰")));

        tapRow(main, "技术部");
        // Robolectric only records a started activity, so the test reads the intent the tap
        // started and builds the next screen from it with open().
        Intent level2 = nextStarted();
        assertEquals(EnterpriseSecondActivity.class.getName(), level2.getComponent().getClassName());
        assertEquals("D02", level2.getStringExtra("did"));
        // The department id travels in the "did" extra, which is how the second level knows which
        // department to ask the server for.
        EnterpriseSecondActivity tech = open(EnterpriseSecondActivity.class, level2);
        waitForRow(tech, "王强");
        assertTrue(listTexts(tech).containsAll(Arrays.asList("研发一组", "测试组", "李娜")));
        // The department name appears somewhere in the window's texts rather than in a list row,
        // so the whole decor view is searched.
        assertTrue(texts(tech.getWindow().getDecorView()).contains("技术部"));

        tapRow(tech, "研发一组");
        // Opening a sub-team from the second level starts another second-level screen, so the same
        // class serves every depth of the tree.
        EnterpriseSecondActivity team = open(EnterpriseSecondActivity.class, nextStarted());
        waitForRow(team, "吴磊");
        assertTrue(listTexts(team).containsAll(Arrays.asList("刘洋", "周杰")));

        // a person opens the detail; one already in the personal contacts opens it as such
        tapRow(tech, "李娜");
        Intent lina = nextStarted();
        assertEquals(ContactsDetailActivity.class.getName(), lina.getComponent().getClassName());
        assertEquals("often", lina.getStringExtra("type"));
        // The same level screen is tapped again; only the "type" extra of the started intent is
        // checked, and no screen is opened for it.
        tapRow(tech, "王强");
        assertEquals("notOften", nextStarted().getStringExtra("type"));
    }

    @Test
    public void searchFindsPeopleByNameAndNumberAndNothingForAnUnknownName() {
        MainActivity main = openContactsTab();
        // A hit brings its company and department rows along as context, while departments without
        // a hit drop out of the list.
        search(main, "王强");
        waitForRow(main, "王强");
        assertFalse(listTexts(main).contains("综合办公室"));
        assertTrue(listTexts(main).containsAll(Arrays.asList("南京云岚通信科技有限公司", "技术部")));

        // Each search replaces the rows, so the person found by the previous search is gone.
        search(main, "8021");
        waitForRow(main, "刘洋");
        assertFalse(listTexts(main).contains("王强"));

        // A search in Latin letters also reaches a person row.
        search(main, "lina");
        waitForRow(main, "李娜");

        search(main, "欧阳修");
        // With no hits, the screen shows the empty tip text instead of rows, so the test waits on
        // a text rather than a row.
        waitForText(main, "暂无搜索结果");

        // The cancel button belongs to the library's search view; pressing it brings the top level
        // of the directory back.
        tap(main.findViewById(com.telvedex.library.R.id.text_view_cancel));
        waitForRow(main, "综合办公室");
    }

    @Test
    public void detailShowsTheNumbersAndCallsAndTextsThem() {
        MainActivity main = openContactsTab();
        tapRow(main, "高峰");
        ContactsDetailActivity detail = open(ContactsDetailActivity.class, nextStarted());
        // The detail fills its fields only after the server answers, so the test waits on one
        // field before reading the rest.
        waitFor(() -> "南京云岚通信科技有限公司".equals(text(detail, R.id.mCorpName)));
        assertEquals("高峰", text(detail, R.id.mName));
        assertEquals("8000", text(detail, R.id.mNeixian));
        assertEquals("02552301000", text(detail, R.id.mWaixian));
        assertEquals("13951000000", text(detail, R.id.mMobile));
        assertEquals("61000", text(detail, R.id.mMobileShort));

        // Each tap starts one ACTION_CALL intent with a tel: URI, and assertCall takes exactly one
        // started intent, so taps and checks must alternate in this order.
        tap(detail.findViewById(R.id.mMobileCall));
        assertCall("tel:13951000000");
        tap(detail.findViewById(R.id.mWaiCall));
        assertCall("tel:02552301000");
        tap(detail.findViewById(R.id.mMobileShortCall));
        assertCall("tel:61000");
        // the inner line is called through the outer line the server gives for it
        tap(detail.findViewById(R.id.mNeiCall));
        // The inner-line button opens a sheet listing outer lines from the server, so the test
        // waits for the item before tapping it.
        waitFor(() -> sheetItem("02552301000") != null);
        tap(sheetItem("02552301000"));
        assertCall("tel:02552301000");

        tap(detail.findViewById(R.id.mMobileMsg));
        Intent sms = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), sms.getComponent().getClassName());
        // The SMS screen receives the recipients as a serializable list of SelectedModule under
        // "list", together with a "sendType" extra.
        assertEquals("5", sms.getStringExtra("sendType"));
        List<?> to = (List<?>) sms.getSerializableExtra("list");
        assertEquals("13951000000", ((SelectedModule) to.get(0)).getMOBILE());
    }

    @Test
    public void addingFromTheDirectoryShowsInThePersonalPageAndDeletingRemovesIt() {
        MainActivity main = openContactsTab();
        search(main, "王强");
        waitForRow(main, "王强");
        // The add button sits inside the row, and a confirmation sheet must be accepted before
        // anything is stored.
        tap(row(main, "王强").findViewById(R.id.mAdd));
        tap(sheetItem("确定"));
        waitForToast("添加成功");
        // The stored personal contact keeps the department name under CUSTOMNAME and the person's
        // mobile number under MOBILE.
        Map<String, Object> added = localContact("10001", "10003");
        assertEquals("技术部", added.get("CUSTOMNAME"));
        assertEquals("13951003003", added.get("MOBILE"));

        // Switches the tab to the personal page, which loads its own list from the server.
        tap(main.findViewById(R.id.mPersonalLayout));
        waitForRow(main, "王强");

        tapRow(main, "王强");
        Intent fromPersonal = nextStarted();
        // A detail opened from the personal page carries "going" = "contacts", and its top-bar
        // button then offers deletion instead of adding.
        assertEquals("contacts", fromPersonal.getStringExtra("going"));
        ContactsDetailActivity detail = open(ContactsDetailActivity.class, fromPersonal);
        assertEquals("技术部", text(detail, R.id.mDept));
        TextView right = detail.findViewById(R.id.topbar_right);
        assertEquals("删除", right.getText().toString());
        tap(right);
        tap(sheetItem("确定"));
        waitFor(detail::isFinishing);
        // After the screen finishes, the row is gone from the server table, and the main screen's
        // list is reloaded separately by the broadcast.
        assertNull(localContact("10001", "10003"));
        // the personal page reloads on the refresh broadcast
        waitFor(() -> listTexts(main).contains("李娜") && !listTexts(main).contains("王强"));
    }

    @Test
    public void addingFromTheDetailSendsTheCompanyAndRefusesOneself() {
        // The tab is opened first so that a logged-in session exists; the level is then built
        // directly with the extras a department tap would send.
        openContactsTab();
        EnterpriseSecondActivity tech = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        waitForRow(tech, "王强");
        tapRow(tech, "王强");
        ContactsDetailActivity detail = open(ContactsDetailActivity.class, nextStarted());
        waitFor(() -> "技术部".equals(text(detail, R.id.mDept)));
        TextView right = detail.findViewById(R.id.topbar_right);
        assertEquals("添加", right.getText().toString());
        tap(right);
        tap(sheetItem("确定"));
        waitForToast("添加成功");
        waitFor(detail::isFinishing);
        // Adding from the detail also stores the company name as CORPNAME and the department id as
        // GROUPID.
        Map<String, Object> added = localContact("10001", "10003");
        assertEquals("南京云岚通信科技有限公司", added.get("CORPNAME"));
        assertEquals("D02", added.get("GROUPID"));

        EnterpriseSecondActivity office = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "综合办公室").putExtra("did", "D01"));
        waitForRow(office, "张伟");
        tapRow(office, "张伟");
        ContactsDetailActivity self = open(ContactsDetailActivity.class, nextStarted());
        // The row count is taken before the tap so the refusal can be shown to store nothing.
        int before = server.store().rows("localcontacts").size();
        tap(self.findViewById(R.id.topbar_right));
        // Tapping add on the logged-in user's own detail shows a toast at once and opens no
        // confirmation sheet.
        assertEquals("对不起,无法添加自己为常用联系人", ShadowToast.getTextOfLatestToast());
        assertNull(sheetItem("确定"));
        assertEquals(before, server.store().rows("localcontacts").size());
    }

    @Test
    public void personalPageShowsIndexLettersAndJumpsByThem() {
        MainActivity main = openContactsTab();
        tap(main.findViewById(R.id.mPersonalLayout));
        waitForRow(main, "安然");
        RecyclerView list = shownList(main);
        IndexBar bar = main.findViewById(R.id.indexBar);
        TextView hint = main.findViewById(R.id.tvSideBarHint);

        // one slot per letter that starts a name: A C G H L S Z
        List<String> letters = new ArrayList<>();
        // Each ACTION_DOWN on a slot sets the hint text to that slot's letter; seven presses cover
        // the seven letters.
        for (int i = 0; i < 7; i++) {
            press(bar, i, 7, MotionEvent.ACTION_DOWN);
            letters.add(hint.getText().toString());
        }
        assertEquals(Arrays.asList("A", "C", "G", "H", "L", "S", "Z"), letters);
        // Pressing slot 4, the fifth letter, scrolls the list, and layout() is needed before the
        // first visible position reflects the jump.
        press(bar, 4, 7, MotionEvent.ACTION_DOWN);
        layout(main);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(Arrays.asList("李娜"), rowTexts(list, first));
        // Lifting the finger hides the hint again.
        press(bar, 4, 7, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, hint.getVisibility());

        // the letter heading sits above the first name of a letter only: over 李娜, not between 李娜 and 刘洋
        View li = row(main, "李娜");
        // The heading is 30 dp tall, converted with the screen density; at density 2.0 the first
        // row under the heading starts at 60 px.
        assertEquals((int) (30 * main.getResources().getDisplayMetrics().density), li.getTop());
        // Two names under the same letter touch with no heading between them, so the second row's
        // top equals the first row's bottom.
        assertEquals(li.getBottom(), row(main, "刘洋").getTop());
    }

    @Test
    public void personalSearchPagesTwentyAtATime() {
        // Seeds 25 personal contacts of the owner with IDs 101 to 125, names 客户01 to 客户25 and
        // mobiles ending 01 to 25, so a page of 20 leaves 5 for a second page.
        for (int i = 1; i <= 25; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ID", String.valueOf(100 + i));
            row.put("OWNERID", "10001");
            row.put("TYPE", "1");
            row.put("CONTACTID", "");
            row.put("NAME", String.format("客户%02d", i));
            row.put("MOBILE", String.format("137000000%02d", i));
            server.store().rows("localcontacts").add(row);
        }
        MainActivity main = openContactsTab();
        tap(main.findViewById(R.id.mPersonalLayout));
        waitForRow(main, "安然");
        search(main, "客户");
        RecyclerView list = shownList(main);
        // The first page holds 20 rows, and the seeded name that does not match the search is
        // filtered out.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertFalse(listTexts(main).contains("安然"));

        // A load-more fetches the remaining 5 rows, giving 25 in all.
        refreshOf(list).autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        assertEquals(25, list.getAdapter().getItemCount());
        // Putting each row's texts into a set shows that no row repeats across the two pages: 25
        // distinct rows.
        Set<List<String>> rows = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            rows.add(rowTexts(list, i));
        }
        assertEquals(25, rows.size());
        assertKeptPastTheLastPage(list, 25);
    }

    @Test
    public void directorySearchKeepsItsRowsPastTheLastPage() {
        // Adds 22 people to department D03 with user ids 30001 to 30022, so a search returns one
        // full page of 20 and a second page of 2.
        for (int i = 1; i <= 22; i++) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("USERID", String.valueOf(30000 + i));
            person.put("NAME", String.format("职员%02d", i));
            person.put("ORGID", "D03");
            server.store().rows("corppeople").add(person);
        }
        MainActivity main = openContactsTab();
        search(main, "职员");
        pageThrough(shownList(main));

        // the picker's directory and a level of it page the same way
        EnterpriseActivity picker = open(EnterpriseActivity.class, new Intent().putExtra("type", "select"));
        waitForRow(picker, "南京云岚通信科技有限公司");
        search(picker, "职员");
        pageThrough(shownList(picker));
        EnterpriseSecondActivity level = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        waitForRow(level, "王强");
        search(level, "职员");
        pageThrough(shownList(level));
    }

    @Test
    public void aDepartmentAnsweredWithAnExpiredLoginIsAskedAgainLater() {
        openContactsTab();
        // The cookie is stored as "JSESSIONID=" followed by the session id; removing the prefix
        // gives the id the server's store can end.
        String cookie = BaseApplication.getSpUtil().getString("sp_cookie");
        server.store().endSession(cookie.substring("JSESSIONID=".length()));
        EnterpriseSecondActivity expired = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        // With the session ended, the department request answers with an expired login, and the
        // level screen finishes.
        waitFor(expired::isFinishing);

        // Logging in again gives a new session; the same department is then requested again and
        // loads, so the earlier expired answer was not kept.
        openContactsTab();
        EnterpriseSecondActivity tech = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        waitForRow(tech, "王强");
    }

    @Test
    public void aServerErrorLeavesNoLoadingDialog() {
        MainActivity main = openContactsTab();
        tap(main.findViewById(R.id.mPersonalLayout));
        waitForRow(main, "安然");
        // Each failure is set before the action that calls that endpoint, and the check after it
        // shows the loading dialog is gone once the error has been handled.
        server.fail("tlocalcontacts/query");
        search(main, "安然");
        assertNoSpinnerOnceSettled();
        server.fail("tlocalcontacts/querylocalcontacts");
        tap(main.findViewById(com.telvedex.library.R.id.text_view_cancel));
        assertNoSpinnerOnceSettled();

        // Switches back to the directory page so the next failures hit the directory's search and
        // reload endpoints.
        tap(main.findViewById(R.id.mEnterpriseLayout));
        server.fail("tcorpcontacts/searchuser");
        search(main, "王强");
        assertNoSpinnerOnceSettled();
        server.fail("ttemplet/querypersonaltemplet");
        tap(main.findViewById(com.telvedex.library.R.id.text_view_cancel));
        assertNoSpinnerOnceSettled();

        EnterpriseActivity picker = open(EnterpriseActivity.class, new Intent().putExtra("type", "select"));
        assertNoSpinnerOnceSettled();
        search(picker, "王强");
        assertNoSpinnerOnceSettled();
        EnterpriseSecondActivity level = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        assertNoSpinnerOnceSettled();
        search(level, "王强");
        assertNoSpinnerOnceSettled();
    }

    @Test
    public void aSearchAnsweredAfterItsScreenClosedChangesNothing() {
        MainActivity main = openContactsTab();
        // Each screen is closed right after a search is sent, and settle() then delivers the
        // replies to destroyed screens; the test asserts nothing beyond no failure while they
        // arrive.
        search(main, "王强");
        close(main);
        EnterpriseActivity picker = open(EnterpriseActivity.class, new Intent().putExtra("type", "select"));
        waitForRow(picker, "南京云岚通信科技有限公司");
        search(picker, "王强");
        close(picker);
        EnterpriseSecondActivity level = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "noSelect").putExtra("title", "技术部").putExtra("did", "D02"));
        waitForRow(level, "王强");
        search(level, "王强");
        close(level);
        settle();
    }

    @Test
    public void aRefreshOrANewSearchTakesTheOldRowsOffAtOnce() {
        MainActivity main = openContactsTab();
        search(main, "王强");
        waitForRow(main, "王强");
        RecyclerView list = shownList(main);
        layout(main);
        assertTrue(list.getChildCount() > 0);
        // A refresh empties the shown rows at once, before the new rows arrive, which layout()
        // makes visible as zero children.
        refreshOf(list).autoRefresh();
        layout(main);
        assertEquals(0, list.getChildCount());

        EnterpriseActivity picker = open(EnterpriseActivity.class, new Intent().putExtra("type", "select"));
        waitForRow(picker, "南京云岚通信科技有限公司");
        layout(picker);
        assertTrue(shownList(picker).getChildCount() > 0);
        // A new search in the picker likewise clears the old rows immediately.
        search(picker, "王强");
        layout(picker);
        assertEquals(0, shownList(picker).getChildCount());
    }

    @Test
    public void aContactWithSeveralNumbersConfirmedWithoutAPickTakesNoEarlierNumber() {
        openContactsTab();
        EnterpriseSecondActivity tech = open(EnterpriseSecondActivity.class, new Intent()
                .putExtra("type", "select").putExtra("title", "技术部").putExtra("did", "D02"));
        waitForRow(tech, "王强");
        // Checking a person with several numbers opens a dialog; choosing the outer line and
        // confirming sets that person's goin number.
        tap(row(tech, "李娜").findViewById(R.id.mCheck));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.out_line));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm));
        // The second person is confirmed without a pick, and must not inherit the number picked
        // for the first person, so its goin number stays null.
        tap(row(tech, "王强").findViewById(R.id.mCheck));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm));
        List<SelectedModule> chosen = SelectListHelper.getInstance().getSelectList();
        assertEquals("02552301002", chosen.get(0).getGoinNumber());
        assertEquals("王强", chosen.get(1).getNAME());
        assertNull(chosen.get(1).getGoinNumber());
    }

    @Test
    public void listsWhoseViewsAreMadeAgainStillSearch() {
        MainActivity main = openContactsTab();
        tap(main.findViewById(R.id.mPersonalLayout));
        waitForRow(main, "安然");
        // Detaching and attaching each child fragment with commitNow destroys and rebuilds their
        // views synchronously; the list is copied because the manager's fragments change during
        // the loop.
        FragmentManager children = contactsTab(main).getChildFragmentManager();
        for (Fragment child : new ArrayList<>(children.getFragments())) {
            children.beginTransaction().detach(child).commitNow();
            children.beginTransaction().attach(child).commitNow();
        }
        waitForRow(main, "安然");
        settle();
        // A rebuilt view must not add the personal rows a second time, so the name appears exactly
        // once.
        assertEquals(1, listTexts(main).stream().filter("安然"::equals).count());
        search(main, "李娜");
        waitFor(() -> listTexts(main).contains("李娜") && !listTexts(main).contains("安然"));

        tap(main.findViewById(com.telvedex.library.R.id.text_view_cancel));
        tap(main.findViewById(R.id.mEnterpriseLayout));
        search(main, "王强");
        waitFor(() -> listTexts(main).contains("王强") && !listTexts(main).contains("综合办公室"));
    }

    @Test
    public void aRecreatedContactsTabKeepsOneCopyOfEachList() {
        MainActivity main = openContactsTab();
        // openContactsTab opened main last, so the newest controller is the one to recreate.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate() destroys the activity and builds a new one from its saved state, restoring
        // the fragments.
        controller.recreate();
        settle();
        MainActivity again = (MainActivity) controller.get();
        assertNotSame(main, again);
        // the restored tab finds its restored directory list instead of adding another
        int lists = 0;
        for (Fragment child : contactsTab(again).getChildFragmentManager().getFragments()) {
            lists += child instanceof EnterpriseContactsFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void pickerDirectoryListsTheCompanyAndSearches() {
        openContactsTab();
        EnterpriseActivity picker = open(EnterpriseActivity.class, new Intent().putExtra("type", "select"));
        waitForRow(picker, "南京云岚通信科技有限公司");
        // In "select" mode the picker's top-bar button reads as a confirm button.
        assertEquals("确定", text(picker, R.id.topbar_right));
        tapRow(picker, "南京云岚通信科技有限公司");
        Intent company = nextStarted();
        assertEquals(EnterpriseSecondActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("C01", company.getStringExtra("did"));
        assertEquals("select", company.getStringExtra("type"));

        // A search in capital letters also finds a person, along with that person's department
        // row.
        search(picker, "CJ");
        waitForRow(picker, "陈静");
        assertTrue(listTexts(picker).contains("市场部"));
    }

    @Test
    public void dataUtilMakesPeopleAndDepartmentsAndDropsStatusRows() {
        // The bean is built by hand: a department item with SONTYPE "2", a person item with
        // SONTYPE "1", and an item with only RETURNFLAG set.
        EnterpriseBean bean = new EnterpriseBean();
        bean.setResultValue(new EnterpriseBean.ResultValueBean());
        EnterpriseBean.ResultValueBean.ItemsBean dept = new EnterpriseBean.ResultValueBean.ItemsBean();
        dept.setSONTYPE("2");
        dept.setSONID("D02");
        dept.setSONNAME("技术部");
        EnterpriseBean.ResultValueBean.ItemsBean person = new EnterpriseBean.ResultValueBean.ItemsBean();
        person.setSONTYPE("1");
        person.setSONNAME("王强");
        person.setID("10003");
        person.setISEXIT("1");
        EnterpriseBean.ResultValueBean.ItemsBean status = new EnterpriseBean.ResultValueBean.ItemsBean();
        status.setRETURNFLAG("403");
        bean.getResultValue().setItems(Arrays.asList(dept, person, status));

        // The RETURNFLAG item is dropped, so two rows remain in input order; the department gets
        // isexit "0", and the person's ID becomes its CONTACTID.
        List<EnterpriseModule> rows = DataUtil.getNewEnterpriseList(bean);
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(0).getType());
        assertEquals("D02", rows.get(0).getDeptsModule().getSONID());
        assertEquals("0", rows.get(0).getDeptsModule().getIsexit());
        assertEquals(1, rows.get(1).getType());
        assertEquals("王强", rows.get(1).getDeptsModule().getNAME());
        assertEquals("10003", rows.get(1).getDeptsModule().getCONTACTID());
        assertEquals("1", rows.get(1).getDeptsModule().getIsexit());

        List<EnterpriseModule> hits = DataUtil.getSearchList(bean);
        assertEquals(2, hits.size());
        assertEquals(1, hits.get(0).getType());
        // A bean with no result value gives an empty list.
        assertTrue(DataUtil.getNewEnterpriseList(new EnterpriseBean()).isEmpty());
    }

    @Test
    public void indexBarSortsByPinyinWithPinnedFirstAndOthersLast() {
        List<SelectedModule> people = new ArrayList<>();
        // The names mix Chinese, Latin letters and a leading digit, to cover each way a tag is
        // chosen.
        for (String name : new String[]{"周杰", "123客服", "安然", "赵敏", "bob", "陈静"}) {
            people.add(new SelectedModule().setNAME(name));
        }
        // A pinned entry with the tag "↑" is added last, to show that sorting moves it to the
        // front.
        people.add((SelectedModule) new SelectedModule("我的分组").setTop(true).setBaseIndexTag("↑"));
        // setmSourceDatas sorts the passed list in place and sets each tag, so the test reads the
        // order and tags back from the same list.
        new IndexBar(app(), null).setmSourceDatas(people);
        List<String> names = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (SelectedModule m : people) {
            names.add(m.getNAME());
            tags.add(m.getBaseIndexTag());
        }
        assertEquals(Arrays.asList("我的分组", "安然", "bob", "陈静", "赵敏", "周杰", "123客服"), names);
        assertEquals(Arrays.asList("↑", "A", "B", "C", "Z", "Z", "#"), tags);
    }

    // ---- steps ----

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume; the controller is kept so
        // the screen can be destroyed later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private MainActivity openContactsTab() {
        // MainActivity is started with the intent logIn builds for the user, and mTab4 switches to
        // the contacts tab, whose department rows show that the first load is done.
        MainActivity main = open(MainActivity.class, logIn("zhangwei"));
        tap(main.findViewById(R.id.mTab4));
        waitForRow(main, "技术部");
        return main;
    }

    /**
     * A search of 22 hits: two pages, one more load-more past the last, then a refresh that starts again from the
     * first page and a load-more that brings the second.
     */
    private static void pageThrough(RecyclerView list) {
        // 20 rows first, then 22 after one load-more, unchanged after another, back to 20 after a
        // refresh, and 22 again after a second load-more.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        refreshOf(list).autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertKeptPastTheLastPage(list, 22);
        refreshOf(list).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        refreshOf(list).autoLoadmore();
        // settle() rather than waitFor, so the count is checked after every queued reply has
        // landed, not merely the first time it matches.
        settle();
        assertEquals(22, list.getAdapter().getItemCount());
    }

    private static void assertNoSpinnerOnceSettled() {
        settle();
        assertFalse(spinning());
    }

    /** Closes a screen opened here, as leaving it does. */
    private void close(Activity screen) {
        // Matches the screen by identity and returns right after the remove, so the loop never
        // iterates over the changed list.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
        // A screen not built through open() has no recorded controller to close.
        throw new AssertionError("not opened here");
    }

    private static ContactsFragment contactsTab(MainActivity main) {
        // The contacts tab is found by its type among the activity's top-level fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ContactsFragment) {
                return (ContactsFragment) tab;
            }
        }
        throw new AssertionError("no contacts tab");
    }

    /** One more load-more past the last page: the rows stay shown, with no "no results" tip. */
    private static void assertKeptPastTheLastPage(RecyclerView list, int rows) {
        // A load-more after the last page must neither drop rows nor switch the screen to the
        // empty tip.
        refreshOf(list).autoLoadmore();
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
        // isShown() fails if the list was hidden in favour of the "no results" view.
        assertTrue(list.isShown());
    }

    private static SmartRefreshLayout refreshOf(View view) {
        // Climbs the parent chain from the list to the nearest enclosing SmartRefreshLayout, which
        // drives refresh and load-more.
        return view instanceof SmartRefreshLayout ? (SmartRefreshLayout) view : refreshOf((View) view.getParent());
    }

    private static RecyclerView shownList(Activity screen) {
        // Takes the view the finder returns for the mRecycler id; the tests treat it as the list
        // currently shown.
        return (RecyclerView) find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.mRecycler);
    }

    /** The texts of every row of the shown list, on screen or not. */
    private static List<String> listTexts(Activity screen) {
        RecyclerView list = shownList(screen);
        List<String> texts = new ArrayList<>();
        // A screen with no list yields an empty text list instead of failing, so waitForRow can
        // keep polling until the list exists.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(rowTexts(list, i));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<String> rowTexts(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Binding each position into a new holder reads rows that are not laid out, such as those
        // scrolled off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    private static void waitForRow(Activity screen, String text) {
        waitFor(() -> listTexts(screen).contains(text));
    }

    /** The row of the shown list holding the text, scrolled onto the screen. */
    private static View row(Activity screen, String text) {
        RecyclerView list = shownList(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) {
                // Scrolling and then laying out attaches the row's view, so findViewByPosition can
                // return it.
                list.scrollToPosition(i);
                layout(screen);
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + listTexts(screen));
    }

    /** Taps a row as a person would: a person row on its name part, a department row anywhere. */
    private static void tapRow(Activity screen, String text) {
        View row = row(screen, text);
        // Only person rows contain person_attribute, so department rows are tapped as a whole.
        View person = row.findViewById(R.id.person_attribute);
        tap(person != null ? person : row);
    }

    /** Presses the index bar on the middle of slot i of n. */
    private static void press(IndexBar bar, int i, int n, int action) {
        // Slot height is the padded-out height divided by n; with a height of 700, no padding and
        // n = 7, slot 4 is pressed at y = 450.
        float slot = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / (float) n;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, bar.getPaddingTop() + slot * (i + 0.5f), 0);
        bar.dispatchTouchEvent(event);
        // Returns the event to the platform's pool once it has been dispatched.
        event.recycle();
    }

    private static void assertCall(String uri) {
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(uri, call.getDataString());
    }

    /** The owner's personal contact for this person in the server stand-in, or null. */
    private Map<String, Object> localContact(String owner, String contactId) {
        // Returns the first row matching both owner and contact id, read straight from the
        // server's table.
        for (Map<String, Object> row : server.store().rows("localcontacts")) {
            if (owner.equals(row.get("OWNERID")) && contactId.equals(row.get("CONTACTID"))) {
                return row;
            }
        }
        return null;
    }
}
