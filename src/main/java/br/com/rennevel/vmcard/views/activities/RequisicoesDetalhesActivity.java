package br.com.rennevel.vmcard.views.activities;

public class RequisicoesDetalhesActivity extends EventedBaseActivity {
}
