package br.com.rennevel.vmcard.views.activities;

public class EditUserActivity extends EventedBaseActivity {
}
