package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.aldemex.sy.care.org.ui.fragment.service.SearchServiceFrag;
import com.aldemex.sy.care.org.ui.fragment.service.SelectOlderFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceAllFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceDetailFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceListFrag;
import com.aldemex.sy.care.org.ui.fragment.service.ServiceUnSettlementFrag;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "w400dp-h2400dp")
public class ServiceJobsTest extends AppTestBase {

    /** Opens the value-added service list from the home tile. */
    private ServiceListFrag openList(MainAct main) {
        click(top(main).getView().findViewById(R.id.service));
        return (ServiceListFrag) top(main).getParentFragment();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** S1: the tabs filter by pay status, the search finds one elder's rows, a row opens its detail. */
    @Test
    public void lookUpRegistrations() {
        MainAct main = login();
        ServiceListFrag list = openList(main);
        View all = find(list, ServiceAllFrag.class).getView();
        assertFalse(withText(all, "张桂兰").isEmpty());
        assertFalse(withText(all, "王德明").isEmpty());
        assertFalse(withText(all, "刘秀英").isEmpty());
        assertFalse(withText(all, "已取消").isEmpty());

        clickText(list.getView(), "未结算");
        View unsettled = find(list, ServiceUnSettlementFrag.class).getView();
        assertFalse(withText(unsettled, "张桂兰").isEmpty());
        assertTrue(withText(unsettled, "王德明").isEmpty());

        click(list.getView().findViewById(R.id.clickSearch));
        assertTrue(top(main) instanceof SelectOlderFrag);
        clickRow(top(main).getView(), "王德明");
        assertTrue(top(main) instanceof SearchServiceFrag);
        View found = top(main).getView();
        assertFalse(withText(found, "陪同就医 100.0/次 x1").isEmpty());
        assertTrue(withText(found, "张桂兰").isEmpty());

        clickRow(found, "王德明");
        assertTrue(top(main) instanceof ServiceDetailFrag);
        View detail = top(main).getView();
        assertEquals("陪同就医", text(detail, R.id.service_name));
        assertEquals("100.0元/次", text(detail, R.id.charge));
        assertEquals("市一医院复诊", text(detail, R.id.remark));
        assertEquals("王芳", text(detail, R.id.register_name));
        assertEquals("¥100.0", text(detail, R.id.total));
    }
    static void dump(View v) {
        if (v instanceof TextView) System.out.println("TXT[" + ((TextView) v).getText() + "]");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }
}
