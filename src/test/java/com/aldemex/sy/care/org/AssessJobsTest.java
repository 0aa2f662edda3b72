package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Test;

public class AssessJobsTest extends AppTestBase {

    static void dump(View v, String indent) {
        String s = v.getClass().getSimpleName();
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(indent + s + " #" + id + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Opens the rest-home assessment screen from the home tile. */
    private static MainAct openAssess() {
        MainAct main = login();
        click(top(main).getView().findViewById(R.id.assess));
        return main;
    }

    @Test
    public void e1ReviewEldersAwaitingAssessment() {
        MainAct main = openAssess();
        Fragment wait = top(main);
        dump(wait.getView(), "");
        assertEquals("WaitAssessFrag", wait.getClass().getSimpleName());
        assertEquals("2", text(wait, R.id.olderNum));
        assertEquals("3", text(wait, R.id.totalOlderNum));
        assertFalse(withText(wait.getView(), "王德明").isEmpty());
        assertFalse(withText(wait.getView(), "刘秀英").isEmpty());
        clickRow(wait.getView(), "王德明");
        Fragment detail = top(main);
        dump(detail.getView(), "");
        assertEquals("AssessDetailFrag", detail.getClass().getSimpleName());
        assertEquals("王德明", text(detail, R.id.customerName));
        assertEquals("新增评估", text(detail, R.id.assess));
    }

    @Test
    public void e2ReviewAssessmentOverviewAndE3PastRecord() {
        MainAct main = openAssess();
        Fragment assess = top(main).getParentFragment();
        click(assess.getView().findViewById(R.id.assessPreviewBtn));
        Fragment pre = top(main);
        dump(pre.getView(), "");
        assertEquals("PreviewAssessFrag", pre.getClass().getSimpleName());
        assertFalse(withText(pre.getView(), "张桂兰").isEmpty());
        assertFalse(withText(pre.getView(), "刘秀英").isEmpty());
        type(pre.getView().findViewById(R.id.search), "刘");
        assertTrue(withText(pre.getView(), "张桂兰").isEmpty());
        clickRow(pre.getView(), "刘秀英");
        Fragment detail = top(main);
        dump(detail.getView(), "");
        assertEquals("AssessDetailFrag", detail.getClass().getSimpleName());
        assertEquals("重新评估", text(detail, R.id.assess));
        assertFalse(withText(detail.getView(), "2024-03-10").isEmpty());
        assertFalse(withText(detail.getView(), "评估人:王芳").isEmpty());

        // E3: the past record, read-only, and its result page
        click(detail.getView().findViewById(R.id.detail));
        Fragment begin = top(main).getParentFragment();
        dump(begin.getView(), "");
        assertEquals("BeginAssessFrag", begin.getClass().getSimpleName());
        Fragment sheet = top(main);
        assertEquals("日常生活活动评分", text(sheet, R.id.tabName));
        assertEquals("15分(轻度失能)", text(sheet, R.id.tabResult));
        click(sheet.getView().findViewById(R.id.check));
        Fragment result = top(main);
        dump(result.getView(), "");
        assertEquals("AssessResultFrag", result.getClass().getSimpleName());
        assertEquals("刘秀英", text(result, R.id.name));
        assertEquals("三级护理", text(result, R.id.service_level));
        assertEquals("轻度失能", text(result, R.id.level));
    }
}
