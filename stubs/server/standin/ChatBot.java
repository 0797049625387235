/*
 * Stand-in for the operator's virtual-assistant service (WSClientChatBot): a keyword-driven
 * conversation that keeps its state in the context it sends back (conversation_id, system
 * counters, dialog_stack node), the boleto search it leads to (buscaBoleto), the provider search
 * (getListaPrestador) and a human-attendant queue (checkPosition, monitoraChat) whose attendant
 * greets on the first poll and closes the chat on the second.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Dados.cartao;
import static standin.Dados.normal;
import static standin.Dados.obj;
import static standin.Dados.s;
import static standin.Dados.vazio;
import static standin.StandInServer.dados;

final class ChatBot {

    private static final String MENU = "Posso ajudar com: segunda via de boleto, relatorio de imposto de renda, "
            + "busca de prestadores (medicos, clinicas, laboratorios) ou falar com um atendente.";
    private static final Set<String> PALAVRAS_VAZIAS = new HashSet<>(Arrays.asList(
            "PRESTADOR", "PRESTADORES", "MEDICO", "MEDICOS", "MEDICA", "QUERO", "QUERIA", "PRECISO", "PROCURO",
            "BUSCAR", "BUSCA", "ENCONTRAR", "PERTO", "LISTA", "GUIA", "ONDE", "TEM", "UM", "UMA", "DE", "DO", "DA",
            "EM", "NO", "NA", "PARA", "COM", "ME", "INDIQUE", "INDICA", "ALGUM", "ALGUMA", "BOM", "BOA"));

    // ------------------------------------------------------------------ conversation

    Object conversation(StandInServer.Pedido p) {
        JsonObject corpo = p.json();
        String texto = s(corpo, "text").trim();
        JsonObject ctx = Dados.o(corpo, "context").deepCopy();
        JsonObject sistema = Dados.o(ctx, "system");
        String no = s(Dados.objetos(Dados.listaDe(sistema, "dialog_stack")).stream().findFirst().orElse(null), "dialog_node");
        String noSeguinte = "raiz";
        JsonArray conteudo = new JsonArray();
        String t = normal(texto);
        String cpf = cpfNoTexto(texto);

        boolean nova = vazio(s(ctx, "conversation_id"));
        if (nova) {
            ctx.addProperty("conversation_id", UUID.randomUUID().toString());
        }
        if (nova && texto.isEmpty()) {
            conteudo.add(texto("Ola! Sou o assistente virtual da operadora. " + MENU));
        } else if ("avaliacao".equals(no) && texto.matches("[0-5]")) {
            ctx.addProperty("avaliacao", texto);
            conteudo.add(texto("Obrigado pela sua avaliacao! Se precisar, e so chamar."));
        } else if (t.contains("BOLETO") || ("boleto_cpf".equals(no) && !cpf.isEmpty())) {
            noSeguinte = boleto(ctx, texto, cpf, conteudo);
        } else if (t.contains("IMPOSTO") || ("imposto_cpf".equals(no) && !cpf.isEmpty())) {
            noSeguinte = imposto(ctx, texto, cpf, conteudo);
        } else if (t.matches(".*(PRESTADOR|MEDIC|CLINIC|HOSPITA|LABORAT).*")) {
            prestadores(ctx, t, conteudo);
        } else if (t.contains("ATENDENTE")) {
            transferir(ctx, conteudo);
        } else if (t.contains("AVALIAR") || t.contains("TCHAU")) {
            conteudo.add(obj("response_type", "FEEDBACK", "text", "Obrigado pelo contato! Como voce avalia este atendimento?"));
            noSeguinte = "avaliacao";
        } else {
            ctx.addProperty("exceptionCount", inteiro(ctx, "exceptionCount") + 1);
            conteudo.add(texto("Desculpe, nao entendi \"" + texto + "\". " + MENU));
        }

        sistema.addProperty("dialog_turn_counter", inteiro(sistema, "dialog_turn_counter") + 1);
        sistema.addProperty("dialog_request_counter", inteiro(sistema, "dialog_request_counter") + 1);
        sistema.addProperty("initialized", true);
        JsonArray pilha = new JsonArray();
        pilha.add(obj("dialog_node", noSeguinte));
        sistema.add("dialog_stack", pilha);
        ctx.add("system", sistema);
        if (vazio(s(ctx, "origem"))) {
            ctx.addProperty("origem", "mobile");
        }
        return obj("content", conteudo, "context", ctx);
    }

    private static JsonObject texto(String t) {
        return obj("response_type", "text", "text", t);
    }

    private static int inteiro(JsonObject o, String k) {
        try {
            return o.has(k) ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An 11-digit CPF written in the text (dots, dashes and spaces allowed), or "". */
    private static String cpfNoTexto(String texto) {
        Matcher m = Pattern.compile("(?<!\\d)(\\d{3}[.\\s]?\\d{3}[.\\s]?\\d{3}[-.\\s]?\\d{2})(?!\\d)").matcher(texto);
        return m.find() ? Dados.digitos(m.group(1)) : "";
    }

    /** The CPF of the text, else the one the context already holds. */
    private static String cpfDe(JsonObject ctx, String cpf) {
        for (String k : new String[]{"cpfBoleto", "cpfRespFinanc", "cpfBuscaPrestador"}) {
            if (cpf.isEmpty()) {
                cpf = Dados.digitos(s(ctx, k));
            }
        }
        return cpf;
    }

    private String boleto(JsonObject ctx, String texto, String cpfTexto, JsonArray conteudo) {
        String cpf = cpfDe(ctx, cpfTexto);
        if (cpf.isEmpty()) {
            conteudo.add(texto("Para buscar seus boletos, informe o CPF do responsavel financeiro."));
            return "boleto_cpf";
        }
        Matcher m = Pattern.compile("(?<!\\d)(\\d{1,2})/(\\d{4})(?!\\d)").matcher(texto);
        String mes;
        if (m.find()) {
            mes = (m.group(1).length() == 1 ? "0" : "") + m.group(1) + "/" + m.group(2);
        } else {
            JsonObject proximo = null;
            for (JsonObject b : boletosDo(cpf)) {
                if (proximo == null || dataBoleto(b).compareTo(dataBoleto(proximo)) < 0) {
                    proximo = b;
                }
            }
            mes = proximo != null ? s(proximo, "dtVencimentoBoleto").substring(3) : Dados.agora("MM/yyyy");
        }
        ctx.addProperty("cpfBoleto", cpf);
        ctx.addProperty("dataBoleto", mes);
        conteudo.add(obj("response_type", "AGUARDE_UM_INSTANTE",
                "text", "Aguarde um instante, estou buscando os boletos de " + mes + "..."));
        return "raiz";
    }

    private String imposto(JsonObject ctx, String texto, String cpfTexto, JsonArray conteudo) {
        String cpf = cpfDe(ctx, cpfTexto);
        if (cpf.isEmpty()) {
            conteudo.add(texto("Para o relatorio de imposto de renda, informe o CPF do responsavel financeiro."));
            return "imposto_cpf";
        }
        List<JsonObject> cartoes = dados.cartoesDoCpf(cpf);
        if (cartoes.isEmpty()) {
            conteudo.add(texto("Nao encontrei planos para o CPF " + cpf + "."));
            return "raiz";
        }
        Matcher m = Pattern.compile("(?<!\\d)(20\\d{2})(?!\\d)").matcher(texto);
        String ano = m.find() ? m.group(1) : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        String unimed = Dados.semZeros(s(cartao(cartoes.get(0)), "codUnimed"));
        ctx.addProperty("cpfRespFinanc", cpf);
        ctx.addProperty("anoBase", ano);
        ctx.addProperty("codUnimed", unimed);
        conteudo.add(obj("response_type", "IMPOSTO_RENDA",
                "text", "O relatorio de imposto de renda do ano-base " + ano + " esta disponivel.",
                "dados", obj("anoBase", obj("value", ano), "codUnimed", obj("bigDecimal", unimed),
                        "cpfRespFinanc", obj("value", cpf))));
        return "raiz";
    }

    private void prestadores(JsonObject ctx, String t, JsonArray conteudo) {
        List<String> termos = new ArrayList<>();
        for (String palavra : t.split("[^A-Z0-9]+")) {
            if (palavra.length() >= 4 && !PALAVRAS_VAZIAS.contains(palavra)) {
                termos.add(palavra.length() > 6 ? palavra.substring(0, 6) : palavra);
            }
        }
        JsonArray achados = new JsonArray();
        for (JsonObject pr : Dados.objetos(dados.lista("prestadores"))) {
            String onde = normal(s(pr, "nome") + " " + s(pr, "especialidades") + " " + s(pr, "cidade") + " " + s(pr, "endereco"));
            boolean ok = termos.isEmpty();
            for (String termo : termos) {
                ok |= onde.contains(termo);
            }
            if (ok) {
                achados.add(pr.deepCopy());
            }
        }
        if (achados.size() == 0) {
            conteudo.add(texto("Nao encontrei prestadores para a sua busca. "
                    + "Tente informar a especialidade, por exemplo: cardiologia."));
            return;
        }
        ctx.addProperty("especialistas", String.join(" ", termos));
        conteudo.add(obj("response_type", "BUSCA_PRESTADORES",
                "text", "Encontrei " + achados.size() + " prestador(es). Estes sao os mais proximos de voce:",
                "prestadores", achados));
        conteudo.add(texto("Para outra busca, informe a especialidade ou a cidade."));
    }

    private void transferir(JsonObject ctx, JsonArray conteudo) {
        int id = dados.proximo("id");
        String hash = UUID.randomUUID().toString().replace("-", "");
        String protocolo = Dados.agora("yyyyMMdd") + id;
        JsonObject membro = dados.membroPorCpf(cpfDe(ctx, ""));
        String nome = !vazio(s(ctx, "nome")) ? s(ctx, "nome") : vazio(s(membro, "nome")) ? "beneficiario" : s(membro, "nome");
        dados.mapa("atendimentos").add(String.valueOf(id), obj("chatId", id, "hashChat", hash, "protocolo", protocolo,
                "nome", nome, "posicao", 2, "consultas", 0, "closed", false, "mensagens", new JsonArray()));
        ctx.addProperty("chatId", id);
        ctx.addProperty("hashChat", hash);
        ctx.addProperty("protocolo", protocolo);
        ctx.addProperty("lastMessageId", "0");
        ctx.addProperty("posicaoFila", "2");
        ctx.addProperty("encaminhaParaAtendente", true);
        conteudo.add(obj("response_type", "TRANSFERE_PARA_ATENDENTE",
                "text", "Vou transferir voce para um de nossos atendentes. Protocolo " + protocolo + "."));
        conteudo.add(texto("Aguarde, em instantes um atendente falara com voce."));
    }

    // ------------------------------------------------------------------ boletos and providers

    /** Open boletos of the cpf (cpfRespFinanceiro), of the month competencia (MM/yyyy) if given. */
    Object buscaBoleto(StandInServer.Pedido p) {
        String mes = Pinss.competencia(p.param("competencia"));
        JsonArray boletos = new JsonArray();
        for (JsonObject b : boletosDo(p.param("cpf"))) {
            if (mes.isEmpty() || dataBoleto(b).startsWith(mes)) {
                boletos.add(b.deepCopy());
            }
        }
        return obj("boletos", boletos);
    }

    private static List<JsonObject> boletosDo(String cpf) {
        List<JsonObject> l = new ArrayList<>();
        String d = Dados.digitos(cpf);
        for (JsonObject b : Dados.objetos(dados.lista("boletos"))) {
            if (!d.isEmpty() && Dados.digitos(s(b, "cpfRespFinanceiro")).equals(d)) {
                l.add(b);
            }
        }
        return l;
    }

    /**
     * The boleto's PDF, as ChatBotAdapter downloads it: the card (codigoUnimed, numeroCarteira,
     * digito) and the month of its due date (dtCompetencia, MM/yyyy).
     */
    StandInServer.Resposta pdfBoleto(StandInServer.Pedido p) {
        String mes = Pinss.competencia(p.param("dtCompetencia"));
        for (JsonObject b : Dados.objetos(dados.lista("boletos"))) {
            if (Dados.semZeros(s(b, "unimedCarteria")).equals(Dados.semZeros(p.param("codigoUnimed")))
                    && Dados.semZeros(s(b, "codCarteira")).equals(Dados.semZeros(p.param("numeroCarteira")))
                    && s(b, "dvCarteira").equals(p.param("digito")) && !mes.isEmpty() && dataBoleto(b).startsWith(mes)) {
                return new StandInServer.Resposta(200, "application/pdf", pdf("Boleto", s(b, "nomeBeneficiario"),
                        "Vencimento: " + s(b, "dtVencimentoBoleto"), "Valor: R$ " + s(b, "valorTotal"),
                        "Linha digitavel: " + s(b, "linhaDigitavel")));
            }
        }
        return StandInServer.Resposta.json(404, obj("sucesso", false, "mensagem", "Boleto nao encontrado."));
    }

    /**
     * The income-tax report of a base year, as ChatBotAdapter downloads it: the boletos of the
     * payer (P_CPF_RESP_FINANC) due in that year (P_ANO_BASE), with their total.
     */
    StandInServer.Resposta pdfImpostoRenda(StandInServer.Pedido p) {
        String cpf = Dados.digitos(p.param("P_CPF_RESP_FINANC"));
        String ano = p.param("P_ANO_BASE") == null ? "" : p.param("P_ANO_BASE");
        JsonObject membro = dados.membroPorCpf(cpf);
        if (membro == null || ano.isEmpty()) {
            return StandInServer.Resposta.json(404, obj("sucesso", false, "mensagem", "Relatorio nao encontrado."));
        }
        List<String> linhas = new ArrayList<>();
        linhas.add("Relatorio de imposto de renda - ano-base " + ano);
        linhas.add(s(membro, "nome") + " - CPF " + cpf);
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject b : Dados.objetos(dados.lista("boletos"))) {
            if (Dados.digitos(s(b, "cpfRespFinanceiro")).equals(cpf) && dataBoleto(b).startsWith(ano)) {
                linhas.add(s(b, "dtVencimentoBoleto") + "  R$ " + s(b, "valorTotal"));
                total = total.add(new java.math.BigDecimal(s(b, "valorTotal")));
            }
        }
        linhas.add("Total: R$ " + total.setScale(2).toPlainString());
        return new StandInServer.Resposta(200, "application/pdf", pdf(linhas.toArray(new String[0])));
    }

    /** A one-page PDF with the lines of text given (ASCII, so characters and bytes match). */
    private static String pdf(String... linhas) {
        StringBuilder texto = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String l : linhas) {
            texto.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        texto.append(" ET");
        String[] objetos = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int inicioXref = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objetos.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(inicioXref).append("\n%%EOF\n").toString();
    }

    /** Due date dd/MM/yyyy as yyyyMMdd, for sorting and month filters. */
    static String dataBoleto(JsonObject b) {
        String[] p = s(b, "dtVencimentoBoleto").split("/");
        return p.length == 3 ? p[2] + p[1] + p[0] : "";
    }

    /**
     * Providers matching every given parameter: a two-letter parameter is taken as the state (UF),
     * a card code (the map screen passes the card's codCarteira) is ignored, and any other text must
     * appear in the name, specialties, city or address (case and accents ignored).
     */
    Object listaPrestador(StandInServer.Pedido p) {
        List<String> textos = new ArrayList<>();
        String uf = "";
        for (String v : new String[]{p.param("uf"), p.param("especialidade")}) {
            if (vazio(v) || dados.cartaoPorCodigo(v, null) != null) {
                continue;
            }
            if (v.matches("[A-Za-z]{2}")) {
                uf = v.toUpperCase();
            } else {
                textos.add(normal(v));
            }
        }
        JsonArray achados = new JsonArray();
        for (JsonObject pr : Dados.objetos(dados.lista("prestadores"))) {
            String onde = normal(s(pr, "nome") + " " + s(pr, "especialidades") + " " + s(pr, "cidade") + " " + s(pr, "endereco"));
            boolean ok = uf.isEmpty() || uf.equals(normal(s(pr, "uf")));
            for (String texto : textos) {
                ok &= onde.contains(texto);
            }
            if (ok) {
                achados.add(pr.deepCopy());
            }
        }
        // sucesso tells the search ran; the map screen shows "no result" for an empty list only then.
        return obj("sucesso", true, "prestador", achados);
    }

    // ------------------------------------------------------------------ attendant queue

    private static JsonObject atendimento(String id) {
        JsonObject todos = dados.mapa("atendimentos");
        return todos.has(id.trim()) ? todos.getAsJsonObject(id.trim()) : null;
    }

    /** Queue position, one less at each call; -1 means "you are next". */
    Object checkPosition(StandInServer.Pedido p) {
        JsonObject a = atendimento(p.param("id"));
        String hash = p.param("latitude");
        if (a == null || (!vazio(hash) && !hash.equals(s(a, "hashChat")))) {
            return obj("activated", false, "posicao", -1, "posicaoAtualizada", false);
        }
        int posicao = a.get("posicao").getAsInt();
        a.addProperty("posicao", Math.max(0, posicao - 1));
        return obj("activated", true, "posicao", posicao > 0 ? posicao : -1, "posicaoAtualizada", true);
    }

    /**
     * New messages after the id given (numeroContrato carries the app's lastMessageId). First poll:
     * the attendant joins and greets; second poll: the attendant closes the chat.
     */
    Object monitoraChat(StandInServer.Pedido p) {
        JsonObject a = atendimento(p.param("chatid"));
        if (a == null) {
            return obj("error", true, "result",
                    obj("messages", new JsonArray(), "ot", "", "closed", true, "check_status", false, "lmid", "0"));
        }
        int consultas = a.get("consultas").getAsInt() + 1;
        a.addProperty("consultas", consultas);
        JsonArray msgs = Dados.listaDe(a, "mensagens");
        if (consultas == 1) {
            msgs.add(mensagem(msgs, "0", "Sistema", "Carla entrou no atendimento."));
            msgs.add(mensagem(msgs, "1", "Carla", "Ola, " + s(a, "nome") + "! Meu nome e Carla. Em que posso ajudar?"));
        } else if (!Dados.b(a, "closed")) {
            msgs.add(mensagem(msgs, "1", "Carla", "Seu atendimento, protocolo " + s(a, "protocolo")
                    + ", foi encerrado. Obrigada pelo contato!"));
            a.addProperty("closed", true);
        }
        int depoisDe;
        try {
            depoisDe = Integer.parseInt(p.param("numeroContrato"));
        } catch (NumberFormatException e) {
            depoisDe = 0;
        }
        JsonArray novas = new JsonArray();
        for (JsonObject m : Dados.objetos(msgs)) {
            if (Integer.parseInt(s(m, "id")) > depoisDe) {
                novas.add(m.deepCopy());
            }
        }
        return obj("error", false, "result", obj("messages", novas, "ot", "",
                "closed", Dados.b(a, "closed"), "check_status", true, "lmid", String.valueOf(msgs.size())));
    }

    private static JsonObject mensagem(JsonArray msgs, String userId, String autor, String texto) {
        return obj("id", String.valueOf(msgs.size() + 1), "userId", userId, "userName", autor, "msg", texto,
                "date", Dados.agora("yyyy-MM-dd HH:mm:ss"));
    }
}
