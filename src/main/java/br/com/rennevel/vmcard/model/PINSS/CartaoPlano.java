/*
 * Plan card data: wallet code, check digit, issue date and expiry date, all kept as plain strings.
 */
package br.com.rennevel.vmcard.model.PINSS;

import org.simpleframework.xml.Default;

public class CartaoPlano {
    @Default
    public String codCarteira;
    public String dv;
    public String dataEmissao;
    public String dataValidade;
}
