/*
 * Caches the title, date, container and delete-button views of one message row. The class name
 * keeps its triple s, so references must spell it that way.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MesssagesViewHolder {
    TextView titleMessage;
    LinearLayout linearMessage;
    TextView dataMessage;
    /**
     * Fields are package-private and start null; code outside the package fills them only through
     * the setters.
     */
    Button btnDeleteMensagem;

    public TextView getTitleMessage() {
        return titleMessage;
    }

    public void setTitleMessage(TextView titleMessage) {
        this.titleMessage = titleMessage;
    }

    public LinearLayout getLinearMessage() {
        return linearMessage;
    }

    public void setLinearMessage(LinearLayout linearMessage) {
        this.linearMessage = linearMessage;
    }

    public TextView getDataMessage() {
        return dataMessage;
    }

    public void setDataMessage(TextView dataMessage) {
        this.dataMessage = dataMessage;
    }

    public Button getBtnDeleteMensagem() {
        return btnDeleteMensagem;
    }

    public void setBtnDeleteMensagem(Button btnDeleteMensagem) {
        this.btnDeleteMensagem = btnDeleteMensagem;
    }
}
