/*
 * Runs the apartment's water and electricity screens through the UI. rooms opens the room list
 * from the apartment home, and room101 goes on to one room's detail. readings returns the list
 * that shows either kind of reading, switched by electricityBtn. Each test logs in afresh, then
 * checks list rows, toasts, dialogs and reading counts; fragments are checked by simple class
 * name. A RecyclerView's getChildCount counts only the rows laid out, so the counts asserted here
 * rely on the tall screen fitting every reading.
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

/** Rooms and their water and electricity readings in the apartment org. */
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class UtilityJobsTest extends AppTestBase {


    private static View rooms(MainAct main) {
        // Switches to the apartment before opening 水电管理 from its home; the name check fails the
        // test if another fragment ends up on top.
        switchToApartment(main);
        clickRow(top(main).getView(), "水电管理");
        Fragment list = top(main);
        assertEquals("UtilityManageFrag", list.getClass().getSimpleName());
        return list.getView();
    }

    /** The detail of room 101 in A栋 1单元 (two residents, two readings of each kind). */
    private static View room101(MainAct main) {
        clickRow(rooms(main), "A栋#1单元#101");
        Fragment desc = top(main);
        assertEquals("UtilityDescFrag", desc.getClass().getSimpleName());
        return desc.getView();
    }

    /**
     * The same RecyclerView holds water readings at first and electricity readings after
     * electricityBtn is clicked, so it is looked up again after each switch.
     */
    private static RecyclerView readings(View desc) {
        return desc.findViewById(R.id.recyclerView);
    }

    @Test
    public void browseRoomsAndMeterHistory() {
        MainAct main = login();
        View list = rooms(main);
        // The occupied room shows its residents, and a vacant room is marked 空置.
        assertFalse(withText(list, "长者:陈国强   林美华").isEmpty());
        assertFalse(withText(list, "A栋#1单元#102").isEmpty());
        assertFalse(withText(list, "B栋#1单元#101").isEmpty());
        assertFalse(withText(list, "A栋#2单元#201").isEmpty());
        assertFalse(withText(list, "空置").isEmpty());

        clickRow(list, "A栋#1单元#101");
        View desc = top(main).getView();
        assertEquals("A栋#1单元#101", text(desc, R.id.roomName));
        assertEquals("已入住", text(desc, R.id.status));
        assertFalse(withText(desc, "陈国强").isEmpty());
        assertFalse(withText(desc, "林美华").isEmpty());
        RecyclerView water = readings(desc);
        // Room 101 has two water readings, newest first, each with its own total.
        assertEquals(2, water.getChildCount());
        assertFalse(withText(water.getChildAt(0), "抄表日期: 2024-05-01").isEmpty());
        assertFalse(withText(water.getChildAt(0), "¥60.5").isEmpty());
        assertFalse(withText(water.getChildAt(1), "抄表日期: 2024-04-01").isEmpty());
        assertFalse(withText(water.getChildAt(1), "¥77").isEmpty());

        // The electricity tab reuses the reading list and again has two rows, newest first.
        click(desc.findViewById(R.id.electricityBtn));
        RecyclerView power = readings(desc);
        assertEquals(2, power.getChildCount());
        assertFalse(withText(power.getChildAt(0), "抄表日期: 2024-05-01").isEmpty());
        assertFalse(withText(power.getChildAt(0), "¥88").isEmpty());
        assertFalse(withText(power.getChildAt(1), "¥96").isEmpty());
    }

    @Test
    public void recordWaterReading() {
        MainAct main = login();
        View desc = room101(main);
        click(desc.findViewById(R.id.addWater));
        Fragment add = top(main);
        assertEquals("AddWaterFrag", add.getClass().getSimpleName());
        View form = add.getView();
        // The add form lists the residents with their sex and shows two figures, 18 and 7, before
        // anything is typed.
        assertEquals("长者:陈国强(男)   林美华(女)   ", text(form, R.id.member));
        assertFalse(withText(form, "18").isEmpty());
        assertFalse(withText(form, "7").isEmpty());

        // Only edit2 is filled, so the save stops with the toast saying the current water reading
        // is empty; edit1 is the field it asks for.
        type(form.findViewById(R.id.edit2), "10");
        click(form.findViewById(R.id.add));
        assertEquals("本期水表数不能为空", toast());
        type(form.findViewById(R.id.edit1), "25");
        type(form.findViewById(R.id.remark), "月度抄表");
        click(form.findViewById(R.id.add));
        // After the save the detail is on top again, and the new reading is the first of three
        // rows, carrying the former newest reading's date as its previous date, the remark and a
        // total of ¥55.
        assertEquals("新增成功", toast());

        assertEquals("UtilityDescFrag", top(main).getClass().getSimpleName());
        RecyclerView water = readings(desc);
        assertEquals(3, water.getChildCount());
        View row = water.getChildAt(0);
        assertFalse(withText(row, "上期抄表日期: 2024-05-01").isEmpty());
        assertFalse(withText(row, "月度抄表").isEmpty());
        assertFalse(withText(row, "¥55").isEmpty());
        // Clicking the row's head shows the typed figures 25 and 10; the row is read afresh from
        // position 0 after the click.
        click(row.findViewById(R.id.head));
        row = water.getChildAt(0);
        assertFalse(withText(row, "25").isEmpty());
        assertFalse(withText(row, "10").isEmpty());
    }

    @Test
    public void recordElectricityReading() {
        MainAct main = login();
        View desc = room101(main);
        click(desc.findViewById(R.id.addElectricity));
        Fragment add = top(main);
        assertEquals("AddElectricityFrag", add.getClass().getSimpleName());
        View form = add.getView();
        // 230 is on the form before any input; saving with the field empty gives a toast, and 300
        // then saves.
        assertFalse(withText(form, "230").isEmpty());
        click(form.findViewById(R.id.add));
        assertEquals("本期电表数不能为空", toast());
        type(form.findViewById(R.id.edit1), "300");
        click(form.findViewById(R.id.add));
        assertEquals("新增成功", toast());

        RecyclerView power = readings(desc);
        assertEquals(3, power.getChildCount());
        assertFalse(withText(power.getChildAt(0), "上期抄表日期: 2024-05-01").isEmpty());
        // The new row comes first with ¥56, for 300 against the 230 shown, that is 70 units; the
        // former newest reading, ¥88, moves to second.
        assertFalse(withText(power.getChildAt(0), "¥56").isEmpty());
        assertFalse(withText(power.getChildAt(1), "¥88").isEmpty());
    }

    @Test
    public void deleteMeterReadings() {
        MainAct main = login();
        View desc = room101(main);
        RecyclerView water = readings(desc);
        // The newest water reading is unsettled, so one confirmation deletes it, the dialog
        // warning that pending settlement charges go too; the older reading stays.
        assertFalse(withText(water.getChildAt(0), "未结算").isEmpty());
        click(water.getChildAt(0).findViewById(R.id.delete));
        assertFalse(withText(dialog(), "删除后结算管理中的待结算费用也会同步删除!").isEmpty());
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        water = readings(desc);
        assertEquals(1, water.getChildCount());
        assertFalse(withText(water.getChildAt(0), "抄表日期: 2024-04-01").isEmpty());

        // A settled reading: the server refuses, the second dialog shows its words, confirming forces the delete.
        click(desc.findViewById(R.id.electricityBtn));
        RecyclerView power = readings(desc);
        assertFalse(withText(power.getChildAt(1), "已结算").isEmpty());
        click(power.getChildAt(1).findViewById(R.id.delete));
        clickText(dialog(), "确定");
        assertFalse(withText(dialog(), "该抄表记录已结算，确定要删除吗?").isEmpty());
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        power = readings(desc);
        // After both confirmations the settled second row is gone, leaving only the newest
        // electricity reading.
        assertEquals(1, power.getChildCount());
        assertFalse(withText(power.getChildAt(0), "抄表日期: 2024-05-01").isEmpty());
    }

    /** The room filters: a unit needs a building first, status and building narrow the rooms; an empty room shows no residents. */
    @Test
    public void roomFilters() {
        MainAct main = login();
        View list = rooms(main);
        // willingContainer is the unit filter here, and it asks for a building first.
        click(list.findViewById(R.id.willingContainer));
        assertEquals("请先选择楼栋", toast());

        click(list.findViewById(R.id.countContainer));
        // 已入住 hides the vacant A栋#2单元#201 and keeps occupied rooms; adding building B栋 then keeps
        // only that building's rooms.
        clickRow(popup(), "已入住");
        assertEquals("已入住", text(list, R.id.count));
        assertTrue(withText(list, "A栋#2单元#201").isEmpty());
        assertFalse(withText(list, "A栋#1单元#102").isEmpty());
        click(list.findViewById(R.id.consultContainer));
        clickRow(popup(), "B栋");
        assertFalse(withText(list, "B栋#1单元#101").isEmpty());
        assertTrue(withText(list, "A栋#1单元#101").isEmpty());

        click(list.findViewById(R.id.countContainer));
        // 空置 with B栋 still chosen hides B栋's occupied room; switching to A栋 leaves the vacant 201,
        // whose detail shows noData in place of the resident list and has no readings.
        clickRow(popup(), "空置");
        assertTrue(withText(list, "B栋#1单元#101").isEmpty());
        click(list.findViewById(R.id.consultContainer));
        clickRow(popup(), "A栋");
        clickRow(list, "A栋#2单元#201");
        View desc = top(main).getView();
        assertEquals("空置", text(desc, R.id.status));
        assertEquals(View.VISIBLE, desc.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, desc.findViewById(R.id.memberRecycler).getVisibility());
        assertEquals(0, readings(desc).getChildCount());
    }
}
