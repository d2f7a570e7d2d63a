/*
 * Serves as the signed-in home screen. It reads the stored user's name, nomaktab and noic from
 * SessionManager and shows them, then fills two totals from the server through ApiInterface.
 * kirabuku and kiraDenda fetch those totals with nomaktab, once when the screen opens and again
 * each time the refresh button is tapped. Each request runs asynchronously and writes only its own
 * TextView when it returns. The other buttons open pinjamActivity, Papar and PaparDenda, while
 * both the log-out button and the logout menu item end the session and replace this screen with
 * LoginActivity.
 */
package com.rentalio.spteks6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.model.utama.KiraDenda;
import com.rentalio.spteks6.model.utama.Kirabuku;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    TextView etName, etNomaktab, etNoic, etkira;

    SessionManager sessionManager;
    SharedPreferences prf;
    Intent intent;

    ApiInterface apiInterface;

    /**
     * Filled from the session in onCreate and left null when no one is logged in; the refresh
     * button passes this nomaktab to both requests.
     */
    String name, nomaktab, noic, kirabuku, mengira;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ProgressBar progressBar7 = findViewById(R.id.progressBar7);
        // Starts hidden; only kirabuku shows it, while its request is in flight.
        progressBar7.setVisibility(View.INVISIBLE);

        sessionManager = new SessionManager(this);

        // moveToLogin calls finish(), but onCreate still runs to its end, so the views and
        // listeners below are set up in that case too, with the session strings still null.
        if(!sessionManager.isLoggedIn()){
            moveToLogin();
        }
        else{
            // Each field is looked up by key in the map that getUserDetail() returns.
            name = sessionManager.getUserDetail().get("name");
            nomaktab = sessionManager.getUserDetail().get("nomaktab");
            noic = sessionManager.getUserDetail().get("noic");

            // Both requests start before the views below are looked up; their results are written
            // later in callbacks, which find their TextViews by id at that time.
            kirabuku(nomaktab);
            kiraDenda(nomaktab);
        }

        etName = findViewById(R.id.etMainName);
        etNomaktab = findViewById(R.id.etMainNomaktab);
        etNoic = findViewById(R.id.etMainNoic);

        etName.setText(name);
        etNomaktab.setText(nomaktab);
        etNoic.setText(noic);

        ImageButton btnLogOut = findViewById(R.id.logKeluar);
        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the session first, then leaves through moveToLogin, which also finishes
                // this activity.
                sessionManager.logoutSession();
                moveToLogin();
            }
        });


        Button btnPinjam = findViewById(R.id.btnSelfscan);
        btnPinjam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent gIntent = new Intent(MainActivity.this, pinjamActivity.class);
                startActivity(gIntent);
            }
        });

        Button btnPapar = findViewById(R.id.btnLihatpinjam);
        btnPapar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gIntent = new Intent(MainActivity.this, Papar.class);
                startActivity(gIntent);
            }
        });

        Button btnDenda = findViewById(R.id.btnDenda);
        btnDenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gIntent = new Intent(MainActivity.this, PaparDenda.class);
                startActivity(gIntent);
            }
        });

        // Refresh re-runs both requests with the nomaktab read when the screen was created, not
        // with a new session read.
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kirabuku(nomaktab);
                kiraDenda(nomaktab);
            }
        });
    }

    /**
     * Starts LoginActivity with NO_HISTORY and CLEAR_TASK set, then finish() removes this screen
     * so Back cannot return to it.
     */
    private void moveToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Uses the same logout path as the image button; the event is still passed to super and
        // its result is returned.
        if(id == R.id.actionLogout){
            sessionManager.logoutSession();
            moveToLogin();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the text that getKiraan() returns for this nomaktab and shows it in textviewttl;
     * progressBar7 is hidden again in all three outcomes.
     */
    private void kirabuku(String nomaktab){

        ProgressBar progressBar7 = findViewById(R.id.progressBar7);
        // Only this request uses progressBar7. kiraDenda never shows it, so the bar can hide
        // before the fine total arrives.
        progressBar7.setVisibility(View.VISIBLE);

        // A new ApiInterface is built on every call and stored in the shared field, replacing any
        // that kiraDenda set; each request holds its own Call, so a queued request is not
        // affected.
        apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);

        Call<Kirabuku> kirabukuCall = apiInterface.kirabukuResponse(nomaktab);
        kirabukuCall.enqueue(new Callback<Kirabuku>() {
            @Override
            public void onResponse(@NonNull Call<Kirabuku> call, @NonNull Response<Kirabuku> response) {
                // Retrofit calls onResponse for any HTTP reply, including error codes, whose
                // body() is null. Testing body() first keeps isStatus() from throwing, and a reply
                // whose status flag is false is handled like an error.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {

                    String Datakirabuku = response.body().getKiraan();

                    TextView textView = findViewById(R.id.textviewttl);
                    textView.setText(Datakirabuku);

                    ProgressBar progressBar7 = findViewById(R.id.progressBar7);
                    progressBar7.setVisibility(View.INVISIBLE);

                } else {

                    // Any non-success reply blanks the text, so a total from an earlier refresh
                    // does not stay on screen.
                    TextView textView = findViewById(R.id.textviewttl);
                    textView.setText("");

                    ProgressBar progressBar7 = findViewById(R.id.progressBar7);
                    progressBar7.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Kirabuku> call, @NonNull Throwable t) {
                // Reached when no usable reply arrived, such as with no network; RalatHelper
                // builds the message, and textviewttl keeps its previous text.
                Toast toast = Toast.makeText(MainActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG);
                toast.show();

                ProgressBar progressBar7 = findViewById(R.id.progressBar7);
                progressBar7.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Fetches the fine total for nomaktab and shows it in tvDenda; unlike kirabuku, it uses no
     * progress bar.
     */
    private void kiraDenda(String nomaktab){


        apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);

        Call<KiraDenda> kiraDendaCall = apiInterface.kiraDendaResponse(nomaktab);
        kiraDendaCall.enqueue(new Callback<KiraDenda>() {
            @Override
            public void onResponse(@NonNull Call<KiraDenda> call, @NonNull Response<KiraDenda> response) {

                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {

                    String DataKiraDenda = response.body().getKiradenda();
                    TextView textView = findViewById(R.id.tvDenda);
                    // The server string is prefixed as it is: "2.50" shows as "RM 2.50", and a
                    // null value would show as "RM null".
                    textView.setText("RM " +DataKiraDenda);

                }

                else {
                    TextView textView = findViewById(R.id.tvDenda);
                    textView.setText("");
                }
            }

            @Override
            public void onFailure(@NonNull Call<KiraDenda> call, @NonNull Throwable t) {
                Toast toast = Toast.makeText(MainActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG);
                // Only the toast is shown; tvDenda keeps whatever it held before.
                toast.show();

            }
        });

    }

}
