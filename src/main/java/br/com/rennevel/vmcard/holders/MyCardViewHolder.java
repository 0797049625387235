/*
 * Caches the views of one card in a card list: three text views for operator, beneficiary name and
 * validity, and six buttons named for options, blocked, token, show-card, expired and pending-bio.
 * It only stores references and has no logic, and every field is null until its setter runs.
 */
package br.com.rennevel.vmcard.holders;

import android.widget.Button;
import android.widget.TextView;

public class MyCardViewHolder {
    /**
     * The accessors below are declared in a different order from these fields; the pairs still
     * match one to one by name.
     */
    Button btnOptions;
    Button btnBlocked;
    TextView textOperadora;
    TextView textNomeBeneficiario;
    TextView textValidade;
    Button btnToken;
    Button btnShowCard;
    /**
     * btnExpired and btnBioPendente are plain Buttons like the rest; nothing here ties together
     * which of them are shown.
     */
    Button btnExpired;
    Button btnBioPendente;

    public TextView getTextOperadora() {
        return textOperadora;
    }

    public void setTextOperadora(TextView textOperadora) {
        this.textOperadora = textOperadora;
    }

    public TextView getTextNomeBeneficiario() {
        return textNomeBeneficiario;
    }

    public void setTextNomeBeneficiario(TextView textNomeBeneficiario) {
        this.textNomeBeneficiario = textNomeBeneficiario;
    }

    public TextView getTextValidade() {
        return textValidade;
    }

    public void setTextValidade(TextView textValidade) {
        this.textValidade = textValidade;
    }

    public Button getBtnToken() {
        return btnToken;
    }

    public void setBtnToken(Button btnToken) {
        this.btnToken = btnToken;
    }

    public Button getBtnShowCard() {
        return btnShowCard;
    }

    public void setBtnShowCard(Button btnShowCard) {
        this.btnShowCard = btnShowCard;
    }

    public Button getBtnExpired() {
        return btnExpired;
    }

    public void setBtnExpired(Button btnExpired) {
        this.btnExpired = btnExpired;
    }

    public Button getBtnBioPendente() {
        return btnBioPendente;
    }

    public void setBtnBioPendente(Button btnBioPendente) {
        this.btnBioPendente = btnBioPendente;
    }

    public Button getBtnOptions() {
        return btnOptions;
    }

    public void setBtnOptions(Button btnOptions) {
        this.btnOptions = btnOptions;
    }

    public Button getBtnBlocked() {
        return btnBlocked;
    }

    public void setBtnBlocked(Button btnBlocked) {
        this.btnBlocked = btnBlocked;
    }

}
