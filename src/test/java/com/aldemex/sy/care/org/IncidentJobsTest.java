/*
 * Covers the incident screens: the list with its status, date and search filters, the detail page,
 * and the add/edit form, which either saves a draft or reports the incident. Each test logs in,
 * opens the list from the activity, and compares rows as '|'-joined text. Saved drafts show 待上报
 * and can be edited, reported or deleted from their detail page, while a reported incident offers
 * neither edit nor report. One test deletes a record on the server first, so the app's own delete
 * is refused and its handling of the server's message is checked.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;

import java.util.List;

public class IncidentJobsTest extends AppTestBase {


    private static Fragment openList(MainAct main) {
        // The incident tile is found on the activity's view tree.
        click(main.findViewById(R.id.eventReporting));
        Fragment list = top(main);
        assertEquals("EventListFrag", list.getClass().getSimpleName());
        return list;
    }

    private static List<View> listRows(Fragment f) {
        return rows((RecyclerView) f.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void lookUpIncidents() {
        MainAct main = login();
        Fragment list = openList(main);
        List<View> rows = listRows(list);
        assertEquals(2, rows.size());
        // The first row is an organization-level draft and the second a resident-level reported
        // incident. contains is used so that fields after the checked ones do not matter.
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("康宁颐养院|机构事件|待上报|巡查发现|电梯按钮失灵，已报修|2024-05-08 09:00:00"));
        assertTrue(texts(rows.get(1)), texts(rows.get(1)).contains("张桂兰|长者事件|已上报|员工上报|"));

        // status filter: only the drafts
        click(list.getView().findViewById(R.id.moreContainer));
        // Chooses from the status popup opened by the click above; the list reloads with only the
        // drafts.
        pickInPopup("待上报");
        rows = listRows(list);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("康宁颐养院"));
        // The chosen status replaces the filter label on the list.
        assertTrue(texts(list.getView()).contains("待上报"));

        // one in full
        click(rows.get(0));
        Fragment desc = top(main);
        assertEquals("EventDescFrag", desc.getClass().getSimpleName());
        String shown = texts(desc.getView());
        assertTrue(shown, shown.contains("机构名称|康宁颐养院"));
        assertTrue(shown, shown.contains("2号楼电梯"));
        assertTrue(shown, shown.contains("陈磊"));
        assertTrue(shown, shown.contains("李静 13800000000"));
        // A draft's detail offers both edit and report.
        assertTrue(shows(desc, "编辑") && shows(desc, "上报"));

        // search by name
        main.onBackPressed();
        // Lets the fragment pop finish before the list's views are used again.
        idle();
        click(list.getView().findViewById(R.id.searchContainer));
        Fragment search = top(main);
        assertEquals("SearchEventFrag", search.getClass().getSimpleName());
        type(search.getView().findViewById(R.id.et_search), "张");
        // The search screen uses the same recyclerView id, so listRows works on it too.
        rows = listRows(search);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("张桂兰|长者事件|已上报"));
        // a reported incident can no longer be edited or reported
        click(rows.get(0));
        assertFalse(shows(top(main), "编辑") || shows(top(main), "上报"));
    }

    @Test
    public void recordAndEditIncident() {
        MainAct main = login();
        Fragment list = openList(main);
        click(list.getView().findViewById(R.id.iv_right));
        Fragment add = top(main);
        assertEquals("AddEventFrag", add.getClass().getSimpleName());
        View v = add.getView();
        // An empty form is refused first on the missing resident.
        click(v.findViewById(R.id.finish));
        assertEquals("请选择长者", toast());

        click(v.findViewById(R.id.rl_info));
        Fragment members = top(main);
        assertEquals("MultipleMemberFrag", members.getClass().getSimpleName());
        RecyclerView memberList = members.getView().findViewById(R.id.recyclerView);
        clickRow(memberList, "张桂兰");
        clickRow(memberList, "王德明");
        click(members.getView().findViewById(R.id.finish));
        // Each chosen resident is shown with age and nursing level, one per line.
        assertTrue(texts(v), texts(v).contains("张桂兰 82岁 二级护理|王德明 78岁 一级护理"));

        click(v.findViewById(R.id.rl_happen_time));
        // pickTime sets year, month, day, hour, minute and second. The saved row shows the same
        // instant as yyyy-MM-dd HH:mm:ss.
        pickTime(2024, 5, 10, 8, 30, 0);
        click(v.findViewById(R.id.rl_origin));
        // Origin and type are chosen from a dialog list, not from a new fragment.
        clickRow((RecyclerView) dialog().findViewById(R.id.recyclerView), "家属反馈");
        click(v.findViewById(R.id.rl_employee));
        Fragment finder = top(main);
        assertEquals("SelectEmployeeFrag", finder.getClass().getSimpleName());
        // Picking a single employee closes the finder by itself, with no finish click.
        clickRow((RecyclerView) finder.getView().findViewById(R.id.recyclerView), "王芳");
        type(v.findViewById(R.id.event_location), "餐厅");
        type(v.findViewById(R.id.order_desc), "两位长者用餐时发生争执");
        click(v.findViewById(R.id.finish));
        // Saving without reporting stores a draft and returns to the same list instance, with the
        // new row first.
        assertEquals("保存成功", toast());
        assertEquals(list, top(main));
        List<View> rows = listRows(list);
        assertEquals(3, rows.size());
        // Several residents are joined in the row with a full-width comma.
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("张桂兰，王德明|长者事件|待上报|家属反馈|两位长者用餐时发生争执|2024-05-10 08:30:00"));

        // shown again in full, then edited
        click(rows.get(0));
        Fragment desc = top(main);
        String shown = texts(desc.getView());
        assertTrue(shown, shown.contains("长者信息|张桂兰 82岁 二级护理|王德明 78岁 一级护理"));
        assertTrue(shown, shown.contains("家属反馈|王芳|餐厅|两位长者用餐时发生争执|李静 13800000000"));
        // Edit reopens the add form filled from the record. Only the description changes here, and
        // the row keeps its draft status.
        click(desc.getView().findViewById(R.id.edit));
        Fragment edit = top(main);
        assertEquals("AddEventFrag", edit.getClass().getSimpleName());
        type(edit.getView().findViewById(R.id.order_desc), "两位长者用餐时发生争执，已调解");
        click(edit.getView().findViewById(R.id.finish));
        assertEquals("保存成功", toast());
        assertEquals(list, top(main));
        rows = listRows(list);
        assertEquals(3, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("张桂兰，王德明|长者事件|待上报|家属反馈|两位长者用餐时发生争执，已调解|"));
    }

    @Test
    public void reportIncident() {
        MainAct main = login();
        Fragment list = openList(main);
        click(list.getView().findViewById(R.id.iv_right));
        View v = top(main).getView();
        click(v.findViewById(R.id.rl_type));
        // For an organization-level incident the person row is hidden. For a staff incident it
        // comes back as 员工信息 and opens a staff picker.
        clickRow((RecyclerView) dialog().findViewById(R.id.recyclerView), "机构事件");
        assertFalse(v.findViewById(R.id.rl_info).isShown());
        click(v.findViewById(R.id.rl_type));
        clickRow((RecyclerView) dialog().findViewById(R.id.recyclerView), "员工事件");
        assertTrue(texts(v.findViewById(R.id.rl_info)), texts(v.findViewById(R.id.rl_info)).contains("员工信息|"));
        click(v.findViewById(R.id.rl_info));
        Fragment staff = top(main);
        assertEquals("MultipleEmployeeFrag", staff.getClass().getSimpleName());
        clickRow((RecyclerView) staff.getView().findViewById(R.id.recyclerView), "王芳");
        clickRow((RecyclerView) staff.getView().findViewById(R.id.recyclerView), "陈磊");
        click(staff.getView().findViewById(R.id.finish));
        assertTrue(texts(v), texts(v).contains("王芳 28岁|陈磊 35岁"));
        click(v.findViewById(R.id.rl_happen_time));
        pickTime(2024, 5, 11, 14, 0, 0);
        click(v.findViewById(R.id.rl_origin));
        clickRow((RecyclerView) dialog().findViewById(R.id.recyclerView), "巡查发现");
        click(v.findViewById(R.id.rl_employee));
        clickRow((RecyclerView) top(main).getView().findViewById(R.id.recyclerView), "陈磊");
        type(v.findViewById(R.id.event_location), "1号楼消防通道");
        type(v.findViewById(R.id.order_desc), "消防通道堆放杂物");
        click(v.findViewById(R.id.rl_report_time));
        // A report time one hour before the happen time is refused when reporting, and the form
        // stays open.
        pickTime(2024, 5, 11, 13, 0, 0);
        click(v.findViewById(R.id.report));
        assertEquals("上报时间必须大于等于事发时间", toast());

        click(v.findViewById(R.id.rl_report_time));
        pickTime(2024, 5, 11, 15, 0, 0);
        // the type picked again drops the staff; picked last, they enable 上报 again
        click(v.findViewById(R.id.rl_type));
        clickRow((RecyclerView) dialog().findViewById(R.id.recyclerView), "员工事件");
        assertFalse(v.findViewById(R.id.report).isEnabled());
        click(v.findViewById(R.id.rl_info));
        clickRow((RecyclerView) top(main).getView().findViewById(R.id.recyclerView), "王芳");
        clickRow((RecyclerView) top(main).getView().findViewById(R.id.recyclerView), "陈磊");
        click(top(main).getView().findViewById(R.id.finish));
        assertTrue(v.findViewById(R.id.report).isEnabled());
        click(v.findViewById(R.id.report));
        assertTrue(texts(dialog()).contains("事件上报后不可修改,是否确认上报?"));
        clickText(dialog(), "确定");
        assertEquals("上报成功", toast());
        assertEquals(list, top(main));
        List<View> rows = listRows(list);
        assertEquals(3, rows.size());
        // The list row shows the happen time, not the report time.
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("王芳，陈磊|员工事件|已上报|巡查发现|消防通道堆放杂物|2024-05-11 14:00:00"));
    }

    @Test
    public void deleteIncident() {
        MainAct main = login();
        Fragment list = openList(main);
        click(listRows(list).get(0));
        Fragment desc = top(main);
        assertTrue(texts(desc.getView()).contains("待上报"));
        // On a draft's detail page the finish button is the delete action.
        click(desc.getView().findViewById(R.id.finish));
        assertTrue(texts(dialog()).contains("确定要删除该事件吗?"));
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        assertEquals(list, top(main));
        List<View> rows = listRows(list);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("张桂兰|长者事件|已上报"));
    }

    /** A delete the server refuses (the incident is gone meanwhile) shows the server's message and keeps the page. */
    @Test
    public void refusedDeleteShowsServerMessage() {
        MainAct main = login();
        click(listRows(openList(main)).get(0));
        Fragment desc = top(main);
        // The server-side delete runs before the app's own, so the app's request for the same
        // record finds nothing.
        server("DELETE", "/syylboss/event/delete/2", null);
        click(desc.getView().findViewById(R.id.finish));
        clickText(dialog(), "确定");
        assertEquals("记录不存在", toast());
        assertEquals(desc, top(main));
    }

    /** Filters and search: an empty answer shows the empty view of the list or of the search, "all" drops a filter. */
    @Test
    public void incidentFilterRules() {
        MainAct main = login();
        Fragment list = openList(main);
        View v = list.getView();
        click(v.findViewById(R.id.moreContainer));
        pickInPopup("处理中");
        // With no incident 处理中 the list swaps to the empty layout, and the recycler itself is
        // hidden, not just empty.
        assertTrue(v.findViewById(R.id.emptyLayout).isShown());
        assertFalse(v.findViewById(R.id.recyclerView).isShown());
        assertEquals("暂无数据", ((TextView) v.findViewById(R.id.emptyText)).getText().toString());
        click(v.findViewById(R.id.moreContainer));
        // 全部状态 clears the status filter, and both rows come back.
        pickInPopup("全部状态");
        assertEquals(2, listRows(list).size());
        assertFalse(v.findViewById(R.id.emptyLayout).isShown());

        // a preset date range counts back from today: the incidents of 2024 drop out
        click(v.findViewById(R.id.countContainer));
        // The date filter is a PopupWindow, reached through Robolectric's latest popup rather than
        // through the fragment's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows((ViewGroup) pop.findViewById(R.id.time_flow_layout));
        // the tag is the flow layout's child around the text
        View tag = withText(pop, "一周内").get(0);
        while (!(tag instanceof AdvisoryItemTextView)) {
            tag = (View) tag.getParent();
        }
        click(tag);
        click(pop.findViewById(R.id.confirm));
        // The chosen preset becomes the label of the date filter.
        assertEquals("一周内", ((TextView) v.findViewById(R.id.count)).getText().toString());
        assertTrue(v.findViewById(R.id.emptyLayout).isShown());

        click(v.findViewById(R.id.searchContainer));
        Fragment search = top(main);
        type(search.getView().findViewById(R.id.et_search), "赵");
        // The search screen has its own empty text, different from the list's 暂无数据.
        assertEquals("暂无搜索内容", ((TextView) search.getView().findViewById(R.id.emptyText)).getText().toString());
        assertTrue(search.getView().findViewById(R.id.emptyLayout).isShown());
    }
}
