/*
 * Caches the number and date text views plus a status image for one request row; it holds
 * references only.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.ImageView;
import android.widget.TextView;

public class RequisicoesViewHolder {
    TextView numRequisicao;
    TextView dataRequisicao;
    /**
     * The request state is shown through an ImageView, so the row has no text field for the
     * status.
     */
    ImageView imgEstadoSolicitacao;

    public ImageView getImgEstadoSolicitacao() {
        return imgEstadoSolicitacao;
    }

    public void setImgEstadoSolicitacao(ImageView imgEstadoSolicitacao) {
        this.imgEstadoSolicitacao = imgEstadoSolicitacao;
    }

    public TextView getDataRequisicao() {
        return dataRequisicao;
    }

    public void setDataRequisicao(TextView dataRequisicao) {
        this.dataRequisicao = dataRequisicao;
    }

    public TextView getNumRequisicao() {
        return numRequisicao;
    }

    public void setNumRequisicao(TextView numRequisicao) {
        this.numRequisicao = numRequisicao;
    }
}
