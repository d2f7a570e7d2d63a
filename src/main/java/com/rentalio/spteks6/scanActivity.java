/*
 * The camera runs only between onResume and onPause, and permission is asked for on every resume
 * where it is still missing. A decoded result goes straight into pinjamActivity's static handles,
 * and this activity then finishes, so it returns no result intent of its own.
 */
package com.rentalio.spteks6;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a barcode with the camera, puts it into pinjamActivity's barcode field, looks the book up
 * there and returns to the loan screen.
 */
public class scanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Created once in onCreate and set as the whole content view, so it is the only view this
     * activity shows.
     */
    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission dialog pauses this activity, so onResume runs again once it is answered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.app_needs_your_camera_permission_in_order_to_scan_qr_code, Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            // Returning here keeps startCamera from running without permission; the camera starts
            // on a later resume once permission is granted.
            return;
        }
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by the permission dialog.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The loan screen's handles are null once it has been destroyed.
        if (pinjamActivity.getInstance() != null) {
            // The field is filled before cari runs, so it shows the same code that is being looked
            // up.
            pinjamActivity.edtBarcode3.setText(result.getText());
            pinjamActivity.getInstance().cari(result.getText());
        }
        // Finishes whether or not the loan screen still exists, so a scan always returns the user.
        finish();
    }
}
