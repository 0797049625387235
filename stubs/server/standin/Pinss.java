/*
 * Stand-in for the operator's PINSS service (WSClientPinss): the periods in which a card has
 * usage (requestPeriodos) and the card's expense statement for a range of months, as JSON
 * (requestPinssJson) or as XML (requestPinssXML, a text/xml request answered with text/xml).
 * The expenses are the card's "despesas" in standin.json; the periods are derived from them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Dados.cartao;
import static standin.Dados.obj;
import static standin.Dados.s;
import static standin.Dados.vazio;
import static standin.StandInServer.dados;

final class Pinss {

    /** The four lists of the statement, in the order of ReturnPinss. */
    private static final String[] TIPOS = {"consultas", "examesETerapias", "internacoes", "outrasDespesas"};

    Object periodos(StandInServer.Pedido p) {
        JsonObject consulta = consulta(p);
        JsonObject c = cartaoDa(consulta);
        JsonArray periodoGuia = new JsonArray();
        if (c != null) {
            TreeMap<String, TreeSet<Integer>> anos = new TreeMap<>((x, y) -> y.compareTo(x));
            for (JsonObject d : Dados.objetos(Dados.listaDe(c, "despesas"))) {
                String mes = competencia(data(d));
                if (mes.length() == 6) {
                    anos.computeIfAbsent(mes.substring(0, 4), k -> new TreeSet<>())
                            .add(Integer.parseInt(mes.substring(4)) <= 6 ? 1 : 2);
                }
            }
            for (String ano : anos.keySet()) {
                JsonArray semestres = new JsonArray();
                for (int sem : anos.get(ano)) {
                    semestres.add(obj("peridoInicial", ano + (sem == 1 ? "01" : "07"),
                            "semestre", sem + "\u00ba Semestre",
                            "periodoFinal", ano + (sem == 1 ? "06" : "12")));
                }
                periodoGuia.add(obj("ano", ano, "listaSemestre", semestres));
            }
        }
        return obj("sucesso", c != null,
                "mensagem", c == null ? "Beneficiario nao encontrado." : null,
                "retorno", obj("periodoGuia", periodoGuia));
    }

    Object json(StandInServer.Pedido p) {
        JsonObject consulta = consulta(p);
        JsonObject c = cartaoDa(consulta);
        if (c == null) {
            return obj("sucesso", false, "mensagem", "Beneficiario nao encontrado.");
        }
        JsonObject retorno = extrato(c, s(consulta, "competenciaInicial"), s(consulta, "competenciaFinal"));
        int n = 0;
        for (String tipo : TIPOS) {
            n += retorno.getAsJsonArray(tipo).size();
        }
        return obj("sucesso", true, "mensagem", n == 0 ? "Nenhuma despesa no periodo." : n + " despesa(s) no periodo.",
                "retorno", retorno);
    }

    /** The same statement as XML; the request's fields are read by element name, wherever they are. */
    Object xml(StandInServer.Pedido p) {
        JsonObject consulta = new JsonObject();
        for (String campo : new String[]{"unimedCarteira", "cpf", "competenciaInicial", "codUnimedProducao",
                "digito", "codigoCarteira", "competenciaFinal"}) {
            Matcher m = Pattern.compile("<(?:\\w+:)?" + campo + "(?:\\s[^>]*)?>([^<]*)</").matcher(p.corpo);
            if (m.find()) {
                consulta.addProperty(campo, m.group(1).trim());
            }
        }
        JsonObject c = cartaoDa(consulta);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        if (c == null) {
            x.append("<erro><sucesso>false</sucesso><mensagem>Beneficiario nao encontrado.</mensagem></erro>");
            return new StandInServer.Resposta(404, "text/xml; charset=utf-8", x.toString());
        }
        JsonObject retorno = extrato(c, s(consulta, "competenciaInicial"), s(consulta, "competenciaFinal"));
        x.append("<informacoesBeneficiario>\n");
        for (String tipo : TIPOS) {
            x.append("  <").append(tipo).append(">\n");
            for (JsonObject item : Dados.objetos(retorno.getAsJsonArray(tipo))) {
                x.append("    ");
                elemento(x, "informacoesBeneficiarioEventoItem", item.getAsJsonObject("prestadores"),
                        "prestador", "nomeFantasia", "cpfCnpj", "procedimento", "dataDaRealizacao", "valorDaDespesa");
                x.append("\n");
            }
            x.append("  </").append(tipo).append(">\n");
        }
        elemento(x.append("  "), "dadosBeneficiario", retorno.getAsJsonObject("dadosBeneficiario"), "nomeBeneficiario",
                "codBeneficiario", "dataNascimento", "Sexo", "rg", "cpf", "cns", "cartaoPlano").append("\n  ");
        elemento(x, "resumoDespesas", retorno.getAsJsonObject("resumoDespesas"), "glosa", "totalConsultas",
                "totalExamesETerapias", "totalInternacao", "totalOutrasDespesas", "totalDeDespesas");
        return StandInServer.Resposta.xml(x.append("\n</informacoesBeneficiario>\n").toString());
    }

    /** ReturnPinss of the card between two months: the four lists, the totals and the beneficiary. */
    private static JsonObject extrato(JsonObject c, String inicial, String fim) {
        String de = competencia(inicial);
        String ate = competencia(fim);
        JsonObject retorno = new JsonObject();
        double[] totais = new double[TIPOS.length];
        for (int i = 0; i < TIPOS.length; i++) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : Dados.objetos(Dados.listaDe(c, "despesas"))) {
                String mes = competencia(data(d));
                boolean noPeriodo = (de.isEmpty() || mes.compareTo(de) >= 0) && (ate.isEmpty() || mes.compareTo(ate) <= 0);
                if (TIPOS[i].equals(s(d, "tipo")) && noPeriodo) {
                    l.add(d);
                }
            }
            l.sort((x, y) -> s(y, "dataDaRealizacao").compareTo(s(x, "dataDaRealizacao")));
            JsonArray itens = new JsonArray();
            for (JsonObject d : l) {
                totais[i] += valor(d);
                itens.add(obj("somaDespesasLista", String.format(Locale.ROOT, "%.2f", valor(d)), "somaGlosaLista", "0.00",
                        "prestadores", Dados.copia(d, "prestador", "nomeFantasia", "cpfCnpj", "procedimento",
                                "valorDaDespesa", "dataDaRealizacao", "especialidade")));
            }
            retorno.add(TIPOS[i], itens);
        }
        retorno.add("resumoDespesas", obj("glosa", "0.00", "totalConsultas", reais(totais[0]),
                "totalExamesETerapias", reais(totais[1]), "totalInternacao", reais(totais[2]),
                "totalOutrasDespesas", reais(totais[3]),
                "totalDeDespesas", reais(totais[0] + totais[1] + totais[2] + totais[3])));
        JsonObject k = cartao(c);
        retorno.add("dadosBeneficiario", obj("nomeBeneficiario", s(k, "nomeBeneficiario"),
                "codBeneficiario", s(k, "codigoBeneficiario"), "dataNascimento", s(k, "dataNasc"), "Sexo", s(k, "sexo"),
                "rg", s(k, "rg"), "cpf", s(k, "cpf"), "cns", s(k, "cns"),
                "cartaoPlano", obj("codCarteira", s(k, "codCarteira"), "dv", s(k, "dvCarteira"),
                        "dataEmissao", s(k, "vigencia"), "dataValidade", s(k, "validade"))));
        return retorno;
    }

    // ------------------------------------------------------------------ helpers

    /** The body's informacoesBeneficiarioConsulta, or the body itself when it is not wrapped. */
    private static JsonObject consulta(StandInServer.Pedido p) {
        JsonObject b = p.json();
        return b.has("informacoesBeneficiarioConsulta") ? Dados.o(b, "informacoesBeneficiarioConsulta") : b;
    }

    /** Card by codigoCarteira (+ unimedCarteira, digito); without a code, the cpf's own card. */
    private static JsonObject cartaoDa(JsonObject consulta) {
        String unimed = vazio(s(consulta, "unimedCarteira")) ? s(consulta, "codUnimedProducao") : s(consulta, "unimedCarteira");
        if (!vazio(s(consulta, "codigoCarteira"))) {
            JsonObject c = dados.cartaoPorCodigo(s(consulta, "codigoCarteira"), unimed);
            boolean dvOk = c == null || vazio(s(consulta, "digito")) || s(consulta, "digito").equals(s(cartao(c), "dvCarteira"));
            return dvOk ? c : null;
        }
        for (JsonObject c : dados.cartoesDoCpf(s(consulta, "cpf"))) {
            if (Dados.digitos(s(cartao(c), "cpf")).equals(Dados.digitos(s(consulta, "cpf")))) {
                return c;
            }
        }
        return null;
    }

    private static String data(JsonObject despesa) {
        return s(despesa, "dataDaRealizacao").split("T")[0];
    }

    /**
     * A month as yyyyMM from "201901", "012019", "01/2019", "2019-01", "20190115", "15/01/2019"
     * or "2019-01-15"; "" if it is none of these.
     */
    static String competencia(String v) {
        String[] p = v == null ? new String[0] : v.trim().split("\\D+");
        if (p.length == 1) {
            String d = p[0];
            boolean anoPrimeiro = d.startsWith("19") || d.startsWith("20");
            if (d.length() == 6) {
                return anoPrimeiro ? d : d.substring(2) + d.substring(0, 2);
            }
            if (d.length() == 8) {
                return anoPrimeiro ? d.substring(0, 6) : d.substring(4) + d.substring(2, 4);
            }
        } else if (p.length == 2 || p.length == 3) {
            boolean anoPrimeiro = p[0].length() == 4;
            String ano = anoPrimeiro ? p[0] : p[p.length - 1];
            String mes = anoPrimeiro ? p[1] : p[p.length - 2];
            if (ano.length() == 4 && mes.length() >= 1 && mes.length() <= 2) {
                return ano + (mes.length() == 1 ? "0" : "") + mes;
            }
        }
        return "";
    }

    private static double valor(JsonObject despesa) {
        try {
            return Double.parseDouble(s(despesa, "valorDaDespesa").replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double reais(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Appends <nome> with one child element per member of o named in campos (objects nest). */
    private static StringBuilder elemento(StringBuilder x, String nome, JsonObject o, String... campos) {
        x.append('<').append(nome).append('>');
        for (String k : campos) {
            if (o.has(k) && o.get(k).isJsonObject()) {
                elemento(x, k, o.getAsJsonObject(k), o.getAsJsonObject(k).keySet().toArray(new String[0]));
                continue;
            }
            x.append('<').append(k).append('>')
                    .append(s(o, k).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(k).append('>');
        }
        return x.append("</").append(nome).append('>');
    }
}
