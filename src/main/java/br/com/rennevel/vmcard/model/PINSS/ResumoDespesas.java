/*
 * Expense totals held as boxed Doubles, which are null unless set, while glosa stays a string.
 */
package br.com.rennevel.vmcard.model.PINSS;

import org.simpleframework.xml.Default;

public class ResumoDespesas {
    public String glosa;
    @Default
    public Double totalConsultas;
    public Double totalExamesETerapias;
    public Double totalInternacao;
    public Double totalOutrasDespesas;
    public Double totalDeDespesas;
}
