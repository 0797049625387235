/*
 * Body describing one action on a card: the cpf and requesting cpf, the card, service and request
 * codes, contact details, and image and document strings. No field carries @SerializedName.
 */
package br.com.rennevel.vmcard.model;

import java.util.List;

public class ObjAcao {

    public String tipo;

    public String cpf;

    public String cpfSolicitante;

    public CarteiraObjAcao carteira;

    /**
     * An Integer here, while Cards.serviceID is a String.
     */
    public Integer serviceID;

    public Integer codigoSolicitacao;

    public String origem;

    public String destino;

    public String acao;

    public String mensagem;

    public String dataRealizacao;

    public String prestador;

    public String email;

    public String telefoneContato;

    public String telefoneMedicoAssistente;

    public String imagem;

    public String imagemFace;

    public String documentoFrente;

    public String documentoVerso;

    public List<String> documentos;

}
