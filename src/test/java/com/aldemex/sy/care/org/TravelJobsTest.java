package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.TravelCompanionDescFrag;
import com.aldemex.sy.care.org.ui.fragment.apartment.housekeeper.TravelCompanionFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "w400dp-h2400dp")
public class TravelJobsTest extends AppTestBase {

    /** Each job starts from the stand-in's starting data. */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        backend = new BackendServer(0).start();
        pointAt(backend);
    }

    /** Logs in, switches to the apartment from the home header, and opens 出行陪伴 from the home grid. */
    private TravelCompanionFrag openTravel(MainAct main) {
        click(top(main).getView().findViewById(R.id.ll_orgList));
        clickRow(top(main).getView(), "悦然长者公寓");
        clickRow(top(main).getView(), "出行陪伴");
        assertTrue(String.valueOf(toast()), top(main) instanceof TravelCompanionFrag);
        return (TravelCompanionFrag) top(main);
    }

    /** Picks the entry with the text in the filter popup that is open. */
    private static void choose(String text) {
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** T1: the building, unit and room filters narrow the list; a row opens its detail. */
    @Test
    public void lookUpOutings() {
        MainAct main = login();
        TravelCompanionFrag list = openTravel(main);
        View root = list.getView();
        assertFalse(withText(root, "长者:陈国强,林美华").isEmpty());
        assertFalse(withText(root, "长者:周建平").isEmpty());

        click(root.findViewById(R.id.floorContainer));
        assertEquals("请先选择楼栋", toast());
        click(root.findViewById(R.id.buildContainer));
        choose("A栋");
        click(root.findViewById(R.id.floorContainer));
        choose("1单元");
        click(root.findViewById(R.id.roomContainer));
        choose("102");
        assertTrue(withText(root, "长者:陈国强,林美华").isEmpty());
        assertFalse(withText(root, "长者:周建平").isEmpty());

        click(root.findViewById(R.id.searchContainer));
        View search = top(main).getView();
        type(search.findViewById(R.id.et_search), "林美华");
        assertFalse(withText(search, "长者:陈国强,林美华").isEmpty());
        assertTrue(withText(search, "长者:周建平").isEmpty());
        clickRow(search, "长者:陈国强,林美华");
        assertTrue(top(main) instanceof TravelCompanionDescFrag);
        View detail = top(main).getView();
        assertFalse(withText(detail, "A栋#1单元#101").isEmpty());
        assertFalse(withText(detail, "09:00-11:30").isEmpty());
        assertFalse(withText(detail, "就医").isEmpty());
        assertFalse(withText(detail, "打车费30元").isEmpty());
    }
}
