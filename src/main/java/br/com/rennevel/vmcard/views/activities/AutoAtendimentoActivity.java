package br.com.rennevel.vmcard.views.activities;

public class AutoAtendimentoActivity extends EventedBaseActivity {

    public static String qrCode = "";
    public static String image = "";
}
