package br.com.rennevel.vmcard.views.activities;

public class ShowCardActivity extends EventedBaseActivity {

    public static String jsonCard;
}
