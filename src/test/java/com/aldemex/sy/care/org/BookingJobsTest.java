package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Test;

public class BookingJobsTest extends AppTestBase {

    /** Opens the booking list from the home tile. */
    private static Fragment openList(MainAct main) {
        click(top(main).getView().findViewById(R.id.booking));
        Fragment list = top(main);
        assertEquals("BookingListFrag", list.getClass().getSimpleName());
        return list;
    }

    private static boolean shows(Fragment f, String text) {
        for (View v : withText(f.getView(), text)) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lookUpBookings() {
        MainAct main = login();
        Fragment list = openList(main);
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
        click(pop.findViewById(R.id.reset));
        click(pop.findViewById(R.id.confirm));
        assertEquals("请选择查询条件", toast());
        clickItem(pop, "当天");
        click(pop.findViewById(R.id.confirm));
        assertTrue(shows(list, "暂无数据"));
        assertTrue(shows(list, "当天"));

        // search by name, then open the row
        click(list.getView().findViewById(R.id.searchContainer));
        Fragment search = top(main);
        type(search.getView().findViewById(R.id.et_search), "孙");
        assertTrue(shows(search, "孙立民"));
        assertFalse(shows(search, "赵秀兰"));
        clickItem(search.getView(), "孙立民");
        Fragment desc = top(main);
        assertEquals("BookingDescFrag", desc.getClass().getSimpleName());
        assertTrue(shows(desc, "13700000002"));
    }
}
