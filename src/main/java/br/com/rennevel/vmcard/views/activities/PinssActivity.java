package br.com.rennevel.vmcard.views.activities;

public class PinssActivity extends EventedBaseActivity {
}
