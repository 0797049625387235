/*
 * Stand-in for the operator's member-account services: the WSClient methods about the member
 * (testeVersao, loginRENNEVEL, registraDispositivo, registraCarteirasUsuario, registraFotoPerfil,
 * getFotoPerfil, syncService, listCards, listaMensagens) and the WSClientRENNEVEL sign-up service
 * (cadastroCliente, recuperarAcesso, recuperaSenha, getUser, setUser).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

import static standin.Dados.digitos;
import static standin.Dados.obj;
import static standin.Dados.s;
import static standin.Dados.vazio;
import static standin.StandInServer.dados;

final class Contas {

    Object testeVersao(StandInServer.Pedido p) {
        JsonObject v = dados.mapa("versao");
        return obj("sucesso", true, "versao", s(v, "versao"), "dataDoBuild", s(v, "dataDoBuild"),
                "versaoAndroid", v.has("versaoAndroid") ? v.get("versaoAndroid").getAsInt() : 0,
                "versaoIOS", v.has("versaoIOS") ? v.get("versaoIOS").getAsInt() : 0,
                "ultimaAtualizacao", s(v, "ultimaAtualizacao"), "datahora", Dados.agora("yyyy-MM-dd HH:mm:ss"),
                "databaseOk", true);
    }

    /** Login: by cpf + senha, or by a token (recovery token issued here or the member's token). */
    Object login(StandInServer.Pedido p) {
        JsonObject l = p.json();
        String token = s(l, "token");
        String cpf = s(l, "cpf");
        JsonObject m;
        if (!vazio(token)) {
            m = dados.membroPorToken(token);
            if (m == null) {
                return usuario(null, 3, "Token de acesso invalido ou expirado.");
            }
        } else {
            if (vazio(cpf) || vazio(s(l, "senha"))) {
                return usuario(null, 4, "Informe CPF e senha.");
            }
            m = cpf.contains("@") ? dados.membroPorEmail(cpf) : dados.membroPorCpf(cpf);
            if (m == null) {
                return usuario(null, 1, "Usuario nao cadastrado.");
            }
            if (!s(m, "senha").equals(s(l, "senha"))) {
                return usuario(null, 2, "CPF ou senha invalidos.");
            }
        }
        if ("BLOQUEADO".equalsIgnoreCase(s(m, "status"))) {
            return usuario(null, 5, "Usuario bloqueado. Procure a sua operadora.");
        }
        return usuario(m, 0, "Login realizado com sucesso.");
    }

    private static JsonObject usuario(JsonObject m, int codigo, String mensagem) {
        JsonObject u = obj("sucesso", m != null, "codigoMensagem", String.valueOf(codigo), "mensagem", mensagem);
        if (m != null) {
            u.addProperty("cpf", s(m, "cpf"));
            u.addProperty("nome", s(m, "nome"));
            u.addProperty("email", s(m, "email"));
            u.addProperty("telefone", s(m, "telefoneCelular"));
        }
        return u;
    }

    Object registraDispositivo(StandInServer.Pedido p) {
        JsonObject d = p.json();
        JsonObject m = dados.membroPorCpf(s(d, "cpf"));
        if (m == null) {
            return obj("sucesso", false, "usuarioExiste", false, "dispositivoExiste", false);
        }
        JsonArray lista = Dados.listaDe(dados.mapa("dispositivos"), s(m, "cpf"));
        boolean existe = false;
        for (JsonObject x : Dados.objetos(lista)) {
            if (!vazio(s(d, "uuid")) && s(x, "uuid").equals(s(d, "uuid"))) {
                existe = true;
                for (String k : d.keySet()) {
                    x.add(k, d.get(k).deepCopy());
                }
            }
        }
        if (!existe) {
            lista.add(d.deepCopy());
        }
        return obj("sucesso", true, "usuarioExiste", true, "dispositivoExiste", existe);
    }

    /** Keeps the numbers of the cards the member has in the app. */
    Object registraCarteiras(StandInServer.Pedido p) {
        JsonObject d = p.json();
        JsonObject m = dados.membroPorCpf(s(d, "cpf"));
        if (m == null) {
            return obj("sucesso", false);
        }
        JsonArray numeros = new JsonArray();
        if (d.has("carteiras") && d.get("carteiras").isJsonArray()) {
            for (JsonObject c : Dados.objetos(d.getAsJsonArray("carteiras"))) {
                numeros.add(s(c, "numeracao"));
            }
        }
        dados.mapa("carteirasRegistradas").add(s(m, "cpf"), numeros);
        return obj("sucesso", true);
    }

    Object registraFotoPerfil(StandInServer.Pedido p) {
        JsonObject d = p.json();
        JsonObject m = dados.membroPorCpf(s(d, "cpf"));
        if (m == null || vazio(s(d, "imagem"))) {
            return obj("sucesso", false);
        }
        m.addProperty("fotoPerfil", s(d, "imagem"));
        return obj("sucesso", true, "imagem", s(d, "imagem"));
    }

    Object getFotoPerfil(StandInServer.Pedido p) {
        JsonObject m = dados.membroPorCpf(s(p.json(), "cpf"));
        String foto = s(m, "fotoPerfil");
        return obj("sucesso", !vazio(foto), "imagem", vazio(foto) ? null : foto);
    }

    /**
     * Clock offset. The app subtracts timeDiff from its own clock to get the server's time
     * (ShowTokenActivity.setKey), so timeDiff = the time sent - this server's clock.
     */
    Object syncService(StandInServer.Pedido p) {
        long agora = System.currentTimeMillis();
        long enviado;
        try {
            enviado = Long.parseLong(p.param("time"));
        } catch (NumberFormatException e) {
            throw new StandInServer.PedidoInvalido("time deve ser o instante do aparelho em milissegundos");
        }
        return obj("timeDiff", enviado - agora, "serverTime", String.valueOf(agora));
    }

    Object listCards(StandInServer.Pedido p) {
        JsonArray cartoes = new JsonArray();
        for (JsonObject c : dados.cartoesDoCpf(s(p.json(), "cpf"))) {
            cartoes.add(Dados.cartao(c).deepCopy());
        }
        return obj("cartoes", cartoes, "codigoDocumentos", new JsonArray());
    }

    Object listaMensagens(StandInServer.Pedido p) {
        String cpf = digitos(s(p.json(), "cpf"));
        JsonArray msgs = new JsonArray();
        for (JsonObject m : Dados.objetos(dados.lista("mensagens"))) {
            if (!cpf.isEmpty() && digitos(s(m, "cpf")).equals(cpf)) {
                msgs.add(m.deepCopy());
            }
        }
        return obj("sucesso", true, "mensagens", msgs);
    }

    // ------------------------------------------------------------------ WSClientRENNEVEL

    Object cadastroCliente(StandInServer.Pedido p) {
        JsonObject u = p.json();
        String cpf = digitos(s(u, "cpf"));
        String erro = null;
        if (cpf.length() != 11) {
            erro = "CPF invalido.";
        } else if (dados.membroPorCpf(cpf) != null) {
            erro = "Ja existe um cadastro para este CPF.";
        } else if (vazio(s(u, "nome")) || vazio(s(u, "email")) || vazio(s(u, "senha"))) {
            erro = "Nome, e-mail e senha sao obrigatorios.";
        } else if (dados.membroPorEmail(s(u, "email")) != null) {
            erro = "Este e-mail ja esta em uso.";
        }
        if (erro != null) {
            return obj("sucesso", false, "codigoMensagem", 1, "mensagem", erro);
        }
        JsonObject m = obj(
                "id", dados.proximo("id"),
                "cpf", cpf,
                "senha", s(u, "senha"),
                "nome", s(u, "nome").trim(),
                "email", s(u, "email").trim(),
                "telefoneCelular", s(u, "telefoneCelular"),
                "telefoneFixo", s(u, "telefoneFixo"),
                "dataNasc", dataNasc(s(u, "dataNasc")),
                "dataInclusao", Dados.agora("yyyyMMdd"),
                "status", "ATIVO",
                "origem", vazio(s(u, "origem")) ? "VCARD" : s(u, "origem"),
                "token", "",
                "fotoPerfil", "",
                "pesquisa", false);
        dados.lista("membros").add(m);
        return obj("sucesso", true, "codigoMensagem", 0,
                "mensagem", "Cadastro realizado com sucesso. Bem-vindo(a), " + s(m, "nome") + "!");
    }

    /** Makes a recovery token for the member found by cpf or e-mail and "sends" it by e-mail. */
    Object recuperarAcesso(StandInServer.Pedido p) {
        JsonObject r = p.json();
        JsonObject m = !vazio(s(r, "cpf")) ? dados.membroPorCpf(s(r, "cpf")) : dados.membroPorEmail(s(r, "email"));
        if (m == null && s(r, "cpf").contains("@")) {
            m = dados.membroPorEmail(s(r, "cpf"));
        }
        if (m == null) {
            return obj("sucesso", false, "codigoMensagem", 1,
                    "mensagem", "Nao encontramos cadastro com os dados informados.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        dados.mapa("tokens").addProperty(token, s(m, "cpf"));
        enviarEmail(s(m, "email"), "Recuperacao de acesso",
                "Para criar uma nova senha abra vmcard://recover?token=" + token);
        return obj("sucesso", true, "codigoMensagem", 0, "email", s(m, "email"),
                "mensagem", "Enviamos as instrucoes para criar uma nova senha para " + mascarar(s(m, "email")) + ".");
    }

    Object recuperaSenha(StandInServer.Pedido p) {
        JsonObject r = p.json();
        String token = s(r, "token").trim();
        JsonObject tokens = dados.mapa("tokens");
        if (vazio(token) || !tokens.has(token)) {
            return obj("sucesso", false, "codigoMensagem", 1,
                    "mensagem", "Link de recuperacao invalido ou expirado. Solicite um novo.");
        }
        if (vazio(s(r, "novaSenha"))) {
            return obj("sucesso", false, "codigoMensagem", 2, "mensagem", "Informe a nova senha.");
        }
        JsonObject m = dados.membroPorCpf(tokens.get(token).getAsString());
        tokens.remove(token);
        if (m == null) {
            return obj("sucesso", false, "codigoMensagem", 1, "mensagem", "Usuario nao encontrado.");
        }
        m.addProperty("senha", s(r, "novaSenha"));
        return obj("sucesso", true, "codigoMensagem", 0, "mensagem", "Senha alterada com sucesso.");
    }

    /** By cpf; the app passes the member's e-mail as token, so that is tried next. */
    Object getUser(StandInServer.Pedido p) {
        JsonObject m = dados.membroPorCpf(p.param("cpf"));
        if (m == null) {
            m = dados.membroPorEmail(p.param("token"));
        }
        if (m == null) {
            m = dados.membroPorToken(p.param("token"));
        }
        if (m == null) {
            return StandInServer.Resposta.json(404, obj("sucesso", false, "mensagem", "Usuario nao encontrado."));
        }
        return obj(
                "id", m.has("id") ? m.get("id").getAsLong() : 0L,
                "cpf", s(m, "cpf"), "nome", s(m, "nome"), "email", s(m, "email"),
                "telefoneCelular", s(m, "telefoneCelular"), "telefoneFixo", s(m, "telefoneFixo"),
                "dataNasc", s(m, "dataNasc"), "dataInclusao", s(m, "dataInclusao"),
                "status", s(m, "status"), "origem", s(m, "origem"));
    }

    Object setUser(StandInServer.Pedido p) {
        JsonObject u = p.json();
        JsonObject m = dados.membroPorCpf(s(u, "cpf"));
        if (m == null) {
            return obj("sucesso", false, "mensagem", "Usuario nao encontrado.");
        }
        JsonObject outro = dados.membroPorEmail(s(u, "email"));
        if (outro != null && outro != m) {
            return obj("sucesso", false, "mensagem", "Este e-mail ja esta em uso.");
        }
        for (String k : new String[]{"nome", "email", "telefoneCelular", "telefoneFixo", "senha"}) {
            if (!vazio(s(u, k))) {
                m.addProperty(k, s(u, k).trim());
            }
        }
        if (!vazio(s(u, "dataNasc"))) {
            m.addProperty("dataNasc", dataNasc(s(u, "dataNasc")));
        }
        return obj("sucesso", true, "mensagem", "Dados atualizados com sucesso.");
    }

    // ------------------------------------------------------------------ helpers

    /** Birth date kept as yyyyMMdd; dd/MM/yyyy is converted. */
    private static String dataNasc(String v) {
        String[] p = v.trim().split("/");
        if (p.length == 3) {
            return p[2] + (p[1].length() < 2 ? "0" : "") + p[1] + (p[0].length() < 2 ? "0" : "") + p[0];
        }
        return digitos(v);
    }

    private static String mascarar(String email) {
        int arroba = email.indexOf('@');
        return arroba <= 2 ? email : email.substring(0, 2) + "***" + email.substring(arroba);
    }

    /** The e-mails the operator would send, kept in "emailsEnviados" (readable through /_state). */
    static void enviarEmail(String para, String assunto, String corpo) {
        dados.lista("emailsEnviados").add(obj("para", para, "assunto", assunto, "corpo", corpo,
                "datahora", Dados.agora("yyyy-MM-dd HH:mm:ss")));
    }
}
