package com.rentalio.spteks6;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.model.cari.Cari;
import com.rentalio.spteks6.model.cari.Data;
import com.rentalio.spteks6.model.pinjam.Pinjaman;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Borrowing screen. It looks up a book by barcode, shows its details, then submits a loan using
 * the session user's details.
 */
public class pinjamActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static handle to the same view as edtBarcode, reachable without an activity reference.
     */
    public static EditText edtBarcode3;
    /**
     * Set to the most recently created activity in onCreate and cleared when it is destroyed.
     * getInstance returns null while no such activity is alive.
     */
    private static pinjamActivity instance;
    ApiInterface apiInterface;
    String barcode;
    String barcode2;
    Button btnCari;
    Button btnPinjam;
    EditText edtBarcode;
    EditText edtBarcode2;
    EditText edtNamapinjam;
    String namapelajar;
    String namapeminjam;
    String nokp;
    String nomaktab;
    String pass;
    SessionManager sessionManager;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinjam);
        this.sessionManager = new SessionManager(this);
        this.edtBarcode = (EditText) findViewById(R.id.edtBarcode);
        edtBarcode3 = (EditText) findViewById(R.id.edtBarcode);
        this.btnCari = (Button) findViewById(R.id.btnCari);
        this.btnCari.setOnClickListener(this);
        ((ProgressBar) findViewById(R.id.progressBar3)).setVisibility(4);
        this.edtBarcode2 = (EditText) findViewById(R.id.edtBarcode2);
        this.edtNamapinjam = (EditText) findViewById(R.id.edtNamapinjam);
        this.btnPinjam = (Button) findViewById(R.id.btnPinjam);
        this.btnPinjam.setOnClickListener(this);
        // The borrow button stays hidden (GONE) until a lookup succeeds.
        this.btnPinjam.setVisibility(8);
        // "vibrator" is the Context.VIBRATOR_SERVICE name.
        this.vibrator = (Vibrator) getSystemService("vibrator");
        instance = this;
        Button btnScan = (Button) findViewById(R.id.btnImbas);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gIntent = new Intent(pinjamActivity.this, scanActivity.class);
                pinjamActivity.this.startActivity(gIntent);
                // Hides the borrow button when scanning starts, so no loan can be sent with
                // details from before the scan.
                pinjamActivity.this.btnPinjam.setVisibility(8);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCari) {
            this.barcode = this.edtBarcode.getText().toString();
            cari(this.barcode);
            return;
        }
        if (id == R.id.btnPinjam) {
            // Borrower identity comes from the session. Each value is null when nothing is stored.
            this.namapelajar = this.sessionManager.getUserDetail().get("name");
            // The loan uses edtBarcode2, which the lookup fills, not the typed barcode in
            // edtBarcode.
            this.barcode2 = this.edtBarcode2.getText().toString();
            this.nokp = this.sessionManager.getUserDetail().get("noic");
            this.nomaktab = this.sessionManager.getUserDetail().get("nomaktab");
            this.namapeminjam = this.edtNamapinjam.getText().toString();
            pinjaman(this.namapelajar, this.barcode2, this.nokp, this.nomaktab, this.namapeminjam);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            edtBarcode3 = null;
        }
    }

    public static pinjamActivity getInstance() {
        return instance;
    }

    /**
     * Each lookup builds a fresh ApiInterface from ApiClient with the application context.
     */
    void cari(String barcode) {
        ((ProgressBar) findViewById(R.id.progressBar3)).setVisibility(0);
        this.apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        Call<Cari> cariCall = this.apiInterface.cariResponse(barcode);
        cariCall.enqueue(new Callback<Cari>() {
            @Override
            public void onResponse(Call<Cari> call, Response<Cari> response) {
                // The body is checked for null before isStatus is called on it.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    Data Databuku = response.body().getData();
                    TextView judul = (TextView) pinjamActivity.this.findViewById(R.id.textViewJudul);
                    EditText barcode2 = (EditText) pinjamActivity.this.findViewById(R.id.edtBarcode2);
                    TextView tingkatan = (TextView) pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                    EditText namapinjam = (EditText) pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                    // The borrow button becomes visible only on a successful lookup.
                    pinjamActivity.this.btnPinjam.setVisibility(0);
                    judul.setText(Databuku.getJudul());
                    barcode2.setText(Databuku.getBarcode());
                    tingkatan.setText(Databuku.getTingkatan());
                    namapinjam.setText(Databuku.getNamapinjam());
                    // A short 200 ms vibration signals a found book. The not-found path uses 1000
                    // ms.
                    pinjamActivity.this.vibrator.vibrate(200L);
                    ProgressBar progressBar = (ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3);
                    progressBar.setVisibility(4);
                    return;
                }
                // Any unsuccessful response clears every field, including the typed barcode, and
                // hides the borrow button.
                TextView judul2 = (TextView) pinjamActivity.this.findViewById(R.id.textViewJudul);
                EditText barcode3 = (EditText) pinjamActivity.this.findViewById(R.id.edtBarcode2);
                TextView tingkatan2 = (TextView) pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                EditText namapinjam2 = (EditText) pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                judul2.setText("");
                barcode3.setText("");
                tingkatan2.setText("");
                namapinjam2.setText("");
                pinjamActivity.this.edtBarcode.setText("");
                pinjamActivity.this.btnPinjam.setVisibility(8);
                // Type 1 is SweetAlertDialog.ERROR_TYPE.
                new SweetAlertDialog(pinjamActivity.this, 1).setTitleText("Oops...").setContentText("BUKU TIDAK WUJUD").show();
                pinjamActivity.this.vibrator.vibrate(1000L);
                ProgressBar progressBar2 = (ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3);
                progressBar2.setVisibility(4);
            }

            @Override
            public void onFailure(Call<Cari> call, Throwable t) {
                ((ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3)).setVisibility(4);
                // Duration 1 is Toast.LENGTH_LONG. A network failure leaves the form and button as
                // they were.
                Toast.makeText(pinjamActivity.this, RalatHelper.mesej(t), 1).show();
            }
        });
    }

    /**
     * Sends the loan. The result replaces the book details with an empty form.
     */
    private void pinjaman(String namapelajar, String barcode2, String nokp, String nomaktab, String namapeminjam) {
        ((ProgressBar) findViewById(R.id.progressBar3)).setVisibility(0);
        this.apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        Call<Pinjaman> call = this.apiInterface.pinjamanResponse(namapelajar, barcode2, nomaktab, nokp, namapeminjam);
        call.enqueue(new Callback<Pinjaman>() {
            @Override
            public void onResponse(Call<Pinjaman> call2, Response<Pinjaman> response) {
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    TextView judul = (TextView) pinjamActivity.this.findViewById(R.id.textViewJudul);
                    EditText barcode2 = (EditText) pinjamActivity.this.findViewById(R.id.edtBarcode2);
                    TextView tingkatan = (TextView) pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                    EditText namapinjam = (EditText) pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                    TextView jumlah = (TextView) pinjamActivity.this.findViewById(R.id.textViewJumlah);
                    // The response's kira value is shown in textViewJumlah before the form is
                    // cleared.
                    jumlah.setText(response.body().getKira());
                    judul.setText("");
                    barcode2.setText("");
                    tingkatan.setText("");
                    namapinjam.setText("");
                    pinjamActivity.this.edtBarcode.setText("");
                    pinjamActivity.this.btnPinjam.setVisibility(8);
                    ProgressBar progressBar = (ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3);
                    progressBar.setVisibility(4);
                    // Type 2 is SweetAlertDialog.SUCCESS_TYPE.
                    new SweetAlertDialog(pinjamActivity.this, 2).setTitleText("BUKU BERJAYA DIPINJAM").show();
                    return;
                }
                // A rejected loan clears the book fields but, unlike a failed lookup, keeps the
                // typed barcode in edtBarcode.
                TextView judul2 = (TextView) pinjamActivity.this.findViewById(R.id.textViewJudul);
                EditText barcode3 = (EditText) pinjamActivity.this.findViewById(R.id.edtBarcode2);
                TextView tingkatan2 = (TextView) pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                EditText namapinjam2 = (EditText) pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                judul2.setText("");
                barcode3.setText("");
                tingkatan2.setText("");
                namapinjam2.setText("");
                pinjamActivity.this.btnPinjam.setVisibility(8);
                ProgressBar progressBar2 = (ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3);
                progressBar2.setVisibility(4);
                new SweetAlertDialog(pinjamActivity.this, 1).setTitleText("Oops...").setContentText("BUKU TIDAK BOLEH DIPINJAM").show();
            }

            @Override
            public void onFailure(Call<Pinjaman> call2, Throwable t) {
                ((ProgressBar) pinjamActivity.this.findViewById(R.id.progressBar3)).setVisibility(4);
                // On failure the fields and the borrow button are left unchanged, so the same loan
                // can be sent again.
                Toast.makeText(pinjamActivity.this, RalatHelper.mesej(t), 1).show();
            }
        });
    }
}
