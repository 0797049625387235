package br.com.rennevel.vmcard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.rennevel.vmcard.ServicosTestBase;
import br.com.rennevel.vmcard.wsconsumer.events.FailedEvent;
import br.com.rennevel.vmcard.wsconsumer.events.GetHabilitaBoletoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.HabilitaBoletoEmailEvent;
import br.com.rennevel.vmcard.wsconsumer.events.RequestXMLEvent;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.Before;
import org.junit.Test;

/** ContainerManager's calls that no screen makes, answered by the stand-in. */
public class ContainerManagerSemTelaTest extends ServicosTestBase {

    /** Keeps the last reply event posted. */
    public static class Ouvinte {
        Object evento;

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(GetHabilitaBoletoEvent e) {
            evento = e;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(HabilitaBoletoEmailEvent e) {
            evento = e;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(RequestXMLEvent e) {
            evento = e;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(FailedEvent e) {
            evento = e;
        }
    }

    private final Ouvinte ouvinte = new Ouvinte();
    private ContainerManager containerManager;

    @Before
    public void registra() {
        containerManager = new ContainerManager(context());
        EventBus.getDefault().register(ouvinte);
    }

    private static JsonObject cartaoNoServico() throws Exception {
        return standInState().getAsJsonArray("cartoes").get(0).getAsJsonObject();
    }

    @Test
    public void getBoletoEmailDizSeOBoletoVaiPorEmail() throws Exception {
        containerManager.getBoletoEmail("000012345678");
        waitFor(() -> ouvinte.evento != null);
        GetHabilitaBoletoEvent e = (GetHabilitaBoletoEvent) ouvinte.evento;
        assertFalse(e.getResponseHabilitaBoletoEmail().getSucesso());
        assertEquals("Boleto por e-mail nao habilitado.", e.getResponseHabilitaBoletoEmail().getMensagem());
    }

    @Test
    public void habilitaBoletoEmailLigaOEnvio() throws Exception {
        containerManager.habilitaBoletoEmail("000012345678", "maria.souza@exemplo.com.br", true);
        waitFor(() -> ouvinte.evento != null);
        HabilitaBoletoEmailEvent e = (HabilitaBoletoEmailEvent) ouvinte.evento;
        assertTrue(e.getResponseHabilitaBoletoEmail().getBoletoAtivado());
        assertTrue(cartaoNoServico().get("boletoEmail").getAsBoolean());
        assertEquals("maria.souza@exemplo.com.br", cartaoNoServico().get("emailBoleto").getAsString());
    }

    @Test
    public void requestPinssXmlTrazAsDespesasDoPeriodo() throws Exception {
        containerManager.requestPinss("<informacoesBeneficiarioConsulta><unimedCarteira>0979</unimedCarteira>"
                + "<codigoCarteira>000012345678</codigoCarteira><digito>0</digito><cpf>12345678909</cpf>"
                + "<competenciaInicial>202301</competenciaInicial><competenciaFinal>202312</competenciaFinal>"
                + "</informacoesBeneficiarioConsulta>");
        waitFor(() -> ouvinte.evento != null);
        String xml = ((RequestXMLEvent) ouvinte.evento).getXml();
        assertTrue(xml, xml.contains("<nomeFantasia>CLINICA CORACAO SAUDAVEL</nomeFantasia>"));
        assertTrue(xml, xml.contains("<internacoes>\n    <informacoesBeneficiarioEventoItem><prestador>"));
        assertFalse(xml, xml.contains("DRA. ANA PAULA MENDES"));
    }
}
