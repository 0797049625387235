/*
 * Beneficiary record holding name, code, birth date, sex and ID numbers as strings, plus the
 * nested plan card.
 */
package br.com.rennevel.vmcard.model.PINSS;

import org.simpleframework.xml.Default;

public class DadosBeneficiario {
    @Default
    public String nomeBeneficiario;
    public String codBeneficiario;
    public String dataNascimento;
    public String Sexo;
    public String rg;
    public String cpf;
    public String cns;
    public CartaoPlano cartaoPlano;
}
