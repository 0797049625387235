/*
 * Gson target for the statement response: the expense summary, the beneficiary data and four
 * category lists of ListItensPin.
 */
package br.com.rennevel.vmcard.model.PINSS;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnPinss {
@SerializedName("resumoDespesas")
public ResumoDespesas resumoDespesas;
@SerializedName("consultas")
public List<ListItensPin> consultas;
@SerializedName("dadosBeneficiario")
public DadosBeneficiario dadosBeneficiario;
@SerializedName("outrasDespesas")
public List<ListItensPin> outrasDespesas;
@SerializedName("internacoes")
public List<ListItensPin> internacoes;
/**
 * The field name is spelled emamesETerapias, but it binds to the examesETerapias JSON key.
 */
@SerializedName("examesETerapias")
public List<ListItensPin> emamesETerapias;
}
