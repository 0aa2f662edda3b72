/*
 * Drives the app's assessment screens end to end under Robolectric, for both the rest-home and the
 * apartment organisation. Each test logs in, opens an assessment list, and walks the waiting list,
 * the overview with search, the add form, the scoring sheets and the result page by tapping views
 * and reading their text. After every tap, top(main) is read as the screen now shown. openAssess
 * or openApartmentAssess supplies the activity, and scoreAndShowResult chains the dialog picks and
 * the sheet scoring that the rest-home flow needs. Scores are picked by item and option index, so
 * every asserted total depends on the option values the sheets load.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


public class AssessJobsTest extends AppTestBase {


    /**
     * Reads the text of a TextView under the fragment's view. The fragment must already have a
     * view and the id must name a TextView, or the call throws.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Opens the rest-home assessment screen from the home tile. */
    private static MainAct openAssess() {
        MainAct main = login();
        click(top(main).getView().findViewById(R.id.assess));
        return main;
    }

    @Test
    public void reviewEldersAwaitingAssessment() {
        MainAct main = openAssess();
        Fragment wait = top(main);
        assertEquals("WaitAssessFrag", wait.getClass().getSimpleName());
        // olderNum counts the elders still waiting and totalOlderNum counts all elders;
        // performCareLevelAssessment expects the first to drop from 2 to 1 after one commit.
        assertEquals("2", text(wait, R.id.olderNum));
        assertEquals("3", text(wait, R.id.totalOlderNum));
        assertFalse(withText(wait.getView(), "王德明").isEmpty());
        assertFalse(withText(wait.getView(), "刘秀英").isEmpty());
        // A waiting elder with no prior record gets a first-assessment button reading 新增评估, while
        // an elder with a record gets 重新评估 in the next test.
        clickRow(wait.getView(), "王德明");
        Fragment detail = top(main);
        assertEquals("AssessDetailFrag", detail.getClass().getSimpleName());
        assertEquals("王德明", text(detail, R.id.customerName));
        assertEquals("新增评估", text(detail, R.id.assess));
    }

    @Test
    public void reviewAssessmentOverviewAndPastRecord() {
        MainAct main = openAssess();
        // The preview button sits on the container that holds the waiting list as a child page, so
        // the parent fragment's view is searched rather than the list's.
        Fragment assess = top(main).getParentFragment();
        click(assess.getView().findViewById(R.id.assessPreviewBtn));
        Fragment pre = top(main);
        assertEquals("PreviewAssessFrag", pre.getClass().getSimpleName());
        assertFalse(withText(pre.getView(), "张桂兰").isEmpty());
        assertFalse(withText(pre.getView(), "刘秀英").isEmpty());
        // The filter applies right after typing, with no search button pressed, and the other
        // resident's row must be gone.
        type(pre.getView().findViewById(R.id.search), "刘");
        assertTrue(withText(pre.getView(), "张桂兰").isEmpty());
        clickRow(pre.getView(), "刘秀英");
        Fragment detail = top(main);
        assertEquals("AssessDetailFrag", detail.getClass().getSimpleName());
        assertEquals("重新评估", text(detail, R.id.assess));
        // The past record lists its date and its assessor on the detail page.
        assertFalse(withText(detail.getView(), "2024-03-10").isEmpty());
        assertFalse(withText(detail.getView(), "评估人:王芳").isEmpty());

        // the past record, read-only, and its result page
        click(detail.getView().findViewById(R.id.detail));
        // The record opens inside BeginAssessFrag, whose sheet pages are child fragments, so the
        // parent of the shown page is the one checked.
        Fragment begin = top(main).getParentFragment();
        assertEquals("BeginAssessFrag", begin.getClass().getSimpleName());
        Fragment sheet = currentSheet(main);
        assertEquals("日常生活活动评分", text(sheet, R.id.tabName));
        // A stored sheet shows its saved total with the sheet level; check then opens the stored
        // result read-only.
        assertEquals("15分(轻度失能)", text(sheet, R.id.tabResult));
        click(sheet.getView().findViewById(R.id.check));
        Fragment result = top(main);
        assertEquals("AssessResultFrag", result.getClass().getSimpleName());
        assertEquals("刘秀英", text(result, R.id.name));
        assertEquals("三级护理", text(result, R.id.service_level));
        assertEquals("轻度失能", text(result, R.id.level));
    }

    /** Picks the row with the given text in the latest dialog. */
    static void pickInDialog(String text) {
        // Fails the test when no dialog has been shown; otherwise it idles the main looper so the
        // dialog's rows are laid out before the matching row is tapped.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        idle();
        clickRow(d.getWindow().getDecorView(), text);
    }

    /** Scores item (group) g of the sheet with its option (child) c, as a tap on that row. */
    static void score(Fragment sheet, int g, int c) {
        // getPackedPositionForChild packs group and child, and getFlatListPosition turns that into
        // a row index that counts group headers and expanded children alike.
        ExpandableListView lv = sheet.getView().findViewById(R.id.listView);
        int pos = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        // Selecting the row scrolls it on screen; a list only has views for visible rows.
        lv.setSelection(pos);
        idle();
        // getChildAt counts from the first visible row, so the flat index is offset by it: row 5
        // with row 3 first visible is child 2.
        View row = lv.getChildAt(pos - lv.getFirstVisiblePosition());
        assertNotNull("no row " + g + "/" + c, row);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        idle();
    }

    /** The current sheet page of BeginAssessFrag. */
    static Fragment currentSheet(MainAct main) {
        Fragment begin = top(main).getParentFragment();
        // Returns the first child page whose user-visible hint is set, which the pager sets for
        // the page on screen.
        for (Fragment f : begin.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        // Reached when no child page has the hint set, for example before the sheets have loaded.
        throw new AssertionError("no current sheet");
    }

    /**
     * On AddAssessFrag: picks type 定期评估 and the rest-home standard, scores both sheets 10 (轻度受损 each)
     * and returns the result page it ends on.
     */
    static Fragment scoreAndShowResult(MainAct main, Fragment add) {
        // The type dialog opens from typeResult and the standard dialog from standardRt; the
        // standard's text is checked to confirm the pick landed before starting.
        click(add.getView().findViewById(R.id.typeResult));
        pickInDialog("定期评估");
        click(add.getView().findViewById(R.id.standardRt));
        // the rest home is offered its own standards only
        assertTrue(withText(dialog(), "公寓在住评估").isEmpty());
        pickInDialog("老年人能力评估");
        assertEquals("老年人能力评估", text(add, R.id.standardRt));
        click(add.getView().findViewById(R.id.assessBtn));

        Fragment sheet = currentSheet(main);
        assertEquals("日常生活活动评分", text(sheet, R.id.tabName));
        // Item 0 option 0 plus item 1 option 2 makes 10. The asserts in
        // assessmentScoringAndResultRules show this sheet's item 0 option 0 worth 10, and item 1
        // options 0, 1 and 2 worth 10, 5 and 0.
        score(sheet, 0, 0);
        score(sheet, 1, 2);
        assertEquals("10分(轻度受损)", text(sheet, R.id.tabResult));
        click(sheet.getView().findViewById(R.id.go_next));
        Fragment sheet2 = currentSheet(main);
        assertEquals("精神状态评分", text(sheet2, R.id.tabName));
        score(sheet2, 0, 0);
        score(sheet2, 1, 2);
        // On the last sheet go_next reads 完成 and leads to the result page instead of another
        // sheet.
        assertEquals("完成", text(sheet2, R.id.go_next));
        click(sheet2.getView().findViewById(R.id.go_next));
        Fragment result = top(main);
        assertEquals("AssessResultFrag", result.getClass().getSimpleName());
        return result;
    }

    @Test
    public void performCareLevelAssessment() {
        MainAct main = openAssess();
        // The container's add button opens a picker of elders; picking one reaches the add form.
        click(top(main).getParentFragment().getView().findViewById(R.id.add));
        Fragment older = top(main);
        clickRow(older.getView(), "王德明");
        Fragment add = top(main);
        assertEquals("AddAssessFrag", add.getClass().getSimpleName());
        assertEquals("王德明", text(add, R.id.nameResult));
        // Starting before a type is chosen is refused with a toast and leaves the form in place,
        // so the same form is reused below.
        click(add.getView().findViewById(R.id.assessBtn));
        assertEquals("请选择评估类型", toast());
        // Two sheets at 10 each give 轻度失能 and 三级护理, the same pair the stored record shows in the
        // overview test.
        Fragment result = scoreAndShowResult(main, add);
        assertEquals("王德明", text(result, R.id.name));
        assertEquals("轻度失能", text(result, R.id.level));
        assertEquals("三级护理", text(result, R.id.service_level));
        // On success the commit shows a toast and returns to the waiting list.
        clickRow(result.getView(), "提交评估");
        assertEquals("完成评估", toast());

        // back on the waiting list: one elder less; the overview shows the new record
        Fragment wait = top(main);
        assertEquals("WaitAssessFrag", wait.getClass().getSimpleName());
        assertEquals("1", text(wait, R.id.olderNum));
        assertTrue(withText(wait.getView(), "王德明").isEmpty());
        click(wait.getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        Fragment pre = top(main);
        assertFalse(withText(pre.getView(), "王德明").isEmpty());
        assertFalse(withText(pre.getView(), "三级护理").isEmpty());
        // the new record is listed under the resident's contract
        clickRow(pre.getView(), "王德明");
        assertFalse(withText(top(main).getView(), "入住合同HT2024002").isEmpty());
    }

    /** Logs in, switches to the apartment organisation from the home header and opens its assessment tile. */
    private static MainAct openApartmentAssess() {
        MainAct main = login();
        // The organisation list opens from the header. Picking the apartment returns to HomeFrag,
        // and the test checks that businessType 4 is stored in the syyl preferences before tapping
        // the apartment tile.
        click(top(main).getView().findViewById(R.id.ll_orgList));
        clickRow(top(main).getView(), "悦然长者公寓");
        Fragment home = top(main);
        assertEquals("HomeFrag", home.getClass().getSimpleName());
        assertEquals(4, SPUtils.getInstance("syyl").getInt("businessType"));
        click(home.getView().findViewById(R.id.btn_apart_assess));
        return main;
    }

    @Test
    public void reviewApartmentAssessmentsAndHistory() {
        MainAct main = openApartmentAssess();
        Fragment wait = top(main);
        assertEquals("ApartmentWaitAssessFrag", wait.getClass().getSimpleName());
        assertFalse(withText(wait.getView(), "周建平").isEmpty());
        assertFalse(withText(wait.getView(), "吴淑珍").isEmpty());
        // The apartment list holds only its own residents; the rest-home elder must not show.
        assertTrue(withText(wait.getView(), "王德明").isEmpty());
        click(wait.getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        Fragment pre = top(main);
        assertFalse(withText(pre.getView(), "陈国强").isEmpty());
        assertFalse(withText(pre.getView(), "林美华").isEmpty());
        // A surname filters the apartment overview the same way as the rest-home one.
        type(pre.getView().findViewById(R.id.search), "陈");
        assertTrue(withText(pre.getView(), "林美华").isEmpty());
        clickRow(pre.getView(), "陈国强");
        Fragment desc = top(main);
        assertEquals("ApartmentAssessDescFrag", desc.getClass().getSimpleName());
        assertEquals("陈国强", text(desc, R.id.customerName));
        assertFalse(withText(desc.getView(), "公寓在住评估").isEmpty());
        // The record number is a plain text view, so the loop climbs its ancestors to the first
        // one with a click listener and taps it. It assumes such an ancestor exists.
        View row = withText(desc.getView(), "PG202404200002").get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // the instructions, tapped before the stored sheet has come back, wait for it
        for (int i = 0; i < 100 && !"AssessSheetFrag".equals(top(main).getClass().getSimpleName()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        click(top(main).getView().findViewById(R.id.showInstruction2));
        Fragment sheet = top(main);
        assertEquals("AssessSheetFrag", sheet.getClass().getSimpleName());
        // The stored apartment sheet reads back 20 points and the level 能力完好.
        assertEquals("评估分值:20分", text(sheet, R.id.tabResult2));
        assertEquals("评估等级:能力完好", text(sheet, R.id.progress2));
    }

    @Test
    public void performApartmentAssessment() {
        MainAct main = openApartmentAssess();
        clickRow(top(main).getView(), "周建平");
        Fragment desc = top(main);
        assertEquals("ApartmentAssessDescFrag", desc.getClass().getSimpleName());
        // The detail's assess button opens AddAssessFrag with the resident and the assessor
        // already filled in.
        click(desc.getView().findViewById(R.id.assess));
        Fragment add = top(main);
        assertEquals("AddAssessFrag", add.getClass().getSimpleName());
        assertEquals("周建平", text(add, R.id.nameResult));
        assertEquals("李静", text(add, R.id.personResult));
        click(add.getView().findViewById(R.id.typeResult));
        pickInDialog("即时评估");
        click(add.getView().findViewById(R.id.standardRt));
        pickInDialog("公寓在住评估");
        // The apartment in-residence standard goes through a form picker rather than the paged
        // sheets, and its sheet uses the tabResult2, progress2 and go_next2 views.
        click(add.getView().findViewById(R.id.assessBtn));
        Fragment forms = top(main);
        assertEquals("SelectAssessFormFrag", forms.getClass().getSimpleName());
        clickRow(forms.getView(), "健康状况");
        Fragment sheet = top(main);
        assertEquals("AssessSheetFrag", sheet.getClass().getSimpleName());
        // Item 0 option 0 plus item 1 option 1 makes 10 on this sheet, which grades it (需关注).
        score(sheet, 0, 0);
        score(sheet, 1, 1);
        assertEquals("评估分值:10分", text(sheet, R.id.tabResult2));
        assertEquals("判断等级:(需关注)", text(sheet, R.id.progress2));
        click(sheet.getView().findViewById(R.id.go_next2));
        // go_next2 ends the sheet with a dialog, and 返回列表 in it goes back to the waiting list.
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(done);
        clickRow(done.getWindow().getDecorView(), "返回列表");

        Fragment wait = top(main);
        assertEquals("ApartmentWaitAssessFrag", wait.getClass().getSimpleName());
        // The assessed resident leaves the waiting list while the other stays.
        assertTrue(withText(wait.getView(), "周建平").isEmpty());
        assertFalse(withText(wait.getView(), "吴淑珍").isEmpty());
        click(wait.getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        clickRow(top(main).getView(), "周建平");
        desc = top(main);
        assertFalse(withText(desc.getView(), "公寓在住评估").isEmpty());
        assertFalse(withText(desc.getView(), "李静").isEmpty());
    }

    /**
     * Rules of the sheets and the result page: 下一步 waits for every item; a second pick in an item
     * replaces the first; the score ranges give the sheet level (15 is still 轻度受损, 20 能力完好);
     * the overall level is the highest sheet level and picks the service level; a special grade
     * forces 重度失能 / 特级护理 until it is cleared; a refused commit (session gone) shows the
     * server's message and keeps the page.
     */
    @Test
    public void assessmentScoringAndResultRules() {
        MainAct main = openAssess();
        clickRow(top(main).getView(), "刘秀英");
        // An elder with a past record opens the detail, whose assess button starts a new
        // assessment.
        click(top(main).getView().findViewById(R.id.assess));
        Fragment add = top(main);
        click(add.getView().findViewById(R.id.typeResult));
        pickInDialog("即时评估");
        click(add.getView().findViewById(R.id.standardRt));
        pickInDialog("老年人能力评估");
        click(add.getView().findViewById(R.id.assessBtn));

        Fragment sheet = currentSheet(main);
        score(sheet, 0, 0);
        // With one of two items answered, progress shows 1/2 and the total is 10分 with no level
        // yet.
        assertEquals("1/2", text(sheet, R.id.progress));
        assertEquals("10分", text(sheet, R.id.tabResult));
        // With an item still unanswered, 下一步 keeps the same sheet.
        click(sheet.getView().findViewById(R.id.go_next));
        assertEquals("日常生活活动评分", text(currentSheet(main), R.id.tabName));
        // The same sheet reference is still the visible page, so scoring continues on it.
        score(sheet, 1, 1);
        assertEquals("15分(轻度受损)", text(sheet, R.id.tabResult));
        // Option 0 in item 1 replaces option 1, so 10 + 5 becomes 10 + 10 = 20.
        score(sheet, 1, 0);
        assertEquals("20分(能力完好)", text(sheet, R.id.tabResult));
        click(sheet.getView().findViewById(R.id.go_next));
        Fragment sheet2 = currentSheet(main);
        score(sheet2, 0, 2);
        score(sheet2, 1, 2);
        // Option 2 in both items of the second sheet gives 0 points and 重度受损.
        assertEquals("0分(重度受损)", text(sheet2, R.id.tabResult));
        click(sheet2.getView().findViewById(R.id.go_next));

        Fragment result = top(main);
        // With sheets at 20 and 0 the result is 中度失能 and 二级护理, against 轻度失能 and 三级护理 for two
        // sheets at 10.
        assertEquals("中度失能", text(result, R.id.level));
        assertEquals("二级护理", text(result, R.id.service_level));
        // The first tap on the special grade forces the top pair; the second tap clears it, and
        // the computed pair comes back.
        clickRow(result.getView(), "长期卧床");
        assertEquals("重度失能", text(result, R.id.level));
        assertEquals("特级护理", text(result, R.id.service_level));
        clickRow(result.getView(), "长期卧床");
        assertEquals("中度失能", text(result, R.id.level));
        assertEquals("二级护理", text(result, R.id.service_level));

        // Replacing the stored token makes the server refuse the commit, so the server's message
        // appears as a toast and the result page stays on top.
        SPUtils.getInstance("syyl").put("token", "expired");
        clickRow(result.getView(), "提交评估");
        assertEquals("用户未登录", toast());
        assertEquals("AssessResultFrag", top(main).getClass().getSimpleName());
    }

    /**
     * The apartment level-standard branch (a resident not yet settled gets evaluationType 4): the
     * sheets end on a result page that asks 通过/不通过 instead of a service level, refuses to commit
     * without it, and the stored result reads back read-only from the history.
     */
    @Test
    public void apartmentLevelStandardNeedsResult() {
        MainAct main = openApartmentAssess();
        clickRow(top(main).getView(), "吴淑珍");
        click(top(main).getView().findViewById(R.id.assess));
        Fragment add = top(main);
        click(add.getView().findViewById(R.id.typeResult));
        pickInDialog("定期评估");
        click(add.getView().findViewById(R.id.standardRt));
        pickInDialog("公寓入住评估");
        click(add.getView().findViewById(R.id.assessBtn));
        Fragment sheet = currentSheet(main);
        // This admission standard has one sheet here, so its go_next leads straight to the result
        // page.
        assertEquals("生活自理能力评分", text(sheet, R.id.tabName));
        score(sheet, 0, 0);
        score(sheet, 1, 0);
        assertEquals("20分(自理)", text(sheet, R.id.tabResult));
        click(sheet.getView().findViewById(R.id.go_next));

        Fragment result = top(main);
        // Here the label reads 评估结果 and its value starts empty, to be filled with 通过 or 不通过.
        assertEquals("评估结果", text(result, R.id.tv_result));
        assertEquals("", text(result, R.id.service_level));
        clickRow(result.getView(), "提交评估");
        assertEquals("请选择评估结果", toast());
        // rl_service_level opens the dialog that offers the result.
        click(result.getView().findViewById(R.id.rl_service_level));
        pickInDialog("通过");
        clickRow(result.getView(), "提交评估");
        assertEquals("完成评估", toast());
        assertEquals("ApartmentWaitAssessFrag", top(main).getClass().getSimpleName());
        assertTrue(withText(top(main).getView(), "吴淑珍").isEmpty());

        click(top(main).getParentFragment().getView().findViewById(R.id.assessPreviewBtn));
        clickRow(top(main).getView(), "吴淑珍");
        Fragment desc = top(main);
        assertFalse(withText(desc.getView(), "公寓入住评估").isEmpty());
        assertFalse(withText(desc.getView(), "通过").isEmpty());
        // Tapping the record in the history opens its stored sheet, and check then opens the
        // stored result with 通过 read back.
        clickRow(desc.getView(), "公寓入住评估");
        Fragment record = currentSheet(main);
        assertEquals("20分(能力完好)", text(record, R.id.tabResult));
        click(record.getView().findViewById(R.id.check));
        assertEquals("通过", text(top(main), R.id.service_level));
    }
}
