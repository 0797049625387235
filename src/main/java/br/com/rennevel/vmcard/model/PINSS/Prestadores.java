/*
 * One provider line: name, trade name, CPF/CNPJ, procedure, specialty, amount and date, all read
 * by Gson as strings.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

public class Prestadores {
    @SerializedName("prestador")
    public String prestador;
    @SerializedName("nomeFantasia")
    public String nomeFantasia;
    @SerializedName("cpfCnpj")
    public String cpfCnpj;
    @SerializedName("procedimento")
    public String procedimento;
    @SerializedName("valorDaDespesa")
    public String valorDaDespesa;
    /**
     * The JSON key dataDaRealizacao lands in the shorter field name dataRealizacao.
     */
    @SerializedName("dataDaRealizacao")
    public String dataRealizacao;
    @SerializedName("especialidade")
    public String especialidade;

}
