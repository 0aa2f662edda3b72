/*
 * Drives the booking screens under Robolectric: the list with its status and stay-date filters,
 * the name search, the detail, editing and cancelling. Each test logs in, opens the list from the
 * home tile with openList, and reaches a detail with openDetail. After every tap, top(main) is
 * read as the screen shown, and identity checks against the list fragment confirm that a save went
 * back to it. Dates are built as offsets from today with daysAgo and entered through pickDay.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;


public class BookingJobsTest extends AppTestBase {


    /** Opens the booking list from the home tile. */
    private static Fragment openList(MainAct main) {
        click(top(main).getView().findViewById(R.id.booking));
        Fragment list = top(main);
        assertEquals("BookingListFrag", list.getClass().getSimpleName());
        return list;
    }

    @Test
    public void lookUpBookings() {
        MainAct main = login();
        Fragment list = openList(main);
        // Unfiltered, both bookings show, one 已预订 and one 已确认.
        assertTrue(shows(list, "赵秀兰"));
        assertTrue(shows(list, "孙立民"));
        assertTrue(shows(list, "已预订"));
        assertTrue(shows(list, "已确认"));

        // status filter: 已预订 keeps only the active booking
        click(list.getView().findViewById(R.id.statusContainer));
        clickItem(popup(), "已预订");
        assertTrue(shows(list, "赵秀兰"));
        assertFalse(shows(list, "孙立民"));

        // date filter: nothing chosen gives the code's message; "当天" finds no stay today
        click(list.getView().findViewById(R.id.reasonContainer));
        View pop = popup();
        // A start 10 days ago and an end 5 days ago are picked, and reset then clears them, so
        // confirm with nothing chosen gives a toast.
        click(pop.findViewById(R.id.start_date));
        pickDay(daysAgo(10));
        click(pop.findViewById(R.id.end_date));
        pickDay(daysAgo(5));
        click(pop.findViewById(R.id.reset));
        click(pop.findViewById(R.id.confirm));
        assertEquals("请选择查询条件", toast());
        // after the reset the old start no longer counts: an end alone, before it, is taken
        click(pop.findViewById(R.id.end_date));
        pickDay(daysAgo(20));
        // An end 20 days ago falls before the cleared start of 10 days ago, yet confirm stays
        // enabled.
        assertTrue(pop.findViewById(R.id.confirm).isEnabled());
        clickItem(pop, "当天");
        click(pop.findViewById(R.id.confirm));
        // With 当天 no booking stays today, and the filter bar then shows 当天.
        assertTrue(shows(list, "暂无数据"));
        assertTrue(shows(list, "当天"));

        // search by name, then open the row
        click(list.getView().findViewById(R.id.searchContainer));
        Fragment search = top(main);
        // Typing one surname in the search page keeps only the matching booking.
        type(search.getView().findViewById(R.id.et_search), "孙");
        assertTrue(shows(search, "孙立民"));
        assertFalse(shows(search, "赵秀兰"));
        clickItem(search.getView(), "孙立民");
        Fragment desc = top(main);
        assertEquals("BookingDescFrag", desc.getClass().getSimpleName());
        assertTrue(shows(desc, "13700000002"));
    }
    /** Scrolls the detail list down to a row of a group, as the user does. */
    private static void scrollTo(Fragment desc, int group, int row) {
        ExpandableListView lv = desc.getView().findViewById(R.id.listView);
        // With true, setSelectedChild expands the group and selects the row, which scrolls it into
        // view; rows off screen have no views, so their text could not be found before this.
        lv.setSelectedChild(group, row, true);
        idle();
    }

    /** Opens the detail of the named booking from the list. */
    private static Fragment openDetail(MainAct main, Fragment list, String name) {
        clickItem(list.getView(), name);
        Fragment desc = top(main);
        assertEquals("BookingDescFrag", desc.getClass().getSimpleName());
        return desc;
    }

    @Test
    public void editBooking() {
        MainAct main = login();
        Fragment list = openList(main);
        // iv_right on the detail opens the edit form, prefilled from the booking.
        click(openDetail(main, list, "赵秀兰").getView().findViewById(R.id.iv_right));
        Fragment edit = top(main);
        assertEquals("EditBookingDescFrag", edit.getClass().getSimpleName());
        View v = edit.getView();
        assertEquals("13700000001", ((TextView) v.findViewById(R.id.phone)).getText().toString());
        assertEquals("赵军", ((TextView) v.findViewById(R.id.guardianName)).getText().toString());

        // A three-digit phone fails the format check, and the save is refused.
        type(v.findViewById(R.id.phone), "123");
        click(v.findViewById(R.id.finish));
        assertEquals("手机号码格式不正确", toast());

        type(v.findViewById(R.id.name), "赵秀芳");
        type(v.findViewById(R.id.phone), "13700000009");
        // a deposit that is no number is refused with a toast
        type(v.findViewById(R.id.booking_price), ".");
        click(v.findViewById(R.id.finish));
        assertEquals("预订订金格式不正确", toast());
        // The edit page stays on top after the refusal, checked by identity.
        assertTrue(top(main) == edit);
        type(v.findViewById(R.id.booking_price), "6000");
        click(v.findViewById(R.id.finish));
        // A valid save pops back to the same list instance, which now shows the new name instead
        // of the old one.
        assertTrue(top(main) == list);
        assertTrue(shows(list, "赵秀芳"));
        assertFalse(shows(list, "赵秀兰"));

        Fragment desc = openDetail(main, list, "赵秀芳");
        assertTrue(shows(desc, "13700000009"));
        // The deposit sits in group 4, row 2 of the detail and shows the typed 6000 as 6000.0元.
        scrollTo(desc, 4, 2);
        assertTrue(shows(desc, "6000.0元"));
    }

    @Test
    public void cancelBooking() {
        MainAct main = login();
        Fragment list = openList(main);
        Fragment desc = openDetail(main, list, "赵秀兰");
        clickText(desc.getView(), "取消预订");
        Fragment cancel = top(main);
        assertEquals("CancelBookFrag", cancel.getClass().getSimpleName());
        View v = cancel.getView();
        // Saving without a reason picked is refused with a toast.
        click(v.findViewById(R.id.save));
        assertEquals("请选择退订原因", toast());

        click(v.findViewById(R.id.cancelReasonContainer));
        clickItem(dialog(), "价格原因");
        type(v.findViewById(R.id.remarkInput), "费用超出预算");
        click(v.findViewById(R.id.save));
        assertEquals("退订成功", toast());
        // A cancel returns to the list, where the booking is now 已退订; the remark shows in group 5,
        // row 1 of the detail.
        assertTrue(top(main) == list);
        assertTrue(shows(list, "已退订"));

        desc = openDetail(main, list, "赵秀兰");
        scrollTo(desc, 5, 1);
        assertTrue(shows(desc, "费用超出预算"));
    }
    private static Calendar daysAgo(int days) {
        // Calendar.add with a negative count steps back across month and year ends, so 10 days
        // before the 5th lands in the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return c;
    }

    private static void pickDay(Calendar c) {
        // Calendar months start at 0, so +1 passes March, month 2, as 3.
        pick(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Expected stay: 当天 is today, 一周内 the last 7 days with today, 一月内 the last 30, or a picked range. */
    @Test
    public void stayDateRanges() {
        MainAct main = login();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Before the list loads, the test server moves booking 1's stay to six days ago and
        // booking 2's to twenty. The ranges then split them: 当天 finds neither, 一周内 (days 0 to 6)
        // finds only the first, and 一月内 finds both.
        server("POST", "/boss/reservation/modifyReservation", "{\"id\":1,\"stayDate\":\"" + f.format(daysAgo(6).getTime()) + "\"}");
        server("POST", "/boss/reservation/modifyReservation", "{\"id\":2,\"stayDate\":\"" + f.format(daysAgo(20).getTime()) + "\"}");
        Fragment list = openList(main);
        View container = list.getView().findViewById(R.id.reasonContainer);

        click(container);
        clickItem(popup(), "当天");
        click(popup().findViewById(R.id.confirm));
        assertTrue(shows(list, "暂无数据"));

        click(container);
        clickItem(popup(), "一周内");
        click(popup().findViewById(R.id.confirm));
        assertTrue(shows(list, "赵秀兰"));
        assertFalse(shows(list, "孙立民"));

        click(container);
        clickItem(popup(), "一月内");
        click(popup().findViewById(R.id.confirm));
        assertTrue(shows(list, "赵秀兰"));
        assertTrue(shows(list, "孙立民"));

        click(container);
        View pop = popup();
        click(pop.findViewById(R.id.start_date));
        pickDay(daysAgo(10));
        click(pop.findViewById(R.id.end_date));
        // An end 25 days ago, before a start 10 days ago, is refused with a toast.
        pickDay(daysAgo(25));
        assertEquals("结束时间不能小于开始时间", toast());
        // The range from 25 to 15 days ago holds only the booking at 20 days, and the bar shows
        // the range as start至end.
        click(pop.findViewById(R.id.start_date));
        pickDay(daysAgo(25));
        click(pop.findViewById(R.id.end_date));
        pickDay(daysAgo(15));
        click(pop.findViewById(R.id.confirm));
        assertTrue(shows(list, "孙立民"));
        assertFalse(shows(list, "赵秀兰"));
        assertTrue(shows(list, f.format(daysAgo(25).getTime()) + "至" + f.format(daysAgo(15).getTime())));
    }
    /** An 18-digit identity card number fills the elder's sex and birthday; a shorter one does not. */
    @Test
    public void idCardFillsSexAndBirthday() {
        MainAct main = login();
        Fragment list = openList(main);
        click(openDetail(main, list, "赵秀兰").getView().findViewById(R.id.iv_right));
        View v = top(main).getView();
        assertEquals("女", ((TextView) v.findViewById(R.id.sex)).getText().toString());
        // A 17-digit number leaves the sex and birthday as they were.
        type(v.findViewById(R.id.id_card), "33010219500315001");
        assertEquals("女", ((TextView) v.findViewById(R.id.sex)).getText().toString());
        assertEquals("1944-08-08", ((TextView) v.findViewById(R.id.birthday)).getText().toString());
        // The 18-digit number fills the birthday from digits 7 to 14, with month and day unpadded,
        // and sets the sex to 男; its 17th digit is 1, an odd digit.
        type(v.findViewById(R.id.id_card), "330102195003150013");
        assertEquals("男", ((TextView) v.findViewById(R.id.sex)).getText().toString());
        assertEquals("1950-3-15", ((TextView) v.findViewById(R.id.birthday)).getText().toString());
        click(v.findViewById(R.id.finish));

        Fragment desc = openDetail(main, list, "赵秀兰");
        scrollTo(desc, 0, 1);
        // The saved number is listed with a 身份证 suffix in group 0, row 1, and the birthday in row
        // 2.
        assertTrue(shows(desc, "330102195003150013(身份证)"));
        scrollTo(desc, 0, 2);
        assertTrue(shows(desc, "1950-3-15"));
    }
}
