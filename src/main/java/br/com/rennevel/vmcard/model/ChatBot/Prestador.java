/*
 * Gson holder for one record, made up mostly of string fields, with coordinates as boxed Double
 * and a distancia value that has no @SerializedName and is set through setDistancia. The class
 * also serves as a Comparator that orders records by distancia, smallest first, so a list can be
 * sorted once each entry's distance has been set.
 */
package br.com.rennevel.vmcard.model.ChatBot;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * The comparator ignores the instance it is called on and compares only its two arguments, so any
 * Prestador, even an empty one, can be passed as the Comparator to a sort.
 */
public class Prestador implements Comparator<Prestador> {

    @SerializedName("codPrestador")
    String codPrestador;

    @SerializedName("codEndereco")
    String codEndereco;

    @SerializedName("codigoUnimed")
    String codigoUnimed;

    @SerializedName("nome")
    String nome;

    @SerializedName("tipoPrestador")
    String tipoPrestador;

    @SerializedName("especialidades")
    String especialidades;

    @SerializedName("nomeUnimed")
    String nomeUnimed;

    @SerializedName("endereco")
    String endereco;

    @SerializedName("email")
    String email;

    /**
     * The JSON key outrosContatos fills the field spelled outrosCotatos, and its accessors carry
     * the same spelling; Gson matches on the annotation only.
     */
    @SerializedName("outrosContatos")
    String outrosCotatos;

    @SerializedName("mapQuery")
    String mapQuery;

    @SerializedName("dataCarga")
    String dataCarga;

    @SerializedName("celular")
    String celular;

    @SerializedName("telefone")
    String telefone;

    /**
     * Boxed Double, so a record without coordinates keeps null here, and unboxing it into a double
     * throws NullPointerException.
     */
    @SerializedName("latitude")
    Double latitude;

    @SerializedName("longitude")
    Double longitude;

    @SerializedName("enderecoValido")
    String enderecoValido;

    @SerializedName("id")
    String id;

    Double distancia;

    public String getCodPrestador() {
        return codPrestador;
    }

    public void setCodPrestador(String codPrestador) {
        this.codPrestador = codPrestador;
    }

    public String getCodEndereco() {
        return codEndereco;
    }

    public void setCodEndereco(String codEndereco) {
        this.codEndereco = codEndereco;
    }

    public String getCodigoUnimed() {
        return codigoUnimed;
    }

    public void setCodigoUnimed(String codigoUnimed) {
        this.codigoUnimed = codigoUnimed;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTipoPrestador() {
        return tipoPrestador;
    }

    public void setTipoPrestador(String tipoPrestador) {
        this.tipoPrestador = tipoPrestador;
    }

    public String getEspecialidades() {
        return especialidades;
    }

    public void setEspecialidades(String especialidades) {
        this.especialidades = especialidades;
    }

    public String getNomeUnimed() {
        return nomeUnimed;
    }

    public void setNomeUnimed(String nomeUnimed) {
        this.nomeUnimed = nomeUnimed;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOutrosCotatos() {
        return outrosCotatos;
    }

    public void setOutrosCotatos(String outrosCotatos) {
        this.outrosCotatos = outrosCotatos;
    }

    public String getMapQuery() {
        return mapQuery;
    }

    public void setMapQuery(String mapQuery) {
        this.mapQuery = mapQuery;
    }

    public String getDataCarga() {
        return dataCarga;
    }

    public void setDataCarga(String dataCarga) {
        this.dataCarga = dataCarga;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getEnderecoValido() {
        return enderecoValido;
    }

    public void setEnderecoValido(String enderecoValido) {
        this.enderecoValido = enderecoValido;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getDistancia() {
        return distancia;
    }

    /**
     * Must be called on every record before the list is sorted with compare.
     */
    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }

    @Override
    public int compare(Prestador prestador, Prestador outroPrestador) {
        // Uses Double.compareTo, so comparing 2.5 against 7.0 gives a negative result and the 2.5
        // record sorts first. NaN sorts after every number, and a null distancia on either side
        // throws NullPointerException, which aborts the sort.
        return prestador.getDistancia().compareTo(outroPrestador.getDistancia());
    }
}
