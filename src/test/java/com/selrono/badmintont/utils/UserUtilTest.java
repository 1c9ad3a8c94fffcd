/*
 * Checks the signed-in user that UserUtil keeps: it must come back through a second init, clear
 * must forget it, and VIP status must hold only while the end time lies ahead. One test also
 * checks the opening characters of DateUtils.times.
 */
package com.selrono.badmintont.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selrono.badmintont.model.vo.UserVo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {
    @Before
    public void setUp() {
        UserUtil.init(RuntimeEnvironment.getApplication());
        // Clearing after each init starts every test with no saved user, so a user saved by one
        // test cannot make another test's assertions pass.
        UserUtil.clear();
    }

    private static UserVo user(Long vipEndTime) {
        // A null end time is written into the JSON as the literal null, giving "vipEndTime":null,
        // so Gson leaves the field null and the user is not VIP.
        return new Gson().fromJson("{\"userId\":7,\"userName\":\"球友\",\"vipEndTime\":" + vipEndTime + "}", UserVo.class);
    }

    @Test
    public void saveKeepsTheUserAcrossInitAndClearForgetsIt() {
        UserUtil.saveUserMine(user(System.currentTimeMillis() + 60_000));
        // A second init between saving and reading means the user must come back through init, not
        // only from the save call.
        UserUtil.init(RuntimeEnvironment.getApplication());
        assertTrue(UserUtil.isUserNotNull());
        assertEquals("球友", UserUtil.user().getUserName());
        assertTrue(UserUtil.isVip());
        UserUtil.clear();
        assertFalse(UserUtil.isUserNotNull());
        assertFalse(UserUtil.isVip());
    }

    @Test
    public void vipOnlyUntilTheEndTime() {
        UserUtil.saveUserMine(user(null));
        assertFalse(UserUtil.isVip());
        // An end time one second in the past is not VIP, while one a minute ahead is. The
        // assertEquals below shows that saveVipEndTime writes into the saved user itself.
        UserUtil.saveVipEndTime(System.currentTimeMillis() - 1000);
        assertFalse(UserUtil.isVip());
        long future = System.currentTimeMillis() + 60_000;
        UserUtil.saveVipEndTime(future);
        assertTrue(UserUtil.isVip());
        assertEquals(future, (long) UserUtil.user().getVipEndTime());
        UserUtil.clear();
        assertNull(UserUtil.user());
    }

    @Test
    public void timesStartsWithTheDate() throws Exception {
        long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2026-03-09 23:59").getTime();
        // substring(0, 11) is exactly the eleven characters of "2026年03月09日", so anything times
        // appends after them is not checked.
        assertEquals("2026年03月09日", DateUtils.times(String.valueOf(ms)).substring(0, 11));
    }
}
