/*
 * Exercises the daily-record feed: listing posts, deleting them, and publishing them with a
 * picture from the album or a video from the in-app camera. Each test logs in, opens the feed, and
 * reads its RecyclerView rows as text joined by '|', so the assertions depend on the order of text
 * views in the row layout. Publishing runs through a prepare screen that checks the chosen
 * residents and the text before posting. It then returns to the same list fragment instance, which
 * shows the new post first.
 */
package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aldemex.sy.care.org.ui.activity.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DailyRecordJobsTest extends AppTestBase {


    private static Fragment openList(MainAct main) {
        // The feed tile is looked up on the activity's own view tree rather than on the top
        // fragment's.
        click(main.findViewById(R.id.ll_dynamic));
        Fragment list = top(main);
        assertEquals("PublishListFragment", list.getClass().getSimpleName());
        return list;
    }

    private static List<View> listRows(Fragment f) {
        // Rows are read afresh on each call, so the tests call it again after a change instead of
        // keeping an old list.
        return rows((RecyclerView) f.getView().findViewById(R.id.recyclerView));
    }

    /** A small PNG written to the app's files, as the album would hand it back. */
    private static File png(String name) throws Exception {
        // Written to the app's files directory so the returned file Uri points at a readable file.
        // An 8 by 8 single-colour bitmap keeps it small.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The quality argument has no effect for PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void browseDailyRecords() {
        MainAct main = login();
        Fragment list = openList(main);
        List<View> rows = listRows(list);
        assertEquals(2, rows.size());
        // texts joins every text of a row with '|' and ends with a trailing '|'. The first row
        // shows year, month and day parts, while the second, from the same month, shows only its
        // day.
        assertEquals("2024年|05月|08|今天组织长者们在花园做手工，大家都很开心|康宁颐养院|删除|2024-05-08 10:30:00|张桂兰, 刘秀英|", texts(rows.get(0)));
        assertEquals("01|五一节日联欢会|康宁颐养院|删除|2024-05-01 15:00:00|王德明|", texts(rows.get(1)));
    }

    @Test
    public void deleteDailyRecord() {
        MainAct main = login();
        Fragment list = openList(main);
        // The delete button sits inside the row; a confirm dialog comes before anything is
        // removed.
        click(listRows(list).get(1).findViewById(R.id.delete));
        assertTrue(texts(dialog()).contains("确定要删除该条动态吗?"));
        clickText(dialog(), "确定");
        assertEquals("删除成功", toast());
        List<View> rows = listRows(list);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("今天组织长者们在花园做手工"));
    }

    @Test
    public void publishDailyRecord() throws Exception {
        MainAct main = login();
        Fragment list = openList(main);
        click(list.getView().findViewById(R.id.photo));
        clickText(dialog(), "从手机相册选择");
        // Choosing the album starts an activity for result. Robolectric records that activity
        // instead of launching it, and receiveResult hands the file Uri back as the album would.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("garden.png"))));
        // Lets the result handling run so the prepare screen ends up on top.
        idle();
        Fragment prepare = top(main);
        assertEquals("PreparePublishFragment", prepare.getClass().getSimpleName());
        // the picked picture and the "add" cell
        assertEquals(2, rows((ViewGroup) prepare.getView().findViewById(R.id.gridView)).size());
        // Posting with no resident chosen is refused before the text is checked.
        click(prepare.getView().findViewById(R.id.finish));
        assertEquals("请选择长者", toast());
        // a first pick, replaced below; 刘秀英 tapped again after a search is picked once
        click(prepare.getView().findViewById(R.id.rl_select_older));
        View first = top(main).getView();
        clickRow((ViewGroup) first.findViewById(R.id.recyclerView), "刘秀英");
        type(first.findViewById(R.id.search), "刘");
        clickRow((ViewGroup) first.findViewById(R.id.recyclerView), "刘秀英");
        click(first.findViewById(R.id.finish));
        assertTrue(texts(prepare.getView()), texts(prepare.getView()).contains("|选择长者|刘秀英|"));
        // Opening the picker again and picking others replaces the earlier choice rather than
        // adding to it: the label then shows only the two new names.
        click(prepare.getView().findViewById(R.id.rl_select_older));
        Fragment olders = top(main);
        assertEquals("MultipleSelectOlderFrag", olders.getClass().getSimpleName());
        ViewGroup olderList = olders.getView().findViewById(R.id.recyclerView);
        clickRow(olderList, "张桂兰");
        clickRow(olderList, "王德明");
        click(olders.getView().findViewById(R.id.finish));
        assertTrue(texts(prepare.getView()).contains("|选择长者|张桂兰, 王德明|"));
        // With residents chosen, the missing text is the next thing refused.
        click(prepare.getView().findViewById(R.id.finish));
        assertEquals("请填写文字描述", toast());
        type(prepare.getView().findViewById(R.id.et_content), "下午在花园晒太阳");
        click(prepare.getView().findViewById(R.id.finish));
        assertEquals("发布成功", toast());
        // Publishing pops back to the very same list fragment, which now holds three rows with the
        // new post first.
        assertEquals(list, top(main));
        List<View> rows = listRows(list);
        assertEquals(3, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("|下午在花园晒太阳|康宁颐养院|删除|"));
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).endsWith("|张桂兰, 王德明|"));
        // the uploaded picture is shown in the post, and opens full size
        List<View> pictures = rows((ViewGroup) rows.get(0).findViewById(R.id.gridView));
        assertEquals(1, pictures.size());
        click(pictures.get(0));
        Fragment viewer = top(main);
        assertEquals("ViewPagerFragment", viewer.getClass().getSimpleName());
        // The viewer's first text is its page counter, one of one for a single picture.
        assertTrue(texts(viewer.getView()), texts(viewer.getView()).startsWith("1/1|"));
    }

    @Test
    public void publishVideoRecord() {
        // Grants the camera, storage and audio permissions up front, so the camera screen opens
        // without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainAct main = login();
        Fragment list = openList(main);
        click(list.getView().findViewById(R.id.photo));
        clickText(dialog(), "拍摄");
        Fragment camera = top(main);
        assertEquals("PhotoVideoFragment", camera.getClass().getSimpleName());
        // A long press on the hint starts video capture; the press goes to the view that holds
        // that text.
        withText(camera.getView(), "轻触拍照,长按摄像").get(0).performLongClick();
        // Lets the capture finish and the prepare screen replace the camera.
        idle();
        Fragment prepare = top(main);
        assertEquals("PreparePublishFragment", prepare.getClass().getSimpleName());
        assertTrue(prepare.getView().findViewById(R.id.videoPlayer).isShown());
        click(prepare.getView().findViewById(R.id.rl_select_older));
        clickRow((ViewGroup) top(main).getView().findViewById(R.id.recyclerView), "刘秀英");
        click(top(main).getView().findViewById(R.id.finish));
        type(prepare.getView().findViewById(R.id.et_content), "刘奶奶的生日视频");
        click(prepare.getView().findViewById(R.id.finish));
        assertEquals("发布成功", toast());
        assertEquals(list, top(main));
        List<View> rows = listRows(list);
        assertEquals(3, rows.size());
        assertTrue(texts(rows.get(0)), texts(rows.get(0)).contains("|刘奶奶的生日视频|康宁颐养院|删除|"));
        // the post plays the uploaded video
        cn.jzvd.JZVideoPlayer player = rows.get(0).findViewById(R.id.videoPlayer);
        assertTrue(player.isShown());
        String url = String.valueOf(player.getCurrentUrl());
        // The URL is checked by its shape, not by a fixed value. It must be the video domain
        // quoted as a literal, then /upload/, a numeric folder, and a file named
        // number_video_number.mp4.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(com.aldemex.sy.care.org.util.ApiConstant.PIC_VIDEO_DOMAIN)
                + "/upload/\\d+/\\d+_video_\\d+\\.mp4"));
    }
}
