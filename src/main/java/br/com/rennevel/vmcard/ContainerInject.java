/*
 * A Dagger 1 module that supplies ContainerManager to the activities and fragments listed in
 * injects. It is built with the CustomApplication and keeps it for later calls.
 * providerContainerManager uses that application's context to build each ContainerManager.
 * ContainerInject$$ModuleAdapter reads this module's flags and exposes the method as the binding
 * for that type.
 */
package br.com.rennevel.vmcard;

import br.com.rennevel.vmcard.manager.ContainerManager;
import br.com.rennevel.vmcard.views.activities.AgendarConsultaActivity;
import br.com.rennevel.vmcard.views.activities.AutoAtendimentoActivity;
import br.com.rennevel.vmcard.views.activities.CadastroActivity;
import br.com.rennevel.vmcard.views.activities.CadastroBiometriaNewActivity;
import br.com.rennevel.vmcard.views.activities.CapturaFirebaseFacialActivity;
import br.com.rennevel.vmcard.views.activities.ChatActivity;
import br.com.rennevel.vmcard.views.activities.CreditosActivity;
import br.com.rennevel.vmcard.views.activities.EditUserActivity;
import br.com.rennevel.vmcard.views.activities.LoginActivity;
import br.com.rennevel.vmcard.views.activities.NewRequisicaoActivity;
import br.com.rennevel.vmcard.views.activities.PinssActivity;
import br.com.rennevel.vmcard.views.activities.PinssIntervaloActivity;
import br.com.rennevel.vmcard.views.activities.RecadastroBiometriaNewActivity;
import br.com.rennevel.vmcard.views.activities.RecuperarSenhaActivity;
import br.com.rennevel.vmcard.views.activities.RequisicaoGuiaActivity;
import br.com.rennevel.vmcard.views.activities.RequisicoesDetalhesActivity;
import br.com.rennevel.vmcard.views.activities.ShowCardActivity;
import br.com.rennevel.vmcard.views.activities.ShowCoopMapActivity;
import br.com.rennevel.vmcard.views.activities.ShowTokenActivity;
import br.com.rennevel.vmcard.views.activities.SlidePaneActivity;
import br.com.rennevel.vmcard.views.activities.SplashScreenActivity;
import br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso2Fragment;
import br.com.rennevel.vmcard.views.fragments.ChatBotFragment;
import br.com.rennevel.vmcard.views.fragments.ImportCards;
import br.com.rennevel.vmcard.views.fragments.InboxFragment;
import br.com.rennevel.vmcard.views.fragments.MyCardsFragment;
import br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso3Fragment;
import br.com.rennevel.vmcard.views.fragments.Passo3RecadastroFragment;
import br.com.rennevel.vmcard.views.fragments.PerfilFragment;

import dagger.Module;
import dagger.Provides;

@Module(
        injects = {
                SplashScreenActivity.class,
                LoginActivity.class,
                CadastroActivity.class,
                RecuperarSenhaActivity.class,
                CreditosActivity.class,
                SlidePaneActivity.class,
                ShowCardActivity.class,
                ShowTokenActivity.class,
                MyCardsFragment.class,
                ImportCards.class,
                InboxFragment.class,
                PerfilFragment.class,
                ShowCoopMapActivity.class,
                RequisicaoGuiaActivity.class,
                RequisicoesDetalhesActivity.class,
                ChatActivity.class,
                RecadastroBiometriaNewActivity.class,
                Passo3RecadastroFragment.class,
                CadastroBiometriaNewActivity.class,
                NewRequisicaoActivity.class,
                NovaRequisicaoPasso3Fragment.class,
                AutoAtendimentoActivity.class,
                AutoAtendimentoPasso2Fragment.class,
                PinssActivity.class,
                PinssIntervaloActivity.class,
                ChatBotFragment.class,
                CapturaFirebaseFacialActivity.class,
                AgendarConsultaActivity.class,
                EditUserActivity.class
        },
        complete = false,
        library = true
)
public class ContainerInject {
    // Set once in the constructor. Every provides call reads the application context through it.
    private final CustomApplication mCustomApplication;

    public ContainerInject(CustomApplication mCustomApplication) {
        this.mCustomApplication = mCustomApplication;
        providerContainerManager();
    }

    // The method has no @Singleton. Each injection point that asks for a ContainerManager
    // therefore receives a separate instance.
    @Provides
    public ContainerManager providerContainerManager() {

        // It uses the application context, not an activity, so the manager never holds a single
        // screen's context.
        return new ContainerManager(mCustomApplication.getApplicationContext());
    }
}
