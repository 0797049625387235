/*
 * Gives the app one shared entry point to card-wallet storage. getInstance lazily creates a single
 * Controller and a static dbDAO bound to the first Context passed in. Every instance method then
 * forwards straight to that dbDAO, and none catches or wraps anything, so each Exception from the
 * DAO reaches the caller unchanged.
 */
package br.com.rennevel.vmcard.controller;

import android.content.Context;

import br.com.rennevel.vmcard.DAO.dbDAO;
import br.com.rennevel.vmcard.model.CartaoDB;

import java.util.List;

public class Controller {
    /**
     * Static and assigned only inside getInstance, so a Controller built directly with new would
     * find this null.
     */
    private static dbDAO dbDAO;
    private static Controller instance;

    /**
     * Only the first call's Context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static Controller getInstance(Context context) {
        if (instance == null) {
            instance = new Controller();
            dbDAO = new dbDAO(context);

        }
        return instance;
    }

    public void remove(CartaoDB carteira) throws Exception {
        dbDAO.removeCarteira(carteira);
    }

    public void insert(CartaoDB carteira) throws Exception {
        dbDAO.insertCarteira(carteira);
    }

    public void updateCarteira(CartaoDB carteira) throws Exception {
        dbDAO.updateCarteira(carteira);
    }

    public List<CartaoDB> findAllCarteiras() throws Exception {
        return dbDAO.findAllCarteira();
    }

    public List<CartaoDB> findAllCarteirasByCpf(String cpf) throws Exception {
        return dbDAO.findAllCarteiraByCpf(cpf);
    }

    /**
     * Returns the DAO's Boolean as is rather than a CartaoDB.
     */
    public Boolean findCarteiraById(Integer id) throws Exception {
        return dbDAO.findCarteiraById(id);
    }

    public List<CartaoDB> findAllCarteirasByNumeracao(String numeracao) throws Exception {
        return dbDAO.findAllCarteirasByNumeracao(numeracao);
    }

    public void removeAllCarteira() throws Exception {
        dbDAO.removeAllCarteira();
    }
}
