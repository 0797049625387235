/*
 * Bean with getters and setters for three carteira-related strings, an image string and an int
 * tipo. Its fields are package-private, so code outside this package reaches them only through the
 * accessors.
 */
package br.com.rennevel.vmcard.model;

public class FaceImageRec {

    String unimed_carteira;
    String cod_carteira;
    String dv_carteira;
    String image;
    /**
     * Primitive int, so a tipo that was never set reads as 0 rather than null.
     */
    int tipo;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getUnimed_carteira() {
        return unimed_carteira;
    }

    public void setUnimed_carteira(String unimed_carteira) {
        this.unimed_carteira = unimed_carteira;
    }

    public String getCod_carteira() {
        return cod_carteira;
    }

    public void setCod_carteira(String cod_carteira) {
        this.cod_carteira = cod_carteira;
    }

    public String getDv_carteira() {
        return dv_carteira;
    }

    public void setDv_carteira(String dv_carteira) {
        this.dv_carteira = dv_carteira;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
