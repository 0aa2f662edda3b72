/*
 * Drives the care app's measurement screens end to end under Robolectric and checks what each
 * list, detail and form shows. Every test starts from its own login(). Small helpers repeat the
 * navigation the tests share: openApartmentList goes through the organisation picker to the
 * apartment list, and openResident continues from there into one resident's detail. group and
 * clickInGroup read the detail's listView as one run of row texts joined by "|". In that text each
 * group starts at its title and ends with its "添加" and "更多" rows.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MeasureJobsTest extends AppTestBase {


    /**
     * Used by both the rest-home list and the apartment list, since both screens put their entries
     * in recyclerView.
     */
    private static List<View> listRows(Fragment f) {
        return rows((RecyclerView) f.getView().findViewById(R.id.recyclerView));
    }

    /** Switches to the apartment the way the app does (the org header, then the project list) and opens 量测管理. */
    private static Fragment openApartmentList(MainAct main) {
        click(main.findViewById(R.id.ll_orgList));
        // top returns the fragment now in front, and the class-name check fails at once if the
        // click opened some other screen.
        Fragment orgs = top(main);
        assertEquals("SelectOrgFrag", orgs.getClass().getSimpleName());
        // The organisation list sits in recyclerView2, and the apartment is chosen by its row
        // text.
        clickRow((ViewGroup) orgs.getView().findViewById(R.id.recyclerView2), "悦然长者公寓");
        click(main.findViewById(R.id.btn_apart_measure));
        Fragment list = top(main);
        assertEquals("ApartmentMeasureFrag", list.getClass().getSimpleName());
        return list;
    }

    /** Opens a resident's measurements from the apartment list. */
    private static Fragment openResident(MainAct main, String name) {
        Fragment list = openApartmentList(main);
        clickRow((ViewGroup) list.getView().findViewById(R.id.recyclerView), name);
        Fragment desc = top(main);
        assertEquals("ApartmentMeasureDescFrag", desc.getClass().getSimpleName());
        return desc;
    }

    /** The text of a group of the measurement list, from its title to the next group's "更多". */
    private static String group(Fragment f, String title) {
        ViewGroup list = f.getView().findViewById(R.id.listView);
        rows(list);
        String all = texts(list);
        // The assertion message is the whole list text, so a missing title shows what was there
        // instead.
        int from = all.indexOf(title + "|");
        assertTrue(all, from >= 0);
        // The end index is the first "更多|" after the title plus its three characters, so the
        // returned text includes the group's closing "更多|". For example, with the title at index
        // 10 and "更多|" at 40, the result is substring(10, 43).
        return all.substring(from, all.indexOf("更多|", from) + 3);
    }

    /** Clicks "添加" or "更多" under the group with the title. */
    private static void clickInGroup(Fragment f, String title, String button) {
        boolean inGroup = false;
        for (View row : rows((ViewGroup) f.getView().findViewById(R.id.listView))) {
            String t = texts(row);
            // inGroup latches: once a row starts with the title and "|", it stays true. The first
            // later row holding the button is then clicked, which is that group's own button
            // because each group ends with its "添加" and "更多". Using startsWith also keeps "血压"
            // from matching a row that begins with "动态血压|".
            inGroup |= t.startsWith(title + "|");
            if (inGroup && t.contains(button + "|")) {
                clickText(row, button);
                return;
            }
        }
        // Reached when the title never appears, or when no row at or after it holds the button.
        throw new AssertionError("no " + button + " under " + title);
    }

    /** Types into the entry row of the add form whose label starts with the text. */
    private static void fill(Fragment add, String label, String value) {
        for (View row : rows((ViewGroup) add.getView().findViewById(R.id.listView))) {
            EditText e = row.findViewById(R.id.ed_rightText);
            // Only rows with an ed_rightText entry count, and the label is matched as a prefix of
            // the row text, so the first such row whose text begins with the label is the one
            // filled.
            if (e != null && texts(row).startsWith(label)) {
                // The field takes focus before its text is set, as a tap would give it, and idle
                // lets queued work finish before the next row is filled or the form is submitted.
                e.requestFocus();
                e.setText(value);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void lookUpRestHomeMeasurements() {
        MainAct main = login();
        click(main.findViewById(R.id.measure));
        Fragment list = top(main);
        assertEquals("MeasureManagementFrag", list.getClass().getSimpleName());
        List<View> rows = listRows(list);
        assertEquals(3, rows.size());
        assertEquals("刘秀英|床位:1号楼-2层-201-1床|85岁|", texts(rows.get(0)));
        assertEquals("张桂兰|床位:1号楼-1层-101-1床|82岁|", texts(rows.get(2)));

        // the date filter wants a choice
        click(list.getView().findViewById(R.id.ll_date));
        // The date filter opens as a popup window, so its view is found through the application
        // shadow's latest popup rather than through the fragment.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After reset no range is chosen, so confirming is refused with the toast instead of
        // running a query.
        click(pop.findViewById(R.id.reset));
        click(pop.findViewById(R.id.confirm));
        assertEquals("请选择查询条件", toast());
        // 1 to 7 May keeps 张桂兰, measured on the 3rd; 刘秀英 (the 15th) and 王德明 (never) drop out
        click(pop.findViewById(R.id.start_date));
        pick(2024, 5, 1);
        click(pop.findViewById(R.id.end_date));
        pick(2024, 5, 7);
        click(pop.findViewById(R.id.confirm));
        rows = listRows(list);
        assertEquals(1, rows.size());
        assertEquals("张桂兰|床位:1号楼-1层-101-1床|82岁|", texts(rows.get(0)));
        click(list.getView().findViewById(R.id.ll_date));
        // Picking "全部" in the reopened popup and confirming removes the range, and all three rows
        // come back.
        clickItem(popup(), "全部");
        click(popup().findViewById(R.id.confirm));
        assertEquals(3, listRows(list).size());

        // Typing one character into searchName narrows the list by name, here down to a single
        // resident.
        type(list.getView().findViewById(R.id.searchName), "王");
        rows = listRows(list);
        assertEquals(1, rows.size());
        assertEquals("王德明|床位:1号楼-1层-102-1床|78岁|", texts(rows.get(0)));
        click(rows.get(0));
        Fragment desc = top(main);
        assertEquals("ApartmentMeasureDescFrag", desc.getClass().getSimpleName());
        // The detail text starts with the "详情" label, then name, age, bed and ID number, each
        // closed by "|". On failure the message prints the whole text.
        assertTrue(texts(desc.getView()), texts(desc.getView()).startsWith("详情|王德明|78岁|1号楼-1层-102-1床|330102194609030013|"));
    }

    @Test
    public void lookUpApartmentResidents() {
        MainAct main = login();
        Fragment list = openApartmentList(main);
        List<View> rows = listRows(list);
        // The apartment list starts unfiltered with four residents.
        assertEquals(4, rows.size());
        assertEquals("陈国强|70岁|101|", texts(rows.get(0)));
        assertEquals("吴淑珍|75岁|101|", texts(rows.get(3)));

        // units follow the building: none to pick before one
        click(list.getView().findViewById(R.id.ll_danyuan));
        android.widget.PopupWindow units = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(0, rows((ViewGroup) units.getContentView().findViewById(R.id.recyclerView)).size());
        // Dismissing and idling close the empty unit picker, so the next click on ll_danyuan opens
        // a fresh popup.
        units.dismiss();
        idle();

        click(list.getView().findViewById(R.id.ll_building));
        // Choosing a building alone narrows the four rows to three.
        pickInPopup("A栋");
        assertEquals(3, listRows(list).size());
        // a unit where nobody lives clears the list
        click(list.getView().findViewById(R.id.ll_danyuan));
        pickInPopup("2单元");
        assertEquals(0, listRows(list).size());
        click(list.getView().findViewById(R.id.ll_danyuan));
        pickInPopup("1单元");
        // The building, unit and room filters combine, leaving one row once all three are set. The
        // header labels then show the chosen building and room.
        click(list.getView().findViewById(R.id.ll_roomNo));
        pickInPopup("102");
        rows = listRows(list);
        assertEquals(1, rows.size());
        assertEquals("周建平|73岁|102|", texts(rows.get(0)));
        assertEquals("A栋", ((android.widget.TextView) list.getView().findViewById(R.id.tv_building)).getText().toString());
        assertEquals("102", ((android.widget.TextView) list.getView().findViewById(R.id.tv_roomNo)).getText().toString());
    }

    @Test
    public void viewResidentMeasurements() {
        MainAct main = login();
        Fragment desc = openResident(main, "陈国强");
        // In the apartment detail the location is written as building#unit#room.
        assertTrue(texts(desc.getView()).startsWith("详情|陈国强|70岁|A栋#1单元#101|330102195402180011|"));
        // Each group shows its latest reading, with the values given to one decimal.
        assertEquals("身高体重|身高|170.0|体重|68.0|BMI|23.5|量测日期|2024-05-06 08:10:00|添加|更多|", group(desc, "身高体重"));
        assertEquals("血压|收缩压|132.0|舒张压|85.0|脉率|75.0|量测日期|2024-05-08 08:00:00|添加|更多|", group(desc, "血压"));

        // the history asks for the last 90 days: the readings of 2024 drop out, one of 3 days ago shows
        java.util.Calendar c = java.util.Calendar.getInstance();
        // A day three days back falls inside the 90-day window whatever day the test runs, and the
        // fixed 08:00:00 time makes the history row text predictable.
        c.add(java.util.Calendar.DATE, -3);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 08:00:00";
        // The reading is posted to the backend before the history opens, so the history request
        // finds it.
        server("POST", "/boss/api/measuration/v1/bloodPressure/insert", "{\"orgId\":2,\"memberId\":4,\"picktime\":\"" + day
                + "\",\"systolicPressure\":128,\"diastolicPressure\":82,\"pulseRate\":72}");
        clickInGroup(desc, "血压", "更多");
        Fragment more = top(main);
        assertEquals("OlderMeasureMoreFrag", more.getClass().getSimpleName());
        android.widget.ExpandableListView history = more.getView().findViewById(R.id.listView);
        List<View> days = rows(history);
        // Only the day just posted lies inside the window, so exactly one day row shows.
        assertEquals(1, days.size());
        assertEquals(day + "|", texts(days.get(0)));
        // Clicking the day row expands it, and its readings then follow the day in the list's
        // text.
        history.performItemClick(days.get(0), 0, history.getItemIdAtPosition(0));
        idle();
        rows(history);
        String shown = texts(history);
        assertTrue(shown, shown.contains(day + "|收缩压|128.0|舒张压|82.0|脉率|72.0|"));
    }

    @Test
    public void addMeasurement() {
        MainAct main = login();
        Fragment desc = openResident(main, "陈国强");
        clickInGroup(desc, "血压", "添加");
        Fragment add = top(main);
        assertEquals("AddOlderMeasureFrag", add.getClass().getSimpleName());
        // Pulse is left empty here, so submitting is refused with the toast and the form stays
        // open.
        fill(add, "收缩压", "141");
        fill(add, "舒张压", "88");
        click(add.getView().findViewById(R.id.btn_submit));
        assertEquals("请补充完整信息", toast());

        fill(add, "脉率", "70");
        // The date row is found by its label and opened through its rl_date area, and pickTime
        // then answers the picker that opens.
        for (View row : rows((ViewGroup) add.getView().findViewById(R.id.listView))) {
            if (texts(row).startsWith("量测日期")) {
                click(row.findViewById(R.id.rl_date));
            }
        }
        pickTime(2024, 5, 12, 7, 45);
        click(add.getView().findViewById(R.id.btn_submit));
        // After saving, the form closes back to the same detail fragment, whose group now shows
        // the new reading with the picked time to the minute.
        assertEquals("新增成功", toast());
        assertEquals(desc, top(main));
        assertEquals("血压|收缩压|141.0|舒张压|88.0|脉率|70.0|量测日期|2024-05-12 07:45|添加|更多|", group(desc, "血压"));

        // the dynamic readings take any text: a reading that is no number is refused with a toast
        clickInGroup(desc, "动态血压", "添加");
        add = top(main);
        ViewGroup form = add.getView().findViewById(R.id.listView);
        // Every entry row of the dynamic form gets "120" first, so the systolic value is the only
        // one that can fail the number check.
        for (int i = 0; i < rows(form).size(); i++) {
            EditText e = rows(form).get(i).findViewById(R.id.ed_rightText);
            if (e != null) {
                e.requestFocus();
                e.setText("120");
                idle();
            }
        }
        // A value with a slash is accepted as text but is no number, so the submit is refused and
        // the form stays on top.
        fill(add, "收缩压", "130/85");
        click(add.getView().findViewById(R.id.btn_submit));
        assertEquals("请输入正确的数值", toast());
        assertEquals(add, top(main));
    }

    /** Ends the session on the server, as a log-out elsewhere does. */
    private static void endSessionOnServer() throws Exception {
        // Calls the logout endpoint directly, with the token the app saved in its "syyl"
        // preferences, so the app keeps a token the server no longer accepts.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + "/syylboss/sys/logouts").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", com.blankj.utilcode.util.SPUtils.getInstance("syyl").getString("token"));
        // The 200 check makes sure the session really ended before the submit that depends on it.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Height and weight give the BMI the detail shows; an answer other than "00" shows its message and keeps the form. */
    @Test
    public void measurementRules() throws Exception {
        MainAct main = login();
        Fragment desc = openResident(main, "林美华");
        clickInGroup(desc, "身高体重", "添加");
        Fragment add = top(main);
        // With height 170 and weight 72.3: 1.7² is 2.89, and 72.3 / 2.89 is 25.01730103806228, the
        // full double that the group text must start with.
        fill(add, "身高", "170");
        fill(add, "体重", "72.3");
        click(add.getView().findViewById(R.id.btn_submit));
        assertEquals("新增成功", toast());
        // BMI = weight / (height in m)², shown as computed (formatDoubleOne does not round)
        assertTrue(group(desc, "身高体重"), group(desc, "身高体重").startsWith("身高体重|身高|170.0|体重|72.3|BMI|25.01730103806228"));

        // one decimal is kept: 36.57 shows as 36.5, and 36.5 is what is saved
        clickInGroup(desc, "体温", "添加");
        add = top(main);
        // Typing 36.57 is already cut to 36.5 in the form itself, before any submit.
        fill(add, "体温", "36.57");
        assertTrue(texts(add.getView()), texts(add.getView()).contains("体温|36.5|"));
        click(add.getView().findViewById(R.id.btn_submit));
        assertEquals("新增成功", toast());
        assertTrue(group(desc, "体温"), group(desc, "体温").startsWith("体温|体温|36.5|"));

        // A third form is filled and the session then ends underneath it, so the submit is
        // answered with the server's not-logged-in message and the form stays open.
        clickInGroup(desc, "体温", "添加");
        add = top(main);
        fill(add, "体温", "36.5");
        endSessionOnServer();
        click(add.getView().findViewById(R.id.btn_submit));
        assertEquals("用户未登录", toast());
        assertEquals(add, top(main));
    }
}
