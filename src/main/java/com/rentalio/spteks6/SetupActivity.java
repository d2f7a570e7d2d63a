/*
 * Lets the user pick a server base URL from a list fetched through RegistryClient, or type one,
 * then saves it with ServerConfig and restarts at LoginActivity. onCreate fills in any saved URL
 * and starts muatSenaraiMaktab. On a usable reply, paparDropdown fills the spinner with a
 * placeholder row followed by the fetched items. Picking an item writes its normalized URL into
 * etServerUrl and remembers its name in namaDipilih. saveAndContinue validates and saves that URL,
 * logs the user out only when the URL has changed, and stores the school name only when the URL
 * still matches the picked item.
 */
package com.rentalio.spteks6;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rentalio.spteks6.Api.RegistryClient;
import com.rentalio.spteks6.Api.ServerConfig;
import com.rentalio.spteks6.model.maktab.MaktabItem;
import com.rentalio.spteks6.model.maktab.SenaraiMaktab;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetupActivity extends AppCompatActivity {
    Button btnSaveServer;
    EditText etServerUrl;
    ProgressBar pbSenarai;
    SessionManager sessionManager;
    Spinner spMaktab;
    TextView tvSetupInfo;
    /**
     * Item i here appears at spinner position i + 1, because position 0 holds the placeholder row.
     */
    private final List<MaktabItem> senaraiMaktab = new ArrayList<>();
    /**
     * Stays empty until the user picks a non-placeholder row, and saveAndContinue saves a school
     * name only when this is non-empty.
     */
    private String namaDipilih = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.sessionManager = new SessionManager(this);
        this.etServerUrl = findViewById(R.id.etServerUrl);
        this.btnSaveServer = findViewById(R.id.btnSaveServer);
        this.spMaktab = findViewById(R.id.spMaktab);
        this.pbSenarai = findViewById(R.id.pbSenarai);
        this.tvSetupInfo = findViewById(R.id.tvSetupInfo);
        // Prefills the field only when a URL was saved before, so on first setup the field starts
        // empty.
        if (ServerConfig.isConfigured(this)) {
            this.etServerUrl.setText(ServerConfig.getBaseUrl(this));
        }
        this.btnSaveServer.setOnClickListener(v -> saveAndContinue());
        muatSenaraiMaktab();
    }

    private void muatSenaraiMaktab() {
        // The spinner stays hidden until the list arrives.
        this.pbSenarai.setVisibility(View.VISIBLE);
        this.spMaktab.setVisibility(View.GONE);
        RegistryClient.get().senaraiMaktab().enqueue(new Callback<SenaraiMaktab>() {
            @Override
            public void onResponse(Call<SenaraiMaktab> call, Response<SenaraiMaktab> response) {
                SetupActivity.this.pbSenarai.setVisibility(View.GONE);
                // An HTTP error, a null body, a false status, or null or empty data all fall back
                // to manual entry, where the spinner stays hidden.
                if (!response.isSuccessful() || response.body() == null || !response.body().isStatus() || response.body().getData() == null || response.body().getData().isEmpty()) {
                    SetupActivity.this.modManual("Senarai maktab tidak tersedia. Sila masukkan URL secara manual.");
                    return;
                }
                // Clearing first keeps the list from holding stale or duplicate entries if the
                // load runs again.
                SetupActivity.this.senaraiMaktab.clear();
                SetupActivity.this.senaraiMaktab.addAll(response.body().getData());
                SetupActivity.this.paparDropdown();
            }

            @Override
            public void onFailure(Call<SenaraiMaktab> call, Throwable t) {
                SetupActivity.this.pbSenarai.setVisibility(View.GONE);
                SetupActivity.this.modManual("Tidak dapat menghubungi server utama VNT. Sila masukkan URL secara manual.");
            }
        });
    }

    private void paparDropdown() {
        List<String> namaList = new ArrayList<>();
        namaList.add("-- Pilih Maktab Anda --");
        for (MaktabItem m : this.senaraiMaktab) {
            namaList.add(m.getNama());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, namaList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spMaktab.setAdapter(adapter);
        this.spMaktab.setVisibility(View.VISIBLE);
        this.tvSetupInfo.setText("Pilih maktab anda dari senarai");

        // Preselect the entry matching the currently saved server (offset by the placeholder row)
        String urlSemasa = ServerConfig.getBaseUrl(this);
        // Compares each item's normalized URL with the saved URL. For example, a match at list
        // index 2 selects spinner position 3.
        for (int i = 0; i < this.senaraiMaktab.size(); i++) {
            if (ServerConfig.normalize(this.senaraiMaktab.get(i).getUrl()).equals(urlSemasa)) {
                this.spMaktab.setSelection(i + 1);
                break;
            }
        }

        this.spMaktab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row changes nothing, so the earlier name and URL text stay as
                // they were.
                if (position == 0) {
                    return;
                }
                // Converts the spinner position back to a list index. For example, position 3
                // reads senaraiMaktab item 2.
                MaktabItem dipilih = SetupActivity.this.senaraiMaktab.get(position - 1);
                SetupActivity.this.namaDipilih = dipilih.getNama();
                SetupActivity.this.etServerUrl.setText(ServerConfig.normalize(dipilih.getUrl()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void modManual(String mesej) {
        this.spMaktab.setVisibility(View.GONE);
        this.tvSetupInfo.setText(mesej);
    }

    /**
     * Whatever is in etServerUrl is used, whether it came from the spinner or was typed by hand.
     */
    private void saveAndContinue() {
        String input = this.etServerUrl.getText().toString();
        String normalized = ServerConfig.normalize(input);
        // Rejects input that is empty after normalization or that URLUtil does not accept as a
        // URL.
        if (normalized.isEmpty() || !URLUtil.isValidUrl(normalized)) {
            Toast.makeText(this, "Sila pilih maktab atau masukkan URL server yang sah", Toast.LENGTH_SHORT).show();
            return;
        }
        String oldUrl = ServerConfig.getBaseUrl(this);
        ServerConfig.saveBaseUrl(this, normalized);
        // Saving the same URL again keeps the session. A different URL clears the login and the
        // school name, since they belonged to the old server.
        if (!normalized.equals(oldUrl)) {
            this.sessionManager.logoutSession();
            ServerConfig.saveSchoolName(this, "");
        }
        // If the user edited the URL after picking an item, it no longer matches that item's URL,
        // so no school name is saved.
        if (!this.namaDipilih.isEmpty() && normalized.equals(ServerConfig.normalize(urlUntukNama()))) {
            ServerConfig.saveSchoolName(this, this.namaDipilih);
        }
        Toast.makeText(this, "Server disimpan", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task means Back from the login screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the URL of the first item whose name equals namaDipilih, or an empty string when
     * none matches.
     */
    private String urlUntukNama() {
        for (MaktabItem m : this.senaraiMaktab) {
            if (m.getNama().equals(this.namaDipilih)) {
                return m.getUrl();
            }
        }
        return "";
    }
}
