/*
 * Row type of the four event lists in InformacoesBeneficiario: provider, trade name, CPF/CNPJ,
 * procedure, date and amount, held as private strings with plain accessors. Setters store values
 * exactly as given, null included, with no validation.
 */
package br.com.rennevel.vmcard.model.PINSS;

import org.simpleframework.xml.Default;

public class InformacoesBeneficiarioEventoItem {
     @Default
    private String prestador;
    private String nomeFantasia;
    private String cpfCnpj;
    private String procedimento;
    /**
     * The date stays text with no enforced format, so it must be parsed before any ordering or
     * range check.
     */
    private String dataDaRealizacao;
    /**
     * The amount is a string, so any sum over rows must parse each value first.
     */
    private String valorDaDespesa;

    public String getPrestador() {
        return prestador;
    }

    public void setPrestador(String prestador) {
        this.prestador = prestador;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(String procedimento) {
        this.procedimento = procedimento;
    }

    public String getDataDaRealizacao() {
        return dataDaRealizacao;
    }

    public void setDataDaRealizacao(String dataDaRealizacao) {
        this.dataDaRealizacao = dataDaRealizacao;
    }

    public String getValorDaDespesa() {
        return valorDaDespesa;
    }

    public void setValorDaDespesa(String valorDaDespesa) {
        this.valorDaDespesa = valorDaDespesa;
    }
}
