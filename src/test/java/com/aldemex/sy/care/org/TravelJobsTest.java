/*
 * Drives the apartment's travel-companion screens through the UI. Each test logs in and uses
 * openTravel to switch organisation and reach the list fragment. It then clicks filters, popups,
 * wheels and dialogs and checks the rows, toasts and detail texts that result. The list fragment
 * from openTravel is kept, so that after a save or delete the test can check that the same
 * instance is back on top and re-read its view. Filter popups are read through choose, which sees
 * only the most recently shown popup, so each choose must follow the click that opens it.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.AddCompanionFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.TravelCompanionDescFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.TravelCompanionFrag;
import com.aldemex.sy.care.org.ui.view.AdvisoryItemTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "w400dp-h2400dp")
public class TravelJobsTest extends AppTestBase {


    /** Logs in, switches to the apartment from the home header, and opens 出行陪伴 from the home grid. */
    private TravelCompanionFrag openTravel(MainAct main) {
        // The organisation is switched from the header first, and only then is 出行陪伴 picked from
        // the grid of the apartment home screen.
        click(top(main).getView().findViewById(R.id.ll_orgList));
        clickRow(top(main).getView(), "悦然长者公寓");
        clickRow(top(main).getView(), "出行陪伴");
        // The toast text is the failure message, so a failed switch that left a toast shows it;
        // String.valueOf turns a missing toast into "null".
        assertTrue(String.valueOf(toast()), top(main) instanceof TravelCompanionFrag);
        return (TravelCompanionFrag) top(main);
    }

    /** Picks the entry with the text in the filter popup that is open. */
    private static void choose(String text) {
        // Reads the application's latest popup window, so it must run right after the click that
        // opens the filter popup; if none opened, an older popup would be read.
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** The building, unit and room filters narrow the list; a row opens its detail. */
    @Test
    public void lookUpOutings() {
        MainAct main = login();
        TravelCompanionFrag list = openTravel(main);
        View root = list.getView();
        // Unfiltered, both records are listed: one outing with two elders and one with 周建平 alone.
        assertFalse(withText(root, "长者:陈国强,林美华").isEmpty());
        assertFalse(withText(root, "长者:周建平").isEmpty());

        // The unit filter (floorContainer) does not open before a building is chosen and answers
        // with a toast instead.
        click(root.findViewById(R.id.floorContainer));
        assertEquals("请先选择楼栋", toast());
        click(root.findViewById(R.id.buildContainer));
        choose("A栋");
        click(root.findViewById(R.id.floorContainer));
        choose("1单元");
        click(root.findViewById(R.id.roomContainer));
        choose("102");
        // Room 102 keeps only 周建平's record; the two-elder record belongs to room 101, as its
        // detail below shows.
        assertTrue(withText(root, "长者:陈国强,林美华").isEmpty());
        assertFalse(withText(root, "长者:周建平").isEmpty());

        // The search opens a new fragment, so its view is taken from the top of the stack, not
        // from root.
        click(root.findViewById(R.id.searchContainer));
        View search = top(main).getView();
        type(search.findViewById(R.id.et_search), "林美华");
        // Typing one elder's name finds the record that lists her with another elder, and the
        // search does not apply the room 102 filter set on the list.
        assertFalse(withText(search, "长者:陈国强,林美华").isEmpty());
        assertTrue(withText(search, "长者:周建平").isEmpty());
        clickRow(search, "长者:陈国强,林美华");
        // Clicking the row replaces the search with the detail fragment; the next checks read its
        // place, time span, reason and cost.
        assertTrue(top(main) instanceof TravelCompanionDescFrag);
        View detail = top(main).getView();
        assertFalse(withText(detail, "A栋#1单元#101").isEmpty());
        assertFalse(withText(detail, "09:00-11:30").isEmpty());
        assertFalse(withText(detail, "就医").isEmpty());
        assertFalse(withText(detail, "打车费30元").isEmpty());
    }

    /** An outing recorded for one elder of a room is listed; changed again on the edit form, it shows the change. */
    @Test
    public void recordAndEditOuting() {
        MainAct main = login();
        TravelCompanionFrag list = openTravel(main);
        // The add form starts with commit disabled; it is enabled once building, unit, room,
        // elder, reason and both times are set.
        click(list.getView().findViewById(R.id.iv_right));
        assertTrue(top(main) instanceof AddCompanionFrag);
        View form = top(main).getView();
        Button commit = form.findViewById(R.id.commit);
        assertFalse(commit.isEnabled());
        click(form.findViewById(R.id.unit));
        assertEquals("请先选择楼栋", toast());

        click(form.findViewById(R.id.building));
        // wheel(0) takes the first entry of each wheel: building A栋, its first unit and room 101,
        // as the asserts below confirm.
        wheel(0);
        click(form.findViewById(R.id.unit));
        wheel(0);
        click(form.findViewById(R.id.room));
        wheel(0);
        assertEquals("A栋", text(form, R.id.building));
        assertEquals("101", text(form, R.id.room));
        // withText finds the text inside the chip; the loop climbs parents to the enclosing
        // AdvisoryItemTextView so the click goes to the chip itself, and it assumes such an
        // ancestor exists.
        View chip = withText(form.findViewById(R.id.flow_layout), "林美华").get(0);
        while (!(chip instanceof AdvisoryItemTextView)) {
            chip = (View) chip.getParent();
        }
        click(chip);
        click(form.findViewById(R.id.rl_reason));
        clickRow(dialog(), "探亲访友");
        click(form.findViewById(R.id.rl_out_time));
        // Out 10:00 and back 9:00 still enable commit; the wrong order is rejected only when
        // commit is clicked further down.
        pick(10, 0);
        click(form.findViewById(R.id.rl_back_time));
        pick(9, 0);
        assertTrue(commit.isEnabled());
        // a room without elders drops the elder picked in the room before
        click(form.findViewById(R.id.unit));
        // The second unit's first room has no elders, so a toast appears and the elder picked in
        // 101 is dropped, which disables commit again.
        wheel(1);
        click(form.findViewById(R.id.room));
        wheel(0);
        assertEquals("该房间暂无长者", toast());
        assertFalse(commit.isEnabled());
        click(form.findViewById(R.id.unit));
        wheel(0);
        click(form.findViewById(R.id.room));
        // Back in the first unit's room 101, 林美华 is picked again, since the form lost her when the
        // room changed.
        wheel(0);
        clickItem(form.findViewById(R.id.flow_layout), "林美华");
        click(commit);
        // With out 10:00 and back 9:00 the save is refused with this toast; the 12:30 back time
        // below makes the span valid.
        assertEquals("返回时间不能小于外出时间", toast());
        click(form.findViewById(R.id.rl_back_time));
        pick(12, 30);
        type(form.findViewById(R.id.editCost), "打车20元");
        click(commit);
        assertEquals("新增成功", toast());

        // A successful save pops back to the very list fragment opened at the start, compared by
        // identity, and its rows now include the new record beside 周建平's.
        assertTrue(top(main) == list);
        View rows = list.getView();
        assertFalse(withText(rows, "长者:林美华").isEmpty());
        assertFalse(withText(rows, "探亲访友").isEmpty());
        assertFalse(withText(rows, "长者:周建平").isEmpty());

        clickRow(rows, "长者:林美华");
        click(top(main).getView().findViewById(R.id.editTv));
        View edit = top(main).getView();
        // The edit form comes back filled with the saved out time and cost text.
        assertEquals("10:00", text(edit, R.id.out_time));
        assertEquals("打车20元", text(edit, R.id.editCost));
        click(edit.findViewById(R.id.rl_back_time));
        pick(15, 45);
        // moved to room 102, with its elder
        click(edit.findViewById(R.id.room));
        // wheel(1) on the room moves the record to room 102 in the same unit, and 周建平 is picked
        // there.
        wheel(1);
        clickItem(edit.findViewById(R.id.flow_layout), "周建平");
        click(edit.findViewById(R.id.commit));
        assertEquals("修改成功", toast());

        assertTrue(top(main) == list);
        // The edited row is found by its reason, because its elder changed with the room; its
        // detail shows the new back time and the new room.
        clickRow(list.getView(), "探亲访友");
        assertFalse(withText(top(main).getView(), "10:00-15:45").isEmpty());
        assertFalse(withText(top(main).getView(), "A栋#1单元#102").isEmpty());
    }

    /** A confirmed delete removes the record from the list; the other record stays. */
    @Test
    public void deleteOuting() {
        MainAct main = login();
        TravelCompanionFrag list = openTravel(main);
        clickRow(list.getView(), "长者:周建平");
        // 删除 on the detail asks for confirmation in a dialog, and the record goes only after 确定.
        clickText(top(main).getView(), "删除");
        assertFalse(withText(dialog(), "确定要删除该出行陪伴记录吗?").isEmpty());
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());

        // After the delete, the same list fragment is on top without 周建平's record, while the other
        // record stays.
        assertTrue(top(main) == list);
        assertTrue(withText(list.getView(), "长者:周建平").isEmpty());
        assertFalse(withText(list.getView(), "长者:陈国强,林美华").isEmpty());
    }

    /** Rule: a new building choice drops the unit and room filters below it; the room filter needs a unit first. */
    @Test
    public void buildingChoiceResetsUnitAndRoom() {
        MainAct main = login();
        TravelCompanionFrag list = openTravel(main);
        View root = list.getView();
        click(root.findViewById(R.id.buildContainer));
        choose("A栋");
        // The room filter needs a unit: with only a building chosen, it answers with a toast.
        click(root.findViewById(R.id.roomContainer));
        assertEquals("请先选择单元", toast());
        click(root.findViewById(R.id.floorContainer));
        choose("1单元");
        click(root.findViewById(R.id.roomContainer));
        choose("101");
        // Filtering to room 101 hides 周建平's record, which is in room 102, as lookUpOutings shows.
        assertTrue(withText(root, "长者:周建平").isEmpty());

        click(root.findViewById(R.id.buildContainer));
        // 全部 on the building filter resets all three labels to their "all" texts and brings back
        // both records; the unit filter then needs a building again.
        choose("全部");
        assertEquals("全部楼栋", text(root, R.id.building));
        assertEquals("全部单元", text(root, R.id.floorName));
        assertEquals("全部房间", text(root, R.id.roomName));
        assertFalse(withText(root, "长者:周建平").isEmpty());
        assertFalse(withText(root, "长者:陈国强,林美华").isEmpty());
        click(root.findViewById(R.id.floorContainer));
        assertEquals("请先选择楼栋", toast());
    }
}
