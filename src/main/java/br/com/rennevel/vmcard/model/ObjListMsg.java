/*
 * Single-field body whose only content is a cpf.
 */
package br.com.rennevel.vmcard.model;

public class ObjListMsg {
    public String cpf;
}
