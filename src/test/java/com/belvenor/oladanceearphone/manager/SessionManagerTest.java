/*
 * Signs in through AccountScreens.signIn and checks what SessionManager keeps. One test calls
 * reloadLocalAuthInfo and login as the next start would and expects the same token, account id and
 * name, with BaseSessionManager seeing the same id. The other signs out with exitAccount and
 * expects empty values, no stored auth info and nothing to reload. @Before signs out and clears
 * stored settings, so neither test sees the other's sign-in.
 */
package com.belvenor.oladanceearphone.manager;

import static com.belvenor.oladanceearphone.testing.AccountScreens.signIn;
import static com.belvenor.oladanceearphone.testing.AccountScreens.signedOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvenor.oladanceearphone.testing.AppTestRunner;
import com.belvenor.oladanceearphone.testing.StandIns;
import com.sollaria.module_base.manager.BaseSessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The stored sign-in: what a restart reloads from it, and what signing out leaves. */
@RunWith(AppTestRunner.class)
public class SessionManagerTest {

    @BeforeClass
    public static void servers() {
        StandIns.servers();
    }

    @Before
    public void phone() {
        StandIns.phone();
        signedOut();
    }

    @Test
    public void theStoredSignInComesBackAtTheNextStart() {
        SessionManager session = SessionManager.shared();
        signIn("h14-store@example.com");
        String token = session.getUserToken();
        long id = session.getAccountId();
        // A real sign-in gives a positive account id; signed out it is 0.
        assertTrue(id > 0);
        assertEquals("email", session.getAccountType());
        assertEquals("h14-store@example.com", session.getAccountName());
        // A fresh sign-in is not marked as using local auth info; only the reload below sets that
        // flag.
        assertFalse(session.isUseLocalAuthInfo());

        // What AppApplication.onCreate does at the next start.
        assertTrue(session.reloadLocalAuthInfo());
        assertTrue(session.isUseLocalAuthInfo());
        assertTrue(session.login());
        assertEquals(token, session.getUserToken());
        assertEquals(id, (long) session.getAccountId());
        assertEquals("h14-store@example.com", session.getAccountName());
        // The base module's session manager must see the same account id after login.
        assertEquals(id, (long) BaseSessionManager.shared().getAccountId());
    }

    @Test
    public void signingOutLeavesNothingToReload() {
        SessionManager session = SessionManager.shared();
        signIn("h14-out@example.com");
        session.exitAccount();
        // After exitAccount the token and name are empty and the id is 0, and neither reloading
        // nor login can bring the account back.
        assertFalse(session.login());
        assertEquals("", session.getUserToken());
        assertEquals(0L, (long) session.getAccountId());
        assertEquals("", session.getAccountName());
        assertFalse(session.reloadLocalAuthInfo());
        assertFalse(session.login());
        assertFalse(BaseSessionManager.shared().login());
        assertNull(LocalStorageManager.shared().getUserAuthInfo());
    }
}
