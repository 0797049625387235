/*
 * Holds the date and message views of one chat-authorization row so they need not be looked up
 * again.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.TextView;

public class ChatAutorizacaoViewHolder {
    TextView data;
    TextView mensagem;
    /**
     * origem has no accessor, so only code in this package can set or read it.
     */
    TextView origem;

    public TextView getData() {
        return data;
    }

    public void setData(TextView data) {
        this.data = data;
    }

    public TextView getMensagem() {
        return mensagem;
    }

    public void setMensagem(TextView mensagem) {
        this.mensagem = mensagem;
    }

}
