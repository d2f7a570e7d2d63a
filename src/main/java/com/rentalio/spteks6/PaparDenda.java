/*
 * Shows the signed-in user's fine records in a vertical RecyclerView. It follows the same flow as
 * the loan list: onCreate sets the layout manager, reads nomaktab from SessionManager and calls
 * paparDataDenda. paparDataDenda requests ResponseDenda asynchronously and, when the reply passes
 * its checks, attaches a new AdaptorData2 holding its data. progressBar5 is visible only while
 * that request is pending.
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

import com.rentalio.spteks6.Adaptor.AdaptorData2;
import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.model.denda.DataItemDenda;
import com.rentalio.spteks6.model.denda.ResponseDenda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaparDenda extends AppCompatActivity {

    SessionManager sessionManager;
    private String nomaktab;
    /**
     * Holds the list given to the current adapter; each successful reply swaps in its own list
     * instead of adding to this one.
     */
    private List<DataItemDenda>  listDenda= new ArrayList<>();
    private RecyclerView.Adapter adData2;
    private RecyclerView.LayoutManager lmData2;
    private RecyclerView rvData2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papardenda);

        sessionManager = new SessionManager(this);

        rvData2= findViewById(R.id.rv_data2);
        lmData2 = new LinearLayoutManager(PaparDenda.this,RecyclerView.VERTICAL, false);
        // Set once here, before any adapter exists; paparDataDenda only swaps adapters and never
        // touches the layout manager.
        rvData2.setLayoutManager(lmData2);

        nomaktab = sessionManager.getUserDetail().get("nomaktab");

        paparDataDenda(nomaktab);
    }

    /**
     * The progress bar is shown before the call is queued, and each of the three callback paths
     * hides it again.
     */
    public void paparDataDenda (String nomaktab){
        ProgressBar progressBar5 = findViewById(R.id.progressBar5);
        progressBar5.setVisibility(View.VISIBLE);

        ApiInterface ardData2 = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);

        Call<ResponseDenda> tampilData = ardData2.ardResponseDenda(nomaktab);
        tampilData.enqueue(new Callback<ResponseDenda>() {
            @Override
            public void onResponse(@NonNull Call<ResponseDenda>call, @NonNull Response<ResponseDenda> response) {

                // The body is null for error status codes, so it is tested before isStatus(); a
                // 2xx reply whose flag is false still counts as having no fines.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    listDenda = response.body().getData();
                    adData2= new AdaptorData2(PaparDenda.this, listDenda);
                    rvData2.setAdapter(adData2);
                    // Follows setAdapter on a freshly built adapter, so the rows come from
                    // listDenda as delivered in this reply.
                    adData2.notifyDataSetChanged();

                    ProgressBar progressBar5 = findViewById(R.id.progressBar5);
                    progressBar5.setVisibility(View.INVISIBLE);

                } else {
                    // The bar is hidden before the short toast; any rows from an earlier load
                    // remain in the list.
                    ProgressBar progressBar5 = findViewById(R.id.progressBar5);
                    progressBar5.setVisibility(View.INVISIBLE);

                    Toast.makeText(PaparDenda.this, "TIADA DENDA", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseDenda> call, @NonNull Throwable t) {

                // onFailure covers transport or conversion errors, not HTTP error codes; the long
                // toast shows RalatHelper's message for the exception.
                Toast toast = Toast.makeText(PaparDenda.this, RalatHelper.mesej(t), Toast.LENGTH_LONG);
                toast.show();

                ProgressBar progressBar5 = findViewById(R.id.progressBar5);
                progressBar5.setVisibility(View.INVISIBLE);
            }
        });
    }
}
