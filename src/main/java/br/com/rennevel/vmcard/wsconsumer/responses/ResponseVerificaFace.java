/*
 * Gson target for a face check reply. It holds flags for face found, face recognized, a biometric
 * update request and two spoofing results, plus two floats, similaridade and nivelVida.
 */
package br.com.rennevel.vmcard.wsconsumer.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Classe para armazenamento do retorno do Verifica Face
 */

public class ResponseVerificaFace {
    /**
     * Only faceReconhecida and solicitaAtualizacaoBiometria have accessors. The other five fields
     * are package-private and can be reached only from within this package.
     */
    @SerializedName("faceEncontrada")
    boolean faceEncontrada;

    @SerializedName("faceReconhecida")
    boolean faceReconhecida;

    @SerializedName("solicitaAtualizacaoBiometria")
    boolean solicitaAtualizacaoBiometria;

    /**
     * Floats default to 0 and booleans to false when their keys are missing.
     */
    @SerializedName("similaridade")
    float similaridade;

    @SerializedName("nivelVida")
    float nivelVida;

    @SerializedName("spoofing")
    boolean spoofing;

    @SerializedName("spoofing2")
    boolean spoofing2;

    public boolean isFaceReconhecida() {
        return faceReconhecida;
    }

    public void setFaceReconhecida(boolean faceReconhecida) {
        this.faceReconhecida = faceReconhecida;
    }

    public boolean isSolicitaAtualizacaoBiometria() {
        return solicitaAtualizacaoBiometria;
    }

    public void setSolicitaAtualizacaoBiometria(boolean solicitaAtualizacaoBiometria) {
        this.solicitaAtualizacaoBiometria = solicitaAtualizacaoBiometria;
    }
}
