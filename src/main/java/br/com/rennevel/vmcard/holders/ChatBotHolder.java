/*
 * Caches the message text plus a boleto area with two buttons for one chatbot list row. It has no
 * logic of its own, and each field stays null until its setter is called.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatBotHolder {
    TextView mensagem;
    /**
     * Kept as a separate reference from its buttons, so the whole area and each button can be
     * changed independently.
     */
    LinearLayout linearBoleto;
    Button btnBoleto;
    Button btnCopy;


    public TextView getMensagem() {
        return mensagem;
    }

    public void setMensagem(TextView mensagem) {
        this.mensagem = mensagem;
    }

    public LinearLayout getLinearBoleto() {
        return linearBoleto;
    }

    public void setLinearBoleto(LinearLayout linearBoleto) {
        this.linearBoleto = linearBoleto;
    }

    public Button getBtnBoleto() {
        return btnBoleto;
    }

    public void setBtnBoleto(Button btnBoleto) {
        this.btnBoleto = btnBoleto;
    }

    public Button getBtnCopy() {
        return btnCopy;
    }

    public void setBtnCopy(Button btnCopy) {
        this.btnCopy = btnCopy;
    }
}
