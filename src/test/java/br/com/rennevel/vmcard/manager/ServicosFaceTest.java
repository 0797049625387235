package br.com.rennevel.vmcard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.rennevel.vmcard.AppTestBase;
import br.com.rennevel.vmcard.model.BioFaceSent;
import br.com.rennevel.vmcard.model.FaceImageRec;
import br.com.rennevel.vmcard.wsconsumer.events.ExecutaAcaoEvent;
import br.com.rennevel.vmcard.wsconsumer.events.VerificaFaceEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Arrays;

import org.junit.Test;

/** The face services no screen calls: ContainerManager.verificaFace and capturaBioFacial. */
public class ServicosFaceTest extends AppTestBase {

    /** Maria's card photo in stubs/data/standin.json. */
    static final String FOTO = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM4YWMDRAwQCgAlPgUBdJmUYAAAAABJRU5ErkJggg==";

    public static class Assinante {
        VerificaFaceEvent face;
        ExecutaAcaoEvent acao;

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(VerificaFaceEvent e) {
            face = e;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(ExecutaAcaoEvent e) {
            acao = e;
        }
    }

    Assinante assinar() {
        Assinante a = new Assinante();
        EventBus.getDefault().register(a);
        return a;
    }

    @Test
    public void verificaFaceReconheceAFotoDoCartao() throws Exception {
        Assinante a = assinar();
        FaceImageRec face = new FaceImageRec();
        face.setUnimed_carteira("0979");
        face.setCod_carteira("000012345678");
        face.setDv_carteira("0");
        face.setImage(FOTO);
        face.setTipo(1);
        new ContainerManager(context()).verificaFace(face);
        waitFor(() -> a.face != null);
        assertTrue(a.face.getResponse().isFaceReconhecida());
    }

    @Test
    public void capturaBioFacialComparaComAFotoDoCartao() throws Exception {
        Assinante a = assinar();
        BioFaceSent bio = new BioFaceSent();
        bio.carteira = "0 979 000012345678 0";
        bio.imagens = Arrays.asList(FOTO);
        new ContainerManager(context()).capturaBioFacial(bio);
        waitFor(() -> a.acao != null);
        assertTrue(a.acao.getResponseAcaoDoCartao().sucesso);
        assertEquals("Face reconhecida.", a.acao.getResponseAcaoDoCartao().mensagem);
    }
}
