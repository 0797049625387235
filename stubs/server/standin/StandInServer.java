/*
 * Stand-in for the card operator's web services (the hosts behind WSClient, WSClientRENNEVEL,
 * WSCientBio, WSClientPinss, WSClientChatBot, WSClientAgendamento, WSClientVcardModule and
 * WSClientFace), which cannot be reached from here. One HTTP server on 127.0.0.1 (port 8089, or
 * the system property standin.port) answers every service under its own prefix: /ws, /rennevel,
 * /bio, /pinss, /chatbot, /agendamento, /vcard and /face, then "/" + the client's method name.
 * Object arguments arrive as a JSON body (POST), scalars as URL-encoded query parameters (GET).
 * State lives in memory, starting from stubs/data/standin.json; POST /_reset reloads it and
 * GET /_state shows it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String HOST = "127.0.0.1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static final Map<String, Rota> ROTAS = new HashMap<>();
    /** The whole state; replaced by /_reset. Handlers run one at a time under this class's lock. */
    static Dados dados;

    private StandInServer() {
    }

    /** Port from the system property standin.port, 8089 by default. */
    public static int porta() {
        return Integer.getInteger("standin.port", 8089);
    }

    public static String endereco() {
        return "http://" + HOST + ":" + porta();
    }

    /**
     * Starts the server once. If the port is already bound (for instance by a copy of this class
     * loaded by another class loader in the same JVM) it returns without starting another.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(HOST, porta()), 0);
        } catch (BindException jaEmUso) {
            return; // another instance already answers on this port
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start on " + endereco(), e);
        }
        try {
            if (dados == null) {
                dados = Dados.carregar();
            }
        } catch (RuntimeException e) {
            s.stop(0);
            throw e;
        }
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", StandInServer::atender);
        registrarRotas();
        // Threads inherit daemon status: starting from a daemon thread makes the dispatcher one,
        // so a test JVM can end while the server is still up.
        Thread iniciador = new Thread(s::start, "standin-start");
        iniciador.setDaemon(true);
        iniciador.start();
        try {
            iniciador.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
    }

    /** Stops the server started by this class loader, if any. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Brings the data back to stubs/data/standin.json through POST /_reset, so it also resets a
     * server started by another class loader.
     */
    public static void reset() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(endereco() + "/_reset").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            int status = c.getResponseCode();
            c.getInputStream().close();
            if (status != 200) {
                throw new IllegalStateException("reset answered " + status);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server not reachable at " + endereco(), e);
        }
    }

    /** Runs the server alone until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server listening on " + endereco());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    /** A handler returns a JsonElement (sent as JSON with status 200) or a Resposta. */
    interface Rota {
        Object atender(Pedido p) throws Exception;
    }

    private static void get(String caminho, Rota r) {
        ROTAS.put("GET " + caminho, r);
    }

    private static void post(String caminho, Rota r) {
        ROTAS.put("POST " + caminho, r);
    }

    private static void registrarRotas() {
        ROTAS.clear();
        Contas contas = new Contas();
        get("/ws/testeVersao", contas::testeVersao);
        post("/ws/loginRENNEVEL", contas::login);
        post("/ws/registraDispositivo", contas::registraDispositivo);
        post("/ws/registraCarteirasUsuario", contas::registraCarteiras);
        post("/ws/registraFotoPerfil", contas::registraFotoPerfil);
        get("/ws/syncService", contas::syncService);
        post("/ws/listCards", contas::listCards);
        post("/ws/getFotoPerfil", contas::getFotoPerfil);
        post("/ws/listaMensagens", contas::listaMensagens);
        post("/rennevel/cadastroCliente", contas::cadastroCliente);
        post("/rennevel/recuperarAcesso", contas::recuperarAcesso);
        post("/rennevel/recuperaSenha", contas::recuperaSenha);
        get("/rennevel/getUser", contas::getUser);
        post("/rennevel/setUser", contas::setUser);

        AcoesCartao acoes = new AcoesCartao();
        post("/ws/executaAcaoDoCartao", acoes::executar);
        post("/bio/testaFaceViva", acoes::testaFaceViva);
        post("/face/verificaFace", acoes::verificaFace);

        Pinss pinss = new Pinss();
        post("/pinss/requestPeriodos", pinss::periodos);
        post("/pinss/requestPinssJson", pinss::json);
        post("/pinss/requestPinssXML", pinss::xml);

        ChatBot bot = new ChatBot();
        post("/chatbot/conversation", bot::conversation);
        get("/chatbot/buscaBoleto", bot::buscaBoleto);
        get("/chatbot/getListaPrestador", bot::listaPrestador);
        get("/chatbot/checkPosition", bot::checkPosition);
        get("/chatbot/monitoraChat", bot::monitoraChat);
        get("/ChatBot/api/chatbot/buscaBoleto", bot::pdfBoleto);
        get("/2via_ir/gera_pdf_ana.php", bot::pdfImpostoRenda);

        Servicos servicos = new Servicos();
        get("/agendamento/listaItensEspecialidades", servicos::especialidades);
        post("/agendamento/agendar", servicos::agendar);
        get("/vcard/getHabilitaBoletoEmail", servicos::getHabilitaBoletoEmail);
        get("/vcard/habilitaBoletoEmail", servicos::habilitaBoletoEmail);
        get("/vcard/verificaPesquisa", servicos::verificaPesquisa);
        get("/pesquisa", servicos::paginaPesquisa);

        post("/_reset", p -> {
            dados = Dados.carregar();
            return Dados.obj("sucesso", true, "mensagem", "dados reiniciados");
        });
        get("/_state", p -> dados.raiz);
    }

    private static void atender(HttpExchange ex) throws IOException {
        Resposta r;
        try {
            Pedido p = new Pedido(ex);
            Rota rota = ROTAS.get(p.metodo + " " + p.caminho);
            if (rota == null) {
                boolean outroMetodo = ROTAS.containsKey("GET " + p.caminho) || ROTAS.containsKey("POST " + p.caminho);
                r = Resposta.json(outroMetodo ? 405 : 404, Dados.obj("sucesso", false, "mensagem",
                        (outroMetodo ? "Metodo nao aceito: " : "Servico inexistente: ") + p.metodo + " " + p.caminho));
            } else {
                Object x;
                synchronized (StandInServer.class) {
                    x = rota.atender(p);
                }
                r = x instanceof Resposta ? (Resposta) x : Resposta.json((JsonElement) x);
            }
        } catch (PedidoInvalido e) {
            r = Resposta.json(400, Dados.obj("sucesso", false, "mensagem", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            r = Resposta.json(500, Dados.obj("sucesso", false, "mensagem", "Erro interno: " + e));
        }
        if (Boolean.getBoolean("standin.verbose")) {
            System.out.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.status);
        }
        byte[] corpo = r.corpo.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.tipo);
        ex.sendResponseHeaders(r.status, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(corpo);
        }
    }

    // ------------------------------------------------------------------ request and reply

    /** A request the caller got wrong (bad JSON, missing parameter): answered with 400. */
    static final class PedidoInvalido extends RuntimeException {
        private static final long serialVersionUID = 1L;

        PedidoInvalido(String mensagem) {
            super(mensagem);
        }
    }

    static final class Pedido {
        final String metodo;
        final String caminho;
        final Map<String, String> query = new HashMap<>();
        final String corpo;
        private JsonObject json;

        Pedido(HttpExchange ex) throws IOException {
            metodo = ex.getRequestMethod().toUpperCase();
            String c = ex.getRequestURI().getPath();
            caminho = c.length() > 1 && c.endsWith("/") ? c.substring(0, c.length() - 1) : c;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String par : q.split("&")) {
                    if (par.isEmpty()) {
                        continue;
                    }
                    int i = par.indexOf('=');
                    String k = i < 0 ? par : par.substring(0, i);
                    String v = i < 0 ? "" : par.substring(i + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                corpo = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        /** The body as a JSON object; an empty body reads as {}. */
        JsonObject json() {
            if (json == null) {
                if (corpo.trim().isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        JsonElement e = JsonParser.parseString(corpo);
                        if (!e.isJsonObject()) {
                            throw new PedidoInvalido("O corpo deve ser um objeto JSON");
                        }
                        json = e.getAsJsonObject();
                    } catch (com.google.gson.JsonParseException e) {
                        throw new PedidoInvalido("JSON invalido: " + e.getMessage());
                    }
                }
            }
            return json;
        }

        /** A query parameter, "" when absent. */
        String param(String nome) {
            String v = query.get(nome);
            return v == null ? "" : v.trim();
        }
    }

    static final class Resposta {
        final int status;
        final String tipo;
        final String corpo;

        Resposta(int status, String tipo, String corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }

        static Resposta json(JsonElement e) {
            return json(200, e);
        }

        static Resposta json(int status, JsonElement e) {
            return new Resposta(status, "application/json; charset=utf-8", GSON.toJson(e));
        }

        static Resposta xml(String xml) {
            return new Resposta(200, "text/xml; charset=utf-8", xml);
        }

        static Resposta html(String html) {
            return new Resposta(200, "text/html; charset=utf-8", html);
        }
    }
}
