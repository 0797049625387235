/*
 * Caches the views of one importable card row: a container layout, title, beneficiary name and
 * due-date texts, and a CheckBox for selecting the row.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImportCardViewHolder {
    LinearLayout card;
    TextView tituloCarteira;
    /**
     * The identifier keeps the accented á, so callers must use getNomeBeneficiário and
     * setNomeBeneficiário with that exact character.
     */
    TextView nomeBeneficiário;
    TextView dataVencimento;
    /**
     * As a CheckBox, this view stores its own checked state.
     */
    CheckBox selected;

    public LinearLayout getCard() {
        return card;
    }

    public void setCard(LinearLayout card) {
        this.card = card;
    }

    public TextView getTituloCarteira() {
        return tituloCarteira;
    }

    public void setTituloCarteira(TextView tituloCarteira) {
        this.tituloCarteira = tituloCarteira;
    }

    public TextView getNomeBeneficiário() {
        return nomeBeneficiário;
    }

    public void setNomeBeneficiário(TextView nomeBeneficiário) {
        this.nomeBeneficiário = nomeBeneficiário;
    }

    public TextView getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(TextView dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public CheckBox getSelected() {
        return selected;
    }

    public void setSelected(CheckBox selected) {
        this.selected = selected;
    }
}
