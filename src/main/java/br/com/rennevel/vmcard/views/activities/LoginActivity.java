package br.com.rennevel.vmcard.views.activities;

public class LoginActivity extends EventedBaseActivity {
}
