/*
 * Drives the shift handover report screens of the apartment organisation through the UI. Each test
 * logs in and reaches the report list through shiftList, then moves through search, detail, the
 * add and edit form, and delete, always acting on the fragment on top. Screens are checked by
 * simple class name. Reports are found in the list by their housekeeper line or content text.
 * Details are checked through room, date and per-room tag texts. Two tests restart or filter data
 * and assert on toasts and empty views.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shift handover reports of the apartment org. */
public class ShiftReportJobsTest extends AppTestBase {


    /**
     * Fails at once if the row did not open the report list, so later steps never act on a wrong
     * screen.
     */
    private static View shiftList(MainAct main) {
        switchToApartment(main);
        clickRow(top(main).getView(), "交班上报");
        Fragment list = top(main);
        assertEquals("ShiftReportFrag", list.getClass().getSimpleName());
        return list.getView();
    }

    @Test
    public void lookUpShiftReports() {
        MainAct main = login();
        View list = shiftList(main);
        assertFalse(withText(list, "管家:赵敏").isEmpty());
        assertFalse(withText(list, "管家:孙浩").isEmpty());
        assertFalse(withText(list, "101房间需更换灯泡").isEmpty());

        // The search page filters on typed text, keeping matching housekeepers and dropping the
        // others.
        click(list.findViewById(R.id.searchContainer));
        View search = top(main).getView();
        type(search.findViewById(R.id.et_search), "赵敏");
        assertFalse(withText(search, "管家:赵敏").isEmpty());
        assertTrue(withText(search, "管家:孙浩").isEmpty());

        clickRow(search, "管家:赵敏");
        Fragment desc = top(main);
        assertEquals("ShiftReportDescFrag", desc.getClass().getSimpleName());
        View d = desc.getView();
        assertEquals("赵敏", text(d, R.id.housekeeper));
        assertEquals("2024-05-07", text(d, R.id.date));
        // The room field joins building and unit with #.
        assertEquals("A栋#1单元", text(d, R.id.room));
        assertEquals("各房间情况正常", text(d, R.id.content));
        RecyclerView rooms = d.findViewById(R.id.recyclerView);
        // The detail lists one row per room, and each tag shows with a leading #.
        assertEquals(2, rooms.getChildCount());
        assertFalse(withText(rooms.getChildAt(0), "#101").isEmpty());
        assertFalse(withText(rooms.getChildAt(0), "陈国强").isEmpty());
        assertFalse(withText(rooms.getChildAt(0), "#巡房").isEmpty());
        assertFalse(withText(rooms.getChildAt(1), "#102").isEmpty());
        assertFalse(withText(rooms.getChildAt(1), "#安全检查").isEmpty());
        // the rooms bound again (as when the work items come after them) show each occupant and tag once
        rooms.getAdapter().notifyDataSetChanged();
        // rows reads the children after rebinding; a count of one shows that a rebind replaces the
        // occupant and tag views instead of appending to them.
        List<View> again = rows(rooms);
        assertEquals(1, withText(again.get(0), "陈国强").size());
        assertEquals(1, withText(again.get(0), "#巡房").size());
    }

    @Test
    public void writeAndEditShiftReport() {
        MainAct main = login();
        View list = shiftList(main);
        click(list.findViewById(R.id.iv_right));
        Fragment add = top(main);
        assertEquals("AddOrEditShiftFrag", add.getClass().getSimpleName());
        View form = add.getView();
        assertEquals("新增交班上报", text(form, R.id.title));

        // Confirming the dialog unchanged keeps its preset date, which is saved as today for
        // comparison with the detail later.
        click(form.findViewById(R.id.rl_date));
        clickText(dialog(), "确定");
        String today = text(form, R.id.date);
        assertFalse(today.isEmpty());
        // Confirming without turning the wheel takes the default entry, which the assertion pins
        // down.
        click(form.findViewById(R.id.building));
        clickText(dialog(), "确定");
        assertEquals("A栋", text(form, R.id.building));
        click(form.findViewById(R.id.unit));
        clickText(dialog(), "确定");
        assertEquals("1单元", text(form, R.id.unit));

        // The room rows follow the chosen building and unit; this pair has two rooms.
        RecyclerView rooms = form.findViewById(R.id.recyclerView);
        assertEquals(2, rooms.getChildCount());
        // Tags are toggled per room, one on the first room and two on the second, and the detail
        // must keep each tag on its own room.
        clickRow(rooms.getChildAt(0), "卫生清洁");
        clickRow(rooms.getChildAt(1), "巡房");
        clickRow(rooms.getChildAt(1), "安全检查");

        // Content is required, and the save is refused until a remark is typed.
        click(form.findViewById(R.id.save));
        assertEquals("请输入交班内容", toast());
        type(form.findViewById(R.id.remark), "夜班巡查完毕");
        click(form.findViewById(R.id.save));
        assertEquals("操作成功", toast());

        Fragment back = top(main);
        assertEquals("ShiftReportFrag", back.getClass().getSimpleName());
        list = back.getView();
        // After saving, the list shows the new report alongside the existing ones.
        assertFalse(withText(list, "夜班巡查完毕").isEmpty());
        assertFalse(withText(list, "管家:李静").isEmpty());
        assertFalse(withText(list, "管家:赵敏").isEmpty());

        clickRow(list, "夜班巡查完毕");
        View d = top(main).getView();
        assertEquals(today, text(d, R.id.date));
        assertEquals("A栋#1单元", text(d, R.id.room));
        RecyclerView shown = d.findViewById(R.id.recyclerView);
        assertFalse(withText(shown.getChildAt(0), "#卫生清洁").isEmpty());
        assertTrue(withText(shown.getChildAt(0), "#巡房").isEmpty());
        assertFalse(withText(shown.getChildAt(1), "#巡房").isEmpty());
        assertFalse(withText(shown.getChildAt(1), "#安全检查").isEmpty());

        // This button opens the form in edit mode, filled from the report.
        click(d.findViewById(R.id.fatie));
        View edit = top(main).getView();
        assertEquals("修改交班上报", text(edit, R.id.title));
        assertEquals("夜班巡查完毕", text(edit, R.id.remark));
        assertEquals("A栋", text(edit, R.id.building));
        assertEquals("1单元", text(edit, R.id.unit));
        type(edit.findViewById(R.id.remark), "夜班巡查完毕，102需复查");
        click(edit.findViewById(R.id.save));
        assertEquals("操作成功", toast());
        list = top(main).getView();
        assertFalse(withText(list, "夜班巡查完毕，102需复查").isEmpty());
        // The old content must be gone, so the save updated the report instead of adding another.
        assertTrue(withText(list, "夜班巡查完毕").isEmpty());
        clickRow(list, "夜班巡查完毕，102需复查");
        d = top(main).getView();
        shown = d.findViewById(R.id.recyclerView);
        // Tags that the edit left untouched are kept.
        assertFalse(withText(shown.getChildAt(0), "#卫生清洁").isEmpty());
        assertFalse(withText(shown.getChildAt(1), "#安全检查").isEmpty());

        // moved to B栋 1单元: the report shows its new place and rooms
        click(d.findViewById(R.id.fatie));
        edit = top(main).getView();
        click(edit.findViewById(R.id.building));
        // wheel turns the open picker to the given index; index 1 selects the second building.
        wheel(1);
        click(edit.findViewById(R.id.unit));
        wheel(0);
        // Room rows reload for the new building, and the first room gets a tag so the save carries
        // a room.
        clickRow(((RecyclerView) edit.findViewById(R.id.recyclerView)).getChildAt(0), "巡房");
        click(edit.findViewById(R.id.save));
        assertEquals("操作成功", toast());
        clickRow(top(main).getView(), "夜班巡查完毕，102需复查");
        d = top(main).getView();
        assertEquals("B栋#1单元", text(d, R.id.room));
        // The detail now lists an occupant of the new building's rooms.
        assertFalse(withText(d.findViewById(R.id.recyclerView), "吴淑珍").isEmpty());
    }

    @Test
    public void deleteShiftReport() {
        MainAct main = login();
        View list = shiftList(main);
        clickRow(list, "管家:孙浩");
        View d = top(main).getView();
        assertEquals("孙浩", text(d, R.id.housekeeper));
        // The finish button deletes only after the dialog is confirmed.
        click(d.findViewById(R.id.finish));
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        list = top(main).getView();
        assertTrue(withText(list, "管家:孙浩").isEmpty());
        assertFalse(withText(list, "管家:赵敏").isEmpty());
    }

    /** A refused delete (here the server no longer knows the session) shows the server's words and leaves the report open. */
    @Test
    public void refusedDeleteShowsServerMessage() throws Exception {
        MainAct main = login();
        clickRow(shiftList(main), "管家:孙浩");
        // Restarting the backend after the detail opened leaves the server without the session, so
        // the delete is refused.
        backend.stop();
        startBackend();
        View d = top(main).getView();
        click(d.findViewById(R.id.finish));
        clickText(dialog(), "确定");
        assertEquals("用户未登录", toast());
        assertEquals("ShiftReportDescFrag", top(main).getClass().getSimpleName());
        // The refused delete keeps the same detail view and its data.
        assertEquals("孙浩", text(d, R.id.housekeeper));
    }

    /** The list's filters: a unit needs a building first, building and unit narrow the list, a date range with nothing in it shows the empty view. */
    @Test
    public void shiftListFilters() {
        MainAct main = login();
        View list = shiftList(main);
        // A unit cannot be picked before a building, and the toast says so.
        click(list.findViewById(R.id.willingContainer));
        assertEquals("请先选择楼栋", toast());

        click(list.findViewById(R.id.consultContainer));
        // Picking a building narrows the list at once, keeping only that building's reports.
        clickRow(popup(), "B栋");
        assertEquals("B栋", text(list, R.id.consult));
        assertFalse(withText(list, "管家:孙浩").isEmpty());
        assertTrue(withText(list, "管家:赵敏").isEmpty());
        click(list.findViewById(R.id.willingContainer));
        clickRow(popup(), "1单元");
        assertEquals("1单元", text(list, R.id.willing));
        assertFalse(withText(list, "管家:孙浩").isEmpty());

        click(list.findViewById(R.id.countContainer));
        View time = popup();
        // The time popup applies its choice on confirm; no report matches the current day, so the
        // list shows its empty layout.
        clickRow(time, "当天");
        click(time.findViewById(R.id.confirm));
        assertEquals("当天", text(list, R.id.count));
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("暂无数据", text(list, R.id.emptyText));
    }
}
