/*
 * Stand-in for the operator's appointment service (WSClientAgendamento: listaItensEspecialidades,
 * agendar) and its vcard module (WSClientVcardModule: getHabilitaBoletoEmail, habilitaBoletoEmail,
 * verificaPesquisa), plus the satisfaction-survey page that verificaPesquisa points to.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.Dados.cartao;
import static standin.Dados.obj;
import static standin.Dados.s;
import static standin.Dados.vazio;
import static standin.StandInServer.dados;

final class Servicos {

    private static final String[] TIPOS = {"CONSULTA", "EXAME", "CIRURGIA", "TERAPIA"};

    /** Specialties of a kind: the app sends the kind ("1".."4") in cidade and its Unimed code in uf. */
    Object especialidades(StandInServer.Pedido p) {
        String tipo = p.param("cidade");
        for (int i = 0; i < TIPOS.length; i++) {
            if (TIPOS[i].equalsIgnoreCase(tipo)) {
                tipo = String.valueOf(i + 1);
            }
        }
        JsonObject todas = dados.mapa("especialidades");
        JsonArray lista = todas.has(tipo) ? todas.getAsJsonArray(tipo).deepCopy() : new JsonArray();
        return lista;
    }

    /**
     * Keeps the booking request (the AgendamentoModel body) under the cpf of its
     * card, and answers ResponseAgendamento {sucesso, mensagem, protocolo}.
     */
    Object agendar(StandInServer.Pedido p) {
        JsonObject a = p.json();
        String email = s(a, "email").trim();
        String celular = s(a, "celular").trim();
        String cidade = s(a, "cidade").trim();
        String falta = vazio(celular) ? "o celular" : vazio(cidade) ? "a cidade" : vazio(email) ? "o e-mail" : null;
        if (falta != null) {
            return obj("sucesso", false, "mensagem", "Informe " + falta + " para contato.");
        }
        JsonObject c = dados.cartaoPorCodigo(s(a, "codCarteira"), s(a, "unimedCarteira"));
        if (c == null) {
            String benef = Dados.semZeros(s(a, "codBeneficiario"));
            for (JsonObject x : dados.cartoes()) {
                if (!benef.isEmpty() && benef.equals(Dados.semZeros(s(cartao(x), "codigoBeneficiario")))) {
                    c = x;
                }
            }
        }
        if (c == null) {
            return obj("sucesso", false, "mensagem", "Carteira do beneficiario nao encontrada.");
        }
        String tipo = s(a, "tipoAgendamento");
        String especialidade = s(a, "especialidade");
        String protocolo = "AG" + Dados.agora("yyyyMMdd") + dados.proximo("id");
        Dados.listaDe(dados.mapa("agendamentos"), s(cartao(c), "cpf")).add(obj(
                "protocolo", protocolo, "dataHora", Dados.agora("yyyyMMdd HHmmss"),
                "numeracao", s(cartao(c), "numeracao"), "pedido", a.deepCopy()));
        String oque = (vazio(tipo) ? "atendimento" : tipo) + (vazio(especialidade) ? "" : " - " + especialidade);
        return obj("sucesso", true, "protocolo", protocolo,
                "mensagem", "Solicitacao de agendamento de " + oque + " para " + s(cartao(c), "nomeBeneficiario")
                        + " registrada com o protocolo " + protocolo + ". A operadora entrara em contato pelo celular "
                        + celular + " ou pelo e-mail " + email + ".");
    }

    // ------------------------------------------------------------------ boleto by e-mail

    /**
     * Whether the card (by codCarteira, as MenuAdapter sends it, or by number) gets its boleto by
     * e-mail. MenuAdapter reads sucesso as "already enabled", so sucesso mirrors boletoAtivado.
     */
    Object getHabilitaBoletoEmail(StandInServer.Pedido p) {
        JsonObject c = dados.cartaoPorNumeroOuCodigo(p.param("numcarteira"));
        if (c == null) {
            return obj("sucesso", false, "boletoAtivado", false, "mensagem", "Carteira nao encontrada.");
        }
        boolean ativo = Dados.b(c, "boletoEmail");
        return obj("sucesso", ativo, "boletoAtivado", ativo,
                "mensagem", ativo ? "Boleto por e-mail habilitado." : "Boleto por e-mail nao habilitado.");
    }

    /**
     * Turns boleto by e-mail on or off. MenuAdapter passes (codCarteira, e-mail, checked) in the
     * (cpf, contrato, habilita) parameters, so cpf may be a card code and contrato an e-mail; a
     * real cpf with a contract code selects that member's cards of that contract.
     */
    Object habilitaBoletoEmail(StandInServer.Pedido p) {
        String cpf = p.param("cpf");
        String contrato = p.param("contrato");
        String habilita = p.param("habilita").toLowerCase();
        if (!habilita.equals("true") && !habilita.equals("false")) {
            throw new StandInServer.PedidoInvalido("habilita deve ser true ou false");
        }
        List<JsonObject> cartoes = new ArrayList<>();
        JsonObject c = dados.cartaoPorNumeroOuCodigo(cpf);
        if (c == null && !contrato.contains("@")) {
            c = dados.cartaoPorNumeroOuCodigo(contrato);
        }
        if (c != null) {
            cartoes.add(c);
        } else {
            for (JsonObject x : dados.cartoesDoCpf(cpf)) {
                if (contrato.contains("@") || Dados.semZeros(s(cartao(x), "codContrato")).equals(Dados.semZeros(contrato))) {
                    cartoes.add(x);
                }
            }
        }
        if (cartoes.isEmpty()) {
            return obj("sucesso", false, "boletoAtivado", false, "mensagem", "Carteira nao encontrada.");
        }
        boolean ativo = habilita.equals("true");
        for (JsonObject x : cartoes) {
            x.addProperty("boletoEmail", ativo);
            if (contrato.contains("@")) {
                x.addProperty("emailBoleto", contrato);
            }
        }
        return obj("sucesso", true, "boletoAtivado", ativo,
                "mensagem", ativo ? "Boleto por e-mail habilitado." : "Boleto por e-mail desabilitado.");
    }

    // ------------------------------------------------------------------ satisfaction survey

    Object verificaPesquisa(StandInServer.Pedido p) {
        JsonObject m = dados.membroPorCpf(p.param("palavra"));
        if (m == null || !Dados.b(m, "pesquisa")) {
            return obj("sucesso", false);
        }
        String url = StandInServer.endereco() + "/pesquisa?cpf=" + URLEncoder.encode(s(m, "cpf"), StandardCharsets.UTF_8);
        return obj("sucesso", true, "pesquisa", url);
    }

    /** The survey page; answering it (nota=0..10) records the answer and clears the survey. */
    Object paginaPesquisa(StandInServer.Pedido p) {
        JsonObject m = dados.membroPorCpf(p.param("cpf"));
        if (m != null && !vazio(p.param("nota"))) {
            dados.lista("respostasPesquisa").add(obj("cpf", s(m, "cpf"), "nota", p.param("nota"),
                    "datahora", Dados.agora("yyyy-MM-dd HH:mm:ss")));
            m.addProperty("pesquisa", false);
            return StandInServer.Resposta.html("<html><body><h3>Obrigado pela sua resposta!</h3></body></html>");
        }
        StringBuilder notas = new StringBuilder();
        for (int i = 0; i <= 10; i++) {
            notas.append("<a href=\"?cpf=").append(s(m, "cpf")).append("&nota=").append(i).append("\">")
                    .append(i).append("</a> ");
        }
        return StandInServer.Resposta.html("<html><body><h3>Pesquisa de satisfacao</h3>"
                + "<p>De 0 a 10, quanto voce recomendaria a operadora a um amigo?</p><p>" + notas + "</p></body></html>");
    }
}
