/*
 * Gathers one beneficiary's statement: four event lists split by category (consultations, exams
 * and therapies, hospitalisations, other expenses), the personal data and an expense summary. The
 * fields are private with plain accessors. Getters return the stored list itself, so a change made
 * through it shows in this object, and setters keep the caller's reference without copying it.
 */
package br.com.rennevel.vmcard.model.PINSS;

import java.util.List;

import org.simpleframework.xml.Default;

public class InformacoesBeneficiario {
    @Default
    private List<InformacoesBeneficiarioEventoItem> consultas;
    private List<InformacoesBeneficiarioEventoItem> examesETerapias;
    private List<InformacoesBeneficiarioEventoItem> internacoes;
    private List<InformacoesBeneficiarioEventoItem> outrasDespesas;
    private DadosBeneficiario dadosBeneficiario;
    /**
     * The totals for the four lists live in ResumoDespesas, and nothing here keeps them in step
     * with the list contents.
     */
    private ResumoDespesas resumoDespesas;

    public List<InformacoesBeneficiarioEventoItem> getConsultas() {
        return consultas;
    }

    /**
     * Stores the given reference; passing null clears the list.
     */
    public void setConsultas(List<InformacoesBeneficiarioEventoItem> consultas) {
        this.consultas = consultas;
    }

    public List<InformacoesBeneficiarioEventoItem> getExamesETerapias() {
        return examesETerapias;
    }

    public void setExamesETerapias(List<InformacoesBeneficiarioEventoItem> examesETerapias) {
        this.examesETerapias = examesETerapias;
    }

    public List<InformacoesBeneficiarioEventoItem> getInternacoes() {
        return internacoes;
    }

    public void setInternacoes(List<InformacoesBeneficiarioEventoItem> internacoes) {
        this.internacoes = internacoes;
    }

    public List<InformacoesBeneficiarioEventoItem> getOutrasDespesas() {
        return outrasDespesas;
    }

    public void setOutrasDespesas(List<InformacoesBeneficiarioEventoItem> outrasDespesas) {
        this.outrasDespesas = outrasDespesas;
    }

    public DadosBeneficiario getDadosBeneficiario() {
        return dadosBeneficiario;
    }

    public void setDadosBeneficiario(DadosBeneficiario dadosBeneficiario) {
        this.dadosBeneficiario = dadosBeneficiario;
    }

    public ResumoDespesas getResumoDespesas() {
        return resumoDespesas;
    }

    public void setResumoDespesas(ResumoDespesas resumoDespesas) {
        this.resumoDespesas = resumoDespesas;
    }
}
