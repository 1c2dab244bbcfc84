/*
 * One test of the Hawk store. A UserBean built from a Gson-parsed LoginBean is stored and read
 * back with its token and id intact. Then a key with no value gives the supplied default, and a
 * removed key gives null, or the given default when one is passed.
 */
package com.lx.halsoft.elder.brother.hawk;

import com.brivenix.worker.bean.LoginBean;
import com.brivenix.worker.bean.UserBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The store the login and the launcher rest on: beans come back whole, missing keys give the default. */
@RunWith(RobolectricTestRunner.class)
public class HawkTest {

    @Test
    public void beanRoundTripAndDefaults() {
        LoginBean login = new Gson().fromJson("{\"accessToken\":\"tk\",\"id\":7,\"cellphone\":\"13800000000\"}", LoginBean.class);
        // The stored bean is the one the login keeps under "user"; reading it back must restore
        // the token and the id 7.
        Hawk.put("user", new UserBean(login));
        UserBean back = Hawk.get("user");
        assertEquals("tk", back.getAccessToken());
        assertEquals(7, back.getId());

        // With no stored value, the two-argument get must return the default false.
        assertFalse(Hawk.get("choose_idenity", false));
        Hawk.put("token", "abc");
        Hawk.remove("token");
        assertNull(Hawk.get("token"));
        // After removal, the one-argument get returns null while the two-argument form returns its
        // default "".
        assertEquals("", Hawk.get("token", ""));
    }
}
