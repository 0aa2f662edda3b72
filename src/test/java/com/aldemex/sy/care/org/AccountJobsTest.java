package com.aldemex.sy.care.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;

import com.aldemex.sy.care.org.ui.activity.MainAct;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

public class AccountJobsTest extends AppTestBase {
    @Test
    public void logIn() {
        MainAct main = login();
        assertEquals(1, SPUtils.getInstance("syyl").getInt("orgId"));
        Fragment top = top(main);
        assertNotNull(top);
        assertEquals("HomeFrag", top.getClass().getSimpleName());
    }
}
