/*
 * Stand-in for the operator's card-action service (WSClient.executaAcaoDoCartao, one endpoint
 * dispatched on ObjAcao.acao: authorization requests and their chat, the beneficiary photo,
 * boleto by e-mail) and for the two face services (WSCientBio.testaFaceViva and
 * WSClientFace.verificaFace), which here compare the image sent with the photo kept for the card.
 * Replies never carry a "data" object: the app's Gson would replace the reply by it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import static standin.Dados.cartao;
import static standin.Dados.obj;
import static standin.Dados.s;
import static standin.Dados.vazio;
import static standin.StandInServer.dados;

final class AcoesCartao {

    private static final String FORMATO_DATA_HORA = "yyyyMMdd HHmmss";

    private static final String CARTAO_NAO_ENCONTRADO = "Carteira nao encontrada.";

    /** Actions on the card named by carteira.numeracao (spaces ignored). */
    private final Map<String, BiFunction<JsonObject, JsonObject, JsonObject>> doCartao = new HashMap<>();
    /** Actions on the authorization request named by codigoSolicitacao. */
    private final Map<String, BiFunction<JsonObject, JsonObject, JsonObject>> daSolicitacao = new HashMap<>();

    AcoesCartao() {
        doCartao.put("listaSolicitacoes", this::listaSolicitacoes);
        doCartao.put("solicitacaoAutorizacaoGuia", this::novaSolicitacao);
        doCartao.put("verificaFotoBeneficiario", this::verificaFoto);
        doCartao.put("registraFotoBeneficiario", this::registraFoto);
        doCartao.put("solicitaFotoBeneficiario", this::solicitaFoto);
        doCartao.put("registraSolicitacaoAlteracaoFotoBeneficiario", this::alteracaoFoto);
        doCartao.put("solicitaBoleto", this::solicitaBoleto);
        daSolicitacao.put("adicionaDocumentoSolicitacaoAutorizacaoGuia", this::adicionaDocumentos);
        daSolicitacao.put("listaMensagensSolicitacao", (a, sol) -> chat(a, sol, false));
        daSolicitacao.put("enviaMensagemSolicitacao", (a, sol) -> chat(a, sol, true));
    }

    Object executar(StandInServer.Pedido p) {
        JsonObject a = p.json();
        String acao = s(a, "acao");
        if (doCartao.containsKey(acao)) {
            JsonObject c = dados.cartaoPorNumeracao(s(Dados.o(a, "carteira"), "numeracao"));
            return c == null ? falha(CARTAO_NAO_ENCONTRADO) : doCartao.get(acao).apply(a, c);
        }
        if (daSolicitacao.containsKey(acao)) {
            JsonObject sol = dados.solicitacao(s(a, "codigoSolicitacao"));
            return sol == null ? falha("Solicitacao nao encontrada.") : daSolicitacao.get(acao).apply(a, sol);
        }
        return falha(vazio(acao) ? "Informe a acao." : "Acao desconhecida: " + acao);
    }

    private static JsonObject falha(String mensagem) {
        return obj("sucesso", false, "mensagem", mensagem);
    }

    // ------------------------------------------------------------------ authorization requests

    private JsonObject listaSolicitacoes(JsonObject a, JsonObject c) {
        List<JsonObject> lista = Dados.objetos(Dados.listaDe(c, "solicitacoes"));
        lista.sort((x, y) -> s(y, "dataHora").compareTo(s(x, "dataHora")));
        JsonArray solicitacoes = new JsonArray();
        for (JsonObject s : lista) {
            solicitacoes.add(Dados.copia(s, "codigoSolicitacao", "dataHora", "dataRealizacao", "estadoSolicitacao"));
        }
        return obj("sucesso", true, "mensagem", solicitacoes.size() + " solicitacao(oes)", "solicitacoes", solicitacoes);
    }

    private JsonObject novaSolicitacao(JsonObject a, JsonObject c) {
        JsonArray docs = documentos(a);
        if (docs.size() == 0) {
            return falha("Anexe ao menos uma imagem da guia ou do pedido medico.");
        }
        boolean internacao = "INTER".equalsIgnoreCase(s(a, "tipo"));
        if (internacao && (vazio(s(a, "prestador")) || vazio(s(a, "telefoneMedicoAssistente"))
                || vazio(s(a, "dataRealizacao")))) {
            return falha("Para internacao informe o prestador, o telefone do medico assistente e a data.");
        }
        String codigo = String.valueOf(dados.proximo("solicitacao"));
        JsonObject sol = obj(
                "codigoSolicitacao", codigo,
                "dataHora", Dados.agora(FORMATO_DATA_HORA),
                "dataRealizacao", s(a, "dataRealizacao"),
                "estadoSolicitacao", "ABERTA",
                "tipo", s(a, "tipo"),
                "prestador", s(a, "prestador"),
                "telefoneMedicoAssistente", s(a, "telefoneMedicoAssistente"),
                "email", s(a, "email"),
                "telefoneContato", s(a, "telefoneContato"),
                "documentos", docs,
                "mensagens", new JsonArray());
        Dados.listaDe(c, "solicitacoes").add(sol);
        return respostaSolicitacao(sol, "Solicitacao " + codigo + " registrada. Acompanhe pelo aplicativo.");
    }

    private JsonObject adicionaDocumentos(JsonObject a, JsonObject sol) {
        if (s(sol, "estadoSolicitacao").toUpperCase().contains("FEC")) {
            return falha("A solicitacao " + s(sol, "codigoSolicitacao") + " ja foi encerrada.");
        }
        JsonArray docs = documentos(a);
        if (docs.size() == 0) {
            return falha("Anexe ao menos uma imagem.");
        }
        Dados.listaDe(sol, "documentos").addAll(docs);
        for (String k : new String[]{"tipo", "prestador", "telefoneMedicoAssistente", "dataRealizacao"}) {
            if (!vazio(s(a, k))) {
                sol.addProperty(k, s(a, k));
            }
        }
        return respostaSolicitacao(sol, docs.size() + " documento(s) adicionado(s) a solicitacao "
                + s(sol, "codigoSolicitacao") + ".");
    }

    private JsonObject respostaSolicitacao(JsonObject sol, String mensagem) {
        JsonArray docs = new JsonArray();
        for (JsonObject d : Dados.objetos(Dados.listaDe(sol, "documentos"))) {
            docs.add(Dados.copia(d, "id", "datahora"));
        }
        return obj("sucesso", true, "mensagem", mensagem,
                "numeroProtocolo", s(sol, "codigoSolicitacao"),
                "dataRealizacao", s(sol, "dataRealizacao"),
                "prestador", s(sol, "prestador"),
                "telefoneMedicoAssistente", s(sol, "telefoneMedicoAssistente"),
                "documentos", docs);
    }

    /** documentos[] (base64 images) as Documentos {id, imagem, datahora}; blank entries skipped. */
    private static JsonArray documentos(JsonObject a) {
        JsonArray docs = new JsonArray();
        if (a.has("documentos") && a.get("documentos").isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray("documentos")) {
                if (e.isJsonPrimitive() && !vazio(e.getAsString())) {
                    docs.add(obj("id", dados.proximo("id"), "imagem", e.getAsString(),
                            "datahora", Dados.agora(FORMATO_DATA_HORA)));
                }
            }
        }
        return docs;
    }

    /** The chat of a request (listaMensagensSolicitacao), after appending mensagem if enviar. */
    private JsonObject chat(JsonObject a, JsonObject sol, boolean enviar) {
        JsonArray mensagens = Dados.listaDe(sol, "mensagens");
        if (enviar) {
            if (vazio(s(a, "mensagem"))) {
                return falha("Escreva a mensagem.");
            }
            if (s(sol, "estadoSolicitacao").toUpperCase().contains("FEC")) {
                return falha("A solicitacao " + s(sol, "codigoSolicitacao") + " ja foi encerrada.");
            }
            mensagens.add(obj("id", dados.proximo("id"), "dataHora", Dados.agora(FORMATO_DATA_HORA),
                    "origem", vazio(s(a, "origem")) ? "BENEFICIARIO" : s(a, "origem"),
                    "destino", vazio(s(a, "destino")) ? "ATENDENTE" : s(a, "destino"),
                    "mensagem", s(a, "mensagem").trim()));
        }
        return obj("sucesso", true, "mensagem", enviar ? "Mensagem enviada." : mensagens.size() + " mensagem(ns)",
                "mensagens", mensagens.deepCopy());
    }

    // ------------------------------------------------------------------ beneficiary photo

    private JsonObject verificaFoto(JsonObject a, JsonObject c) {
        boolean tem = !vazio(s(c, "foto"));
        return obj("sucesso", tem, "mensagem", tem ? "Foto do beneficiario cadastrada." : "Beneficiario sem foto cadastrada.");
    }

    private JsonObject registraFoto(JsonObject a, JsonObject c) {
        if (vazio(s(a, "imagem"))) {
            return falha("Envie a foto do beneficiario.");
        }
        c.addProperty("foto", s(a, "imagem"));
        return obj("sucesso", true, "mensagem", "Foto cadastrada para " + s(cartao(c), "nomeBeneficiario") + ".");
    }

    private JsonObject solicitaFoto(JsonObject a, JsonObject c) {
        if (vazio(s(c, "foto"))) {
            return falha("Beneficiario sem foto cadastrada.");
        }
        return obj("sucesso", true, "imagem", s(c, "foto"));
    }

    /** Keeps the documents and the selfie as a pending photo change; the photo itself stays. */
    private JsonObject alteracaoFoto(JsonObject a, JsonObject c) {
        if (vazio(s(a, "imagemFace")) || vazio(s(a, "documentoFrente")) || vazio(s(a, "documentoVerso"))) {
            return falha("Envie a frente e o verso do documento e a selfie.");
        }
        Dados.listaDe(c, "alteracoesFotoPendentes").add(obj(
                "protocolo", dados.proximo("id"),
                "cpfSolicitante", s(a, "cpfSolicitante"),
                "imagemFace", s(a, "imagemFace"),
                "documentoFrente", s(a, "documentoFrente"),
                "documentoVerso", s(a, "documentoVerso"),
                "dataHora", Dados.agora(FORMATO_DATA_HORA)));
        return obj("sucesso", true, "mensagem", "Solicitacao de alteracao da foto recebida. Ela sera analisada pela operadora.");
    }

    // ------------------------------------------------------------------ boleto by e-mail

    private JsonObject solicitaBoleto(JsonObject a, JsonObject c) {
        JsonObject k = cartao(c);
        JsonObject membro = dados.membroPorCpf(vazio(s(a, "cpf")) ? s(k, "cpfTitular") : s(a, "cpf"));
        String email = !vazio(s(a, "email")) ? s(a, "email") : s(membro, "email");
        if (vazio(email)) {
            return falha("Nenhum e-mail cadastrado para envio do boleto.");
        }
        JsonObject boleto = null;
        for (JsonObject b : Dados.objetos(dados.lista("boletos"))) {
            if (Dados.semZeros(s(b, "codCarteira")).equals(Dados.semZeros(s(k, "codCarteira")))
                    && (boleto == null || ChatBot.dataBoleto(b).compareTo(ChatBot.dataBoleto(boleto)) < 0)) {
                boleto = b;
            }
        }
        if (boleto == null) {
            return falha("Nao ha boletos em aberto para a carteira de " + s(k, "nomeBeneficiario") + ".");
        }
        Contas.enviarEmail(email, "Boleto - vencimento " + s(boleto, "dtVencimentoBoleto"),
                "Linha digitavel: " + s(boleto, "linhaDigitavel") + " - valor R$ " + s(boleto, "valorTotal"));
        return obj("sucesso", true, "mensagem", "O boleto com vencimento em " + s(boleto, "dtVencimentoBoleto")
                + " foi enviado para o e-mail " + email + ".");
    }

    // ------------------------------------------------------------------ face services

    /** BioFaceSent {carteira, imagens[]}: recognised when an image equals the card's photo. */
    Object testaFaceViva(StandInServer.Pedido p) {
        JsonObject b = p.json();
        JsonObject c = dados.cartaoPorNumeroOuCodigo(s(b, "carteira"));
        JsonObject r;
        if (c == null) {
            r = falha(CARTAO_NAO_ENCONTRADO);
        } else if (!b.has("imagens") || !b.get("imagens").isJsonArray() || b.getAsJsonArray("imagens").size() == 0) {
            r = falha("Nenhuma imagem recebida.");
        } else if (vazio(s(c, "foto"))) {
            r = falha("Beneficiario sem foto cadastrada.");
        } else {
            boolean reconhecida = false;
            for (JsonElement e : b.getAsJsonArray("imagens")) {
                reconhecida |= e.isJsonPrimitive() && mesmaImagem(e.getAsString(), s(c, "foto"));
            }
            r = obj("sucesso", reconhecida, "mensagem", reconhecida ? "Face reconhecida." : "Face nao reconhecida.");
        }
        return r;
    }

    /** FaceImageRec {unimed_carteira, cod_carteira, dv_carteira, image, tipo}. */
    Object verificaFace(StandInServer.Pedido p) {
        JsonObject f = p.json();
        JsonObject c = dados.cartaoPorCodigo(s(f, "cod_carteira"), s(f, "unimed_carteira"));
        if (c != null && !vazio(s(f, "dv_carteira")) && !s(f, "dv_carteira").equals(s(cartao(c), "dvCarteira"))) {
            c = null;
        }
        boolean encontrada = !vazio(s(f, "image"));
        boolean semFoto = c == null || vazio(s(c, "foto"));
        boolean reconhecida = encontrada && !semFoto && mesmaImagem(s(f, "image"), s(c, "foto"));
        return obj(
                "faceEncontrada", encontrada,
                "faceReconhecida", reconhecida,
                "solicitaAtualizacaoBiometria", c != null && semFoto,
                "similaridade", reconhecida ? 1.0f : 0.0f,
                "nivelVida", encontrada ? 1.0f : 0.0f,
                "spoofing", false,
                "spoofing2", false);
    }

    /** Same base64 text once line breaks and spaces are removed. */
    private static boolean mesmaImagem(String x, String y) {
        return Dados.semEspacos(x).equals(Dados.semEspacos(y)) && !Dados.semEspacos(x).isEmpty();
    }
}
