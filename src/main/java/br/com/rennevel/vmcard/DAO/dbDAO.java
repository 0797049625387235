/*
 * Stores, updates, deletes and looks up card records in the carteiras table through the connection
 * cached by its parent helper. Every lookup runs a query, walks the cursor from the first row,
 * turns each row into a CartaoDB with montaCartao and then closes the cursor. Writes map the same
 * eight columns from the model's fields. The id column links the two sides: insert writes the
 * generated key back into the model, and update and delete pick the row by it.
 */
package br.com.rennevel.vmcard.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import br.com.rennevel.vmcard.model.CartaoDB;

import java.util.ArrayList;
import java.util.List;

public class dbDAO extends DataBase {

    private String TAG = "dbDAO";

    private final String TABLE_CARTEIRAS = "carteiras";

    public dbDAO(Context context) {
        super(context);
    }

    public void removeCarteira(CartaoDB cartaoDB) throws Exception{
        // Deletes at most one row, since id is the primary key; an id that was never stored
        // matches nothing.
        String where = "id = " + cartaoDB.id;
        getDatabase().delete(TABLE_CARTEIRAS, where, null);
    }

    public void removeAllCarteira() throws Exception {
        // Empties the table by dropping it and recreating it with the same schema through
        // onCreate.
        getDatabase().execSQL("DROP TABLE IF EXISTS carteiras");
        onCreate(getDatabase());
    }

    public void insertCarteira(CartaoDB cartaoDB)throws Exception{
        ContentValues values = new ContentValues();

        values.put("nome", cartaoDB.nome);
        values.put("numeracao", cartaoDB.numeracao);
        values.put("validade", cartaoDB.validade);
        values.put("serviceID", cartaoDB.serviceID);
        values.put("usuario", cartaoDB.usuario);
        values.put("favorita", cartaoDB.favorita);
        values.put("critica", cartaoDB.critica);
        values.put("json", cartaoDB.jsonCard);
        // insert returns the new row id as a long, or -1 when the insert fails, so the model's id
        // becomes -1 in that case.
        cartaoDB.id = (int) getDatabase().insert(TABLE_CARTEIRAS, null, values);
    }

    public void updateCarteira(CartaoDB cartaoDB)throws Exception{
        ContentValues values = new ContentValues();

        values.put("nome", cartaoDB.nome);
        values.put("numeracao", cartaoDB.numeracao);
        values.put("validade", cartaoDB.validade);
        values.put("serviceID", cartaoDB.serviceID);
        values.put("usuario", cartaoDB.usuario);
        values.put("favorita", cartaoDB.favorita);
        values.put("critica", cartaoDB.critica);
        values.put("json", cartaoDB.jsonCard);
        // id is not among the values, so the key never changes; only the row with the matching id
        // is rewritten.
        String where = "id = " + cartaoDB.id;

        getDatabase().update(TABLE_CARTEIRAS, values, where, null);
    }

    public List<CartaoDB> findAllCarteira() throws Exception {
        List<CartaoDB> result = new ArrayList<CartaoDB>();
        String select =  "SELECT * FROM carteiras";
        Cursor c = getDatabase().rawQuery(select, null);
        // On an empty result the cursor is already after the last row, so the loop never runs and
        // an empty list is returned.
        c.moveToFirst();

        while (!c.isAfterLast()) {//buscar todos os cartões do banco
            CartaoDB cartaoDB = montaCartao(c);
            result.add(cartaoDB);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    public List<CartaoDB> findAllCarteiraByCpf(String cpf) throws Exception {
        List<CartaoDB> result = new ArrayList<CartaoDB>();
        String select =  String.format("SELECT * FROM %s WHERE usuario = ?", TABLE_CARTEIRAS);
        Log.i("DAO", select);
        // The value is bound as a parameter; String.valueOf turns a null cpf into the text "null",
        // which does not match rows whose usuario is NULL.
        Cursor c = getDatabase().rawQuery(select, new String[]{String.valueOf(cpf)});
        c.moveToFirst();

        while (!c.isAfterLast()) {//percorre os cartões encontrados
            CartaoDB cartaoDB = montaCartao(c);
            result.add(cartaoDB);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    /**
     * Reads the row the cursor points at, by column name, so column order in the query does not
     * matter; callers must position the cursor first. The result is null only for a cursor with no
     * rows.
     */
    public CartaoDB montaCartao(Cursor c){
        if(c.getCount() == 0){
            return null;
        }

        int idIndex = c.getColumnIndex("id");
        Integer id = c.getInt(idIndex);

        int nomeIndex = c.getColumnIndex("nome");
        String nome = c.getString(nomeIndex);

        int numeracaoIndex = c.getColumnIndex("numeracao");
        String numeracao = c.getString(numeracaoIndex);

        int validadeIndex = c.getColumnIndex("validade");
        String validade = c.getString(validadeIndex);

        int serviceIdIndex = c.getColumnIndex("serviceID");
        String serviceID = c.getString(serviceIdIndex);

        int usuarioIndex = c.getColumnIndex("usuario");
        String usuario = c.getString(usuarioIndex);

        int favoritaIndex = c.getColumnIndex("favorita");
        Integer favorita = c.getInt(favoritaIndex);

        int criticaIndex = c.getColumnIndex("critica");
        String critica = c.getString(criticaIndex);

        int jsonIndex = c.getColumnIndex("json");
        String json = c.getString(jsonIndex);

        return new CartaoDB(id, nome, numeracao, validade, serviceID, usuario, favorita, critica, json);
    }

    /**
     * Returns true when any row has this id; a null id yields the condition "id = null", which
     * matches no row. The cursor is closed on both paths.
     */
    public Boolean findCarteiraById(Integer id) {

        String select = "SELECT * FROM carteiras WHERE id = " + id;

        Cursor cursor = getDatabase().rawQuery(select, null);
        cursor.moveToFirst();
        if(cursor.getCount() == 0){
            Log.i(TAG, "NÃO EXISTE O CARTÃO NO BANCO");
            cursor.close();
            return false;
        }else{
            Log.i(TAG, "EXISTE O CARTÃO NO BANCO");
            cursor.close();
            return true;
        }
    }

    /**
     * Same walk as the other finders, filtered on numeracao; several rows can share a number,
     * since the column has no unique constraint.
     */
    public List<CartaoDB> findAllCarteirasByNumeracao(String numeracao) throws Exception {
        List<CartaoDB> result = new ArrayList<CartaoDB>();
        String select =  "SELECT * FROM carteiras WHERE numeracao = ?";
        Cursor c = getDatabase().rawQuery(select, new String[]{String.valueOf(numeracao)});
        c.moveToFirst();

        while (!c.isAfterLast()) {//percorre os cartões encontrados
            CartaoDB cartaoDB = montaCartao(c);
            result.add(cartaoDB);
            c.moveToNext();
        }
        c.close();
        return result;
    }

}
