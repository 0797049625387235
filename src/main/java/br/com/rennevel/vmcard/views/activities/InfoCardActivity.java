package br.com.rennevel.vmcard.views.activities;

public class InfoCardActivity extends androidx.appcompat.app.AppCompatActivity {
}
