/*
 * Tests Papar and PaparDenda against the StandInServer data. For one user each screen shows rows,
 * and for another it shows a fixed toast; against a port that never replies, its progress bar
 * stays visible. loginAs replaces the stored session before the next screen is built, which is how
 * each test switches user.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.spteks6.Api.ServerConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class ListTest extends StandInTest {

    /**
     * findViewHolderForAdapterPosition gives null until the row is bound, so callers wait for the
     * row before reading a cell.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A server that takes the request and never answers: the screen shows its progress bar. */
    private void assertLoadingShown(Class<? extends Activity> screen, int bar) throws IOException {
        // Port 0 picks a free port. With backlog 1, the OS accepts the connection while nothing
        // reads or replies, and closing the socket when try ends releases it.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerConfig.saveBaseUrl(app, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            // Checked right after setup, while the request is still pending.
            assertEquals(View.VISIBLE, Robolectric.buildActivity(screen).setup().get().findViewById(bar).getVisibility());
        }
    }

    @Test
    public void paparListsLoansOrSaysThereAreNone() throws Exception {
        loginAs("ali", "rahsia1");
        RecyclerView list = Robolectric.buildActivity(Papar.class).setup().get().findViewById(R.id.rv_data);
        // Waits until row 0 is bound, not merely until the adapter is set, before counting rows.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sejarah Tingkatan 2", cell(list, 0, R.id.tv_judul));

        loginAs("siti", "rahsia2");
        Robolectric.buildActivity(Papar.class).setup();
        waitFor(() -> "TIADA DATA PINJAMAN".equals(ShadowToast.getTextOfLatestToast()));
        // Kept last because it replaces the saved server URL with the silent port.
        assertLoadingShown(Papar.class, R.id.progressBar4);
    }

    @Test
    public void paparDendaListsFinesOrSaysThereAreNone() throws Exception {
        loginAs("ali", "rahsia1");
        RecyclerView list = Robolectric.buildActivity(PaparDenda.class).setup().get().findViewById(R.id.rv_data2);
        // Waits for row 1 so both rows exist before any cell is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Buku Sejarah rosak", cell(list, 0, R.id.tv_perkara));
        assertEquals("RM 5.50", cell(list, 0, R.id.tv_denda));
        assertEquals("Sudah bayar", cell(list, 1, R.id.tv_status));

        loginAs("siti", "rahsia2");
        Robolectric.buildActivity(PaparDenda.class).setup();
        waitFor(() -> "TIADA DENDA".equals(ShadowToast.getTextOfLatestToast()));
        assertLoadingShown(PaparDenda.class, R.id.progressBar5);
    }
}
