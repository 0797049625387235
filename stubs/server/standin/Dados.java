/*
 * Stand-in for the card operator's back-end records: members, their virtual cards (with photo,
 * authorization requests and PINSS expenses), push messages, boletos, providers and specialties.
 * Everything is one JSON tree loaded from standin.json (the resource /standin.json, or
 * stubs/data/standin.json under the working directory) and changed in memory by the services.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Dados {

    final JsonObject raiz;

    private Dados(JsonObject raiz) {
        this.raiz = raiz;
        JsonObject padrao = mapa("padraoCartao");
        for (JsonObject c : cartoes()) {
            JsonObject cartao = c.getAsJsonObject("cartao");
            for (Map.Entry<String, JsonElement> e : padrao.entrySet()) {
                if (!cartao.has(e.getKey())) {
                    cartao.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
    }

    static Dados carregar() {
        try (InputStream in = abrir(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Dados(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("standin.json could not be read", e);
        }
    }

    private static InputStream abrir() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin.json");
        if (in != null) {
            return in;
        }
        Path arquivo = Paths.get("stubs", "data", "standin.json");
        if (!Files.exists(arquivo)) {
            throw new IOException("neither the resource /standin.json nor " + arquivo.toAbsolutePath() + " exists");
        }
        return Files.newInputStream(arquivo);
    }

    // ------------------------------------------------------------------ collections

    JsonArray lista(String nome) {
        if (!raiz.has(nome) || !raiz.get(nome).isJsonArray()) {
            raiz.add(nome, new JsonArray());
        }
        return raiz.getAsJsonArray(nome);
    }

    JsonObject mapa(String nome) {
        if (!raiz.has(nome) || !raiz.get(nome).isJsonObject()) {
            raiz.add(nome, new JsonObject());
        }
        return raiz.getAsJsonObject(nome);
    }

    static List<JsonObject> objetos(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    List<JsonObject> membros() {
        return objetos(lista("membros"));
    }

    /** Card entries: {"cartao": {Cards keys}, "foto", "boletoEmail", "solicitacoes", "despesas"}. */
    List<JsonObject> cartoes() {
        return objetos(lista("cartoes"));
    }

    /** Next number of a counter kept in "contadores". */
    int proximo(String contador) {
        JsonObject c = mapa("contadores");
        int n = c.has(contador) ? c.get(contador).getAsInt() : 1;
        c.addProperty(contador, n + 1);
        return n;
    }

    // ------------------------------------------------------------------ look-ups

    JsonObject membroPorCpf(String cpf) {
        String d = digitos(cpf);
        if (d.isEmpty()) {
            return null;
        }
        for (JsonObject m : membros()) {
            if (digitos(s(m, "cpf")).equals(d)) {
                return m;
            }
        }
        return null;
    }

    JsonObject membroPorEmail(String email) {
        String e = email == null ? "" : email.trim();
        if (e.isEmpty()) {
            return null;
        }
        for (JsonObject m : membros()) {
            if (s(m, "email").equalsIgnoreCase(e)) {
                return m;
            }
        }
        return null;
    }

    /** Member by a recovery token this server issued, or by the token kept in the member. */
    JsonObject membroPorToken(String token) {
        String t = token == null ? "" : token.trim();
        if (t.isEmpty()) {
            return null;
        }
        JsonObject tokens = mapa("tokens");
        if (tokens.has(t)) {
            return membroPorCpf(tokens.get(t).getAsString());
        }
        for (JsonObject m : membros()) {
            if (s(m, "token").equals(t)) {
                return m;
            }
        }
        return null;
    }

    /** Card entry by its number, spaces ignored ("0 979 000012345678 0" or "09790000123456780"). */
    JsonObject cartaoPorNumeracao(String numeracao) {
        String n = semEspacos(numeracao);
        if (n.isEmpty()) {
            return null;
        }
        for (JsonObject c : cartoes()) {
            if (semEspacos(s(cartao(c), "numeracao")).equals(n)) {
                return c;
            }
        }
        return null;
    }

    /** Card entry by codCarteira (leading zeros ignored), optionally checking the Unimed code. */
    JsonObject cartaoPorCodigo(String codCarteira, String codUnimed) {
        String cod = semZeros(codCarteira);
        if (cod.isEmpty()) {
            return null;
        }
        for (JsonObject c : cartoes()) {
            JsonObject k = cartao(c);
            boolean unimedOk = codUnimed == null || codUnimed.trim().isEmpty()
                    || semZeros(codUnimed).equals(semZeros(s(k, "codUnimed")));
            if (semZeros(s(k, "codCarteira")).equals(cod) && unimedOk) {
                return c;
            }
        }
        return null;
    }

    /** Card entry by number, or failing that by codCarteira. */
    JsonObject cartaoPorNumeroOuCodigo(String valor) {
        JsonObject c = cartaoPorNumeracao(valor);
        return c != null ? c : cartaoPorCodigo(valor, null);
    }

    /** The member's own cards and those of the dependents whose holder (cpfTitular) is the member. */
    List<JsonObject> cartoesDoCpf(String cpf) {
        String d = digitos(cpf);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cartoes()) {
            JsonObject k = cartao(c);
            if (!d.isEmpty() && (digitos(s(k, "cpf")).equals(d) || digitos(s(k, "cpfTitular")).equals(d))) {
                l.add(c);
            }
        }
        return l;
    }

    static JsonObject cartao(JsonObject entrada) {
        return entrada.getAsJsonObject("cartao");
    }

    /** Authorization request by its code, in any card. */
    JsonObject solicitacao(String codigo) {
        String cod = semZeros(codigo);
        for (JsonObject c : cartoes()) {
            for (JsonObject s : objetos(listaDe(c, "solicitacoes"))) {
                if (semZeros(s(s, "codigoSolicitacao")).equals(cod) && !cod.isEmpty()) {
                    return s;
                }
            }
        }
        return null;
    }

    static JsonArray listaDe(JsonObject o, String nome) {
        if (!o.has(nome) || !o.get(nome).isJsonArray()) {
            o.add(nome, new JsonArray());
        }
        return o.getAsJsonArray(nome);
    }

    // ------------------------------------------------------------------ small helpers

    /** A member as text; "" when absent, null or not a primitive. */
    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonPrimitive()) {
            return "";
        }
        return o.get(k).getAsString();
    }

    static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }

    static JsonObject o(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static String digitos(String v) {
        return v == null ? "" : v.replaceAll("\\D", "");
    }

    static String semEspacos(String v) {
        return v == null ? "" : v.replaceAll("\\s", "");
    }

    static String semZeros(String v) {
        String t = semEspacos(v).replaceFirst("^0+", "");
        return t.isEmpty() && !semEspacos(v).isEmpty() ? "0" : t;
    }

    static boolean vazio(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** Upper case without accents, for loose text matching. */
    static String normal(String v) {
        if (v == null) {
            return "";
        }
        return Normalizer.normalize(v, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase(Locale.ROOT);
    }

    static String agora(String formato) {
        return new SimpleDateFormat(formato, Locale.ROOT).format(new Date());
    }

    /** Builds an object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pares) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pares.length; i += 2) {
            Object v = pares[i + 1];
            String k = (String) pares[i];
            if (v == null) {
                continue;
            }
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /** Copies only the named members of o. */
    static JsonObject copia(JsonObject o, String... nomes) {
        JsonObject c = new JsonObject();
        for (String n : nomes) {
            if (o.has(n)) {
                c.add(n, o.get(n).deepCopy());
            }
        }
        return c;
    }
}
