/*
 * Lists, in a vertical RecyclerView, the records the server returns for the signed-in user's
 * nomaktab. onCreate sets the layout manager, reads nomaktab from SessionManager and calls
 * paparData. paparData fetches the list asynchronously and, on success, attaches a new AdaptorData
 * built from it. progressBar4 shows during the request and is hidden in every outcome.
 */
package com.rentalio.spteks6;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.spteks6.Adaptor.AdaptorData;
import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.model.pinjaman.DataItem;
import com.rentalio.spteks6.model.pinjaman.Pinjamanku;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Papar extends AppCompatActivity {

    SessionManager sessionManager;
    private String nomaktab;
    /**
     * Starts empty and is replaced, not appended to, by each successful response.
     */
    private List<DataItem> listBuku = new ArrayList<>();
    private RecyclerView.Adapter adData;
    private RecyclerView.LayoutManager lmData;
    private RecyclerView rvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papar);

        sessionManager = new SessionManager(this);

        rvData = findViewById(R.id.rv_data);
        lmData = new LinearLayoutManager(Papar.this, RecyclerView.VERTICAL, false);
        // The layout manager is set here so the list can be laid out once paparData attaches the
        // adapter later.
        rvData.setLayoutManager(lmData);

        nomaktab = sessionManager.getUserDetail().get("nomaktab");

        paparData(nomaktab);
    }

    /**
     * Each call starts its own request; if two overlap, the successful reply that arrives last
     * sets the adapter.
     */
    public void paparData(String nomaktab) {
        ProgressBar progressBar4 = findViewById(R.id.progressBar4);
        progressBar4.setVisibility(View.VISIBLE);

        ApiInterface ardData = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);

        Call<Pinjamanku> tampilData = ardData.ardPinjamanku( nomaktab);
        tampilData.enqueue(new Callback<Pinjamanku>() {

            @Override
            public void onResponse(@NonNull Call<Pinjamanku> call, @NonNull Response<Pinjamanku> response) {

                // A non-2xx reply has a null body, and a false status flag counts as no data; both
                // go to the else branch rather than onFailure.
                if(response.body() != null && response.isSuccessful() && response.body().isStatus()){
                    listBuku = response.body().getData();
                    // A new adapter is built for each reply rather than updating the old one, so
                    // the rows shown always match the latest list.
                    adData = new AdaptorData(Papar.this, listBuku);
                    rvData.setAdapter(adData);
                    adData.notifyDataSetChanged();

                    ProgressBar progressBar4 = findViewById(R.id.progressBar4);
                    progressBar4.setVisibility(View.INVISIBLE);
                }
                else {
                    // Any list from an earlier successful load stays on screen; only this short
                    // toast signals the empty result.
                    Toast.makeText(Papar.this, "TIADA DATA PINJAMAN", Toast.LENGTH_SHORT).show();

                    ProgressBar progressBar4 = findViewById(R.id.progressBar4);
                    progressBar4.setVisibility(View.INVISIBLE);


                }
            }

            @Override
            public void onFailure(@NonNull Call<Pinjamanku> call, @NonNull Throwable t) {
                // Network or parsing errors arrive here and get a longer toast, whose text
                // RalatHelper builds from the exception.
                Toast toast = Toast.makeText(Papar.this, RalatHelper.mesej(t), Toast.LENGTH_LONG);
                toast.show();

                ProgressBar progressBar4 = findViewById(R.id.progressBar4);
                progressBar4.setVisibility(View.INVISIBLE);

            }
        });
    }
}
