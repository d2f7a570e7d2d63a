/*
 * onCreate sends the user to SetupActivity and stops when no server is saved. Otherwise it binds
 * the views, builds apiInterface from ApiClient and sends the server check before any login can be
 * sent. Both network calls are asynchronous, and Retrofit runs their callbacks on the main thread;
 * the calls share only the views and apiInterface. A login the server accepts hands its data to
 * SessionManager and then replaces this screen with MainActivity, and every network failure
 * becomes a toast worded by RalatHelper.mesej.
 */
package com.rentalio.spteks6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.rentalio.spteks6.Api.ApiClient;
import com.rentalio.spteks6.Api.ApiInterface;
import com.rentalio.spteks6.Api.RalatHelper;
import com.rentalio.spteks6.Api.ServerConfig;
import com.rentalio.spteks6.model.info.InfoServer;
import com.rentalio.spteks6.model.login.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen for the saved server. It shows the school's name, checks the server with info.php,
 * and on a successful login stores the session and opens the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Bound in onCreate after setContentView; they stay null when onCreate leaves early for setup.
     */
    EditText etUsername, etPassword;
    ProgressBar progressBar;
    TextView tvPleaseLogin;

    SessionManager sessionManager;
    ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tiada server disimpan: pengguna memilih server dahulu.
        if (!ServerConfig.isConfigured(this)) {
            startActivity(new Intent(this, SetupActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        sessionManager = new SessionManager(this);
        // Runs only after the configured check has passed, and ApiClient rebuilds its Retrofit if
        // the saved URL has changed since it was last built.
        apiInterface = ApiClient.getClient(getApplicationContext()).create(ApiInterface.class);

        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        progressBar = findViewById(R.id.progressBar);
        // Hidden until a login is sent; the server check never shows it.
        progressBar.setVisibility(View.INVISIBLE);
        tvPleaseLogin = findViewById(R.id.tvPleaseLogin);
        // The saved name shows at once, and semakServer may overwrite it when the server replies.
        tvPleaseLogin.setText(ServerConfig.getSchoolName(this));

        // Sent before the listeners are attached; its reply touches only tvPleaseLogin, so it may
        // arrive before or after a login reply.
        semakServer();

        Button btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time and sent even when empty, with no check here.
                login(etUsername.getText().toString(), etPassword.getText().toString());
            }
        });

        TextView tvTukarServer = findViewById(R.id.tvTukarServer);
        tvTukarServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so it stays on the back stack under SetupActivity.
                startActivity(new Intent(LoginActivity.this, SetupActivity.class));
            }
        });
    }

    /**
     * Shows the school name that the server reports. A failed call shows RalatHelper's message and
     * keeps the saved name.
     */
    private void semakServer() {
        apiInterface.infoResponse().enqueue(new Callback<InfoServer>() {
            @Override
            public void onResponse(@NonNull Call<InfoServer> call, @NonNull Response<InfoServer> response) {
                // The null check on the body comes first so isStatus is never called on null; if
                // any check fails, the saved name stays and nothing is shown.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    tvPleaseLogin.setText(response.body().getNama());
                }
            }

            @Override
            public void onFailure(@NonNull Call<InfoServer> call, @NonNull Throwable t) {
                Toast.makeText(LoginActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void login(String username, String password) {
        // Made visible before enqueue and hidden in both callbacks, so every outcome clears it.
        progressBar.setVisibility(View.VISIBLE);

        apiInterface.loginResponse(username, password).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(@NonNull Call<Login> call, @NonNull Response<Login> response) {
                progressBar.setVisibility(View.INVISIBLE);
                // A 2xx reply with status false, a non-2xx code and an empty body all end in the
                // same fixed toast, and the screen stays open.
                if (response.body() != null && response.isSuccessful() && response.body().isStatus()) {
                    // The session is stored before MainActivity starts, so the home screen can
                    // read the user's details from it.
                    sessionManager.createLoginSession(response.body().getData());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish takes login off the back stack, so Back from home does not return to
                    // the form.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "Nama pengguna atau kata laluan salah", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Login> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(LoginActivity.this, RalatHelper.mesej(t), Toast.LENGTH_LONG).show();
            }
        });
    }
}
