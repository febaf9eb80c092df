/*
 * Checks that the manifest's application is AppContext and how it keeps a login. setUser holds the
 * User in memory and also writes phone, password and the shop type into the private "userData"
 * preferences. Clicking the OK view of Index_tuiloginActivity clears both copies and finishes that
 * screen. Every step fetches the same application object, so a login set earlier in a test is seen
 * later in it.
 */
package com.hd.hdapplzg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.Index_tuiloginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /**
     * Sets only phone, password and shop type on the User; the preference assertions compare
     * against these exact values, so changing one here means changing them there too.
     */
    private static User shopUser() {
        User user = new User();
        user.setPhone("13800000001");
        user.setPassword("secret1");
        user.setShop_type(2);
        return user;
    }

    @Test
    public void applicationComesUpFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
    }

    @Test
    public void setUserKeepsTheLoginForAutoLogin() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        User user = shopUser();
        app.setUser(user);

        assertSame(user, app.getLoginUser());
        SharedPreferences prefs = app.getSharedPreferences("userData", Context.MODE_PRIVATE);
        assertEquals("13800000001", prefs.getString("phone", null));
        assertEquals("secret1", prefs.getString("password", null));
        // The shop type is stored under the key "typea". The read defaults to 0, so a missing key
        // fails the comparison with 2 instead of passing by accident.
        assertEquals(2, prefs.getInt("typea", 0));
    }

    @Test
    public void kickedOfflinePromptDropsTheSavedLogin() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // A saved login is set first; without it, the null and missing-key checks below would pass
        // even if the click did nothing.
        app.setUser(shopUser());

        Index_tuiloginActivity prompt = Robolectric.buildActivity(Index_tuiloginActivity.class).setup().get();
        prompt.findViewById(R.id.tv_tuilogin_ok).performClick();

        assertNull(app.getLoginUser());
        assertFalse(app.getSharedPreferences("userData", Context.MODE_PRIVATE).contains("phone"));
        assertTrue(prompt.isFinishing());
    }
}
