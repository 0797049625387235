package br.com.rennevel.vmcard.views.activities;

public class FirstAccessActivity extends androidx.appcompat.app.AppCompatActivity {
}
