/*
 * Gson model of one card record as the service returns it, with every field a String except
 * sucesso and selected. CartaoDB copies a few of these fields (nomeBeneficiario, numeracao,
 * serviceID, validade, cpf, codVMCard) into its own fields and stores the whole object as JSON.
 * Renaming a field or its serialized name therefore changes both the wire format and which stored
 * JSON can still be read back.
 */
package br.com.rennevel.vmcard.model;

import com.google.gson.annotations.SerializedName;

public class Cards {

    /**
     * Every CartaoDB constructor that takes a Cards copies this into CartaoDB.nome.
     */
    @SerializedName("nomeBeneficiario")
    public String nomeBeneficiario;

    /**
     * Copied verbatim to CartaoDB.numeracao.
     */
    @SerializedName("numeracao")
    public String numeracao;

    @SerializedName("codigoBeneficiario")
    public String codigoBeneficiario;

    @SerializedName("cns")
    public String cns;

    @SerializedName("cpt")
    public String cpt;

    @SerializedName("codUnimed")
    public String codUnimed;

    @SerializedName("tituloCarteira")
    public String tituloCarteira;

    @SerializedName("regANSUnimedContratada")
    public String regANSUnimedContratada;

    @SerializedName("numAns")
    public String numAns;

    @SerializedName("sexo")
    public String sexo;

    @SerializedName("site")
    public String site;

    @SerializedName("atend")
    public String atend;

    @SerializedName("nomeUnimedContratada")
    public String nomeUnimedContratada;

    @SerializedName("codUnimedContratada")
    public String codUnimedContratada;

    @SerializedName("dvCarteira")
    public String dvCarteira;

    @SerializedName("admBeneficio")
    public String admBeneficio;

    @SerializedName("codigoDependencia")
    public String codigoDependencia;

    @SerializedName("dataNasc")
    public String dataNasc;

    /**
     * Kept as text, not a parsed date, and copied as is to CartaoDB.validade.
     */
    @SerializedName("validade")
    public String validade;

    @SerializedName("trilha01")
    public String trilha01;

    @SerializedName("trilha02")
    public String trilha02;

    @SerializedName("nomeUnimed")
    public String nomeUnimed;

    @SerializedName("abrangenciaLocalRegional")
    public String abrangenciaLocalRegional;

    @SerializedName("acomodacao")
    public String acomodacao;

    /**
     * The single-argument CartaoDB constructor stores this value as usuario.
     */
    @SerializedName("cpf")
    public String cpf;

    @SerializedName("cpfTitular")
    public String cpfTitular;

    @SerializedName("dataNascTitular")
    public String dataNascTitular;

    @SerializedName("nomeSocial")
    public String nomeSocial;

    @SerializedName("redeAtendimento")
    public String redeAtendimento;

    @SerializedName("rg")
    public String rg;

    @SerializedName("via")
    public String via;

    @SerializedName("qrcode")
    public String qrcode;

    @SerializedName("codArquivo")
    public String codArquivo;

    @SerializedName("tipoCartao")
    public String tipoCartao;

    @SerializedName("segmentacao")
    public String segmentacao;

    @SerializedName("naturezaContratacao")
    public String naturezaContratacao;

    @SerializedName("numeracaoAExibir")
    public String numeracaoAExibir;

    @SerializedName("vigencia")
    public String vigencia;

    @SerializedName("abrangencia")
    public String abrangencia;

    @SerializedName("planoRegulamentado")
    public String planoRegulamentado;

    @SerializedName("contratante")
    public String contratante;

    @SerializedName("lblRegulamentado")
    public String lblRegulamentado;

    /**
     * Carência data comes as ten numbered description/date pairs, 01 through 10, each with its own
     * field. Gson ignores any further numbered pair in the JSON, because no field exists for it.
     */
    @SerializedName("dscCarencia01")
    public String dscCarencia01;

    @SerializedName("datCarencia01")
    public String datCarencia01;

    @SerializedName("dscCarencia02")
    public String dscCarencia02;

    @SerializedName("datCarencia02")
    public String datCarencia02;

    @SerializedName("dscCarencia03")
    public String dscCarencia03;

    @SerializedName("datCarencia03")
    public String datCarencia03;

    @SerializedName("dscCarencia04")
    public String dscCarencia04;

    @SerializedName("datCarencia04")
    public String datCarencia04;

    @SerializedName("dscCarencia05")
    public String dscCarencia05;

    @SerializedName("datCarencia05")
    public String datCarencia05;

    @SerializedName("dscCarencia06")
    public String dscCarencia06;

    @SerializedName("datCarencia06")
    public String datCarencia06;

    @SerializedName("dscCarencia07")
    public String dscCarencia07;

    @SerializedName("datCarencia07")
    public String datCarencia07;

    @SerializedName("dscCarencia08")
    public String dscCarencia08;

    @SerializedName("datCarencia08")
    public String datCarencia08;

    @SerializedName("dscCarencia09")
    public String dscCarencia09;

    @SerializedName("datCarencia09")
    public String datCarencia09;

    @SerializedName("dscCarencia10")
    public String dscCarencia10;

    @SerializedName("datCarencia10")
    public String datCarencia10;

    /**
     * Boxed Boolean, so it stays null when the JSON leaves out sucesso instead of defaulting to
     * false.
     */
    @SerializedName("sucesso")
    public Boolean sucesso;

    @SerializedName("timeDiff")
    @Deprecated
    public String timeDiff;

    @SerializedName("diffTime")
    @Deprecated
    public String diffTime;

    @SerializedName("codCarteira")
    public String codCarteira;

    @SerializedName("codFamilia")
    public String codFamilia;

    @SerializedName("codProdAns")
    public String codProdAns;

    @SerializedName("codContrato")
    public String codContrato;

    @SerializedName("codBenefCooperado")
    public String codBenefCooperado;

    /**
     * The Cards-based CartaoDB constructors copy this to CartaoDB.codVMCard.
     */
    @SerializedName("codVMCard")
    public String codVMCard;

    @SerializedName("foneSac")
    public String foneSac;

    public Boolean selected;

    /**
     * A String here, but an Integer in ObjAcao and UserSent; CartaoDB copies this String form.
     */
    @SerializedName("serviceID")
    public String serviceID;

    @SerializedName("qrcodeText")
    public String qrcodeText;

}
