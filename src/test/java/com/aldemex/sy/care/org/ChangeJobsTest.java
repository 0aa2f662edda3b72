/*
 * Drives the change-application screens through the UI, from the list to the bed or service tab.
 * Each test logs in, opens the change list from a home tile, picks a resident row, and then checks
 * whichever tab fragment is on top. Screens are identified by fragment class simple name, and
 * values by text on view ids. Toasts carry both validation and success messages. Bed changes run
 * through a building, floor and bed picker chain; service-level changes run through a reassessment
 * driven by the assessment tests' helper. A submitted application reappears read-only, so the
 * later checks in each test depend on its earlier submit.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;


public class ChangeJobsTest extends AppTestBase {


    /** Opens the change-application screen from the home tile. */
    private static MainAct openChange() {
        // The change tile is looked up on the view of whatever fragment is on top after login, so
        // this relies on the home screen being that fragment.
        MainAct main = login();
        click(top(main).getView().findViewById(R.id.change));
        return main;
    }

    /** The shown tab (bed or service) of the change-application page. */
    private static Fragment tab(MainAct main) {
        // Returns the top fragment as it is. The tests call it again after each picker or submit
        // rather than reusing an earlier reference.
        return top(main);
    }

    @Test
    public void lookUpChangeApplication() {
        MainAct main = openChange();
        Fragment list = top(main);
        assertEquals("ChangeApplyFrag", list.getClass().getSimpleName());
        assertFalse(withText(list.getView(), "张桂兰").isEmpty());
        assertFalse(withText(list.getView(), "王德明").isEmpty());
        // Typing one character filters the list at once with no separate search action. The row
        // without that character in its name disappears.
        type(list.getView().findViewById(R.id.search), "张");
        assertTrue(withText(list.getView(), "王德明").isEmpty());
        clickRow(list.getView(), "张桂兰");
        Fragment bed = tab(main);
        assertEquals("ChangeBedFrag", bed.getClass().getSimpleName());
        // The resident's name sits on the parent fragment's view, not on the tab's, so the tabs
        // live inside a host page.
        View desc = bed.getParentFragment().getView();
        assertEquals("张桂兰", text(desc, R.id.name));
        assertEquals("1号楼-1层-101-2床", text(bed.getView(), R.id.tv_bed));
        assertEquals("希望靠窗床位", text(bed.getView(), R.id.demand_desc));
        assertEquals("2024-06-01", text(bed.getView(), R.id.booking_day));
    }

    @Test
    public void applyForBedChange() {
        MainAct main = openChange();
        clickRow(top(main).getView(), "王德明");
        Fragment bed = tab(main);
        // Submitting with no bed chosen is refused with a toast.
        click(bed.getView().findViewById(R.id.commit));
        assertEquals("请选择床位", toast());
        click(bed.getView().findViewById(R.id.select_bed));
        // The picker is three levels deep: building, then floor, then an available bed. Each click
        // replaces the top fragment, so each level is read from top again.
        Fragment building = top(main);
        clickRow(building.getView(), "1号楼");
        clickRow(top(main).getView(), "1层");
        clickRow(top(main).getView(), "可预定");
        bed = tab(main);
        assertEquals("ChangeBedFrag", bed.getClass().getSimpleName());
        assertEquals("1号楼-1层-101-2床", text(bed.getView(), R.id.tv_bed));
        // The monthly and daily prices come with the chosen bed. Here the day price is the month
        // divided by 30 (3600 / 30 = 120).
        assertEquals("3600元", text(bed.getView(), R.id.bed_price_month));
        assertEquals("120元", text(bed.getView(), R.id.bed_price_day));
        type(bed.getView().findViewById(R.id.demand_desc), "想与老伴同住一间");
        click(bed.getView().findViewById(R.id.commit));
        assertEquals("变更成功", toast());

        // the list again; the stored application opens read-only
        Fragment list = top(main);
        // After a successful submit the app returns to the list by itself, with no back press.
        assertEquals("ChangeApplyFrag", list.getClass().getSimpleName());
        clickRow(list.getView(), "王德明");
        bed = tab(main);
        assertEquals("1号楼-1层-101-2床", text(bed.getView(), R.id.tv_bed));
        assertEquals("想与老伴同住一间", text(bed.getView(), R.id.demand_desc));
        // Shows 否 because the whole-room switch was left off; the whole-room test below gets 是.
        assertEquals("否", text(bed.getView(), R.id.isBlock));
        assertEquals(View.GONE, bed.getView().findViewById(R.id.commit).getVisibility());
        // never assessed: no last assessment is shown, the resident's nurse level stays
        click(bed.getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        // The last-assessment block is hidden for a resident who has none.
        assertEquals(View.GONE, tab(main).getView().findViewById(R.id.desc).getVisibility());
        assertEquals("一级护理", text(tab(main).getView(), R.id.serviceLevel));
    }

    @Test
    public void applyForServiceLevelChange() {
        MainAct main = openChange();
        clickRow(top(main).getView(), "刘秀英");
        // The service tab is reached through assessPreviewBtn on the host's view, not through a
        // tab strip.
        click(top(main).getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        Fragment service = tab(main);
        assertEquals("ChangServiceFrag", service.getClass().getSimpleName());
        assertEquals("2024-03-10", text(service.getView(), R.id.date));
        assertEquals("评估人:王芳", text(service.getView(), R.id.assessor));
        assertEquals("三级护理", text(service.getView(), R.id.serviceLevel));
        // A service-level change needs a fresh assessment first, so committing at once is refused.
        click(service.getView().findViewById(R.id.commit));
        assertEquals("请重新评估完成变更申请", toast());

        // reassess (the assessment form with where=4), 长期卧床 forcing 特级护理: the grade comes back with its price
        click(service.getView().findViewById(R.id.assess));
        Fragment add = top(main);
        // The assessment form arrives prefilled with the resident chosen on the change page.
        assertEquals("刘秀英", AssessJobsTest.text(add, R.id.nameResult));
        // Scoring and the result screen are driven by the assessment test's helper, so changes to
        // that flow affect this test too.
        Fragment result = AssessJobsTest.scoreAndShowResult(main, add);
        clickRow(result.getView(), "长期卧床");
        clickRow(result.getView(), "提交评估");
        assertEquals("完成评估", toast());
        // Finishing the assessment lands back on the service tab, which now carries the new grade.
        service = tab(main);
        assertEquals("ChangServiceFrag", service.getClass().getSimpleName());
        assertEquals("特级护理", text(service.getView(), R.id.service_grade));
        // The month and day prices again keep the divide-by-30 relation (4800 / 30 = 160).
        assertEquals("4800元", text(service.getView(), R.id.bed_price_month));
        assertEquals("160元", text(service.getView(), R.id.bed_price_day));
        type(service.getView().findViewById(R.id.demand_desc), "身体状况下降");
        click(service.getView().findViewById(R.id.commit));
        assertEquals("变更成功", toast());

        // Back on the list, reopening the same resident shows the stored request read-only.
        clickRow(top(main).getView(), "刘秀英");
        click(top(main).getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        service = tab(main);
        assertEquals("特级护理", text(service.getView(), R.id.service_grade));
        assertEquals("4800元", text(service.getView(), R.id.bed_price_month));
        assertEquals("身体状况下降", text(service.getView(), R.id.demand_desc));
        assertEquals(View.GONE, service.getView().findViewById(R.id.commit).getVisibility());
    }

    /**
     * Rules of the change screens: a search that finds nobody shows "无搜索数据"; a whole-room
     * request switches the price labels to 包房费 and is stored and shown again as a room booking.
     */
    @Test
    public void changeSearchAndWholeRoomRules() {
        MainAct main = openChange();
        Fragment list = top(main);
        // A name that matches nobody shows the empty text. Typing an empty string below brings the
        // rows back so one can be clicked.
        type(list.getView().findViewById(R.id.search), "不存在的人");
        assertEquals("无搜索数据", text(list.getView(), R.id.emptyText));
        type(list.getView().findViewById(R.id.search), "");
        clickRow(list.getView(), "刘秀英");

        Fragment bed = tab(main);
        ((SwitchButton) bed.getView().findViewById(R.id.isBooking)).setChecked(true);
        // setChecked fires the switch's listener. Idle lets the label change run before the label
        // is read.
        idle();
        assertEquals("包房费(元/月)", text(bed.getView(), R.id.price_month));
        click(bed.getView().findViewById(R.id.select_bed));
        clickRow(top(main).getView(), "2号楼");
        clickRow(top(main).getView(), "1层");
        clickRow(top(main).getView(), "可预定");
        bed = tab(main);
        // With the whole-room switch on, the price shown is the rate for the chosen room.
        assertEquals("3000元", text(bed.getView(), R.id.bed_price_month));
        click(bed.getView().findViewById(R.id.commit));
        assertEquals("变更成功", toast());

        clickRow(top(main).getView(), "刘秀英");
        bed = tab(main);
        // The stored request keeps the whole-room flag, shown as 是 and again with the 包房费 label.
        assertEquals("是", text(bed.getView(), R.id.isBlock));
        assertEquals("包房费(元/月)", text(bed.getView(), R.id.price_month));
        assertEquals("3000元", text(bed.getView(), R.id.bed_price_month));
    }
}
