/*
 * Checks the EvteZa callback wrappers through their Parse callback interfaces. Each wrapper's done
 * records one native call, named after the wrapper, that carries the string forms of its
 * arguments. One test calls all eleven with a mix of results, nulls and a ParseException, then
 * compares the whole list from NativeCalls.take() in call order.
 */
package com.evteza;

import static org.junit.Assert.assertEquals;

import com.evvelio.realvegas13.game.NativeCalls;
import com.parse.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseCallbacksTest {
    @Test
    public void callbacksPassToNativeDone() {
        // Discards native calls recorded before this test, so the final list holds only the eleven
        // below.
        NativeCalls.take();
        ParseException e = new ParseException(101, "not found");
        ParseUser u = new ParseUser();
        ((FindCallback<ParseUser>) new EvteZaFindCallback<>()).done(Arrays.asList(u), null);
        ((GetCallback<ParseUser>) new EvteZaGetCallback<>()).done(u, e);
        ((FunctionCallback<String>) new EvteZaFunctionCallback<>()).done("42", null);
        ((DeleteCallback) new EvteZaDeleteCallback()).done(e);
        ((GetDataCallback) new EvteZaGetDataCallback()).done(new byte[] {1, 2}, null);
        ((LocationCallback) new EvteZaLocationCallback()).done(new ParseGeoPoint(36.1, -115.2), null);
        ((LogInCallback) new EvteZaLogInCallback()).done(u, null);
        ((RefreshCallback) new EvteZaRefreshCallback()).done(null, e);
        ((RequestPasswordResetCallback) new EvteZaRequestPasswordResetCallback()).done(null);
        ((SaveCallback) new EvteZaSaveCallback()).done(e);
        ((SignUpCallback) new EvteZaSignUpCallback()).done(null);
        // The expected text embeds u and e through their own toString, so it follows whatever
        // those print; the byte array shows its contents as [1, 2], and the geo point shows as
        // ParseGeoPoint(36.1, -115.2).
        assertEquals("[EvteZaFindCallback.done([" + u + "], null), EvteZaGetCallback.done(" + u + ", " + e + "),"
                + " EvteZaFunctionCallback.done(42, null), EvteZaDeleteCallback.done(" + e + "),"
                + " EvteZaGetDataCallback.done([1, 2], null), EvteZaLocationCallback.done(ParseGeoPoint(36.1, -115.2), null),"
                + " EvteZaLogInCallback.done(" + u + ", null), EvteZaRefreshCallback.done(null, " + e + "),"
                + " EvteZaRequestPasswordResetCallback.done(null), EvteZaSaveCallback.done(" + e + "),"
                + " EvteZaSignUpCallback.done(null)]", NativeCalls.take().toString());
    }
}
