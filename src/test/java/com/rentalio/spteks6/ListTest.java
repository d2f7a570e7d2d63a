package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends StandInTest {

    private static String cell(RecyclerView list, int row, int id) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void paparListsLoansOrSaysThereAreNone() throws Exception {
        loginAs("ali", "rahsia1");
        RecyclerView list = Robolectric.buildActivity(Papar.class).setup().get().findViewById(R.id.rv_data);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sejarah Tingkatan 2", cell(list, 0, R.id.tv_judul));

        loginAs("siti", "rahsia2");
        Robolectric.buildActivity(Papar.class).setup();
        waitFor(() -> "TIADA DATA PINJAMAN".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paparDendaListsFinesOrSaysThereAreNone() throws Exception {
        loginAs("ali", "rahsia1");
        RecyclerView list = Robolectric.buildActivity(PaparDenda.class).setup().get().findViewById(R.id.rv_data2);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Buku Sejarah rosak", cell(list, 0, R.id.tv_perkara));
        assertEquals("RM 5.50", cell(list, 0, R.id.tv_denda));
        assertEquals("Sudah bayar", cell(list, 1, R.id.tv_status));

        loginAs("siti", "rahsia2");
        Robolectric.buildActivity(PaparDenda.class).setup();
        waitFor(() -> "TIADA DENDA".equals(ShadowToast.getTextOfLatestToast()));
    }
}
