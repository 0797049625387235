/*
 * Caches the trade-name, procedure and date views of one row in a procedure list; it holds
 * references only, and each starts null.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.TextView;

public class PinssViewHolder {
    TextView nomeFantasia;
    TextView procedimento;
    /**
     * dataRealizacao is a TextView, so any date must be formatted as text before it is shown here.
     */
    TextView dataRealizacao;

    public TextView getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(TextView nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public TextView getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(TextView procedimento) {
        this.procedimento = procedimento;
    }

    public TextView getDataRealizacao() {
        return dataRealizacao;
    }

    public void setDataRealizacao(TextView dataRealizacao) {
        this.dataRealizacao = dataRealizacao;
    }

}
