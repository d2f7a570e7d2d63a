/*
 * Plain JUnit tests, with no Robolectric runner, of two rules: how ServerConfig.normalize tidies a
 * typed server address, and which message RalatHelper.mesej gives for each kind of failure.
 * Messages are matched by prefix, so any text after the first sentence may vary.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.Api.ServerConfig;

import org.junit.Test;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class RulesTest {

    @Test
    public void normalizeAddsSchemeAndSlashOnlyWhereMissing() {
        // Null and blank input both give the empty string.
        assertEquals("", ServerConfig.normalize(null));
        assertEquals("", ServerConfig.normalize("   "));
        // Surrounding spaces are trimmed, https is added when no scheme is present, and a trailing
        // slash is appended.
        assertEquals("https://spteks.sekolah.my/android/", ServerConfig.normalize(" spteks.sekolah.my/android "));
        // An existing http scheme and trailing slash are kept unchanged.
        assertEquals("http://10.0.0.2/", ServerConfig.normalize("http://10.0.0.2/"));
        assertEquals("https://a.my/x/", ServerConfig.normalize("https://a.my/x"));
    }

    private static void assertMesej(String start, Throwable t) {
        // The produced message doubles as the assertion text, so a failure shows what mesej
        // returned.
        assertTrue(RalatHelper.mesej(t), RalatHelper.mesej(t).startsWith(start));
    }

    @Test
    public void mesejNamesEachKindOfFailureAndFollowsTheCauseChain() {
        assertMesej("Alamat server tidak dijumpai.", new UnknownHostException());
        assertMesej("Tidak dapat menyambung ke server.", new ConnectException());
        assertMesej("Sambungan mengambil masa terlalu lama.", new SocketTimeoutException());
        assertMesej("Masalah keselamatan sambungan (SSL).", new SSLException("x"));
        assertMesej("Server tidak memberi sebarang respons.", new EOFException());
        assertMesej("Respons server tidak sah.", new MalformedJsonException("x"));
        // The outer JsonSyntaxException gets the same message as MalformedJsonException, not the
        // one an EOFException alone gives.
        assertMesej("Respons server tidak sah.", new JsonSyntaxException(new EOFException()));
        // Two levels of causes are followed to reach the ConnectException.
        assertMesej("Tidak dapat menyambung ke server.", new RuntimeException(new IOException(new ConnectException())));
        // A plain IOException with no more specific type gets the generic network message.
        assertMesej("Masalah rangkaian.", new IOException());
        // The generic network message looks at the outer exception only.
        assertEquals("Ralat tidak dijangka. Sila cuba lagi.\n(IllegalStateException)",
                RalatHelper.mesej(new IllegalStateException(new IOException())));
    }
}
