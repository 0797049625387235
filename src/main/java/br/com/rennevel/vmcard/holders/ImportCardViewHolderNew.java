/*
 * Caches the views of an importable card row: a RelativeLayout container, beneficiary name,
 * validity and due-date texts, and an ImageView named checkBox. Unlike ImportCardViewHolder it has
 * no title field.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImportCardViewHolderNew {
    RelativeLayout card;
    TextView nomeBeneficiário;
    TextView validade;
    /**
     * Being an ImageView rather than a CheckBox, it keeps no checked state, so selection has to be
     * tracked outside the view.
     */
    ImageView checkBox;
    TextView dataVencimento;

    public ImageView getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(ImageView checkBox) {
        this.checkBox = checkBox;
    }

    public RelativeLayout getCard() {
        return card;
    }

    public void setCard(RelativeLayout card) {
        this.card = card;
    }


    public TextView getNomeBeneficiário() {
        return nomeBeneficiário;
    }

    public void setNomeBeneficiário(TextView nomeBeneficiário) {
        this.nomeBeneficiário = nomeBeneficiário;
    }

    public TextView getValidade() {
        return validade;
    }

    public void setValidade(TextView validade) {
        this.validade = validade;
    }

    public TextView getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(TextView dataVencimento) {
        this.dataVencimento = dataVencimento;
    }
}
