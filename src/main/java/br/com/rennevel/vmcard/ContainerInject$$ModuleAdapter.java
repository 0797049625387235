/*
 * Registers the one provides method of ContainerInject with Dagger 1's runtime. The constructor
 * passes the module class, the member-injection keys and the module flags to ModuleAdapter.
 * getBindings then adds a single binding, keyed by the ContainerManager type name, whose get()
 * calls back into the module instance it was given.
 */
package br.com.rennevel.vmcard;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * A manifest of {@code @Provides} methods for {@link ContainerInject}.
 */
public final class ContainerInject$$ModuleAdapter extends ModuleAdapter<ContainerInject> {
  /**
   * Each key is "members/" plus a class name, the form Dagger 1 uses for member injection. These
   * classes must match the injects list on ContainerInject, so adding a screen there means adding
   * its key here too.
   */
  private static final String[] INJECTS = { "members/br.com.rennevel.vmcard.views.activities.SplashScreenActivity", "members/br.com.rennevel.vmcard.views.activities.LoginActivity", "members/br.com.rennevel.vmcard.views.activities.CadastroActivity", "members/br.com.rennevel.vmcard.views.activities.RecuperarSenhaActivity", "members/br.com.rennevel.vmcard.views.activities.CreditosActivity", "members/br.com.rennevel.vmcard.views.activities.SlidePaneActivity", "members/br.com.rennevel.vmcard.views.activities.ShowCardActivity", "members/br.com.rennevel.vmcard.views.activities.ShowTokenActivity", "members/br.com.rennevel.vmcard.views.fragments.MyCardsFragment", "members/br.com.rennevel.vmcard.views.fragments.ImportCards", "members/br.com.rennevel.vmcard.views.fragments.InboxFragment", "members/br.com.rennevel.vmcard.views.fragments.PerfilFragment", "members/br.com.rennevel.vmcard.views.activities.ShowCoopMapActivity", "members/br.com.rennevel.vmcard.views.activities.RequisicaoGuiaActivity", "members/br.com.rennevel.vmcard.views.activities.RequisicoesDetalhesActivity", "members/br.com.rennevel.vmcard.views.activities.ChatActivity", "members/br.com.rennevel.vmcard.views.activities.RecadastroBiometriaNewActivity", "members/br.com.rennevel.vmcard.views.fragments.Passo3RecadastroFragment", "members/br.com.rennevel.vmcard.views.activities.CadastroBiometriaNewActivity", "members/br.com.rennevel.vmcard.views.activities.NewRequisicaoActivity", "members/br.com.rennevel.vmcard.views.fragments.NovaRequisicaoPasso3Fragment", "members/br.com.rennevel.vmcard.views.activities.AutoAtendimentoActivity", "members/br.com.rennevel.vmcard.views.fragments.AutoAtendimentoPasso2Fragment", "members/br.com.rennevel.vmcard.views.activities.PinssActivity", "members/br.com.rennevel.vmcard.views.activities.PinssIntervaloActivity", "members/br.com.rennevel.vmcard.views.fragments.ChatBotFragment", "members/br.com.rennevel.vmcard.views.activities.CapturaFirebaseFacialActivity", "members/br.com.rennevel.vmcard.views.activities.AgendarConsultaActivity", "members/br.com.rennevel.vmcard.views.activities.EditUserActivity", };
  /**
   * Empty: the module requests no static injections.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * Empty: the module includes no other modules.
   */
  private static final Class<?>[] INCLUDES = {  };

  public ContainerInject$$ModuleAdapter() {
    // The three booleans are overrides, complete and library, in that order. The values false,
    // false and true agree with complete = false and library = true on the @Module annotation.
    super(ContainerInject.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, ContainerInject module) {
    // The key has no "members/" prefix, so any request for a ContainerManager resolves to this
    // binding.
    map.contributeProvidesBinding("br.com.rennevel.vmcard.manager.ContainerManager", new ProviderContainerManagerProvidesAdapter(module));
  }

  /**
   * Provides method for {@link br.com.rennevel.vmcard.ContainerInject#providerContainerManager()}.
   */
  public static final class ProviderContainerManagerProvidesAdapter extends ProvidesBinding<ContainerManager> {
    private final ContainerInject module;

    public ProviderContainerManagerProvidesAdapter(ContainerInject module) {
      // The false means the binding is not a singleton. The module class and method name identify
      // which provides method backs it.
      super("br.com.rennevel.vmcard.manager.ContainerManager", false, "br.com.rennevel.vmcard.ContainerInject", "providerContainerManager");
      this.module = module;
      // As a library binding, it may go unused by every injection target without the graph
      // rejecting it.
      setLibrary(true);
    }

    @Override public ContainerManager get() {
      // Each call runs the module method once, and that method builds a new ContainerManager every
      // time.
      return module.providerContainerManager();
    }
  }
}
