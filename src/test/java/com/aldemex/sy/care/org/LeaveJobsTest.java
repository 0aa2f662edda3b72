/*
 * Tests the resident leave screens: the list with its status and reason filters and bed search,
 * the detail page, and the add/edit form. It also covers cancel, delete, closing a leave with fee
 * reductions, follow-up notes and paging. Tests move through the UI and read values from the text
 * shown. Where a value appears on no screen, they read the stored record back through the server
 * helper. The detail page is an expandable list whose lower rows are out of view, so scrollTo
 * selects a group and child before a check. Some tests seed or remove leaves through the server
 * helper before opening the list.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Before;
import org.junit.Test;

import java.util.List;


public class LeaveJobsTest extends AppTestBase {


    /** Opens the leave list from the home tile. */
    private static Fragment openList(MainAct main) {
        // The leave tile is on the top fragment's view after login.
        click(top(main).getView().findViewById(R.id.leave));
        Fragment list = top(main);
        assertEquals("QingJiaListFrag", list.getClass().getSimpleName());
        return list;
    }

    /** Opens the detail of the named leave from a list. */
    private static Fragment openDetail(MainAct main, Fragment list, String name) {
        // Opens the row whose text matches name; the keys used are both resident names and a
        // leave's period line.
        clickItem(list.getView(), name);
        Fragment desc = top(main);
        assertEquals("QingJiaDetailFrag", desc.getClass().getSimpleName());
        return desc;
    }

    /** Scrolls the detail list down to a row of a group, as the user does. */
    private static void scrollTo(Fragment desc, int group, int row) {
        ExpandableListView lv = desc.getView().findViewById(R.id.listView);
        // Passing true expands the group as well as scrolling to the child. Idle lets the newly
        // visible rows lay out so shows can find them.
        lv.setSelectedChild(group, row, true);
        idle();
    }

    @Test
    public void lookUpLeaves() {
        MainAct main = login();
        Fragment list = openList(main);
        assertTrue(shows(list, "王德明"));
        assertTrue(shows(list, "刘秀英"));
        assertTrue(shows(list, "张桂兰"));
        assertTrue(shows(list, "请假中"));
        assertTrue(shows(list, "已销假"));
        assertTrue(shows(list, "已取消"));

        // The status popup narrows the list to one status. 全部状态 resets it below before the reason
        // filter is tried, so the two filters are checked separately.
        click(list.getView().findViewById(R.id.statusContainer));
        clickItem(popup(), "已销假");
        assertTrue(shows(list, "刘秀英"));
        assertFalse(shows(list, "王德明"));
        assertFalse(shows(list, "张桂兰"));

        click(list.getView().findViewById(R.id.statusContainer));
        clickItem(popup(), "全部状态");
        click(list.getView().findViewById(R.id.reasonContainer));
        clickItem(popup(), "购物");
        assertTrue(shows(list, "张桂兰"));
        assertFalse(shows(list, "刘秀英"));
        assertFalse(shows(list, "王德明"));

        // search by bed
        click(list.getView().findViewById(R.id.searchContainer));
        Fragment search = top(main);
        // Search matches bed numbers as well as names.
        type(search.getView().findViewById(R.id.et_search), "102");
        assertTrue(shows(search, "王德明"));
        assertFalse(shows(search, "刘秀英"));
        Fragment desc = openDetail(main, search, "王德明");
        assertTrue(shows(desc, "330102194609030013"));
        // Row 1 of group 1 holds the leave length, which can show a half day (2.5天).
        scrollTo(desc, 1, 1);
        assertTrue(shows(desc, "2.5天"));
    }
    @Test
    public void registerLeave() {
        MainAct main = login();
        Fragment list = openList(main);
        click(list.getView().findViewById(R.id.iv_right));
        Fragment add = top(main);
        assertEquals("AddQingJiaFrag", add.getClass().getSimpleName());
        View v = add.getView();
        click(v.findViewById(R.id.commit));
        assertEquals("请选择长者", toast());

        click(v.findViewById(R.id.selectOlderContainer));
        clickItem(top(main).getView(), "张桂兰");
        // Choosing a resident pops the picker and returns to the same form instance.
        assertTrue(top(main) == add);
        assertEquals("张桂兰", text(v, R.id.olderName));
        click(v.findViewById(R.id.rl_begin));
        pick(2025, 3, 1, 9, 0);
        click(v.findViewById(R.id.rl_end));
        pick(2025, 3, 3, 18, 0);
        // From 09:00 on the first day to 18:00 two days later is two days and nine hours; the part
        // day is counted as a whole one, giving 3.
        assertEquals("3天", text(v, R.id.how_long));
        click(v.findViewById(R.id.rl_reason));
        clickItem(dialog(), "旅游");
        // A listed reason keeps the free-text reason field hidden; only 其他 shows it.
        assertFalse(v.findViewById(R.id.desc_reason).isShown());
        click(v.findViewById(R.id.rl_families));
        clickItem(dialog(), "是");
        // a refused try with another relative: that name must not go out with the next submit
        click(v.findViewById(R.id.rl_families_name));
        clickItem(dialog(), "其他");
        type(v.findViewById(R.id.other_families_name), "老邻居");
        type(v.findViewById(R.id.phone), "123");
        // The badly formed phone is refused before anything is sent.
        click(v.findViewById(R.id.commit));
        assertEquals("手机号码格式不正确", toast());
        click(v.findViewById(R.id.rl_families_name));
        clickItem(dialog(), "张伟");
        // Picking a listed relative fills in that relative's phone, replacing the typed 123.
        assertEquals("13900000001", text(v, R.id.phone));
        click(v.findViewById(R.id.rl_homes));
        clickItem(dialog(), "否");
        click(v.findViewById(R.id.commit));
        assertEquals("新增成功", toast());
        // The new leave is fetched back from the server to check that the abandoned other-relative
        // name was not stored.
        String stored = server("GET", "/syylboss/leaveManager/get/4", null);
        assertFalse(stored, stored.contains("老邻居"));

        assertTrue(top(main) == list);
        // The list line shows begin and end to the minute, then two spaces, then the length with
        // one decimal.
        assertTrue(shows(list, "2025-03-01 09:00到2025-03-03 18:00  3.0天"));
        Fragment desc = openDetail(main, list, "2025-03-01 09:00到2025-03-03 18:00  3.0天");
        scrollTo(desc, 1, 2);
        assertTrue(shows(desc, "旅游"));
        scrollTo(desc, 1, 3);
        assertTrue(shows(desc, "张伟"));
    }

    @Test
    public void editLeave() {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "王德明");
        click(desc.getView().findViewById(R.id.iv_right));
        Fragment edit = top(main);
        assertEquals("AddQingJiaFrag", edit.getClass().getSimpleName());
        View v = edit.getView();
        // The edit form is prefilled from the stored leave.
        assertEquals("2024-05-10 09:00", text(v, R.id.begin));
        assertTrue(shows(edit, "王德明") && shows(edit, "78岁"));
        assertEquals("王小明", text(v, R.id.families_name));
        assertEquals("杭州市西湖区", text(v, R.id.homes_name));

        click(v.findViewById(R.id.rl_reason));
        clickItem(dialog(), "其他");
        assertTrue(v.findViewById(R.id.desc_reason).isShown());
        // With 其他 chosen, an empty reason text is refused.
        click(v.findViewById(R.id.finish));
        assertEquals("请输入其他原因", toast());

        type(v.findViewById(R.id.desc_reason), "看望老友");
        type(v.findViewById(R.id.homes_name), "李护工");
        type(v.findViewById(R.id.demand_desc), "按时返院");
        click(v.findViewById(R.id.finish));
        assertEquals("修改成功", toast());
        assertTrue(top(main) == list);
        // the typed reason is stored as the remark; the reason's name stays
        String stored = server("GET", "/syylboss/leaveManager/get/1", null);
        assertTrue(stored, stored.contains("\"reasonRemark\":\"看望老友\""));
        assertTrue(stored, stored.contains("\"reasonName\":\"回家探亲\""));

        desc = openDetail(main, list, "王德明");
        scrollTo(desc, 1, 2);
        assertTrue(shows(desc, "其他"));
        scrollTo(desc, 1, 6);
        assertTrue(shows(desc, "李护工"));
        assertTrue(shows(desc, "按时返院"));
    }
    @Test
    public void cancelLeave() {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "王德明");
        clickText(desc.getView(), "取消");
        assertTrue(withText(dialog(), "确定要取消该请假吗?").size() > 0);
        clickText(dialog(), "确定");
        assertEquals("取消成功", toast());
        // Once confirmed, the cancel returns to the list.
        assertTrue(top(main) == list);

        desc = openDetail(main, list, "王德明");
        // A cancelled leave offers delete and can no longer be closed.
        assertTrue(shows(desc, "删除"));
        assertFalse(shows(desc, "销假"));
    }

    @Test
    public void deleteLeave() {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "张桂兰");
        clickText(desc.getView(), "删除");
        assertTrue(withText(dialog(), "确定要删除该请假吗?").size() > 0);
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        assertTrue(top(main) == list);
        assertFalse(shows(list, "张桂兰"));
        assertTrue(shows(list, "王德明"));
        assertTrue(shows(list, "刘秀英"));
    }

    @Test
    public void closeLeaveWithReductions() {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "王德明");
        clickText(desc.getView(), "销假");
        Fragment close = top(main);
        assertEquals("ClearQingJiaFrag", close.getClass().getSimpleName());
        View v = close.getView();
        click(v.findViewById(R.id.finish));
        // Closing needs a return time first.
        assertEquals("请选择返院时间", toast());

        click(v.findViewById(R.id.rl_back));
        pick(2024, 5, 12, 17, 30);
        assertEquals("2024-05-12 17:30", text(v, R.id.return_date));
        // The length counts from the leave's begin to the chosen return time.
        assertEquals("3天", text(v, R.id.leave_long));
        // the automatic reductions the server computes for the days shown (伙食费 900 a month: 90 for 3 days)
        assertTrue(shows(close, "伙食费"));
        assertTrue(shows(close, "90.0"));

        // addContainer adds an empty custom reduction row. finish checks the rows in order and
        // names the first bad one by number, item 1 here.
        click(v.findViewById(R.id.addContainer));
        click(v.findViewById(R.id.finish));
        assertEquals("请选择第1项自定义减免费用科目", toast());
        // The row is the RecyclerView's first child; it is fetched again below after the item
        // picker returns.
        View row = ((RecyclerView) v.findViewById(R.id.mRecyclerView)).getChildAt(0);
        click(row.findViewById(R.id.rl_reduction));
        clickItem(top(main).getView(), "助浴服务");
        assertTrue(top(main) == close);
        assertTrue(shows(close, "助浴服务"));
        click(v.findViewById(R.id.finish));
        assertEquals("请选择第1项自定义减免金额", toast());
        row = ((RecyclerView) v.findViewById(R.id.mRecyclerView)).getChildAt(0);
        // an amount that is no number is refused with a toast
        type(row.findViewById(R.id.et_price), ".");
        click(v.findViewById(R.id.finish));
        assertEquals("请输入第1项正确的自定义减免金额", toast());
        assertTrue(top(main) == close);
        type(row.findViewById(R.id.et_price), "30");
        type(v.findViewById(R.id.desc), "精神很好");
        click(v.findViewById(R.id.finish));
        assertEquals("销假成功", toast());
        // the reductions are shown on no screen: read them back from the server
        String stored = server("GET", "/syylboss/leaveManager/get/1", null);
        assertTrue(stored, stored.contains("\"costItemName\":\"助浴服务\",\"reductionType\":\"2\",\"amount\":\"30\""));
        // The screen showed 90.0, but the stored amount is the string 90. The custom row is stored
        // with reductionType 2 and the automatic one with 1.
        assertTrue(stored, stored.contains("\"costItemName\":\"伙食费\",\"reductionType\":\"1\",\"amount\":\"90\""));

        // After closing, the app returns to the detail page, not to the list.
        assertTrue(top(main) == desc);
        assertFalse(shows(desc, "销假"));
        scrollTo(desc, 1, 1);
        assertTrue(shows(desc, "3天"));
        scrollTo(desc, 1, 6);
        assertTrue(shows(desc, "精神很好"));
        click(desc.getView().findViewById(R.id.backArrow));
        assertTrue(top(main) == list);
        // no leave is under way any more
        click(list.getView().findViewById(R.id.statusContainer));
        clickItem(popup(), "请假中");
        // This was the only leave under way, so the 请假中 filter now shows the empty text.
        assertTrue(shows(list, "暂无数据"));
    }
    @Test
    public void followUpLeave() throws Exception {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "王德明");
        clickText(desc.getView(), "跟进");
        Fragment records = top(main);
        assertEquals("FollowQJRecordFrag", records.getClass().getSimpleName());
        assertTrue(shows(records, "电话回访，身体状况良好"));

        click(records.getView().findViewById(R.id.iv_right));
        Fragment add = top(main);
        assertEquals("AddFollowRecordFrag", add.getClass().getSimpleName());
        assertFalse(shows(add, "保存"));
        View v = add.getView();
        click(v.findViewById(R.id.finish));
        // Checks run in order: normal/abnormal first, then the description. The date is picked
        // only after both refusals.
        assertEquals("请选择正常/异常", toast());
        click(v.findViewById(R.id.rl_normal));
        clickItem(dialog(), "异常");
        click(v.findViewById(R.id.finish));
        assertEquals("请输入跟进情况", toast());
        click(v.findViewById(R.id.rl_follow_date));
        pick(2024, 5, 12);
        assertEquals("2024-05-12", text(v, R.id.follow_date));
        type(v.findViewById(R.id.follow_desc), "低烧，已陪同就医");
        click(v.findViewById(R.id.finish));

        // Saving returns to the records list, with the new note first.
        assertTrue(top(main) == records);
        // every note shows its author and date, the count only the first
        List<View> notes = rows((ViewGroup) records.getView().findViewById(R.id.recyclerView));
        assertEquals("低烧，已陪同就医|2|跟进人:李静|2024-05-12|", texts(notes.get(0)));
        assertEquals("电话回访，身体状况良好|跟进人:李静|2024-05-11|", texts(notes.get(1)));

        // a note the server refuses (its session is gone) shows why, and the form stays
        click(records.getView().findViewById(R.id.iv_right));
        add = top(main);
        v = add.getView();
        click(v.findViewById(R.id.rl_normal));
        clickItem(dialog(), "正常");
        type(v.findViewById(R.id.follow_desc), "已返院");
        // Resetting the backend after the form is filled makes the submit a request without a
        // session.
        freshBackend();
        click(v.findViewById(R.id.finish));
        assertEquals("用户未登录", toast());
        assertTrue(top(main) == add);
    }
    /** Part days count as whole days; an end before the begin is refused and clears the count. */
    @Test
    public void leaveDaysRule() {
        MainAct main = login();
        click(openList(main).getView().findViewById(R.id.iv_right));
        View v = top(main).getView();
        click(v.findViewById(R.id.rl_begin));
        pick(2025, 3, 1, 10, 0);
        click(v.findViewById(R.id.rl_end));
        pick(2025, 3, 1, 9, 0);
        assertEquals("结束时间不能小于开始时间", toast());
        // An end an hour before the begin is refused, and the length is cleared to empty.
        assertEquals("", text(v, R.id.how_long));
        click(v.findViewById(R.id.rl_end));
        pick(2025, 3, 2, 10, 0);
        // Exactly 24 hours counts as 1 day; one more minute makes it 2.
        assertEquals("1天", text(v, R.id.how_long));
        click(v.findViewById(R.id.rl_end));
        pick(2025, 3, 2, 10, 1);
        assertEquals("2天", text(v, R.id.how_long));
    }

    /** A refused write (here the record is already gone) shows the server's message and stays on the screen. */
    @Test
    public void refusedCancelShowsServerMessage() {
        MainAct main = login();
        Fragment desc = openDetail(main, openList(main), "王德明");
        // Removing leave 1 on the server first makes the app's cancel fail with the server's
        // message, and the detail stays on top.
        server("DELETE", "/syylboss/leaveManager/delete/1", null);
        clickText(desc.getView(), "取消");
        clickText(dialog(), "确定");
        assertEquals("记录不存在", toast());
        assertTrue(top(main) == desc);
    }
    /** A leave whose resident record is gone shows the server's message on its detail. */
    @Test
    public void missingResidentShowsServerMessage() {
        MainAct main = login();
        // Seeds a leave for a resident with no record, so opening its detail draws the server's
        // refusal while the detail still becomes the top fragment.
        server("POST", "/syylboss/leaveManager/leaveManager", "{\"memberId\":99,\"orgId\":1,\"leaveBegin\":\"2025-04-20 09:00:00\","
                + "\"leaveEnd\":\"2025-04-21 09:00:00\",\"leaveLong\":1,\"reasonCode\":1,\"families\":0,\"homes\":0}");
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "2025-04-20 09:00到2025-04-21 09:00  1.0天");
        assertEquals("记录不存在", toast());
        assertTrue(top(main) == desc);
    }
    /** The list pages by 10 and loads the next page when the user reaches the end. */
    @Test
    public void listLoadsNextPage() {
        MainAct main = login();
        // Ten extra leaves plus the three already listed make 13, more than one page of 10.
        for (int i = 1; i <= 10; i++) {
            server("POST", "/syylboss/leaveManager/leaveManager", "{\"memberId\":1,\"orgId\":1,\"leaveBegin\":\"2025-04-"
                    + (10 + i) + " 09:00:00\",\"leaveEnd\":\"2025-04-" + (10 + i) + " 18:00:00\",\"leaveLong\":1,\"reasonCode\":1,\"families\":0,\"homes\":0}");
        }
        Fragment list = openList(main);
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling to the last loaded row, with idle after each scroll so the load can finish,
        // brings the remaining three rows in as a second page.
        rv.scrollToPosition(9);
        idle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(13, rv.getAdapter().getItemCount());
        assertTrue(shows(list, "王德明"));
    }
}
