/*
 * Body with an Integer serviceID, time text, a cpf and a list of carteira strings.
 */
package br.com.rennevel.vmcard.model;

import java.util.List;

public class UserSent {

    public Integer serviceID;
    public String time;
    public String cpf;
    public List<String> carteiras;

}
