/*
 * Exercises pinjamActivity against StandInServer. A typed barcode fills the book fields and shows
 * the borrow button, and an unknown one brings up a SweetAlertDialog and hides the button. A
 * borrow raises the count seen on the loan list and the home screen, and the same book is refused
 * the second time. The scan test registers a camera, builds a preview frame holding a QR code, and
 * finally destroys the screen to check that its static handles are cleared.
 */
package com.rentalio.spteks6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PinjamActivityTest extends StandInTest {

    /**
     * Builds a new screen on each call; the lookup reply is asynchronous and left for the caller
     * to wait for.
     */
    private pinjamActivity cari(String barcode) {
        pinjamActivity pinjam = Robolectric.buildActivity(pinjamActivity.class).setup().get();
        ((EditText) pinjam.findViewById(R.id.edtBarcode)).setText(barcode);
        pinjam.findViewById(R.id.btnCari).performClick();
        return pinjam;
    }

    /**
     * Matches the title or the content text of the latest dialog, since a message may sit in
     * either; any other kind of dialog keeps the wait going.
     */
    private static void waitForDialog(String text) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && (text.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText())
                || text.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText())));
    }

    private static String text(pinjamActivity pinjam, int id) {
        return ((TextView) pinjam.findViewById(id)).getText().toString();
    }

    @Test
    public void typedBarcodeShowsBookAndUnknownOneDoesNot() throws Exception {
        pinjamActivity pinjam = cari("9789830000015");
        waitFor(() -> text(pinjam, R.id.textViewJudul).equals("Bahasa Melayu Tingkatan 1"));
        assertEquals("1", text(pinjam, R.id.textViewTingkatan));
        assertEquals(View.VISIBLE, pinjam.findViewById(R.id.btnPinjam).getVisibility());

        ((EditText) pinjam.findViewById(R.id.edtBarcode)).setText("1234");
        // Same screen as the first lookup, so the unknown code must also clear the title the first
        // lookup filled.
        pinjam.findViewById(R.id.btnCari).performClick();
        waitForDialog("BUKU TIDAK WUJUD");
        assertEquals("", text(pinjam, R.id.textViewJudul));
        assertEquals(View.GONE, pinjam.findViewById(R.id.btnPinjam).getVisibility());
    }

    /**
     * The borrow button appears only after a successful lookup, so waiting for it sequences the
     * click after that reply.
     */
    private pinjamActivity pinjam(String barcode) throws InterruptedException {
        pinjamActivity pinjam = cari(barcode);
        waitFor(() -> pinjam.findViewById(R.id.btnPinjam).getVisibility() == View.VISIBLE);
        pinjam.findViewById(R.id.btnPinjam).performClick();
        return pinjam;
    }

    @Test
    public void borrowedBookShowsInLoansAndHomeTotalAndCannotBeBorrowedAgain() throws Exception {
        loginAs("ali", "rahsia1");
        pinjamActivity pinjam = pinjam("9789830000015");
        waitForDialog("BUKU BERJAYA DIPINJAM");
        // The user starts with one loan in the server data, as the list and home tests show, so
        // one borrow gives 2.
        assertEquals("2", text(pinjam, R.id.textViewJumlah));

        RecyclerView loans = Robolectric.buildActivity(Papar.class).setup().get().findViewById(R.id.rv_data);
        waitFor(() -> loans.getAdapter() != null && loans.getAdapter().getItemCount() == 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) main.findViewById(R.id.textviewttl)).getText().toString().equals("2"));

        // Same barcode again, while the first loan is still recorded on the server.
        pinjam("9789830000015");
        waitForDialog("BUKU TIDAK BOLEH DIPINJAM");
    }

    /**
     * The land qualifier is what lets the code be drawn straight into preview coordinates further
     * down.
     */
    @Test
    @Config(qualifiers = "land")
    public void scannedBarcodeIsFilledInAndLookedUp() throws Exception {
        ActivityController<pinjamActivity> screen = Robolectric.buildActivity(pinjamActivity.class).setup();
        pinjamActivity pinjam = screen.get();
        pinjam.findViewById(R.id.btnImbas).performClick();

        // The camera is a device: a back camera is registered, and a frame holding the code is
        // handed to the scanner as the camera would.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A back-facing camera with orientation 90, registered at id 0, the same id that
        // Camera.open(0) below uses.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Permission is granted before scanActivity starts, so its first onResume goes straight to
        // startCamera.
        scanActivity scan = next(pinjam, scanActivity.class);
        // The scanner is the content frame's only child because scanActivity sets it as its whole
        // content view.
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        Camera camera = Camera.open(0);
        // The preview size from the camera's parameters fixes the frame's width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // getFramingRectInPreview gives null until the view has been laid out with the camera
        // running.
        waitFor(() -> scanner.getFramingRectInPreview(size.width, size.height) != null);

        // In landscape the scanner reads the frame unrotated: the code goes into its framing rect.
        Rect rect = scanner.getFramingRectInPreview(size.width, size.height);
        // The code is square and sized to the rect's shorter side, so it fits inside the rect.
        int side = Math.min(rect.width(), rect.height());
        BitMatrix code = new QRCodeWriter().encode("9789830000022", BarcodeFormat.QR_CODE, side, side);
        // YUV 4:2:0 layout, with width times height luminance bytes plus half as many again for
        // chroma; for example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance byte white, so only the code's modules read as dark.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Writes only the luminance plane, at index (rect.top + y) * width + rect.left +
                // x, turning each set module black.
                if (code.get(x, y)) frame[(rect.top + y) * size.width + rect.left + x] = 0;
            }
        }
        // Passed in as a camera callback would be; the result reaches pinjamActivity through
        // handleResult, and the lookup reply comes later, hence the wait below.
        scanner.onPreviewFrame(frame, camera);

        waitFor(() -> text(pinjam, R.id.textViewJudul).equals("Sains Tingkatan 1"));
        // The scanned text ends up in the same barcode field a user would type into.
        assertEquals("9789830000022", text(pinjam, R.id.edtBarcode));
        assertEquals(View.VISIBLE, pinjam.findViewById(R.id.btnPinjam).getVisibility());

        // Once the screen is gone, its static handles no longer hold it.
        screen.pause().stop().destroy();
        // Both handles are checked because scanActivity reads getInstance and edtBarcode3
        // separately.
        assertNull(pinjamActivity.getInstance());
        assertNull(pinjamActivity.edtBarcode3);
    }
}
