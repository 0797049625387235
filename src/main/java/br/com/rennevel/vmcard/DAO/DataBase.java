/*
 * Opens the app's SQLite file, creating its single carteiras table on first use, and hands
 * subclasses such as the DAO one cached writable connection.
 */
package br.com.rennevel.vmcard.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    private final static String NOME       = "DB.sqlite";
    /**
     * Raising this number makes the helper run onUpgrade on the next open, which drops every
     * stored card.
     */
    private final static int    VERSAO     = 1;

    private static final String CREATE_CARTEIRAS = "CREATE TABLE IF NOT EXISTS carteiras "+
            " (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            " nome TEXT, " +
            "numeracao TEXT, " +
            "validade TEXT, " +
            "serviceID TEXT, " +
            "usuario TEXT, " +
            "favorita INTEGER, " +
            "critica TEXT, " +
            "json TEXT)";

    protected SQLiteDatabase database;

    public DataBase(Context context){
        super(context, NOME, null, VERSAO);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        db.execSQL(CREATE_CARTEIRAS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS carteiras");
        onCreate(db);
    }

    /**
     * The first call opens the file, creating the table through onCreate if needed; later calls
     * return the same cached handle.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null){
            database = getWritableDatabase();
        }
        return database;
    }

}
