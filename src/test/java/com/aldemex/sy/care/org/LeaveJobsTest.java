package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Before;
import org.junit.Test;

import standin.backend.BackendServer;

public class LeaveJobsTest extends AppTestBase {

    /** Each test starts from the starting data. */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        backend = new BackendServer(0).start();
        pointAt(backend);
    }

    /** Opens the leave list from the home tile. */
    private static Fragment openList(MainAct main) {
        click(top(main).getView().findViewById(R.id.leave));
        Fragment list = top(main);
        assertEquals("QingJiaListFrag", list.getClass().getSimpleName());
        return list;
    }

    /** Opens the detail of the named leave from a list. */
    private static Fragment openDetail(MainAct main, Fragment list, String name) {
        clickItem(list.getView(), name);
        Fragment desc = top(main);
        assertEquals("QingJiaDetailFrag", desc.getClass().getSimpleName());
        return desc;
    }

    private static boolean shows(Fragment f, String text) {
        for (View v : withText(f.getView(), text)) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the detail list down to a row of a group, as the user does. */
    private static void scrollTo(Fragment desc, int group, int row) {
        ExpandableListView lv = desc.getView().findViewById(R.id.listView);
        lv.setSelectedChild(group, row, true);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
        type(search.getView().findViewById(R.id.et_search), "102");
        assertTrue(shows(search, "王德明"));
        assertFalse(shows(search, "刘秀英"));
        Fragment desc = openDetail(main, search, "王德明");
        assertTrue(shows(desc, "330102194609030013"));
        scrollTo(desc, 1, 1);
        assertTrue(shows(desc, "2.5天"));
    }
}
