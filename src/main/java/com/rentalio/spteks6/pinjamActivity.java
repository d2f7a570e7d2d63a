/*
 * Looks up a book by barcode and submits a loan for it. cari sends the barcode from edtBarcode; on
 * a successful reply it fills the title, barcode, tingkatan and namapinjam fields and shows
 * btnPinjam. The btnPinjam click combines the name, noic and nomaktab from SessionManager with the
 * edited barcode and borrower name, then calls pinjaman. A successful loan shows the returned
 * count, clears the form and hides btnPinjam again. The static edtBarcode3 and instance point at
 * the live activity's barcode field and object, and onDestroy clears them.
 */
package com.rentalio.spteks6;

import android.content.Context;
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

public class pinjamActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Refers to the same view as edtBarcode, so text set through this static field shows up in the
     * lookup input.
     */
    public static EditText edtBarcode3;
    /**
     * Set to the most recently created activity in onCreate and cleared when it is destroyed.
     * getInstance returns null while no such activity is alive.
     */
    private static pinjamActivity instance;
    /**
     * Rebuilt on each request from ApiClient with the application context.
     */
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
        this.edtBarcode = findViewById(R.id.edtBarcode);
        edtBarcode3 = findViewById(R.id.edtBarcode);
        this.btnCari = findViewById(R.id.btnCari);
        this.btnCari.setOnClickListener(this);
        // progressBar3 serves both the lookup and the loan request, and each callback hides it
        // again.
        findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
        this.edtBarcode2 = findViewById(R.id.edtBarcode2);
        this.edtNamapinjam = findViewById(R.id.edtNamapinjam);
        this.btnPinjam = findViewById(R.id.btnPinjam);
        this.btnPinjam.setOnClickListener(this);
        // The loan button stays hidden until a lookup succeeds, so a loan always follows a
        // successful lookup.
        this.btnPinjam.setVisibility(View.GONE);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Set after the views are bound, so code that reaches the activity through getInstance
        // finds edtBarcode3 ready.
        instance = this;
        Button btnScan = findViewById(R.id.btnImbas);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gIntent = new Intent(pinjamActivity.this, scanActivity.class);
                pinjamActivity.this.startActivity(gIntent);
                // Opening the scanner hides the loan button, so a newly scanned barcode needs a
                // fresh lookup before a loan.
                pinjamActivity.this.btnPinjam.setVisibility(View.GONE);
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
            // These keys match the SessionManager constants. Each value is null when it was never
            // stored, and it is passed on as is.
            this.namapelajar = this.sessionManager.getUserDetail().get("name");
            // The barcode comes from edtBarcode2, which the lookup filled in, so any edit the user
            // made since then is what gets sent.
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
        // Clears the static references only if they still point at this activity, so destroying an
        // older activity does not clear a newer one's.
        if (instance == this) {
            instance = null;
            edtBarcode3 = null;
        }
    }

    public static pinjamActivity getInstance() {
        return instance;
    }

    void cari(String barcode) {
        findViewById(R.id.progressBar3).setVisibility(View.VISIBLE);
        this.apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        Call<Cari> cariCall = this.apiInterface.cariResponse(barcode);
        cariCall.enqueue(new Callback<Cari>() {
            @Override
            public void onResponse(Call<Cari> call, Response<Cari> response) {
                // The body is checked for null first, and a reply counts as found only when it is
                // non-null, the HTTP status is successful and the body's status is true.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    Data Databuku = response.body().getData();
                    TextView judul = pinjamActivity.this.findViewById(R.id.textViewJudul);
                    EditText barcode2 = pinjamActivity.this.findViewById(R.id.edtBarcode2);
                    TextView tingkatan = pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                    EditText namapinjam = pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                    pinjamActivity.this.btnPinjam.setVisibility(View.VISIBLE);
                    judul.setText(Databuku.getJudul());
                    barcode2.setText(Databuku.getBarcode());
                    tingkatan.setText(Databuku.getTingkatan());
                    namapinjam.setText(Databuku.getNamapinjam());
                    // A found book gives a short 200 ms vibration, and a not-found reply gives
                    // 1000 ms.
                    pinjamActivity.this.vibrator.vibrate(200L);
                    ProgressBar progressBar = pinjamActivity.this.findViewById(R.id.progressBar3);
                    progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                // Any reply that is not a found book clears every field, including the typed
                // barcode, and hides the loan button.
                TextView judul = pinjamActivity.this.findViewById(R.id.textViewJudul);
                EditText barcode2 = pinjamActivity.this.findViewById(R.id.edtBarcode2);
                TextView tingkatan = pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                EditText namapinjam = pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                judul.setText("");
                barcode2.setText("");
                tingkatan.setText("");
                namapinjam.setText("");
                pinjamActivity.this.edtBarcode.setText("");
                pinjamActivity.this.btnPinjam.setVisibility(View.GONE);
                new SweetAlertDialog(pinjamActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("BUKU TIDAK WUJUD").show();
                pinjamActivity.this.vibrator.vibrate(1000L);
                ProgressBar progressBar = pinjamActivity.this.findViewById(R.id.progressBar3);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<Cari> call, Throwable t) {
                pinjamActivity.this.findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
                // A network failure leaves the form and button as they were.
                Toast.makeText(pinjamActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void pinjaman(String namapelajar, String barcode2, String nokp, String nomaktab, String namapeminjam) {
        findViewById(R.id.progressBar3).setVisibility(View.VISIBLE);
        this.apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);
        // Arguments go to pinjamanResponse in the order namapelajar, barcode2, nomaktab, nokp,
        // namapeminjam, which differs from this method's own parameter order.
        Call<Pinjaman> pinjamanCall = this.apiInterface.pinjamanResponse(namapelajar, barcode2, nomaktab, nokp, namapeminjam);
        pinjamanCall.enqueue(new Callback<Pinjaman>() {
            @Override
            public void onResponse(Call<Pinjaman> call, Response<Pinjaman> response) {
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    TextView judul = pinjamActivity.this.findViewById(R.id.textViewJudul);
                    EditText barcode2 = pinjamActivity.this.findViewById(R.id.edtBarcode2);
                    TextView tingkatan = pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                    EditText namapinjam = pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                    TextView jumlah = pinjamActivity.this.findViewById(R.id.textViewJumlah);
                    // textViewJumlah is updated only on a successful loan, with the value from
                    // getKira.
                    jumlah.setText(response.body().getKira());
                    judul.setText("");
                    barcode2.setText("");
                    tingkatan.setText("");
                    namapinjam.setText("");
                    pinjamActivity.this.edtBarcode.setText("");
                    pinjamActivity.this.btnPinjam.setVisibility(View.GONE);
                    ProgressBar progressBar = pinjamActivity.this.findViewById(R.id.progressBar3);
                    progressBar.setVisibility(View.INVISIBLE);
                    new SweetAlertDialog(pinjamActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("BUKU BERJAYA DIPINJAM").show();
                    return;
                }
                // A rejected loan clears the book fields but leaves edtBarcode as typed, unlike
                // the success branch.
                TextView judul = pinjamActivity.this.findViewById(R.id.textViewJudul);
                EditText barcode2 = pinjamActivity.this.findViewById(R.id.edtBarcode2);
                TextView tingkatan = pinjamActivity.this.findViewById(R.id.textViewTingkatan);
                EditText namapinjam = pinjamActivity.this.findViewById(R.id.edtNamapinjam);
                judul.setText("");
                barcode2.setText("");
                tingkatan.setText("");
                namapinjam.setText("");
                pinjamActivity.this.btnPinjam.setVisibility(View.GONE);
                ProgressBar progressBar = pinjamActivity.this.findViewById(R.id.progressBar3);
                progressBar.setVisibility(View.INVISIBLE);
                new SweetAlertDialog(pinjamActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("BUKU TIDAK BOLEH DIPINJAM").show();
            }

            @Override
            public void onFailure(Call<Pinjaman> call, Throwable t) {
                // A network failure keeps the form and the loan button, so the user can press it
                // again.
                pinjamActivity.this.findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
                Toast.makeText(pinjamActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG).show();
            }
        });
    }
}
