package br.com.rennevel.vmcard.views.activities;

public class ChatActivity extends EventedBaseActivity {
}
