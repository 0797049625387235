/*
 * Reconciles card lists from the server with cards already saved on the device. verificaImport
 * drops from an import response the cards the user already holds. verificaAtualiza updates each
 * saved card the server still returns and deletes saved cards it no longer returns. It clears all
 * saved cards when the server returns none.
 */
package br.com.rennevel.vmcard.utils;

import android.util.Log;

import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.model.Cards;
import br.com.rennevel.vmcard.model.CartaoDB;
import br.com.rennevel.vmcard.views.fragments.MyCardsFragment;
import br.com.rennevel.vmcard.wsconsumer.responses.ResponseListCards;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificaCartaoRepetido {
    public List<CartaoDB>cartoes = new ArrayList<>();



    /**
     * Mutates and returns the same response object. A card counts as a duplicate when its
     * numbering and beneficiary name both equal a saved card's numbering and name.
     */
    public static ResponseListCards verificaImport(ResponseListCards result, List<CartaoDB> cartoes){
        boolean continua = true;
        if(result.cartoes.size() > 0){
            // Both loops run backwards, so remove(j-1) never shifts an index still to be visited.
            for(int i = cartoes.size(); i>0 ; i--) {
                for (int j = result.cartoes.size(); j > 0; j--) {
                    if (result.cartoes.get(j-1).numeracao.equals(cartoes.get(i-1).numeracao) &&
                            result.cartoes.get(j-1).nomeBeneficiario.equals(cartoes.get(i-1).nome)) {

                            result.cartoes.remove(j-1);
                     }
                    if(i==1 && j==1){
                        continua = false;
                        break;
                    }
                    // Once every imported card has been removed there is nothing left to compare,
                    // so both loops end.
                    if(result.cartoes.size()==0){
                        continua = false;
                        break;
                    }
                }
                if(!continua){break;}
            }
        }
        return result;
    }

    public static void verificaAtualiza(List<Cards> listCards, List<CartaoDB> cartoesDB, ContainerManager containerManager, String cpf){
        boolean semCorrespondente = true;
        if(listCards.size() > 0) {
            for (int i = 0; i < cartoesDB.size(); i++) {
                for (int j = 0; j < listCards.size(); j++) {
                    String codigoBeneficiario="";
                    String codContrato="";
                    String codFamilia="";
                    String codUnimed="";
                    try {
                        // If parsing fails partway, codes read before the failure keep their
                        // values and the rest are compared as empty strings.
                        codigoBeneficiario = new JSONObject(cartoesDB.get(i).jsonCard).getString("codigoBeneficiario");
                        codContrato = new JSONObject(cartoesDB.get(i).jsonCard).getString("codContrato");
                        codFamilia = new JSONObject(cartoesDB.get(i).jsonCard).getString("codFamilia");
                        codUnimed = new JSONObject(cartoesDB.get(i).jsonCard).getString("codUnimed");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("TESTE", e.getMessage());
                    }
                    if (listCards.get(j).codigoBeneficiario.equals(codigoBeneficiario) && listCards.get(j).codContrato.equals(codContrato)
                            && listCards.get(j).codFamilia.equals(codFamilia) && listCards.get(j).codUnimed.equals(codUnimed)) {

                        // The first server card with the same four codes replaces the saved data,
                        // keeping the saved id and critica and the given cpf.
                        containerManager.updateCarteira(new CartaoDB(listCards.get(j), cartoesDB.get(i).id, cartoesDB.get(i).critica, cpf));
                        semCorrespondente = false;
                        break;
                    }
                }
                if (semCorrespondente) {

                    containerManager.deleteCartao(cartoesDB.get(i));
                    MyCardsFragment.atualizaLista(cartoesDB.get(i));
                } else {
                    semCorrespondente = true;
                }
            }
        }else{
            // An empty server list wipes every saved card without comparing; server cards with no
            // saved counterpart are never added by this method.
            containerManager.limpaCarteiras();
        }
    }
}
