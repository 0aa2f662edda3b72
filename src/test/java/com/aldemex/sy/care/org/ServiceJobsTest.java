/*
 * Drives the value-added service screens of the main activity through the UI. Each test logs in,
 * opens the service list from the home tile and then clicks, types and asserts on whichever
 * fragment is on top. The list hosts one page per pay-status tab, reached with find. Rows open
 * detail, edit and add forms that stack above the list, and a save or a confirmed cancel pops back
 * to a page whose parent is that same list. The last test swaps the backend so that the server
 * refuses writes, and checks that the refusal is shown in place.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.fragment.service.AddServiceFrag;
import com.aldemex.sy.care.org.ui.fragment.service.EditServiceFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SearchServiceFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceCancleFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SelectOlderFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceAllFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceDetailFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceListFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceSettlementFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceUnSettlementFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;


/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceJobsTest extends AppTestBase {


    /** Opens the value-added service list from the home tile. */
    private ServiceListFrag openList(MainAct main) {
        // The tile opens a page that is a child of the list fragment, so the list is reached
        // through the top fragment's parent rather than taken from the top itself.
        click(top(main).getView().findViewById(R.id.service));
        return (ServiceListFrag) top(main).getParentFragment();
    }

    /** The tabs filter by pay status, the search finds one elder's rows, a row opens its detail. */
    @Test
    public void lookUpRegistrations() {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        // The first tab shows every registration, so three elders' rows and a cancelled one all
        // appear on it.
        View all = find(list, ServiceAllFrag.class).getView();
        assertFalse(withText(all, "张桂兰").isEmpty());
        assertFalse(withText(all, "王德明").isEmpty());
        assertFalse(withText(all, "刘秀英").isEmpty());
        assertFalse(withText(all, "已取消").isEmpty());

        // Switching tabs filters by pay status: the first elder's row is unsettled and the second
        // elder's is settled, so only the first stays on this page.
        clickText(list.getView(), "未结算");
        View unsettled = find(list, ServiceUnSettlementFrag.class).getView();
        assertFalse(withText(unsettled, "张桂兰").isEmpty());
        assertTrue(withText(unsettled, "王德明").isEmpty());

        // Search first stacks an elder picker, and picking a row replaces it with results for that
        // elder alone.
        click(list.getView().findViewById(R.id.clickSearch));
        assertTrue(top(main) instanceof SelectOlderFrag);
        clickRow(top(main).getView(), "王德明");
        assertTrue(top(main) instanceof SearchServiceFrag);
        View found = top(main).getView();
        // List rows read as name, unit price per time, then x and the count.
        assertFalse(withText(found, "陪同就医 100.0/次 x1").isEmpty());
        assertTrue(withText(found, "张桂兰").isEmpty());

        clickRow(found, "王德明");
        assertTrue(top(main) instanceof ServiceDetailFrag);
        View detail = top(main).getView();
        assertEquals("陪同就医", text(detail, R.id.service_name));
        // The detail adds the 元/次 unit that the list row leaves off.
        assertEquals("100.0元/次", text(detail, R.id.charge));
        assertEquals("市一医院复诊", text(detail, R.id.remark));
        assertEquals("王芳", text(detail, R.id.register_name));
        // The total is unit price times count: 100.0 × 1 gives ¥100.0.
        assertEquals("¥100.0", text(detail, R.id.total));
        // settled: nothing left to cancel or edit
        assertFalse(detail.findViewById(R.id.cancel).isShown() || detail.findViewById(R.id.edit).isShown());
    }
    /** An elder and two service rows picked on the form are stored and listed; the form's own checks come first. */
    @Test
    public void registerServices() {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        click(list.getView().findViewById(R.id.iv_right));
        // The toast and top fragment go into the failure message, so landing on a wrong screen is
        // easier to trace.
        assertTrue(toast() + " " + top(main), top(main) instanceof AddServiceFrag);
        View form = top(main).getView();
        // Checks run in order: elder first, then each row's service, then each row's quantity, as
        // the toasts below show one by one.
        clickText(form, "完成");
        assertEquals("请选择长者", toast());

        // The picker pops on choice and writes the name back into the same form view, so the form
        // reference stays usable.
        click(form.findViewById(R.id.selectOlderContainer));
        clickRow(top(main).getView(), "张桂兰");
        assertEquals("张桂兰", text(form, R.id.olderName));
        clickText(form, "完成");
        assertEquals("请选择第1项的服务项目", toast());

        RecyclerView rows = form.findViewById(R.id.recyclerView);
        click(rows.getChildAt(0).findViewById(R.id.serviceName));
        View picker = top(main).getView();
        // The picker lists services by category, and the bath service is not in this one.
        clickText(picker, "生活服务");
        assertTrue(withText(picker, "助浴服务").isEmpty());
        clickRow(picker, "代购物品");
        type(rows.getChildAt(0).findViewById(R.id.quantity), "3");
        // Row money is price × quantity: 20.0 × 3 gives ¥ 60.00.
        assertEquals("¥ 60.00", text(rows.getChildAt(0), R.id.itemMoney));

        // Adds a second empty row whose quantity is still blank, which the next submit rejects.
        click(form.findViewById(R.id.addContainer));
        assertEquals("添加成功", toast());
        click(rows.getChildAt(1).findViewById(R.id.serviceName));
        clickRow(top(main).getView(), "助浴服务");
        clickText(form, "完成");
        assertEquals("请输入第2项的数量", toast());
        type(rows.getChildAt(1).findViewById(R.id.quantity), "2");
        // The total sums the rows: 60.00 + 50.0 × 2 = 160.00.
        assertEquals("¥ 160.00", text(form, R.id.totalResult));
        clickText(form, "完成");
        assertEquals("新增成功", toast());

        // A successful save pops back to a page owned by the same list.
        assertTrue(top(main).getParentFragment() == list);
        View all = find(list, ServiceAllFrag.class).getView();
        assertFalse(withText(all, "代购物品 20.0/次 x3").isEmpty());
        assertFalse(withText(all, "助浴服务 50.0/次 x2").isEmpty());
        assertFalse(withText(all, "¥60.0").isEmpty());
    }

    /** Opens the detail of the elder's row on the list's first tab. */
    private View openDetail(MainAct main, ServiceListFrag list, String elder) {
        // Always clicks on the first tab, so the elder must have a row there; the assertion stops
        // the test if the click opened something else.
        clickRow(find(list, ServiceAllFrag.class).getView(), elder);
        assertTrue(top(main) instanceof ServiceDetailFrag);
        return top(main).getView();
    }

    /** Quantity, time and remark changed on the edit form are stored and shown on the detail again. */
    @Test
    public void editRegistration() {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        click(openDetail(main, list, "张桂兰").findViewById(R.id.edit));
        assertTrue(top(main) instanceof EditServiceFrag);
        View form = top(main).getView();
        assertEquals("2", text(form, R.id.count));
        // An empty count is refused before any request is sent.
        type(form.findViewById(R.id.count), "");
        clickText(form, "完成");
        assertEquals("数量不能为空", toast());

        type(form.findViewById(R.id.count), "4");
        // The total follows the count: 200.0 / 4 puts this row's price at 50.0.
        assertEquals("¥200.0", text(form, R.id.total));
        click(form.findViewById(R.id.rl_date));
        pick(2024, 5, 3, 9, 30, 0);
        assertEquals("2024-05-03 09:30:00", text(form, R.id.date));
        type(form.findViewById(R.id.remark), "改为四次");
        // The counter shows typed characters against a limit of 50, so the four-character remark
        // gives 4/50.
        assertEquals("4/50", text(form, R.id.remark_count));
        clickText(form, "完成");
        assertEquals("修改成功", toast());

        // The detail is opened again from the list rather than reusing the old view, which proves
        // the change was stored and reloaded.
        View detail = openDetail(main, list, "张桂兰");
        assertEquals("4", text(detail, R.id.count));
        assertEquals("2024-05-03 09:30:00", text(detail, R.id.register_time));
        assertEquals("改为四次", text(detail, R.id.remark));
        assertEquals("¥200.0", text(detail, R.id.total));
    }

    /** A confirmed cancel moves the registration to the cancelled tab and off the unsettled one. */
    @Test
    public void cancelRegistration() {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        click(openDetail(main, list, "张桂兰").findViewById(R.id.cancel));
        assertFalse(withText(dialog(), "确定要取消该增值服务吗?").isEmpty());
        clickText(dialog(), "确定");
        assertEquals("取消成功", toast());
        // Confirming the cancel pops back to a page under the same list.
        assertTrue(top(main).getParentFragment() == list);

        clickText(list.getView(), "未结算");
        View unsettled = find(list, ServiceUnSettlementFrag.class).getView();
        assertTrue(withText(unsettled, "张桂兰").isEmpty());
        // With its only row cancelled, the unsettled page shows its empty text.
        assertFalse(withText(unsettled, "暂无数据").isEmpty());
        clickText(list.getView(), "已取消");
        View cancelled = find(list, ServiceCancleFrag.class).getView();
        assertFalse(withText(cancelled, "张桂兰").isEmpty());
        // The new cancellation sits beside the cancelled row already held by the data.
        assertFalse(withText(cancelled, "刘秀英").isEmpty());
        // back to 全部 and to 已取消 again: the pages made anew keep the screen
        clickText(list.getView(), "全部");
        clickText(list.getView(), "已取消");
        assertTrue(find(list, ServiceCancleFrag.class).getView().isShown());
    }

    /** Rule: each tab shows its own empty state for an organisation without registrations (events 12, 14, 15, 16). */
    @Test
    public void emptyTabsShowTheirEmptyState() {
        MainAct main = login();
        // Switches to an organisation that has no registrations before opening the list.
        click(top(main).getView().findViewById(R.id.ll_orgList));
        clickRow(top(main).getView(), "仁和医养中心");
        ServiceListFrag list = openList(main);
        String[] tabs = {"全部", "未结算", "已结算", "已取消"};
        Class<?>[] pages = {ServiceAllFrag.class, ServiceUnSettlementFrag.class, ServiceSettlementFrag.class, ServiceCancleFrag.class};
        // Tab labels and page classes are paired by index, so both arrays must keep the same
        // order.
        for (int i = 0; i < tabs.length; i++) {
            clickText(list.getView(), tabs[i]);
            // The elements are typed Class<?>, so asSubclass narrows each one before it is passed
            // to find.
            View page = find(list, pages[i].asSubclass(android.support.v4.app.Fragment.class)).getView();
            // The tab label is the failure message, so a failing assertion names its tab.
            assertEquals(tabs[i], View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
            assertEquals(tabs[i], View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
        }
    }

    /** Rule: a write the server refuses (its session is gone) shows the server's message on edit and on cancel, and stays. */
    @Test
    public void refusedWritesKeepTheScreen() throws Exception {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        View detail = openDetail(main, list, "张桂兰");
        click(detail.findViewById(R.id.edit));
        View form = top(main).getView();
        // The swap comes after the form has loaded, so only the save meets the server that no
        // longer knows the session.
        freshBackend();
        type(form.findViewById(R.id.count), "5");
        clickText(form, "完成");
        assertEquals("用户未登录", toast());
        assertTrue(top(main) instanceof EditServiceFrag);

        // idle lets the back-stack pop finish before the top fragment is checked.
        main.onBackPressed();
        idle();
        assertTrue(top(main) instanceof ServiceDetailFrag);
        // The count is taken before the cancel, so the check proves that a new toast appeared and
        // not that the edit's earlier one is read again.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(detail.findViewById(R.id.cancel));
        clickText(dialog(), "确定");
        assertEquals(shown + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals("用户未登录", toast());
        assertTrue(top(main) instanceof ServiceDetailFrag);
    }
}
